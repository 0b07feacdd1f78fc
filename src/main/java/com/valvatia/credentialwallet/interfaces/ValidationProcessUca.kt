/*
 * Holds one UCA's name, status, current step and property descriptors as plain values.
 */
package com.valvatia.credentialwallet.interfaces

data class ValidationProcessUca(val name: String, val status: String, val ucaStep: String, val properties: List<ValidationProcessUcaProperty>)
