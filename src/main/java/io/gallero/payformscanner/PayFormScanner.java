package io.gallero.payformscanner;

import android.util.Log;

import io.gallero.payformscanner.model.DetectedForm;
import io.gallero.payformscanner.model.RecognizedField;

import java.util.List;

/**
 * The base class of the <strong>PayForm Scanner</strong> module.
 * <p>
 * Detects and recognizes payment forms on image buffers through the native library and returns
 * the recognized fields as {@link RecognizedField} list.
 * <p>
 * Pre-verification is done via {@link #preVerifyForm} or {@link #preVerifyFormBGR},
 * recognition via {@link #recognizeForm} or {@link #recognizeFormBGR}.
 */
public class PayFormScanner {

    static {
        // Each library is loaded before those listed after it, so a later one that links against
        // an earlier one finds it already loaded.
        System.loadLibrary("lept");
        System.loadLibrary("tess");
        System.loadLibrary("scanbotsdk");
    }

    /**
     * Creates instance of <strong>PayForm Scanner</strong>.
     *
     * @param tessDataPath the path of the tessdata directory, passed to the native library
     * @param language     the recognition language, passed to the native library
     */
    public PayFormScanner(String tessDataPath, String language) {
        // ctor is static, so whatever it sets up is not tied to this instance; the constructor
        // keeps no state of its own.
        ctor(tessDataPath, language);
    }

    private static native void ctor(String tessDataPath, String language);

    /**
     * Holds result of pre-verification of payment form, which is returned by {@link #preVerifyForm} or {@link #preVerifyFormBGR}.
     */
    public static class DetectionResult {
        public final DetectedForm form;
        /**
         * The caller's own buffer, not a copy. Later writes to that array show up here.
         */
        public final byte[] lastFrame;
        public final int frameWidth;
        public final int frameHeight;

        public DetectionResult(DetectedForm form, byte[] lastFrame, int frameWidth, int frameHeight) {
            this.form = form;
            this.lastFrame = lastFrame;
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
        }
    }

    /**
     * Pre-verifies payment form on the provided RGBA image buffer.
     *
     * @param rgbaBuffer the image buffer in RGBA byte order
     * @param width      the width of the image
     * @param height     the height of the image
     * @return result of pre-verification
     */
    public DetectionResult preVerifyForm(byte[] rgbaBuffer, int width, int height) {
        // A tightly packed 640x480 RGBA frame is 640*480*4 = 1,228,800 bytes.
        DetectedForm result = detect(rgbaBuffer, width, height);
        return new DetectionResult(result, rgbaBuffer, width, height);
    }

    private static native DetectedForm detect(byte[] rgbaBuffer, int width, int height);

    /**
     * Pre-verifies payment form on the provided BGR image buffer.
     *
     * @param rgbaBuffer the image buffer in BGR byte order
     * @param width      the width of the image
     * @param height     the height of the image
     * @return result of pre-verification
     */
    public DetectionResult preVerifyFormBGR(byte[] rgbaBuffer, int width, int height) {
        // BGR uses 3 bytes per pixel, so a tightly packed 640x480 frame is 921,600 bytes.
        DetectedForm result = detectBGR(rgbaBuffer, width, height);
        return new DetectionResult(result, rgbaBuffer, width, height);
    }

    private static native DetectedForm detectBGR(byte[] rgbaBuffer, int width, int height);

    /**
     * Recognizes payment form on provided RGBA image buffer and logs the time taken.
     *
     * @param rgbaBuffer the image buffer in RGBA byte order
     * @param width      the width of the image
     * @param height     the height of the image
     */
    public List<RecognizedField> recognizeForm(byte[] rgbaBuffer, int width, int height, int quad) {
        // Wall-clock time, so a clock change during the call skews the logged figure.
        long start = System.currentTimeMillis();
        try {
            return recognize(rgbaBuffer, width, height, quad);
        } finally {
            // Runs in finally, so the time is logged even when recognize throws. Milliseconds /
            // 1e3f gives seconds, e.g. 1530 ms logs 1.53.
            Log.d("PayFormScanner", "Total recognition (sec): " + (System.currentTimeMillis() - start) / 1e3f);
        }
    }

    private static native List<RecognizedField> recognize(byte[] rgbaBuffer, int width, int height, int quad);

    /**
     * Recognizes payment form on provided BGR image buffer and logs the time taken.
     *
     * @param rgbaBuffer the image buffer in BGR byte order
     * @param width      the width of the image
     * @param height     the height of the image
     */
    public List<RecognizedField> recognizeFormBGR(byte[] rgbaBuffer, int width, int height, int quad) {
        long start = System.currentTimeMillis();
        try {
            return recognizeBGR(rgbaBuffer, width, height, quad);
        } finally {
            // Same timing as recognizeForm: logged even on failure, e.g. 1530 ms logs 1.53.
            Log.d("PayFormScanner", "Total recognition (sec): " + (System.currentTimeMillis() - start) / 1e3f);
        }
    }

    private static native List<RecognizedField> recognizeBGR(byte[] rgbaBuffer, int width, int height, int quad);
}
