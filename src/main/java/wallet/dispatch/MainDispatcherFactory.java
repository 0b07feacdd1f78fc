/*
 * A singleton zero-argument function that returns the kotlinx Main dispatcher when invoked. It is
 * the lazy initializer for the main-thread context in AppDispatchers.
 */
package wallet.dispatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the main thread dispatcher for lazy initialization.
 */
final class MainDispatcherFactory extends Lambda<MainCoroutineDispatcher>
      implements Function0<MainCoroutineDispatcher> {
   public static final MainDispatcherFactory INSTANCE = new MainDispatcherFactory();

   @Override
   @NotNull
   public final MainCoroutineDispatcher invoke() {
      // The Main dispatcher is looked up only here, so the lookup waits until the lazy field is
      // first read.
      return Dispatchers.getMain();
   }

   MainDispatcherFactory() {
      super(0);
   }
}
