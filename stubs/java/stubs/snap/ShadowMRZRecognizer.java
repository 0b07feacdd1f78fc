// Stand-in for the native half of io.gallero.mrzscanner.MRZRecognizer (the scanner SDK's MRZ engine, a
// native library that cannot load here). Robolectric binds it to the recognizer's native methods (see
// src/test/resources/robolectric.properties). The engine works only under an active SDK licence: each
// recognition first asks the licence engine (SapManager), as the SDK's cheque processor does, and the
// licence stand-in never grants one, so every recognition is refused. No engine runs here, so under an
// active licence nothing would be recognized (null).
package stubs.snap;

import android.graphics.Bitmap;

import io.gallero.mrzscanner.MRZRecognizer;
import io.gallero.mrzscanner.model.MRZRecognitionResult;
import io.gallero.sap.SapManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MRZRecognizer.class)
public class ShadowMRZRecognizer {

    static void checkLicence() {
        if (!new SapManager().isLicenseActive()) {
            throw new RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.");
        }
    }

    @Implementation
    protected static void ctor(String tessData, String trainedData) {
    }

    @Implementation
    protected static MRZRecognitionResult recognize(byte[] data, int width, int height, int orientation) {
        checkLicence();
        return null;
    }

    @Implementation
    protected static MRZRecognitionResult recognizeBGR(byte[] data, int width, int height, int orientation) {
        checkLicence();
        return null;
    }

    @Implementation
    protected static MRZRecognitionResult recognizeJPEG(byte[] data, int width, int height, int orientation) {
        checkLicence();
        return null;
    }

    @Implementation
    protected static MRZRecognitionResult recognizeBitmap(Bitmap bitmap, int orientation) {
        checkLicence();
        return null;
    }

    @Implementation
    protected static MRZRecognitionResult recognizeInAreaNV21(byte[] data, int width, int height, int orientation,
                                                              int left, int top, int w, int h) {
        checkLicence();
        return null;
    }
}
