/*
 * Dagger factory that builds a new VisionBarcodeDetector on each get(), reading a Context from the
 * provider at that moment. The static of wraps a provider, and forContext builds from a Context
 * directly without any provider.
 */
package app.barcode;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<VisionBarcodeDetector> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory of(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static VisionBarcodeDetector fromProvider(Provider<Context> contextProvider) {
    return new VisionBarcodeDetector(contextProvider.get());
  }

  public static VisionBarcodeDetector forContext(Context context) {
    return new VisionBarcodeDetector(context);
  }

  @Override
  public VisionBarcodeDetector get() {
    return fromProvider(contextProvider);
  }
}
