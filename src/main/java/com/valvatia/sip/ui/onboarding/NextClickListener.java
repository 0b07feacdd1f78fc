/*
 * Click listener that OnboardingActivity_ViewBinding puts on the next-tab text; each click that
 * DebouncingOnClickListener passes to doClick advances the onboarding pager one page via
 * onNextClicked.
 */
package com.valvatia.sip.ui.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {

    final OnboardingActivity_ViewBinding binding;
    final OnboardingActivity activity;

    NextClickListener(OnboardingActivity_ViewBinding binding, OnboardingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onNextClicked();
    }
}
