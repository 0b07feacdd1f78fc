package io.gallero.sdk.persistence

import android.graphics.Bitmap
import android.net.Uri
import app.sdk.image.filter.ImageFilter
import java.io.File
import java.util.ArrayList
import javax.inject.Inject

/**
 * Maps a page id and a PageFileType to PageStorage files, and leaves decoding, encoding and
 * preview scaling to PageStorageProcessor.
 */
class PageFileManager @Inject constructor(private val pageStorageProcessor: PageStorageProcessor,
                                                   private val pageStorage: PageStorage) {

    enum class PageFileType {
        ORIGINAL,
        DOCUMENT,
        UNFILTERED_DOCUMENT
    }


    /**
     * Uri.fromFile does not touch the disk. The URI may point to a file that was never written,
     * e.g. DOCUMENT for a page created with createDocument = false.
     */
    fun getPageFileUri(pageId: String, type: PageFileType):Uri {
        return when(type) {
            PageFileType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalImageFile(pageId))
            PageFileType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImageFile(pageId))
            PageFileType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentImageFile(pageId))
        }
    }

    fun getPreviewFileUri(pageId: String, type: PageFileType):Uri {
        return when(type) {
            PageFileType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalImagePreviewFile(pageId))
            PageFileType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentImagePreviewFile(pageId))
            PageFileType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentImagePreviewFile(pageId))
        }
    }

    fun getFilteredPreviewUri(pageId: String, filter: ImageFilter): Uri {
        return Uri.fromFile(pageStorage.getFilteredPreviewFile(pageId, filter))
    }


    /**
     * Every ImageFilter is tried because nothing records which filtered previews exist. Missing
     * files are skipped and a failed delete is ignored.
     */
    fun deletePreviews(pageId: String){
        ImageFilter.values().forEach {
            val file = pageStorage.getFilteredPreviewFile(pageId, it);
            if (file.exists()) file.delete()
        }
    }
    /** Create a new page from the image bytes.
     * This method uses Configuration.createDefault()
     * @return page id (UUID).
     * */
    fun createPage(image: ByteArray): String {
        return createPage(image, PageStorageProcessor.Configuration.createDefault())
    }



    /** Create a new page from the image bitmap.
     * This method uses Configuration.createDefault()
     * @return page id (UUID).
     * */
    fun createPage(image: Bitmap): String {
        return createPage(image, PageStorageProcessor.Configuration.createDefault())
    }


    /** Create a new page from the image bytes using the given configuration.
     * @return page id (UUID).
     *  */
    @JvmOverloads
    fun createPage(image: ByteArray, configuration: PageStorageProcessor.Configuration): String {
        return pageStorageProcessor.createPage(image, configuration).pageId
    }

     /** Save the image bytes to the filtered preview file.
      * @param filteredPreview - the preview bytes
      * @param existingPageId
      * @param filter - ImageFilter
      * */
    @JvmOverloads
    fun saveFilteredPreview(filteredPreview: ByteArray, existingPageId: String, filter: ImageFilter) {
        // The bytes are decoded and re-encoded with the configured format and quality, not copied.
        // Unlike saveFilteredImage, nothing is downscaled.
        val previewFile = pageStorage.getFilteredPreviewFile(existingPageId, filter)
        pageStorageProcessor.saveImageBytes(previewFile, filteredPreview)
    }

    /** Create a new page from the image bitmap using the given configuration.
     * @return page id (UUID).
     * */
    @JvmOverloads
    fun createPage(image: Bitmap, configuration: PageStorageProcessor.Configuration): String {
        return pageStorageProcessor.createPage(image, configuration).pageId
    }


    /** Save the bitmap to the filtered preview file.
     * @param filteredPreview - the preview bitmap
     * @param existingPageId
     * @param filter - ImageFilter
     */
    fun saveFilteredPreview(filteredPreview: Bitmap, existingPageId: String, filter: ImageFilter) {
        // Written at the bitmap's own size. saveFilteredImage scales to maxSize instead.
        val previewFile = pageStorage.getFilteredPreviewFile(existingPageId, filter)
        pageStorageProcessor.saveBitmap(previewFile, filteredPreview)
    }

    /** Replace the page image of the given type and its preview using the given image bytes. */
    fun replacePageImage(image: ByteArray, existingPageId: String, type: PageFileType) {
        // The image and its preview are chosen by the same type. Replacing one kind leaves the
        // other kinds and all filtered previews untouched.
        val imageFile = when(type) {
        PageFileType.ORIGINAL-> pageStorage.getOriginalImageFile(existingPageId)
        PageFileType.DOCUMENT-> pageStorage.getDocumentImageFile(existingPageId)
        PageFileType.UNFILTERED_DOCUMENT-> pageStorage.getUnfilteredDocumentImageFile(existingPageId)
    }

    val previewFile = when(type) {
        PageFileType.ORIGINAL-> pageStorage.getOriginalImagePreviewFile(existingPageId)
        PageFileType.DOCUMENT-> pageStorage.getDocumentImagePreviewFile(existingPageId)
        PageFileType.UNFILTERED_DOCUMENT-> pageStorage.getUnfilteredDocumentImagePreviewFile(existingPageId)
    }

        // The full image is written first. The preview is then built from the same input, not read
        // back from the re-encoded file. A failed save throws, so no preview is written after it.
        pageStorageProcessor.saveImageBytes(imageFile, image)
        pageStorageProcessor.createPreview(previewFile, image)
    }


    /**
     * Delete the pages directory with all its content.
     *
     * @return true if the deletion succeeded.
     */
    fun isStorageReady(): Boolean {
        return pageStorage.getPagesDirectory().deleteRecursively()
    }


    /** Replace the page image of the given type and its preview using the given bitmap. */
    fun replacePageImage(image: Bitmap, existingPageId: String, type: PageFileType) {
        val imageFile = when(type) {
            PageFileType.ORIGINAL-> pageStorage.getOriginalImageFile(existingPageId)
            PageFileType.DOCUMENT-> pageStorage.getDocumentImageFile(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT-> pageStorage.getUnfilteredDocumentImageFile(existingPageId)
        }

        val previewFile = when(type) {
            PageFileType.ORIGINAL-> pageStorage.getOriginalImagePreviewFile(existingPageId)
            PageFileType.DOCUMENT-> pageStorage.getDocumentImagePreviewFile(existingPageId)
            PageFileType.UNFILTERED_DOCUMENT-> pageStorage.getUnfilteredDocumentImagePreviewFile(existingPageId)
        }

        // Same order as the byte version: full image first, then a preview scaled from the given
        // bitmap.
        pageStorageProcessor.saveBitmap(imageFile, image)
        pageStorageProcessor.createPreview(previewFile, image)
    }

    /** Create a preview from the filtered image bytes and save it to the filtered preview file.
     * @return filtered preview bitmap */
    fun saveFilteredImage(filteredImage: ByteArray, existingPageId: String, filter: ImageFilter): Bitmap {
        // The longer side of the stored preview equals maxSize. The scaled bitmap is returned, not
        // the input.
        val filteredFile = pageStorage.getFilteredPreviewFile(existingPageId, filter)
        return pageStorageProcessor.createPreview(filteredFile, filteredImage)
    }

    /** Create a preview from the filtered bitmap and save it to the filtered preview file.
     * @return filtered preview bitmap */
    fun saveFilteredImage(filteredImage: Bitmap, existingPageId: String, filter: ImageFilter): Bitmap {
        val filteredFile = pageStorage.getFilteredPreviewFile(existingPageId, filter)
        return pageStorageProcessor.createPreview(filteredFile, filteredImage)
    }

    /**
     * Delete the directory of the given page with all its content.
     *
     * @return true if the deletion succeeded.
     */
    fun hasPageDirectory(pageId: String): Boolean {
        return pageStorage.getPageDirectory(pageId).deleteRecursively()
    }

    /** Get a list of all current page ids. */
    fun getPageIds(): MutableList<String> {
        return pageStorage.getPageIds()
    }

    /** Remove all page folders, that aren't listed. */
    fun deleteUnlistedPages(pageIds: List<String>) {
        // Entries are matched by exact name against the given ids. Any file or folder in the pages
        // directory whose name is not listed is targeted, not only page folders.
        val other = ArrayList<File>()
        pageStorage.getPagesDirectory().listFiles()
                .filterNot { pageIds.contains(it.name) }
                .forEach { other.add(it) }
        other.forEach { it.deleteRecursively() }
    }
}
