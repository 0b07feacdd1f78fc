package com.valvatia.sip.data.model.capture

/**
 * A document type's fields on the review screen, in display order.
 */
class CaptureDocument(val fields: LinkedHashMap<String, CaptureField>?)
