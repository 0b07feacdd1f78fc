/*
 * Sends debug, error, info and warning messages to Timber at the matching level, each prefixed
 * with a fixed tag and the data's string form.
 */
package com.valvatia.sip.credentialwallet

import com.valvatia.credentialwallet.interfaces.LoggingInterface
import timber.log.Timber

class LoggerImplementation : LoggingInterface {
    override fun debug(data: Any) {
        Timber.d("[CredentialWalletJS] ${data}")
    }

    override fun error(data: Any) {
        Timber.e("[CredentialWalletJS] ${data}")
    }

    override fun info(data: Any) {
        Timber.i("[CredentialWalletJS] ${data}")
    }

    override fun warn(data: Any) {
        Timber.w("[CredentialWalletJS] ${data}")
    }
}
