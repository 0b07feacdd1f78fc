/*
 * Builds the blobs path afresh from the application's files folder on every call; unlike the page
 * and document strategies, it never creates the folder.
 */
package net.syvodor.snap.persistence;

import android.app.Application;

import java.io.File;

import javax.inject.Inject;

/**
 * Where the SDK's model blobs (OCR data, classifiers, cascades) are kept: the app's files folder
 * "blobs".
 */
public class BlobStoreStrategy {
    private final Application application;

    @Inject
    public BlobStoreStrategy(Application application) {
        this.application = application;
    }

    public File getBlobsDir() {
        return new File(application.getFilesDir(), "blobs");
    }
}
