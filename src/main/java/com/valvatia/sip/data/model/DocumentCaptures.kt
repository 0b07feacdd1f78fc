package com.valvatia.sip.data.model

import com.google.gson.Gson
import com.valvatia.sip.repository.DataFieldKey

/**
 * A scanned identity document of a type the user named: its type and its pages. The image value
 * is the cropped pages' paths, comma-separated, in page order.
 */
open class GenericCapture(val docType: String, val documents: List<ScanDocument>) : CaptureObject() {

    override val captureKey: String
        get() = DataFieldKey.DOCUMENTS_GENERIC_ID.key

    override fun provideKeys(): Iterable<String> =
            listOf(DataFieldKey.DOCUMENTS_GENERIC_ID_TYPE.key, DataFieldKey.DOCUMENTS_GENERIC_ID_IMAGE.key)

    override fun getData(key: String): String = when (key) {
        DataFieldKey.DOCUMENTS_GENERIC_ID_TYPE.key -> docType
        DataFieldKey.DOCUMENTS_GENERIC_ID_IMAGE.key -> documents.joinToString(",") { it.cropped }
        else -> unknownKey(key)
    }

    override fun toJson(): String = Gson().toJson(this)

    override fun captureVersion() = version()

    companion object {
        fun fromJson(json: String): GenericCapture = Gson().fromJson(json, GenericCapture::class.java)

        fun version() = 1
    }
}

/** A scanned identity document of a country's document type. */
class IdentityCapture(val countryCode: String, docType: String, documents: List<ScanDocument>) :
        GenericCapture(docType, documents) {

    override fun toJson(): String = Gson().toJson(this)

    companion object {
        fun fromJson(json: String): IdentityCapture = Gson().fromJson(json, IdentityCapture::class.java)

        fun version() = 1
    }
}
