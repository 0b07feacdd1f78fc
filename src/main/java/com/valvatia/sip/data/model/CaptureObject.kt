/*
 * The base of every capture type. A subclass names its captureKey, the sub-keys it covers and a
 * value for each. From those two methods the base class derives the list line, the database row,
 * the verification-service payload and the certificate data. The list line maps every provided key
 * to its value, drops empty ones and joins the rest with ", ", so values "Main St", "" and "Leeds"
 * give "Main St, Leeds". getData is the single source of values: a key missing from its when
 * reaches unknownKey and throws.
 */
package com.valvatia.sip.data.model

import org.json.JSONObject
import java.io.Serializable
import java.util.Date

/**
 * Something the user captured (an address, a scanned document, a contact) that fills one data
 * key and provides values for a set of sub-keys. Stored as a Capture row holding its class name,
 * its class's version and its JSON; each subclass's companion object has fromJson(String) and
 * version(), which CaptureStoreImpl calls to read it back.
 */
abstract class CaptureObject : Serializable {

    /** The data key this capture fills, e.g. "contact.personal.address". */
    abstract val captureKey: String

    /** The data keys this capture has a value for. */
    abstract fun provideKeys(): Iterable<String>

    /** The value for one of provideKeys(); throws Error for any other key. */
    abstract fun getData(key: String): String

    /**
     * The whole object as JSON, written so that the subclass companion's fromJson can read it
     * back.
     */
    abstract fun toJson(): String

    /** The version of the JSON form, the same as the companion's version(). */
    protected abstract fun captureVersion(): Int

    /** One line for lists, made of the values in key order. */
    open val inlineDescription: String
        get() = provideKeys().map { getData(it) }.filter { it.isNotEmpty() }.joinToString(", ")

    /** A new, unsaved row for this capture, dated now. */
    val dbCapture: Capture
        get() = Capture(null, captureKey, javaClass.name, captureVersion(), toJson(), Date())

    /** Checks that every provided key has a value; throws Error otherwise. */
    fun matchQuery() {
        // Only the side effect matters. An uncovered key makes getData throw, and the returned
        // values are discarded.
        provideKeys().forEach { getData(it) }
    }

    /** What a verification service gets for one of provideKeys(): one {identifier, value} item. */
    open fun getDataForVerificationService(key: String): List<JSONObject> =
            listOf(JSONObject().put("identifier", key).put("value", getData(key)))

    /** The data a certificate for one of provideKeys() is made over: its value. */
    open fun getDataForCertificates(key: String): String = getData(key)

    /**
     * Returns Nothing, so it fits as a when branch in getData. It throws Error rather than
     * Exception, so catch (e: Exception) does not stop it.
     */
    protected fun unknownKey(key: String): Nothing = throw Error("${javaClass.simpleName} has no data for $key")
}
