/*
 * Dagger factory for the PDFProcessor whose only dependency is the module. Each get() calls
 * AppModule.createPdfProcessor and throws NullPointerException with the shown message if that
 * returns null.
 */
package net.syvodor.snap.di;

import net.syvodor.snap.process.PDFProcessor;

/**
 * Every get() asks AppModule.createPdfProcessor for a new PDF processor.
 */
public final class PdfProcessorFactory implements dagger.internal.Factory<PDFProcessor> {
  private final AppModule module;

  public PdfProcessorFactory(AppModule module) {
    this.module = module;
  }

  public static PdfProcessorFactory create(AppModule module) {
    return new PdfProcessorFactory(module);
  }

  @Override
  public PDFProcessor get() {
    // Nothing is cached here, so each call reaches the module again.
    return providePDFProcessorInstance(module);
  }

  public static PDFProcessor providePDFProcessorInstance(AppModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.createPdfProcessor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
