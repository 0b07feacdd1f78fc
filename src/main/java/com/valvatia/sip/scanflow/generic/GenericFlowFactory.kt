/*
 * Assembles a ScanFlow for a key from newly made config factories: an intro built from the key,
 * partner name and review flag, a single scan config for the key, and a UTILITY review config
 * whatever the key.
 */
package com.valvatia.sip.scanflow.generic

import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.ui.scanflow.intro.ScanIntroConfigFactory
import com.valvatia.sip.ui.scanflow.review.ReviewConfigFactory
import com.valvatia.sip.ui.scanflow.scan.DocumentScanConfigs

/** Builds the generic scan flow of a document key: its intro, its single page and its review. */
class GenericFlowFactory {

    /**
     * Java callers get overloads that leave out the trailing defaults.
     */
    @JvmOverloads
    fun create(key: String, partnerName: String? = null, showReview: Boolean = true): ScanFlow {
        return ScanFlow(key,
                introConfig = ScanIntroConfigFactory().createConfig(key, partnerName, showReview),
                reviewConfig = ReviewConfigFactory().buildReviewConfig(ReviewConfigFactory.Type.UTILITY),
                scanConfigs = listOf(DocumentScanConfigs().configForKey(key)))
    }
}
