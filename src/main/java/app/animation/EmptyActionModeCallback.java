/*
 * Stubs all four ActionMode.Callback hooks: the three boolean hooks return false and the destroy
 * hook does nothing.
 */
package app.animation;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import org.jetbrains.annotations.NotNull;

/**
 * Action mode callback that declines to start any action mode.
 */
public final class EmptyActionModeCallback implements ActionMode.Callback {
    EmptyActionModeCallback() {
    }

    @Override public boolean onActionItemClicked(@NotNull ActionMode mode, @NotNull MenuItem item) {
        return false;
    }

    /**
     * Returning false here tells the framework to abort the action mode, so no contextual bar is
     * shown.
     */
    @Override public boolean onCreateActionMode(@NotNull ActionMode mode, @NotNull Menu menu) {
        return false;
    }


    @Override public void onDestroyActionMode(@NotNull ActionMode mode) {
    }

    @Override public boolean onPrepareActionMode(@NotNull ActionMode mode, @NotNull Menu menu) {
        return false;
    }
}
