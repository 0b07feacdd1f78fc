/*
 * Declares the decoding contract for camera frames: callers pick formats, switch scanning on or
 * off, and pass raw frame bytes with size and orientation, optionally with a finder rectangle,
 * getting a result or null.
 */
package app.barcode

import android.graphics.Rect
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.BarcodeFormat

interface BarcodeDetector {
    fun setBarcodeFormats(barcodeFormats: List<BarcodeFormat>)
    fun decodeWithState(data: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult?
    fun decodeWithState(data: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect): BarcodeScanningResult?
    fun enableBarcodeScan(barcodeScanEnabled: Boolean)

    enum class BarcodeDetectorType {
        GoogleVision,
        ZXing
    }
}
