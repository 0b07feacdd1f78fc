/*
 * Lists the operations a review-screen implementation must offer: finishing, messages and
 * progress, and showing a document, its preview, a title, a scanned page and ID navigation.
 */
package com.valvatia.sip.ui.scanflow.review

import android.graphics.Bitmap
import com.valvatia.sip.common.base.BaseView
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.ui.scanflow.scan.ScanActivity

interface ScanReviewView: BaseView {

    fun finish()


    fun showMessage(message: String?)

    fun hideLoading()

    fun showProgress(messageRes: Int)

    fun showErrorMessage(messageRes: Int, message: String)

    fun showDocument(flow: IdentityFlow)

    fun showDocumentPreview(flow: IdentityFlow)

    fun showTitle(title: Int, middle: String)

    fun showScanPage(page: Int, bitmap: Bitmap, config: ScanActivity.ScanConfig)

    /**
     * With the defaults, only showFront is required, and the back side is hidden with no flow.
     */
    fun showIdNavigation(showFront: Boolean,
                         flow: IdentityFlow? = null,
                         showBack: Boolean = false)

}
