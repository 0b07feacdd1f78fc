/*
 * Runs the manager's persist with the task's context, prints any failure instead of throwing, then
 * drops both references so the task holds neither afterward.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

final class SecondCleanupTask extends ContextTask {
    private AuthManager callback;

    public SecondCleanupTask(Context context, AuthManager manager) {
        super(context);
        this.callback = manager;
    }

    @Override
    final void doWork() {
        try {
            this.callback.persist(this.context);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        this.context = null;
        this.callback = null;
    }
}
