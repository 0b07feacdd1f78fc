/*
 * Lists what the review presenter calls on its screen. The confirm button works as a small state
 * machine: enableNoConfirm or enableYesConfirm hands over the callback a tap should run,
 * resetConfirmButton switches it off, and setConfirmLoading and setConfirmIdle bracket a pending
 * answer.
 */
package com.valvatia.sip.ui.data.dataReview;

import android.graphics.Bitmap;

import com.valvatia.sip.common.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DataReviewView extends BaseView {

    void addField(@NotNull String key, @NotNull String display, @NotNull String value);

    void addImage(@NotNull Bitmap image);

    void addActionButtons();

    void navigateToVerification(@NotNull String verificationId);

    void enableNoConfirm(@NotNull Function0<Unit> callback);

    void enableYesConfirm(@NotNull Function0<Unit> callback);

    void resetConfirmButton();

    void finishWithResult();

    void setConfirmLoading();

    void setConfirmIdle();

    void lockFields();

    void showVerifying();

    void closeScreen();

    /**
     * Nullable because the message comes from a throwable, which may have none.
     */
    void showError(@Nullable String message);
}
