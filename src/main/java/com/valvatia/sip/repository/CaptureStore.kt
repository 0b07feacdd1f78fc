/*
 * Declares capture storage: creating a capture synchronously or as an Observable, reading captures
 * optionally limited to tags, reading one by id, and turning a stored record into its object form.
 */
package com.valvatia.sip.repository

import com.valvatia.sip.data.model.Capture
import com.valvatia.sip.data.model.CaptureObject
import rx.Observable

internal interface CaptureStore {
    fun createCapture(captureObject: CaptureObject): Capture
    fun createCaptureAsync(captureObject: CaptureObject): Observable<Capture>
    fun getCaptures(tags: List<String>? = null): Map<String, CaptureObject>
    fun getCapture(captureId: Long): Observable<CaptureObject>
    fun toCaptureObject(captureDb: Capture): CaptureObject
}
