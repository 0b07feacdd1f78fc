/*
 * Describes a remote service call: a base url or devUrl, an endpoint, a method string, and the
 * data, certificate, review and local-save identifiers it depends on. It is Serializable and
 * converts to and from JSON through Gson with toJson and fromJson. buildUrl chooses the production
 * or dev base address and then appends the endpoint.
 */
package com.valvatia.sip.data.model.response

import android.net.Uri
import com.google.gson.Gson
import java.io.Serializable

data class Service(
    val serviceIdentifier: String,
    val endpoint: String,
    val url: String,
    val method: String,
    val dataDependencies: List<Dependency>,
    val extraData: List<String>,
    val certificateDependecies: List<CertificateDependency>,
    val userReviewDependencies: List<String>,
    val saveFromLocalData: List<String>,
    val devUrl: String
) : Serializable {
    data class Dependency(
        val identifier: String,
        val required: Boolean
    ) : Serializable
    class CertificateDependency(
        val targetService: String,
        val identifier: String,
        val dependency: String
    ) : Serializable

    fun getRequiredIdentifiers(): Set<String> {
        val requiredDataIdentifiersFromService = dataDependencies.filter { it.required }
            .map { dependency -> dependency.identifier }.toSet()

        // Takes the set union of the required dependency identifiers and extraData, so duplicates
        // collapse; for example, required A plus extraData [A, B] gives {A, B}.
        return requiredDataIdentifiersFromService + extraData
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Gson fills the fields reflectively, so a key missing from the JSON can leave a non-null
         * Kotlin property holding null.
         */
        fun fromJson(json: String): Service {
            return Gson().fromJson(json, Service::class.java)
        }

        const val PROOF_OF_IDENTITY = "ProofOfIdentity"
        const val PROOF_OF_RESIDENCE = "ProofOfResidence"
    }

    fun buildUrl(dev: Boolean = false): String {
        // When dev is true this uses devUrl, and otherwise url; appendPath then adds endpoint as
        // one encoded path segment, so a slash inside it is escaped.
        return Uri.parse(when (dev) {
            true -> devUrl
            else -> url
        })
                .buildUpon()
                .appendPath(endpoint)
                .build()
                .toString()
    }

    override fun toString(): String {
        return "Service(serviceIdentifier=$serviceIdentifier, " +
                "endpoint=$endpoint, url=$url, method=$method, dataDependencies=$dataDependencies, " +
                "extraData=$extraData, certificateDependecies=$certificateDependecies, " +
                "userReviewDependencies=$userReviewDependencies, saveFromLocalData=$saveFromLocalData, " +
                "devUrl=$devUrl)"
    }
}
