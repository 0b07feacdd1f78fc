/*
 * Receives either a typed result or a CredentialWalletError.
 */
package com.valvatia.credentialwallet.interfaces

interface CredentialWalletCallback<in T> {
  @Throws(InterruptedException::class)
  fun onSuccess(result: T)
  fun onError(error: CredentialWalletError)
}
