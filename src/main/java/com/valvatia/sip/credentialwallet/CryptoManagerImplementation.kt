package com.valvatia.sip.credentialwallet

import com.valvatia.credentialwallet.interfaces.CryptoManagerInterface
import com.valvatia.credentialwallet.interfaces.encryptAlgorithm
import com.valvatia.credentialwallet.interfaces.keyType
import timber.log.Timber

// Stub: none of the operations is implemented; each returns a placeholder value
class CryptoManagerImplementation : CryptoManagerInterface{
    override fun supports() {
        Timber.d("not implemented")
    }

    override fun createHDKey(keyName: String, type: keyType, seed: String) {
        Timber.d("not implemented")
    }

    override fun createKeyFromDerivation(fromKeyName: String, keyName: String, path: String) {
        Timber.d("not implemented")
    }

    /**
     * The return type allows null, but this method and the three after it always return the same
     * fixed text, whatever the key or payload.
     */
    override fun decrypt(payload: String, keyName: String, algorithm: encryptAlgorithm): String? {
        Timber.d("not implemented")
        return "not implemented"
    }

    override fun encrypt(payload: String, keyName: String, algorithm: encryptAlgorithm): String? {
        Timber.d("not implemented")
        return "not implemented"
    }

    override fun getExtendedPublicKey(keyName: String): String? {
        Timber.d("not implemented")
        return "not implemented"
    }

    override fun getPublicKey(keyName: String): String? {
        Timber.d("not implemented")
        return "not implemented"
    }

    override fun sign(keyName: String, hexHash: String): String? {
        Timber.d("not implemented")
        return "not implemented"
    }

    /**
     * Always returns false, never null, for any key, hash or signature.
     */
    override fun verify(keyName: String, hexHash: String, hexSignature: String): Boolean? {
        Timber.d("not implemented")
        return false
    }
}
