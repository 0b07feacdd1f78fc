package com.valvatia.sip.data.model.capture

/**
 * One field of a capture model on the detail screen: its label, its type ("Image" for a picture),
 * the data key its value is stored under, and an optional format, a template whose ${part}
 * placeholders take the values stored under "<dataKey>.<part>".
 */
class ModelField(val name: String, val type: String, val dataKey: String, val format: String?) {

    /** The format, under the name the detail screen reads it by. */
    val template: String?
        get() = format
}
