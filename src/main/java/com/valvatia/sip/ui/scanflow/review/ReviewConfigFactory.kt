/*
 * Builds the review screen's ScanReviewConfig for a generic document or a utility bill.
 * createDefaultConfig starts from buildReviewConfig and turns on the toolbar with copy.
 */
package com.valvatia.sip.ui.scanflow.review

import com.valvatia.sip.app.R
import com.valvatia.sip.documents.DocumentTypes

class ReviewConfigFactory {

    enum class Type {
        GENERIC,
        UTILITY
    }

    fun createDefaultConfig(type: Type, documentType: String) : ScanReviewActivity.ScanReviewConfig {
        val base = buildReviewConfig(type, documentType)

        return base.copy( showToolbar = true )
    }

    /**
     * For GENERIC, documentType must be non-null, or the !! throws. For UTILITY it is ignored and
     * the label is fixed.
     */
    fun buildReviewConfig(type: Type, documentType: String? = null) : ScanReviewActivity.ScanReviewConfig {
        return when (type) {
           Type.GENERIC -> ScanReviewActivity.ScanReviewConfig(
                   R.string.scan_review_title, R.string.scan_review_instructions, DocumentTypes.labelFor(documentType!!), false)
           Type.UTILITY -> ScanReviewActivity.ScanReviewConfig(
                   R.string.scan_review_title, R.string.scan_review_instructions_utility_bill, "Utility Bill", false)
        }
    }
}
