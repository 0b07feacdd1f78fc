/*
 * Holds the one process-wide SapManager. initialize() must run before getInstance(), which throws
 * IllegalStateException until then; ChequeFrameProcessor and SapManagerProvider both depend on
 * that order. Each call to initialize builds a new manager and replaces the previous one. It
 * installs a license key read from the default SharedPreferences or, failing that, from the
 * application's manifest metadata.
 */
package net.syvodor.snap.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import io.gallero.sap.SapManager;

import java.nio.charset.Charset;

public class GalleroSdk {

    /**
     * Written and read only inside static synchronized methods, so the class lock guards it.
     */
    private static SapManager sdkManager;

    public static synchronized SapManager getInstance() throws IllegalStateException {
        if (sdkManager == null) {
            throw new IllegalStateException("Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization.");
        }
        return sdkManager;
    }

    private static SapManager createSapManager(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SapManager sapManager = new SapManager();

        String licenseKey = null;
        // A preference entry wins even when it is empty; in that case the manifest is not
        // consulted and no license is installed.
        if (sharedPreferences.contains("GALLERO_SDK_LICENSE_KEY")) {
            licenseKey = sharedPreferences.getString("GALLERO_SDK_LICENSE_KEY", "");
        } else {
            Bundle bundle = null;
            try {
                bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // A missing package or missing metadata leaves licenseKey null, which skips the
            // install below.
            if (bundle != null && bundle.containsKey("GALLERO_SDK_LICENSE_KEY")) {
                licenseKey = bundle.getString("GALLERO_SDK_LICENSE_KEY");
            }
        }
        if (!TextUtils.isEmpty(licenseKey)) {
            // The license key is handed over as null-terminated ASCII bytes
            licenseKey += '\0';
            sapManager.install(context, licenseKey.getBytes(Charset.forName("ASCII")));
        }

        return sapManager;
    }

    public static synchronized void initialize(Context context) {
        // Passing the application context means the stored manager is not tied to any one
        // Activity.
        sdkManager = createSapManager(context.getApplicationContext());
    }


}
