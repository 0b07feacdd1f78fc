/*
 * Runs the manager's storeEncrypted with the task's context, prints any failure instead of
 * throwing, then drops both references so the task holds neither afterward.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

final class FirstCleanupTask extends ContextTask {
    private AuthManager callback;

    public FirstCleanupTask(Context context, AuthManager manager) {
        super(context);
        this.callback = manager;
    }

    @Override
    final void doWork() {
        try {
            this.callback.storeEncrypted(this.context);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        this.context = null;
        this.callback = null;
    }
}
