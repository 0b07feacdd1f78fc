/*
 * Builds a two-field JSON object {identifier, value}; put returns the same object, so the calls
 * chain.
 */
package com.valvatia.sip.util

import org.json.JSONObject

class JsonFieldFactory {

    companion object {
        fun createIdentifierJson(identifier: String, value: String): JSONObject {
            return JSONObject()
                .put("identifier", identifier)
                .put("value", value)
        }
    }
}
