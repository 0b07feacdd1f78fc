/*
 * Dagger factory for S3Uploader. get constructs a new uploader from the current Context on every
 * call, repeating the Cognito credential and S3 client setup each time. newS3Uploader does the
 * same from a Context passed in directly.
 */
package com.valvatia.sip.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class S3UploaderFactory implements Factory<S3Uploader> {

    private final Provider<Context> contextProvider;

    public S3UploaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static S3UploaderFactory create(Provider<Context> contextProvider) {
        return new S3UploaderFactory(contextProvider);
    }

    public static S3Uploader provideS3Uploader(Provider<Context> contextProvider) {
        S3Uploader s3uploader = new S3Uploader(contextProvider.get());

        return s3uploader;
    }

    public static S3Uploader newS3Uploader(Context context) {
        S3Uploader s3uploader = new S3Uploader(context);
        return s3uploader;
    }

    @Override
    public S3Uploader get() {
        return provideS3Uploader(contextProvider);
    }
}
