/*
 * Maps document type keys to display labels and turns a flow key into an IdentityFlow. labelFor
 * throws a NullPointerException for any type missing from the map, and flowForKey throws for every
 * key except documents.genericId.
 */
package com.valvatia.sip.documents

class DocumentTypes {

    companion object {
        val documentLabels = hashMapOf(
                "passport" to "Passport",
                "passport_card" to "Passport Card",
                "national_identity_card" to "National Identity Card",
                "driving_licence" to "Driving Licence",
                "residence_permit" to "Residence Permit",
                "work_permit" to "Work Permit")

        fun labelFor(type: String): String {
            return documentLabels[type]!!
        }
    }

    fun flowForKey(key: String): IdentityFlow {

        var flow = when (key) {
            "documents.genericId" -> IdentityFlow()
            else-> throw RuntimeException("No flow for key $key")
        }
        return flow
    }

}
