/*
 * Page-change listener that sets the activity's loading button back to idle whenever a page is
 * selected, undoing the locked state set by submitAddress.
 */
package com.valvatia.sip.ui.address;

import android.support.v4.view.ViewPager;

class ViewPagerPageListener extends ViewPager.SimpleOnPageChangeListener {

    final VerifyAddressActivity activity;

    ViewPagerPageListener(VerifyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.mLoadingButton.setButtonStateIdle();
    }
}
