/*
 * Forwards each click to the presenter of its ChooseCountryActivity by calling openDocTypes; the
 * clicked view itself is ignored.
 */
package com.valvatia.sip.ui.scanflow.country;

import android.view.View;

final class ConfirmCountryClickListener implements View.OnClickListener {
  final ChooseCountryActivity activity;

  @Override
  public final void onClick(View it) {
    activity.getPresenter().openDocTypes();
  }

  ConfirmCountryClickListener(ChooseCountryActivity activity) {
    this.activity = activity;
  }
}
