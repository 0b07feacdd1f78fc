package com.valvatia.credentialwallet.interfaces

/**
 * Each str equals its constant's name, so either can be sent.
 */
enum class DsrResponseEventType(val str : String) {
    CANCELLED ("CANCELLED"), //0 - The user cancelled the request
    VERIFYING ("VERIFYING"), //1 - The user has started the verification flow
    COMPLETED ("COMPLETED");
}
