/*
 * Callbacks that the dashboard presenter drives; showVerifications may run many times, once per
 * load, and each list replaces the one shown before.
 */
package com.valvatia.sip.ui.dashboard;

import com.valvatia.sip.common.base.BaseView;
import com.valvatia.sip.data.model.SystemStatus;
import com.valvatia.sip.data.model.Verification;

import java.util.List;

/**
 * What the dashboard presenter shows: the user's verifications, newest state first as the hub
 * keeps them.
 */
interface DashboardView extends BaseView {
    void showVerifications(List<Verification> verifications);

    /**
     * The message comes from a failed load's throwable, so it may be null.
     */
    void showError(String message);

    /** Opens the scope request that a launch stored (another app's request or a link). */
    void openScopeRequest();

    /** Tells the user that this version is no longer supported and offers the store. */
    void showUpdateRequired();

    /** Shows the updated terms with the configuration's legal links, to accept its consent version. */
    void showUpdatedTerms(SystemStatus config);

    /** Offers the QR scanner. */
    void showQrCodeDialog();
}
