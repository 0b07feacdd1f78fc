/*
 * Three-page onboarding pager that ends with choosing fingerprint or passcode locking.
 * OnboardingPresenter is attached in onCreate and starts loading the legal config; onResume has it
 * check fingerprint support, which may call back disableFingerprintOption. The third page reads
 * that flag when inflated to show or hide the fingerprint button and pick the legal text, whose
 * links become LegalLinkSpans calling back into the presenter. After consent the presenter opens
 * the dashboard or CreatePinActivity, and a successful PIN result also opens the dashboard.
 */
package com.valvatia.sip.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatia.sip.config.R;
import com.valvatia.sip.common.base.BaseActivity;
import com.valvatia.sip.ui.createpin.CreatePinActivity;
import com.valvatia.sip.ui.dashboard.DashboardActivity;
import com.valvatia.sip.util.Analytics;
import com.valvatia.sip.util.DialogFactory;
import com.valvatia.sip.util.TextUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class OnboardingActivity extends BaseActivity implements OnboardingView {

    @BindView(R.id.viewPagerOnboarding)
    ViewPager mViewPager;
    @BindView(R.id.tabOnboarding)
    TabLayout mTab;
    @BindView(R.id.textViewNextTab)
    TextView mTextViewNextTab;
    @BindView(R.id.buttonFingerprint)
    Button mButtonFingerprint;
    @BindView(R.id.buttonPasscode)
    Button mButtonPasscode;
    /**
     * Package-private so LegalLinkSpan and OnboardingActivity_MembersInjector can reach it.
     */
    @Inject
    OnboardingPresenter presenter;

    /**
     * Starts true and is only ever cleared; page 2 reads it at inflation, so a change after that
     * page exists does not alter it.
     */
    private boolean fingerprintAvailable = true;
    private final int REQUEST_CREATE_PIN = 2;

    @Override
    public void openDashboard() {
        // finish removes onboarding from the back stack once the dashboard opens.
        startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
        finish();
    }

    @Override
    public void openCreatePin() {
        startActivityForResult(new Intent(getApplicationContext(), CreatePinActivity.class), REQUEST_CREATE_PIN);
    }

    @Override
    public void showErrorDialog(String message) {
        // The detail is appended in parentheses after the generic text; confirming the dialog
        // finishes the activity, ending onboarding.
        String fullMessage = getString(R.string.dialog_error_message_generic).concat("(" + message + ")");
        DialogFactory.Companion.createConfirmDialog(this, fullMessage, () -> {
            finish();
            return Unit.INSTANCE;
        }, false).show();
    }

    @Override
    public void openUrl(String url) {
        // Any exception from parsing or starting the intent is caught and handed to Timber.e.
        try {
            Intent openPrivacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting only when an activity resolves the URL avoids an ActivityNotFoundException
            // when no app can handle it; otherwise the click does nothing.
            if (openPrivacyIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(openPrivacyIntent);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void disableFingerprintOption() {
        this.fingerprintAvailable = false;
    }

    @Override
    public void showNoInternetDialog() {
        // Not cancelable, so the only way out is Retry, which reloads the legal config.
        DialogFactory.Companion.createDialogBuilder(this)
                .setTitle(R.string.on_boarding_no_internet)
                .setPositiveButton(R.string.dialog_retry, (dialogInterface, i) -> presenter.loadLegalConfig())
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful PIN creation opens the dashboard; any other result, including a cancelled
        // PIN, returns the pager to the method-choice page at index 2.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CREATE_PIN)
            openDashboard();
        else
            mViewPager.setCurrentItem(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and injection must precede attachView, which starts the config load.
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        presenter.attachView(this);

        // Pages come from ViewPagerAdapter; the tab strip mirrors the pager, and the page listener
        // toggles the next-tab view and logs each page.
        mViewPager.setAdapter(new ViewPagerAdapter(this));

        mTab.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new OnboardingPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.textViewNextTab)
    void onNextClicked() {
        // On the last page the next-tab view is hidden by OnboardingPageChangeListener, so
        // advances normally start from page 0 or 1.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.checkConnectivity(this);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_onboarding1);
    }

    /**
     * Base for LegalLinkSpan; keeps the default link style except the underline.
     */
    abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);        // show links without an underline
        }
    }

    void onFingerprintSelected() {
        // Logs the choice before asking the presenter to send consent; nothing further happens if
        // the legal config has not loaded.
        Analytics.logEvent(getString(R.string.btn_onboarding_locking_method_touchId));
        presenter.onFingerprintConsent();
    }

    void onPasscodeSelected() {
        Analytics.logEvent(getString(R.string.btn_onboarding_locking_method_passcode));
        presenter.onPasscodeConsent();
    }

    /**
     * Builds the three onboarding pages on demand; only page 2 gets views wired to behavior, and
     * the others are static layouts.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        // Context to access resources and LayoutInflater
        Context context;

        // Saves the context used to inflate the pages
        ViewPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Remove view from ViewPager
            container.removeView((View) view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflate item layout from XML
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewGroup layout = null;

            switch (position) {
                case 0:
                    layout = (ViewGroup) inflater.inflate(R.layout.activity_onboarding_step1, container, false);
                    break;

                case 1:
                    layout = (ViewGroup) inflater.inflate(R.layout.activity_onboarding_step2, container, false);
                    break;

                case 2:
                    layout = (ViewGroup) inflater.inflate(R.layout.activity_onboarding_step3, container, false);


                    Button buttonFingerprint = layout.findViewById(R.id.buttonFingerprint);
                    if (fingerprintAvailable) {
                        // throttleFirst passes the first click and drops the rest for 5000 ms;
                        // taps at 0 s, 2 s and 6 s run the handler at 0 s and 6 s.
                        RxView.clicks(buttonFingerprint).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(x -> onFingerprintSelected());
                    } else {
                        buttonFingerprint.setVisibility(View.GONE);
                    }

                    Button buttonPasscode = layout.findViewById(R.id.buttonPasscode);
                    RxView.clicks(buttonPasscode).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(x -> onPasscodeSelected());

                    if (!fingerprintAvailable) {
                        // With fingerprint hidden, the passcode button takes the fingerprint
                        // button's background and text colors so the sole option keeps that look.
                        buttonPasscode.setBackground(buttonFingerprint.getBackground());
                        buttonPasscode.setTextColor(buttonFingerprint.getTextColors());
                    }

                    TextView textView = layout.findViewById(R.id.textViewTermsAndPrivacy);
                    CharSequence text;

                    if (fingerprintAvailable) {
                        text = Html.fromHtml(getString(R.string.by_continuing_civic_terms_and_privacy_policy));
                    } else {
                        text = Html.fromHtml(getString(R.string.by_locking_with_passcode_terms_and_privacy_policy));
                    }

                    SpannableStringBuilder spannedString = new SpannableStringBuilder(text);
                    // Html.fromHtml turns each anchor into a URLSpan; these are swapped for in-app
                    // LegalLinkSpans before the text is shown.
                    URLSpan[] URLs = spannedString.getSpans(0, text.length(), URLSpan.class);

                    replaceUrlSpans(spannedString, URLs);
                    textView.setText(spannedString);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    TextUtil.replaceUrlSpans((Spannable) textView.getText());

                    break;
            }

            // Adding the view here pairs with removeView in destroyItem; isViewFromObject relies
            // on the returned object being this same view.
            container.addView(layout);

            return layout;
        }

        @Override
        public int getCount() {
            // Return the number of views available.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Return true if the current view is the same as the object returned
            // in instantiateItem().
            return view == object;
        }
    }

    /**
     * Replaces each URLSpan with a LegalLinkSpan over the same range and flags; the span's array
     * position becomes its link index, so the first returned opens Terms, the second the Privacy
     * Policy, and any further link does nothing.
     */
    private void replaceUrlSpans(SpannableStringBuilder spannedString, URLSpan[] uRLs) {
        for (int i = 0; i < uRLs.length; i++) {
            URLSpan span = uRLs[i];

            // Range and flags are read before removeSpan, after which the builder no longer knows
            // them.
            int start = spannedString.getSpanStart(span);
            int end = spannedString.getSpanEnd(span);

            int flags = spannedString.getSpanFlags(span);

            spannedString.setSpan(new LegalLinkSpan(this, i), start, end, flags);
            spannedString.removeSpan(span);
        }
    }
}
