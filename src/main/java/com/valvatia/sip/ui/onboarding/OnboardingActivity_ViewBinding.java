/*
 * ButterKnife binding for OnboardingActivity, created by ButterKnife.bind(this) in onCreate: it
 * looks up the required views by id, stores them in the activity's fields and attaches
 * NextClickListener to the next-tab text. unbind reverses all of this and may run only once.
 */
package com.valvatia.sip.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatia.sip.config.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View nextTabView;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerOnboarding, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tabOnboarding, "field 'mTab'", TabLayout.class);
    // The next-tab view is kept in nextTabView so unbind can later remove the click listener it
    // receives here.
    view = Utils.findRequiredView(source, R.id.textViewNextTab, "field 'mTextViewNextTab' and method 'onNextClicked'");
    target.mTextViewNextTab = Utils.castView(view, R.id.textViewNextTab, "field 'mTextViewNextTab'", TextView.class);
    nextTabView = view;
    view.setOnClickListener(new NextClickListener(this, target));
    target.mButtonFingerprint = Utils.findRequiredViewAsType(source, R.id.buttonFingerprint, "field 'mButtonFingerprint'", Button.class);
    target.mButtonPasscode = Utils.findRequiredViewAsType(source, R.id.buttonPasscode, "field 'mButtonPasscode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
    target.mTextViewNextTab = null;
    target.mButtonFingerprint = null;
    target.mButtonPasscode = null;

    // Clearing the listener drops the listener's references to this binding and the activity.
    nextTabView.setOnClickListener(null);
    nextTabView = null;
  }
}
