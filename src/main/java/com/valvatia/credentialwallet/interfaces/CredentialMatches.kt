/*
 * Carries what findCredentialMatches delivers and buildDsrResponse later takes: the missing and
 * pending constraint lists, the raw JSON text and an optional legacy request.
 */
package com.valvatia.credentialwallet.interfaces

import com.google.gson.Gson

import com.newrelic.agent.android.instrumentation.Instrumented

import org.liquidplayer.javascript.JSObject

@Instrumented
data class CredentialMatches(
  val missing: List<ConstraintObj>,
  val pending: List<ConstraintObj>,
  val jsonStr: String?,
  val legacy: LegacyScopeRequest?
) {
  @Suppress("UNCHECKED_CAST")
  fun toMap(): Map<Any, Any> {
    // Parses jsonStr only, so the map reflects that text and not the typed fields.
    return Gson().fromJson(jsonStr, Map::class.java)
      .toMap() as Map<Any, Any>
  }

  companion object {
    fun fromJSObject(jsObj: JSObject): CredentialMatches {
      // Turns the JavaScript object into JSON text, then Gson fills fields whose names match.
      return Gson().fromJson(
        jsObj.toJSON(),
        CredentialMatches::class.java
      )
    }
  }
}
