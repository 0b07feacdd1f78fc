/*
 * Handles the response to a verification start: it takes the new verificationId, builds a scope
 * request from the proof template, and either updates the stored verification named by
 * existingVerificationId or creates a new one. The stored result is wrapped in an Observable.
 */
package com.valvatia.sip.repository

import com.valvatia.sip.data.model.Entity
import com.valvatia.sip.data.model.ScopeRequest
import com.valvatia.sip.data.model.Verification
import com.valvatia.sip.data.model.response.Service
import rx.Observable
import rx.functions.Func1

internal class ProofSubmitFunction(private val session: CivicRepository,
                                   private val verificationIds: Array<String>,
                                   private val proofTemplate: ScopeRequest,
                                   private val existingVerificationId: String?,
                                   private val document: Service) : Func1<Map<String, Any>, Observable<Verification>> {
    override fun call(verificationInitResp: Map<String, Any>): Observable<Verification> {
        // Throws if the key is absent or not a String.
        val verificationId = verificationInitResp["verificationId"] as String
        // Writes into slot 0 of the caller's array so the id can be read outside this call; the
        // array must not be empty.
        verificationIds[0] = verificationId
        val scopeRequest = session.createScopeRequest(Entity.ProofRecordFactory.create(proofTemplate))
        return if (existingVerificationId != null) {
            val dbItem = session.dbHelper.getVerificationById(existingVerificationId)
            // Other stored fields are kept; the record gets the new id, the service and scope
            // request, and is marked submitted.
            val updatedVerification = dbItem.copy(verificationId = verificationId,
                    isSubmitted = true,
                    serviceIdentifier = document.serviceIdentifier,
                    scopeRequestId = scopeRequest.id)
            Observable.just(session.dbHelper.updateVerification(updatedVerification))
        } else {
            // Any identifier other than "ProofOfIdentity" is stored as proof of address.
            val type = if (document.serviceIdentifier == "ProofOfIdentity") Verification.Type.PROOF_OF_IDENTITY else Verification.Type.PROOF_OF_ADDRESS
            // New records start with ONGOING status.
            val newVerification = Verification(null, verificationId, type, Verification.Status.ONGOING, false,
                    document.serviceIdentifier, scopeRequest.id)
            Observable.just(session.dbHelper.createVerification(newVerification))
        }
    }
}
