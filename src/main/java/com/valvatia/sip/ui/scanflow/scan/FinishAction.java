/*
 * Zero-argument Kotlin function that finishes the scan activity and returns Unit. It can be passed
 * where () -> Unit is expected.
 */
package com.valvatia.sip.ui.scanflow.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FinishAction extends Lambda<Unit> implements Function0<Unit> {
  ScanActivity activity;

  public final void finishActivity() {
    activity.finish();
  }

  FinishAction(ScanActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Unit invoke() {
      finishActivity();
      return Unit.INSTANCE;
  }

}
