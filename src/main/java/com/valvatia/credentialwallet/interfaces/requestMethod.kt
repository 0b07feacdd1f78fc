/*
 * Each constant's str equals its own name, so valueOf("PATCH").str is "PATCH". valueOf is
 * case-sensitive and throws IllegalArgumentException for any other name.
 */
package com.valvatia.credentialwallet.interfaces

/**
 * HTTP method of a request the wallet script asks for. The script names it by the constant's name
 * (valueOf), and str is the verb handed to the HTTP client.
 */
enum class requestMethod(val str: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    PATCH("PATCH"),
    DELETE("DELETE"),
    HEAD("HEAD")
}
