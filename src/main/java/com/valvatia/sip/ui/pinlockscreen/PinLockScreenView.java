/*
 * Screen callbacks the PIN presenter drives: PIN entry, lockout countdown, unlock and wrong-PIN
 * feedback.
 */
package com.valvatia.sip.ui.pinlockscreen;

import com.valvatia.sip.common.base.BaseView;

interface PinLockScreenView extends BaseView {
    void showPinLock();

    void showLockoutTimer(long millis);

    void finishUnlocked();

    void showWrongPin(int attempts);
}
