package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Stand-in for the face SDK's missing background-task base (missing from the bundled SDK parts):
 * runs doWork off the main thread with its context, then onFinished on the main thread.
 */
abstract class ContextTask extends AsyncTask<Void, Void, Void> {
    Context context;

    ContextTask(Context context) {
        this.context = context;
    }

    abstract void doWork();

    protected void onFinished() {
    }

    @Override
    protected final Void doInBackground(Void... params) {
        doWork();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        onFinished();
    }
}
