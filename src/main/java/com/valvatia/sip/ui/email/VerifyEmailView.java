/*
 * Screen side of e-mail verification: the presenter calls these methods to show the code page, a
 * taken address, errors, progress, the no-internet state and intents to launch.
 */
package com.valvatia.sip.ui.email;

import android.content.Intent;

import com.valvatia.sip.common.base.BaseView;

/**
 * Callbacks of the e-mail verification presenter to its screen.
 */
public interface VerifyEmailView extends BaseView {

    void showCodeSent(String email);

    /**
     * The server answered the submitted address with error-id verification-clash.
     */
    void showEmailTaken(String email);

    /**
     * The code was not accepted.
     */
    void showSendError();

    /**
     * The code was accepted.
     */
    void showProgress();

    /**
     * A new code went to the pending address.
     */
    void navigateToNextScreen();

    void showNoInternet();

    /**
     * Receives either the server's message text or the default send-error text.
     */
    void showErrorMessage(String message);

    void launchIntent(Intent intent);
}
