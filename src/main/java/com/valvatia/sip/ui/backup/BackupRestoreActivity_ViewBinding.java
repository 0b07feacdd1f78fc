/*
 * Binds the activity's two buttons. The constructor looks up each required view, casts it to
 * Button, stores it in the activity's field, keeps its own reference and attaches a debounced
 * click listener that calls the matching activity handler. unbind reverses this exactly once by
 * clearing the fields and listeners; a second call throws.
 */
package com.valvatia.sip.ui.backup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatia.sip.config.R;

public class BackupRestoreActivity_ViewBinding implements Unbinder {
  private BackupRestoreActivity target;

  private View restoreIdView;

  private View discardBackupView;

  @UiThread
  public BackupRestoreActivity_ViewBinding(BackupRestoreActivity target) {
    // The one-argument form searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupRestoreActivity_ViewBinding(BackupRestoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.buttonRestoreId, "field 'mButtonRestoreId' and method 'onClickRestoreId'");
    target.mButtonRestoreId = Utils.castView(view, R.id.buttonRestoreId, "field 'mButtonRestoreId'", Button.class);
    // Kept so unbind can remove the listener after the activity's field has been cleared.
    restoreIdView = view;
    view.setOnClickListener(new RestoreIdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.buttonDiscardBackup, "field 'mButtonDiscardBackup' and method 'onClickDiscardBackup'");
    target.mButtonDiscardBackup = Utils.castView(view, R.id.buttonDiscardBackup, "field 'mButtonDiscardBackup'", Button.class);
    discardBackupView = view;
    view.setOnClickListener(new DiscardBackupClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupRestoreActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonRestoreId = null;
    target.mButtonDiscardBackup = null;

    // Removing the listeners drops their references to this binding and to the activity.
    restoreIdView.setOnClickListener(null);
    restoreIdView = null;
    discardBackupView.setOnClickListener(null);
    discardBackupView = null;
  }
}
