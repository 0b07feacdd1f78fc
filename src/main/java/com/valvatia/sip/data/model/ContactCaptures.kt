/*
 * The e-mail and phone captures. Each maps a fixed set of DataFieldKey sub-keys onto its own
 * fields in getData. Each serializes itself whole with Gson and reads back through its companion's
 * fromJson, both at version 1.
 */
package com.valvatia.sip.data.model

import com.google.gson.Gson
import com.valvatia.sip.repository.DataFieldKey

/** The user's e-mail address as a capture. */
class EmailCapture(val localPart: String, val domain: String) : CaptureObject() {

    override val captureKey: String
        get() = DataFieldKey.CONTACT_PERSONAL_EMAIL.key

    override fun provideKeys(): Iterable<String> =
            listOf(DataFieldKey.CONTACT_PERSONAL_EMAIL_USER.key, DataFieldKey.CONTACT_PERSONAL_EMAIL_DOMAIN.key)

    /**
     * Only the two sub-keys are covered. Anything else, including the parent
     * CONTACT_PERSONAL_EMAIL key, throws through unknownKey.
     */
    override fun getData(key: String): String = when (key) {
        DataFieldKey.CONTACT_PERSONAL_EMAIL_USER.key -> localPart
        DataFieldKey.CONTACT_PERSONAL_EMAIL_DOMAIN.key -> domain
        else -> unknownKey(key)
    }

    override val inlineDescription: String
        get() = "$localPart@$domain"

    /**
     * Gson writes localPart and domain, the form fromJson below reads back.
     */
    override fun toJson(): String = Gson().toJson(this)

    override fun captureVersion() = version()

    companion object {
        fun fromJson(json: String): EmailCapture = Gson().fromJson(json, EmailCapture::class.java)

        // Kept equal to what captureVersion() returns; the two must change together if the toJson
        // form changes.
        fun version() = 1
    }
}

/** The user's phone number as a capture; type (e.g. "mobile") is optional. */
class PhoneCapture(val countryCode: String, val nationalNumber: String, val type: String?) : CaptureObject() {

    /**
     * The same as passing a null type, so provideKeys yields only two keys.
     */
    constructor(countryCode: String, nationalNumber: String) : this(countryCode, nationalNumber, null)

    /** For Java callers of the Kotlin default-argument form: bit 2 of mask leaves type null. */
    constructor(countryCode: String, nationalNumber: String, type: String?, mask: Int, marker: Any?) :
            this(countryCode, nationalNumber, if (mask and 4 != 0) null else type)

    override val captureKey: String
        get() = DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.key

    /**
     * listOfNotNull drops the type key when type is null, so iterating the keys never asks getData
     * for a missing type.
     */
    override fun provideKeys(): Iterable<String> = listOfNotNull(
            DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_COUNTRY_CODE.key,
            DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_NUMBER.key,
            type?.let { DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_TYPE.key })

    override fun getData(key: String): String = when (key) {
        DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_COUNTRY_CODE.key -> countryCode
        DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_NUMBER.key -> nationalNumber
        // Throws when type is null, which matches provideKeys leaving this key out.
        DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_TYPE.key -> type ?: unknownKey(key)
        else -> unknownKey(key)
    }

    /**
     * Country code "1" with number "5550100" gives "+1 5550100"; type is never shown.
     */
    override val inlineDescription: String
        get() = "+$countryCode $nationalNumber"

    override fun toJson(): String = Gson().toJson(this)

    override fun captureVersion() = version()

    companion object {
        fun fromJson(json: String): PhoneCapture = Gson().fromJson(json, PhoneCapture::class.java)

        // Must match captureVersion(), which delegates here.
        fun version() = 1
    }
}
