/*
 * Each apply method reads one color setting, either from an argument or from the shared
 * customization object, and writes it to a view as a background, a text color or a color filter.
 * Every method first checks for 0. Apart from applyBrandingLogo, each then calls
 * resolveColorSource to decide how a non-zero value is used: raw colors go straight to the view,
 * while resource ids are either handed to setBackgroundResource or first turned into an ARGB value
 * with ContextCompat.getColor. The fallback for 0 differs by method: the gradient drawable, a
 * default color resource, or no change at all for the two button methods.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

// Applies the customization colors to views.
// A customization value is either a resource id or a raw color; 0 selects the SDK default.

final class ThemeColorApplier {
    /**
     * These are the only two codes resolveColorSource returns, so each switch below covers both
     * outcomes.
     */
    interface ColorSource {
        int COLOR = 1;
        int RESOURCE = 2;
    }

    static void applyBackground(View view, int backgroundColor) {
        // Because 0 means default, fully transparent black (0x00000000) can never be chosen as a
        // raw color here or in any other method.
        if (backgroundColor == 0) {
            view.setBackgroundResource(R.drawable.zoom_gradient);
            return;
        }
        switch (resolveColorSource(view.getContext(), backgroundColor)) {
            case ColorSource.COLOR:
                view.setBackgroundColor(backgroundColor);
                break;
            case ColorSource.RESOURCE:
                // setBackgroundResource takes the id itself, so a custom value may name either a
                // drawable or a color resource.
                view.setBackgroundResource(backgroundColor);
                break;
        }
    }

    /**
     * The non-zero value goes to ContextCompat.getDrawable without the resource check the color
     * methods use, so it must name an existing drawable resource.
     */
    static void applyBrandingLogo(ImageView logoImage) {
        int logoResource = ZoomSDK.customization.brandingLogo;
        Context context = logoImage.getContext();
        if (logoResource == 0) {
            logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zoom_logo));
        } else {
            logoImage.setImageDrawable(ContextCompat.getDrawable(context, logoResource));
        }
    }

    /**
     * With 0 the button keeps whatever background it already has, unlike the text methods, which
     * restore a default.
     */
    static void applyButtonHighlightBackground(Button button) {
        int buttonHighlightBackground = ZoomSDK.customization.buttonBackgroundHighlightColor;
        if (buttonHighlightBackground != 0) {
            switch (resolveColorSource(button.getContext(), buttonHighlightBackground)) {
                case ColorSource.COLOR:
                    button.setBackgroundColor(buttonHighlightBackground);
                    break;
                case ColorSource.RESOURCE:
                    button.setBackgroundResource(buttonHighlightBackground);
                    break;
            }
        }
    }

    /**
     * With 0 nothing changes, so a highlight background set earlier stays on the button until this
     * setting is non-zero.
     */
    static void applyButtonNormalBackground(Button button) {
        int buttonNormalBackground = ZoomSDK.customization.buttonBackgroundNormalColor;
        if (buttonNormalBackground != 0) {
            switch (resolveColorSource(button.getContext(), buttonNormalBackground)) {
                case ColorSource.COLOR:
                    button.setBackgroundColor(buttonNormalBackground);
                    break;
                case ColorSource.RESOURCE:
                    button.setBackgroundResource(buttonNormalBackground);
                    break;
            }
        }
    }

    static void applyProgressForeground(TextView textView) {
        int progressForegroundColor = ZoomSDK.customization.progressForegroundColor;
        if (progressForegroundColor == 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.zoom_default_foreground_progress));
        } else {
            switch (resolveColorSource(textView.getContext(), progressForegroundColor)) {
                case ColorSource.COLOR:
                    textView.setTextColor(progressForegroundColor);
                    break;
                case ColorSource.RESOURCE:
                    // setTextColor expects an ARGB value, not an id, which is why the resource
                    // case is resolved through ContextCompat.getColor first.
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), progressForegroundColor));
                    break;
            }
        }
    }

    /**
     * Reads the main background setting from customization; otherwise it follows the same steps as
     * applyBackground.
     */
    static void applyMainBackground(View view) {
        int mainBackgroundColor = ZoomSDK.customization.mainBackgroundColor;
        if (mainBackgroundColor == 0) {
            view.setBackgroundResource(R.drawable.zoom_gradient);
            return;
        }
        switch (resolveColorSource(view.getContext(), mainBackgroundColor)) {
            case ColorSource.COLOR:
                view.setBackgroundColor(mainBackgroundColor);
                break;
            case ColorSource.RESOURCE:
                view.setBackgroundResource(mainBackgroundColor);
                break;
        }
    }

    /**
     * Shares its 0 default, zoom_default_foreground, with applyMainForegroundFilter, so text and
     * tinted drawables match when nothing is customized.
     */
    static void applyMainForeground(TextView textView) {
        Context context = textView.getContext();
        int mainForegroundColor = ZoomSDK.customization.mainForegroundColor;
        if (mainForegroundColor == 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.zoom_default_foreground));
            return;
        }
        switch (resolveColorSource(context, mainForegroundColor)) {
            case ColorSource.COLOR:
                textView.setTextColor(mainForegroundColor);
                break;
            case ColorSource.RESOURCE:
                textView.setTextColor(ContextCompat.getColor(context, mainForegroundColor));
                break;
        }
    }

    /**
     * Resolves the setting to a single ARGB value first and then tints once. SRC_IN keeps the
     * drawable's alpha and replaces its color, so shapes keep their outline but take the
     * foreground color.
     */
    static void applyMainForegroundFilter(Context context, Drawable drawable) {
        int mainForegroundColor = ZoomSDK.customization.mainForegroundColor;
        if (mainForegroundColor == 0) {
            mainForegroundColor = ContextCompat.getColor(context, R.color.zoom_default_foreground);
        } else {
            switch (resolveColorSource(context, mainForegroundColor)) {
                case ColorSource.RESOURCE:
                    mainForegroundColor = ContextCompat.getColor(context, mainForegroundColor);
                    break;
                case ColorSource.COLOR:
                    // Leave as is
                    break;
                default:
                    mainForegroundColor = 0;
                    break;
            }
        }
        drawable.setColorFilter(mainForegroundColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Works like applyBackground but returns the view's background after setting it, so callers
     * can keep changing that drawable. With 0 this is the gradient drawable.
     */
    static Drawable resolveBackground(View backgroundView, int backgroundColor) {
        if (backgroundColor == 0) {
            backgroundView.setBackgroundResource(R.drawable.zoom_gradient);
            return backgroundView.getBackground();
        }
        switch (resolveColorSource(backgroundView.getContext(), backgroundColor)) {
            case ColorSource.COLOR:
                backgroundView.setBackgroundColor(backgroundColor);
                return backgroundView.getBackground();
            case ColorSource.RESOURCE:
                backgroundView.setBackgroundResource(backgroundColor);
                return backgroundView.getBackground();
        }
        backgroundView.setBackgroundColor(0);
        return backgroundView.getBackground();
    }

    /**
     * With 0 the tint is the results foreground color, the same default applyResultForeground
     * uses, so framed images and result text match.
     */
    static void applyImageTint(ImageView imageView, int framedImageColor) {
        if (framedImageColor == 0) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.zoom_default_foreground_results), PorterDuff.Mode.SRC_IN);
        } else {
            switch (resolveColorSource(imageView.getContext(), framedImageColor)) {
                case ColorSource.COLOR:
                    imageView.setColorFilter(framedImageColor, PorterDuff.Mode.SRC_IN);
                    break;
                case ColorSource.RESOURCE:
                    imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), framedImageColor), PorterDuff.Mode.SRC_IN);
                    break;
            }
        }
    }

    /**
     * The value comes from the caller, not from customization, so each call site chooses which
     * setting to pass.
     */
    static void applyResultForeground(TextView textView, int resultForegroundColor) {
        if (resultForegroundColor == 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.zoom_default_foreground_results));
        } else {
            switch (resolveColorSource(textView.getContext(), resultForegroundColor)) {
                case ColorSource.COLOR:
                    textView.setTextColor(resultForegroundColor);
                    break;
                case ColorSource.RESOURCE:
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), resultForegroundColor));
                    break;
            }
        }
    }

    /**
     * The value named backgroundColor is applied as the text color. With 0 the unselected-tab
     * default is used.
     */
    static void applyTabUnselectedForeground(TextView textView, int backgroundColor) {
        Context context = textView.getContext();
        if (backgroundColor == 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.zoom_default_tab_unselected_foreground));
        } else {
            switch (resolveColorSource(context, backgroundColor)) {
                case ColorSource.COLOR:
                    textView.setTextColor(backgroundColor);
                    break;
                case ColorSource.RESOURCE:
                    textView.setTextColor(ContextCompat.getColor(context, backgroundColor));
                    break;
            }
        }
    }

    /**
     * Pairs with applyTabSelectedBackground, which reads its own setting and has its own default,
     * so a selected tab can be customized one part at a time.
     */
    static void applyTabSelectedForeground(TextView textView) {
        int tabSelectedForegroundColor = ZoomSDK.customization.tabSelectedForegroundColor;
        Context context = textView.getContext();
        if (tabSelectedForegroundColor == 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.zoom_default_tab_selected_foreground));
        } else {
            switch (resolveColorSource(context, tabSelectedForegroundColor)) {
                case ColorSource.COLOR:
                    textView.setTextColor(tabSelectedForegroundColor);
                    break;
                case ColorSource.RESOURCE:
                    textView.setTextColor(ContextCompat.getColor(context, tabSelectedForegroundColor));
                    break;
            }
        }
    }

    /**
     * The 0 default is set as a plain color, while a custom resource id goes through
     * setBackgroundResource and may be a drawable.
     */
    static void applyTabSelectedBackground(View backgroundView) {
        int tabSelectedBackgroundColor = ZoomSDK.customization.tabSelectedBackgroundColor;
        if (tabSelectedBackgroundColor == 0) {
            backgroundView.setBackgroundColor(ContextCompat.getColor(backgroundView.getContext(), R.color.zoom_default_tab_selected_background));
        } else {
            switch (resolveColorSource(backgroundView.getContext(), tabSelectedBackgroundColor)) {
                case ColorSource.COLOR:
                    backgroundView.setBackgroundColor(tabSelectedBackgroundColor);
                    break;
                case ColorSource.RESOURCE:
                    backgroundView.setBackgroundResource(tabSelectedBackgroundColor);
                    break;
            }
        }
    }

    /**
     * Same steps as applyTabSelectedForeground, but reading the tab success setting and its own
     * default color.
     */
    static void applyTabSuccessForeground(TextView textView) {
        int tabSuccessForegroundColor = ZoomSDK.customization.tabSuccessForeground;
        Context context = textView.getContext();
        if (tabSuccessForegroundColor == 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.zoom_default_tab_success_foreground));
        } else {
            switch (resolveColorSource(context, tabSuccessForegroundColor)) {
                case ColorSource.COLOR:
                    textView.setTextColor(tabSuccessForegroundColor);
                    break;
                case ColorSource.RESOURCE:
                    textView.setTextColor(ContextCompat.getColor(context, tabSuccessForegroundColor));
                    break;
            }
        }
    }

    /**
     * As with the selected-tab background, the default is a plain color, while a custom resource
     * id may name a drawable.
     */
    static void applyTabSuccessBackground(View backgroundView) {
        int tabSuccessBackgroundColor = ZoomSDK.customization.tabSuccessBackgroundColor;
        Context context = backgroundView.getContext();
        if (tabSuccessBackgroundColor == 0) {
            backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.zoom_default_tab_success_background));
        } else {
            switch (resolveColorSource(context, tabSuccessBackgroundColor)) {
                case ColorSource.COLOR:
                    backgroundView.setBackgroundColor(tabSuccessBackgroundColor);
                    break;
                case ColorSource.RESOURCE:
                    backgroundView.setBackgroundResource(tabSuccessBackgroundColor);
                    break;
            }
        }
    }

    // A value that resolves as a resource id is a resource; anything else is treated as a raw color
    private static int resolveColorSource(Context context, int color) {
        TypedValue typedValue = new TypedValue();
        try {
            // With resolveRefs true, references are followed to their final value. Only whether
            // the lookup succeeds matters, and typedValue is discarded. Example: an R.color id
            // returns RESOURCE, while 0xFF336699, if no resource has that id, throws and returns
            // COLOR.
            context.getResources().getValue(color, typedValue, true);
            return (ColorSource.RESOURCE);
        } catch (Exception ignored) {
            return (ColorSource.COLOR);
        }
    }
}
