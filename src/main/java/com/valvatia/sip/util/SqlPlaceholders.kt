/*
 * Builds a comma-separated run of ? placeholders for SQL parameter binding, for example 3 gives
 * ?,?,?.
 */
package com.valvatia.sip.util

class SqlPlaceholders {
    companion object {
        fun buildPlaceholders(valuesCount: Int): String {
            // Zero or negative counts throw a RuntimeException.
            if (valuesCount < 1) {
                throw RuntimeException("No placeholders")
            } else {
                // The capacity is exact: one ? plus a ,? per extra value, so 3 needs 5 characters.
                val sb = StringBuilder(valuesCount * 2 - 1)
                sb.append("?")
                for (i in 1 until valuesCount) {
                    sb.append(",?")
                }
                return sb.toString()
            }
        }
    }
}
