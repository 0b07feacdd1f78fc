/*
 * Adapts the function stored in a LoadingAnimationListener's action field to Runnable, invoking it
 * each time run is called.
 */
package com.valvatia.sip.ui.scoperequest;

final class InvokeRunnable implements Runnable {
    final LoadingAnimationListener action;

    @Override
    public final void run() {
        this.action.action.invoke();
    }

    InvokeRunnable(LoadingAnimationListener action) {
        super();
        this.action = action;
    }
}
