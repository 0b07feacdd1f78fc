/*
 * The list order is the page order; DefaultPDFProcessor reads every file fully before writing the
 * PDF.
 */
package net.syvodor.snap.process;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Writes JPEG images as the pages of one PDF file.
 */
public interface PDFProcessor {
    void writePdf(List<File> jpegImages, File pdfFile) throws IOException;
}
