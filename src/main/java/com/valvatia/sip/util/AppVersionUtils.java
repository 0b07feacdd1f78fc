package com.valvatia.sip.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.valvatia.sip.data.model.SystemStatus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppVersionUtils {

    /**
     * Compare two dot-separated versions.
     * @param v0 The first version.
     * @param v1 The second version.
     * @return 1 if v0 is newer than v1, -1 if v0 is older than v1, or 0 if both are the same version.
     */
    public static int compareVersions(String v0, String v1) {

        String[] v0array = v0.split("\\.");
        String[] v1array = v1.split("\\.");

        // The first differing part must parse as an integer, else NumberFormatException is thrown.
        // "1.10" beats "1.9" because parts compare numerically.
        int i = 0;
        while (i < v0array.length && i < v1array.length && v0array[i].equals(v1array[i])) {
            i++;
        }

        if (i < v0array.length && i < v1array.length) {
            int diff = Integer.valueOf(v0array[i]).compareTo(Integer.valueOf(v1array[i]));
            return Integer.signum(diff);
        } else {
            // When one is a prefix of the other, the longer wins: "1.2" vs "1.2.0" gives -1.
            int diff = v0array.length - v1array.length;
            return Integer.signum(diff);
        }
    }

    /**
     * Extract the version number from a string like: v1.3.0-a8edf1d
     *
     * @param appVersion Dot separated app version, such as: v1.3.0-a8edf1d
     * @return Extracted version only, in the format: '1.3.0'
     */
    public static String extractVersion(String appVersion)
    {
        // Matches digits and dots ending in a digit: "v1.3.0-a8edf1d" yields "1.3.0". No match
        // returns the input unchanged.
        String versionPattern = "[\\d+\\.]+\\d+";
        Pattern compile = Pattern.compile(versionPattern);
        Matcher matcher = compile.matcher(appVersion);

        if(matcher.find()) {
            return matcher.group();
        }
        else
        {
            return appVersion;
        }
    }

    /**
     * Check if the provided (server) version is newer than the current app version.
     * @param serverVersion Version string from the server: v1.3.0-a8edf1d
     * @return True if the version is newer than the current app version.
     */
    public static boolean isNewerThanAppVersion(String serverVersion)
    {
        if(TextUtils.isEmpty(serverVersion)) {
            return false;
        }

        // Compares with the built-in version string, both stripped to their numbers.
        String appVersion = extractVersion("v1.11.1-474366b");

        return compareVersions(extractVersion(serverVersion), appVersion) > 0;
    }

    public static boolean isUpdateRequired(SystemStatus systemStatus) {

        String minVersion = systemStatus.getMinVersion();
        // A missing minimum version counts as an update being required.
        if(minVersion == null) {
            return true;
        }

        String latestVersion = systemStatus.getLatestVersion();
        // Otherwise an update is required only when the latest version is strictly newer than the
        // minimum.
        return compareVersions(latestVersion, systemStatus.getMinVersion()) > 0;
    }

    public static String getAppVersion() {
        return "v1.11.1-474366b";
    }

    public static String getFullVersion() {
        return "v1.11.1-474366b(2940)";
    }

    public static String getDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    public static void openPlayStore(Context context) {

        String appId = context.getPackageName();

        if ("prod".equals("dev")) {
            appId = appId.replace(".dev","");
        }
        try {
            Uri marketAppUri = Uri.parse("market://details?id=" + appId);
            context.startActivity(new Intent(Intent.ACTION_VIEW, marketAppUri));
        } catch (ActivityNotFoundException e) {
            Uri marketAppUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
            context.startActivity(new Intent(Intent.ACTION_VIEW, marketAppUri));
        }
    }
}
