package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Stand-in for the face SDK's missing screen set-up step (missing from the bundled SDK parts): once
 * a session has started, the events that the SDK cached while offline are sent (EventCache).
 */
final class ActivitySetupTask implements Runnable {
    private final Context context;

    ActivitySetupTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        EventCache.flushCache(context);
    }
}
