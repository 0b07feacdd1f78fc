package com.valvatia.sip.util;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import com.valvatia.sip.data.model.PhoneNumber;

public class TextUtil {

    /**
     * @param phoneNumber phoneNumber to parse and format
     * @return the phone number in an international phone number format, or as provided if parsing fails
     */
    public static String formatInternational(PhoneNumber phoneNumber) {
        Phonenumber.PhoneNumber phoneNumberObject;
        try {
            // No default region is passed, so the text must already carry its country code, or
            // NumberParseException sends it back unchanged.
            phoneNumberObject = PhoneNumberUtil.getInstance().parse(phoneNumber.toString(), null);
        } catch (NumberParseException e) {
            // Parsing failed so return as is
            return phoneNumber.toString();
        }
        // Format as international
        return PhoneNumberUtil.getInstance().format(phoneNumberObject, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * @param phoneNumberString phone number to parse and format
     * @return the phone number in an international phone number format, or as provided if parsing fails
     */
    public static String formatInternational(String phoneNumberString) {
        Phonenumber.PhoneNumber phoneNumberObject;
        try {
            // No default region is passed, so the text must already carry its country code, or
            // NumberParseException sends it back unchanged.
            phoneNumberObject = PhoneNumberUtil.getInstance().parse(phoneNumberString, null);
        } catch (NumberParseException e) {
            // Parsing failed so return as is
            return phoneNumberString;
        }
        // Format as international
        return PhoneNumberUtil.getInstance().format(phoneNumberObject, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * Formats as mm:ss. For example, 125000 ms gives "02:05". Hours are not split out, so 3725000
     * ms gives "62:05".
     */
    public static String formatDuration(final long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds %= 60;

        String minutesString = Long.toString(minutes);
        if (minutes < 10) {
            minutesString = '0' + minutesString;
        }
        String secondsString = Long.toString(seconds);
        if (seconds < 10) {
            secondsString = '0' + secondsString;
        }

        return minutesString + ':' + secondsString;
    }

    public static void replaceUrlSpans(Spannable spannable) {
        // Spans are collected first so that replacing them does not disturb the loop.
        URLSpan[] spanGroup = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for(URLSpan span: spanGroup) {
            // Start and end must be read before removeSpan, because a removed span no longer has a
            // position.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // Remove old url span
            spannable.removeSpan(span);
            // Replace with custom span that has no underline
            spannable.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
        }
    }

    public static Spanned fromHtml(String string){
        Spanned result;
        // The flags overload exists only from API 24. Legacy mode keeps the output the same as the
        // older one-argument call.
        if (Build.VERSION.SDK_INT >= 24) {
            result = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(string);
        }
        return result;
    }



    /**
     * Wraps a Spanned so it can travel in a Bundle with its spans kept.
     */
    public static class SpannedParcelable implements Parcelable {

        private final Spanned spanned;

        public SpannedParcelable(Spanned spanned) {
            this.spanned = spanned;
        }

        public Spanned getSpanned() {
            return spanned;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // TextUtils.writeToParcel writes the text together with its supported spans.
            TextUtils.writeToParcel(spanned, dest, flags);
        }

        public static final Parcelable.Creator CREATOR = new SpannedParcelableCreator();

    }

}
