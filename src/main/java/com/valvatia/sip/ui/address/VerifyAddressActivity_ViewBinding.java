/*
 * Binds VerifyAddressActivity's view fields and click handlers to a view tree, and undoes that in
 * unbind. The constructor looks up each required id in source, casts it to the field's type, and
 * attaches DoneClickListener to the loading button and AddressClickListener to the street field.
 * It keeps those two views so unbind can remove their listeners. unbind works once: it nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.valvatia.sip.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatia.sip.config.R;
import com.valvatia.sip.ui.widget.LoadingButton;
import com.valvatia.sip.util.NonSwipeableViewPager;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;

public class VerifyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private VerifyAddressActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View loadingButtonView;

  private View addressView;

  @UiThread
  public VerifyAddressActivity_ViewBinding(VerifyAddressActivity target) {
    // Uses the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyAddressActivity_ViewBinding(final VerifyAddressActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw IllegalStateException when the id is absent, and the
    // quoted description appears in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerVertical, "field 'viewPager'", NonSwipeableViewPager.class);
    // Looked up once as a plain View, then cast, so the same object becomes the field, the stored
    // click view and the listener host.
    view = Utils.findRequiredView(source, R.id.btn_loading, "field 'mLoadingButton' and method 'onDoneClicked'");
    target.mLoadingButton = Utils.castView(view, R.id.btn_loading, "field 'mLoadingButton'", LoadingButton.class);
    loadingButtonView = view;
    // The listener holds this binding and the activity and forwards debounced clicks to
    // onDoneClicked.
    view.setOnClickListener(new DoneClickListener(this, target));
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'scrollView'", ScrollView.class);
    target.mTextViewStreet = Utils.findRequiredViewAsType(source, R.id.textViewStreet, "field 'mTextViewStreet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.places_autocomplete, "field 'mEditStreet' and method 'onAddressClickced'");
    target.mEditStreet = Utils.castView(view, R.id.places_autocomplete, "field 'mEditStreet'", PlacesAutocompleteTextView.class);
    addressView = view;
    // Same pattern as the loading button: clicks go to onAddressClickced, and the view is kept for
    // unbind.
    view.setOnClickListener(new AddressClickListener(this, target));
    target.mEditUnitFloor = Utils.findRequiredViewAsType(source, R.id.editUnitFloor, "field 'mEditUnitFloor'", EditText.class);
    target.mTextViewUnitFloor = Utils.findRequiredViewAsType(source, R.id.textViewUnitFloor, "field 'mTextViewUnitFloor'", TextView.class);
    target.mEditCity = Utils.findRequiredViewAsType(source, R.id.editCity, "field 'mEditCity'", EditText.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'mTextViewCity'", TextView.class);
    target.mEditCounty = Utils.findRequiredViewAsType(source, R.id.editCounty, "field 'mEditCounty'", EditText.class);
    target.mTextViewCounty = Utils.findRequiredViewAsType(source, R.id.textViewCounty, "field 'mTextViewCounty'", TextView.class);
    target.mEditPostalCode = Utils.findRequiredViewAsType(source, R.id.editPostalCode, "field 'mEditPostalCode'", EditText.class);
    target.mTextViewPostalCode = Utils.findRequiredViewAsType(source, R.id.textViewPostalCode, "field 'mTextViewPostalCode'", TextView.class);
    target.mEditState = Utils.findRequiredViewAsType(source, R.id.editState, "field 'mEditState'", EditText.class);
    target.mTextViewState = Utils.findRequiredViewAsType(source, R.id.textViewState, "field 'mTextViewState'", TextView.class);
    target.mEditCountry = Utils.findRequiredViewAsType(source, R.id.editCountry, "field 'mEditCountry'", EditText.class);
    target.mTextViewCountry = Utils.findRequiredViewAsType(source, R.id.textViewCountry, "field 'mTextViewCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyAddressActivity target = this.target;
    // Reading target into a local and nulling the field first is what makes a second unbind call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.mLoadingButton = null;
    target.scrollView = null;
    target.mTextViewStreet = null;
    target.mEditStreet = null;
    target.mEditUnitFloor = null;
    target.mTextViewUnitFloor = null;
    target.mEditCity = null;
    target.mTextViewCity = null;
    target.mEditCounty = null;
    target.mTextViewCounty = null;
    target.mEditPostalCode = null;
    target.mTextViewPostalCode = null;
    target.mEditState = null;
    target.mTextViewState = null;
    target.mEditCountry = null;
    target.mTextViewCountry = null;

    // Listeners are removed through the kept views, because the activity's fields were already
    // nulled above.
    loadingButtonView.setOnClickListener(null);
    loadingButtonView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
