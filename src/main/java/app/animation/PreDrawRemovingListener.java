/*
 * Runs a task once just before the view's next draw, then unregisters itself. The finally block
 * removes the listener even if the task throws, and returning true lets that frame proceed.
 */
package app.animation;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawRemovingListener implements ViewTreeObserver.OnPreDrawListener {
    final Runnable runnable;
    final View view;

    PreDrawRemovingListener(Runnable runnable, View view) {
        this.runnable = runnable;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        try {
            runnable.run();
        } finally {
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.removeOnPreDrawListener(this);
        }
        return true;
    }
}
