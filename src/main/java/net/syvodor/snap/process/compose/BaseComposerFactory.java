/*
 * Picks a composer by the lower-cased suffix of the document name, so the same two composer
 * instances serve every document.
 */
package net.syvodor.snap.process.compose;

import net.syvodor.snap.entity.Document;

import org.jetbrains.annotations.NotNull;

/**
 * The composers without the licensed OCR: a JPEG name gets the JPEG composer, any other the PDF one.
 */
public class BaseComposerFactory implements ComposerFactory {
    private final SimpleComposer simpleComposer;
    private final JpegComposer jpegComposer;

    public BaseComposerFactory(SimpleComposer simpleComposer, JpegComposer jpegComposer) {
        this.simpleComposer = simpleComposer;
        this.jpegComposer = jpegComposer;
    }

    @Override
    @NotNull
    public Composer composerForDocument(Document document) {
        // Lower-casing sends "Scan.JPG" to the JPEG composer, while "scan.jpg.pdf" ends in ".pdf"
        // and goes to the PDF composer.
        String name = document.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") ? jpegComposer : simpleComposer;
    }
}
