package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Stand-in for the face SDK's missing engine: the step run after the SDK's server answered a
 * session (missing from the bundled SDK parts). What it sent is not in the tree; it reports that
 * it did nothing (false).
 */
final class SessionTasks {
    private SessionTasks() {
    }

    static final class PostSessionTask extends AsyncTask<Void, Void, Boolean> {
        private final Context context;

        PostSessionTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return Boolean.FALSE;
        }
    }
}
