package com.valvatia.sip.util

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.SecureRandom
import timber.log.Timber

internal object SafetyNetChecker {
    private val random: SecureRandom = SecureRandom()
    var successListener: (String) -> Unit = {}
        private set
    var failListener: (String) -> Unit = {}
        private set
    private val attestationListener = OnSuccessListener { attestationResponse: SafetyNetApi.AttestationResponse ->
        /**
         * Successfully received an attestation response. Note that this doesn't indicate anything about
         * the state of the device. A successful response is expected even if SafetyNet detected a
         * compat mismatch.
         */
        val jwsResult = attestationResponse.jwsResult
        // A null JWS result reaches the callback as an empty string, never as null.
        successListener(jwsResult.orEmpty())
    }
    private val failureListener = OnFailureListener { e: Exception ->
        Timber.w("Attestation failed")
        val msg = e.message
        logIntegrityEvent(msg)
        // An exception without a message is reported as an empty string, both here and in the
        // logged event.
        failListener(msg.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun attest(
        activity: Activity,
        successFunction: (jwt: String) -> Unit = {},
        failFunction: (msg: String) -> Unit = {}
    ) {
        // Callbacks live in the singleton, so each call replaces them. Responses to an earlier,
        // overlapping request reach the latest caller.
        successListener = successFunction
        failListener = failFunction
        // Check that Google Play services is available
        val result =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(activity)
        // If Google Play services is available
        if (result == ConnectionResult.SUCCESS) {
            logIntegrityEvent("SafetyNet check")

            sendAttestationRequest(activity)
        } else {
            // Neither callback runs on this path, so callers get no result at all without Play
            // services.
            Timber.i("No play services")
            logIntegrityEvent("No play services")
        }
    }

    /**
     * Sends an attestation request to the SafetyNet Remote Attestation API.
     */
    private fun sendAttestationRequest(activity: Activity) {
        Timber.i("Sending SafetyNet API request.")

        val nonceData =
            "Safety Net Sample: " + System.currentTimeMillis()
        // 24 SecureRandom bytes come first and the timestamp text follows, so two nonces differ
        // even within the same millisecond.
        val nonce = buildRequestPayload(nonceData)

        val client = SafetyNet.getClient(activity)

        // A null payload sends no request and calls no callback.
        nonce?.let {
            val task = client.attest(nonce, "")
            task?.let {

                /* Wait for the task to successfully complete using the
                         * OnSuccessListener. */
                it.addOnSuccessListener(activity, attestationListener)

                // Similarly, set an OnFailureListener.
                it.addOnFailureListener(activity, failureListener)
            }
        }
    }


    /**
     * Builds the payload of bytes that you send to SafetyNet.
     * It is set as a nonce value in the server request.
     */
    private fun buildRequestPayload(rawString: String): ByteArray? {
        val output = ByteArrayOutputStream()
        val sixteenRandomBytes = ByteArray(24)
        random.nextBytes(sixteenRandomBytes)
        try {
            output.write(sixteenRandomBytes)
            val rawBytes = rawString.toByteArray()
            output.write(rawBytes)
        } catch (e: IOException) {
            return null
        }

        return output.toByteArray()
    }

    private fun logIntegrityEvent(reason: String?) {
        // A null reason is logged as an empty string.
        DebugEventLogger.logDebugEvent("Integrity", "Reason" to reason.orEmpty())
    }
}
