/*
 * Callbacks the phone-verification presenter uses to drive the screen: number confirmation and
 * clash, code entry and its errors, connectivity state, and launching an intent.
 */
package com.valvatia.sip.ui.phonenumber;

import android.content.Intent;

import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.common.base.BaseView;

public interface VerifyPhoneNumberView extends BaseView {

    void openIntent(Intent intent);

    void showNumberConfirmation(PhoneNumber phoneNumber);

    /**
     * Receives the number the presenter sent when the server answered with a verification-clash
     * error.
     */
    void showPhoneNumberClash(PhoneNumber existingNumber);

    void onCodeVerified();

    void showVerificationError();

    void showErrorMessage(String errorToShow);

    void showCodeEntry();

    void showCodeRequestError(String errorMessage);

    void showNumberError(String errorMessage);

    void showNoInternet();

    void showInvalidNumberError(String message);
}
