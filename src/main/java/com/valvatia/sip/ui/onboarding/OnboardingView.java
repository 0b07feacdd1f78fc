/*
 * Callbacks OnboardingPresenter drives: navigation to the dashboard or PIN creation, error and
 * retry dialogs, URL opening and hiding fingerprint.
 */
package com.valvatia.sip.ui.onboarding;

import com.valvatia.sip.common.base.BaseView;

public interface OnboardingView extends BaseView {
    void openDashboard();

    @Override
    void showMessage(int messageId, boolean copyToClipboard);

    void openCreatePin();

    void showErrorDialog(String message);

    void openUrl(String s);

    void disableFingerprintOption();

    void showNoInternetDialog();
}
