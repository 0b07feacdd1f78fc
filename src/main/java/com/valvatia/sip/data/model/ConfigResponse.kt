package com.valvatia.sip.data.model

/** The server's answer to the config request. */
data class ConfigResponse(val config: SystemStatus)
