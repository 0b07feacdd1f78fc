/*
 * Declares four log levels, each accepting any value to record.
 */
package com.valvatia.credentialwallet.interfaces

interface LoggingInterface {

    fun debug(data: Any)
    fun info(data: Any)
    fun warn(data: Any)
    fun error(data: Any)

}
