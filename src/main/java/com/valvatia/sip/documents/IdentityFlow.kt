package com.valvatia.sip.documents

import com.valvatia.sip.data.model.ScanDocument
import com.valvatia.sip.data.model.ScopeRequest
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity
import com.valvatia.sip.ui.scanflow.scan.ScanActivity
import java.io.Serializable

/**
 * The state of an identity-document scan as it passes from screen to screen: the country (its
 * name, id and alpha-2 code), the document type and whether it has a back side, the pages scanned
 * so far and the index of the next one, the scan configs of its pages and the review config, and
 * the scope request it answers, if any (not carried through a serialized intent).
 */
data class IdentityFlow(
        val country: String? = null,
        val countryId: String? = null,
        val countryCode: String? = null,
        val documentType: String? = null,
        val documentScanned: Boolean = false,
        val doubleSided: Boolean = false,
        val chooseCountry: Boolean = false,
        val skipPassport: Boolean = false,
        val frontImage: String? = null,
        val backImage: String? = null,
        val scans: List<ScanDocument> = emptyList(),
        val scanStep: Int = 0,
        val scanConfigs: List<ScanActivity.ScanConfig>? = null,
        val reviewConfig: ScanReviewActivity.ScanReviewConfig? = null,
        @Transient val scopeRequest: ScopeRequest? = null) : Serializable
