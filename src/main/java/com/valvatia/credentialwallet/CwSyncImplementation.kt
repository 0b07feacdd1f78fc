/*
 * Exposes the wallet engine's callback-based operations as blocking calls that each return a
 * CwResult, so a caller on an ordinary thread never handles callbacks. Each method runs one call
 * on the shared cw engine inside runBlocking and awaitCallback, passing the engine a callback as
 * its last argument and resuming with the value or error that callback reports. The constructor's
 * storage, http, logger, crypto and version values are read only by initialize, which forwards
 * them to the engine. createEngine must run before any other method, because every other method
 * reads cw.
 */
package com.valvatia.credentialwallet

import android.content.Context
import android.provider.Settings
import com.valvatia.credentialwallet.async.awaitCallback
import com.valvatia.credentialwallet.interfaces.CredentialMatches
import com.valvatia.credentialwallet.interfaces.CredentialWalletClientInfo
import com.valvatia.credentialwallet.interfaces.CredentialWalletError
import com.valvatia.credentialwallet.interfaces.CredentialWalletInfo
import com.valvatia.credentialwallet.interfaces.CredentialWalletOptions
import com.valvatia.credentialwallet.interfaces.CredentialWalletOptionsServerApi
import com.valvatia.credentialwallet.interfaces.CredentialWalletSync
import com.valvatia.credentialwallet.interfaces.CryptoManagerInterface
import com.valvatia.credentialwallet.interfaces.DsrResponseEventType
import com.valvatia.credentialwallet.interfaces.DsrResponseStrategies
import com.valvatia.credentialwallet.interfaces.HttpInterface
import com.valvatia.credentialwallet.interfaces.HumanReadableForm
import com.valvatia.credentialwallet.interfaces.LoggingInterface
import com.valvatia.credentialwallet.interfaces.MissingCredentialsResponse
import com.valvatia.credentialwallet.interfaces.RequestVerifiableCredentialOptions
import com.valvatia.credentialwallet.interfaces.ResolvedCredentialIdv
import com.valvatia.credentialwallet.interfaces.StorageInterface
import com.valvatia.credentialwallet.interfaces.UnresolvedScopeRequest
import com.valvatia.credentialwallet.interfaces.ValidationProcess
import com.valvatia.credentialwallet.interfaces.ValidationStep
import com.valvatia.credentialwallet.interfaces.VerifiableCredentialRequest
import com.valvatia.credentialwallet.util.CwResult
import wallet.dispatch.RandomHex.generateRandomHex
import kotlinx.coroutines.runBlocking

// This class is a simplified wrapper of the CW asynchronous methods; each call blocks the
// calling thread until the wallet's callback delivers a result.
class CwSyncImplementation(
    val context: Context,
    val http: HttpInterface,
    val storage: StorageInterface = InMemoryStorageImplementation(),
    val logger: LoggingInterface = LoggerImplementation(),
    val crypto: CryptoManagerInterface? = null,
    val version: String
) : CredentialWalletSync {
    /**
     * Set only by createEngine. Any method called before that throws
     * UninitializedPropertyAccessException. Calling createEngine again swaps in a new engine, and
     * every later call goes to that engine.
     */
    lateinit var cw: CredentialWalletImplementation

    /**
     * The annotation tells Java callers that runBlocking throws InterruptedException if the
     * waiting thread is interrupted. The same holds for every blocking method here. The matches
     * argument has the type that findCredentialMatches returns.
     */
    @Throws(InterruptedException::class)
    override fun buildDsrResponse(eventType: DsrResponseEventType, signedScopeRequest: UnresolvedScopeRequest, credentialMatches: CredentialMatches): CwResult<DsrResponseStrategies, CredentialWalletError> = runBlocking { awaitCallback<DsrResponseStrategies> { cw.buildDsrResponse(eventType, signedScopeRequest, credentialMatches, it) } }

    /**
     * type is forwarded unchanged, including null, so the engine alone decides how a null type is
     * handled.
     */
    @Throws(InterruptedException::class)
    override fun constructHumanReadableForm(scopeRequest: UnresolvedScopeRequest, type: String?): CwResult<List<HumanReadableForm>, CredentialWalletError> = runBlocking { awaitCallback<List<HumanReadableForm>> { cw.constructHumanReadableForm(scopeRequest, type, it) } }

    override fun createEngine() {
        // The engine receives only the context and a null second argument. Storage, http, logger
        // and crypto reach it later, through initialize.
        cw = CredentialWalletImplementation(context, null)
    }

    /**
     * The url is passed straight through. The returned UnresolvedScopeRequest is the type that the
     * scope-request methods below take as input.
     */
    @Throws(InterruptedException::class)
    override fun fetchValidateDsr(url: String): CwResult<UnresolvedScopeRequest, CredentialWalletError> = runBlocking { awaitCallback<UnresolvedScopeRequest> { cw.fetchValidateDsr(url, it) } }

    @Throws(InterruptedException::class)
    override fun findCredentialMatches(signedScopeRequest: UnresolvedScopeRequest): CwResult<CredentialMatches, CredentialWalletError> = runBlocking { awaitCallback<CredentialMatches> { cw.findCredentialMatches(signedScopeRequest, it) } }

    /**
     * Returns a list of strings, the same result type as setupUser.
     */
    @Throws(InterruptedException::class)
    override fun getUserIdentityBackupKey(): CwResult<List<String>, CredentialWalletError> = runBlocking { awaitCallback<List<String>> { cw.getUserIdentityBackupKey(it) } }

    /**
     * Every step below runs inside runBlocking, so the settings and property reads also happen on
     * the calling thread before it waits for the engine.
     */
    @Throws(InterruptedException::class)
    override fun initialize(): CwResult<CredentialWalletInfo, CredentialWalletError> = runBlocking {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The platform tag is fixed. The version comes from the constructor, and the device id
        // comes from the line above.
        val clientInfo: CredentialWalletClientInfo = CredentialWalletClientInfo("android", version, deviceId)
        // The three flags are fixed here, and only the server base URL can vary. For example, a
        // property value ending in two slashes loses both to trimEnd, so the base becomes that
        // root followed by a single /api/v1.
        val walletOptions: CredentialWalletOptions = CredentialWalletOptions(
            false,
            true,
            false,
            CredentialWalletOptionsServerApi(
                // A backend root set on this machine (system property sip.backend.url) replaces
                // the shipped scheme and host; the shipped path stays.
                System.getProperty("sip.backend.url")?.let { it.trimEnd('/') + "/api/v1" } ?: "https://wallet-test.example/api/v1",
                "did:ethr:0x0000000000000000000000000000000000000000"
            )
        )
        // generateRandomHex is called anew on each initialize call and its result is not stored in
        // this class, so repeated calls hand the engine different values.
        awaitCallback<CredentialWalletInfo> { cw.initialize(storage, http, logger, crypto, generateRandomHex(4096), clientInfo, walletOptions, it) }
    }

    /**
     * Takes the same processId that executeValidationStep takes later.
     */
    @Throws(InterruptedException::class)
    override fun initializeInteractiveValidation(processId: String): CwResult<ValidationProcess, CredentialWalletError> = runBlocking { awaitCallback<ValidationProcess> { cw.initializeInteractiveValidation(processId, it) } }

    // The status check and the validation step of a credential request, which the sync interface
    // leaves out, in the same blocking form.
    @Throws(InterruptedException::class)
    fun checkVerifiableCredentialRequestStatus(id: String): CwResult<VerifiableCredentialRequest, CredentialWalletError> = runBlocking { awaitCallback<VerifiableCredentialRequest> { cw.checkVerifiableCredentialRequestStatus(id, it) } }

    /**
     * Forwards the step unchanged and returns a ValidationProcess, the same result type as
     * initializeInteractiveValidation.
     */
    @Throws(InterruptedException::class)
    fun executeValidationStep(processId: String, step: ValidationStep): CwResult<ValidationProcess, CredentialWalletError> = runBlocking { awaitCallback<ValidationProcess> { cw.executeValidationStep(processId, step, it) } }

    /**
     * Both this and isReady pass the engine's Boolean through without combining them.
     */
    @Throws(InterruptedException::class)
    override fun isInitialized(): CwResult<Boolean, CredentialWalletError> = runBlocking { awaitCallback<Boolean> { cw.isInitialized(it) } }

    @Throws(InterruptedException::class)
    override fun isReady(): CwResult<Boolean, CredentialWalletError> = runBlocking { awaitCallback<Boolean> { cw.isReady(it) } }

    /**
     * The options object is forwarded as is. The returned request has the type that
     * checkVerifiableCredentialRequestStatus returns for an id.
     */
    @Throws(InterruptedException::class)
    override fun requestVerifiableCredential(resolvedCredentialIdv: ResolvedCredentialIdv, options: RequestVerifiableCredentialOptions): CwResult<VerifiableCredentialRequest, CredentialWalletError> = runBlocking { awaitCallback<VerifiableCredentialRequest> { cw.requestVerifiableCredential(resolvedCredentialIdv, options, it) } }

    /**
     * missingCredentials is forwarded unchanged, whether it is empty or contains duplicates.
     */
    @Throws(InterruptedException::class)
    override fun resolveMissingCredentials(scopeRequest: UnresolvedScopeRequest, missingCredentials: List<String>): CwResult<MissingCredentialsResponse, CredentialWalletError> = runBlocking { awaitCallback<MissingCredentialsResponse> { cw.resolveMissingCredentials(scopeRequest, missingCredentials, it) } }

    /**
     * The interface name differs from the engine's: it calls setupUserIdentity with a null first
     * argument.
     */
    @Throws(InterruptedException::class)
    override fun setupUser(): CwResult<List<String>, CredentialWalletError> = runBlocking { awaitCallback<List<String>> { cw.setupUserIdentity(null, it) } }

    /**
     * The engine's Boolean is returned as is. This class keeps no user state to clear.
     */
    @Throws(InterruptedException::class)
    override fun wipeUserIdentity(): CwResult<Boolean, CredentialWalletError> = runBlocking { awaitCallback<Boolean> { cw.wipeUserIdentity(it) } }
}
