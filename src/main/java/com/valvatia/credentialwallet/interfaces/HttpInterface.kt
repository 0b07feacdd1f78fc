/*
 * Declares two HTTP request forms: one reports progress, success and error through the lambdas it
 * is given, and the other takes a unique value and no callbacks, matching the unique argument that
 * each HttpResult method receives.
 */
package com.valvatia.credentialwallet.interfaces

import java.util.HashMap

interface HttpInterface {
    fun request(
        url: String,
        method: requestMethod,
        headers: HashMap<String, String>,
        queryParameters: HashMap<String, String>,
        body: String,
        onProgress: (OnProgressResponse) -> Unit,
        onSuccess: (HashMap<String, Any>) -> Unit,
        onError: (HashMap<String, Any>) -> Unit
    )

    fun request(
        unique: String,
        url: String,
        method: requestMethod,
        headers: HashMap<String, String>,
        queryParameters: HashMap<String, String>,
        body: String
    )
}
