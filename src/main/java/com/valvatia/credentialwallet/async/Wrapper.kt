/*
 * Turns a CredentialWalletCallback API into a suspend call. It suspends until the callback given
 * to blocking reports, then returns Fail with the error or Success with the result.
 */
package com.valvatia.credentialwallet.async

import com.valvatia.credentialwallet.interfaces.CredentialWalletCallback
import com.valvatia.credentialwallet.interfaces.CredentialWalletError
import com.valvatia.credentialwallet.util.CwResult
import com.valvatia.credentialwallet.util.Fail
import com.valvatia.credentialwallet.util.Success
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> awaitCallback(blocking: (callback: CredentialWalletCallback<T>) -> Unit): CwResult<T, CredentialWalletError> = suspendCancellableCoroutine { cont ->
	blocking(object: CredentialWalletCallback<T> {
		// The callback must report only once, because resuming the continuation a second time
		// throws IllegalStateException.
		override fun onError(error:CredentialWalletError) {
			cont.resume(Fail(error))
		}
		override fun onSuccess(result: T) {
			cont.resume(Success(result))
		}
	})
}
