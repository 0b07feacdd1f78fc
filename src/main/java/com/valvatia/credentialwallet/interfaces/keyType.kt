package com.valvatia.credentialwallet.interfaces

/**
 * Type of key
 */
enum class keyType(val str: String) {
    /**
     * str repeats the constant name exactly, so str and name agree.
     */
    SECP256K1("SECP256K1")
}
