package com.valvatia.sip.ui.data.dataDetail;

import kotlin.l.b.J;
import kotlin.ta;

/**
 * Invoking this only finishes the activity it was built with and returns a fixed value.
 */
final class DataDetailFinishAction extends J implements kotlin.l.a.a_2 {
  final DataDetailActivity activity;

  @Override
  public Object invoke() {
    this.finishActivity();
    return ta.a;
  }

  public final void finishActivity() {
    this.activity.finish();
  }

  DataDetailFinishAction(DataDetailActivity activity) {
    super(0);
    this.activity = activity;
  }
}
