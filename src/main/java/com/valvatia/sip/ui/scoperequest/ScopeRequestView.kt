/*
 * Declares the screen-side contract for handling a scope request: showing shared and verification
 * items, addresses, capture objects and scan or identity reviews, along with warnings, errors,
 * dialogs, terms and loading or upload progress. It extends BaseView and has no state or method
 * bodies, so every implementation supplies each operation itself. Several methods have default
 * arguments or nullable parameters, which let callers leave out optional messages, colors or
 * flags.
 */
package com.valvatia.sip.ui.scoperequest

import android.net.Uri
import com.valvatia.sip.common.base.BaseView
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.data.model.Address
import com.valvatia.sip.data.model.CaptureObject
import com.valvatia.sip.data.model.response.Service
import com.valvatia.sip.ui.common.CaptureItemView

interface ScopeRequestView : BaseView {

    fun showIdentityReview(flow: IdentityFlow)

    fun updateList()

    fun updateUploadProgress(progress: Int)

    /**
     * Leaving out the argument passes null, so implementations must handle a missing argument.
     */
    fun showTerms(textRes: Int, argument: String? = null)

    /**
     * A call with only the text resource passes an empty strings array.
     */
    fun showWarningFormatted(textRes: Int, vararg strings: String)

    fun removeUploadingView()

    fun showDataDetail(id: Long)

    /**
     * Takes the same parameters as showVerificationItemWithIndex, and unlike showSharedItem it
     * takes a position index instead of a message and gives optional no default.
     */
    fun showSharedItemWithIndex(
        title: String,
        subtitle: String,
        description: String,
        url: String,
        status: CaptureItemView.Status,
        index: Int,
        optional: Boolean
    )

    fun showAddress(address: Address)

    /**
     * optional defaults to false, and in Kotlin overriding methods inherit that default and may
     * not declare one of their own.
     */
    fun showVerificationItem(
        title: String,
        subtitle: String,
        description: String,
        url: String,
        status: CaptureItemView.Status,
        message: String,
        optional: Boolean = false
    )

    fun showSummaryPage()

    fun showCaptureObject(captureObject: CaptureObject)

    fun showVerificationItemWithIndex(
        title: String,
        subtitle: String,
        description: String,
        url: String,
        status: CaptureItemView.Status,
        index: Int,
        optional: Boolean
    )

    fun showCaptureItem(item: Service)

    /**
     * Takes a callback instead of returning a result, so the implementation decides when
     * onCompleteTask runs.
     */
    fun runOnComplete(onCompleteTask: () -> Unit)

    fun showLabeledValueFromScan(flow: ScanFlow)

    fun showWarning(message: String)

    fun showScopeStatus(scope: IdentityFlow)

    fun setEnabled(enabled: Boolean)

    fun showPair(title: String, message: String)

    /**
     * message defaults to null, so implementations need a path for when it is left out.
     */
    fun showActionButton(value: Boolean, value2: Int, message: String? = null)

    fun hideTerms()

    fun showWarningPair(title: String, message: String)

    fun showError(message: String)

    fun showTitleText(text: String)

    fun startEnrollment(deviceId: String, livenessKey: String)

    /**
     * message is nullable, so an implementation may receive only the resource id.
     */
    fun showTitleWithMessage(fromMessageRes: Int, message: String?)

    fun showErrorMessage(messageId: Int, message: String)

    fun logSubmittedForVerification(attempts: Int)

    fun showTitle(titleId: Int)

    fun showEmptyMessage()

    fun showStatusMessage(statusId: Int, message: String)

    fun trackScreen(resId: Int)

    fun showHelp()

    fun showConfirm()

    fun showCancel()

    fun showSubmit()

    fun hideVerificationItems()

    fun showNotice(numReviewsText: String)

    fun showVerifyingView()

    fun startLoading()

    fun showBack()

    fun clearSelection()

    fun showSelection(selection: String)

    fun showHint(hint: String)

    fun finish()

    fun showScanReview(flow: ScanFlow)

    fun hideProgress()

    fun showScanFlow(flow: ScanFlow)

    fun showRetryWithPartner(service: Service)

    fun openUri(uri: Uri)

    fun hideKeyboard()

    fun showKeyboard()

    fun showNextStep()

    fun showManual()

    fun showToggleItem(title: String, selected: Boolean, description: String, optional: Boolean)

    /**
     * status and description may be null, while message is always required.
     */
    fun showOptionalDetail(message: String, status: String?, description: String?)

    /**
     * Takes the same two required values as startEnrollment.
     */
    fun startLivenessCheck(deviceId: String, livenessKey: String)

    fun showSharedItem(
        title: String,
        subtitle: String,
        description: String,
        url: String,
        status: CaptureItemView.Status,
        message: String,
        optional: Boolean = false
    )

    /**
     * positiveTextColor defaults to null, so an implementation needs its own color for the
     * positive button when none is passed.
     */
    fun showScopeRequestDialog(
        title: String,
        message: String,
        buttonPositiveRes: Int,
        buttonNegativeRes: Int,
        positiveTextColor: Int? = null
    )

    fun showEmptyState()

    fun showLabeledValue(title: String, message: String)

    /**
     * url is nullable, so implementations must accept a call that has no link.
     */
    fun showLink(url: String?)

    fun showLoading()

    fun showBackButton()

    fun hideActionButton()
}
