/*
 * Loads a JavaScript wallet script from the app's assets into a LiquidCore JSContext and hands out
 * Kotlin handles to the functions that script defines. initializeJS reads the script whole and
 * evaluates it into jsContext; after that, each getter looks up the global CredentialWallet object
 * and one named member on every access instead of caching it. reset swaps in a fresh context and
 * evaluates the script again, so handles fetched before a reset stay bound to the discarded
 * context. The getters rely on initializeJS having run first, because a new context holds no
 * CredentialWallet object until the script is evaluated.
 */
package com.valvatia.credentialwallet

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.apache.commons.io.IOUtils
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSFunction
import org.liquidplayer.javascript.JSObject
import org.liquidplayer.javascript.JSValue

/**
 * Asset name, used both to open the script and in the error raised when reading fails.
 */
const val CREDENTIAL_WALLET_JS = "CredentialWallet.js"

/**
 * Each instance owns its own context, so two instances evaluate and run the script separately and
 * share no JavaScript state.
 */
internal class CredentialWalletJSFunctions {

    /**
     * Starts as an empty context with no script loaded; reset replaces it, and every getter reads
     * the current value at call time.
     */
    internal var jsContext: JSContext = JSContext()

    companion object {
        // Turns a JS result into a Kotlin value: anything boolean-like becomes a Kotlin Boolean,
        // and every other object comes back unchanged.
        fun toObject(jsObj: JSObject): Any {
            return when {
                // Matches real JS booleans and also any value whose text is "true" or "false" in
                // any case, so the string "TRUE" yields true and "False" yields false; anything
                // else falls through to the branches below.
                jsObj.isBoolean || jsObj.toString().equals("true", ignoreCase = true) || jsObj.toString()
                    .equals("false", ignoreCase = true) -> jsObj.toString().equals("true", ignoreCase = true)
                // Both this branch and the else branch return the same JSObject, so an object with
                // an isInitialized property gets no special treatment in the result.
                jsObj.hasProperty("isInitialized") -> jsObj
                else -> jsObj
            }
        }
    }

    /**
     * Opens the script from the APK assets; the stream is closed by initializeJS once it has been
     * read.
     */
    private fun getInputStream(ctx: Context): InputStream {
        return ctx.assets.open(CREDENTIAL_WALLET_JS)
    }

    /**
     * Discards the old context before loading, so globals the script set up earlier are gone and
     * must be rebuilt by calling its functions again.
     */
    fun reset(ctx: Context) {
        jsContext = JSContext()
        initializeJS(ctx)
    }

    fun getJsContext(): JSContext {
        return jsContext
    }

    /**
     * Convenience overload that feeds the asset stream into the stream-based loader below.
     */
    fun initializeJS(ctx: Context) {
        initializeJS(this.getInputStream(ctx))
    }

    /**
     * Accepts any stream, which lets a caller load a script from somewhere other than the assets;
     * the stream is consumed and closed here.
     */
    fun initializeJS(inputStream: InputStream) {
        val script: String
        try {
            // The use block closes the reader, and with it the underlying stream, whether or not
            // reading succeeds; IOUtils reads the whole script into one string.
            BufferedReader(InputStreamReader(inputStream)).use { reader -> script = IOUtils.toString(reader) }
        } catch (e: IOException) {
            // Any read failure is reported as a missing asset by name, even when the stream came
            // from the caller, and the original IOException is not kept as the cause.
            throw Exception("Could not find '$CREDENTIAL_WALLET_JS'.")
        }
        try {
            // Evaluating the script defines its globals in jsContext; it must finish before any
            // getter can find CredentialWallet.
            jsContext.evaluateScript(script)
        } catch (e: Exception) {
            // The wrapped message carries the engine error text through its toString, but the
            // original exception is not attached as the cause.
            throw Exception("Failed to evaluate script: $e")
        }
    }

    /**
     * Each getter below follows one pattern: resolve the named member through getCWJSFunction,
     * throw an Exception naming it when the lookup gives null, and otherwise return the handle.
     */
    val findCredentialMatches: JSFunction
        get() {
            val findCredentialMatchesFunction = getCWJSFunction("findCredentialMatches")
            if (findCredentialMatchesFunction == null) {
                throw Exception("Could not find 'findCredentialMatches' method.")
            }
            return findCredentialMatchesFunction
        }

    val checkVerifiableCredentialRequestStatus: JSFunction
        get() {
            val checkVCRStatusFunction = getCWJSFunction("checkVerifiableCredentialRequestStatus")
            if (checkVCRStatusFunction == null) {
                throw Exception("Could not find 'checkVerifiableCredentialRequestStatus' method.")
            }
            return checkVCRStatusFunction
        }

    val init: JSFunction
        get() {
            val initFunction = getCWJSFunction("initialize")
            if (initFunction == null) {
                throw Exception("Could not find 'initialize' method.")
            }
            return initFunction
        }
    /**
     * Unlike the other getters, this one reads a global of the context directly rather than a
     * member of CredentialWallet.
     */
    val console: JSValue
        get() {
            val consoleLog = jsContext.property("console")
            if (consoleLog == null) {
                throw Exception("Could not find 'console' property.")
            }
            return consoleLog
        }

    /**
     * Looks the wallet object up again on each call, so results always follow the context
     * currently stored in jsContext, including one installed by reset.
     */
    private fun getCWJSFunction(methodName: String): JSFunction? {
        // The script must define a global named CredentialWallet; every function getter goes
        // through this lookup.
        val credentialWallet = jsContext.property("CredentialWallet").toObject()
        // Converts the member to a function handle that can be called from Kotlin.
        return credentialWallet.property(methodName).toFunction()
    }

    /*
     * Here are the rest of the JS functions needed for this class
     */

    val getUserIdentityBackupKey: JSFunction
        get() {
            val getUserIdentityBackupKeyFunction = getCWJSFunction("getUserIdentityBackupKey")
            if (getUserIdentityBackupKeyFunction == null) {
                throw Exception("Could not find 'getUserIdentityBackupKey' method.")
            }
            return getUserIdentityBackupKeyFunction
        }

    val isReady: JSFunction
        get() {
            val isReadyFunction = getCWJSFunction("isReady")
            if (isReadyFunction == null) {
                throw Exception("Could not find 'isReady' method.")
            }
            return isReadyFunction
        }

    val isInitialized: JSFunction
        get() {
            val isInitializedFunction = getCWJSFunction("isInitialized")
            if (isInitializedFunction == null) {
                throw Exception("Could not find 'isInitialized' method.")
            }
            return isInitializedFunction
        }

    /*
     * CredentialWallet.js functions follow.
     */

    val getServiceBaseURL: JSFunction
        get() {
            val getServiceBaseURLFunction = getCWJSFunction("getServiceBaseURL")
            if (getServiceBaseURLFunction == null) {
                throw Exception("Could not find 'getServiceBaseURL' method.")
            }
            return getServiceBaseURLFunction
        }

    val getAuthHeader: JSFunction
        get() {
            val getAuthHeaderFunction = getCWJSFunction("getAuthHeader")
            if (getAuthHeaderFunction == null) {
                throw Exception("Could not find 'getAuthHeader' method.")
            }
            return getAuthHeaderFunction
        }

    val getUploadDetails: JSFunction
        get() {
            val getUploadDetailsFunction = getCWJSFunction("getUploadDetails")
            if (getUploadDetailsFunction == null) {
                throw Exception("Could not find 'getUploadDetails' method.")
            }
            return getUploadDetailsFunction
        }

    val getVerifiableCredentialRequestLocal: JSFunction
        get() {
            val getSigningFunction = getCWJSFunction("getVerifiableCredentialRequestLocal")
            if (getSigningFunction == null) {
                throw Exception("Could not find 'getVerifiableCredentialRequestLocal' method.")
            }
            return getSigningFunction
        }

    val listVerifiableCredentialRequestLocal: JSFunction
        get() {
            val listSigningFunction = getCWJSFunction("listVerifiableCredentialRequestLocal")
            if (listSigningFunction == null) {
                throw Exception("Could not find 'listVerifiableCredentialRequestLocal' method.")
            }
            return listSigningFunction
        }

    val createCertificateToRequest: JSFunction
        get() {
            val createCertFunction = getCWJSFunction("createCertificateToRequest")
            if (createCertFunction == null) {
                throw Exception("Could not find 'createCertificateToRequest' method.")
            }
            return createCertFunction
        }

    val saveCredential: JSFunction
        get() {
            val saveCredentialFunction = getCWJSFunction("saveCredential")
            if (saveCredentialFunction == null) {
                throw Exception("Could not find 'saveCredential' method.")
            }
            return saveCredentialFunction
        }

    val requestVerifiableCredential: JSFunction
        get() {
            val requestVerifiableCredentialFunction = getCWJSFunction("requestVerifiableCredential")
            if (requestVerifiableCredentialFunction == null) {
                throw Exception("Could not find 'requestVerifiableCredential' method.")
            }
            return requestVerifiableCredentialFunction
        }

    val listCredentials: JSFunction
        get() {
            val listCredentialsFunction = getCWJSFunction("listCredentials")
            if (listCredentialsFunction == null) {
                throw Exception("Could not find 'listCredentials' method.")
            }
            return listCredentialsFunction
        }

    val wipeUserIdentity: JSFunction
        get() {
            val wipeUserIdentityFunction = getCWJSFunction("wipeUserIdentity")
            if (wipeUserIdentityFunction == null) {
                throw Exception("Could not find 'wipeUserIdentity' method.")
            }
            return wipeUserIdentityFunction
        }

    val getCredentialById: JSFunction
        get() {
            val getCredentialByIdFunction = getCWJSFunction("getCredentialById")
            if (getCredentialByIdFunction == null) {
                throw Exception("Could not find 'getCredentialById' method.")
            }
            return getCredentialByIdFunction
        }

    val resolveMissingCredentials: JSFunction
        get() {
            val resolveMissingCredentialsFunction = getCWJSFunction("resolveMissingCredentials")
            if (resolveMissingCredentialsFunction == null) {
                throw Exception("Could not find 'resolveMissingCredentials' method.")
            }
            return resolveMissingCredentialsFunction
        }

    val executeValidationInBatch: JSFunction
        get() {
            val executeValidationInBatchFunction = getCWJSFunction("executeValidationInBatch")
            if (executeValidationInBatchFunction == null) {
                throw Exception("Could not find 'executeValidationInBatch' method.")
            }
            return executeValidationInBatchFunction
        }

    val setupUserIdentity: JSFunction
        get() {
            val setupUserIdentityFunction = getCWJSFunction("setupUserIdentity")
            if (setupUserIdentityFunction == null) {
                throw Exception("Could not find 'setupUserIdentity' method.")
            }
            return setupUserIdentityFunction
        }

    /**
     * These three http getters return the raw JSValue without converting it to a function, and
     * they repeat the wallet lookup inline instead of calling getCWJSFunction.
     */
    val httpError: JSValue
        get() {
            // The handle is a member of CredentialWallet, not a global of the context.
            val httpError = jsContext.property("CredentialWallet").toObject().property("httpError")
            if (httpError == null) {
                throw Exception("Could not find 'httpError' method.")
            }
            return httpError
        }

    val httpSuccess: JSValue
        get() {
            // Same raw-value lookup as httpError, for the success member.
            val httpSuccess = jsContext.property("CredentialWallet").toObject().property("httpSuccess")
            if (httpSuccess == null) {
                throw Exception("Could not find 'httpSuccess' method.")
            }
            return httpSuccess
        }

    val httpProgress: JSValue
        get() {
            // Same raw-value lookup as httpError, for the progress member.
            val httpProgress = jsContext.property("CredentialWallet").toObject().property("httpProgress")
            if (httpProgress == null) {
                throw Exception("Could not find 'httpProgress' method.")
            }
            return httpProgress
        }

    val executeValidationStep: JSFunction
        get() {
            val executeValidationStepFunction = getCWJSFunction("executeValidationStep")
            if (executeValidationStepFunction == null) {
                throw Exception("Could not find 'executeValidationStep' method.")
            }
            return executeValidationStepFunction
        }

    val validateDsr: JSFunction
        get() {
            // The local name differs from the member it fetches; the lookup key and the error
            // message both use validateDsr.
            val newDsrFlow = getCWJSFunction("validateDsr")
            if (newDsrFlow == null) {
                throw Exception("Could not find 'validateDsr' method.")
            }
            return newDsrFlow
        }

    val initializeInteractiveValidation: JSFunction
        get() {
            // Resolved through getCWJSFunction like the other function getters, so it reflects the
            // current context.
            val initializeInteractiveValidationFunction =
                getCWJSFunction("initializeInteractiveValidation")
            if (initializeInteractiveValidationFunction == null) {
                throw Exception("Could not find 'initializeInteractiveValidation' method.")
            }
            return initializeInteractiveValidationFunction
        }

    val validateCertificateFrom: JSFunction
        get() {
            val validateCertificateFrom = getCWJSFunction("validateCertificateFrom")
            if (validateCertificateFrom == null) {
                throw Exception("Could not find 'validateCertificateFrom' method.")
            }
            return validateCertificateFrom
        }

    val howLongUntilCertificateIsValid: JSFunction
        get() {
            val howLongUntilCertificateIsValid =
                getCWJSFunction("howLongUntilCertificateIsValid")
            if (howLongUntilCertificateIsValid == null) {
                throw Exception("Could not find 'howLongUntilCertificateIsValid' method.")
            }
            return howLongUntilCertificateIsValid
        }

    val removeCredential: JSFunction
        get() {
            val removeCredentialFunction = getCWJSFunction("removeCredential")
            if (removeCredentialFunction == null) {
                throw Exception("Could not find 'removeCredential' method.")
            }
            return removeCredentialFunction
        }

    /**
     * Same lookup-then-throw pattern as the other function getters; the member name and the error
     * text match.
     */
    val signAndRetrieveCredential: JSFunction
        get() {
            val signAndRetrieveCredentialFunction =
                getCWJSFunction("signAndRetrieveCredential")
            if (signAndRetrieveCredentialFunction == null) {
                throw Exception("Could not find 'signAndRetrieveCredential' method.")
            }
            return signAndRetrieveCredentialFunction
        }

    val constructHumanReadableForm: JSFunction
        get() {
            val constructHumanReadableFormFunction =
                getCWJSFunction("constructHumanReadableForm")
            if (constructHumanReadableFormFunction == null) {
                throw Exception("Could not find 'constructHumanReadableForm' method.")
            }
            return constructHumanReadableFormFunction
        }

    val buildDsrResponse: JSFunction
        get() {
            val buildDsrResponseFunction = getCWJSFunction("buildDsrResponse")
            if (buildDsrResponseFunction == null) {
                throw Exception("Could not find 'buildDsrResponse' method.")
            }
            return buildDsrResponseFunction

        }

    /**
     * The null check is written as an if expression: the throw branch has type Nothing, so the
     * expression's type is JSFunction and the else branch supplies the returned value.
     */
    val fetchValidateDsr: JSFunction
        get() {
            val fetchValidateDsrFunction = getCWJSFunction("fetchValidateDsr")
            return if (fetchValidateDsrFunction == null) {
                throw Exception("Could not find 'fetchValidateDsr' method.")
            } else {
                fetchValidateDsrFunction
            }
        }
}
