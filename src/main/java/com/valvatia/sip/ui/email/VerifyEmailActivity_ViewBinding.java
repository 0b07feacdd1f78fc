/*
 * Binds VerifyEmailActivity's view fields and click handlers to its layout, and undoes that. The
 * constructor looks up each id under a root view and stores it on the activity. For the done
 * button, resend code and change email views it also keeps the view and attaches a listener built
 * from this binding and the activity. unbind clears the activity's fields and those listeners, and
 * may run only once.
 */
package com.valvatia.sip.ui.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatia.sip.config.R;
import com.valvatia.sip.ui.widget.LoadingButton;
import com.valvatia.sip.ui.widget.PinView;
import com.valvatia.sip.util.NonSwipeableViewPager;

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  private VerifyEmailActivity target;

  private View loadingButtonView;

  private View resendCodeView;

  private View changeEmailView;

  @UiThread
  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target) {
    // With only an activity, the window's decor view is the search root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyEmailActivity_ViewBinding(final VerifyEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the given description in its message, when the id is
    // missing or the view has the wrong type.
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'mEditEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_loading, "field 'mLoadingButton' and method 'onDoneClicked'");
    target.mLoadingButton = Utils.castView(view, R.id.btn_loading, "field 'mLoadingButton'", LoadingButton.class);
    // Kept so unbind can still reach this view after the activity's field is cleared.
    loadingButtonView = view;
    view.setOnClickListener(new DoneClickListener(this, target));
    target.mTextViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'mTextViewEmail'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerVertical, "field 'viewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.resendCode, "field 'mResendCode' and method 'onResendCodeClicked'");
    target.mResendCode = Utils.castView(view, R.id.resendCode, "field 'mResendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new ResendCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.changeEmail, "field 'mChangeEmail' and method 'onChangeEmailClicked'");
    target.mChangeEmail = Utils.castView(view, R.id.changeEmail, "field 'mChangeEmail'", TextView.class);
    changeEmailView = view;
    view.setOnClickListener(new ChangeEmailClickListener(this, target));
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTextViewRequester = Utils.findRequiredViewAsType(source, R.id.textViewRequester, "field 'mTextViewRequester'", TextView.class);
    target.mPinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'mPinView'", PinView.class);
    target.mTextPinErrorMessage = Utils.findRequiredViewAsType(source, R.id.textPinErrorMessage, "field 'mTextPinErrorMessage'", TextView.class);
    target.mTextVerificationCode = Utils.findRequiredViewAsType(source, R.id.textVerificationCode, "field 'mTextVerificationCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditEmail = null;
    target.mLoadingButton = null;
    target.mTextViewEmail = null;
    target.viewPager = null;
    target.mResendCode = null;
    target.mChangeEmail = null;
    target.toolbar = null;
    target.mTextViewRequester = null;
    target.mPinView = null;
    target.mTextPinErrorMessage = null;
    target.mTextVerificationCode = null;

    // Detaching the listeners lets the views drop their references to them, and with those the
    // binding and the activity.
    loadingButtonView.setOnClickListener(null);
    loadingButtonView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    changeEmailView.setOnClickListener(null);
    changeEmailView = null;
  }
}
