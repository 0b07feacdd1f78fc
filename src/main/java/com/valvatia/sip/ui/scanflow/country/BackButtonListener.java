/*
 * Click listener that holds its activity and routes each click to that activity's onBackPressed,
 * so the clicked view behaves like the system back key.
 */
package com.valvatia.sip.ui.scanflow.country;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
  final ChooseCountryActivity activity;

  @Override
  public final void onClick(View it) {
    activity.onBackPressed();
  }

  BackButtonListener(ChooseCountryActivity activity) {
    this.activity = activity;
  }
}
