/*
 * Declares wallet operations that return nothing and hand their outcome to a
 * CredentialWalletCallback passed as the last argument, so every result arrives asynchronously
 * through the callback. Each callback's type is nullable, so callers must handle a null
 * certificate, header, URL, upload details, validity flag or count.
 */
package com.valvatia.credentialwallet.interfaces

interface LegacyCredentialWallet {

    /**
     * data is typed Any, so this signature places no limit on what is passed; the certificate
     * comes back as a String.
     */
    fun createCertificateToRequest(
        targetService: String,
        identifier: String,
        data: Any,
        callback: CredentialWalletCallback<String?>
    )

    fun validateCertificateFrom(
        targetService: String,
        certificate: String,
        callback: CredentialWalletCallback<Boolean?>
    )

    fun getAuthHeader(
        targetService: String,
        targetPath: String,
        targetMethod: String,
        requestBody: String,
        callback: CredentialWalletCallback<String?>
    )

    fun getServiceBaseURL(
        serviceName: String,
        callback: CredentialWalletCallback<String?>
    )

    fun getUploadDetails(
        contentType: String,
        callback: CredentialWalletCallback<LegacyUploadDetails?>
    )

    fun howLongUntilCertificateIsValid(
        certificate: String,
        targetValue: String,
        callback: CredentialWalletCallback<Int?>
    )
}
