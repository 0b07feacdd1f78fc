package app.barcode

import android.graphics.Rect
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.a_2

/**
 * Implementations return null when no barcode is decoded from the frame or scanning is disabled.
 */
interface BarcodeDetector {
    fun setBarcodeFormats(barcodeFormats: List<a_2>)
    fun decodeWithState(data: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult?
    fun decodeWithState(data: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect): BarcodeScanningResult?
    fun enableBarcodeScan(barcodeScanEnabled: Boolean)

    enum class BarcodeDetectorType {
        GoogleVision,
        ZXing
    }
}
