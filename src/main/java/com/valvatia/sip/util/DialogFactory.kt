/*
 * Builds dialogs with the app's shared look. createDialogBuilder applies title, message and button
 * colors, sizes and bold typefaces from resources. createConfirmDialog adds a message and a single
 * OK button on top of that builder and returns the created dialog.
 */
package com.valvatia.sip.util

import android.content.Context
import android.graphics.Typeface
import android.support.v7.app.AppCompatDialog
import com.valvatia.sip.resources.R
import com.valvatia.sip.ui.widget.StyledDialog

class DialogFactory {
    companion object {
        /**
         * Returns the builder before create(), so callers can still add content and buttons.
         * Colors are read with Context.getColor, which requires API 23 or later.
         */
        fun createDialogBuilder(ctx: Context): StyledDialog.Builder {
            return StyledDialog.Builder(ctx)
                .setTitleTextAlignment(4)
                .setTitleColor(ctx.getColor(R.color.alert_dialog_title))
                .setTitleTextSize(ctx.resources.getDimension(R.dimen.alert_dialog_title))
                .setMessageColor(ctx.getColor(R.color.alert_dialog_message))
                .setMessageTextSize(ctx.resources.getDimension(R.dimen.alert_dialog_message))
                .setMessageLineSpacingExtra(ctx.resources.getDimension(R.dimen.alert_dialog_message_line_spacing_extra))
                .setPositiveButtonTextSize(ctx.resources.getDimension(R.dimen.alert_dialog_button_text))
                .setPositiveButtonColor(ctx.getColor(R.color.civic_primary))
                .setPositiveButtonTypefaceStyle(Typeface.BOLD)
                .setNegativeButtonTextSize(ctx.resources.getDimension(R.dimen.alert_dialog_button_text))
                .setNegativeButtonColor(ctx.getColor(R.color.cvc_red))
                .setNegativeButtonTypefaceStyle(Typeface.BOLD)
        }

        /**
         * onConfirm may be null and is handed to FunctionClickListener for the OK button.
         * cancelable defaults to true, so the dialog is cancelable unless false is passed.
         */
        fun createConfirmDialog(
            context: Context,
            message: String,
            onConfirm: (() -> Unit)?,
            cancelable: Boolean = true
        ): AppCompatDialog {
            return createDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(
                    R.string.dialog_action_ok,
                    FunctionClickListener(onConfirm)
                )
                .setCancelable(cancelable)
                .create()
        }
    }
}
