/*
 * Bridges a Kotlin credential wallet API to a JavaScript engine. Each public method turns its
 * arguments into JS-friendly values and calls a matching JSFunction held by
 * CredentialWalletJSFunctions through callJS. As its last argument, JS gets an object built by
 * registerCallback, whose successWithResult or failureWithError later delivers a converted result
 * or a CredentialWalletError to the caller's callback. In the other direction, initialize wraps
 * the host's storage, HTTP, logging and crypto implementations as JS objects whose functions
 * forward JS calls back into Kotlin. Every bridge object and callback is built against the one
 * functions.jsContext created in the init block, and initialize is the only place the bridges are
 * handed to JS.
 */
package com.valvatia.credentialwallet

import android.content.Context
import com.valvatia.credentialwallet.interfaces.CredentialMatches
import com.valvatia.credentialwallet.interfaces.CredentialWallet
import com.valvatia.credentialwallet.interfaces.CredentialWalletCallback
import com.valvatia.credentialwallet.interfaces.CredentialWalletClientInfo
import com.valvatia.credentialwallet.interfaces.CredentialWalletError
import com.valvatia.credentialwallet.interfaces.CredentialWalletInfo
import com.valvatia.credentialwallet.interfaces.CredentialWalletOptions
import com.valvatia.credentialwallet.interfaces.CryptoManagerInterface
import com.valvatia.credentialwallet.interfaces.DsrResponseEventType
import com.valvatia.credentialwallet.interfaces.DsrResponseStrategies
import com.valvatia.credentialwallet.interfaces.HttpInterface
import com.valvatia.credentialwallet.interfaces.HttpResult
import com.valvatia.credentialwallet.interfaces.HumanReadableForm
import com.valvatia.credentialwallet.interfaces.LegacyCredentialWallet
import com.valvatia.credentialwallet.interfaces.LegacyUploadDetails
import com.valvatia.credentialwallet.interfaces.LoggingInterface
import com.valvatia.credentialwallet.interfaces.MissingCredentialsResponse
import com.valvatia.credentialwallet.interfaces.RequestVerifiableCredentialOptions
import com.valvatia.credentialwallet.interfaces.ResolvedCredentialIdv
import com.valvatia.credentialwallet.interfaces.StorageInterface
import com.valvatia.credentialwallet.interfaces.StorageScope
import com.valvatia.credentialwallet.interfaces.UnresolvedScopeRequest
import com.valvatia.credentialwallet.interfaces.ValidateDsrResponse
import com.valvatia.credentialwallet.interfaces.ValidationProcess
import com.valvatia.credentialwallet.interfaces.ValidationStep
import com.valvatia.credentialwallet.interfaces.VerifiableCredential
import com.valvatia.credentialwallet.interfaces.VerifiableCredentialRequest
import com.valvatia.credentialwallet.interfaces.encryptAlgorithm
import com.valvatia.credentialwallet.interfaces.keyType
import com.valvatia.credentialwallet.interfaces.requestMethod
import com.valvatia.credentialwallet.util.ObjectMapper
import com.google.gson.Gson
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSFunction
import org.liquidplayer.javascript.JSObject
import org.liquidplayer.javascript.JSValue
import timber.log.Timber
import java.io.InputStream

/**
 * Serves the current and the legacy wallet interfaces plus HttpResult from one JS context. ctx is
 * read only when no inputStream supplies the script.
 */
class CredentialWalletImplementation(
    ctx: Context?,
    inputStream: InputStream? = null
) : CredentialWallet, LegacyCredentialWallet, HttpResult {
    /**
     * Owns the JS context and the JS function handles that callJS invokes. Every JSObject and
     * JSFunction created in this class is bound to its jsContext.
     */
    private val functions = CredentialWalletJSFunctions()
    private var credentialWalletCallback: CredentialWalletCallback<Any>? = null
    /**
     * Each of these listener fields is set by the matching register method, so it holds the
     * implementation most recently bridged to JS.
     */
    private var cryptoListener: CryptoManagerInterface? = null
    private var httpListener: HttpInterface? = null
    private var loggingListener: LoggingInterface? = null
    private var storageListener: StorageInterface? = null

    /**
     * Each of these is replaced in initialize by an object bound to functions.jsContext before it
     * is handed to JS. jsLogger and jsCrypto become null when no logger or crypto manager is given.
     */
    private var jsLogger: JSObject? = JSObject()
    private var jsStorage: JSObject = JSObject()
    private var jsHttp: JSObject = JSObject()
    private var jsCrypto: JSObject? = JSObject()

    /**
     * Loads the script from the given stream or, when none is given, through ctx. If both are
     * null, ctx!! throws NullPointerException during construction.
     */
    init {
        Timber.d("Init CredentialWalletImplementation Version 0.9.10")
        if (inputStream != null) {
            functions.initializeJS(inputStream)
        } else {
            functions.initializeJS(ctx!!)
        }
        // Receives the same context that callJS and every bridge object use.
        TimersImplementation.registerTimer(functions.jsContext)
    }


    /**
     * Only delegates to functions.reset. The listener fields and bridge objects held here are left
     * as they are, and registerTimer is not called again.
     */
    fun reset(ctx: Context) {
        functions.reset(ctx)
    }


    /**
     * Calls function synchronously, passing functions.jsContext as the this value, and returns the
     * JS return value. Every public method below discards that value and reports only through its
     * callback object.
     */
    private fun callJS(function: JSFunction, vararg args: Any?): JSValue {
        // Logs only the Kotlin class name of each argument, or null for a null argument, never the
        // argument's content.
        args.forEach {
            Timber.d("callJS param type = ${it?.javaClass?.simpleName}")
        }

        // Java nulls are passed to JS as JS null values
        val os = args.map {
            // For example, a null type in constructHumanReadableForm, or a null jsLogger or
            // jsCrypto in initialize, reaches JS as JS null.
            it ?: JSValue(functions.jsContext, null)
        }.toTypedArray()

        return function.call(
            functions.jsContext,
            *os
        )
    } // callJS


    /**
     * Builds a fresh callback object for each call, so requests do not share callback state.
     * convert runs with the JS result as its receiver, which is why lambdas such as {
     * toDsrResponse(this) } read the result through this.
     */
    private fun <T> registerCallback(callback: CredentialWalletCallback<T>, convert: JSObject.() -> T): JSObject {
        val jsObj = JSObject(functions.jsContext)

        // The engine finds the Kotlin method by the name given to JSFunction, so the method name
        // and that string must stay identical. The method is only reached that way, hence the
        // unused suppression.
        jsObj.property("successWithResult",
            object : JSFunction(functions.jsContext, "successWithResult") {
                @Suppress("unused")
                fun successWithResult(res: JSObject) {
                    // The try also covers callback.onSuccess, so an exception thrown by the
                    // caller's own success handler is reported to the same callback's onError with
                    // the success deserialization code.
                    try {
                        val tResult = convert(res)
                        callback.onSuccess(tResult)
                    } catch (e: Exception) {
                        callback.onError(
                            CredentialWalletError(
                                "CredentialWalletError",
                                "kotlin.successobject.deserialization.error",
                                emptyList()
                            )
                        )
                    }
                } // successWithResult
            })

        jsObj.property("failureWithError",
            object : JSFunction(functions.jsContext, "failureWithError") {
                @Suppress("unused")
                fun failureWithError(res: JSObject) {
                    try {
                        // fromJSObject turns the JS error into a CredentialWalletError. If that
                        // parsing throws, a fixed error with code
                        // kotlin.failureobject.deserialization.error and an empty list is sent
                        // instead, so a malformed error object still ends in onError.
                        val cwError = CredentialWalletError.fromJSObject(res)
                        callback.onError(cwError)
                    } catch (e: Exception) {
                        callback.onError(
                            CredentialWalletError(
                                "CredentialWalletError",
                                "kotlin.failureobject.deserialization.error",
                                emptyList()
                            )
                        )
                    }
                } // failureWithError
            })

        return jsObj
    } // registerCallback


    /**
     * Exposes each crypto operation as a same-named JS function. JS arguments become Kotlin
     * strings through toString, and whatever cryptoImpl returns goes back to JS as the function's
     * result.
     */
    private fun registerCrypto(jsContext: JSContext, cryptoImpl: CryptoManagerInterface): JSObject {
        cryptoListener = cryptoImpl

        val jsObj = JSObject(jsContext)

        jsObj.property("createHDKey",
            object : JSFunction(jsContext, "createHDKey") {
                @Suppress("unused")
                fun createHDKey(keyName: JSValue, type: JSValue, seed: JSValue) =
                    cryptoImpl.createHDKey(keyName.toString(), keyType.valueOf(type.toString()), seed.toString())
            })

        jsObj.property("createKeyFromDerivation",
            object : JSFunction(jsContext, "createKeyFromDerivation") {
                @Suppress("unused")
                fun createKeyFromDerivation(fromKeyName: JSValue, keyName: JSValue, path: JSValue) =
                    cryptoImpl.createKeyFromDerivation(fromKeyName.toString(), keyName.toString(), path.toString())
            })

        jsObj.property("getPublicKey",
            object : JSFunction(jsContext, "getPublicKey") {
                @Suppress("unused")
                fun getPublicKey(keyName: JSValue) = cryptoImpl.getPublicKey(keyName.toString())
            })

        jsObj.property("getExtendedPublicKey",
            object : JSFunction(jsContext, "getExtendedPublicKey") {
                @Suppress("unused")
                fun getExtendedPublicKey(keyName: JSValue) =
                    cryptoImpl.getExtendedPublicKey(keyName.toString())
            })

        jsObj.property("sign",
            object : JSFunction(jsContext, "sign") {
                @Suppress("unused")
                fun sign(keyName: JSValue, hexHash: JSValue) =
                    cryptoImpl.sign(keyName.toString(), hexHash.toString())
            })

        jsObj.property("verify",
            object : JSFunction(jsContext, "verify") {
                @Suppress("unused")
                fun verify(keyName: JSValue, hexHash: JSValue, hexSignature: JSValue) =
                    cryptoImpl.verify(keyName.toString(), hexHash.toString(), hexSignature.toString())
            })

        jsObj.property("encrypt",
            object : JSFunction(jsContext, "encrypt") {
                @Suppress("unused")
                fun encrypt(payload: JSValue, keyName: JSValue, algorithm: JSValue) =
                    cryptoImpl.encrypt(payload.toString(), keyName.toString(), encryptAlgorithm.valueOf(algorithm.toString()))
            })

        jsObj.property("decrypt",
            object : JSFunction(jsContext, "decrypt") {
                @Suppress("unused")
                fun decrypt(payload: JSValue, keyName: JSValue, algorithm: JSValue) =
                    cryptoImpl.decrypt(payload.toString(), keyName.toString(), encryptAlgorithm.valueOf(algorithm.toString()))
            })

        jsObj.property("supports",
            object : JSFunction(jsContext, "supports") {
                @Suppress("unused")
                fun supports() =
                    cryptoImpl.supports()
            })

        return jsObj
    } // registerCrypto


    /**
     * Gives JS a request function that converts its arguments and hands them to httpImpl together
     * with three Kotlin lambdas that call back into JS, plus callWithCallback.
     */
    private fun registerHttp(jsContext: JSContext, httpImpl: HttpInterface): JSObject {
        httpListener = httpImpl

        val jsObj = JSObject(jsContext)

        jsObj.property("request",
            object : JSFunction(jsContext, "request") {
                @Suppress("unused")
                fun request(
                    url: JSValue,
                    method: JSValue,
                    headers: JSValue,
                    queryParameters: JSValue,
                    body: JSValue,
                    onProgress: JSValue,
                    onError: JSValue,
                    onSuccess: JSValue
                ) {
                    // An undefined or null headers value becomes an empty map rather than null, so
                    // httpImpl always receives a map. Query parameters follow the same rule.
                    val javaHeaders = if (!headers.isUndefined && !headers.isNull) {
                        ObjectMapper.toStringHashMap(headers)
                    } else {
                        HashMap<String, String>()
                    }

                    val javaQueryParameters = if (!queryParameters.isUndefined && !queryParameters.isNull) {
                        ObjectMapper.toStringHashMap(queryParameters)
                    } else {
                        HashMap<String, String>()
                    }

                    // The body is sent as its JSON text; for example, a JS object {a:1} becomes
                    // the string {"a":1}. With no body, an empty string is passed.
                    val javaBody = if (!body.isUndefined && !body.isNull) {
                        body.toJSON()
                    } else {
                        ""
                    }

                    // method must name a requestMethod constant exactly. Each JS callback is
                    // called with a null this, and toFunction requires onProgress, onError and
                    // onSuccess to be JS functions.
                    httpImpl.request(
                        url.toString(),
                        requestMethod.valueOf(method.toString()),
                        javaHeaders,
                        javaQueryParameters,
                        javaBody,
                        onProgress = {
                            Timber.d("HTTP: onProgress()")
                            onProgress.toFunction().call(
                                null,
                                it
                            )
                        },
                        onError = {
                            Timber.d("HTTP: onError()")
                            onError.toFunction().call(
                                null,
                                it
                            )
                        },
                        onSuccess = { success ->
                            val replacedSuccess = success.toMutableMap()

                            val contentType = success["contentType"]

                            // JSON bodies are handed to JS as parsed maps
                            if (contentType != null && (contentType as String).contains("application/json")) {
                                // Runs only when contentType contains application/json, for
                                // example application/json; charset=utf-8. The casts require
                                // contentType and body to be Strings, and Gson parses the body
                                // into a Map.
                                val bodyString = success["body"] as String
                                val bodyMap = Gson().fromJson(bodyString, Map::class.java)
                                // contentType is removed only for JSON responses. Any other
                                // response reaches JS with contentType and the raw body unchanged.
                                replacedSuccess.remove("contentType")
                                replacedSuccess["body"] = bodyMap
                            }

                            onSuccess.toFunction().call(
                                null,
                                replacedSuccess
                            )
                        }
                    )
                }
            })

        // Always answers true to JS and reads no arguments.
        jsObj.property("callWithCallback",
            object : JSFunction(jsContext, "callWithCallback") {
                @Suppress("unused")
                fun callWithCallback(): Boolean {
                    return true
                }
            })

        return jsObj
    } // registerHttp


    /**
     * Each level forwards the toString text of the JS argument to the matching LoggingInterface
     * method and returns nothing to JS.
     */
    private fun registerLogger(jsContext: JSContext, loggingImpl: LoggingInterface): JSObject {
        loggingListener = loggingImpl
        val jsObj = JSObject(jsContext)

        jsObj.property("debug",
            object : JSFunction(jsContext, "debug") {
                @Suppress("unused")
                fun debug(data: JSObject) {
                    loggingImpl.debug(data.toString())
                    return
                }
            })

        jsObj.property("info",
            object : JSFunction(jsContext, "info") {
                @Suppress("unused")
                fun info(data: JSObject) {
                    loggingImpl.info(data.toString())
                    return
                }
            })

        jsObj.property("warn",
            object : JSFunction(jsContext, "warn") {
                @Suppress("unused")
                fun warn(data: JSObject) {
                    loggingImpl.warn(data.toString())
                    return
                }
            })

        jsObj.property("error",
            object : JSFunction(jsContext, "error") {
                @Suppress("unused")
                fun error(data: JSObject) {
                    loggingImpl.error(data.toString())
                    return
                }
            })

        return jsObj
    } // registerLogger


    /**
     * getItemWithKey returns the stored string, or null, which JS receives as null. The setter and
     * remover return nothing. Every scope argument must name a StorageScope constant exactly,
     * since valueOf throws otherwise.
     */
    private fun registerStorage(jsContext: JSContext, storageImpl: StorageInterface): JSObject {
        storageListener = storageImpl

        val jsObj = JSObject(jsContext)

        jsObj.property("getItemWithKey",
            object : JSFunction(jsContext, "getItemWithKey") {
                @Suppress("unused")
                fun getItemWithKey(scope: JSValue, key: JSValue): String? {
                    return storageImpl.getItemWithKey(
                        StorageScope.valueOf(scope.toString()),
                        key.toString()
                    )
                }
            })

        jsObj.property("setItemWithKeyValue",
            object : JSFunction(jsContext, "setItemWithKeyValue") {
                @Suppress("unused")
                fun setItemWithKeyValue(scope: JSValue, key: JSValue, value: JSValue) {
                    // The value is stored as its string form, so a JS number 1 is stored as "1".
                    storageImpl.setItemWithKeyValue(
                        StorageScope.valueOf(scope.toString()),
                        key.toString(),
                        value.toString()
                    )
                }
            })

        jsObj.property("removeItemWithKey",
            object : JSFunction(jsContext, "removeItemWithKey") {
                @Suppress("unused")
                fun removeItemWithKey(scope: JSValue, key: JSValue) {
                    storageImpl.removeItemWithKey(
                        StorageScope.valueOf(scope.toString()),
                        key.toString()
                    )
                }
            })

        return jsObj
    } // registerStorage


    /**
     * Builds a fresh crypto bridge, or sets jsCrypto to null when cmi is null; callJS later sends
     * that null to JS as JS null.
     */
    private fun setCryptoListener(cmi: CryptoManagerInterface?) {
        jsCrypto = if (cmi != null) registerCrypto(functions.jsContext, cmi) else null
    } // setCryptoListener


    /**
     * Replaces jsHttp on every call, so a repeated initialize hands JS a new object bound to the
     * new implementation.
     */
    private fun setHttpListener(hi: HttpInterface) {
        jsHttp = registerHttp(functions.jsContext, hi)
    } // setHttpListener


    private fun setLoggingListener(li: LoggingInterface?) {
        // Without a logger, JS receives null for the logging bridge, as it does for crypto.
        jsLogger = if (li != null) registerLogger(functions.jsContext, li) else null
    } // setLoggingListener


    /**
     * storageImpl is required, so jsStorage is always a live bridge once initialize has run.
     */
    private fun setStorageListener(si: StorageInterface) {
        jsStorage = registerStorage(functions.jsContext, si)
    } // setStorageListener




    /**
     * Parses the result's JSON text with Gson, so a JS true serializes to "true" and becomes true.
     */
    private fun toBoolean(res: JSObject): Boolean {
        return Gson().fromJson(res.toJSON(), Boolean::class.java)
    }


    private fun toCWInfo(res: JSObject): CredentialWalletInfo {
        return CredentialWalletInfo.fromJSObject(res)
    }


    /**
     * Keeps the parsed matches and also stores the raw JSON text JS produced in jsonStr.
     */
    private fun toCredentialMatches(res: JSObject): CredentialMatches {
        val credentialMatches = CredentialMatches.fromJSObject(res)
        return credentialMatches.copy(jsonStr = res.toJSON())
    }


    private fun toDsrResponse(res: JSObject): DsrResponseStrategies {
        return DsrResponseStrategies.fromJSObject(res)
    }


    private fun toHumanReadableForm(res: JSObject): List<HumanReadableForm> {
        return HumanReadableForm.fromJSObject(res)
    }


    /**
     * toNumber yields a Double and toInt truncates toward zero, so 59.9 becomes 59 and NaN becomes
     * 0.
     */
    private fun toInteger(res: JSObject): Int {
        return res.toNumber().toInt()
    }


    private fun toLegacyUploadDetails(res: JSObject): LegacyUploadDetails {
        return LegacyUploadDetails.fromJSObject(res)
    }


    private fun toMissingCredentialsResponse(res: JSObject): MissingCredentialsResponse {
        return MissingCredentialsResponse.fromJSObject(res)
    }


    /**
     * Uses the JS string conversion, so a JS string comes back without the surrounding quotes that
     * toJSON would add.
     */
    private fun toString(res: JSObject): String {
        return res.toString()
    }


    /**
     * Requires the result to be a JS array. Each element becomes its string form, so ["a",1]
     * becomes ["a","1"].
     */
    private fun toStringArray(res: JSObject): List<String> {
        return res.toJSArray().map {
            it.toString()
        }
    }


    /**
     * Stores the raw JSON next to the parsed fields, as toCredentialMatches and
     * toVerifiableCredential do.
     */
    private fun toUnresolvedScopeRequest(res: JSObject): UnresolvedScopeRequest {
        val usr = UnresolvedScopeRequest.fromJSObject(res)
        return usr.copy(jsonStr = res.toJSON())
    }


    private fun toValidateDsrResponse(res: JSObject): ValidateDsrResponse {
        return ValidateDsrResponse.fromJSObject(res)
    }


    private fun toValidationProcess(res: JSObject): ValidationProcess {
        return ValidationProcess.fromJSObject(res)
    }


    private fun toValidationStep(res: JSObject): ValidationStep {
        return ValidationStep.fromJSObject(res)
    }


    private fun toVerifiableCredential(res: JSObject): VerifiableCredential {
        val vc = VerifiableCredential.fromJSObject(res)
        return vc.copy(jsonStr = res.toJSON())
    }


    private fun toVerifiableCredentialRequest(res: JSObject): VerifiableCredentialRequest {
        return VerifiableCredentialRequest.fromJSObject(res)
    }



    /**
     * eventType is sent as its str value, and the scope request and matches are sent as maps. The
     * outcome arrives only through callback.
     */
    override fun buildDsrResponse(
        eventType: DsrResponseEventType,
        signedScopeRequest: UnresolvedScopeRequest,
        credentialMatches: CredentialMatches,
        callback: CredentialWalletCallback<DsrResponseStrategies>
    ) {
        callJS(functions.buildDsrResponse,
            eventType.str,
            signedScopeRequest.toMap(),
            credentialMatches.toMap(),
            registerCallback(callback) { toDsrResponse(this) }
        )
    } // buildDsrResponse


    override fun checkVerifiableCredentialRequestStatus(
        credentialRequestId: String,
        callback: CredentialWalletCallback<VerifiableCredentialRequest>
    ) {
        // The id is passed as a plain string, and the reply is converted to a
        // VerifiableCredentialRequest.
        callJS(functions.checkVerifiableCredentialRequestStatus,
            credentialRequestId,
            registerCallback(callback) { toVerifiableCredentialRequest(this) }
        )
    } // checkVerifiableCredentialRequestStatus


    override fun constructHumanReadableForm(
        scopeRequest: UnresolvedScopeRequest,
        type: String?,
        callback: CredentialWalletCallback<List<HumanReadableForm>>
    ) {
        // A null type is sent to JS as null by callJS.
        callJS(functions.constructHumanReadableForm,
            scopeRequest.toMap(),
            type,
            registerCallback(callback) { toHumanReadableForm(this) }
        )
    }


    override fun createCertificateToRequest(
        targetService: String,
        identifier: String,
        data: Any,
        callback: CredentialWalletCallback<String?>
    ) {
        // data goes to JS as given, without toMap, unlike the typed arguments of the other
        // methods.
        callJS(functions.createCertificateToRequest,
            targetService,
            identifier,
            data,
            registerCallback(callback) { toString(this) }
        )
    }


    override fun executeValidationInBatch(
        processId: String,
        validationSteps: List<ValidationStep>,
        callback: CredentialWalletCallback<ValidationProcess>
    ) {
        // Each step is converted on its own, so JS receives a list of maps in the same order as
        // validationSteps.
        callJS(functions.executeValidationInBatch,
            processId,
            validationSteps.map{ it.toMap() },
            registerCallback(callback) { toValidationProcess(this) }
        )
    }


    override fun executeValidationStep(
        processId: String,
        validationStep: ValidationStep,
        callback: CredentialWalletCallback<ValidationProcess>
    ) {
        callJS(functions.executeValidationStep,
            processId,
            validationStep.toMap(),
            registerCallback(callback) { toValidationProcess(this) }
        )
    }


    override fun fetchValidateDsr(url: String, callback: CredentialWalletCallback<UnresolvedScopeRequest>) {
        // Yields an UnresolvedScopeRequest, the same type that findCredentialMatches, validateDsr
        // and buildDsrResponse accept.
        callJS(functions.fetchValidateDsr,
            url,
            registerCallback(callback) { toUnresolvedScopeRequest(this) }
        )
    }


    override fun findCredentialMatches(
        signedScopeRequest: UnresolvedScopeRequest,
        callback: CredentialWalletCallback<CredentialMatches>
    ) {
        // The reply becomes CredentialMatches that keep their raw JSON, ready to be passed to
        // buildDsrResponse.
        callJS(functions.findCredentialMatches,
            signedScopeRequest.toMap(),
            registerCallback(callback) { toCredentialMatches(this) }
        )
    }


    override fun getAuthHeader(
        targetService: String,
        targetPath: String,
        targetMethod: String,
        requestBody: String,
        callback: CredentialWalletCallback<String?>
    ) {
        // The four request details are passed as strings in this order, and requestBody is not
        // converted.
        callJS(functions.getAuthHeader,
            targetService,
            targetPath,
            targetMethod,
            requestBody,
            registerCallback(callback) { toString(this) }
        )
    }


    override fun getServiceBaseURL(serviceName: String, callback: CredentialWalletCallback<String?>) {
        callJS(functions.getServiceBaseURL,
            serviceName,
            registerCallback(callback) { toString(this) }
        )
    } // getServiceBaseURL


    override fun getUploadDetails(contentType: String, callback: CredentialWalletCallback<LegacyUploadDetails?>) {
        // The reply is parsed with LegacyUploadDetails.fromJSObject; a parsing failure becomes the
        // success deserialization error.
        callJS(functions.getUploadDetails,
            contentType,
            registerCallback(callback) { toLegacyUploadDetails(this) }
        )
    } // getUploadDetails


    override fun getUserIdentityBackupKey(callback: CredentialWalletCallback<List<String>>) {
        // Sends only the callback object. Each element of the returned JS array is delivered as a
        // string.
        callJS(functions.getUserIdentityBackupKey,
            registerCallback(callback) { toStringArray(this) }
        )
    }


    override fun howLongUntilCertificateIsValid(
        certificate: String,
        targetValue: String,
        callback: CredentialWalletCallback<Int?>
    ) {
        // The number JS returns is truncated by toInteger before it reaches the callback.
        callJS(functions.howLongUntilCertificateIsValid,
            certificate,
            targetValue,
            registerCallback(callback) { toInteger(this) }
        )
    }

    /**
     * The bridges are built first because functions.init receives jsStorage, jsHttp, jsLogger and
     * jsCrypto as values. Calling init earlier would hand JS the objects from the field
     * initializers.
     */
    override fun initialize(
        storageImpl: StorageInterface,
        httpImpl: HttpInterface,
        loggingImpl: LoggingInterface?,
        cryptoManagerImpl: CryptoManagerInterface?,
        randomSeed: String,
        clientInfo: CredentialWalletClientInfo,
        options: CredentialWalletOptions,
        callback: CredentialWalletCallback<CredentialWalletInfo>
    ) {
        // loggingImpl and cryptoManagerImpl may be null; storageImpl and httpImpl are always
        // wrapped.
        setLoggingListener(loggingImpl)
        setStorageListener(storageImpl)
        setHttpListener(httpImpl)
        setCryptoListener(cryptoManagerImpl)

        Timber.d("initialize: info = $clientInfo")
        Timber.d("initialize: options = $options")

        // Arguments go positionally: storage, HTTP, logger, crypto, seed, client info map, options
        // map, callback object.
        callJS(functions.init,
            jsStorage,
            jsHttp,
            jsLogger,
            jsCrypto,
            randomSeed,
            clientInfo.toMap(),
            options.toMap(),
            registerCallback(callback) { toCWInfo(this) }
        )
    } // initialize


    override fun initializeInteractiveValidation(processId: String, callback: CredentialWalletCallback<ValidationProcess>) {
        callJS(functions.initializeInteractiveValidation,
            processId,
            registerCallback(callback) { toValidationProcess(this) }
        )
    }


    override fun isInitialized(callback: CredentialWalletCallback<Boolean>) {
        // Gives the same result as toBoolean: the JSON text of the result is parsed into a
        // Boolean.
        callJS(functions.isInitialized,
            registerCallback(callback) { Gson().fromJson(this.toJSON(), Boolean::class.java) }
        )
    } // isInitialized


    override fun isReady(callback: CredentialWalletCallback<Boolean>) {
        callJS(functions.isReady,
            registerCallback(callback) { toBoolean(this) }
        )
    } // isReady


    override fun requestVerifiableCredential(
        resolvedCredentialIdv: ResolvedCredentialIdv,
        options: RequestVerifiableCredentialOptions,
        callback: CredentialWalletCallback<VerifiableCredentialRequest>
    ) {
        // Both arguments are sent as maps, and the reply is the same request type that
        // checkVerifiableCredentialRequestStatus returns.
        callJS(functions.requestVerifiableCredential,
            resolvedCredentialIdv.toMap(),
            options.toMap(),
            registerCallback(callback) { toVerifiableCredentialRequest(this) }
        )
    } // requestVerifiableCredential


    override fun resolveMissingCredentials(
        scopeRequest: UnresolvedScopeRequest,
        missingCredentials: List<String>,
        callback: CredentialWalletCallback<MissingCredentialsResponse>
    ) {
        // missingCredentials is passed as the list itself, while the scope request is passed as a
        // map.
        callJS(functions.resolveMissingCredentials,
            scopeRequest.toMap(),
            missingCredentials,
            registerCallback(callback) { toMissingCredentialsResponse(this) }
        )
    }


    override fun setupUserIdentity(mnemonic: List<String>?, callback: CredentialWalletCallback<List<String>>) {
        // The reply is delivered as a list of strings through toStringArray.
        callJS(functions.setupUserIdentity,
            mnemonic ?: {},
            registerCallback(callback) { toStringArray(this) }
        )
    }


    override fun signAndRetrieveCredential(
        credentialRequestId: String,
        callback: CredentialWalletCallback<VerifiableCredential>
    ) {
        // The resulting credential keeps its raw JSON in jsonStr through toVerifiableCredential.
        callJS(functions.signAndRetrieveCredential,
            credentialRequestId,
            registerCallback(callback) { toVerifiableCredential(this) }
        )
    } // signAndRetrieveCredential


    /**
     * Strips escaping around embedded JSON. For the text "{\"a\":1}", the first replace gives
     * "{"a":1}", then "{ becomes { and }" becomes }, leaving {"a":1}. As a member extension, it is
     * callable only where this class is in scope.
     */
    fun String.trimEscapingChars(): String {
        return replace("\\\"", "\"")
            .replace("\"{", "{")
            .replace("}\"", "}")
            .replace("\"[", "[")
            .replace("]\"", "]")
    }


    override fun validateCertificateFrom(
        targetService: String,
        certificate: String,
        callback: CredentialWalletCallback<Boolean?>
    ) {
        // Both strings are passed unchanged, and the JS result is parsed by toBoolean.
        callJS(functions.validateCertificateFrom,
            targetService,
            certificate,
            registerCallback(callback) { toBoolean(this) }
        )
    } // validateCertificateFrom


    override fun validateDsr(scopeRequest: UnresolvedScopeRequest, callback: CredentialWalletCallback<ValidateDsrResponse>) {
        // The callback object is built before callJS, as in the other methods, because it must
        // exist as an argument.
        val t = registerCallback(callback) { toValidateDsrResponse(this) }
        callJS(
            functions.validateDsr,
            scopeRequest.toMap(),
            t)
    } // validateDsr


    override fun wipeUserIdentity(callback: CredentialWalletCallback<Boolean>) {
        // The outcome is parsed by toBoolean and delivered only through callback.
        callJS(functions.wipeUserIdentity,
            registerCallback(callback) { toBoolean(this) }
        )
    }


} // CredentialWalletImplementation
