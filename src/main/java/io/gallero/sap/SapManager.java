package io.gallero.sap;

import android.content.Context;

/// Installs license data and queries license and feature state in the native library.
///
public class SapManager {

	static {
        // Loads jpgt in addition to the libraries PayFormScanner loads, and in the same order.
        System.loadLibrary("jpgt");
		System.loadLibrary("lept");
		System.loadLibrary("tess");
		System.loadLibrary("scanbotsdk");
	}


	// ------ Native Functions ------


    private native void        install(Object map, byte[] encodedLicenseData);

    private native boolean     active();

    private native boolean     enabled(int feature);


    // ------ Public API ------


    public void install(Context context, byte[] encodedLicenseData) {
        // The cast picks the native overload. Without it the call would resolve to this method and
        // recurse.
        install((Object) context, encodedLicenseData);
    }

    public boolean isLicenseActive() {
        return active();
    }

    public boolean isFeatureEnabled(int feature) {
        return enabled(feature);
    }
}
