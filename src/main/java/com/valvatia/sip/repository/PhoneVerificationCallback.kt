package com.valvatia.sip.repository

import com.valvatia.sip.data.model.DataField
import com.valvatia.sip.event.ItemEvent
import com.google.gson.Gson
import rx.functions.Func1

/**
 * Handles a phone-code check response. When status is "verified", it splits the stored phone value
 * into country code and number fields saved at platform scope, saves each certificate as JSON
 * under its identifier at certificate scope, then publishes an UPDATED item event. Other statuses
 * do nothing.
 */
internal class PhoneVerificationCallback(private val session: CivicRepository) : Func1<Map<String, Any>, Unit> {

    override fun call(response: Map<String, Any>) {
        val status = response["status"] ?: throw Error("PhoneByCode missing status on response when validating code")
        if (status == "verified") {
            val phoneNumber = session.prefsHelper.phoneNumber ?: throw Error("Missing email stored for verification")
            // The stored value is split at "@": "44@7700900" gives country code "44" and number
            // "7700900"; a value without "@" makes index 1 throw.
            val phoneNumberSplited = phoneNumber.split("@")
            val phoneAttrList: MutableList<DataField> = mutableListOf(
                    DataField(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_COUNTRY_CODE.key, phoneNumberSplited[0], ScopeType.PLATFORM.scope),
                    DataField(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER_NUMBER.key, phoneNumberSplited[1], ScopeType.PLATFORM.scope)
            )
            session.dbHelper.saveDataFields(phoneAttrList)
            val gson = Gson()
            // Certificates without an identifier throw; the ones before them are already saved.
            @Suppress("UNCHECKED_CAST")
            (response["certificates"] as List<Map<String, String>>).forEach { cert ->
                val identifier = cert[KeyValueField.Identifier.key].run {
                    this ?: throw Error("Identifier missing for certificate data on PhoneByCode")
                }
                session.dbHelper.saveField(DataField(identifier, gson.toJson(cert), ScopeType.CERTIFICATES.scope))
            }
            session.bus.publish(ItemEvent(ItemEvent.Type.UPDATED))
        }
    }
}
