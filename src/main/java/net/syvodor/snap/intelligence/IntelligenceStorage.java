/*
 * Checks that a language's trained-data file is present under the blob store. It throws when the
 * file is not there and otherwise does nothing.
 */
package net.syvodor.snap.intelligence;

import android.content.Context;

import net.syvodor.snap.entity.Language;
import net.syvodor.snap.persistence.BlobStoreStrategy;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * The OCR data that the licensed text recognition reads: one trained-data file a language in the OCR
 * blobs folder.
 */
public class IntelligenceStorage implements LanguageDataLoader {
    private final BlobStoreStrategy blobStoreStrategy;

    @Inject
    public IntelligenceStorage(Context context, DocumentStoreStrategy documentStoreStrategy,
                               PageStoreStrategy pageStoreStrategy, BlobStoreStrategy blobStoreStrategy) {
        this.blobStoreStrategy = blobStoreStrategy;
    }

    @Override
    public void initialize(Language language) throws IOException {
        // For a language whose ISO code is "deu", this is <blobs dir>/ocr/deu.traineddata.
        File data = new File(new File(blobStoreStrategy.getBlobsDir(), "ocr"), language.getIsoCode() + ".traineddata");
        // isFile is false both for a missing path and for a directory of that name, so either case
        // ends in the IOException.
        if (!data.isFile()) {
            throw new IOException("OCR data of " + language + " is not on the device");
        }
    }
}
