/*
 * Reduces TextWatcher to one callback: subclasses implement onTextUpdated, which runs after each
 * edit with the watched view and its whole current text. The other two callbacks are final no-ops.
 */
package com.valvatia.sip.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public abstract class TextViewWatcher implements TextWatcher {

    private final TextView textView;

    public TextViewWatcher(TextView textView)
    {
        this.textView = textView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Don't need to do anything here
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Don't need to do anything here
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The text is read from the stored view, not from the Editable passed in.
        String currentText = this.textView.getText().toString();
        onTextUpdated(this.textView, currentText);
    }

    public abstract void onTextUpdated(TextView view, String currentText);
}
