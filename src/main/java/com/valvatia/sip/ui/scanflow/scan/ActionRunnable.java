/*
 * Wraps a Kotlin no-argument function as a Runnable, so it can be posted where only Runnables are
 * accepted.
 */
package com.valvatia.sip.ui.scanflow.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ActionRunnable implements Runnable {
    Function0<Unit> action;

    @Override
    public final void run() {
        action.invoke();
    }


    ActionRunnable(Function0<Unit> action) {
        this.action = action;
    }
}
