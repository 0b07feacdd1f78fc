/*
 * Holds an initialization callback and its outcome so that ZoomInitializer can hand both to
 * AsyncTask.execute and deliver the result on a background thread.
 */
package com.jalvolia.zoom.sdk;

final class InitCallbackTask implements Runnable {
    private ZoomSDK.InitializeCallback callback;
    private boolean success;

    InitCallbackTask(ZoomSDK.InitializeCallback initializeCallback, boolean success) {
        this.callback = initializeCallback;
        this.success = success;
    }

    @Override
    public final void run() {
        this.callback.onCompletion(this.success);
    }
}
