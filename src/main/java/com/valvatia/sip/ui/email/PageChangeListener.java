/*
 * On every page change the activity's loading button returns to idle. Pages 0 and 1 each log their
 * screen name as an optional analytics event, and any other position logs nothing.
 */
package com.valvatia.sip.ui.email;

import android.support.v4.view.ViewPager;

import com.valvatia.sip.config.R;
import com.valvatia.sip.util.Analytics;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final VerifyEmailActivity activity;

  PageChangeListener(VerifyEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // Runs before the switch, so the reset happens even for positions without an event.
    activity.mLoadingButton.setButtonStateIdle();
    switch (position) {
      case 0:
        Analytics.logOptionalSimpleEvent(activity.getString(R.string.screen_verify_email));
        break;
      case 1:
        Analytics.logOptionalSimpleEvent(activity.getString(R.string.screen_verify_email_code));
        break;
      default:
        break;
    }
  }
}
