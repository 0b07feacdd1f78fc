/*
 * Screen where the user enters or confirms a postal address. onCreate injects and attaches the
 * presenter and connects the street autocomplete to AddressSuggestionAdapter. It then either
 * passes an address from the intent to the presenter or shows only the street field. Picking a
 * suggestion fetches its details, which reach the presenter through onSuccess and reveal all
 * fields. Picking the manual row restores the typed text, swaps in the empty ManualAddressAdapter
 * and reveals the fields for hand entry. Done checks the required fields and passes a new Address
 * to the presenter while the loading button is locked.
 */
package com.valvatia.sip.ui.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.config.R;
import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.ui.widget.LoadingButton;
import com.valvatia.sip.util.FieldValidator;
import com.valvatia.sip.util.NonSwipeableViewPager;
import com.valvatia.sip.util.UiUtils;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import javax.inject.Inject;

public class VerifyAddressActivity extends InjectableActivity implements VerifyAddressView, OnPlaceSelectedListener, DetailsCallback, TextWatcher {

    @Inject
    AddressPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPagerVertical)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.btn_loading)
    LoadingButton mLoadingButton;
    @BindView(R.id.layoutAddress)
    ScrollView scrollView;
    @BindView(R.id.textViewStreet)
    TextView mTextViewStreet;
    @BindView(R.id.places_autocomplete)
    PlacesAutocompleteTextView mEditStreet;
    @BindView(R.id.editUnitFloor)
    EditText mEditUnitFloor;
    @BindView(R.id.textViewUnitFloor)
    TextView mTextViewUnitFloor;
    @BindView(R.id.editCity)
    EditText mEditCity;
    @BindView(R.id.textViewCity)
    TextView mTextViewCity;
    @BindView(R.id.editCounty)
    EditText mEditCounty;
    @BindView(R.id.textViewCounty)
    TextView mTextViewCounty;
    @BindView(R.id.editPostalCode)
    EditText mEditPostalCode;
    @BindView(R.id.textViewPostalCode)
    TextView mTextViewPostalCode;
    @BindView(R.id.editState)
    EditText mEditState;
    @BindView(R.id.textViewState)
    TextView mTextViewState;
    @BindView(R.id.editCountry)
    EditText mEditCountry;
    @BindView(R.id.textViewCountry)
    TextView mTextViewCountry;

    /**
     * Key written by newIntent and read back in onCreate.
     */
    private static final String ADDRESS_EXTRA_KEY = "EXTRA_ADDRESS";
    private static final int FIRST_PAGE = 0;
    /**
     * Most recent street text that does not contain "manual", kept by onTextChanged so that
     * onPlaceSelected can put it back after the manual row is chosen.
     */
    private String lastStreetText;

    @Override
    public void showStreetOnly() {
        getSupportActionBar().setTitle(R.string.verify_address_toolbar_title);
        mEditStreet.setVisibility(View.VISIBLE);
        mEditStreet.requestFocus();
        mTextViewStreet.setVisibility(View.VISIBLE);

        // The other fields use INVISIBLE rather than GONE, so they keep their layout space while
        // hidden.
        mEditUnitFloor.setVisibility(View.INVISIBLE);
        mTextViewUnitFloor.setVisibility(View.INVISIBLE);

        mEditCity.setVisibility(View.INVISIBLE);
        mTextViewCity.setVisibility(View.INVISIBLE);

        mEditCounty.setVisibility(View.INVISIBLE);
        mTextViewCounty.setVisibility(View.INVISIBLE);

        mEditState.setVisibility(View.INVISIBLE);
        mTextViewState.setVisibility(View.INVISIBLE);

        mEditPostalCode.setVisibility(View.INVISIBLE);
        mTextViewPostalCode.setVisibility(View.INVISIBLE);

        mEditCountry.setVisibility(View.INVISIBLE);
        mTextViewCountry.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVerifiedAddress(Address address) {
        fillAddress(address);
        showAllFields();
        // Closes any suggestion list still open after the street text is filled in.
        mEditStreet.dismissDropDown();
    }

    @Override
    public void fillAddress(Address address) {
        populateFields(address.getStreet(), address.getUnitFloor(), address.getCity(), address.getPostalCode(), address.getCounty(), address.getState(), address.getCountry());
    }

    @Override
    public void finishDelayed() {
        // The Handler is bound to the looper of the calling thread, so finish runs there 2000 ms
        // later.
        new Handler().postDelayed(this::finish, 2000);
    }

    @Override
    public void onFailure(Throwable t) {

    }

    /**
     * Pager that reuses views already in the layout instead of inflating pages: position 0
     * resolves to the address scroll view, and any other position looks up id 0. It reports two
     * pages.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        public Object instantiateItem(ViewGroup collection, int position) {
            int resId;
            switch (position) {
                case 0:
                    resId = R.id.layoutAddress;
                    break;
                default:
                    resId = 0;
                    break;
            }
            return findViewById(resId);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity compare works because instantiateItem returns the page view itself as its
            // key.
            return arg0 == arg1;
        }
    }

    @OnClick(R.id.places_autocomplete)
    void onAddressClickced() {
        final VerifyAddressActivity activity = this;
        // Posted on the scroll view with a 100 ms delay, then scrolls so the street label's top
        // edge sits at the top of the scroll area.
        scrollView.postDelayed(() -> activity.scrollView.smoothScrollTo(0, activity.mTextViewStreet.getTop()), 100L);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is null until inject runs;
        // ButterKnife.bind must come before setSupportActionBar(toolbar) and every other use of
        // the bound views.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_verify_address);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter.attachView(this);

        ViewPagerAdapter verticalAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(verticalAdapter);
        // The listener sets the loading button back to idle whenever a page is selected.
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(this));

        mEditStreet.setAdapter(new AddressSuggestionAdapter(this, mEditStreet.getApi(), AutocompleteResultType.ADDRESS, null));
        mEditStreet.setOnPlaceSelectedListener(this);
        // This activity's onTextChanged records lastStreetText as the user types.
        mEditStreet.addTextChangedListener(this);

        Address address = (Address) getIntent().getSerializableExtra(ADDRESS_EXTRA_KEY);

        // With an address extra, the presenter decides what to show through the VerifyAddressView
        // callbacks; without one, only the street field appears.
        if (address != null) {
            presenter.selectAddress(address);
        } else {
            showStreetOnly();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, so the presenter does not keep this activity after it
        // is destroyed.
        presenter.detachView();
    }

    @OnClick(R.id.btn_loading)
    void onDoneClicked() {
        // Done submits only while page 0 is current; onResume moves back to that page.
        if (viewPager.getCurrentItem() == FIRST_PAGE) {
            submitAddress();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPlaceSelected(@NonNull Place place) {
        // Matching uses contains, not equals, so any description that includes "manual" takes the
        // manual path.
        if (place.description.contains("manual")) {
            // The saved text replaces the selected row's text, the empty adapter stops further
            // suggestions, and the cursor moves to the end.
            mEditStreet.setText(lastStreetText);
            mEditStreet.setAdapter(new ManualAddressAdapter(this, mEditStreet.getApi(), AutocompleteResultType.ADDRESS, null));
            mEditStreet.setSelection(mEditStreet.getText().length());
            showAllFields();
        } else {
            // Details arrive later through this activity's onSuccess or onFailure.
            mEditStreet.getDetailsFor(place, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewPager.setCurrentItem(FIRST_PAGE);
    }

    @Override
    public void onSuccess(PlaceDetails placeDetails) {
        // The presenter builds the address from the details; the keyboard is hidden and every
        // field is revealed.
        presenter.buildAddress(placeDetails);
        UiUtils.hideKeyboard(this);
        showAllFields();
    }

    @Override
    public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        // Text containing "manual" is skipped, so the marker never overwrites the saved street.
        if (!text.toString().contains("manual")) {
            lastStreetText = text.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_verify_address);
    }

    /**
     * Clears errors and text on every field except the street, which populateFields sets right
     * after.
     */
    public void clearFields() {
        mEditUnitFloor.setError(null);
        mEditCity.setError(null);
        mEditCounty.setError(null);
        mEditState.setError(null);
        mEditPostalCode.setError(null);
        mEditCountry.setError(null);

        mEditUnitFloor.setText(null);
        mEditCity.setText(null);
        mEditCounty.setText(null);
        mEditState.setText(null);
        mEditPostalCode.setText(null);
        mEditCountry.setText(null);
    }

    void submitAddress() {
        String street = mEditStreet.getText().toString();
        String unitFloor = mEditUnitFloor.getText().toString();
        String city = mEditCity.getText().toString();
        String county = mEditCounty.getText().toString();
        String postalCode = mEditPostalCode.getText().toString();
        String state = mEditState.getText().toString();
        String country = mEditCountry.getText().toString();
        // The && chain stops at the first failing field, checked in the order street, city, postal
        // code, state, country; unit/floor and county are not checked.
        if (FieldValidator.validateField(this, mEditStreet, R.string.verify_address_street_invalid, "notEmpty") &&
                FieldValidator.validateField(this, mEditCity, R.string.verify_address_city_invalid, "notEmpty") &&
                FieldValidator.validateField(this, mEditPostalCode, R.string.verify_address_postalcode_invalid, "notEmpty") &&
                FieldValidator.validateField(this, mEditState, R.string.verify_address_state_invalid, "notEmpty") &&
                FieldValidator.validateField(this, mEditCountry, R.string.verify_address_country_invalid, "notEmpty")) {

            // The constructor takes postal code before county and state, which differs from the
            // order of the locals above.
            Address address = new Address(street, unitFloor, city, postalCode, county, state, country);
            UiUtils.hideKeyboard(this);
            // The button is set to state 1 and made unclickable before the save request;
            // ViewPagerPageListener sets it back to idle on a page change.
            mLoadingButton.setState(1);
            mLoadingButton.setClickable(false);
            presenter.saveAddress(address);
        }
    }

    /**
     * Reveals every field and label except the street label, whose visibility stays as it was.
     */
    public void showAllFields() {
        mEditStreet.setVisibility(View.VISIBLE);

        mEditUnitFloor.setVisibility(View.VISIBLE);
        mTextViewUnitFloor.setVisibility(View.VISIBLE);

        mEditCity.setVisibility(View.VISIBLE);
        mTextViewCity.setVisibility(View.VISIBLE);

        mEditCounty.setVisibility(View.VISIBLE);
        mTextViewCounty.setVisibility(View.VISIBLE);

        mEditState.setVisibility(View.VISIBLE);
        mTextViewState.setVisibility(View.VISIBLE);

        mEditPostalCode.setVisibility(View.VISIBLE);
        mTextViewPostalCode.setVisibility(View.VISIBLE);

        mEditCountry.setVisibility(View.VISIBLE);
        mTextViewCountry.setVisibility(View.VISIBLE);
    }

    void populateFields(String street, String unitFloor, String city, String postalCode, String county, String state, String country) {
        // Clearing first removes validation errors left from an earlier submit before the new
        // values are written.
        clearFields();
        mEditStreet.setText(street);
        mEditUnitFloor.setText(unitFloor);
        mEditCity.setText(city);
        mEditCounty.setText(county);
        mEditState.setText(state);
        mEditPostalCode.setText(postalCode);
        mEditCountry.setText(country);
        mEditStreet.clearFocus();
    }

    /**
     * A null address is allowed, and onCreate then shows the street field only; onCreate reads the
     * extra back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, Address address) {
        Intent intent = new Intent(context, VerifyAddressActivity.class);
        intent.putExtra(ADDRESS_EXTRA_KEY, address);
        return intent;
    }
}
