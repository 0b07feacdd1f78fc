/*
 * A single shared no-argument function whose invoke does nothing and returns Unit.
 */
package com.valvatia.sip.ui.data.dataReview

/**
 * The error dialog's OK: the dialog closes and the review stays as it is.
 */
object ChangeCountryClickListener : () -> Unit {
    override fun invoke() {
    }
}
