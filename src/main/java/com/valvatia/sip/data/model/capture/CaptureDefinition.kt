package com.valvatia.sip.data.model.capture

/**
 * How a top-level capture key is shown on the verification screen: its title, subtitle, static
 * description, icon, and display type ("inline" rows describe the captured value instead).
 */
class CaptureDefinition(val key: String, val title: String, val subtitle: String, val description: String,
                        val icon: String, val displayType: String?)
