/*
 * Lock-screen callbacks for an unlock, an unrecognized finger, a missing or unusable sensor, and a
 * framework error text.
 */
package com.valvatia.sip.ui.fingerprintscanner;

import com.valvatia.sip.common.base.BaseView;

/**
 * Screen operations driven by the fingerprint presenter.
 */
interface FingerprintScannerView extends BaseView {
    void finishUnlocked();

    void showNotRecognized();

    void showFingerprintUnavailable();

    void showError(CharSequence message);
}
