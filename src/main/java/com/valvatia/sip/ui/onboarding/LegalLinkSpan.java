/*
 * Underline-free link in the onboarding legal text; index 0 opens Terms, index 1 the Privacy
 * Policy, and other indexes do nothing.
 */
package com.valvatia.sip.ui.onboarding;

import android.view.View;

class LegalLinkSpan extends OnboardingActivity.NoUnderlineClickableSpan {

    final OnboardingActivity activity;
    final int linkIndex;

    LegalLinkSpan(OnboardingActivity activity, int linkIndex) {
        // Qualified superclass call, required because NoUnderlineClickableSpan is an inner class
        // of OnboardingActivity.
        activity.super();
        this.activity = activity;
        this.linkIndex = linkIndex;
    }

    @Override
    public void onClick(View widget) {
        switch (linkIndex) {
            case 0:
                activity.presenter.openTerms();
                break;
            case 1:
                activity.presenter.openPrivacyPolicy();
                break;
        }
    }
}
