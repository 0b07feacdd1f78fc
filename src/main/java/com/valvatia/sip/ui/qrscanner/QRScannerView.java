/*
 * Marker view contract for the QR scanner screen that adds nothing to BaseView.
 */
package com.valvatia.sip.ui.qrscanner;

import com.valvatia.sip.common.base.BaseView;

public interface QRScannerView extends BaseView {
}
