/*
 * Pairs a property name with metadata saying whether it is required and its type.
 */
package com.valvatia.credentialwallet.interfaces

data class ValidationProcessUcaProperty(val name: String, val meta: ValidationProcessUcaPropertyMeta)
