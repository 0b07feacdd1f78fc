package com.valvatia.sip.documents

import com.valvatia.sip.data.model.ScanDocument
import com.valvatia.sip.ui.scanflow.intro.ScanIntroConfig
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity
import com.valvatia.sip.ui.scanflow.scan.ScanActivity
import java.io.Serializable

/**
 * A generic document scan (e.g. a utility bill): the data key of the document, the intro and
 * review configs, the pages scanned so far with the index of the next one, and the scan config of
 * each page.
 */
data class ScanFlow(
        val documentKey: String,
        val introConfig: ScanIntroConfig? = null,
        val reviewConfig: ScanReviewActivity.ScanReviewConfig? = null,
        val pages: List<ScanDocument> = emptyList(),
        val pageIndex: Int = 0,
        val scanConfigs: List<ScanActivity.ScanConfig>? = null) : Serializable
