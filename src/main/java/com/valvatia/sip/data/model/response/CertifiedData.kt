package com.valvatia.sip.data.model.response

import c.g.c.z
import com.google.gson.annotations.SerializedName

data class CertifiedData(
    @SerializedName("data")
    val data: List<Item>,
    @SerializedName("certificates")
    val certificates: List<z>
) {
    data class Item(
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("value")
        val value: String
    )
}
