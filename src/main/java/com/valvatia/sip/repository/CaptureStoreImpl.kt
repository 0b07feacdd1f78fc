package com.valvatia.sip.repository

import com.valvatia.sip.data.model.Capture
import com.valvatia.sip.data.model.CaptureObject
import com.valvatia.sip.database.DataRepository
import rx.Observable
import javax.inject.Inject
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.companionObjectInstance
import kotlin.reflect.full.functions

internal open class CaptureStoreImpl @Inject constructor(val dbHelper: DataRepository) : CaptureStore {

    override fun createCapture(captureObject: CaptureObject): Capture {
        val captureDb = captureObject.dbCapture

        // Runs before the database write, so a throw here stores nothing.
        captureObject.matchQuery()

        return dbHelper.createCapture(captureDb)
    }

    override fun createCaptureAsync(captureObject: CaptureObject): Observable<Capture> {
        return Observable.fromCallable(CaptureConvertCallable(this, captureObject))
    }

    override fun getCaptures(tags: List<String>?): Map<String, CaptureObject> {
        // Returns one capture per key: the newest (first by ItemComparator) among those whose
        // stored version matches.
        return dbHelper.getCaptures()
                .filter { tags == null || tags.contains(it.key) }
                .groupBy { it.key }
                .mapValues {
                    // keep only captures whose stored version matches the class's current version
                    it.value.filter {
                        // className must name a loadable class. Its companion must declare
                        // "version" returning Int.
                        val clazz = Class.forName(it.className).kotlin
                        val companionObject = clazz.companionObject ?: throw Error("${it.className} should companion object with a version method")
                        val versionMethod = companionObject.functions.firstOrNull { it.name == "version" } ?: throw Error("fromJson method not found on ${it.className}'s companion object")
                        versionMethod.call(clazz.companionObjectInstance) as Int == it.version
                    }
                }
                .filterValues { it.isNotEmpty() }
                .mapValues {
                    // Keys whose captures were all dropped as outdated were removed above.
                    it.value.sortedWith(ItemComparator()).first()
                }
                .mapValues {
                    toCaptureObject(it.value)
                }
    }

    override fun toCaptureObject(captureDb: Capture): CaptureObject {
        // get companion object and call fromJson function
        val clazz = Class.forName(captureDb.className).kotlin
        val companionObject = clazz.companionObject ?: throw Error("${captureDb.className} should companion object with a fromJson method")
        val method = companionObject.functions.firstOrNull { it.name == "fromJson" } ?: throw Error("fromJson method not found on ${captureDb.className}'s companion object")

        return method.call(clazz.companionObjectInstance, captureDb.jsonValue) as CaptureObject
    }

    override fun getCapture(captureId: Long): Observable<CaptureObject> {
        // Deferred: the lookup runs only when the Observable is subscribed.
        return Observable.fromCallable(CaptureByIdCallable(this, captureId))
    }
}
