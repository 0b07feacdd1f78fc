package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

/**
 * Stand-in for the face SDK's missing engine: the task that runs one of the SDK's sends in the
 * background (missing from the bundled SDK parts). The SDK runs it as a raw AsyncTask with any
 * parameters, so it takes Objects and ignores them.
 */
final class EventSendTask extends AsyncTask<Object, Void, Void> {
    private final Runnable runnable;

    EventSendTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground(Object... params) {
        runnable.run();
        return null;
    }
}
