/*
 * A face photo capture stored as one Base64 string. fromBitmap encodes a bitmap into it, and
 * toJson and fromJson carry that string through the Capture row.
 */
package com.valvatia.sip.data.model

import android.graphics.Bitmap
import android.util.Base64
import com.google.gson.Gson
import com.valvatia.sip.repository.DataFieldKey
import java.io.ByteArrayOutputStream

/** The live photo of the user's face that the face check takes, kept as a Base64 JPEG. */
class Selfie(val image: String) : CaptureObject() {

    override val captureKey: String
        get() = DataFieldKey.DOCUMENTS_LIVE_IMAGE.key

    override fun provideKeys(): Iterable<String> = listOf(DataFieldKey.DOCUMENTS_LIVE_IMAGE_IMAGE.key)

    override fun getData(key: String): String = when (key) {
        DataFieldKey.DOCUMENTS_LIVE_IMAGE_IMAGE.key -> image
        else -> unknownKey(key)
    }

    /**
     * The JSON holds the whole encoded image, so the row's jsonValue grows with the photo.
     */
    override fun toJson(): String = Gson().toJson(this)

    override fun captureVersion() = version()

    companion object {
        fun fromBitmap(bitmap: Bitmap): Selfie {
            val jpeg = ByteArrayOutputStream()
            // Compresses to JPEG at quality 90 of 100, collecting the bytes in memory.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
            // NO_WRAP leaves out line breaks, so the value is a single line.
            return Selfie(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
        }

        fun fromJson(json: String): Selfie = Gson().fromJson(json, Selfie::class.java)

        fun version() = 1
    }
}
