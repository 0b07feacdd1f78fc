/*
 * Both entry points end in NewRelic.recordCustomEvent; the JSON one first flattens the object's
 * top level into a map.
 */
package com.valvatia.sip

import com.newrelic.agent.android.NewRelic
import org.json.JSONObject

/**
 * The app-wide event sink of the analytics helpers: each event goes to New Relic as a custom event
 * of that type, with its properties as attributes.
 */
object ApplicationHolder {

    @JvmStatic
    fun trackEvent(eventType: String, properties: Map<String, Any>) {
        NewRelic.recordCustomEvent(eventType, properties)
    }

    @JvmStatic
    fun trackJsonEvent(eventType: String, properties: JSONObject) {
        // Values are passed on as JSONObject.get returns them, so nested objects and arrays stay
        // unconverted. For example, {"a":1,"b":"x"} becomes a map of a to 1 and b to "x".
        trackEvent(eventType, properties.keys().asSequence().associateWith { properties.get(it) })
    }
}
