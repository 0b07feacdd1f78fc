package com.valvatia.credentialwallet

import com.valvatia.credentialwallet.interfaces.LoggingInterface
import o.a.c_2

/**
 * Every level adds the "[CredentialWalletJS]" prefix and turns data into text through its toString
 * before handing it to c_2.
 */
internal class LoggerImplementation : LoggingInterface {
    override fun warn(data: Any) {
        c_2.e("[CredentialWalletJS] $data")
    }

    override fun debug(data: Any) {
        c_2.a("[CredentialWalletJS] $data")
    }

    override fun error(data: Any) {
        c_2.b("[CredentialWalletJS] $data")
    }

    override fun info(data: Any) {
        c_2.c("[CredentialWalletJS] $data")
    }
}
