// Stand-in for the native half of io.gallero.payformscanner.PayFormScanner (the scanner SDK's
// payment-form engine, a native library that cannot load here). Robolectric binds it to the scanner's
// native methods (see src/test/resources/robolectric.properties). The engine works only under an active
// SDK licence: each detection and recognition first asks the licence engine, as the MRZ stand-in does,
// and the licence stand-in never grants one, so every one is refused. No engine runs here, so under an
// active licence no form would be found (null) and no field read (empty).
package stubs.snap;

import io.gallero.payformscanner.PayFormScanner;
import io.gallero.payformscanner.model.DetectedForm;
import io.gallero.payformscanner.model.RecognizedField;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PayFormScanner.class)
public class ShadowPayFormScanner {

    @Implementation
    protected static void ctor(String tessDataPath, String language) {
    }

    @Implementation
    protected static DetectedForm detect(byte[] rgbaBuffer, int width, int height) {
        ShadowMRZRecognizer.checkLicence();
        return null;
    }

    @Implementation
    protected static DetectedForm detectBGR(byte[] rgbaBuffer, int width, int height) {
        ShadowMRZRecognizer.checkLicence();
        return null;
    }

    @Implementation
    protected static List<RecognizedField> recognize(byte[] rgbaBuffer, int width, int height, int quad) {
        ShadowMRZRecognizer.checkLicence();
        return Collections.emptyList();
    }

    @Implementation
    protected static List<RecognizedField> recognizeBGR(byte[] rgbaBuffer, int width, int height, int quad) {
        ShadowMRZRecognizer.checkLicence();
        return Collections.emptyList();
    }
}
