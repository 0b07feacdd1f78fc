/*
 * Adapts a Kotlin no-argument function to the loading view's completion callback. onCompleted
 * wraps this listener in an InvokeRunnable and runs it at once, on the calling thread.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.ui.widget.LoadingView;

import kotlin.jvm.functions.Function0;

/**
 * The loading view's completion listener that runs an action (the screen's afterAnimation).
 */
final class LoadingAnimationListener implements LoadingView.LoadingCompletedAnimationListener {
    final Function0<?> action;

    LoadingAnimationListener(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void onCompleted() {
        new InvokeRunnable(this).run();
    }
}
