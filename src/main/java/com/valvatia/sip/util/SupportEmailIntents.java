/*
 * Builds email intents addressed to the support mailbox. The two createSupportEmailIntent
 * overloads assemble the same body: blank space for the user's text, then a diagnostic list of
 * error message, optional contact details, device name, Android release, app version and
 * ANDROID_ID, then a privacy note. That body is wrapped in a chooser. createHelpEmailIntent builds
 * only an address and subject. getDeviceName and capitalizeWords produce the device line.
 */
package com.valvatia.sip.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.valvatia.sip.repository.CivicRepository;

public class SupportEmailIntents {

    //Provide a UI error message to set as the email text
    //if there's no error message leave blank eg : "" or null -> default is "Contact from dashboard"
    public static Intent createSupportEmailIntent(Context context, CivicRepository accountRepository, String errorInfo, boolean sendEmailAndPhone, String email, String phone) {
        //Get app version
        String appVersion = AppVersionUtils.getAppVersion();
        //Get os version
        String versionOs = Build.VERSION.RELEASE;
        //Get model
        String model = getDeviceName();
        //Get unique android device ID
        String uniqueId = "";
        // An empty or null ANDROID_ID leaves uniqueId as "", which drops the Support ID line and
        // leaves the subject ending after "request: ".
        if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
            uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        //Set main text area info
        StringBuilder emailText = new StringBuilder();
        // The leading blank lines put the cursor area above the marker, so the user's description
        // sits before the diagnostics.
        emailText.append("\n\n\n");
        emailText.append("^^^ Describe your issue above this line ^^^");
        emailText.append("\n\n");

        //Setup diagnostic info fields
        emailText.append("--- Diagnostic info ---").append("\n");

        //Set error message or custom message
        emailText.append(" \u2022 Error message: ");
        // A null or empty errorInfo falls back to "Contact from dashboard", so the Error message
        // line is always present.
        emailText.append(TextUtils.isEmpty(errorInfo) ? "Contact from dashboard" : errorInfo)
                .append("\n");


        //Optionally set email and phone number
        if (sendEmailAndPhone) {

            String userEmail;
            String userPhone;

            // Values stored in the repository take precedence and are marked with a trailing "*".
            // Otherwise the caller's value is used, and if that is null or empty the line shows
            // "Not set".
            if (accountRepository.getEmail() != null) {
                userEmail = accountRepository.getEmail().toString() + "*";
            } else {
                userEmail = email;
                if (TextUtils.isEmpty(userEmail)){
                    userEmail = "Not set";
                }
            }
            if (accountRepository.getPhoneNumber() != null) {
                userPhone = accountRepository.getPhoneNumber().toString() + "*";
            } else {
                userPhone = phone;
                if (TextUtils.isEmpty(userPhone)){
                    userPhone = "Not set";
                }
            }

            emailText.append(" \u2022 Email: ").append(userEmail).append("\n");
            emailText.append(" \u2022 Phone: ").append(userPhone).append("\n");
        }
        // Device, OS, app version and Support ID lines appear only when their value is non-empty.
        if (!TextUtils.isEmpty(model)) {
            emailText.append(" \u2022 Device: ").append(model).append("\n");
        }
        if (!TextUtils.isEmpty(versionOs)) {
            emailText.append(" \u2022 Operating system: Android ").append(versionOs).append("\n");
        }
        if (!TextUtils.isEmpty(appVersion)) {
            emailText.append(" \u2022 App version: ").append(appVersion).append("\n");
        }
        if (!TextUtils.isEmpty(uniqueId)) {
            emailText.append(" \u2022 Support ID: ").append(uniqueId).append("\n");
        }
        emailText.append("\n").append(
                "The above information is for debugging purposes only. Please visit our privacy policy for more info: https://www.example-app.example/privacy-policy")
                .append("\n");

        // ACTION_SENDTO with mailto data limits handlers to email apps. EXTRA_EMAIL repeats the
        // recipient for apps that read it instead of the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse("mailto:" + Uri.encode("support@example-app.example"));
        intent.setData(data);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example-app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Android support request: " + uniqueId);
        intent.putExtra(Intent.EXTRA_TEXT, emailText.toString());

        // The chooser asks the user to pick an email app every time, instead of going straight to
        // a default one.
        return Intent.createChooser(intent, "Send email to Example support");
    }

    public static Intent createHelpEmailIntent() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Subject and address are URI-encoded into the mailto query here, and there is no body and
        // no chooser.
        String uriString = "mailto:" + Uri.encode("support@example-app.example") + "?subject=" + Uri.encode("Need help");
        Uri data = Uri.parse(uriString);
        intent.setData(data);
        return intent;
    }

    //Email and phone are only listed when they are not null
    public static Intent createSupportEmailIntent(Context context, String errorInfo, String email, String phone) {
        //Get app version
        String appVersion = AppVersionUtils.getAppVersion();
        //Get os version
        String versionOs = Build.VERSION.RELEASE;
        //Get model
        String model = getDeviceName();
        //Get unique android device ID
        String uniqueId = "";
        if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
            uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        //Set main text area info
        StringBuilder emailText = new StringBuilder();
        emailText.append("\n\n\n");
        emailText.append("^^^ Describe your issue above this line ^^^");
        emailText.append("\n\n");

        //Setup diagnostic info fields
        emailText.append("--- Diagnostic info ---").append("\n");

        //Set error message or custom message
        emailText.append(" \u2022 Error message: ");
        emailText.append(TextUtils.isEmpty(errorInfo) ? "Contact from dashboard" : errorInfo)
                .append("\n");

        // Only null is checked here, so an empty string still prints an empty Email or Phone line.
        // There is no "*" marker and no "Not set" fallback as in the repository overload.
        if (email != null) {
            emailText.append(" \u2022 Email: ").append(email).append("\n");
        }
        if (phone != null) {
            emailText.append(" \u2022 Phone: ").append(phone).append("\n");
        }
        if (!TextUtils.isEmpty(model)) {
            emailText.append(" \u2022 Device: ").append(model).append("\n");
        }
        if (!TextUtils.isEmpty(versionOs)) {
            emailText.append(" \u2022 Operating system: Android ").append(versionOs).append("\n");
        }
        if (!TextUtils.isEmpty(appVersion)) {
            emailText.append(" \u2022 App version: ").append(appVersion).append("\n");
        }
        if (!TextUtils.isEmpty(uniqueId)) {
            emailText.append(" \u2022 Support ID: ").append(uniqueId).append("\n");
        }
        emailText.append("\n").append(
                "The above information is for debugging purposes only. Please visit our privacy policy for more info: https://www.example-app.example/privacy-policy")
                .append("\n");

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse("mailto:" + Uri.encode("support@example-app.example"));
        intent.setData(data);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example-app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Android support request: " + uniqueId);
        intent.putExtra(Intent.EXTRA_TEXT, emailText.toString());

        return Intent.createChooser(intent, "Send email to Example support");
    }

    /**
     * @return the device name built from manufacturer and model
     */
    public static String getDeviceName() {
        // When the model already begins with the manufacturer, repeating it is avoided.
        // Manufacturer "acme" with model "acme x1" gives "Acme X1", while model "X1" gives "Acme
        // X1". The comparison is case-sensitive.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // The flag stays set across non-letters, so the next letter after whitespace is
            // uppercased: "4g box" becomes "4G Box". Other letters keep their case.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }
}
