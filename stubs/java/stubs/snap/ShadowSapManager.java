// Stand-in for the native half of io.gallero.sap.SapManager (the scanner SDK's licence engine, a native
// library that cannot load here). Robolectric binds it to SapManager's native methods (see
// src/test/resources/robolectric.properties). Like a licence server it always refuses: no key is
// installed, the licence is never active and no feature is enabled.
package stubs.snap;

import io.gallero.sap.SapManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SapManager.class)
public class ShadowSapManager {

    @Implementation
    protected void install(Object map, byte[] encodedLicenseData) {
    }

    @Implementation
    protected boolean active() {
        return false;
    }

    @Implementation
    protected boolean enabled(int feature) {
        return false;
    }
}
