/*
 * Looks up string meta-data in the application's own manifest entry, mapping every missing case to
 * null.
 */
package net.syvodor.snap.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads constants that the app sets as meta-data of its application in the manifest.
 */
public final class ManifestConstantsProvider {
    private ManifestConstantsProvider() {
    }

    /** @return the meta-data value of that name, or null when the manifest has none. */
    public static String getConstantValue(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString also returns null when the key is absent or holds a non-string
            // value.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is looked up; if it is not found, the caller gets null as for
            // any missing constant.
            return null;
        }
    }
}
