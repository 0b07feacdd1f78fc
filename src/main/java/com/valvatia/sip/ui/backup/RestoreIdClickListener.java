/*
 * Handles clicks on the restore button; DebouncingOnClickListener filters out rapid repeat taps,
 * and each accepted click calls the activity's onClickRestoreId.
 */
package com.valvatia.sip.ui.backup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RestoreIdClickListener extends DebouncingOnClickListener {
  final BackupRestoreActivity_ViewBinding binding;

  final BackupRestoreActivity activity;

  RestoreIdClickListener(BackupRestoreActivity_ViewBinding binding, BackupRestoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickRestoreId();
  }
}
