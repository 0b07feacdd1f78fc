/*
 * Binds the activity's annotated view fields and its click and focus handlers to views found under
 * a root view, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup fails with an exception naming the field when the
 * id is missing or the view has the wrong type. Views that carry listeners are also kept in fields
 * of this class, so unbind can remove those listeners. unbind nulls the activity's fields and may
 * run only once.
 */
package com.valvatia.sip.ui.phonenumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatia.sip.config.R;
import com.valvatia.sip.ui.widget.LoadingButton;
import com.valvatia.sip.ui.widget.PinView;
import com.valvatia.sip.util.NonSwipeableViewPager;

public class VerifyPhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private VerifyPhoneNumberActivity target;

  private View changeCountryView;

  private View resendCodeView;

  private View loadingButtonView;

  private View changePNView;

  private View editCountryCodeView;

  @UiThread
  public VerifyPhoneNumberActivity_ViewBinding(VerifyPhoneNumberActivity target) {
    // The decor view holds the whole window content, so every bound id is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneNumberActivity_ViewBinding(final VerifyPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.mEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'mEditPhoneNumber'", EditText.class);
    // One lookup serves the country-code field and both of its methods, a click handler and a
    // focus handler.
    view = Utils.findRequiredView(source, R.id.editCountryCode, "field 'mEditCountryCode', method 'onEditTextCountryCodeClicked', and method 'onEditCountryCode'");
    target.mEditCountryCode = Utils.castView(view, R.id.editCountryCode, "field 'mEditCountryCode'", EditText.class);
    editCountryCodeView = view;
    // DebouncingOnClickListener ignores further taps that arrive before the main thread re-enables
    // clicks after the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTextCountryCodeClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is the new focus state; the activity acts only when it is false.
        target.onEditCountryCode(p1);
      }
    });
    target.mTextViewCountryName = Utils.findRequiredViewAsType(source, R.id.textviewCountryName, "field 'mTextViewCountryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textviewChangeCountry, "field 'mTextViewChangeCountry' and method 'onChangeCountryClicked'");
    target.mTextViewChangeCountry = Utils.castView(view, R.id.textviewChangeCountry, "field 'mTextViewChangeCountry'", TextView.class);
    changeCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCountryClicked();
      }
    });
    // The loading button's clicks go to onDoneClicked, which picks send or submit by page.
    view = Utils.findRequiredView(source, R.id.btn_loading, "field 'mLoadingButton' and method 'onDoneClicked'");
    target.mLoadingButton = Utils.castView(view, R.id.btn_loading, "field 'mLoadingButton'", LoadingButton.class);
    loadingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    target.mTextViewPN = Utils.findRequiredViewAsType(source, R.id.textViewPN, "field 'mTextViewPN'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerVertical, "field 'viewPager'", NonSwipeableViewPager.class);
    // Clicks on the resend link go to onResendCodeClicked, which also disables the link for a
    // while.
    view = Utils.findRequiredView(source, R.id.resendCode, "field 'mResendCode' and method 'onResendCodeClicked'");
    target.mResendCode = Utils.castView(view, R.id.resendCode, "field 'mResendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendCodeClicked();
      }
    });
    // The change-number link goes back to the number page through onChangePNClicked.
    view = Utils.findRequiredView(source, R.id.changePN, "field 'mChangePN' and method 'onChangePNClicked'");
    target.mChangePN = Utils.castView(view, R.id.changePN, "field 'mChangePN'", TextView.class);
    changePNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePNClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTextViewRequester = Utils.findRequiredViewAsType(source, R.id.textViewRequester, "field 'mTextViewRequester'", TextView.class);
    target.mPinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'mPinView'", PinView.class);
    target.mTextPinErrorMessage = Utils.findRequiredViewAsType(source, R.id.textPinErrorMessage, "field 'mTextPinErrorMessage'", TextView.class);
    // Fields without handlers need only a typed lookup and are not kept here.
    target.mTextVerificationCode = Utils.findRequiredViewAsType(source, R.id.textVerificationCode, "field 'mTextVerificationCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneNumberActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.mEditPhoneNumber = null;
    target.mEditCountryCode = null;
    target.mTextViewCountryName = null;
    target.mTextViewChangeCountry = null;
    target.mLoadingButton = null;
    target.mTextViewPN = null;
    target.viewPager = null;
    target.mResendCode = null;
    target.mChangePN = null;
    target.toolbar = null;
    target.mTextViewRequester = null;
    target.mPinView = null;
    target.mTextPinErrorMessage = null;
    target.mTextVerificationCode = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call into
    // the activity.
    editCountryCodeView.setOnClickListener(null);
    editCountryCodeView.setOnFocusChangeListener(null);
    editCountryCodeView = null;
    changeCountryView.setOnClickListener(null);
    changeCountryView = null;
    loadingButtonView.setOnClickListener(null);
    loadingButtonView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    changePNView.setOnClickListener(null);
    changePNView = null;
  }
}
