/*
 * Holds a realm option read from a JavaScript object by property lookup rather than JSON, and
 * exports it as a map.
 */
package com.valvatia.credentialwallet.interfaces

import com.fasterxml.jackson.databind.ObjectMapper
import org.liquidplayer.javascript.JSObject

data class RequestVerifiableCredentialOptions(val realm: String) {
    companion object {
        fun fromJSObject(jsObj: JSObject): RequestVerifiableCredentialOptions {
            var realm = ""
            // Without a realm property the realm stays empty; given {realm: "eu"}, it becomes
            // "eu".
            if(jsObj.hasProperty("realm")){
                realm =  jsObj.property("realm").toString()
            }
            return RequestVerifiableCredentialOptions(realm)
        }
    }

    fun toMap(): Map<Any?, Any?> {
        val mapper = ObjectMapper()

        return mapper.convertValue(this, Map::class.java).toMap()
    }
}
