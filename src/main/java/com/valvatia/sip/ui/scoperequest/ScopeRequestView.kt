package com.valvatia.sip.ui.scoperequest

import android.net.Uri
import com.valvatia.sip.common.base.BaseView
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.data.model.Address
import com.valvatia.sip.data.model.CaptureObject
import com.valvatia.sip.data.model.response.Service2
import com.valvatia.sip.ui.common.CaptureItemView

/**
 * Overrides of these methods cannot declare their own default values, so callers always get the
 * defaults written here.
 */
interface ScopeRequestView : BaseView {

    fun updateScopeStatus(scope: IdentityFlow)

    fun updateList()

    fun setProgress(num: Int)

    /**
     * Leaving out terms passes null, so implementations must handle a missing terms string.
     */
    fun setAndShowTerms(scopeNumber: Int, terms: String? = null)

    /**
     * A call with only the scope number passes an empty messages array.
     */
    fun showMessages(scopeNumber: Int, vararg messages: String)

    fun showRetry()

    fun showTimestamp(num: Long)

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
     * Optional defaults to false here and in showSharedItem, but the WithIndex variants require
     * it.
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

    fun showCaptureItem(item: Service2)

    fun runOnComplete(onCompleteTask: () -> Unit)

    fun showScopeItem(scope: ScanFlow)

    fun showWarning(message: String)

    fun showScopeStatus(scope: IdentityFlow)

    fun setEnabled(enabled: Boolean)

    fun showPair(title: String, message: String)

    fun showActionButton(value: Boolean, value2: Int, message: String? = null)

    fun hideDialog()

    fun showWarningPair(title: String, message: String)

    fun showError(message: String)

    fun showMessage(message: String)

    fun showErrorPair(title: String, message: String)

    /**
     * A call with only an id resolves to the single-argument showTitle below, never to this one
     * with a null message.
     */
    fun showTitle(titleId: Int, message: String? = null)

    fun showErrorMessage(messageId: Int, message: String)

    fun showErrorRes(messageId: Int)

    /**
     * Kotlin picks this overload whenever message is left out, because it needs no defaulted
     * argument.
     */
    fun showTitle(titleId: Int)

    fun showEmptyMessage()

    fun showStatusMessage(statusId: Int, message: String)

    fun showCount(number: Int)

    fun showHelp()

    fun showConfirm()

    fun showCancel()

    fun showSubmit()

    fun showRefresh()

    fun showNotice(numReviewsText: String)

    fun showSkip()

    fun showContinue()

    fun showBack()

    fun clearSelection()

    fun showSelection(selection: String)

    fun showHint(hint: String)

    fun finish()

    fun hideScopeItem(scope: ScanFlow)

    fun hideProgress()

    fun removeScopeItem(scope: ScanFlow)

    fun removeCaptureItem(item: Service2)

    fun openUri(uri: Uri)

    fun hideKeyboard()

    fun showKeyboard()

    fun showNextStep()

    fun showPreviousStep()

    fun showToggleItem(title: String, selected: Boolean, description: String, optional: Boolean)

    fun showOptionalDetail(message: String, status: String?, description: String?)

    fun showTitleAndSubtitle(title: String, subtitle: String)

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
     * PositiveTextColor is null when the caller leaves it out, so implementations must handle no
     * colour.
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

    fun showLink(url: String?)

    fun showLoading()

    fun showBackButton()

    fun hideActionButton()
}
