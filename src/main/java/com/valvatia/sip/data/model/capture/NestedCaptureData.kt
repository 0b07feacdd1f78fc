package com.valvatia.sip.data.model.capture

/** A child field of a capture definition (e.g. "contact.personal.email.user"), with its own children. */
class NestedCaptureData(val key: String, val children: Map<String, NestedCaptureData>?)
