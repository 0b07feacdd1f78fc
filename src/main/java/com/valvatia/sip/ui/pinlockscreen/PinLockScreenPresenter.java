package com.valvatia.sip.ui.pinlockscreen;

import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.repository.CivicRepository;

import java.util.Date;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;

@PerComponentScope
public class PinLockScreenPresenter extends BasePresenter<PinLockScreenView> {
    /**
     * Also the value retries reset to after a correct PIN or an expired lockout, and the default
     * when reading the count.
     */
    private static final int allowedRetries = 2; // Attempts allowed before a lockout
    /**
     * 1000 * 60 * 60 = 3,600,000 ms, which fits in an int.
     */
    private static final int lockoutDurationMillis = 1000 * 60 * 60; // 1 hour
    private final CivicRepository accountRepository;

    @Inject
    PinLockScreenPresenter(CivicRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    private void handleWrongPin() {
        // Get the number of remaining attempts
        int retryAttempts = accountRepository.getPinRetries(allowedRetries);
        // The shown count is the value before the decrement: a fresh count of 2 shows 2, then 1,
        // and the third wrong PIN starts a lockout.
        if (retryAttempts > 0) {
            // Show the number of attempts to the user and decrement the counter
            getView().showWrongPin(retryAttempts);
            accountRepository.setPinRetries(retryAttempts - 1);
        } else {
            // Launch a new lockout period
            long lockoutEnd = new Date().getTime() + lockoutDurationMillis;
            // The end is stored as wall-clock milliseconds so a lockout outlives this screen;
            // resumeLockoutIfActive reads it back.
            accountRepository.setPinLockoutEnd(lockoutEnd);
            startLockout(lockoutDurationMillis);
        }
    }

    private void handleCorrectPin() {
        // Clear any previous state
        accountRepository.setPinRetries(allowedRetries);
        getView().finishUnlocked();
    }

    void resumeLockoutIfActive() {
        long end = accountRepository.getPinLockoutEnd();
        // -1 marks no lockout. An end that has already passed starts no timer, and the entry view
        // stays.
        if (end != -1) {
            // Check if the end date hasn't expired
            Date now = new Date();
            Date date = new Date(end);
            if (now.before(date)) {
                // The lockout is still valid
                long duration = date.getTime() - now.getTime();
                startLockout(duration);
            } else {
                // The lockout ended while away: reset our repository state
                accountRepository.setPinLockoutEnd(-1);
                accountRepository.setPinRetries(allowedRetries);
            }
        }
    }

    void onLockoutExpired() {
        // Reset our repository state
        accountRepository.setPinLockoutEnd(-1);
        accountRepository.setPinRetries(allowedRetries);

        // Start showing PIN entry
        getView().showPinLock();
    }

    @Override
    public void attachView(PinLockScreenView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * A true result unlocks and resets the retries; false counts toward the lockout.
     */
    void verifyPin(String pin) {
        // Check the entered pin
        Observable.fromCallable((Callable<Boolean>) () -> accountRepository.checkPin(pin))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(success -> {
                    if (success) {
                        handleCorrectPin();
                    } else {
                        handleWrongPin();
                    }
                });
    }

    private void startLockout(long millis) {
        getView().showLockoutTimer(millis);
    }
}
