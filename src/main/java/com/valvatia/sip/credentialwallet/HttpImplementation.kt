package com.valvatia.sip.credentialwallet

import android.text.TextUtils
import com.valvatia.credentialwallet.interfaces.HttpInterface
import com.valvatia.credentialwallet.interfaces.OnProgressResponse
import com.valvatia.credentialwallet.interfaces.requestMethod
import com.valvatia.shared.CoroutineContextProvider
import com.valvatia.sip.util.GsonUtil
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.io.IOException

@Instrumented
class HttpImplementation(private val isDebug: Boolean, private val certificatePinner: CertificatePinner) :
    HttpInterface {

    companion object {

        /**
         * Manually remove certain escaping characters from the body string in a predefined sequence.
         * @param input String to trim.
         * @return Trimmed string input.
         */
        fun trimEscapingChars(input: String): String {
            // Order matters: quotes are unescaped first, so a wrapped value like "{\"a\":1}"
            // becomes "{"a":1}" and then {"a":1}. Every occurrence in the string is rewritten, not
            // only the outer wrapper.
            return input
                .replace("\\\"", "\"")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\"[", "[")
                .replace("]\"", "]")
        }
    }

    /**
     * Builds and sends a request and returns the result corresponding to the closures.
     */
    private fun requestImpl(
        url: String, method: requestMethod, headers: HashMap<String, String>,
        queryParameters: HashMap<String, String>,
        body: String,
        onProgress: ((response: OnProgressResponse) -> Unit)?,
        onError: ((result: HashMap<String, Any>) -> Unit)?,
        onSuccess: ((result: HashMap<String, Any>) -> Unit)?
    ) {
        //create logging interceptor for lower level HTTP logging
        val logging = HttpLoggingInterceptor()
        // Full bodies are logged only in debug builds; otherwise nothing is logged.
        logging.level = if (isDebug) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }


        // A new client is built for every request, and each one enforces the certificate pins.
        val client = OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
            .addInterceptor(logging)
            .build()

        val request = Request.Builder()

        // HttpUrl.parse returns null for an unparseable URL. The query parameters are then
        // skipped, and the null is reported through onError below.
        val urlBuilder: HttpUrl.Builder? = HttpUrl.parse(url)?.newBuilder()
        queryParameters.forEach {
            // A null value adds the key with no "=value" part.
            urlBuilder?.addQueryParameter(it.key, it.value)
        }

        try {
            // Catch NPE on init.
            request.url(urlBuilder!!.build())
        } catch (e: NullPointerException) {
            val resultTmp = HashMap<String, Any>()
            val errorTmp = e.toString()

            /* Set values for when an exception occurs. */
            resultTmp["error"] = errorTmp

            onError?.invoke(resultTmp)
            return
        }

        // if there is a body, add it as a request body payload
        var requestBody: RequestBody? = null
        // An empty body sends no payload. OkHttp rejects a null body for methods that require one,
        // such as POST.
        if (!TextUtils.isEmpty(body)) {
            val originalJson = GsonUtil.parseJsonElement(body)
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            requestBody = RequestBody.create(mediaType, trimEscapingChars(originalJson.toString()))
        }
        request.method(method.str, requestBody)

        headers.forEach { request.addHeader(it.key, it.value) }

        // Instrument request for NewRelic networking
        var finalRequest = if (request is Request.Builder) {
            OkHttp3Instrumentation.build(request)
        } else {
            request.build()
        }

        // send request with a small amount of retries
        var retries = 5
        var response: Response? = null
        // This makes at most five attempts, with 500 ms between failures. After the fifth
        // IOException, retries is 0 and the error is reported.
        while (retries-- > 0) {
            try {
                // Instrument client for NewRelic networking
                val calling = if (client is OkHttpClient) {
                    OkHttp3Instrumentation.newCall(client, finalRequest)
                } else {
                    client.newCall(finalRequest)
                }
                response = calling.execute()
                break
            } catch (ex: IOException) {
                Timber.e(ex)
                // check if retries have been exhausted
                if (retries == 0) {
                    val resultTmp = HashMap<String, Any>()
                    val errorTmp = ex.toString()

                    /* Set values for when an exception occurs. */
                    resultTmp["error"] = errorTmp

                    onError?.invoke(resultTmp)
                    return
                }

                // sleep for 500 ms before retry
                try {
                    // This blocks the current thread. For the asynchronous overload, that is an IO
                    // dispatcher thread.
                    Thread.sleep(500)
                } catch (te: InterruptedException) {
                    val resultTmp = HashMap<String, Any>()
                    val errorTmp = ex.toString()

                    /* Set values for when an exception occurs. */
                    resultTmp["error"] = errorTmp

                    onError?.invoke(resultTmp)
                    return
                }
            }
        }
        try {
            // build result
            val resultTmp = HashMap<String, Any>()

            if (response != null) {

                // Set standard values for all request types
                val status = response.code()
                resultTmp["statusCode"] = status
                val responseBody = response.body()
                val contentType = response.header("Content-Type")
                contentType?.let { resultTmp["contentType"] = it }

                var responseString: String? = null
                if (responseBody != null) {
                    // string() reads the whole body into memory and can only be called once, so it
                    // must run before close().
                    responseString = responseBody.string()
                }

                // clean-up OkHttp response
                response.close()
                // A 204, any status of 400 or above, or an empty body yields the literal string
                // "null", not a null value.
                if ((status < 400 && status != 204 && !responseString.isNullOrEmpty())) {
                    resultTmp["body"] = responseString
                } else {
                    resultTmp["body"] = "null"
                }

                // report the result to the caller
                if (status >= 400) {
                    onError?.invoke(resultTmp)
                } else {
                    onSuccess?.invoke(resultTmp)
                }
            } else {
                throw NullPointerException()
            }
        } catch (noE: Exception) {
            val data = HashMap<String, Any>()
            data["error"] = noE.toString()
            onError?.invoke(data)
            return
        }
    }

    /**
     * Synchronously perform HTTP.
     *
     * @param unique Not used by this implementation.
     * @param url The URL to perform the request on.
     * @param method Any HTTP request method.
     * @param headers (Optional) Headers of any length.
     * @param queryParameters (Optional) Query parameters.
     * @param body (Optional) Data payload.
     */
    override fun request(
        unique: String, url: String, method: requestMethod,
        headers: HashMap<String, String>,
        queryParameters: HashMap<String, String>,
        body: String
    ) {
        // No callbacks are passed, so results and errors are dropped. The call, including retry
        // sleeps, runs on the caller's thread.
        requestImpl(url, method, headers, queryParameters, body, null, null, null)
    }

    /**
     * Asynchronously perform HTTP.
     *
     * @param url The URL to perform the request on.
     * @param method Any HTTP request method.
     * @param headers (Optional) Headers of any length.
     * @param queryParameters (Optional) Query parameters.
     * @param body (Optional) Data payload.
     */
    override fun request(
        url: String, method: requestMethod,
        headers: HashMap<String, String>,
        queryParameters: HashMap<String, String>,
        body: String,
        onProgress: (response: OnProgressResponse) -> Unit,
        onSuccess: (result: HashMap<String, Any>) -> Unit,
        onError: (result: HashMap<String, Any>) -> Unit
    ) {
        // GlobalScope is not tied to any lifecycle, and the callbacks run on the background IO
        // thread, not the main thread.
        GlobalScope.launch(context = CoroutineContextProvider().io, block = {
            launch {
                requestImpl(
                    url,
                    method,
                    headers,
                    queryParameters,
                    body,
                    onProgress,
                    onError,
                    onSuccess
                )
            }
        })
    }
}
