/*
 * Checks that both barcode detectors refuse to decode a valid QR frame without a licence, throwing
 * the SDK's licence error. It also checks that a disabled detector returns null without reaching
 * that check.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.barcode.BarcodeDetector;
import app.barcode.VisionBarcodeDetector;
import app.barcode.ZxingBarcodeDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDecodeTest {

    /** An NV21 frame of a QR code: black modules on white luminance, neutral chroma. */
    private static byte[] qrFrame(int size) throws Exception {
        // Encodes the text as a size x size module matrix; matrix.get takes x before y.
        BitMatrix matrix = new QRCodeWriter().encode("SIP-12345", BarcodeFormat.QR_CODE, size, size);
        // NV21 needs 1.5 bytes per pixel, so a size of 200 gives 40000 luma bytes plus 20000
        // chroma bytes.
        byte[] frame = new byte[size * size * 3 / 2];
        // 128 leaves the chroma neutral; the luma bytes are overwritten below, with 0 for dark
        // modules and 255 for light ones.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    private static void assertRefused(BarcodeDetector detector, byte[] frame, int size) {
        try {
            detector.decodeWithState(frame, size, size, 0);
            // fail throws AssertionError, which is not a RuntimeException, so a decode that
            // succeeds escapes the catch and fails the test.
            fail("decoded without a licence");
        } catch (RuntimeException e) {
            assertEquals("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.", e.getMessage());
        }
        // A disabled detector returns nothing before the licence check.
        detector.enableBarcodeScan(false);
        // The detector stays disabled afterwards, so each detector can pass through this helper
        // only once.
        assertNull(detector.decodeWithState(frame, size, size, 0));
    }

    @Test
    public void bothDetectorsStopAtTheLicenceBeforeDecoding() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        DocumentSdk sdk = SdkTestSupport.start(application);
        byte[] frame = qrFrame(200);

        // Play services are not on the device, so the SDK hands out the ZXing detector.
        BarcodeDetector zxing = sdk.getBarcodeDetector();
        assertTrue(zxing instanceof ZxingBarcodeDecoder);
        assertRefused(zxing, frame, 200);
        assertRefused(new VisionBarcodeDetector(application), frame, 200);
    }
}
