/*
 * Adapts a Kotlin no-argument function to a click listener, running it on each click and ignoring
 * the view passed in and any result.
 */
package com.valvatia.sip.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ViewClickForwarder implements View.OnClickListener {

    final Function0 action;

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }

    ViewClickForwarder(Function0 action) {
        this.action = action;
    }
}
