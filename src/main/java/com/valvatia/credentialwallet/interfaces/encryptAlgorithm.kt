/*
 * Lists encryption algorithms, each carrying its name as a string.
 */
package com.valvatia.credentialwallet.interfaces

/**
 * Encryption algorithm
 */
enum class encryptAlgorithm (val str: String) {
    AES("AES")
}
