/*
 * A capture object for a postal address. It meets the CaptureObject contract by listing seven
 * field keys, returning each field's value by key, and serialising the whole object with Gson. The
 * secondary constructor maps platform geocoder fields onto these seven, for example a feature name
 * "12" and a thoroughfare "Main St" become street "12 Main St". isIncomplete treats
 * whitespace-only values as missing.
 */
package com.valvatia.sip.data.model

import com.google.gson.Gson
import com.valvatia.sip.repository.DataFieldKey

/**
 * A postal address the user entered or picked. Unit/floor, county and state may be empty.
 */
class Address(val street: String, val unitFloor: String, val city: String, val postalCode: String,
              val county: String, val state: String, val country: String) : CaptureObject() {

    /** From a geocoded platform address: the street number is in the feature name. */
    constructor(address: android.location.Address) : this(
            listOfNotNull(address.featureName, address.thoroughfare).joinToString(" "),
            "",
            address.locality ?: address.subLocality ?: "",
            address.postalCode ?: "",
            address.subAdminArea ?: "",
            address.adminArea ?: "",
            address.countryName ?: "")

    /** True when street, city, postal code or country is missing. */
    fun isIncomplete(): Boolean = listOf(street, city, postalCode, country).any { it.isBlank() }

    override val captureKey: String
        get() = DataFieldKey.CONTACT_PERSONAL_ADDRESS.key

    /**
     * Keys come in KEYS order, which getData's branches also follow: street, unit, city, zip,
     * county, state, country.
     */
    override fun provideKeys(): Iterable<String> = KEYS.map { it.key }

    /**
     * Each provided key maps to exactly one field; any other key is passed to unknownKey.
     */
    override fun getData(key: String): String = when (key) {
        DataFieldKey.CONTACT_PERSONAL_ADDRESS_STREET.key -> street
        DataFieldKey.CONTACT_PERSONAL_ADDRESS_UNIT.key -> unitFloor
        DataFieldKey.CONTACT_PERSONAL_ADDRESS_CITY.key -> city
        DataFieldKey.CONTACT_PERSONAL_ADDRESS_ZIP_CODE.key -> postalCode
        DataFieldKey.CONTACT_PERSONAL_ADDRESS_COUNTY.key -> county
        DataFieldKey.CONTACT_PERSONAL_ADDRESS_STATE.key -> state
        DataFieldKey.CONTACT_PERSONAL_ADDRESS_COUNTRY.key -> country
        else -> unknownKey(key)
    }

    /**
     * Gson writes the fields by reflection under their property names, such as street and
     * unitFloor, and fromJson reads back the same names.
     */
    override fun toJson(): String = Gson().toJson(this)

    /**
     * Always 1, taken from the companion's version().
     */
    override fun captureVersion() = version()

    companion object {
        private val KEYS = listOf(DataFieldKey.CONTACT_PERSONAL_ADDRESS_STREET, DataFieldKey.CONTACT_PERSONAL_ADDRESS_UNIT,
                DataFieldKey.CONTACT_PERSONAL_ADDRESS_CITY, DataFieldKey.CONTACT_PERSONAL_ADDRESS_ZIP_CODE,
                DataFieldKey.CONTACT_PERSONAL_ADDRESS_COUNTY, DataFieldKey.CONTACT_PERSONAL_ADDRESS_STATE,
                DataFieldKey.CONTACT_PERSONAL_ADDRESS_COUNTRY)

        fun fromJson(json: String): Address = Gson().fromJson(json, Address::class.java)

        fun version() = 1
    }
}
