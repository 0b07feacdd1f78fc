/*
 * Declares a class whose companion object is empty and holds no members.
 */
package com.valvatia.sip.util

class UtilsHolder {
    companion object {

    }
}
