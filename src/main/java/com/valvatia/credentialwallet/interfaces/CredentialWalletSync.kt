package com.valvatia.credentialwallet.interfaces

import com.valvatia.credentialwallet.util.CwResult

/** Credential Wallet core translated from JS Interface */
interface CredentialWalletSync {

    /**
     * Creates the engine
     */
    fun createEngine()

    /** Returns the initialization state of the library */
    @Throws(InterruptedException::class)
    fun isInitialized(): CwResult<Boolean, CredentialWalletError>

    /**
     * Initializes the CredentialWallet
     */
    @Throws(InterruptedException::class)
    fun initialize(): CwResult<CredentialWalletInfo, CredentialWalletError>

    /** Returns a list of keys to be used to restore the user */
    @Throws(InterruptedException::class)
    fun getUserIdentityBackupKey(): CwResult<List<String>, CredentialWalletError>

    /**
     * Wipes the user's identity
     */
    @Throws(InterruptedException::class)
    fun wipeUserIdentity(): CwResult<Boolean, CredentialWalletError>

    /**
     * Sets up the user
     */
    @Throws(InterruptedException::class)
    fun setupUser(): CwResult<List<String>, CredentialWalletError>

    /** Checks if the credential wallet library is ready */
    @Throws(InterruptedException::class)
    fun isReady(): CwResult<Boolean, CredentialWalletError>

    /**
     * Fetches and validates a DSR
     * @param url
     */
    @Throws(InterruptedException::class)
    fun fetchValidateDsr(url: String): CwResult<UnresolvedScopeRequest, CredentialWalletError>

    /** Starts the interactive validation of a verifiable credential request */
    @Throws(InterruptedException::class)
    fun initializeInteractiveValidation(
        verifiableCredentialRequestId: String
    ): CwResult<ValidationProcess, CredentialWalletError>

    /** Parses an `UnresolvedScopeRequest` into a list of `HumanReadableForm` */
    @Throws(InterruptedException::class)
    fun constructHumanReadableForm(
        scopeRequest: UnresolvedScopeRequest,
        type: String?
    ): CwResult<List<HumanReadableForm>, CredentialWalletError>

    /**
     * Requests a verifiable credential for the given `ResolvedCredentialIdv`
     * @param resolvedCredentialIdv
     * @param options - additional options
     */
    @Throws(InterruptedException::class)
    fun requestVerifiableCredential(
        resolvedCredentialIdv: ResolvedCredentialIdv,
        options: RequestVerifiableCredentialOptions
    ): CwResult<VerifiableCredentialRequest, CredentialWalletError>

    /**
     * Finds the credentials that match the scope request
     * @param signedScopeRequest - `UnresolvedScopeRequest` that is signed by the dApp
     */
    @Throws(InterruptedException::class)
    fun findCredentialMatches(
        signedScopeRequest: UnresolvedScopeRequest
    ): CwResult<CredentialMatches, CredentialWalletError>

    /**
     * Takes a signed `ScopeRequest` and a `CredentialMatches` and returns the http requests that
     * encode the users DSR response
     * @param eventType - DsrResponseEventType of the DSR
     * @param signedScopeRequest - `UnresolvedScopeRequest` signed by the `dApp`
     * @param credentialMatches - `CredentialMatches` generated from running
     * `findCredentialMatches`
     */
    @Throws(InterruptedException::class)
    fun buildDsrResponse(
        eventType: DsrResponseEventType,
        signedScopeRequest: UnresolvedScopeRequest,
        credentialMatches: CredentialMatches
    ): CwResult<DsrResponseStrategies, CredentialWalletError>

    /**
     * Resolves the missing credentials of a scope request
     * @param scopeRequest - generated from calling fetchValidateDsr
     * @param missingCredentials - list of missing credential ids
     */
    @Throws(InterruptedException::class)
    fun resolveMissingCredentials(
        scopeRequest: UnresolvedScopeRequest,
        missingCredentials: List<String>
    ): CwResult<MissingCredentialsResponse, CredentialWalletError>

}
