/*
 * ButterKnife binding for PinLockScreenActivity: the constructor looks up the four PIN-screen
 * views under a source view and stores them in the activity's fields, and unbind nulls them again,
 * once only.
 */
package com.valvatia.sip.ui.pinlockscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatia.sip.res.R;
import com.valvatia.sip.ui.widget.PinView;

public class PinLockScreenActivity_ViewBinding implements Unbinder {
  private PinLockScreenActivity target;

  @UiThread
  public PinLockScreenActivity_ViewBinding(PinLockScreenActivity target) {
    // Searches from the window's decor view, so the PIN layout must already be set as content when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinLockScreenActivity_ViewBinding(PinLockScreenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name goes into that error message.
    target.mPinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'mPinView'", PinView.class);
    target.mTextViewWrongPin = Utils.findRequiredViewAsType(source, R.id.textViewWrongPin, "field 'mTextViewWrongPin'", TextView.class);
    target.mTextViewRetries = Utils.findRequiredViewAsType(source, R.id.textViewRetries, "field 'mTextViewRetries'", TextView.class);
    target.mTextPasscode = Utils.findRequiredViewAsType(source, R.id.textPasscode, "field 'mTextPasscode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinLockScreenActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the method fail fast on reuse before it touches any fields.
    this.target = null;

    target.mPinView = null;
    target.mTextViewWrongPin = null;
    target.mTextViewRetries = null;
    target.mTextPasscode = null;
  }
}
