package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

/**
 * Stand-in for the face SDK's missing user loader of the enrolment screen (missing from the bundled
 * SDK parts): no stored record can be read (the store's file names are hidden strings), so the
 * enrolment starts a new record for the user id, handed to onUserLoaded on the main thread.
 */
abstract class UserLoadTask extends AsyncTask<Void, Void, ZoomUser> {
    private final String userId;

    UserLoadTask(ZoomEnrollmentActivity activity, String userId) {
        this.userId = userId;
    }

    abstract void onUserLoaded(ZoomUser user);

    @Override
    protected ZoomUser doInBackground(Void... params) {
        return new ZoomUser(userId);
    }

    @Override
    protected void onPostExecute(ZoomUser user) {
        onUserLoaded(user);
    }
}
