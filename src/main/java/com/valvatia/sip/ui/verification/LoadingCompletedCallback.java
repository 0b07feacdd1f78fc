/*
 * Adapts a Kotlin Function0 to the loading view's completion listener: when the completion
 * animation ends, the wrapped function runs and its result is checked to be non-null.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.ui.widget.LoadingView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class LoadingCompletedCallback implements LoadingView.LoadingCompletedAnimationListener {
    private final Function0 activity;

    LoadingCompletedCallback(Function0 callback) {
        this.activity = callback;
    }

    @Override
    public final void onCompleted() {
        Intrinsics.checkExpressionValueIsNotNull(this.activity.invoke(), "invoke(...)");
    }
}
