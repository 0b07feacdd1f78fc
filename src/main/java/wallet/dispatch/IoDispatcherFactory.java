/*
 * A singleton zero-argument function that returns the kotlinx IO dispatcher when invoked.
 * AppDispatchers uses it as the initializer of its lazy IO field.
 */
package wallet.dispatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the IO dispatcher for lazy initialization.
 */
final class IoDispatcherFactory extends Lambda<CoroutineDispatcher> implements Function0<CoroutineDispatcher> {
   public static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

   @Override
   @NotNull
   public final CoroutineDispatcher invoke() {
      return Dispatchers.getIO();
   }

   IoDispatcherFactory() {
      // Arity 0 matches Function0.
      super(0);
   }
}
