/*
 * No-argument Kotlin function that closes the review screen when invoked and returns Unit, so it
 * fits any () -> Unit callback.
 */
package com.valvatia.sip.ui.scanflow.review;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ErrorDismissCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    final ScanReviewActivity activity;

    public final void finishActivity() {
        this.activity.finish();
    }

    ErrorDismissCallback(ScanReviewActivity scanReviewActivity) {
        super(0);
        this.activity = scanReviewActivity;
    }

    @Override
    public final Unit invoke() {
        // invoke delegates to finishActivity, so calling either one has the same effect.
        finishActivity();
        return Unit.INSTANCE;
    }
}
