/*
 * Runnable that loads language data for one Language through the OCR processor's language data
 * loader, logging any IOException through the processor's logger instead of letting it escape
 * run().
 */
package net.syvodor.snap.process.compose;

import java.io.IOException;

import net.syvodor.snap.entity.Language;

class LanguageInitializer implements Runnable {

  final OcrDocumentProcessor processor;
  final Language language;

  LanguageInitializer(OcrDocumentProcessor processor, Language language) {
    this.processor = processor;
    this.language = language;
  }

  @Override
  public void run() {
    try {
      processor.languageDataLoader.initialize(language);
    } catch (IOException e) {
      processor.logger.logException(e);
    }
  }
}
