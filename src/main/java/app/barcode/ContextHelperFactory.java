/*
 * Dagger factory that builds a new ZxingBarcodeDecoder on every get(), taking a Context from the
 * provider at that moment. The static of wraps a provider, while forContext builds straight from a
 * given Context with no provider involved.
 */
package app.barcode;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<ZxingBarcodeDecoder> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory of(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public static ZxingBarcodeDecoder fromProvider(Provider<Context> contextProvider) {
    return new ZxingBarcodeDecoder(contextProvider.get());
  }

  public static ZxingBarcodeDecoder forContext(Context context) {
    return new ZxingBarcodeDecoder(context);
  }

  @Override
  public ZxingBarcodeDecoder get() {
    return fromProvider(contextProvider);
  }
}
