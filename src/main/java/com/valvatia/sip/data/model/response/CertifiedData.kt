/*
 * Gson-mapped response model that pairs a list of identifier/value string items with certificates
 * kept as untyped JSON objects.
 */
package com.valvatia.sip.data.model.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CertifiedData(
    @SerializedName("data")
    val data: List<Item>,
    @SerializedName("certificates")
    val certificates: List<JsonObject>
) {
    data class Item(
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("value")
        val value: String
    )
}
