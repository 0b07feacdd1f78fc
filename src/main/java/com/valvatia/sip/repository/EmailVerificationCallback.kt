/*
 * Handles an email-code check response. When status is "verified", it splits the stored email into
 * user and domain fields saved at platform scope, saves each certificate as JSON under its
 * identifier at certificate scope, then publishes an UPDATED item event. Any other status does
 * nothing, and a missing status throws.
 */
package com.valvatia.sip.repository

import com.valvatia.sip.data.model.DataField
import com.valvatia.sip.event.ItemEvent
import com.google.gson.Gson
import rx.functions.Func1

internal class EmailVerificationCallback(private val session: CivicRepository) : Func1<Map<String, Any>, Unit> {

    override fun call(response: Map<String, Any>) {
        // handle email verification callback
        val status = response["status"] ?: throw Error("EmailByCode missing status on response when validating code")
        if (status == "verified") {
            val email = session.prefsHelper.email ?: throw Error("Missing email stored for verification")
            val emailJoined = email.split("@")
            val emailAttrList: MutableList<DataField> = mutableListOf(
                    DataField(DataFieldKey.CONTACT_PERSONAL_EMAIL_USER.key, emailJoined[0], ScopeType.PLATFORM.scope),
                    DataField(DataFieldKey.CONTACT_PERSONAL_EMAIL_DOMAIN.key, emailJoined[1], ScopeType.PLATFORM.scope)
            )
            session.dbHelper.saveDataFields(emailAttrList)
            val gson = Gson()
            // The cast is unchecked; a missing certificates entry or a non-list value fails here,
            // before any certificate is saved.
            @Suppress("UNCHECKED_CAST")
            (response["certificates"] as List<Map<String, String>>).forEach { cert ->
                val identifier = cert[KeyValueField.Identifier.key].run {
                    this ?: throw Error("Identifier missing for certificate data on EmailByCode")
                }
                session.dbHelper.saveField(DataField(identifier, gson.toJson(cert), ScopeType.CERTIFICATES.scope))
            }
            // Published only after the contact fields and all certificates have been saved.
            session.bus.publish(ItemEvent(ItemEvent.Type.UPDATED))
        }
    }
}
