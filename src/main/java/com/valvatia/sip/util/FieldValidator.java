/*
 * Checks a text field against one rule string. On failure it sets the given error message on the
 * field, focuses it and returns false. Rules are matched by prefix, as "notEmpty" or "length(N)"
 * with N a minimum length.
 */
package com.valvatia.sip.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FieldValidator {

    public static boolean validateField(Context context, TextView field, @StringRes int messageId, @NonNull String rule) {

        if (rule.startsWith("notEmpty")) {
            if (TextUtils.isEmpty(field.getText())) {
                field.setError(context.getString(messageId));
                field.requestFocus();
                return false;
            }
        }
        // For "length(8)" the regex captures "8", so an empty field or one with fewer than eight
        // characters fails. A rule matching neither prefix always passes.
        if (rule.startsWith("length(")) {
            Pattern regex = Pattern.compile("\\(([^)]+)\\)");
            Matcher matcher = regex.matcher(rule);
            matcher.find();
            int stringLength = Integer.valueOf(matcher.group(1));

            if (TextUtils.isEmpty(field.getText()) || field.length() < stringLength) {
                field.setError(context.getString(messageId));
                field.requestFocus();
                return false;
            }
        }
        return true;
    }
}
