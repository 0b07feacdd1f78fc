/*
 * Reacts to page changes in the verification pager. It resets the activity's loading button to
 * idle and logs a screen event for the phone-number page (0) or the code page (1).
 */
package com.valvatia.sip.ui.phonenumber;

import android.support.v4.view.ViewPager;

import com.valvatia.sip.config.R;
import com.valvatia.sip.util.Analytics;

class VerifyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final VerifyPhoneNumberActivity activity;

    VerifyPageChangeListener(VerifyPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The reset runs on every page change, so a spinner from the previous page does not carry
        // over to the new one.
        activity.mLoadingButton.setButtonStateIdle();
        switch (position) {
            case 0:
                Analytics.logOptionalSimpleEvent(activity.getString(R.string.screen_verify_phone_number));
                break;
            case 1:
                Analytics.logOptionalSimpleEvent(activity.getString(R.string.screen_verify_phone_number_code));
                break;
            // Any other position logs nothing.
            default:
        }
    }
}
