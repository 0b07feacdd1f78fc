/*
 * Storage scopes; the text of the certificate scope is plural, unlike its constant name.
 */
package com.valvatia.credentialwallet.interfaces

enum class StorageScope(val str:String) {
    USER("USER"),
    PLATFORM("PLATFORM"),
    CREDENTIALS("CREDENTIALS"),
    CERTIFICATE("CERTIFICATES")
}
