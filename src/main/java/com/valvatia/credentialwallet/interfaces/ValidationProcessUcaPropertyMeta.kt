/*
 * Metadata for one property: its required flag, property name and type as text.
 */
package com.valvatia.credentialwallet.interfaces

data class ValidationProcessUcaPropertyMeta(val required: Boolean, val propertyName: String,
											val type: String)
