/*
 * Static helpers for converting screen units, showing and hiding the soft keyboard, choosing an
 * authentication screen, replacing the default sans-serif font and reading or setting the status
 * bar colour.
 */
package com.valvatia.sip.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.valvatia.sip.ui.fingerprintscanner.FingerprintScannerActivity;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity;

import java.lang.reflect.Field;

public final class UiUtils {

    /**
     * Uses 160 dpi as the baseline, so at 480 dpi 300 px becomes 100 dp. The system's display
     * metrics are used, not the activity's.
     */
    public static float pixelsToDp(float px) {
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    public static void hideKeyboard(Activity activity) {

        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // The decor view's window token is used, so the keyboard is hidden for the whole window
        // whichever view holds focus.
        View currentFocused = activity.getWindow().getDecorView();

        inputManager.hideSoftInputFromWindow(currentFocused.getWindowToken(), 0);
    }

    public static int dpToPx(final int dp) {
        // Rounds to the nearest pixel, so at density 2.625, 10 dp gives 26.25, which becomes 26.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void showKeyboard(Activity activity, View view) {

        // The keyboard is only requested when the view accepts focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * @param authMethodValue The key value
     * @return The intent, or null for an unknown key.
     */
    public static Intent getAuthenticationIntent(Context context, String authMethodValue)
    {
        if ( "PREF_KEY_AUTHENTICATION_METHOD_FINGERPRINT".equals(authMethodValue)) {
            return FingerprintScannerActivity.createIntent(context, true, true);
        } else if ( "PREF_KEY_AUTHENTICATION_METHOD_PIN".equals(authMethodValue) ) {
            return PinLockScreenActivity.createIntent(context, true, true);
        }

        return null;
    }

    public static void applyDefaultFont(final Context context) {

        applyFont(context, "SANS_SERIF", "SourceSansPro-Regular.ttf");
    }

    private static void applyFont(final Context context, final String staticTypefaceFieldName, final String fontAssetName) {
        // The font file must be in the app's assets.
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        setTypefaceField(staticTypefaceFieldName, regular);
    }

    /**
     * Overwrites the named static Typeface field by reflection, so text drawn with that default
     * typeface uses the asset font. If the field is absent or inaccessible, nothing changes and no
     * error is reported.
     */
    private static void setTypefaceField(final String staticTypefaceFieldName, final Typeface newTypeface) {

        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
    }

    @ColorInt
    public static int getStatusBarColor2(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }

    public static void setStatusBarColor2(Activity activity, @ColorInt int statusBarColor) {
        Window window = activity.getWindow();

        window.setStatusBarColor(statusBarColor);
    }
}
