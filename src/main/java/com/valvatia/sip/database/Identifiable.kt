/*
 * Gives row models one nullable id property that can be read without knowing the concrete type.
 */
package com.valvatia.sip.database

/**
 * A row model with the id of its table's INTEGER PRIMARY KEY; null before the row is inserted.
 */
interface Identifiable {
    val id: Long?
}
