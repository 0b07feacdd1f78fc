/*
 * A Serializable country record whose derived properties only reformat the constructor values.
 */
package com.valvatia.sip.data.model

import java.io.Serializable

/**
 * A country: its ISO 3166 alpha-2 code, its name, its telephone dial code, its id and the identity
 * documents it issues that the app can scan.
 */
class Country(val iso: String, val name: String, private val dialNumber: Int, val id: String,
              val documents: List<Document>) : Serializable {

    /** The ISO alpha-2 code. */
    val alpha2: String
        get() = iso

    /** The dial code with its plus sign, e.g. "+44". */
    val dialCode: String
        get() = "+$dialNumber"

    /**
     * The same as name, which toString also returns, so anything printing the object shows the
     * name.
     */
    val displayName: String
        get() = name

    /**
     * For example, name "France" with dial number 33 gives "France (+33)".
     */
    val displayNameWithDialCode: String
        get() = "$name ($dialCode)"

    override fun toString(): String = name

    /** A document type the country issues, e.g. "passport", and whether it has a back side to scan. */
    class Document(val type: String, val name: String, val hasBackSide: Boolean) : Serializable
}
