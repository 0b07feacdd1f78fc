/*
 * Document captures that both fill data keys and supply files to upload. GenericCapture acts as an
 * S3UploadCapture by keying each cropped page on its file name and resolving that name back to the
 * full path. IdentityCapture reuses this and the image value, but moves the capture onto the
 * generic-ID key and adds the document type. uploadedDocuments is set only through
 * setUploadedDocuments.
 */
package com.valvatia.sip.data.model

import com.google.gson.Gson
import com.valvatia.sip.repository.DataFieldKey
import java.io.File

/**
 * A document scanned in a generic flow (a utility bill, ...): its document key and its pages. The
 * image value is the cropped pages' paths, comma-separated, in page order. Each cropped page goes
 * to S3 under its file name.
 */
open class GenericCapture(val docType: String, val documents: List<ScanDocument>) : CaptureObject(), S3UploadCapture {

    /** The documents of the last upload; not stored with the capture. */
    @Transient
    var uploadedDocuments: List<Document> = emptyList()
        /**
         * Only setUploadedDocuments changes it.
         */
        private set

    /**
     * A cropped path "/a/scans/p1.jpg" gives the key "p1.jpg", so two pages with the same file
     * name give the same key.
     */
    override fun getKeys(): Iterable<String> = documents.map { File(it.cropped).name }

    /**
     * Takes the first page whose file name equals key. first throws NoSuchElementException when no
     * page matches.
     */
    override fun getNameForKey(key: String): String = documents.first { File(it.cropped).name == key }.cropped

    override fun setUploadedDocuments(documents: List<Document>) {
        uploadedDocuments = documents
    }

    override val captureKey: String
        get() = docType

    /**
     * One key derived from the document key: docType "documents.utility" gives
     * "documents.utility.image".
     */
    override fun provideKeys(): Iterable<String> = listOf("$captureKey.image")

    /**
     * Cropped paths "/a/1.jpg" and "/a/2.jpg" give "/a/1.jpg,/a/2.jpg", and no pages give an empty
     * string.
     */
    override fun getData(key: String): String = when (key) {
        "$captureKey.image" -> documents.joinToString(",") { it.cropped }
        else -> unknownKey(key)
    }

    override fun toJson(): String = Gson().toJson(this)

    override fun captureVersion() = version()

    companion object {
        fun fromJson(json: String): GenericCapture = Gson().fromJson(json, GenericCapture::class.java)

        fun version() = 1
    }
}

/** A scanned identity document of a country's document type: its type and its pages. */
class IdentityCapture(val countryCode: String, docType: String, documents: List<ScanDocument>) :
        GenericCapture(docType, documents) {

    /**
     * Replaces docType as the capture key, so the inherited image branch now answers captureKey +
     * ".image" under the generic-ID key.
     */
    override val captureKey: String
        get() = DataFieldKey.DOCUMENTS_GENERIC_ID.key

    override fun provideKeys(): Iterable<String> =
            listOf(DataFieldKey.DOCUMENTS_GENERIC_ID_TYPE.key, DataFieldKey.DOCUMENTS_GENERIC_ID_IMAGE.key)

    override fun getData(key: String): String = when (key) {
        // The type key returns docType. Every other key goes to GenericCapture.getData, which
        // answers only captureKey + ".image".
        DataFieldKey.DOCUMENTS_GENERIC_ID_TYPE.key -> docType
        else -> super.getData(key)
    }

    override fun toJson(): String = Gson().toJson(this)

    companion object {
        fun fromJson(json: String): IdentityCapture = Gson().fromJson(json, IdentityCapture::class.java)

        // captureVersion() is inherited and returns GenericCapture.version(), so changing this
        // value alone does not change the stored version.
        fun version() = 1
    }
}
