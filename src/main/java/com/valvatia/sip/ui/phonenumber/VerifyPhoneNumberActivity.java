/*
 * Two-page screen that collects a phone number, sends it for verification, then takes the code
 * that was sent. onDoneClicked sends the number or submits the code depending on the current pager
 * page. Presenter calls run on an io thread through Observable.fromCallable, and results come back
 * through the view callbacks: showNumberConfirmation moves to the code page and onCodeVerified
 * closes the screen. The phone field has one PhoneNumberFormattingTextWatcher, which is swapped
 * whenever the region changes. onCreate must bind the views before initCountryDefaults and
 * attachView run, and onDestroy detaches the presenter.
 */
package com.valvatia.sip.ui.phonenumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.config.R;
import com.valvatia.sip.data.model.Country;
import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.ui.widget.LoadingButton;
import com.valvatia.sip.ui.widget.PinView;
import com.valvatia.sip.util.Analytics;
import com.valvatia.sip.util.Dialogs;
import com.valvatia.sip.util.NonSwipeableViewPager;
import com.valvatia.sip.util.TextUtil;

import javax.inject.Inject;

import java.util.Locale;

import rx.schedulers.Schedulers;
import rx.Observable;

public class VerifyPhoneNumberActivity extends InjectableActivity implements VerifyPhoneNumberView, CountryCodeDialog.OnChooseCountryListener {

    /**
     * These page indices must match the order used in ViewPagerAdapter.instantiateItem and the
     * positions VerifyPageChangeListener logs.
     */
    private final static int PAGE_PHONE_NUMBER = 0;
    private final static int PAGE_VERIFICATION_CODE = 1;

    @BindView(R.id.editPhoneNumber)
    EditText mEditPhoneNumber;
    @BindView(R.id.editCountryCode)
    EditText mEditCountryCode;
    @BindView(R.id.textviewCountryName)
    TextView mTextViewCountryName;
    @BindView(R.id.textviewChangeCountry)
    TextView mTextViewChangeCountry;
    @BindView(R.id.btn_loading)
    LoadingButton mLoadingButton;
    @BindView(R.id.textViewPN)
    TextView mTextViewPN;
    @BindView(R.id.viewPagerVertical)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.resendCode)
    TextView mResendCode;
    @BindView(R.id.changePN)
    TextView mChangePN;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewRequester)
    TextView mTextViewRequester;
    @BindView(R.id.pinView)
    PinView mPinView;
    @BindView(R.id.textPinErrorMessage)
    TextView mTextPinErrorMessage;
    @BindView(R.id.textVerificationCode)
    TextView mTextVerificationCode;

    @Inject
    VerifyPhoneNumberPresenter presenter;

    /**
     * Last prefix text written to the country field, always ending in a space, e.g. "+44 ".
     */
    private String countryCode;
    /**
     * The current formatter on the phone field is kept so it can be removed before a formatter for
     * another region is attached.
     */
    private PhoneNumberFormattingTextWatcher phoneNumberWatcher;

    private String getCountryCodeDigits(){
        // Strips every non-digit, so "+44 " gives "44".
        return mEditCountryCode.getText().toString().replaceAll("\\D", "");
    }

    /**
     * A null requester hides the line; otherwise the name is shown inside a sharing note.
     */
    private void showRequester(String scopeRequestRequester){
        if (scopeRequestRequester != null) {
            String requesterText = "(This will be shared with " + scopeRequestRequester + ")";
            mTextViewRequester.setText(requesterText);
        }
        else
            mTextViewRequester.setVisibility(View.GONE);
    }

    private String getFormattedCountryCode(){
        // Rebuilds the prefix without spaces, e.g. "+ 44 " becomes "+44".
        return "+" + getCountryCodeDigits();
    }

    private void showPinError(String errorMessage){
        mTextPinErrorMessage.setVisibility(View.VISIBLE);
        mTextPinErrorMessage.setText(errorMessage);
        // Shakes the pin view as well; hidePinError only hides the message again.
        mPinView.shake();
    }

    /**
     * Built fresh from both fields on each call, with digits only, so it reflects whatever the
     * fields hold at that moment.
     */
    private PhoneNumber buildPhoneNumber(){
        String digits = getPhoneNumberDigits();
        return PhoneNumber.create(getCountryCodeDigits(), digits);
    }

    private String getPhoneNumberDigits() {
        return mEditPhoneNumber.getText().toString().replaceAll("\\D", "");
    }

    /**
     * Fills the country name and prefix fields and installs the first formatter. For example, SIM
     * region "gb" is upper-cased to "GB", which gives prefix 44 and the field text "+44 ".
     */
    private void initCountryDefaults() {
        String defaultCountryCode = Locale.getDefault().getCountry();
        Integer defaultPrefix = 0;
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Dialing prefix for the SIM's region, falling back to the locale's region
        if (telManager != null) {
            defaultCountryCode = telManager.getSimCountryIso().toUpperCase(Locale.getDefault());
            defaultPrefix = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(defaultCountryCode);
        }

        // getCountryCodeForRegion returns 0 for a region it does not know, and the prefix also
        // stays 0 when no telephony service exists; either way the locale's region is tried next.
        if (defaultPrefix == 0) {
            defaultCountryCode = Locale.getDefault().getCountry();
            defaultPrefix = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(defaultCountryCode);
        }

        mTextViewCountryName.setText(CountryList.INSTANCE.getDialCode(defaultCountryCode));
        countryCode = "+" + defaultPrefix.toString() + " ";
        mEditCountryCode.setText(countryCode);

        // The formatter is tied to one region, so it has to be replaced when the region changes,
        // as onEditCountryCode does.
        this.phoneNumberWatcher = new PhoneNumberFormattingTextWatcher(defaultCountryCode);
        mEditPhoneNumber.addTextChangedListener(this.phoneNumberWatcher);
    }

    final void hidePinError() {
        mTextPinErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void showVerificationError() {
        // Leaving the loading state makes the button clickable again, so a corrected code can be
        // submitted.
        setLoading(false);
        showPinError(getString(R.string.pin_error_match));
    }

    @Override
    public void showCodeEntry() {
        Toast.makeText(this, "A new code was sent.", Toast.LENGTH_LONG).show();
        // Clearing the pin lets the new code be typed from the start.
        mPinView.clear();
    }

    @Override
    public void showNumberError(String s) {
        mEditCountryCode.setError(s);
    }

    @Override
    public void showNoInternet() {
        mLoadingButton.setButtonStateIdle();
    }

    @Override
    public void onBackPressed() {
        // On the code page, back returns to the number page and discards the pending number, the
        // typed code and any pin error; on the number page it closes the screen.
        if(viewPager.getCurrentItem() == PAGE_VERIFICATION_CODE) {
            mPinView.clear();
            presenter.clearPendingNumber();
            hidePinError();
            viewPager.setCurrentItem(PAGE_PHONE_NUMBER);
        } else {
            finish();
        }
    }

    @OnClick(R.id.textviewChangeCountry)
    public void onChangeCountryClicked(){
        Analytics.logEvent(getString(R.string.btn_verify_phone_change_country_code));
        // This activity is the listener, so the chosen country arrives in onCountrySelected.
        final CountryCodeDialog dialog = new CountryCodeDialog(this, this, CountryList.INSTANCE.getCountries(), false);
        dialog.show();
    }

    @OnClick(R.id.changePN)
    public void onChangePNClicked() {
        // Reuses back navigation so changing the number clears the same state.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_verify_phone_number);
        // The views must be bound before initCountryDefaults and the later steps touch them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initCountryDefaults();
        mEditPhoneNumber.requestFocus();

        // The presenter is attached before onResume calls showPendingNumber on it.
        presenter.attachView(this);

        String scopeRequestRequester = getIntent().getStringExtra("SCOPE_REQUEST_REQUESTER");
        showRequester(scopeRequestRequester);

        ViewPagerAdapter vpAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(vpAdapter);
        viewPager.addOnPageChangeListener(new VerifyPageChangeListener(this));
        getSupportActionBar().setTitle("Mobile Number");
        mPinView.setWatcher(new VerifyPhoneNumberWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @OnClick(R.id.btn_loading)
    void onDoneClicked() {
        // The same button sends the number on the number page and submits the pin on the code
        // page.
        switch(viewPager.getCurrentItem()) {
            case PAGE_PHONE_NUMBER:
                Analytics.logEvent(getString(R.string.btn_verify_phone_send));
                sendVerificationCode();
                break;
            case PAGE_VERIFICATION_CODE:
                submitPinCode();
                break;
            default:
        }
    }

    @OnFocusChange(R.id.editCountryCode)
    void onEditCountryCode(boolean hasFocus) {
        // Acts only when focus leaves the field. For example, "+" alone leaves no digits, parseInt
        // throws, the field gets an error and neither the field nor the formatter changes. "+44 "
        // parses to 44 and is looked up as a region.
        if(!hasFocus) {
            int countryCode;
            try {
                countryCode = Integer.parseInt(getCountryCodeDigits());
            } catch (NumberFormatException e) {
                mEditCountryCode.setError("Invalid country code.");
                return;
            }
            // Region code for the dialing prefix, "ZZ" when unknown
            String countryISOCode = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode);

            if ("ZZ".equals(countryISOCode)) {
                mEditCountryCode.setError("Invalid country code.");
                return;
            }

            // The country field is reset to "+<digits>". The phone field keeps its digits and is
            // rewritten once the new watcher is attached, so it is formatted for the new region.
            mEditCountryCode.setText(getFormattedCountryCode());
            mEditPhoneNumber.removeTextChangedListener(this.phoneNumberWatcher);
            this.phoneNumberWatcher = new PhoneNumberFormattingTextWatcher(countryISOCode);
            mEditPhoneNumber.addTextChangedListener(this.phoneNumberWatcher);
            mEditPhoneNumber.setText(getPhoneNumberDigits());
        }
    }

    @OnClick(R.id.editCountryCode)
    public void onEditTextCountryCodeClicked() {
        // A click on the prefix field also opens the country list.
        onChangeCountryClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like back.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.resendCode)
    public void onResendCodeClicked() {
        // The link stays disabled for 3000 ms to limit repeated requests; the Handler created here
        // re-enables it on the main thread.
        mResendCode.setClickable(false);
        // Runs the presenter call in the background and observes on the main thread
        Observable
                .fromCallable(() -> {
                    presenter.resendCode();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
        new Handler()
                .postDelayed(() -> mResendCode.setClickable(true), 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks the presenter to show any pending number.
        presenter.showPendingNumber();
    }

    @Override
    public String getScreenName(){
        return getString(R.string.screen_verify_phone_number);
    }

    @Override
    public void showInvalidNumberError(String message) {
        mEditPhoneNumber.setError(message);
    }

    void submitPinCode(){
        String code = mPinView.getText();
        // A code shorter than 5 characters is rejected locally without calling the presenter; e.g.
        // "1234" shows the length error.
        if(code.length() < 5)
            showPinError(getString(R.string.pin_error_length));
        else {
            // Loading makes the button unclickable until a callback such as showVerificationError
            // or showErrorMessage clears it.
            setLoading(true);
            Observable
                    .fromCallable(() -> {
                        presenter.verifyCode(buildPhoneNumber(), code);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    void sendVerificationCode(){
        // Only a number the presenter accepts is sent; otherwise the loading state is left
        // unchanged.
        if(!presenter.isValidNumber(buildPhoneNumber()))
            return;

        setLoading(true);
        Observable
               .fromCallable(() -> {
                   presenter.submitNumber(buildPhoneNumber());
                   return true;
               })
               .subscribeOn(Schedulers.io())
               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
               .subscribe();

    }

    @Override
    public void onCountrySelected(@NonNull Country country) {
        mTextViewCountryName.setText(country.getName());
        // The dial code plus a trailing space replaces the field text.
        countryCode = country.getDialCode() + " ";
        mEditCountryCode.setText(countryCode);
        // If the country field held focus, this focus move runs onEditCountryCode, which formats
        // the phone field for the new prefix.
        mEditPhoneNumber.requestFocus();
    }

    void setLoading(boolean isLoading) {
        // State 1 shows loading and 0 idle. Clickability follows the state, so a second tap cannot
        // start another request while one is loading.
        mLoadingButton.setState(isLoading ? 1 : 0);
        mLoadingButton.setClickable(!isLoading);
    }

    @Override
    public void showErrorMessage(String message) {
        // Posted to the UI thread because presenter calls run on an io thread and may call back
        // from there.
        runOnUiThread(() -> {
            setLoading(false);
            Toast.makeText(VerifyPhoneNumberActivity.this, message, Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void showCodeRequestError(String code){
        // A code whose length the pin view rejects is ignored; a valid one is filled in and
        // verified at once, as if the user had submitted it.
        if(!mPinView.isLengthValid(code))
            return;

        mPinView.setText(code);
        setLoading(true);
        Observable
               .fromCallable(() -> {
                   presenter.verifyCode(buildPhoneNumber(), code);
                   return true;
               })
               .subscribeOn(Schedulers.io())
               .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
               .subscribe();
    }

    @Override
    public void showPhoneNumberClash(PhoneNumber number) {
        setLoading(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled. Its positive button opens a second dialog, and each
        // answer there passes the number text and a true or false flag to
        // presenter.showGenericDialog.
        builder
                .setMessage("Identities are unique, therefore identity details can only be associated with one Civic ID. If you think this is an error or if you need to recreate your Civic ID, please contact support.")
                .setTitle("This phone number is already associated with an existing Civic ID")
                .setPositiveButton("Contact Support", (dialogInterface, i) -> Dialogs
                        .createAlertDialog(VerifyPhoneNumberActivity.this,
                                getString(R.string.dialog_contact_support_include_info_title),
                                getString(R.string.dialog_contact_support_include_info_message),
                                getString(R.string.dialog_contact_support_include_info_positive),
                                (dialogInterface1, i1) -> presenter.showGenericDialog("Contact from phone number verification", true, number.toString()),
                                getString(R.string.dialog_contact_support_include_info_negative),
                                (dialogInterface12, i12) -> presenter.showGenericDialog("Contact from phone number verification", false, number.toString()))
                        .show()
                )
                .setNegativeButton("Exit", null)
                .setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onCodeVerified(){
        Analytics.logSimpleEvent(getString(R.string.event_phone_verified));
        // Closes the screen after 2000 ms instead of at once.
        new Handler().postDelayed(this::finish, 2000);
    }

    @Override
    public void showNumberConfirmation(PhoneNumber number) {
        // The shown number is rebuilt from the fields, in international format.
        mTextViewPN.setText(TextUtil.formatInternational(buildPhoneNumber()));
        viewPager.setCurrentItem(PAGE_VERIFICATION_CODE);

        // The code page always starts with an empty pin.
        mPinView.clear();
    }

    @Override
    public void openIntent(Intent intent){
        startActivity(intent);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two pages, matching PAGE_PHONE_NUMBER and PAGE_VERIFICATION_CODE.
            return 2;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            // Pages are views that already exist in the activity layout and are looked up by id;
            // nothing is inflated or added to the container.
            int id = 0;
            switch(position) {
                case PAGE_PHONE_NUMBER:
                    id = R.id.layoutPhoneNumber;
                    break;
                case PAGE_VERIFICATION_CODE:
                    id = R.id.layoutVerificationCode;
                    break;
                default:
            }
            return findViewById(id);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // This works because instantiateItem returns the page view itself as its key.
            return view == o;
        }

    }

}
