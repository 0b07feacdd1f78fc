/*
 * Keeps the next-tab text in step with the onboarding pager and logs an analytics screen event for
 * each selected page.
 */
package com.valvatia.sip.ui.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valvatia.sip.config.R;
import com.valvatia.sip.util.Analytics;

class OnboardingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final OnboardingActivity activity;

    OnboardingPageChangeListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.mTextViewNextTab.setVisibility(View.VISIBLE);
                Analytics.logOptionalSimpleEvent(activity.getString(R.string.screen_onboarding1));
                break;
            // default shares case 1's branch, so any position other than 0 and 2 is handled like
            // page 1.
            default:
            case 1:
                activity.mTextViewNextTab.setVisibility(View.VISIBLE);
                Analytics.logOptionalSimpleEvent(activity.getString(R.string.screen_onboarding2));
                break;
            case 2:
                // The last page has no next page, so the next-tab text is hidden there.
                activity.mTextViewNextTab.setVisibility(View.GONE);
                Analytics.logOptionalSimpleEvent(activity.getString(R.string.screen_onboarding3));
                break;
        }
    }
}
