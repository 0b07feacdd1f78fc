/*
 * Carries only an operation's outcome: success or fail.
 */
package com.valvatia.sip.event

class ResultEvent(val type: Type) {
    enum class Type{
        SUCCESS,
        FAIL
    }
}
