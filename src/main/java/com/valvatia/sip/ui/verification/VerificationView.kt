/*
 * Declares what a verification screen must offer on top of BaseView: loading and error states,
 * terms, partner and capture-item lists, face enrollment, check and authentication, result
 * screens, progress steps and closing. It holds no state or logic; each implementing class maps
 * these calls onto its own widgets.
 */
package com.valvatia.sip.ui.verification

import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.common.base.BaseView
import com.valvatia.sip.ui.common.CaptureItemView

interface VerificationView: BaseView {

    fun reset()
    fun showErrorCode(errorCode: Int)
    fun showLoading()
    fun hideLoading()
    /**
     * The default null for text applies to every implementation, because Kotlin overrides inherit
     * defaults and cannot redeclare them.
     */
    fun setAndShowTerms(code: Int, text: String? = null)
    fun showPartner(flow: ScanFlow)
    fun showCaptureItem(flow: IdentityFlow)
    fun showDetails(serviceName: String, partnerName: String)
    fun showNotice(partnerName: String?)
    fun addCaptureItem(id: String, title: String, text: String, socketCode: String,
                       status: CaptureItemView.Status, code: Int,
                       addClickListener: Boolean)
    /**
     * Overload that takes a url where the one above takes an Int code; the argument type picks
     * which one is called.
     */
    fun addCaptureItem(id: String, title: String, text: String, socketCode: String,
                       status: CaptureItemView.Status,
                       url: String, addClickListener: Boolean)
    fun showActionButton(success: Boolean, code: Int, url: String? = null)

    fun showManualReview()
    fun showFaceEnrollment(deviceId: String, livenessKey: String)

    fun showVerifyingDone(serviceName: String? = null)

    fun showFaceCheck(deviceId: String, livenessKey: String)

    fun showVerifyingFailed()
    fun showSuccess()
    fun showRedirect(serviceName: String, partnerName: String)
    fun showError(desc: String)
    fun showFailed()

    fun retry()
    fun hideAll()
    fun hideContent()
    fun setStatusCode(resourceId: Int)
    fun showStep(progress: Int)

    fun showFaceAuthentication(deviceId: String, livenessKey: String)
    fun close()
    fun dismiss()

}
