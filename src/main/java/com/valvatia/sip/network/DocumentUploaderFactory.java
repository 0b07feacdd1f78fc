/*
 * Dagger factory for DocumentUploader. get builds a fresh uploader from the current Context on
 * every call, with no caching, so each call repeats the S3 client setup done in the constructor.
 * newDocumentUploader does the same from a Context passed in directly.
 */
package com.valvatia.sip.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentUploaderFactory implements Factory<DocumentUploader> {

    private final Provider<Context> contextProvider;

    public DocumentUploaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DocumentUploaderFactory create(Provider<Context> contextProvider) {
        return new DocumentUploaderFactory(contextProvider);
    }

    public static DocumentUploader provideDocumentUploader(Provider<Context> contextProvider) {
        DocumentUploader uploader = new DocumentUploader(contextProvider.get());

        return uploader;
    }

    public static DocumentUploader newDocumentUploader(Context context) {
        DocumentUploader uploader = new DocumentUploader(context);
        return uploader;
    }

    @Override
    public DocumentUploader get() {
        return provideDocumentUploader(contextProvider);
    }
}
