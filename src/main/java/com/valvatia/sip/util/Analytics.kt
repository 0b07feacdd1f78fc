/*
 * Maps identity-SDK enrollment and authentication outcomes, along with plain event names, onto
 * named analytics events. Each event goes to ApplicationHolder.trackJsonEvent with a JSONObject of
 * string properties. The nullable entry points pass through to logSimpleEvent, which sends an
 * empty property object. The result loggers first reduce each SDK status to a small set of values
 * (enrolled, notEnrolled, authenticated, cancelled, failed) and then call logEventWithProps. A
 * missing result or status is always reported as failed.
 */
package com.valvatia.sip.util

import com.valvatia.sip.ApplicationHolder
import com.jalvolia.zoom.sdk.ZoomAuthenticationResult
import com.jalvolia.zoom.sdk.ZoomAuthenticationStatus
import com.jalvolia.zoom.sdk.ZoomEnrollmentResult
import com.jalvolia.zoom.sdk.ZoomEnrollmentStatus
import com.jalvolia.zoom.sdk.ZoomExternalImageSetVerificationResult
import org.json.JSONObject

internal class Analytics {
    companion object {
        private const val USER_AUTHENTICATION_EVENT = "userAuthentication"
        private const val RESULT_FAILED = "failed"
        private const val RESULT_CANCELLED = "cancelled"
        private const val USER_ENROLMENT_EVENT = "userEnrolment"
        private const val RESULT_ENROLLED = "enrolled"
        private const val RESULT_NOT_ENROLLED = "notEnrolled"
        private const val STATUS_KEY = "status"
        private const val CONFIDENCE_KEY = "confidence"
        private const val RESULT_MATCH = "match"
        private const val RESULT_LOW_CONFIDENCE = "low"
        private const val RESULT_AUTHENTICATED = "authenticated"
        private const val RESULT_NOT_DETERMINED = "notDetermined"

        @JvmStatic
        fun logEvent(event: String?) {
            // A null event is dropped silently; logOptionalEvent and logOptionalSimpleEvent below
            // do the same through let.
            event?.apply {
                logSimpleEvent(this)
            }
        }

        @JvmStatic
        fun logOptionalEvent(event: String?) {
            event?.let { logSimpleEvent(it) }
        }

        @JvmStatic
        fun logOptionalSimpleEvent(event: String?) {
            event?.let { logSimpleEvent(it) }
        }

        @JvmStatic
        fun logSimpleEvent(event: String) {
            // Tracks with an empty JSONObject rather than null, so the tracker always receives a
            // property object.
            ApplicationHolder.trackJsonEvent(event, JSONObject())
            sendEvent(event)
        }

        @JvmStatic
        fun logEventWithProps(event: String, vararg props: Pair<String, String>) {
            // Pairs are copied in argument order, and JSONObject.put overwrites a repeated key, so
            // the last pair wins: (a to 1, a to 2) tracks {a: 2}.
            JSONObject().apply {
                props.forEach {
                    put(it.first, it.second)
                }
            }.let {
                ApplicationHolder.trackJsonEvent(event, it)
                sendEvent(event, *props)
            }
        }

        private fun sendEvent(event: String, vararg props: Pair<String, String>) {
        }

        @JvmStatic
        fun logEnrollmentResult(
            resultStatus: ZoomEnrollmentResult?,
            matchLevel: ZoomExternalImageSetVerificationResult?
        ) {
            // The when is an expression over the SDK enum with no else branch, so it must name
            // every constant, and a status added to the SDK fails compilation here until it is
            // mapped. A null result or null status falls through ?: to failed.
            val statusValue = resultStatus?.status?.let {
                when (it) {
                    // Camera permission denial is counted as a cancel, not a failure.
                    ZoomEnrollmentStatus.USER_CANCELLED,
                    ZoomEnrollmentStatus.CAMERA_PERMISSION_DENIED -> RESULT_CANCELLED
                    ZoomEnrollmentStatus.USER_NOT_ENROLLED -> RESULT_NOT_ENROLLED
                    // Enrollment through the fallback strategy is reported the same as a normal
                    // enrollment.
                    ZoomEnrollmentStatus.USER_WAS_ENROLLED_WITH_FALLBACK_STRATEGY,
                    ZoomEnrollmentStatus.USER_WAS_ENROLLED -> RESULT_ENROLLED
                    ZoomEnrollmentStatus.FAILED_BECAUSE_USER_COULD_NOT_VALIDATE_FINGERPRINT,
                    ZoomEnrollmentStatus.FAILED_DUE_TO_CAMERA_ERROR,
                    ZoomEnrollmentStatus.FAILED_DUE_TO_INTERNAL_ERROR,
                    ZoomEnrollmentStatus.ENROLLMENT_TIMED_OUT,
                    ZoomEnrollmentStatus.FAILED_DUE_TO_OS_CONTEXT_SWITCH,
                    ZoomEnrollmentStatus.APP_TOKEN_NOT_VALID,
                    ZoomEnrollmentStatus.NETWORKING_MISSING_IN_DEV_MODE,
                    ZoomEnrollmentStatus.OFFLINE_SESSIONS_EXCEEDED -> RESULT_FAILED
                    ZoomEnrollmentStatus.ENCRYPTION_KEY_INVALID -> RESULT_FAILED

                }
            } ?: RESULT_FAILED

            val props = mutableListOf<Pair<String, String>>()

            // Confidence is added only when a match level is given, and before status. For
            // example, USER_WAS_ENROLLED with MATCH gives userEnrolment {confidence: match,
            // status: enrolled}, while a null result with no match level gives {status: failed}.
            matchLevel?.let {
                props += CONFIDENCE_KEY to when (it) {
                    // Any level other than MATCH and LOW_CONFIDENCE_MATCH becomes notDetermined
                    // through the else branch.
                    ZoomExternalImageSetVerificationResult.MATCH -> RESULT_MATCH
                    ZoomExternalImageSetVerificationResult.LOW_CONFIDENCE_MATCH -> RESULT_LOW_CONFIDENCE
                    else -> RESULT_NOT_DETERMINED
                }
            }

            props += STATUS_KEY to statusValue
            logEventWithProps(USER_ENROLMENT_EVENT, *props.toTypedArray())
        }

        @JvmStatic
        fun logAuthenticationResult(resultStatus: ZoomAuthenticationResult?) {
            // Uses the same exhaustive mapping as enrollment: both authenticated variants become
            // authenticated, permission denial and user cancel become cancelled, and every other
            // status, including USER_MUST_ENROLL, becomes failed.
            val statusValue = resultStatus?.status?.let {
                when (it) {
                    ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED,
                    ZoomAuthenticationStatus.USER_WAS_AUTHENTICATED_WITH_FALLBACK_STRATEGY -> RESULT_AUTHENTICATED
                    ZoomAuthenticationStatus.CAMERA_PERMISSIONS_DENIED,
                    ZoomAuthenticationStatus.USER_CANCELLED -> RESULT_CANCELLED
                    ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION,
                    ZoomAuthenticationStatus.OFFLINE_SESSIONS_EXCEEDED,
                    ZoomAuthenticationStatus.USER_MUST_ENROLL,
                    ZoomAuthenticationStatus.USER_FAILED_AUTHENTICATION_AND_WAS_DELETED,
                    ZoomAuthenticationStatus.AUTHENTICATION_TIMED_OUT,
                    ZoomAuthenticationStatus.SESSION_FAILED_DUE_TO_OS_CONTEXT_SWITCH,
                    ZoomAuthenticationStatus.FAILED_DUE_TO_CAMERA_ERROR,
                    ZoomAuthenticationStatus.FAILED_DUE_TO_INTERNAL_ERROR,
                    ZoomAuthenticationStatus.APP_TOKEN_NOT_VALID,
                    ZoomAuthenticationStatus.NETWORKING_MISSING_IN_DEV_MODE -> RESULT_FAILED
                    ZoomAuthenticationStatus.ENCRYPTION_SECRET_INVALID -> RESULT_FAILED
                    ZoomAuthenticationStatus.ENCRYPTION_KEY_INVALID -> RESULT_FAILED
                }
            } ?: RESULT_FAILED
            // Only a status property is sent, since authentication has no confidence value.
            logEventWithProps(USER_AUTHENTICATION_EVENT, STATUS_KEY to statusValue)
        }
    }
}
