/*
 * Looks up the create-pin screen's views, stores them in the activity's bound fields, and wires
 * the back button to onBackClicked through a debouncing listener. unbind reverses this by clearing
 * the fields and the click listener, and it may be called only once.
 */
package com.valvatia.sip.ui.createpin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatia.sip.app.R;
import com.valvatia.sip.ui.widget.PinView;
import com.valvatia.sip.util.NonSwipeableViewPager;

public class CreatePinActivity_ViewBinding implements Unbinder {
  private CreatePinActivity target;

  private View viewButtonBack;

  @UiThread
  public CreatePinActivity_ViewBinding(CreatePinActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePinActivity_ViewBinding(final CreatePinActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.create_pin_view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.mTextViewPinsDontMatch = Utils.findRequiredViewAsType(source, R.id.textViewPinsDontMatch, "field 'mTextViewPinsDontMatch'", TextView.class);
    // The description text is used in the error raised when a required view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.buttonBack, "field 'mButtonBack' and method 'onBackClicked'");
    target.mButtonBack = Utils.castView(view, R.id.buttonBack, "field 'mButtonBack'", ImageButton.class);
    // Kept so that unbind can remove the listener after the target's field has been set to null.
    viewButtonBack = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.mPinView1 = Utils.findRequiredViewAsType(source, R.id.pinView1, "field 'mPinView1'", PinView.class);
    target.mPinView2 = Utils.findRequiredViewAsType(source, R.id.pinView2, "field 'mPinView2'", PinView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePinActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTextViewPinsDontMatch = null;
    target.mButtonBack = null;
    target.mPinView1 = null;
    target.mPinView2 = null;

    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
  }
}
