/*
 * Receives camera preview frames, runs them through a ChequeScanner and passes the b_2 result to
 * the registered ResultHandlers. attach() builds a processor and registers it on a
 * GalleroCameraView's PreviewBuffer, after which handleFrame is called per frame. handleFrame
 * checks the enabled flag, then the license on the shared SapManager, then scans and notifies
 * handlers in registration order. The handler set is guarded by its own lock, while handleFrame is
 * synchronized on the processor.
 */
package net.syvodor.snap.cheque;

import android.content.Context;
import android.graphics.Rect;

import io.gallero.chequescanner.a.b_2;
import io.gallero.sap.SapManager;

import java.util.LinkedHashSet;
import java.util.Set;

import net.syvodor.snap.camera.PreviewBuffer;
import net.syvodor.snap.camera.GalleroCameraView;
import net.syvodor.snap.sdk.GalleroSdk;
import net.syvodor.snap.util.log.Logger;
import net.syvodor.snap.util.log.LoggerProvider;

public class ChequeFrameProcessor implements PreviewBuffer.FrameHandler {

    /**
     * LinkedHashSet keeps handlers in registration order and ignores a second add of the same
     * handler; every access goes through a synchronized block on this set.
     */
    private final Set<ResultHandler> resultHandlers = new LinkedHashSet<>();

    private final Logger logger = LoggerProvider.getLogger();
    private final SapManager sdkManager;

    /**
     * Starts true, so a freshly attached processor scans from the first frame.
     */
    private boolean enabled = true;

    private ChequeScanner scanner;

    public ChequeFrameProcessor(Context context, ChequeScanner scanner) {
        this.scanner = scanner;
        // Throws IllegalStateException if GalleroSdk.initialize has not run, so create this only
        // after SDK setup.
        sdkManager = GalleroSdk.getInstance();
    }

    /**
     * The processor is returned so the caller can add result handlers or disable it later.
     */
    public static ChequeFrameProcessor attach(GalleroCameraView view,
                                                  ChequeScanner chequeScanner) {
        final ChequeFrameProcessor frameHandler = new ChequeFrameProcessor(view.getContext(), chequeScanner);
        view.getPreviewBuffer().addFrameHandler(frameHandler);

        return frameHandler;
    }

    public void addResultHandler(ResultHandler handler) {
        synchronized (resultHandlers) {
            resultHandlers.add(handler);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void removeResultHandler(ResultHandler handler) {
        synchronized (resultHandlers) {
            resultHandlers.remove(handler);
        }
    }


    @Override
    public synchronized boolean handleFrame(byte[] data, int width, int height, int pxColorFormat, Rect imageFrame) {
        logger.logMethod();

        // A disabled processor skips scanning and reports false, the same value as when no handler
        // accepted a result.
        if (!enabled) {
           return false;
        }

        // The license is rechecked on every frame, so an expired license stops processing with a
        // RuntimeException thrown into the preview pipeline.
        if (!sdkManager.isLicenseActive()) {
            throw new RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.");
        }

        final b_2 cheque = scanner.recognizeFrame(data, width, height, pxColorFormat);

        return notifyHandlers(cheque);
    }

    /**
     * Uses |= rather than || so every handler sees the result even after one returns true. The
     * result may be null, as from NullChequeScanner, and is passed on unchanged.
     */
    private boolean notifyHandlers(b_2 result) {
        boolean dispatched = false;
        synchronized (resultHandlers) {
            for (ResultHandler resultHandler : resultHandlers) {
                dispatched |= resultHandler.handle(result);
            }
        }
        return dispatched;
    }

    public interface ResultHandler {

        /**
         * Returns true if this handler consumed the result; the processor ORs these answers
         * together.
         */
        boolean handle(b_2 chequeRecognitionResult);
    }
}
