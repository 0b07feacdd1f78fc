package com.valvatia.sip.ui.verification

import android.support.annotation.StringRes
import java.io.Serializable

/**
 * What the verification screen opens with: the verification's id, the title shown above the
 * capture rows, and whether it follows the user's data review (false for a rejected verification).
 */
data class VerificationConfig(val id: String, @StringRes val title: Int, val fromDataReview: Boolean) : Serializable
