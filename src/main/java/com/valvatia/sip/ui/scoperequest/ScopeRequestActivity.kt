/*
 * Runs the scope-request screen, driven by an injected presenter through the ScopeRequestView
 * callbacks. User actions such as item taps, the action button, dialog buttons and overlay buttons
 * are passed back to the presenter. Items appear as CaptureItemView rows tagged with their key in
 * the shared and verification containers, so calling again with a key updates its row instead of
 * adding another. Upload and verification stages appear as full-screen overlays added to the
 * content view and kept in uploadingView and verifyingView, with the keep-screen-on flag set while
 * one is up. Liveness checks start SDK activities for a result and pass the parcelled result back
 * to the presenter.
 */
package com.valvatia.sip.ui.scoperequest

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.data.model.Address
import com.valvatia.sip.data.model.CaptureObject
import com.valvatia.sip.data.model.response.Service
import com.valvatia.sip.ui.address.VerifyAddressActivity
import com.valvatia.sip.ui.common.CaptureItemView
import com.valvatia.sip.ui.data.dataDetail.DataDetailActivity
import com.valvatia.sip.ui.data.dataReview.DataReviewActivity
import com.valvatia.sip.ui.email.VerifyEmailActivity
import com.valvatia.sip.ui.phonenumber.VerifyPhoneNumberActivity
import com.valvatia.sip.ui.qrscanner.QRScannerActivity
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity
import com.valvatia.sip.ui.scanflow.intro.ScanIntroActivity
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity
import com.valvatia.sip.ui.scanflow.scan.ScanActivity
import com.valvatia.sip.ui.widget.LoadingButton
import com.valvatia.sip.ui.widget.LoadingView
import com.valvatia.sip.ui.widget.UploadingView
import com.valvatia.sip.ui.widget.VerifyingView
import com.valvatia.sip.util.Analytics
import com.valvatia.sip.util.DialogFactory
import com.valvatia.sip.util.Dialogs
import com.valvatia.sip.util.SupportEmailIntents
import com.valvatia.sip.util.TextUtil
import com.jalvolia.zoom.sdk.ZoomAuthenticationActivity
import com.jalvolia.zoom.sdk.ZoomAuthenticationResult
import com.jalvolia.zoom.sdk.ZoomEnrollmentActivity
import com.jalvolia.zoom.sdk.ZoomEnrollmentResult
import com.jalvolia.zoom.sdk.ZoomSDK
import java.util.Random
import javax.inject.Inject

/**
 * Activity for viewing a scope request and returning the appropriate response.
 */
class ScopeRequestActivity : InjectableActivity(), ScopeRequestView {
    /**
     * Injected in onCreate before setContentView and presenter.attach, because reading a lateinit
     * property before it is set throws.
     */
    @Inject
    lateinit var presenter: ScopeRequestPresenter
    /**
     * Upload overlay, non-null only from showConfirm until removeUploadingView. While it is set,
     * showConfirm switches it to its error state instead of adding a second overlay.
     */
    var uploadingView: UploadingView? = null
    /**
     * Verification overlay: showVerifyingView throws if this is already set, and showSubmit
     * removes the overlay and resets this to null so it can be shown again.
     */
    var verifyingView: VerifyingView? = null

    /**
     * Used by all four item-display methods. It looks up a row by tag in the given container,
     * rebuilds or creates it through buildItemView, rebinds the click handler and adds it only
     * when new. For example, a key sent first as PENDING and then as VERIFIED ends up as one row
     * showing the verified status.
     */
    private fun addOrUpdateItem(container: ViewGroup, key: String, title: String, description: String, addTitle: String,
                                status: CaptureItemView.Status, statusMessage: String, isInline: Boolean) {
        var view: CaptureItemView? = container.findViewWithTag(key)
        // Taken before buildItemView, because view is reassigned to a non-null row after that
        // call.
        val addItem = view == null

        view = buildItemView(view, key, title, description, addTitle, status, statusMessage, isInline)

        // Rebound on each update; setOnClickListener replaces the old listener, so handlers never
        // pile up on a reused row.
        view.setOnClickListener { presenter.onSharedItemClicked(key) }

        if (addItem) {
            container.addView(view)
        }
    }

    /**
     * New rows get the key as their tag so later lookups find them. A BLANK status sets only the
     * add title, while any other status sets the title and description and then the matching
     * status text.
     */
    private fun buildItemView(itemView: CaptureItemView?, key: String, title: String, description: String,
                              addTitle: String, status: CaptureItemView.Status, statusMessage: String,
                              isInline: Boolean): CaptureItemView {
        var view = itemView
        if (view == null) {
            view = CaptureItemView(this, null)
            view.tag = key
        }
        if (status == CaptureItemView.Status.BLANK) {
            view.setAddTitle(addTitle)
        } else {
            view.setTitle(title)
            view.setDescription(description)
        }
        view.setInline(isInline)
        // Statuses not listed here, BLANK included, make no status call, so the row keeps whatever
        // status display it already had.
        when (status) {
            CaptureItemView.Status.VERIFIED -> view.setStatusVerified(statusMessage)
            CaptureItemView.Status.CAPTURED -> view.setStatusCaptured(statusMessage)
            CaptureItemView.Status.FAILED -> view.setStatusFailed(statusMessage)
            CaptureItemView.Status.PENDING -> view.setStatusPending(statusMessage)
            else -> {
            }
        }
        return view
    }

    /**
     * Formats the resource with its single argument and puts the result in the shared-items
     * heading.
     */
    override fun showErrorMessage(titleRes: Int, strings: String) {
        val sharedTitle: TextView = findViewById(R.id.text_shared_items_title)
        sharedTitle.text = getString(titleRes, strings)
    }

    /**
     * true puts the action button into its loading state and false returns it to idle.
     */
    override fun setEnabled(isLoading: Boolean) {
        when (isLoading) {
            true -> findViewById<LoadingButton>(R.id.button_action).setButtonStateLoading()
            false -> findViewById<LoadingButton>(R.id.button_action).setButtonStateIdle()
        }
    }

    /**
     * Acts only while the verification overlay exists, so with no overlay the screen-on flag is
     * left as it is. The done handler reports the same partner back to the presenter.
     */
    override fun showError(partner: String) {
        verifyingView?.let {
            it.showDone(partner, { presenter.onDonePartnerClicked(partner) })
            // Allow the screen to be turned off
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * TextUtil.fromHtml parses the text, so any markup in it shows as formatting in the warning
     * area.
     */
    override fun showTitleText(text: String) {
        findViewById<TextView>(R.id.text_warning).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_warning).text = TextUtil.fromHtml(text)
    }

    /**
     * Does nothing when there is no upload overlay. The reference is cleared only after a
     * successful removal.
     */
    override fun removeUploadingView() {
        this.uploadingView?.let {
            val content: ViewGroup? = findViewById(android.R.id.content)
            // removeView returns Unit, so the elvis branch runs only when the content view lookup
            // itself returns null.
            content?.removeView(it) ?: throw Error("Unable to find content view to remove uploading view")

            // Allow the screen to be turned off
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            uploadingView = null
        }
    }

    /**
     * Finds the overlay by the tag set in startLoading. If no overlay carries that tag, because
     * loading never started or showLoading already cleared it, afterAnimation is never called.
     */
    override fun runOnComplete(afterAnimation: () -> Unit) {
        findViewById<ViewGroup>(android.R.id.content)?.findViewWithTag<LoadingView>("loading_view"
                )?.completeAndHide(LoadingAnimationListener(afterAnimation), false, null)
    }

    override fun hideTerms() {
        findViewById<TextView>(R.id.text_terms).visibility = View.GONE
    }

    /**
     * The positive button asks the presenter to discard; the negative button only closes the
     * dialog.
     */
    override fun showHint(partner: String) {
        Dialogs.createStackedYesNoDialog(
                this,
                SpannableStringBuilder(getString(R.string.dialog_discard_scope_request_title, partner)),
                getString(R.string.dialog_discard_scope_request_description),
                getString(R.string.discard_progress_discard),
                { _, _ -> presenter.onDiscardPositiveClicked() },
                getString(R.string.discard_progress_keep_going),
                { dialog, _ -> dialog.dismiss() },
                null).show()
    }

    /**
     * address and partnerName may be null and are passed to SupportEmailIntents unchanged.
     */
    override fun showOptionalDetail(message: String, address: String?, partnerName: String?) {
        val intent: Intent = SupportEmailIntents.createSupportEmailIntent(this,
                message, address, partnerName)
        startActivity(intent)
    }

    override fun hideProgress() {
        findViewById<LinearLayout>(R.id.layout_shared_items).visibility = View.GONE
    }

    override fun hideVerificationItems() {
        findViewById<LinearLayout>(R.id.layout_verification_items).visibility = View.GONE
    }

    override fun showBack() {
        startActivity(Intent(this, VerifyAddressActivity::class.java))
    }

    override fun clearSelection() {
        findViewById<TextView>(R.id.text_details_not_shared).visibility = View.GONE
    }

    override fun showSummaryPage() {
        findViewById<TextView>(R.id.text_details_not_shared).visibility = View.VISIBLE
    }

    override fun showCaptureObject(id: CaptureObject) {
        // Intentionally does nothing
    }

    /**
     * Handles the two SDK launches: code 1000 from startEnrollment and code 1001 from
     * showLabeledValue. Results that are not RESULT_OK, and any other request code, are ignored,
     * so the presenter hears nothing when the user backs out. A result with no data opens the
     * fatal dialog through showLink, which finishes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1000 -> {
                    data?.let {
                        // The extra key has to match the one the SDK activity writes. The Java
                        // getter's result is assigned to a non-null type, so a missing extra
                        // throws here.
                        val zoomData: ZoomEnrollmentResult = data.getParcelableExtra("zoomsdk.signup.enrollResult")
                        presenter.onEnrollmentResult(zoomData)
                    } ?: showLink("Selfie enrollment returned no data")
                }
                1001 -> {
                    data?.let {
                        // Same pattern as above, with the authentication result key.
                        val zoomData: ZoomAuthenticationResult = data.getParcelableExtra("zoomsdk.signup.authResult")
                        presenter.onAuthenticationResult(zoomData)
                    } ?: showLink("Selfie authentication returned no data")
                }
            }
        }
    }

    /**
     * Opens the QR scanner and finishes this screen, so pressing back does not return here.
     */
    override fun showKeyboard() {
        val intent = Intent(this, QRScannerActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun updateUploadProgress(progress: Int) {
        this.uploadingView?.setProgress(progress)
    }

    /**
     * Only one verification overlay may exist at a time; showSubmit has to run before this is
     * called again.
     */
    override fun showVerifyingView() {
        verifyingView?.let {
            throw Error("Instantiating a second verifying view without removing the first")
        }

        val content: ViewGroup = findViewById(android.R.id.content)
                ?: throw Error("Unable to find content view to show verifying view")

        verifyingView = VerifyingView(this, null).apply {
            setCloseListener({ presenter.onDoneVerifyingClicked() })
            setContactSupportListener({ presenter.onVerifyingContactSupportClicked() })
            setNotifyByEmailListener({ presenter.onNotifyByEmailClicked() })
            setRetryListenter({ presenter.onVerificationRetryDone() })
            setGoToPartnerListener({ presenter.onGoToPartnerClicked() })
            setDashboardListener({ presenter.onDashboardClicked() })
            // Adds the overlay to the content view, passing 500 ms to show.
            show(content, 500L)
        }

        // Keep the screen on for the duration of the uploading/verifying stage
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Touches only the upload overlay and does nothing if none is showing.
     */
    override fun hideActionButton() {
        uploadingView?.showUploadFailed()
    }

    override fun showTitle(titleRes: Int) {
        showLink(getString(titleRes))
    }

    /**
     * Request code 1000 routes the result to the enrollment branch of onActivityResult.
     * livenessKey goes to the SDK as the per-user encryption secret.
     */
    override fun startEnrollment(deviceId: String, livenessKey: String) {
        val intent = Intent(this, ZoomEnrollmentActivity::class.java).apply {
            putExtra("enrollmentUserId", deviceId)
            putExtra("applicationPerUserEncryptionSecret", livenessKey)
        }
        startActivityForResult(intent, 1000)
    }

    /**
     * Same as startEnrollment, but starts authentication with request code 1001.
     */
    override fun showLabeledValue(deviceId: String, livenessKey: String) {
        val intent = Intent(this, ZoomAuthenticationActivity::class.java).apply {
            putExtra("authenticationUserId", deviceId)
            putExtra("applicationPerUserEncryptionSecret", livenessKey)
        }
        startActivityForResult(intent, 1001)
    }

    /**
     * The SDK's enrolled state for deviceId picks the path. The screen event is logged after
     * either launch, whatever the check finds.
     */
    override fun startLivenessCheck(deviceId: String, livenessKey: String) {
        // Authenticate users already enrolled with the SDK, enroll all others
        if (ZoomSDK.isUserEnrolled(this, deviceId)) {
            showLabeledValue(deviceId, livenessKey)
        } else {
            startEnrollment(deviceId, livenessKey)
        }
        logEvent(getString(R.string.screen_zoom_check))
    }

    override fun showLabeledValueFromScan(flow: ScanFlow) {
        startActivity(ScanIntroActivity.createIntent(this, flow))
    }

    override fun showVerificationItem(key: String, title: String, description: String, addTitle: String,
                                      status: CaptureItemView.Status, statusMessage: String,
                                      isInline: Boolean) {
        val container: LinearLayout = findViewById(R.id.layout_verification_items)
        addOrUpdateItem(container, key, title, description, addTitle, status, statusMessage, isInline)

    }

    override fun updateList() {
        findViewById<LinearLayout>(R.id.layout_shared_items).visibility = View.VISIBLE
    }

    /**
     * Logs the scope-request event with four properties; the booleans are sent as the strings
     * "true" or "false".
     */
    override fun showToggleItem(partnerId: String, returningLogin: Boolean, type: String,
                                verificationRequired: Boolean) {
        val props: MutableList<Pair<String, String>> = arrayListOf()
        props.add(Pair(getString(R.string.prop_partnerId), partnerId))
        props.add(Pair(getString(R.string.prop_returningLogin), returningLogin.toString()))
        props.add(Pair(getString(R.string.prop_type), type))
        props.add(Pair(getString(R.string.prop_verification_required), verificationRequired.toString()))
        logEvent(getString(R.string.event_scope_request), *props.toTypedArray())
    }

    /**
     * The attempt count is sent as a string property, for example 3 becomes "3".
     */
    override fun logSubmittedForVerification(attempts: Int) {
        logEvent(getString(R.string.event_submitted_for_verification),
                Pair(getString(R.string.prop_verification_attempts), attempts.toString()))
    }

    /**
     * Spreads the pairs into Analytics, so callers can pass any number of properties.
     */
    fun logEvent(event: String, vararg props: Pair<String, String>) {
        Analytics.logEventWithProps(event, *props)
    }

    override fun trackScreen(resId: Int) {
        Analytics.logSimpleEvent(getString(resId))
    }

    fun IntRange.random(): Int {
        return Random().nextInt(endInclusive + 1 - start) + start
    }

    /**
     * Injection comes first so the presenter exists. Every optional section starts hidden, and the
     * presenter's callbacks reveal them after attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        setContentView(R.layout.activity_scope_request)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The empty title is later replaced by showNotice.
        supportActionBar?.setTitle("")

        findViewById<LinearLayout>(R.id.layout_shared_items).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_verification_items).visibility = View.GONE
        findViewById<TextView>(R.id.text_details_not_shared).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layout_bottom).visibility = View.GONE
        findViewById<View>(R.id.view_bottom_gradient).visibility = View.GONE

        // The second argument is true only when the activity is recreated from saved state.
        presenter.attach(this, savedInstanceState != null)
    }

    /**
     * Detaches the presenter before the platform tears the activity down, so later presenter work
     * does not reach a destroyed view.
     */
    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    /**
     * The up arrow goes to the presenter instead of default navigation; all other items fall
     * through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when (item?.itemId) {
        android.R.id.home -> {
            presenter.onHomePressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun showBackButton() {
        Dialogs.createInfoDialog(
                this,
                getString(R.string.dialog_sharing_explanation_title),
                getString(R.string.dialog_sharing_explanation_message)).show()
    }

    /**
     * Shows the verification section and makes its title tappable.
     */
    override fun showNextStep() {
        findViewById<LinearLayout>(R.id.layout_verification_items).visibility = View.VISIBLE

        findViewById<TextView>(R.id.text_verification_items_title).setOnClickListener { presenter.onVerificationTitleClicked() }
    }

    /**
     * Shows the bottom bar and its gradient together. getString formats formattedToPrompt into
     * textRes, and a null argument for a %s placeholder comes out as the text "null".
     */
    override fun showActionButton(enabled: Boolean, textRes: Int, formattedToPrompt: String?) {
        findViewById<RelativeLayout>(R.id.layout_bottom).visibility = View.VISIBLE
        findViewById<View>(R.id.view_bottom_gradient).visibility = View.VISIBLE

        findViewById<LoadingButton>(R.id.button_action).setIdleText(getString(textRes, formattedToPrompt))
        findViewById<LoadingButton>(R.id.button_action).setEnabled(enabled)
        findViewById<LoadingButton>(R.id.button_action).setOnClickListener { presenter.onActionClicked() }
    }

    override fun showStatusMessage(messageRes: Int, strings: String) {
        findViewById<TextView>(R.id.text_verification_items_subtitle)
                .text = TextUtil.fromHtml(getString(messageRes, strings))
    }

    /**
     * The movement method is set before the text, so the TextView stores the text as a Spannable
     * and links can be clicked.
     */
    override fun showTerms(textRes: Int, argument: String?) {
        val termsText: TextView = findViewById(R.id.text_terms)
        termsText.visibility = View.VISIBLE
        termsText.movementMethod = LinkMovementMethod.getInstance()
        termsText.text = Html.fromHtml(getString(textRes, argument))
        // The cast depends on that order; TextUtil then rewrites the URL spans in place on the
        // stored text.
        TextUtil.replaceUrlSpans(termsText.text as Spannable)
    }

    /**
     * Each vararg is spread into the resource's format arguments before the HTML is parsed.
     */
    override fun showWarningFormatted(textRes: Int, vararg strings: String) {
        findViewById<TextView>(R.id.text_warning).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_warning).text = TextUtil.fromHtml(getString(textRes, *strings))
    }

    override fun showWarning(id: String) {
        startActivity(DataDetailActivity.createIntent(this, null, id))
    }

    override fun showDataDetail(id: Long) {
        startActivity(DataDetailActivity.createIntent(this, id))
    }

    override fun showHelp() {
        Dialogs.createAlertDialog(this,
                getString(R.string.dialog_contact_support_include_info_title),
                getString(R.string.dialog_contact_support_include_info_message),
                getString(R.string.dialog_contact_support_include_info_positive),
                { _, _ -> presenter.onIncludeInfoPositiveClicked() },
                getString(R.string.dialog_contact_support_include_info_negative),
                { _, _ -> presenter.onIncludeInfoNegativeClicked() }).show()
    }

    /**
     * Switches the overlay to its failed state if one exists; the screen is tracked even when no
     * overlay is showing.
     */
    override fun showCancel() {
        verifyingView?.let {
            it.showVerifyingFailed()
            // Allow the screen to be turned off
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        trackScreen(R.string.screen_verification_failed)
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_scope_request)
    }

    /**
     * The first call, with no overlay, creates one with retry and close handlers, shows it with no
     * delay and keeps the screen on. A later call while the overlay exists switches it to its
     * error state instead.
     */
    override fun showConfirm() {
        this.uploadingView?.showError() ?: run {
            val content: ViewGroup = findViewById(android.R.id.content)
                    ?: throw Error("Unable to find content view to show uploading view")

            val uploadingView = UploadingView(this, null).apply {
                setTryAgainListener({ presenter.onUploadTryAgainClicked() })
                setCloseListener({ presenter.onUploadCloseClicked() })
                show(content, 0L)
            }
            this.uploadingView = uploadingView

            // Keep the screen on for the duration of the uploading/verifying stage
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Removes the verification overlay and resets the field, which lets showVerifyingView run
     * again.
     */
    override fun showSubmit() {
        verifyingView?.let {
            val content: ViewGroup? = findViewById(android.R.id.content)
            // As in removeUploadingView, the throw happens only when the content view is missing.
            content?.removeView(it)
                    ?: throw Error("Unable to find content view to remove verifying view")

            // Allow the screen to be turned off
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            verifyingView = null
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose between scanning a new QR code and
     * closing.
     */
    override fun hideKeyboard() {
        DialogFactory.createDialogBuilder(this)
                .setMessage(R.string.dialog_scope_request_expired)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_scan_new_qr_code, { _, _ -> presenter.onScanNewQrClicked() })
                .setNegativeButton(R.string.dialog_close, { _, _ -> presenter.onCloseClicked() })
                .create()
                .show()
    }

    /**
     * Same as showVerificationItem, except the status message comes from a string resource id.
     */
    override fun showVerificationItemWithIndex(key: String, title: String, description: String, addTitle: String,
                                               status: CaptureItemView.Status, statusMessage: Int,
                                               isInline: Boolean) {
        val container: LinearLayout = findViewById(R.id.layout_verification_items)
        addOrUpdateItem(container, key, title, description, addTitle, status, getString(statusMessage), isInline)
    }

    override fun showSharedItem(key: String, title: String, description: String, addTitle: String,
                                status: CaptureItemView.Status, statusMessage: String, isInline: Boolean) {
        val container: LinearLayout = findViewById(R.id.layout_shared_items)
        addOrUpdateItem(container, key, title, description, addTitle, status, statusMessage, isInline)
    }

    /**
     * The new overlay is tagged "loading_view" so runOnComplete and showLoading can find it. If
     * the content view is missing, nothing is shown. A user cancel is reported to the presenter.
     */
    override fun startLoading() {
        val content: ViewGroup? = findViewById(android.R.id.content)
        content?.let {
            val loadingView = LoadingView(this)
            loadingView.tag = "loading_view"
            loadingView.showCancellable(it, LoadingView.UserHasCancelledListener { presenter.onLoadingCancelled() })
        }
    }

    override fun showLoading() {
        findViewById<ViewGroup>(android.R.id.content)?.findViewWithTag<LoadingView>("loading_view")?.let { loadingView ->
            loadingView.tag = null // a view that is hiding is not completed again by runOnComplete
            // The overlay is removed from its parent only when the hide animation finishes.
            loadingView.completeAndHide(null, true, LoadingView.HideViewAnimationListener {
                (loadingView.parent as? ViewGroup)?.removeView(loadingView)
            })
        }
    }

    /**
     * Sets the action bar title; does nothing if there is no support action bar.
     */
    override fun showNotice(text: String) {
        val actionBar = supportActionBar
        actionBar?.let {
            it.title = text
        }
    }

    /**
     * Title, message and optional sub-message are each formatted with partnerName; the sub-message
     * is null when subMessageRes is null.
     */
    override fun showScopeRequestDialog(logo: String, partnerName: String, titleRes: Int, messageRes: Int,
                                        subMessageRes: Int?) {
        val title = getString(titleRes, partnerName)
        val message = getString(messageRes, partnerName)
        val subMessage = subMessageRes?.let { getString(it, partnerName) }
        val builder = SpannableStringBuilder(title)
        // Highlight the product name inside the title
        val highlightStart = title.indexOf("Orbit ID")
        // indexOf returns -1 when the name is absent, and then no span is added. The span covers 8
        // characters, the length of the searched name; if it starts at index 12, characters 12 to
        // 20 are coloured.
        if (highlightStart >= 0) {
            builder.setSpan(ForegroundColorSpan(getColor(R.color.civic_primary)),
                    highlightStart, highlightStart + 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        Dialogs.createScopeRequestDialog(this, builder, message, subMessage, logo,
                getString(R.string.scope_request_dialog_button_positive), null, null, null, null).show()
    }

    override fun showRetryWithPartner(service: Service) {
        startActivity(Intent(this, VerifyEmailActivity::class.java))
    }

    override fun showCaptureItem(service: Service) {
        startActivity(Intent(this, VerifyPhoneNumberActivity::class.java))
    }

    override fun showPair(key: String, verificationId: String) {
        startActivity(DataReviewActivity.createIntent(this, key, verificationId))
    }

    override fun showTitleWithMessage(fromMessageRes: Int, message: String?) {
        findViewById<TextView>(R.id.text_title).text = TextUtil.fromHtml(getString(fromMessageRes, message))
    }

    override fun showScopeStatus(flow: IdentityFlow) {
        startActivity(ChooseCountryActivity.createIntent(this, flow))
    }

    override fun showIdentityReview(flow: IdentityFlow) {
        startActivity(ScanReviewActivity.createIntent(this, flow))
    }

    override fun showScanReview(flow: ScanFlow) {
        startActivity(ScanReviewActivity.createIntent(this, null, flow))
    }

    override fun showAddress(address: Address) {
        startActivity(VerifyAddressActivity.newIntent(this, address))
    }

    /**
     * Same as showSharedItem, except the status message comes from a string resource id.
     */
    override fun showSharedItemWithIndex(key: String, title: String, description: String, addTitle: String,
                                         status: CaptureItemView.Status, statusMessage: Int,
                                         isInline: Boolean) {
        val container: LinearLayout = findViewById(R.id.layout_shared_items)
        addOrUpdateItem(container, key, title, description, addTitle, status, getString(statusMessage), isInline)
    }

    /**
     * A null message falls back to the generic fatal text, and confirming the dialog finishes this
     * activity.
     */
    override fun showLink(errorMessage: String?) {
        val message = errorMessage ?: getString(R.string.dialog_fatal_error_message)
        DialogFactory.createConfirmDialog(this, message, { finish() }).show()
    }

    override fun showScanFlow(flow: ScanFlow) {
        startActivity(ScanActivity.createIntent(this, null, null, flow))
    }

    /**
     * Glide loads the URL into the logo asynchronously, tied to this activity's lifecycle.
     */
    override fun showSelection(url: String) {
        Glide.with(this).load(url).into(findViewById<ImageView>(R.id.image_logo))
    }

    /**
     * Shows the retry-done state only while the verification overlay exists, then lets the screen
     * turn off.
     */
    override fun showWarningPair(serviceName: String, partner: String) {
        verifyingView?.let {
            it.showRetryDone(serviceName, partner)
            // Allow the screen to be turned off
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Switches the overlay to manual review if it exists; the screen is tracked either way.
     */
    override fun showManual() {
        verifyingView?.let {
            it.showManual()

            // Allow the screen to be turned off
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        trackScreen(R.string.screen_verification_manual)
    }

    /**
     * FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back stack once the user leaves it.
     */
    override fun openUri(uri: Uri) {
        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        startActivity(intent)
    }

    /**
     * The dialog cannot be cancelled, so retry is the only way out, and it is passed to the
     * presenter.
     */
    override fun showEmptyState() {
        DialogFactory.createDialogBuilder(this)
                .setMessage(R.string.dialog_scope_request_no_internet)
                .setPositiveButton(R.string.dialog_retry, { _, _ -> presenter.onRetryClicked() })
                .setCancelable(false)
                .create()
                .show()
    }

    override fun showEmptyMessage() {
        findViewById<TextView>(R.id.text_warning).visibility = View.GONE
    }
}
