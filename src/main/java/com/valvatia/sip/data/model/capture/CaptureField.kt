package com.valvatia.sip.data.model.capture

/**
 * One field of a scanned document on the review screen: the data key its value is stored under,
 * its label, its type ("Image" for a picture) and, for a value not stored directly, a derivation:
 * a template whose ${dataKey} placeholders take other stored values.
 */
class CaptureField(val key: String, val label: String, val type: String, val derivation: String?)
