/*
 * Configures the SDK with a key that the licence check rejects. It then verifies that the cheque,
 * disability-certificate, MRZ and pay-form entry points all throw the same licence error, while a
 * disabled certificate handler returns false without it.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import net.syvodor.snap.cheque.ChequeFrameProcessor;
import net.syvodor.snap.cheque.NullChequeScanner;
import net.syvodor.snap.disabilitycertificate.DisabilityCertificateFrameHandler;
import net.syvodor.snap.disabilitycertificate.NullDisabilityCertificateScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenceRefusalTest {
    /**
     * The exact message every refused call must carry; a RuntimeException with any other message
     * fails the assertion.
     */
    private static final String REFUSAL = "GalleroSDK: ERROR - GalleroSDK license is not valid or expired.";

    private static void assertRefused(Runnable scan) {
        try {
            scan.run();
            // fail throws AssertionError, not a RuntimeException, so a scan that succeeds is not
            // swallowed by the catch.
            fail("scanned without a licence");
        } catch (RuntimeException e) {
            assertEquals(REFUSAL, e.getMessage());
        }
    }

    @Test
    public void chequeCertificateMrzAndPayFormScannersRefuseWithoutAValidLicence() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        new SdkConfigurator().withLicense(application, "a key the licence engine does not accept");
        DocumentSdk sdk = SdkTestSupport.start(application);
        assertFalse(sdk.isLicenseValid());
        // An NV21 buffer of 64 x 48: 3072 luma bytes plus 1536 chroma bytes, 4608 in all.
        byte[] frame = new byte[64 * 48 * 3 / 2];

        // The licensed features are not built without the licence: their Null scanners stand in, and
        // the frame handlers refuse every frame.
        assertTrue(sdk.getChequeScanner() instanceof NullChequeScanner);
        assertTrue(sdk.getDcScanner() instanceof NullDisabilityCertificateScanner);
        ChequeFrameProcessor cheque = new ChequeFrameProcessor(application, sdk.getChequeScanner());
        assertRefused(() -> cheque.handleFrame(frame, 64, 48, 0, null));
        DisabilityCertificateFrameHandler certificate =
                new DisabilityCertificateFrameHandler(application, sdk.getDcScanner());
        assertRefused(() -> certificate.handleFrame(frame, 64, 48, 0, null));
        // A disabled handler is silent and does not reach the licence check.
        certificate.setEnabled(false);
        // The handler stays disabled afterwards; nothing below uses it again.
        assertFalse(certificate.handleFrame(frame, 64, 48, 0, null));

        assertRefused(() -> sdk.getMrzScanner().recognizeMRZ(frame, 64, 48, 0));
        // The pay-form scanner takes four bytes per pixel: 64 * 48 * 4 = 12288 bytes.
        assertRefused(() -> sdk.getPayFormScanner().detectForm(new byte[64 * 48 * 4], 64, 48));
    }
}
