/*
 * Carries only whether an item was created or updated.
 */
package com.valvatia.sip.event

class ItemEvent (val type: Type) {
    enum class Type{
        CREATED,
        UPDATED
    }
}
