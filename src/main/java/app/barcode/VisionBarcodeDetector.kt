/*
 * Decodes barcodes from NV21 camera frames with the Google Play Services Vision detector and
 * converts its results into the SDK's result type. Every method that touches the detector locks on
 * the instance, so a format change cannot swap or release the detector while a frame is being
 * decoded. Both decode paths return null when scanning is switched off or the detector is not
 * operational, and they throw when the license check fails. The finder-rect variant maps the
 * on-screen rectangle into unrotated frame coordinates and keeps the first barcode lying wholly
 * inside it.
 */
package app.barcode

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector as VisionDetector
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sap.SapManager
import java.nio.MappedByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import net.syvodor.snap.sdk.GalleroSdk

class VisionBarcodeDetector @Inject constructor(private val context: Context) : BarcodeDetector {

    /**
     * Decode reads this flag inside the lock, but enableBarcodeScan writes it without the lock;
     * the atomic makes the change visible to the next frame. It starts true, so scanning runs
     * until it is switched off.
     */
    private val barcodeScanEnabled: AtomicBoolean = AtomicBoolean(true)
    /**
     * Built with no format restriction; setBarcodeFormats replaces it.
     */
    private var detector: VisionDetector? = VisionDetector.Builder(context).build()
    private val sapManager: SapManager = GalleroSdk.getInstance()

    override fun setBarcodeFormats(barcodeFormats: List<BarcodeFormat>) {
        synchronized(this) {
            // The old detector is released before its replacement is built, and the lock keeps a
            // concurrent decode from using it during the swap.
            detector!!.release()

            // Flags are OR-ed into one mask, so QR_CODE plus EAN_13 yields both bits; formats that
            // map to 0 add nothing, and an empty list leaves the mask at 0.
            var formats = 0
            for (format in barcodeFormats) {
                formats = formats or toVisionFormatFlag(format)
            }
            detector = VisionDetector.Builder(context).setBarcodeFormats(formats).build()
        }
    }

    override fun decodeWithState(
        data: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int
    ): BarcodeScanningResult? {
        synchronized(this) {
            // The enabled check runs before the license check, so a disabled scanner returns null
            // even when the license is not active.
            if (!barcodeScanEnabled.get()) {
                return null
            }

            // An inactive license throws instead of returning null, so callers must handle the
            // exception.
            if (!sapManager.isLicenseActive()) {
                throw RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.")
            }

            val detector = this.detector ?: return null

            if (!detector.isOperational()) {
                return null
            }

            // The detector stays open for the next frames; setBarcodeFormats releases it when it
            // replaces it.
            return run {
                // The bytes are read as NV21 at the given width and height, so the buffer must
                // match that size.
                val frame = Frame.Builder()
                    .setImageData(MappedByteBuffer.wrap(data), width, height, ImageFormat.NV21)
                    .build()

                val detectedBarcodes = detector.detect(frame)
                if (detectedBarcodes.size() > 0) {
                    // Only the first entry of the detection array is used; other barcodes in the
                    // frame are ignored.
                    val barcode = detectedBarcodes.valueAt(0)

                    // The bytes come from encoding rawValue with the platform default charset, not
                    // from the symbol's own bytes.
                    val resultBytes = barcode.rawValue.toByteArray()
                    val text = barcode.rawValue
                    val points = toResultPoints(barcode.cornerPoints)
                    val barcodeFormat = barcode.format.toBarcodeFormat()

                    BarcodeScanningResult(text, resultBytes, points, barcodeFormat)
                } else {
                    null
                }
            }
        }
    }

    override fun decodeWithState(
        data: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect
    ): BarcodeScanningResult? {
        synchronized(this) {

            // Any orientation other than 0 or 180 counts as rotated, meaning finderRect is in
            // display coordinates with width and height swapped relative to the frame.
            val isRotatedFrame: Boolean = frameOrientation != 0 && frameOrientation != 180
            // This is the width as displayed, which is the raw frame height when the frame is
            // rotated.
            val frameWidth = if (isRotatedFrame) height else width

            if (!barcodeScanEnabled.get()) {
                return null
            }

            if (!sapManager.isLicenseActive()) {
                throw RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.")
            }

            val detector = this.detector ?: return null

            if (!detector.isOperational()) {
                return null
            }

            return run {

                // Finder rect mapped into the coordinates of the unrotated frame
                val roiWidth = if (isRotatedFrame) finderRect.height() else finderRect.width()
                val roiHeight = if (isRotatedFrame) finderRect.width() else finderRect.height()
                val left = if (isRotatedFrame) finderRect.top else finderRect.left
                // Example: a 640x480 frame at 90 degrees is shown 480 wide, and finderRect
                // (100,150,300,450) gives roiWidth 300, roiHeight 200, left 150 and top
                // 480-300=180, so roi is (150,180,450,380).
                val top = if (isRotatedFrame) frameWidth - finderRect.right else finderRect.top
                val roi = Rect(left, top, left + roiWidth, top + roiHeight)

                val frame = Frame.Builder()
                    .setImageData(MappedByteBuffer.wrap(data), width, height, ImageFormat.NV21)
                    .build()

                val detectedBarcodes = detector.detect(frame)

                var result: BarcodeScanningResult? = null

                val size = detectedBarcodes.size()
                for (i in 0 until size) {
                    val barcode = detectedBarcodes.valueAt(i)
                    // Rect.contains needs the whole bounding box inside the roi, so a barcode that
                    // only partly overlaps it is skipped; the first match in array order wins.
                    if (roi.contains(barcode.boundingBox)) {
                        val resultBytes = barcode.rawValue.toByteArray()
                        val text = barcode.rawValue
                        val points = toResultPoints(barcode.cornerPoints)
                        val barcodeFormat = barcode.format.toBarcodeFormat()
                        result = BarcodeScanningResult(text, resultBytes, points, barcodeFormat)
                        break
                    }
                }

                // Null when no detected barcode lies fully inside the roi.
                result
            }
        }
    }

    override fun enableBarcodeScan(barcodeScanEnabled: Boolean) {
        this.barcodeScanEnabled.set(barcodeScanEnabled)
    }

    /**
     * Corner points keep the detector's order and are converted from int to float coordinates.
     */
    private fun toResultPoints(cornerPointsArray: Array<android.graphics.Point>): Array<ResultPoint> {
        val points = mutableListOf<ResultPoint>()
        for (point in cornerPointsArray.withIndex()) {
            points.add(ResultPoint(point.value.x.toFloat(), point.value.y.toFloat()))
        }
        return points.toTypedArray()
    }

    /**
     * Maps a Vision format constant to the SDK enum; any constant not listed becomes UNKNOWN.
     */
    private fun Int.toBarcodeFormat() = when (this) {
        Barcode.AZTEC -> BarcodeFormat.AZTEC
        Barcode.CODABAR -> BarcodeFormat.CODABAR
        Barcode.CODE_128 -> BarcodeFormat.CODE_128
        Barcode.CODE_39 -> BarcodeFormat.CODE_39
        Barcode.CODE_93 -> BarcodeFormat.CODE_93
        Barcode.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
        Barcode.EAN_13 -> BarcodeFormat.EAN_13
        Barcode.EAN_8 -> BarcodeFormat.EAN_8
        Barcode.ITF -> BarcodeFormat.ITF
        Barcode.PDF417 -> BarcodeFormat.PDF_417
        Barcode.QR_CODE -> BarcodeFormat.QR_CODE
        Barcode.UPC_A -> BarcodeFormat.UPC_A
        Barcode.UPC_E -> BarcodeFormat.UPC_E
        else -> BarcodeFormat.UNKNOWN
    }

    /**
     * Formats with no Vision flag map to 0, so they add nothing to the OR-ed mask in
     * setBarcodeFormats.
     */
    private fun toVisionFormatFlag(format: BarcodeFormat) = when (format) {
        BarcodeFormat.AZTEC -> Barcode.AZTEC
        BarcodeFormat.CODABAR -> Barcode.CODABAR
        BarcodeFormat.CODE_128 -> Barcode.CODE_128
        BarcodeFormat.CODE_39 -> Barcode.CODE_39
        BarcodeFormat.CODE_93 -> Barcode.CODE_93
        BarcodeFormat.DATA_MATRIX -> Barcode.DATA_MATRIX
        BarcodeFormat.EAN_13 -> Barcode.EAN_13
        BarcodeFormat.EAN_8 -> Barcode.EAN_8
        BarcodeFormat.ITF -> Barcode.ITF
        BarcodeFormat.PDF_417 -> Barcode.PDF417
        BarcodeFormat.QR_CODE -> Barcode.QR_CODE
        BarcodeFormat.UPC_A -> Barcode.UPC_A
        BarcodeFormat.UPC_E -> Barcode.UPC_E
        BarcodeFormat.MAXICODE -> 0
        BarcodeFormat.RSS_14 -> 0
        BarcodeFormat.RSS_EXPANDED -> 0
        BarcodeFormat.UPC_EAN_EXTENSION -> 0
        BarcodeFormat.UNKNOWN -> 0
        else -> 0
    }
}
