/*
 * Records debug events through ApplicationHolder.trackEvent, turning the vararg pairs into a map;
 * logDebugEventDefault supplies the fixed name DebugEvent.
 */
package com.valvatia.sip.util

import com.valvatia.sip.ApplicationHolder

class DebugEventLogger {
    companion object {
        private const val DEBUG_EVENT_NAME = "DebugEvent"

        @JvmStatic
        fun logDebugEvent(
            eventType: String,
            vararg eventParams: Pair<String, Any>
        ) {
            // toMap keeps the last value for a repeated key.
            ApplicationHolder.trackEvent(eventType, eventParams.toMap())
            sendDebugEvent(eventType, *eventParams)
        }

        @JvmStatic
        fun logDebugEventDefault(
            vararg eventParams: Pair<String, Any>
        ) {
            logDebugEvent(DEBUG_EVENT_NAME, *eventParams)
        }

        private fun sendDebugEvent(
            eventType: String,
            vararg eventParams: Pair<String, Any>
        ) {
        }
    }
}
