/*
 * Drives the phone-number verification screen. isValidNumber checks the country code and number
 * with libphonenumber. submitNumber and resendCode request a code from the repository. verifyCode
 * submits the code the user entered, and all results go back to the attached view. attachView and
 * detachView bound the life of the Rx subscriptions, so every network call must happen between
 * them. Bus events carrying a VerificationCode are shown as code-request errors until verification
 * has started.
 */
package com.valvatia.sip.ui.phonenumber;

import android.app.Activity;
import android.content.Intent;

import com.google.i18n.phonenumbers.NumberParseException;

import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.event.VerificationCode;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.connection.ConnectionException;
import com.valvatia.sip.res.R;
import com.valvatia.sip.util.GsonUtil;
import com.valvatia.sip.util.SupportEmailIntents;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

@PerComponentScope
public class VerifyPhoneNumberPresenter extends BasePresenter<VerifyPhoneNumberView> {
    private final CivicRepository accountRepository;
    private final EventBus eventBus;
    /**
     * Set when a code is submitted and cleared only when that attempt fails, so bus errors are
     * suppressed while a verification is in flight or after it succeeds.
     */
    private boolean verifying = false;
    private Subscription eventSubscription;
    /**
     * The last number the server accepted a code request for; resendCode reuses it.
     */
    private PhoneNumber pendingNumber;
    /**
     * Recreated on each attach, because a CompositeSubscription that has been unsubscribed
     * immediately unsubscribes anything added to it later.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    @Inject
    public VerifyPhoneNumberPresenter(CivicRepository accountRepository, EventBus eventBus) {
        this.accountRepository = accountRepository;
        this.eventBus = eventBus;
    }

    /**
     * Returns false and reports the reason to the view at the first failed check: a non-numeric
     * country code, a code with no regions, text that will not parse, or a number valid in none of
     * the code's regions.
     */
    public boolean isValidNumber(PhoneNumber phoneNumber) {
        int countryCode;

        try {
            countryCode = Integer.parseInt(phoneNumber.countryCode());
        } catch (NumberFormatException e) {
            getView().showNumberError("Invalid country code.");
            return false;
        }

        // Get all regions which match this country code.
        List<String> supportedRegions = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getRegionCodesForCountryCode(countryCode);
        // libphonenumber returns an empty list for calling codes it does not assign, which is how
        // an unknown numeric code is caught.
        if (supportedRegions.size() == 0) {
            getView().showNumberError("Invalid country code.");
            return false;
        }

        com.google.i18n.phonenumbers.Phonenumber.PhoneNumber number;
        try {
            // With a null default region, libphonenumber accepts only international-form text with
            // a leading plus; anything else throws and is reported as an invalid number.
            number = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(phoneNumber.toString(), null);
        } catch (NumberParseException e) {
            getView().showInvalidNumberError("Invalid phone number.");
            return false;
        }

        // Check if the phone number is valid for at least one of the country regions.
        boolean matchFound = false;
        // A calling code can map to several regions; for example, code 1 covers the US, Canada and
        // others, and the number passes if it is valid for any one of them.
        for (String region : supportedRegions) {

            if (com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().isValidNumberForRegion(number, region)){
                matchFound = true;
                break;
            }
        }

        if (!matchFound) {
            getView().showInvalidNumberError("Invalid phone number.");
            return false;
        }

        return true;
    }

    public void clearPendingNumber() {
        pendingNumber = null;
    }

    public void showPendingNumber() {
        if (pendingNumber != null) {
            getView().showNumberConfirmation(pendingNumber);
        }
    }

    public void resendCode() {
        // pendingNumber is used as it stands; on success the view returns to code entry rather
        // than confirmation.
        sendVerificationCode(pendingNumber, () -> getView().showCodeEntry());
    }

    @Override
    public void attachView(VerifyPhoneNumberView view) {
        super.attachView(view);

        subscriptions = new rx.subscriptions.CompositeSubscription();
        // VerificationCode events from the bus carry error text, which reportSendError forwards
        // unless verification has begun.
        eventSubscription = eventBus.ofType(VerificationCode.class)
                .subscribe(code -> {
                    reportSendError(code.getCode());
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Both the request subscriptions and the bus subscription are dropped, so no callback
        // reaches the view after detach.
        subscriptions.unsubscribe();
        eventSubscription.unsubscribe();
    }

    private void sendVerificationCode(PhoneNumber number, Runnable success) {
        // The request runs on the io scheduler and its callbacks arrive on the main thread, so the
        // view can be updated directly from them.
        subscriptions.add(accountRepository.requestPhoneVerification(number)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(() -> {
                    // Store the pending number in our local instance
                    pendingNumber = number;
                    // pendingNumber is stored before the callback runs, so a later resendCode
                    // targets the number the server just accepted.
                    success.run();
                }, throwable -> {
                    if (throwable instanceof HttpException) {
                        timber.log.Timber.e(throwable);
                        // The error body is read as JSON: a verification-clash error-id shows the
                        // clash dialog, and any other body falls through to the message handling
                        // below.
                        ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                        try {
                            com.google.gson.JsonObject json = GsonUtil.parseJsonElement(errorBody.string());
                            if (json.has("error-id") && "verification-clash".equals(json.get("error-id").getAsString())) {
                                getView().showPhoneNumberClash(number);
                                return;
                            }

                            // Any other HTTP error shows the server's message field, or a generic message if it has none.
                            if (json.has("message") && !json.get("message").isJsonNull()) {
                                getView().showErrorMessage(json.get("message").getAsString());
                            } else {
                                getView().showErrorMessage("Error sending code. Please try again.");
                            }
                        } catch (IOException e) {
                            // A body that cannot be read is only logged, and the view gets no
                            // message.
                            timber.log.Timber.e(throwable);
                        }
                    } else if (throwable instanceof ConnectionException) {
                        // No-connection failures get both the dialog and the view's no-internet
                        // state.
                        getView().showMessageDialog(R.string.dialog_no_internet_generic, false);
                        getView().showNoInternet();
                    } else {
                        getView().showErrorMessage("Error sending code. Please try again.");
                    }
                    // Every failure path that does not return early ends in this log call.
                    timber.log.Timber.e(throwable);
                }));
    }

    public void verifyCode(PhoneNumber number, String key) {
        // Set before the request starts, so bus errors that arrive during the request are already
        // suppressed.
        verifying = true;
        subscriptions.add(accountRepository.verifyPhoneCode(key)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(() -> getView().onCodeVerified(), throwable -> {
                    if (throwable instanceof ConnectionException) {
                        getView().showMessageDialog(R.string.dialog_no_internet_generic, false);
                        getView().showNoInternet();
                    } else {
                        getView().showVerificationError();
                    }
                    verifying = false;
                }));
    }

    /**
     * No validation happens here; on success the view is asked to confirm the number the server
     * accepted.
     */
    public void submitNumber(PhoneNumber phoneNumber) {
        // Send the request to send the verification code to the backend
        sendVerificationCode(phoneNumber, () -> {
            getView().showNumberConfirmation(phoneNumber);
        });
    }

    public void showGenericDialog(String dialogMessage, boolean hideTitle, String title) {
        // The view must also be an Activity, or this cast throws ClassCastException.
        Intent intent = SupportEmailIntents.createSupportEmailIntent(((Activity) getView()), accountRepository, dialogMessage, hideTitle, null, title);
        getView().openIntent(intent);
    }

    private void reportSendError(String errorMessage) {
        // Ignored once code verification has started
        if (verifying) {
            return;
        }

        // Only reached while no code verification has started, or after a failed one has reset the
        // flag.
        getView().showCodeRequestError(errorMessage);
    }
}
