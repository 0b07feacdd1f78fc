/*
 * Decodes camera frame bytes into barcode results with ZXing, gated by an enable flag and an SDK
 * license check. setBarcodeFormats chooses the one reader that both decode overloads share: a
 * dedicated reader for a single format, otherwise a MultiFormatReader limited by POSSIBLE_FORMATS
 * hints. Each decode rotates the frame, wraps the whole frame or a finder rectangle as luminance,
 * binarizes it, decodes, converts ZXing points and format into the SDK's types, and resets the
 * reader. Format changes and decodes are synchronized on the instance, so the reader is never
 * swapped mid-decode; the enable flag is atomic and set without the lock.
 */
package app.barcode

import android.content.Context
import android.graphics.Rect

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Reader
import com.google.zxing.Result
import com.google.zxing.ResultPoint as ZxingResultPoint
import com.google.zxing.aztec.AztecReader
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.datamatrix.DataMatrixReader
import com.google.zxing.maxicode.MaxiCodeReader
import com.google.zxing.oned.CodaBarReader
import com.google.zxing.oned.Code128Reader
import com.google.zxing.oned.Code39Reader
import com.google.zxing.oned.Code93Reader
import com.google.zxing.oned.EAN13Reader
import com.google.zxing.oned.EAN8Reader
import com.google.zxing.oned.ITFReader
import com.google.zxing.oned.MultiFormatUPCEANReader
import com.google.zxing.oned.UPCAReader
import com.google.zxing.oned.UPCEReader
import com.google.zxing.oned.rss.RSS14Reader
import com.google.zxing.oned.rss.expanded.RSSExpandedReader
import com.google.zxing.pdf417.PDF417Reader
import com.google.zxing.qrcode.QRCodeReader

import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.entity.BarcodeFormat as GalleroBarcodeFormat

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import net.syvodor.snap.sdk.GalleroSdk
import net.syvodor.snap.util.YUVUtil
import net.syvodor.snap.util.log.LoggerProvider

class ZxingBarcodeDecoder @Inject constructor(context: Context) : BarcodeDetector {

    private val logger = LoggerProvider.getLogger()
    /**
     * Starts true, so frames are decoded until enableBarcodeScan(false) is called.
     */
    private val enabled = AtomicBoolean(true)
    /**
     * Replaced only by setBarcodeFormats. The default has no hints, so it tries every format
     * MultiFormatReader supports.
     */
    private var reader: Reader = MultiFormatReader()
    /**
     * Queried on every decode call, so a license that lapses takes effect on the next frame.
     */
    private val sapManager: SapManager = GalleroSdk.getInstance()

    /**
     * Called only from the synchronized setBarcodeFormats. ALL_FORMATS and UNKNOWN both give a
     * hintless MultiFormatReader, and any unmatched value keeps the current reader.
     */
    private fun selectReader(format: GalleroBarcodeFormat) {
        reader = when (format) {
            GalleroBarcodeFormat.ALL_FORMATS -> MultiFormatReader()
            GalleroBarcodeFormat.AZTEC -> AztecReader()
            GalleroBarcodeFormat.CODABAR -> CodaBarReader()
            GalleroBarcodeFormat.CODE_39 -> Code39Reader()
            GalleroBarcodeFormat.CODE_93 -> Code93Reader()
            GalleroBarcodeFormat.CODE_128 -> Code128Reader()
            GalleroBarcodeFormat.DATA_MATRIX -> DataMatrixReader()
            GalleroBarcodeFormat.EAN_8 -> EAN8Reader()
            GalleroBarcodeFormat.EAN_13 -> EAN13Reader()
            GalleroBarcodeFormat.ITF -> ITFReader()
            GalleroBarcodeFormat.MAXICODE -> MaxiCodeReader()
            GalleroBarcodeFormat.PDF_417 -> PDF417Reader()
            GalleroBarcodeFormat.QR_CODE -> QRCodeReader()
            GalleroBarcodeFormat.RSS_14 -> RSS14Reader()
            GalleroBarcodeFormat.RSS_EXPANDED -> RSSExpandedReader()
            GalleroBarcodeFormat.UPC_A -> UPCAReader()
            GalleroBarcodeFormat.UPC_E -> UPCEReader()
            // Null hints, so this reader uses its default UPC/EAN set rather than one limited to
            // the extension format.
            GalleroBarcodeFormat.UPC_EAN_EXTENSION -> MultiFormatUPCEANReader(null)
            GalleroBarcodeFormat.UNKNOWN -> MultiFormatReader()
            else -> reader
        }
    }

    @Synchronized
    override fun setBarcodeFormats(barcodeFormats: List<GalleroBarcodeFormat>) {
        // A one-element list such as [QR_CODE] yields a bare QRCodeReader. An empty list takes the
        // else branch with an empty POSSIBLE_FORMATS list.
        if (barcodeFormats.size == 1) {
            selectReader(barcodeFormats[0])
        } else {
            val hints: MutableMap<DecodeHintType, Any> = HashMap()
            // Formats with no ZXing counterpart are dropped, e.g. [QR_CODE, ALL_FORMATS] gives
            // hints [QR_CODE]. A lone [ALL_FORMATS] instead goes through selectReader.
            hints[DecodeHintType.POSSIBLE_FORMATS] = barcodeFormats.mapNotNull(::toZxingFormat)
            // The reader is built and given its hints before it is assigned, so a decode never
            // sees it half-configured.
            MultiFormatReader().apply { setHints(hints) }
                    .also { reader = it }
        }
    }

    @Synchronized
    override fun decodeWithState(data: ByteArray, width: Int, height: Int, rotationDegrees: Int)
            : BarcodeScanningResult? {
        // true only while scanning is disabled
        if (enabled.compareAndSet(false, false))
            return null
        // Checked after the enable flag, so a disabled detector returns null without consulting
        // the license. An inactive license throws rather than returning null, and it does so on
        // every frame.
        if (!sapManager.isLicenseActive)
            throw RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.")

        try {
            // Rotation by 90 or 270 swaps the frame's dimensions, which the branch below accounts
            // for.
            val rotatedYUV = YUVUtil.rotateYUV21Image(rotationDegrees, data, width, height)
            val yuvLum: LuminanceSource =
                    if (rotationDegrees % 180 == 0)
                        PlanarYUVLuminanceSource(rotatedYUV, width, height, 0, 0, width, height, false)
                    else
                        PlanarYUVLuminanceSource(rotatedYUV, height, width, 0, 0, height, width, false)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(yuvLum))
            // For a MultiFormatReader, decodeWithState keeps the hints set in setBarcodeFormats.
            // ZXing's plain decode(BinaryBitmap) on that class would clear them.
            val result: Result = if (reader is MultiFormatReader) (reader as MultiFormatReader).decodeWithState(binaryBitmap) else reader.decode(binaryBitmap)
            return BarcodeScanningResult(
                    result.text,
                    result.rawBytes,
                    result.resultPoints.toResultPoints(),
                    result.barcodeFormat.toGalleroFormat()
            )
        } catch (e: NotFoundException) {
            // Not-found, format and checksum failures are the normal outcome of a frame without a
            // readable code, so they are logged and mapped to null. Any other exception propagates
            // after the finally block.
            logger.logException(e)
            return null
        } catch (e: FormatException) {
            logger.logException(e)
            return null
        } catch (e: ChecksumException) {
            logger.logException(e)
            return null
        } finally {
            // Runs on success, on caught failures and on propagated exceptions, so per-decode
            // state never leaks into the next frame.
            reader.reset()
        }
    }

    /**
     * Not synchronized, so the change applies from the next decode call, even while one is in
     * progress.
     */
    override fun enableBarcodeScan(isEnabled: Boolean) {
        enabled.set(isEnabled)
    }

    /**
     * Returns null for ALL_FORMATS, UNKNOWN and any unlisted value, which mapNotNull in
     * setBarcodeFormats relies on.
     */
    private fun toZxingFormat(f: GalleroBarcodeFormat): BarcodeFormat? =
            when (f) {
                GalleroBarcodeFormat.AZTEC -> BarcodeFormat.AZTEC
                GalleroBarcodeFormat.CODABAR -> BarcodeFormat.CODABAR
                GalleroBarcodeFormat.CODE_39 -> BarcodeFormat.CODE_39
                GalleroBarcodeFormat.CODE_93 -> BarcodeFormat.CODE_93
                GalleroBarcodeFormat.CODE_128 -> BarcodeFormat.CODE_128
                GalleroBarcodeFormat.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
                GalleroBarcodeFormat.EAN_8 -> BarcodeFormat.EAN_8
                GalleroBarcodeFormat.EAN_13 -> BarcodeFormat.EAN_13
                GalleroBarcodeFormat.ITF -> BarcodeFormat.ITF
                GalleroBarcodeFormat.MAXICODE -> BarcodeFormat.MAXICODE
                GalleroBarcodeFormat.PDF_417 -> BarcodeFormat.PDF_417
                GalleroBarcodeFormat.QR_CODE -> BarcodeFormat.QR_CODE
                GalleroBarcodeFormat.RSS_14 -> BarcodeFormat.RSS_14
                GalleroBarcodeFormat.RSS_EXPANDED -> BarcodeFormat.RSS_EXPANDED
                GalleroBarcodeFormat.UPC_A -> BarcodeFormat.UPC_A
                GalleroBarcodeFormat.UPC_E -> BarcodeFormat.UPC_E
                GalleroBarcodeFormat.UPC_EAN_EXTENSION -> BarcodeFormat.UPC_EAN_EXTENSION
                else -> null
            }

    /**
     * Same flow as the full-frame overload, but only the finderRect region is binarized and
     * searched. The rectangle must fit inside the rotated frame; otherwise
     * PlanarYUVLuminanceSource throws IllegalArgumentException, which is not caught here.
     */
    @Synchronized
    override fun decodeWithState(
            data: ByteArray, width: Int, height: Int, rotationDegrees: Int, finderRect: Rect): BarcodeScanningResult? {
        // true only while scanning is disabled
        if (enabled.compareAndSet(false, false))
            return null
        if (!sapManager.isLicenseActive)
            throw RuntimeException("GalleroSDK: ERROR - GalleroSDK license is not valid or expired.")

        try {
            val rotatedYUV = YUVUtil.rotateYUV21Image(rotationDegrees, data, width, height)
            val yuvLum: LuminanceSource =
                    if (rotationDegrees % 180 == 0)
                        // For a 640x480 frame at rotation 0 and a rect from (100,50) to (400,350),
                        // a 300x300 crop starting at (100,50) is decoded.
                        PlanarYUVLuminanceSource(rotatedYUV, width, height, finderRect.left, finderRect.top, finderRect.width(), finderRect.height(), false)
                    else
                        PlanarYUVLuminanceSource(rotatedYUV, height, width, finderRect.left, finderRect.top, finderRect.width(), finderRect.height(), false)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(yuvLum))
            val result: Result = if (reader is MultiFormatReader) (reader as MultiFormatReader).decodeWithState(binaryBitmap) else reader.decode(binaryBitmap)
            return BarcodeScanningResult(
                    result.text,
                    result.rawBytes,
                    result.resultPoints.toResultPoints(),
                    result.barcodeFormat.toGalleroFormat()
            )
        } catch (e: NotFoundException) {
            logger.logException(e)
            return null
        } catch (e: FormatException) {
            logger.logException(e)
            return null
        } catch (e: ChecksumException) {
            logger.logException(e)
            return null
        } finally {
            reader.reset()
        }
    }

    /**
     * Keeps size and order, and a null ZXing point stays null at its index.
     */
    private fun Array<ZxingResultPoint?>.toResultPoints(): Array<ResultPoint?> =
            mapTo(ArrayList(), { it?.let { ResultPoint(it.x, it.y) } }).toTypedArray()

    /**
     * The receiver is nullable, and both null and any unlisted ZXing format map to UNKNOWN, so a
     * result always carries a format.
     */
    private fun BarcodeFormat?.toGalleroFormat(): GalleroBarcodeFormat =
            when (this) {
                null -> GalleroBarcodeFormat.UNKNOWN
                BarcodeFormat.AZTEC -> GalleroBarcodeFormat.AZTEC
                BarcodeFormat.CODABAR -> GalleroBarcodeFormat.CODABAR
                BarcodeFormat.CODE_39 -> GalleroBarcodeFormat.CODE_39
                BarcodeFormat.CODE_93 -> GalleroBarcodeFormat.CODE_93
                BarcodeFormat.CODE_128 -> GalleroBarcodeFormat.CODE_128
                BarcodeFormat.DATA_MATRIX -> GalleroBarcodeFormat.DATA_MATRIX
                BarcodeFormat.EAN_8 -> GalleroBarcodeFormat.EAN_8
                BarcodeFormat.EAN_13 -> GalleroBarcodeFormat.EAN_13
                BarcodeFormat.ITF -> GalleroBarcodeFormat.ITF
                BarcodeFormat.MAXICODE -> GalleroBarcodeFormat.MAXICODE
                BarcodeFormat.PDF_417 -> GalleroBarcodeFormat.PDF_417
                BarcodeFormat.QR_CODE -> GalleroBarcodeFormat.QR_CODE
                BarcodeFormat.RSS_14 -> GalleroBarcodeFormat.RSS_14
                BarcodeFormat.RSS_EXPANDED -> GalleroBarcodeFormat.RSS_EXPANDED
                BarcodeFormat.UPC_A -> GalleroBarcodeFormat.UPC_A
                BarcodeFormat.UPC_E -> GalleroBarcodeFormat.UPC_E
                BarcodeFormat.UPC_EAN_EXTENSION -> GalleroBarcodeFormat.UPC_EAN_EXTENSION
                else -> GalleroBarcodeFormat.UNKNOWN
            }
}
