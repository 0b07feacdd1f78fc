/*
 * Turns a JavaScript value into a string-to-string map by serializing it to JSON and reading it
 * back with Gson. Any value that is not a JSON string, such as a number, object or null, makes the
 * cast throw.
 */
package com.valvatia.credentialwallet.util

import com.google.gson.Gson
import org.liquidplayer.javascript.JSValue

class ObjectMapper {
    companion object {
        fun toStringHashMap(jsVal: JSValue): HashMap<String, String> {
            val gson = Gson()
            val hashMap = HashMap<String, String>()
            val stringObj = jsVal.toJSON()
            val map: Map<*, *> = gson.fromJson(stringObj, Map::class.java)
            map.forEach { (k, v) ->
                hashMap[k as String] = v as String
            }
            return hashMap
        }
    }
}
