package com.valvatia.sip.data.model.capture

/**
 * A top-level field of the capture definitions (e.g. "contact.personal.email") and the child
 * fields under it, keyed by their last key part.
 */
class CaptureData(val key: String, val children: Map<String, NestedCaptureData>?)
