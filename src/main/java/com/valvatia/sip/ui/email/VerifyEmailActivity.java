/*
 * Runs a two-page email verification flow: page 0 takes an email address, page 1 takes a code of
 * at least five characters. The one action button submits whichever page is shown, and submissions
 * go to the presenter on an io thread. The presenter answers through the view callbacks:
 * showCodeSent moves to page 1, showSendError shakes the pin field, showProgress logs and closes
 * the screen. Back on the code page clears the pending email and returns to page 0 instead of
 * leaving.
 */
package com.valvatia.sip.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatia.sip.config.R;
import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.ui.widget.LoadingButton;
import com.valvatia.sip.ui.widget.PinView;
import com.valvatia.sip.util.Analytics;
import com.valvatia.sip.util.Dialogs;
import com.valvatia.sip.util.NonSwipeableViewPager;

import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Observable;

public class VerifyEmailActivity extends InjectableActivity implements VerifyEmailView {

	@Inject
	VerifyEmailPresenter presenter;

	@BindView(R.id.editEmail)
	EditText mEditEmail;
	@BindView(R.id.btn_loading)
	LoadingButton mLoadingButton;

	@BindView(R.id.textViewEmail)
	TextView mTextViewEmail;
	@BindView(R.id.viewPagerVertical)
	NonSwipeableViewPager viewPager;
	@BindView(R.id.resendCode)
	TextView mResendCode;
	@BindView(R.id.changeEmail)
	TextView mChangeEmail;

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

	private int savedPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection comes before setContentView and ButterKnife.bind after it, since the bound ids
		// must already be in the inflated layout.
		getActivityComponent().inject(this);
		setContentView(R.layout.activity_verify_email);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		// The requester name comes from the SCOPE_REQUEST_REQUESTER extra; when it is absent,
		// showRequester hides that line.
		final String requester = getIntent().getStringExtra("SCOPE_REQUEST_REQUESTER");
		showRequester(requester);

		// setup vertical paging
		ViewPagerAdapter adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));


		mPinView.setWatcher(new PinWatcher(this));


		// The view is attached only after all widgets are bound and wired, so presenter callbacks
		// find them set.
		presenter.attachView(this);
		getSupportActionBar().setTitle("Email");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@OnClick(R.id.btn_loading)
	void onDoneClicked() {
		// PAGE_EMAIL and PAGE_VERIFICATION_CODE match adapter positions 0 and 1, and the adapter
		// count is 2, so no other page exists.
		int currentPage = viewPager.getCurrentItem();

		if (currentPage == PAGE_EMAIL) {
			Analytics.logEvent(getString(R.string.btn_verify_email_send));
			submitEmail();
		} else if (currentPage == PAGE_VERIFICATION_CODE) {
			submitPin();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// resendCode runs on every resume, including the first one right after onCreate.
		presenter.resendCode();
	}

	@Override
	protected void onPause() {
		super.onPause();
		savedPage = viewPager.getCurrentItem();
	}


	@OnClick(R.id.resendCode)
	public void onResendCodeClicked() {
		// The link is disabled, then re-enabled 3000 ms later through a Handler on the main
		// thread, so it accepts at most one tap per three seconds.
		mResendCode.setClickable(false);
		final String email = mEditEmail.getText().toString();
		// submitPendingEmail runs on an io thread; the Boolean only satisfies fromCallable, and
		// subscribe() ignores it.
		Observable.fromCallable((Callable<Boolean>) () -> {
			presenter.submitPendingEmail();
			return true;
		}).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mResendCode.setClickable(true);
			}
		}, 3000);
	}

	@OnClick(R.id.changeEmail)
	public void onChangeEmailClicked() {
		onBackPressed();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// On the code page, back clears the pin, its error and the presenter's pending email
		// before paging to the email page; on the email page the activity finishes.
		final int currentPage = viewPager.getCurrentItem();
		if (currentPage == PAGE_VERIFICATION_CODE) {
			mPinView.clear();
			presenter.clearPendingEmail();
			hidePinError();
			viewPager.setCurrentItem(PAGE_EMAIL);
		} else {
			finish();
		}
	}

	@Override
	public String getScreenName() {
		return getString(R.string.screen_verify_email);
	}

	/*
	 * Presenter View callbacks
	 */
	@Override
	public void showSendError() {
		// The button returns to idle so the user can retry, and the wrong-code text shows with a
		// shake.
		mLoadingButton.setButtonStateIdle();
		showPinError(getString(R.string.pin_error_match));
	}

	@Override
	public void showProgress() {
		Analytics.logSimpleEvent(getString(R.string.event_email_verified));
		// The screen closes 2000 ms after the verified event is logged.
		new Handler().postDelayed(this::finish, 2000);
	}

	@Override
	public void navigateToNextScreen() {
		Toast.makeText(this, "A new code was sent.", Toast.LENGTH_LONG).show();
		mPinView.clear();
	}

	@Override
	public void showNoInternet() {
		mLoadingButton.setButtonStateIdle();
	}

	@Override
	public void showErrorMessage(String message) {
		// Presenter work started here runs on io threads, so this hops to the UI thread before
		// touching the button or showing a toast.
		runOnUiThread(() -> {
			mLoadingButton.setButtonStateIdle();
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		});
	}

	@Override
	public void launchIntent(Intent intent) {
		startActivity(intent);
	}

	void submitPin() {
		final String pin = mPinView.getText();

		// E.g. "1234" has length 4 and shows the length error; "12345" moves on with the button in
		// its loading state.
		if (pin.length() < 5) {
			showPinError(getString(R.string.pin_error_length));
		} else {
			mLoadingButton.setButtonStateLoading();

			Observable.fromCallable((Callable<Boolean>) () -> {
				// submitEmail already wrote the lowercased address back into this field, so that
				// text is what goes out with the code.
				presenter.verifyCode(mEditEmail.getText().toString(), pin);
				return true;
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe();
		}
	}

	private class ViewPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int resId = 0;
			switch (position) {
				case 0:
					resId = R.id.layoutEmail;
					break;
				case 1:
					resId = R.id.layoutVerificationCode;
					break;
			}

			return findViewById(resId);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
	}

	private void showRequester(String requester) {
		if (requester != null) {
			final String requesterText = "(This will be shared with " + requester + ")";
			mTextViewRequester.setText(requesterText);
		} else {
			mTextViewRequester.setVisibility(View.GONE);
		}
	}

	private void showPinError(String message) {
		mTextPinErrorMessage.setVisibility(View.VISIBLE);
		mTextPinErrorMessage.setText(message);
		mPinView.shake();
	}

	final void hidePinError() {
		mTextPinErrorMessage.setVisibility(View.GONE);
	}

	void submitEmail() {
		// The address is lowercased with the default locale and written back into the field, so
		// the user sees what will be sent.
		String email = mEditEmail.getText().toString().toLowerCase(Locale.getDefault());
		mEditEmail.setText(email);

		// The length check rejects empty and one-character input before the pattern match; on
		// failure the field shows an error and nothing is sent.
		if (email.length() > 1 && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			mLoadingButton.setButtonStateLoading();

			Observable.fromCallable((Callable<Boolean>) () -> {
				presenter.submitEmail(email);
				return true;
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe();

		} else {
			mEditEmail.setError("Please enter a valid email address.");
		}
	}

	@Override
	public void showCodeSent(String email) {
		// Shows the address the code went to, then pages to code entry.
		mTextViewEmail.setText(email);

		// move to the next page
		viewPager.setCurrentItem(PAGE_VERIFICATION_CODE);
	}

	@Override
	public void showEmailTaken(final String email) {
		// The button is reset before the dialog, which back or an outside touch cannot dismiss.
		// Its positive button opens a second dialog whose two buttons both call launchNextScreen
		// with the email, passing true or false.
		mLoadingButton.setButtonStateIdle();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Identities are unique, therefore identity details can only be associated with one Acme ID. If you think this is an error or if you need to recreate your Acme ID, please contact support.")
				.setTitle("This email is already associated with an existing Acme ID")
				.setPositiveButton("Contact Support", (dialog, which) -> {
					// contact us path
					android.app.Dialog alertDialog = Dialogs.createAlertDialog(this,
						getString(R.string.dialog_contact_support_include_info_title),
						getString(R.string.dialog_contact_support_include_info_message),
						getString(R.string.dialog_contact_support_include_info_positive),
						(dialog1, which1) -> presenter.launchNextScreen("Contact from email verification", true, email, null),
						getString(R.string.dialog_contact_support_include_info_negative),
						(dialog1, which1) -> presenter.launchNextScreen("Contact from email verification", false, email, null)
					);
					alertDialog.show();
				})
				.setNegativeButton("Exit", null)
				.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Page indexes that match the adapter positions and the page listener's cases.
	 */
	private static final int PAGE_EMAIL = 0;
	private static final int PAGE_VERIFICATION_CODE = 1;

}
