/*
 * Callback pair receiving a non-null Context on attach and on detach.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ScanLifecycleListener {
  void onAttached(@NotNull Context context);

  void onDetached(@NotNull Context context);
}
