/*
 * Static builders for the app's dialogs. None of them shows its dialog; the caller must call
 * show(). The simple ones wrap AlertDialog.Builder. The custom ones inflate a layout into a plain
 * Dialog, look up views by id, and fill in or hide buttons based on whether their labels are null.
 * Each custom dialog handles the back key itself, and some log Analytics events. The ResId
 * variants resolve string resources with context.getString and then delegate to the String
 * versions.
 */
package com.valvatia.sip.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.valvatia.sip.config.R;
import com.valvatia.sip.ui.widget.StyledDialog;

import timber.log.Timber;

public final class Dialogs {

    /**
     * Both ids must be valid string resources, because getString throws for an unknown id.
     */
    public static Dialog createTitleMessageDialogFromResIds(Context context, @StringRes int titleResId, @StringRes int msgResId) {
        return createTitleMessageDialog(context, context.getString(titleResId), context.getString(msgResId));
    }

    public static Dialog createTitleMessageDialog(Context context, String title, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNeutralButton(R.string.dialog_action_ok, null)
                .create();
        return dialog;
    }

    /**
     * Same shape as createTitleMessageDialog, but the title is always the dialog_error_title
     * string.
     */
    public static Dialog createErrorDialog(Context context, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_error_title))
                .setMessage(msg)
                .setNeutralButton(R.string.dialog_action_ok, null)
                .create();
        return dialog;
    }

    private static void openUrl(Context context, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no app can handle the link, so nothing starts and
            // no ActivityNotFoundException is thrown.
            if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(browserIntent);
            }
        } catch (Exception e) {
            // Any exception from building or starting the intent goes to Timber.e and is not
            // rethrown, so a bad link cannot crash the dialog.
            Timber.e(e);
        }
    }

    /**
     * The dialog is returned unshown and with ProgressDialog defaults; the caller decides when to
     * show and dismiss it.
     */
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        return dialog;
    }

    public static ProgressDialog createProgressDialogFromResId(Context context, @StringRes int msgResId) {
        return createProgressDialog(context, context.getString(msgResId));
    }

    /**
     * Despite its general name, this returns the error dialog, so the title is always
     * dialog_error_title.
     */
    public static Dialog createDialogFromResId(Context context, @StringRes int msgResId) {
        return createErrorDialog(context, context.getString(msgResId));
    }

    /**
     * Both strings go straight into setText. Back, a tap outside, or the positive button closes
     * the dialog; the neutral button gets no listener here.
     */
    public static Dialog createInfoDialog(Context context, @NonNull String title, @NonNull String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_generic_info);
        // setLayout must come after setContentView, which creates the window's views; it makes the
        // dialog full width with a height that fits its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView titleView = (TextView) dialog.findViewById(R.id.textViewTitle);
        TextView messageView = (TextView) dialog.findViewById(R.id.textViewMessage);
        Button positiveButton = (Button) dialog.findViewById(R.id.buttonPositive);
        Button neutralButton = (Button) dialog.findViewById(R.id.buttonNeutral);
        titleView.setText(title);
        messageView.setText(message);

        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            // Calls cancel on the first back event the listener receives, which is usually the
            // key-down, and returns true so the default back handling does not run as well.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.cancel();
                return true;
            } else {
                return false;
            }
        });

        return dialog;
    }

    /**
     * A null button label leaves that button out, and the label's listener is then ignored. A null
     * listener with a non-null label gives a button that only dismisses.
     */
    public static Dialog createAlertDialog(Context context,
                                           String title,
                                           String message,
                                           String positiveButton,
                                           DialogInterface.OnClickListener posClickListener,
                                           String negativeButton,
                                           DialogInterface.OnClickListener negClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title)
                .setMessage(message);

        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, posClickListener);
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, negClickListener);
        }

        AlertDialog dialog = builder.create();
        // The styling runs in the show listener because AlertDialog creates its buttons and
        // message views only when shown, so getButton and findViewById return null before that. It
        // runs again each time the same dialog is shown.
        dialog.setOnShowListener(di -> {
            if (positiveButton != null) {
                Button btn = ((AlertDialog) di).getButton(DialogInterface.BUTTON_POSITIVE);
                // The positive button gets civic_primary and the negative gets cvc_red, both at 14
                // sp. setTextSize(float) uses scaled pixels.
                btn.setTextColor(context.getResources().getColor(R.color.civic_primary, null));
                btn.setTextSize(14);
            }
            if (negativeButton != null) {
                Button btn = ((AlertDialog) di).getButton(DialogInterface.BUTTON_NEGATIVE);
                btn.setTextColor(context.getResources().getColor(R.color.cvc_red, null));
                btn.setTextSize(14);
            }

            // android.R.id.message is the platform's message TextView inside AlertDialog. The null
            // check keeps a theme without that view from crashing.
            TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setTextSize(16);
                messageView.setTypeface(ResourcesCompat.getFont(context, R.font.sourcesanspro_regular));
            }

            // alertTitle is looked up through R. If it is absent, the title keeps its
            // default size and weight.
            TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
            if (titleView != null) {
                titleView.setTextSize(20);
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            }
        });
        // Tapping outside does not close the dialog, but back still cancels it because the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns a builder instead of a dialog, so the caller adds text and buttons and then builds
     * it. Sizes come from getDimension, which returns pixels. The colors match createAlertDialog:
     * civic_primary for positive and cvc_red for negative.
     */
    public static StyledDialog.Builder createStyledAlertBuilder(Context context) {
        return new StyledDialog.Builder(context)
                .setTitleTextAlignment(4)
                .setTitleColor(context.getColor(R.color.alert_dialog_title))
                .setTitleTextSize(context.getResources().getDimension(R.dimen.alert_dialog_title))
                .setMessageColor(context.getColor(R.color.alert_dialog_message))
                .setMessageTextSize(context.getResources().getDimension(R.dimen.alert_dialog_message))
                .setMessageLineSpacingExtra(context.getResources().getDimension(R.dimen.alert_dialog_message_line_spacing_extra))
                .setPositiveButtonTextSize(context.getResources().getDimension(R.dimen.alert_dialog_button_text))
                .setPositiveButtonColor(context.getColor(R.color.civic_primary))
                .setPositiveButtonTypefaceStyle(Typeface.BOLD)
                .setNegativeButtonTextSize(context.getResources().getDimension(R.dimen.alert_dialog_button_text))
                .setNegativeButtonColor(context.getColor(R.color.cvc_red))
                .setNegativeButtonTypefaceStyle(Typeface.BOLD);

    }

    /**
     * Builds a dialog that cannot be cancelled by touch or by default back handling, with a logo
     * loaded from logoUrl by Glide. Each button closes the dialog before calling its View
     * listener. Showing the dialog and leaving it with back both log Analytics events.
     */
    public static Dialog createScopeRequestDialog(Context context,
                                                  SpannableStringBuilder title,
                                                  String message,
                                                  String messageInfo,
                                                  String logoUrl,
                                                  String positiveButton,
                                                  View.OnClickListener posClickListener,
                                                  String neutralButton,
                                                  View.OnClickListener neutralClickListener,
                                                  DialogInterface.OnDismissListener onDismissListener) {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_prompt_scope_request);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleView = (TextView) dialog.findViewById(R.id.textViewTitle);
        TextView messageView = (TextView) dialog.findViewById(R.id.textViewMessage);
        TextView messageInfoView = (TextView) dialog.findViewById(R.id.textViewMessageInfo);
        ImageView logoView = (ImageView) dialog.findViewById(R.id.imageViewLogo);
        Button positiveBtn = (Button) dialog.findViewById(R.id.buttonPositive);
        Button neutralBtn = (Button) dialog.findViewById(R.id.buttonNeutral);

        // Glide fetches the image in the background and fills logoView when it arrives, so the
        // dialog can appear before the logo does.
        Glide.with(context)
                .load(logoUrl)
                .into(logoView);

        if (positiveButton != null) {
            positiveBtn.setText(positiveButton);
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setOnClickListener(posClickListener);

            // Replaces the listener set on the line above. A click dismisses first and then
            // forwards to posClickListener, passing the button as the view; a null listener means
            // the button only dismisses.
            positiveBtn.setOnClickListener(view -> {
                dialog.dismiss();
                if (posClickListener != null) {
                    posClickListener.onClick(positiveBtn);
                }
            });

        } else {
            positiveBtn.setVisibility(View.GONE);
        }

        if (neutralButton != null) {
            neutralBtn.setText(neutralButton);
            neutralBtn.setVisibility(View.VISIBLE);
            neutralBtn.setOnClickListener(neutralClickListener);
            // Replaces the listener set just before it, so a neutral click dismisses first and
            // then forwards to neutralClickListener if it is non-null.
            neutralBtn.setOnClickListener(view -> {
                dialog.dismiss();
                if (neutralClickListener != null) {
                    neutralClickListener.onClick(neutralBtn);
                }
            });
        } else {
            neutralBtn.setVisibility(View.GONE);
        }

        // A null title or message becomes empty text, not the string "null".
        titleView.setText(title != null ? title : "");
        messageView.setText(message != null ? message : "");

        // messageInfo is shown only when non-null; an empty string still makes the view visible.
        if (messageInfo != null) {
            messageInfoView.setText(messageInfo);
            messageInfoView.setVisibility(View.VISIBLE);
        } else {
            messageInfoView.setVisibility(View.GONE);
        }

        // Runs on every show, so showing the same dialog twice logs the intro event twice.
        dialog.setOnShowListener(dialogInterface -> {
            Analytics.logOptionalEvent(context.getString(R.string.popup_scope_request_intro));
        });

        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Reacting only to ACTION_UP makes one back press cancel once and log the dismiss
                // event once. Returning true for the key-down as well stops the default back
                // handling from running.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    dialog.cancel();
                    Analytics.logEvent(context.getString(R.string.btn_popup_scope_request_intro_dismiss));
                }
                return true;
            } else {
                return false;
            }
        });

        // Cancelling also leads to dismissal, so onDismissListener runs after a back-press cancel
        // as well as after a button click.
        dialog.setOnDismissListener(onDismissListener);

        return dialog;
    }

    public static Dialog createStackedYesNoDialogFromResIds(Context context,
                                                            @StringRes int title,
                                                            @StringRes int message,
                                                            @StringRes int positiveButton,
                                                            DialogInterface.OnClickListener posClickListener,
                                                            @StringRes int neutralButton,
                                                            DialogInterface.OnClickListener neutralClickListener,
                                                            DialogInterface.OnDismissListener onDismissListener) {

        // Passing -1 as neutralButton means there is no neutral button: it becomes null, and the
        // String version hides that button. All other ids must be valid resources. For example,
        // neutralButton = -1 gives a dialog with only the positive button.
        return createStackedYesNoDialog(context, new SpannableStringBuilder(context.getString(title)),
                context.getString(message),
                context.getString(positiveButton),
                posClickListener,
                neutralButton == -1 ? null : context.getString(neutralButton),
                neutralClickListener,
                onDismissListener);
    }

    /**
     * The buttons do not dismiss the dialog. They call the DialogInterface listener with the
     * dialog and BUTTON_POSITIVE or BUTTON_NEUTRAL, and that listener decides whether to close it.
     * Each listener must be non-null whenever its label is non-null.
     */
    public static Dialog createStackedYesNoDialog(Context context,
                                                  SpannableStringBuilder title,
                                                  String message,
                                                  String positiveButton,
                                                  DialogInterface.OnClickListener posClickListener,
                                                  String neutralButton,
                                                  DialogInterface.OnClickListener neutralClickListener,
                                                  DialogInterface.OnDismissListener onDismissListener) {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_stacked_yes_no);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleView = (TextView) dialog.findViewById(R.id.textViewTitle);
        TextView messageView = (TextView) dialog.findViewById(R.id.textViewMessage);
        Button positiveBtn = (Button) dialog.findViewById(R.id.buttonPositive);
        Button neutralBtn = (Button) dialog.findViewById(R.id.buttonNeutral);

        if (positiveButton != null) {
            positiveBtn.setText(positiveButton);
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setOnClickListener(view -> {
                posClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            });
        } else {
            positiveBtn.setVisibility(View.GONE);
        }

        if (neutralButton != null) {
            neutralBtn.setText(neutralButton);
            neutralBtn.setVisibility(View.VISIBLE);
            neutralBtn.setOnClickListener(view -> {
                neutralClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            });
        } else {
            neutralBtn.setVisibility(View.GONE);
        }

        titleView.setText(title != null ? title : "");
        // TextUtils.isEmpty covers both null and "", so either one hides the message view and the
        // title sits alone.
        messageView.setText(!TextUtils.isEmpty(message) ? message : "");
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Calling cancel directly closes the dialog even though setCancelable(false)
                // blocks the built-in back handling, so back still closes it and onDismissListener
                // runs.
                dialog.cancel();
                return true;
            } else {
                return false;
            }
        });

        dialog.setOnDismissListener(onDismissListener);

        return dialog;
    }


    /**
     * Builds a full-screen, non-cancelable dialog whose links open URLs through openUrl. The
     * positive button only calls posClickListener and does not dismiss. negClickListener is
     * reached only through the back key, so it must be non-null, and closing on back is up to that
     * listener.
     */
    public static Dialog createTermsConditionsDialog(Context context,
                                                     SpannableStringBuilder title,
                                                     String message,
                                                     String positiveButton,
                                                     DialogInterface.OnClickListener posClickListener,
                                                     DialogInterface.OnClickListener negClickListener,
                                                     DialogInterface.OnDismissListener onDismissListener,
                                                     String privacyPolicyUrl,
                                                     String termsConditionsUrl) {

        // The full-screen theme together with MATCH_PARENT for both dimensions lets the dialog
        // cover the whole screen.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_updated_terms_conditions);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView titleView = (TextView) dialog.findViewById(R.id.textViewTitle);
        TextView messageView = (TextView) dialog.findViewById(R.id.textViewMessage);
        TextView privacyPolicyView = (TextView) dialog.findViewById(R.id.textViewPrivacyPolicy);
        TextView termsConditionsView = (TextView) dialog.findViewById(R.id.textViewTermsConditions);
        Button positiveBtn = (Button) dialog.findViewById(R.id.buttonPositive);

        if (positiveButton != null) {
            positiveBtn.setText(positiveButton);
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setOnClickListener(view -> {
                posClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            });
        } else {
            positiveBtn.setVisibility(View.GONE);
        }


        dialog.setOnDismissListener(onDismissListener);

        titleView.setText(title != null ? title : "");
        messageView.setText(!TextUtils.isEmpty(message) ? message : "");
        messageView.setVisibility(!TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE);

        // If a URL is null or no app can open it, openUrl logs the error or does nothing, and the
        // dialog stays open.
        privacyPolicyView.setOnClickListener(view -> {
            openUrl(context, privacyPolicyUrl);
        });

        termsConditionsView.setOnClickListener(view -> {
            openUrl(context, termsConditionsUrl);
        });

        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // On key-up, back calls negClickListener with the dialog and 1 as the which
                // argument and does not close the dialog itself. Returning true for every back
                // event keeps the default handling from running.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    negClickListener.onClick(dialog, 1);
                }
                return true;
            } else {
                return false;
            }
        });

        return dialog;
    }

    /**
     * Builds a fixed-layout dialog whose positive button closes it and then calls
     * posClickListener, which must be non-null. The neutral button and the back key only close it.
     */
    public static Dialog createQrCodeDialog(Context context, View.OnClickListener posClickListener) {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_prompt_qr_code);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView titleView = (TextView) dialog.findViewById(R.id.textViewTitle);
        ImageView logoView = (ImageView) dialog.findViewById(R.id.imageViewLogo);
        Button positiveBtn = (Button) dialog.findViewById(R.id.buttonPositive);
        Button neutralBtn = (Button) dialog.findViewById(R.id.buttonNeutral);

        positiveBtn.setOnClickListener(posClickListener);

        // Replaces the listener set on the line above, so a click dismisses first and then calls
        // posClickListener with the button as the view.
        positiveBtn.setOnClickListener(view -> {
            dialog.dismiss();
            posClickListener.onClick(positiveBtn);
        });

        neutralBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });


        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.cancel();
                return true;
            } else {
                return false;
            }
        });

        return dialog;
    }
}
