/*
 * Pairs a Message with whether it was created, updated or removed.
 */
package com.valvatia.sip.event

import com.valvatia.sip.data.model.Message

class MessageEvent(val type: Type, val message: Message) {
    enum class Type{
        CREATED,
        UPDATED,
        REMOVED,
    }
}
