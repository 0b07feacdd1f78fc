/*
 * Performs HTTP requests with OkHttp for HttpInterface callers and reports each outcome as a
 * HashMap through callbacks. Both public request overloads call requestImpl. It builds a pinned
 * client and assembles the URL, query, body and headers. It then sends the call, retrying on I/O
 * errors, and passes either an error map or a response map to onError or onSuccess. Each call
 * builds its own client, so requests share only the constructor's pinner, debug flag and coroutine
 * context.
 */
package com.valvatia.credentialwallet.util

import android.text.TextUtils
import com.valvatia.credentialwallet.interfaces.HttpInterface
import com.valvatia.credentialwallet.interfaces.OnProgressResponse
import com.valvatia.credentialwallet.interfaces.requestMethod
import com.valvatia.shared.CoroutineContextProvider
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * certificatePinner is applied to every client built here, so each connection must match its pins.
 */
class HttpImplementation(
    private val isDebug: Boolean,
    private val certificatePinner: CertificatePinner,
    private val contextPool: CoroutineContextProvider = CoroutineContextProvider()
) : HttpInterface {
    companion object {
        // Unwraps JSON objects and arrays that were serialized as quoted strings
        fun trimEscapingChars(input: String): String {
            // Example: the text "{\"b\":1}", with its outer quotes, becomes {"b":1}.
            return input
                .replace("\\\"", "\"")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\"[", "[")
                .replace("]\"", "]")
        }
    }

    private fun requestImpl(
        url: String,
        method: requestMethod,
        headers: HashMap<String, String>,
        queryParameters: HashMap<String, String>,
        body: String,
        onProgress: ((OnProgressResponse) -> Unit)?,
        onError: ((HashMap<String, Any>) -> Unit)?,
        onSuccess: ((HashMap<String, Any>) -> Unit)?
    ) {

        val logging = HttpLoggingInterceptor()
        // Full request and response bodies are logged only when isDebug is set.
        logging.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        val client = OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
            .addInterceptor(logging)
            .build()

        val requestBuilder = Request.Builder()
        // HttpUrl.parse yields null for a malformed URL, so httpUrl stays null, the query loop
        // adds nothing, and the build below throws.
        val httpUrl = HttpUrl.parse(url)?.newBuilder()
        for ((key, value) in queryParameters) {
            httpUrl?.addQueryParameter(key, value)
        }

        try {
            // An unparsable URL becomes a NullPointerException, so onError receives a map whose
            // only key is "error".
            val generatedUrl = httpUrl?.build() ?: throw NullPointerException()
            requestBuilder.url(generatedUrl)
        } catch (e: NullPointerException) {
            val result = HashMap<String, Any>()
            result["error"] = e.toString()
            onError?.invoke(result)
            return
        }
        var requestBody: RequestBody? = null
        if(!TextUtils.isEmpty(body)) {
            // Valid JSON that is an array or a primitive throws from asJsonObject and is reported
            // here as an error map.
            val json = try {
                JsonHelper.parse(body)
            } catch (e: Exception) {
                val result = HashMap<String, Any>()
                result["error"] = e.toString()
                onError?.invoke(result)
                return
            }
            // The parsed object is written back out as text and then unwrapped, so nested JSON
            // that was held as quoted strings is sent as real objects.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), trimEscapingChars("$json"))
        }
        val preparedRequest = requestBuilder
            .method(method.str, requestBody)
        for ((key, value) in headers) {
            preparedRequest.addHeader(key, value)
        }

        val requestToSend = preparedRequest.build()

        // Up to 5 attempts, 500 ms apart
        var requestCounter = 5
        var response: okhttp3.Response? = null
        var error: IOException? = null

        // The counter starts at 5. Success breaks out of the loop, and the fifth consecutive
        // IOException reports that last error and returns, so there are at most 5 calls and 4
        // waits.
        while(requestCounter > 0) {
            try {
                response = client.newCall(requestToSend).execute()
                break
            } catch (e: IOException) {
                error = e
                Timber.e(error)
                requestCounter--

                if (requestCounter == 0) {
                    val result = HashMap<String, Any>()
                    result["error"] = error.toString()
                    onError?.invoke(result)
                    return
                }

                // An interrupted wait ends the retries and reports the last IOException, not the
                // interruption.
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    val result = HashMap<String, Any>()
                    result["error"] = error.toString()
                    onError?.invoke(result)
                    return
                }
            }

        }

        try {
            val hashMap = HashMap<String, Any>()
            // The loop is left only through the break after execute returns, so response is set by
            // this point.
            val resp = response ?: throw NullPointerException()
            val statusCode = resp.code()
            hashMap["statusCode"] = statusCode

            val responseBody = resp.body()
            val contentType = resp.header("Content-Type")

            if (contentType != null) {
                hashMap["contentType"] = contentType
            }
            // The body is read into a string before close, because the stream cannot be read once
            // the response is closed.
            val responseBodyString = responseBody?.string()

            resp.close()

            // Error statuses, 204 and empty bodies all become the text "null"; a missing body also
            // gives "null" through the template below. Example: a 404 sends statusCode 404 and
            // body "null" to onError.
            if (statusCode >= 400 || statusCode == 204 || responseBodyString?.isEmpty() == true) {
                hashMap["body"] = "null"
            } else {
                hashMap["body"] = "$responseBodyString"
            }

            // Only the status code picks the callback, so anything below 400, including 204, goes
            // to onSuccess.
            if (statusCode >= 400) {
                onError?.invoke(hashMap)
            } else {
                onSuccess?.invoke(hashMap)
            }
        } catch (e: Exception) {
            val hashMap = HashMap<String, Any>()
            hashMap["error"] = e.toString()
            onError?.invoke(hashMap)
        }
    }

    override fun request(
        unique: String,
        url: String,
        method: requestMethod,
        headers: HashMap<String, String>,
        queryParameters: HashMap<String, String>,
        body: String
    ) {
        // Runs synchronously on the caller's thread and passes no callbacks, so no result map is
        // delivered.
        requestImpl(url, method, headers, queryParameters, body, null, null, null)
    }

    override fun request(
        url: String,
        method: requestMethod,
        headers: HashMap<String, String>,
        queryParameters: HashMap<String, String>,
        body: String,
        onProgress: (OnProgressResponse) -> Unit,
        onSuccess: (HashMap<String, Any>) -> Unit,
        onError: (HashMap<String, Any>) -> Unit
    ) {
        // Returns at once; the request and every callback run in a coroutine started with
        // contextPool.io, not on the caller's thread.
        GlobalScope.launch(contextPool.io) {
            launch {
                // requestImpl takes onError before onSuccess, the reverse of this method's
                // parameter order.
                requestImpl(url, method, headers, queryParameters, body, onProgress, onError, onSuccess)
            }
        }
    }
}
