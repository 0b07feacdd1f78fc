/*
 * Drives the e-mail verification screen through a repository: an address is submitted to get a
 * code, the code is checked, and a support e-mail can be opened. Every request goes through
 * subscribe, which runs it on an io thread, delivers its outcome on the main thread and keeps the
 * subscription in the composite that detachView cancels. The last address that got a code is
 * remembered as pendingEmail, so later resend and continue calls reuse it until clearPendingEmail
 * runs.
 */
package com.valvatia.sip.ui.email;

import android.app.Activity;
import android.content.Intent;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.config.R;
import com.valvatia.sip.connection.ConnectionException;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.util.GsonUtil;
import com.valvatia.sip.util.SupportEmailIntents;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Submits an e-mail address, resends and verifies the code, like the phone number presenter does
 * for a number. Its subscriptions exist only between attachView and detachView.
 */
@PerComponentScope
public class VerifyEmailPresenter extends BasePresenter<VerifyEmailView> {
    private final CivicRepository accountRepository;
    /**
     * Set only when a send succeeds. It is null before the first success and after
     * clearPendingEmail, and while it is null the methods that read it do nothing.
     */
    private String pendingEmail;
    private CompositeSubscription subscriptions;

    @Inject
    public VerifyEmailPresenter(CivicRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public void attachView(VerifyEmailView view) {
        super.attachView(view);
        // A new composite is made on each attach. subscriptions is null before the first attach,
        // so no request may start until then.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels every running request, so no success or failure callback reaches the detached
        // view.
        subscriptions.unsubscribe();
    }

    /**
     * Shows the code page again for the address a code was last sent to; nothing before then.
     */
    public void resendCode() {
        if (pendingEmail != null) {
            getView().showCodeSent(pendingEmail);
        }
    }

    /**
     * Sends a new code to the pending address.
     */
    public void submitPendingEmail() {
        if (pendingEmail != null) {
            // On success the view moves on instead of showing the code page, and pendingEmail is
            // set again to the same address.
            sendVerificationCode(pendingEmail, () -> getView().navigateToNextScreen());
        }
    }

    public void clearPendingEmail() {
        pendingEmail = null;
    }

    public void submitEmail(String email) {
        sendVerificationCode(email, () -> getView().showCodeSent(email));
    }

    public void verifyCode(String email, String code) {
        // Only the code goes to the repository. Success shows progress, a lost connection shows
        // the no-internet dialog and state, and any other failure shows the send error.
        subscribe(accountRepository.verifyEmailCode(code), () -> getView().showProgress(), throwable -> {
            if (throwable instanceof ConnectionException) {
                getView().showMessageDialog(R.string.dialog_no_internet_generic, false);
                getView().showNoInternet();
            } else {
                getView().showSendError();
            }
        });
    }

    /**
     * Opens a support e-mail, with the user's address and number when includeInfo is set.
     */
    public void launchNextScreen(String message, boolean includeInfo, String email, String phone) {
        Intent intent = SupportEmailIntents.createSupportEmailIntent((Activity) getView(), accountRepository, message, includeInfo, email, phone);
        getView().launchIntent(intent);
    }

    /**
     * On success the address becomes the pending one and success runs; each failure is mapped to
     * one view message.
     */
    private void sendVerificationCode(String email, Action0 success) {
        subscribe(accountRepository.requestEmailVerification(email), () -> {
            pendingEmail = email;
            success.call();
        }, throwable -> {
            // Every failure is logged before it is sorted by type.
            timber.log.Timber.e(throwable);
            if (throwable instanceof HttpException) {
                // An HTTP failure is read as a JSON body. For example, error-id verification-clash
                // leads to showEmailTaken, a body whose message is Bad address shows that text,
                // and a body with neither key shows the default text.
                ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                try {
                    com.google.gson.JsonObject json = GsonUtil.parseJsonElement(errorBody.string());
                    if (json.has("error-id") && "verification-clash".equals(json.get("error-id").getAsString())) {
                        getView().showEmailTaken(email);
                        return;
                    }
                    getView().showErrorMessage(json.has("message") ? json.get("message").getAsString() : "Error sending code. Please try again.");
                } catch (IOException e) {
                    getView().showErrorMessage("Error sending code. Please try again.");
                }
            } else if (throwable instanceof ConnectionException) {
                getView().showMessageDialog(R.string.dialog_no_internet_generic, false);
                getView().showNoInternet();
            } else {
                getView().showErrorMessage("Error sending code. Please try again.");
            }
        });
    }

    private void subscribe(Completable request, Action0 success, rx.functions.Action1<Throwable> failure) {
        // subscribeOn takes effect wherever it sits in the chain, so the request still runs on an
        // io thread while results arrive on the main thread.
        subscriptions.add(request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(success, failure));
    }
}
