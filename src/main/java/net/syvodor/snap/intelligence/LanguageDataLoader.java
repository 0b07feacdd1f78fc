/*
 * IntelligenceStorage implements this by checking for the language's trained-data file and
 * throwing IOException if it is missing.
 */
package net.syvodor.snap.intelligence;

import net.syvodor.snap.entity.Language;

import java.io.IOException;

/**
 * Makes the OCR data of a language ready before text is recognized.
 */
public interface LanguageDataLoader {
    void initialize(Language language) throws IOException;
}
