/*
 * Zero-argument Kotlin function that finishes the activity it holds and returns Unit, so it can be
 * passed where a () -> Unit callback is expected.
 */
package com.valvatia.sip.ui.data.dataDetail;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DataDetailFinishAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
  final DataDetailActivity activity;

  @Override
  public Unit invoke() {
    this.finishActivity();
    return Unit.INSTANCE;
  }

  public final void finishActivity() {
    this.activity.finish();
  }

  DataDetailFinishAction(DataDetailActivity activity) {
    super(0);
    this.activity = activity;
  }
}
