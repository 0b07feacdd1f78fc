package io.gallero.sdk.persistence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import app.sdk.image.filter.ImageFilter
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlin.math.max
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils
import net.syvodor.snap.lib.detector.ContourDetector
import net.syvodor.snap.lib.detector.DetectionResult
import net.syvodor.snap.util.log.LoggerProvider

/**
 * Encodes, scales and writes page images. Format, quality and preview size all come from
 * ImageExportOptions.
 */
@Instrumented
class PageStorageProcessor @Inject constructor(private val pageStorage: PageStorage,
                                               private val pageStorageSettings: ImageExportOptions) {
    private val logger = LoggerProvider.getLogger()

    /** The PageStorageProcessor.Configuration can be used to configure
     * * the image scale
     * * the image orientation
     * * whether to create a preview image
     * * whether a document image should be created from the original image. */
    data class Configuration(
            val createPreview: Boolean = true,
            val createDocument: Boolean = false,
            val imageScale: Float = 1.0f,
            val imageOrientation: Int = 0
    ) {
        companion object {
            /** Default configuration used by the shorthand methods of PageFileManager. */
            fun createDefault() = Configuration()
        }
    }

    /**
     * Creates a new Page from the srcImage using the given configuration.
     *
     * This method is synchronous, i.e. blocks the current thread.
     *
     * @param srcImage - encoded image bytes
     * @param configuration - page configuration
     * @return a Page instance with the page id, the detected polygon and the detection result.
     */
    fun createPage(srcImage: ByteArray, configuration: Configuration): Page {
        val options = BitmapFactory.Options()
        val bitmap =  BitmapFactoryInstrumentation.decodeByteArray(srcImage, 0, srcImage.size, options)

        return createPage(bitmap, configuration)
    }

    /**
     * The input is decoded and written with the configured format and quality, so the file never
     * holds the input bytes verbatim.
     */
    fun saveImageBytes(file: File, bitmap: ByteArray) {
        val options = BitmapFactory.Options()
        val img =  BitmapFactoryInstrumentation.decodeByteArray(bitmap, 0, bitmap.size, options)
        return saveBitmap(file, img)
    }

    /**
     * Creates a new Page from the srcImage using the given configuration.
     *
     * This method is synchronous, i.e. blocks the current thread.
     *
     * @param srcImage - bitmap of the original image
     * @param configuration - page configuration
     * @return a Page instance with the page id, the detected polygon and the detection result.
     */
    fun createPage(srcImage: Bitmap, configuration: Configuration): Page {
        // A fresh random id on each call, so every call creates a new page and a new directory.
        val pageId = UUID.randomUUID().toString()

        val outFolder = pageStorage.getPageDirectory(pageId)
        FileUtils.forceMkdir(outFolder)

        var bitmap = srcImage

        // Only positive angles, in degrees, are applied, turning around the centre. A 90 degree
        // turn of 4000x3000 gives 3000x4000, and the scaling below works on the rotated size.
        if (configuration.imageOrientation > 0) {  // rotate the bitmap
            val matrix = Matrix()
            matrix.setRotate(configuration.imageOrientation.toFloat(), bitmap.width / 2f, bitmap.height / 2f)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }

        // Sizes are truncated: a scale of 0.5 on 3001x4000 gives 1500x2000.
        if (configuration.imageScale != 1f) {
            val w = (configuration.imageScale * bitmap.width).toInt()
            val h = (configuration.imageScale * bitmap.height).toInt()
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false)
        }

        // The saved original is the rotated and scaled bitmap, written before detection. The
        // polygon found below is in the coordinates of this saved image.
        val originalImageFile = pageStorage.getOriginalImageFile(pageId)

        saveBitmap(originalImageFile, bitmap)

        if (configuration.createPreview) {
            // The longer side becomes maxSize. With maxSize 1000, 4000x3000 gives a factor of 0.25
            // and 1000x750. A smaller image is enlarged: 500x400 becomes 1000x800.
            val previewScaleFactor: Double = pageStorageSettings.getMaxSize() / max(bitmap.getHeight(), bitmap.getWidth()).toDouble()
            val previewBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * previewScaleFactor).toInt(), (bitmap.getHeight() * previewScaleFactor).toInt(), false)
            saveBitmap(pageStorage.getOriginalImagePreviewFile(pageId), previewBitmap)
        }

        // Without createDocument the page keeps the full unit square and a nothing-detected
        // result, and no document files are written.
        var polygon: List<PointF> = PolygonUtils.unitSquare()
        var detected = DetectionResult.ERROR_NOTHING_DETECTED

        if (configuration.createDocument) {
            val detector = ContourDetector()
            detected = detector.detect(bitmap)
            polygon = detector.polygonF
            // The crop uses ImageFilter.NONE, so the document and unfiltered document start
            // identical, and the same preview is written for both.
            val processed = detector.processImageF(bitmap, polygon, ImageFilter.NONE.code)


            val processedImageFile = pageStorage.getDocumentImageFile(pageId)
            val unfilteredProcessedImageFile = pageStorage.getUnfilteredDocumentImageFile(pageId)

            saveBitmap(processedImageFile, processed)
            saveBitmap(unfilteredProcessedImageFile, processed)

            if (configuration.createPreview) {
                val scaleFactor = pageStorageSettings.getMaxSize() / max(processed.getHeight(), processed.getWidth()).toDouble()
                val previewDocument = Bitmap.createScaledBitmap(processed,
                        (processed.getWidth() * scaleFactor).toInt(),
                        (processed.getHeight() * scaleFactor).toInt() , false)
                saveBitmap(pageStorage.getDocumentImagePreviewFile(pageId), previewDocument)
                saveBitmap(pageStorage.getUnfilteredDocumentImagePreviewFile(pageId), previewDocument)
            }
        }

        return Page(pageId, polygon, detected)
    }

    fun saveBitmap(file: File, bitmap: Bitmap) {
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // The format comes from the settings, not from the file name.
            val format = when (pageStorageSettings.getFormat()) {
                ImageFormat.JPG -> Bitmap.CompressFormat.JPEG
                ImageFormat.PNG -> Bitmap.CompressFormat.PNG
            }
            // Android ignores the quality value for PNG, since PNG is lossless.
            if (!bitmap.compress(format, pageStorageSettings.getQuality(), out)) {
                throw IOException("Could not write image to " + file.path)
            }

        } catch (e: IOException) {
            // The IOException is logged and rethrown, so the caller learns that the file was
            // not written.
            logger.logException(e)
            throw e
        } finally {
            IOUtils.closeQuietly(out)
        }
    }

    /**
     * Scaled like createPage previews, so the longer side equals maxSize. The preview is returned,
     * not the decoded full image.
     */
    fun createPreview(previewFile: File, image: ByteArray): Bitmap {
        val bitmap = BitmapFactoryInstrumentation.decodeByteArray(image, 0, image.size)
        val previewScaleFactor: Double = pageStorageSettings.getMaxSize() / kotlin.math.max(bitmap.getHeight(), bitmap.getWidth()).toDouble()
        val preview = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * previewScaleFactor).toInt(), (bitmap.getHeight() * previewScaleFactor).toInt(), false);
        saveBitmap(previewFile, preview);
        return preview
    }

    fun createPreview(previewFile: File, image: Bitmap): Bitmap {
        val previewScaleFactor: Double = pageStorageSettings.getMaxSize() / kotlin.math.max(image.height, image.width).toDouble()
        val preview = Bitmap.createScaledBitmap(image, (image.width * previewScaleFactor).toInt(), (image.height * previewScaleFactor).toInt(), false);
        saveBitmap(previewFile, preview);
        return preview
    }
}
