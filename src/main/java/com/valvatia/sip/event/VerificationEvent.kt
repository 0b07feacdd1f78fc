/*
 * Pairs a Verification with whether it was created or updated.
 */
package com.valvatia.sip.event

import com.valvatia.sip.data.model.Verification

class VerificationEvent (val type: Type, val verification: Verification) {
    enum class Type{
        CREATED,
        UPDATED
    }
}
