/*
 * Declares key operations that refer to each key by its name: creating a key from a seed or
 * deriving one from another key along a path, reading public keys, signing, verifying, encrypting
 * and decrypting.
 */
package com.valvatia.credentialwallet.interfaces

interface CryptoManagerInterface {
    fun supports();

    /** Creates a new key */
    fun createHDKey(keyName: String, type: keyType, seed: String)

    fun createKeyFromDerivation(fromKeyName: String, keyName: String, path: String)

    /** Returns the public key information */
    fun getPublicKey(keyName: String): String?;

    fun getExtendedPublicKey(keyName: String): String?

    fun sign(keyName: String, hexHash: String): String?

    fun encrypt(payload: String, keyName: String, algorithm: encryptAlgorithm): String?

    fun decrypt(payload: String, keyName: String, algorithm: encryptAlgorithm): String?

    fun verify(keyName: String, hexHash: String, hexSignature: String): Boolean?
}
