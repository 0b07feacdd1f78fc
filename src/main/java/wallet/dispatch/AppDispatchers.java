/*
 * Hands out the main-thread and IO coroutine contexts. Each one is built by its factory singleton
 * on first request and then reused for later calls on the same instance. Subclasses can override
 * the two getters to supply other contexts.
 */
package wallet.dispatch;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Provides the Main and IO dispatchers. The class is open so that they can be overridden.
 */
public class AppDispatchers {
   /**
    * Property references for Main (index 0) and IO (index 1); the getters index this array in that
    * order.
    */
   static final KProperty[] delegatedProperties = {
         (KProperty) Reflection.property1(new PropertyReference1Impl(
               Reflection.getOrCreateKotlinClass(AppDispatchers.class), "Main",
               "getMain()Lkotlin/coroutines/CoroutineContext;")),
         (KProperty) Reflection.property1(new PropertyReference1Impl(
               Reflection.getOrCreateKotlinClass(AppDispatchers.class), "IO",
               "getIO()Lkotlin/coroutines/CoroutineContext;"))};
   // Main thread dispatcher
   @NotNull
   private final Lazy mainDispatcher = LazyKt.lazy((Function0) MainDispatcherFactory.INSTANCE);
   // Background thread dispatcher
   @NotNull
   private final Lazy ioDispatcher = LazyKt.lazy((Function0) IoDispatcherFactory.INSTANCE);

   @NotNull
   public CoroutineContext getIoDispatcher() {
      Lazy dispatcher = this.ioDispatcher;

      KProperty property = delegatedProperties[1];
      // getValue runs IoDispatcherFactory.invoke only on the first call, and later calls return
      // the stored dispatcher.
      return (CoroutineContext) dispatcher.getValue();
   }

   @NotNull
   public CoroutineContext getMainDispatcher() {
      Lazy dispatcher = this.mainDispatcher;

      KProperty property = delegatedProperties[0];
      // Same lazy path as the IO getter, backed by MainDispatcherFactory.
      return (CoroutineContext) dispatcher.getValue();
   }
}
