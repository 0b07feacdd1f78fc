/*
 * Builds a titleless AppCompatDialog from a fixed layout whose title, message and two buttons the
 * Builder styles. The Builder only stores values; create inflates the layout, applies each value
 * that was set and leaves the layout's own look for the rest. Null text hides its view, so a
 * dialog without a message or a negative button shows no empty space. Each ButtonStyle adds a
 * click handler that calls its listener, if there is one, and then dismisses.
 */
package com.valvatia.sip.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valvatia.sip.app.R;

/**
 * A dialog with a title, a message and up to two buttons, each styled by its Builder. Like an
 * AlertDialog, a button click calls its listener with the button's constant and then dismisses.
 */
public class StyledDialog extends AppCompatDialog {

    /**
     * Package-private: dialogs are made through Builder.create.
     */
    StyledDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        /**
         * The default INHERIT keeps the alignment the layout or its parent gives.
         */
        private int titleTextAlignment = View.TEXT_ALIGNMENT_INHERIT;
        /**
         * Boxed so that null means no color was set and the layout's color stays.
         */
        private Integer titleColor;
        /**
         * Zero, the default, keeps the layout's size; only positive values are applied, in pixels.
         */
        private float titleTextSize;
        private Integer messageColor;
        private float messageTextSize;
        /**
         * Extra space between message lines, in pixels; zero keeps normal spacing.
         */
        private float messageLineSpacingExtra;
        /**
         * One style holder per button, reused by every create call on this Builder.
         */
        private final ButtonStyle positive = new ButtonStyle();
        private final ButtonStyle negative = new ButtonStyle();
        /**
         * True by default, so the back key cancels the dialog unless turned off.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int titleId) {
            // Resolved to text at once, so the Context must be able to read the resource at this
            // call.
            this.title = context.getString(titleId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            return setMessage(context.getString(messageId));
        }

        /** One of View's TEXT_ALIGNMENT_ constants. */
        public Builder setTitleTextAlignment(int alignment) {
            this.titleTextAlignment = alignment;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        /** In pixels, as Resources.getDimension gives it. */
        public Builder setTitleTextSize(float size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setMessageTextSize(float size) {
            this.messageTextSize = size;
            return this;
        }

        public Builder setMessageLineSpacingExtra(float extra) {
            this.messageLineSpacingExtra = extra;
            return this;
        }

        public Builder setPositiveButton(@StringRes int labelId, DialogInterface.OnClickListener listener) {
            // Setting a label is what makes the button appear; without one the button stays
            // hidden.
            positive.label = context.getString(labelId);
            positive.listener = listener;
            return this;
        }

        public Builder setPositiveButtonTextSize(float size) {
            positive.textSize = size;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            positive.color = color;
            return this;
        }

        /** A Typeface style: NORMAL, BOLD, ITALIC or BOLD_ITALIC. */
        public Builder setPositiveButtonTypefaceStyle(int style) {
            positive.typefaceStyle = style;
            return this;
        }

        public Builder setNegativeButton(@StringRes int labelId, DialogInterface.OnClickListener listener) {
            negative.label = context.getString(labelId);
            negative.listener = listener;
            return this;
        }

        public Builder setNegativeButtonTextSize(float size) {
            negative.textSize = size;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            negative.color = color;
            return this;
        }

        public Builder setNegativeButtonTypefaceStyle(int style) {
            negative.typefaceStyle = style;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Builds the dialog; as with AlertDialog.Builder, the caller shows it. */
        public StyledDialog create() {
            StyledDialog dialog = new StyledDialog(context);
            // Must come before setContentView, since a window feature can't be requested once
            // content is set.
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_styled);
            dialog.setCancelable(cancelable);

            TextView titleView = dialog.findViewById(R.id.textViewTitle);
            showText(titleView, title);
            titleView.setTextAlignment(titleTextAlignment);
            if (titleColor != null) titleView.setTextColor(titleColor);
            // Set in pixels because the stored size is taken as a pixel dimension.
            if (titleTextSize > 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

            TextView messageView = dialog.findViewById(R.id.textViewMessage);
            showText(messageView, message);
            if (messageColor != null) messageView.setTextColor(messageColor);
            if (messageTextSize > 0) messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
            // A multiplier of 1 leaves the line height as it is and adds only the extra.
            messageView.setLineSpacing(messageLineSpacingExtra, 1f);

            // The listener's which argument is BUTTON_POSITIVE or BUTTON_NEGATIVE, telling the two
            // buttons apart.
            positive.apply(dialog, dialog.findViewById(R.id.buttonPositive), DialogInterface.BUTTON_POSITIVE);
            negative.apply(dialog, dialog.findViewById(R.id.buttonNegative), DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * Shared with ButtonStyle, so a button without a label hides the same way an empty title
         * does.
         */
        private static void showText(TextView view, CharSequence text) {
            view.setText(text);
            view.setVisibility(text != null ? View.VISIBLE : View.GONE);
        }
    }

    private static class ButtonStyle {
        CharSequence label;
        DialogInterface.OnClickListener listener;
        float textSize;
        Integer color;
        /**
         * Boxed so that an unset style leaves the button's typeface untouched.
         */
        Integer typefaceStyle;

        void apply(StyledDialog dialog, Button button, int which) {
            Builder.showText(button, label);
            if (textSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (color != null) button.setTextColor(color);
            // Builds on the current typeface, so the font family stays and only the style changes.
            if (typefaceStyle != null) button.setTypeface(Typeface.create(button.getTypeface(), typefaceStyle));
            button.setOnClickListener(view -> {
                // The listener field is read at click time, so a later set call on the same
                // Builder changes it for dialogs already created.
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                // Dismiss always follows, even when no listener was set.
                dialog.dismiss();
            });
        }
    }
}
