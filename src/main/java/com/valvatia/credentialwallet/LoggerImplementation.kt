package com.valvatia.credentialwallet

import com.valvatia.credentialwallet.interfaces.LoggingInterface
import timber.log.Timber

/**
 * Every level adds the "[CredentialWalletJS]" prefix and turns data into text through its toString
 * before handing it to Timber.
 */
internal class LoggerImplementation : LoggingInterface {
    override fun warn(data: Any) {
        Timber.w("[CredentialWalletJS] $data")
    }

    override fun debug(data: Any) {
        Timber.d("[CredentialWalletJS] $data")
    }

    override fun error(data: Any) {
        Timber.e("[CredentialWalletJS] $data")
    }

    override fun info(data: Any) {
        Timber.i("[CredentialWalletJS] $data")
    }
}
