/*
 * Handles clicks on the discard button; DebouncingOnClickListener filters out rapid repeat taps,
 * and each accepted click calls the activity's onClickDiscardBackup.
 */
package com.valvatia.sip.ui.backup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscardBackupClickListener extends DebouncingOnClickListener {
  final BackupRestoreActivity_ViewBinding binding;

  final BackupRestoreActivity activity;

  DiscardBackupClickListener(BackupRestoreActivity_ViewBinding binding,
      BackupRestoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickDiscardBackup();
  }
}
