package com.valvatia.sip.data.model.capture

/**
 * How a top-level capture key is shown: on the verification screen its title, subtitle, static
 * description, icon and display type ("inline" rows describe the captured value instead); on the
 * detail screen its title and its fields, in order.
 */
class CaptureModel(val key: String, val title: String, val subtitle: String, val description: String,
                   val icon: String, val displayType: String?, val fields: LinkedHashMap<String, ModelField>?)
