/*
 * Decodes barcodes from camera preview frames delivered through the frame-handler interface and
 * passes each decode result to the registered handlers. After a non-null result, the ready flag is
 * cleared and a timer task is scheduled, so later frames are skipped until the resume delay
 * passes. setResumeDelay changes that delay and re-enables scanning at once. Frame handling locks
 * on the scanner, while handler changes and notification lock on the handler set.
 */
package app.barcode

import android.content.Context
import android.graphics.Rect
import app.sdk.DocumentSdk
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import net.syvodor.snap.camera.PreviewBuffer
import net.syvodor.snap.camera.GalleroCameraView
import net.syvodor.snap.sdk.GalleroSdk
import net.syvodor.snap.util.log.Logger
import net.syvodor.snap.util.log.LoggerProvider
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class BarcodeScanner(context: Context, galleroSDK: DocumentSdk) :
    PreviewBuffer.FrameHandler {

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * LinkedHashSet calls handlers in registration order and ignores duplicate adds.
     */
    private val resultHandlers = LinkedHashSet<ResultHandler>()

    var enabled = true

    // Cleared after a result was found, set again once the resume delay has passed
    @JvmField
    internal val ready = AtomicBoolean(true)

    private var resumeDelay = DEFAULT_RESUME_DELAY_MS.toLong()

    private val sdk: BarcodeDetector = galleroSDK.barcodeDetector
    private val sapManager: SapManager = GalleroSdk.getInstance()

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(this.resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    @Synchronized
    override fun handleFrame(
        frame: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): Boolean {
        logger.logMethod()
        if (enabled) {

            return if (ready.get()) {
                // An inactive license throws instead of returning false, so the exception
                // propagates to whoever delivers the frame.
                if (!sapManager.isLicenseActive) {
                    throw RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.")
                }

                // When a finder rect is present it is passed to the decoder as an extra argument.
                val result =
                    if (finderRect == null)
                        sdk.decodeWithState(frame, width, height, frameOrientation)
                    else
                        sdk.decodeWithState(frame, width, height, frameOrientation, finderRect)

                if (result != null) {
                    ready.set(false)

                    // A new Timer is created for each result, and FlagTimerTask receives this
                    // scanner after resumeDelay milliseconds, which is 10000 unless setResumeDelay
                    // changed it.
                    Timer().schedule(FlagTimerTask(this), resumeDelay)
                }
                // Handlers are notified even when result is null, and their combined answer
                // becomes this method's return value.
                notifyHandlers(result)
            } else {
                false
            }

        }
        // A disabled scanner reports every frame as unhandled.
        return false
    }


    fun addResultHandler(handler: ResultHandler) {
        synchronized(this.resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    fun setResumeDelay(delay: Long) {
        this.resumeDelay = delay
        // Setting ready here ends any pause still running from a previous result.
        ready.set(true)
    }

    fun setBarcodeFormats(barcodeFormats: List<BarcodeFormat>) {
        sdk.setBarcodeFormats(barcodeFormats)
    }

    private fun notifyHandlers(result: BarcodeScanningResult?): Boolean {
        var handled = false
        synchronized(this.resultHandlers) {
            for (handler in resultHandlers) {
                // The non-short-circuit or calls every handler even after one returns true; the
                // total is true if any handler returned true.
                handled = handled or handler.onBarcodeResult(result)
            }
        }
        return handled
    }

    /**
     * Delegate for barcode results
     */
    interface ResultHandler {
        /**
         * Called with the scanning result of a processed frame.
         *
         * @param result the barcode scanning result
         * @return true or false if the result was handled or not. This value is returned from `handleFrame`.
         */
        fun onBarcodeResult(result: BarcodeScanningResult?): Boolean
    }

    companion object {

        private const val DEFAULT_RESUME_DELAY_MS = 10000 //10000ms = 10 seconds delay

        @JvmStatic
        fun attachScanner(cameraView: GalleroCameraView, galleroSDK: DocumentSdk): BarcodeScanner {
            val context = cameraView.context

            val scanner = BarcodeScanner(context, galleroSDK)
            // The scanner receives frames only after being added to the preview buffer.
            cameraView.previewBuffer.addFrameHandler(scanner)

            return scanner
        }

    }

}
