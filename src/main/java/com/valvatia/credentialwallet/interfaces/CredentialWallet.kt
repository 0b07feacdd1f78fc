/*
 * Declares the wallet operations a consumer calls, each delivering its result or error through a
 * CredentialWalletCallback instead of returning it. initialize receives the storage, HTTP,
 * optional logging and crypto implementations, and isInitialized and isReady report its state. A
 * scope request can be fetched and validated, then matched against credentials, and the resulting
 * CredentialMatches is passed to buildDsrResponse. Validation processes are addressed by process
 * id and credential requests by request id across several calls.
 */
package com.valvatia.credentialwallet.interfaces

/**
 * Defines top level SDK functions exposed to the consumer
 */
interface CredentialWallet {

  fun constructHumanReadableForm(
    scopeRequest: UnresolvedScopeRequest,
    type: String?,
    callback: CredentialWalletCallback<List<HumanReadableForm>>
  )

  fun getUserIdentityBackupKey(callback: CredentialWalletCallback<List<String>>)
  fun wipeUserIdentity(callback: CredentialWalletCallback<Boolean>)
  /**
   * The mnemonic may be null, and the result has the same word-list type as
   * getUserIdentityBackupKey.
   */
  fun setupUserIdentity(
    mnemonic: List<String>?,
    callback: CredentialWalletCallback<List<String>>
  )

  fun fetchValidateDsr(
    url: String,
    callback: CredentialWalletCallback<UnresolvedScopeRequest>
  )

  /**
   * Only loggingImpl and cryptoManagerImpl are nullable; every other argument must be supplied.
   */
  fun initialize(
    storageImpl: StorageInterface,
    httpImpl: HttpInterface,
    loggingImpl: LoggingInterface?,
    cryptoManagerImpl: CryptoManagerInterface?,
    randomSeed: String,
    clientInfo: CredentialWalletClientInfo,
    options: CredentialWalletOptions,
    callback: CredentialWalletCallback<CredentialWalletInfo>
  )
  fun isInitialized(callback: CredentialWalletCallback<Boolean>)
  fun isReady(callback: CredentialWalletCallback<Boolean>)

  fun findCredentialMatches(
    signedScopeRequest: UnresolvedScopeRequest,
    callback: CredentialWalletCallback<CredentialMatches>
  )
  fun validateDsr(
    scopeRequest: UnresolvedScopeRequest,
    callback: CredentialWalletCallback<ValidateDsrResponse>
  )

  fun initializeInteractiveValidation(
    processId: String,
    callback: CredentialWalletCallback<ValidationProcess>
  )

  /**
   * Takes a list of steps for one process, where executeValidationStep takes a single step; both
   * report the updated ValidationProcess.
   */
  fun executeValidationInBatch(
    processId: String,
    validationSteps: List<ValidationStep>,
    callback: CredentialWalletCallback<ValidationProcess>
  )

  fun executeValidationStep(
    processId: String,
    validationStep: ValidationStep,
    callback: CredentialWalletCallback<ValidationProcess>
  )

  fun resolveMissingCredentials(
    scopeRequest: UnresolvedScopeRequest,
    missingCredentials: List<String>,
    callback: CredentialWalletCallback<MissingCredentialsResponse>
  )

  /**
   * Takes the CredentialMatches from findCredentialMatches together with the signed scope request.
   */
  fun buildDsrResponse(
    eventType: DsrResponseEventType,
    signedScopeRequest: UnresolvedScopeRequest,
    credentialMatches: CredentialMatches,
    callback: CredentialWalletCallback<DsrResponseStrategies>
  )

  fun requestVerifiableCredential(
    resolvedCredentialIdv: ResolvedCredentialIdv,
    options: RequestVerifiableCredentialOptions,
    callback: CredentialWalletCallback<VerifiableCredentialRequest>
  )

  fun checkVerifiableCredentialRequestStatus(
    credentialRequestId: String,
    callback: CredentialWalletCallback<VerifiableCredentialRequest>
  )

  /**
   * Uses the same request id as checkVerifiableCredentialRequestStatus but yields the
   * VerifiableCredential itself.
   */
  fun signAndRetrieveCredential(
    credentialRequestId: String,
    callback: CredentialWalletCallback<VerifiableCredential>
  )
}
