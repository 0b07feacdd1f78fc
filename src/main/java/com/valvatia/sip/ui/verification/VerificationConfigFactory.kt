/*
 * Builds a VerificationConfig for a verification id, choosing its title resource and flag from the
 * Mode.
 */
package com.valvatia.sip.ui.verification

import com.valvatia.sip.app.R

class VerificationConfigFactory {
    enum class Mode {
        DataReview, RejectedVerification
    }

    /**
     * DataReview pairs verification_lets_capture with true, and RejectedVerification pairs
     * retry_verification_instructions with false.
     */
    fun createConfig(verificationId: String, mode: Mode) = when (mode) {
        VerificationConfigFactory.Mode.DataReview -> VerificationConfig(
                verificationId,
                R.string.verification_lets_capture,
                true)
        VerificationConfigFactory.Mode.RejectedVerification -> VerificationConfig(
                verificationId,
                R.string.retry_verification_instructions,
                false)
    }
}
