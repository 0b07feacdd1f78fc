/*
 * Runs disability certificate recognition on camera preview frames and passes each result to the
 * registered result handlers. attachTo() builds a handler and adds it to a camera view's preview
 * buffer, which then calls handleFrame() for each frame. A frame is skipped while the handler is
 * disabled, and the SDK license is checked before recognition runs.
 */
package net.syvodor.snap.disabilitycertificate;

import android.content.Context;
import android.graphics.Rect;

import io.gallero.dcscanner.form.ScannedForm;

import io.gallero.sap.SapManager;

import java.util.LinkedHashSet;
import java.util.Set;

import net.syvodor.snap.camera.PreviewBuffer;
import net.syvodor.snap.camera.GalleroCameraView;
import net.syvodor.snap.sdk.GalleroSdk;
import net.syvodor.snap.util.log.Logger;
import net.syvodor.snap.util.log.LoggerProvider;

public class DisabilityCertificateFrameHandler implements PreviewBuffer.FrameHandler {

  public interface ResultHandler {
    /**
     * Receives the recognition result of a frame.
     * The result could be null, if nothing was detected on the frame
     */
    boolean handle(ScannedForm dcScannerResult);
  }

  // This is a set in order to prevent single handler to be added twice
  private final Set<ResultHandler> resultHandlers = new LinkedHashSet<>();

  private final Logger logger;
  private final SapManager sapManager;
  /**
   * Starts true in the constructor; setEnabled() toggles it between frames.
   */
  private boolean enabled;

  private DisabilityCertificateScanner scanner;

  public DisabilityCertificateFrameHandler(Context context, DisabilityCertificateScanner scanner) {
      logger = LoggerProvider.getLogger();
      enabled = true;
      this.scanner = scanner;
      // The license state is read from the SDK singleton on every frame rather than once.
      this.sapManager = GalleroSdk.getInstance();
  }

  /**
   * Preferred entry point: it both constructs the handler and subscribes it to preview frames.
   */
  public static DisabilityCertificateFrameHandler attachTo(GalleroCameraView cameraView, DisabilityCertificateScanner scanner) {
      DisabilityCertificateFrameHandler handler = new DisabilityCertificateFrameHandler(cameraView.getContext(), scanner);
      cameraView.getPreviewBuffer().addFrameHandler(handler);
      return handler;
  }

  /**
   * Handlers are notified in insertion order, since the set is a LinkedHashSet.
   */
  public void addResultHandler(ResultHandler resultHandler) {
    synchronized (resultHandlers) {
      resultHandlers.add(resultHandler);
    }
  }

  public void removeResultHandler(ResultHandler resultHandler) {
    synchronized (resultHandlers) {
      resultHandlers.remove(resultHandler);
    }
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Switches handler off and on.
   * @param enabled true - to enable handler, false to disable
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
    public synchronized boolean handleFrame(final byte[] pixels, final int width, final int height, final int rotation, final Rect frameInViewCoordinates) {
        logger.logMethod();

        // The enabled check comes first, so a disabled handler returns false without ever reaching
        // the license check and its exception.
        if (!enabled) {
            // Handler should be silent when disabled:
            return false;
        } else if (!sapManager.isLicenseActive()) {
            throw new RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.");
        }

        // Preview frames are treated as NV21; the result may be null when nothing is found.
        ScannedForm dcScannerResult = scanner.recognizeNv21Frame(pixels, width, height, rotation);

        return notifyHandlers(dcScannerResult);
    }

    /**
     * Every handler is called even after one has consumed the result, since |= does not
     * short-circuit. Example: handlers returning false, true, false are all run and the method
     * returns true. The lock is held during callbacks, so a handler must not add or remove
     * handlers from inside handle().
     */
    private boolean notifyHandlers(final ScannedForm dcScannerResult) {
        boolean isDocumentConsumed = false;
        synchronized (resultHandlers) {
            for (ResultHandler resultHandler : resultHandlers) {
                isDocumentConsumed |= resultHandler.handle(dcScannerResult);
            }
        }
        return isDocumentConsumed;
    }
}
