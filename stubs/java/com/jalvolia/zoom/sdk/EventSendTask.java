package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

/**
 * Stand-in for the face SDK's missing engine: the task that runs one of the SDK's sends in the
 * background (missing from the bundled SDK parts).
 */
final class EventSendTask extends AsyncTask<Void, Void, Void> {
    private final Runnable runnable;

    EventSendTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground(Void... params) {
        runnable.run();
        return null;
    }
}
