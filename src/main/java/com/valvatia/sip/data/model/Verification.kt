/*
 * A verification row as a data class. customMessage defaults to empty and lastUpdate to the moment
 * of construction. Java callers cannot use those defaults, so copyWithDefaults takes a mask
 * choosing which fields to keep.
 */
package com.valvatia.sip.data.model

import com.valvatia.sip.database.Identifiable
import java.util.Date

/**
 * A verification row: the backend's verification id, what it proves, its status, whether it was
 * submitted, the service and the scope request it was submitted for.
 */
data class Verification(
        override val id: Long?,
        val verificationId: String,
        val type: Type,
        val status: Status,
        val isSubmitted: Boolean,
        val serviceIdentifier: String,
        val scopeRequestId: Long?,
        val customMessage: String = "",
        val lastUpdate: Date = Date()
) : Identifiable {

    /**
     * What the verification proves.
     */
    enum class Type { PROOF_OF_IDENTITY, PROOF_OF_ADDRESS }

    /**
     * The states a verification can report.
     */
    enum class Status { VERIFIED, VERIFIED_REVIEW, VERIFIED_REJECTED, PENDING_MANUAL, USER_REVIEW, FAILED, BLOCKED, ONGOING }

    companion object {
        /**
         * copy for Java callers: a set bit in mask (bit 0 = id ... bit 8 = lastUpdate) keeps the
         * current value of that field.
         */
        @JvmStatic
        fun copyWithDefaults(v: Verification, id: Long?, verificationId: String?, type: Type?, status: Status?,
                             isSubmitted: Boolean?, serviceIdentifier: String?, scopeRequestId: Long?,
                             customMessage: String?, lastUpdate: Date?, mask: Int, marker: Any?): Verification {
            // Mask 503 (511 minus 8) keeps every field but status, which is taken as passed. For a
            // non-nullable field whose bit is clear, a null argument throws at !!. id and
            // scopeRequestId may be null, and marker is never read.
            return Verification(
                    if (mask and 1 != 0) v.id else id,
                    if (mask and 2 != 0) v.verificationId else verificationId!!,
                    if (mask and 4 != 0) v.type else type!!,
                    if (mask and 8 != 0) v.status else status!!,
                    if (mask and 16 != 0) v.isSubmitted else isSubmitted!!,
                    if (mask and 32 != 0) v.serviceIdentifier else serviceIdentifier!!,
                    if (mask and 64 != 0) v.scopeRequestId else scopeRequestId,
                    if (mask and 128 != 0) v.customMessage else customMessage!!,
                    if (mask and 256 != 0) v.lastUpdate else lastUpdate!!)
        }
    }
}
