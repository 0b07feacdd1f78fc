/*
 * Defines where a page's images live on disk: a pages directory holding one directory per page id,
 * each with original, document and unfiltered document images plus previews, and one filtered
 * preview per ImageFilter. PageFileManager and PageStorageProcessor resolve every path they read,
 * write or delete through it.
 */
package io.gallero.sdk.persistence

import app.sdk.image.filter.ImageFilter
import java.io.File

interface PageStorage {

    /**
     * PageFileManager deletes this whole tree, and deleteUnlistedPages removes any child whose
     * name is not a listed page id.
     */
    fun getPagesDirectory(): File

    /** Get the image folder for a given pageId.
     * @param pageId
     * */
    fun getPageDirectory(pageId: String): File

    /** image getters */
    fun getOriginalImageFile(pageId: String): File
    fun getOriginalImagePreviewFile(pageId: String): File

    fun getDocumentImageFile(pageId: String): File
    fun getDocumentImagePreviewFile(pageId: String): File

    fun getUnfilteredDocumentImageFile(pageId: String): File
    fun getUnfilteredDocumentImagePreviewFile(pageId: String): File
    /**
     * deletePreviews walks every ImageFilter through this method.
     */
    fun getFilteredPreviewFile(pageId: String, filter: ImageFilter): File




    /** @return list of page ids */
    fun getPageIds(): MutableList<String>

    enum class ImageType(val fileName: String) {
        ORIGINAL_IMAGE("original_image"),
        ORIGINAL_IMAGE_PREVIEW("original_image_preview"),
        DOCUMENT_IMAGE("document_image"),
        DOCUMENT_IMAGE_PREVIEW("document_image_preview"),
        UNFILTERED_DOCUMENT_IMAGE("unfiltered_document_image"),
        UNFILTERED_DOCUMENT_IMAGE_PREVIEW("unfiltered_document_image_preview"),
        FILTERED_PREVIEW("filtered_preview_")
    }
}
