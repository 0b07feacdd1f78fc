/*
 * Parses text into a Gson JsonObject. It returns null for null input or malformed JSON, while
 * valid JSON that is not an object throws from asJsonObject.
 */
package com.valvatia.credentialwallet.util

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

object JsonHelper {
    fun parse(json: String?): JsonObject? {
        if (json == null) return null

        return try {
            JsonParser().parse(json).asJsonObject
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
