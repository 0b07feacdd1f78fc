/*
 * Hosts the verification screen and acts as the VerificationView that its injected presenter
 * drives. onCreate injects the presenter, attaches this view, then passes it the
 * VerificationConfig read from the intent. After that, the presenter calls back here to toggle
 * text and buttons, add or update capture items, and start other screens. Two overlays,
 * uploadingView and verifyingView, are placed over the content view and tracked in nullable
 * fields. The screen is kept on while an overlay is shown. The face check launches the Zoom SDK
 * activities with request codes 1000 and 1001, and onActivityResult forwards their results to the
 * presenter.
 */
package com.valvatia.sip.ui.verification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.support.v7.widget.Toolbar
import android.widget.TextView
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.ui.address.VerifyAddressActivity
import com.valvatia.sip.ui.common.CaptureItemView
import com.valvatia.sip.ui.data.dataReview.DataReviewActivity
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity
import com.valvatia.sip.ui.scanflow.scan.ScanActivity
import com.valvatia.sip.ui.widget.LoadingButton
import com.valvatia.sip.ui.widget.LoadingView
import com.valvatia.sip.ui.widget.UploadingView
import com.valvatia.sip.ui.widget.VerifyingView
import com.valvatia.sip.util.Analytics
import com.valvatia.sip.util.DialogFactory
import com.valvatia.sip.util.TextUtil
import com.jalvolia.zoom.sdk.ZoomAuthenticationActivity
import com.jalvolia.zoom.sdk.ZoomAuthenticationResult
import com.jalvolia.zoom.sdk.ZoomEnrollmentActivity
import com.jalvolia.zoom.sdk.ZoomEnrollmentResult
import com.jalvolia.zoom.sdk.ZoomSDK
import javax.inject.Inject

class VerificationActivity : InjectableActivity(), VerificationView {

    companion object {
        /**
         * The config is stored under configExtraKey and read back in onCreate with
         * getSerializableExtra, so the put and get must stay in step.
         */
        fun createIntent(context: Context, config: VerificationConfig): Intent {
            val intent = Intent(context, VerificationActivity::class.java)
            intent.putExtra(configExtraKey, config)
            return intent
        }

        const val configExtraKey = "EXTRA_CONFIG"
    }

    /**
     * The presenter is filled by component.inject in onCreate; as a lateinit property, any use
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: VerificationPresenter

    /**
     * Non-null only while an UploadingView overlay is attached: showSuccess sets it and close
     * clears it.
     */
    var uploadingView: UploadingView? = null
    /**
     * Non-null only while a VerifyingView overlay is attached: retry sets it and refuses to run
     * twice, and hideLoading clears it.
     */
    var verifyingView: VerifyingView? = null

    /**
     * The "loading_view" tag is how showFailed finds this LoadingView again, so both places must
     * use the same tag; with no content view nothing is shown.
     */
    override fun hideAll() {
        contentView?.run {
            val loadingView = LoadingView(this@VerificationActivity)
            loadingView.tag = "loading_view"
            loadingView.showCancellable(this, UserCancelledListener(this@VerificationActivity))
        }
    }

    /**
     * Only hides the warning text; showError is what makes it visible again.
     */
    override fun showLoading() {
        findViewById<TextView>(R.id.text_warning)!!.visibility = View.GONE
    }

    /**
     * The resolved resource string goes only to analytics as an event name and is not displayed.
     */
    override fun setStatusCode(resId: Int) {
        val statusCode = getString(resId)
        Analytics.logSimpleEvent(statusCode)
    }

    override fun setAndShowTerms(termsRes: Int, url: String?) {
        val text_terms = findViewById<TextView>(R.id.text_terms)!!
        text_terms.visibility = View.VISIBLE
        // The movement method is set before the text, so TextView stores the HTML result as a
        // Spannable; the cast below relies on that order.
        text_terms.movementMethod = LinkMovementMethod.getInstance()
        // The url is formatted into the string resource, so termsRes must contain a matching
        // format argument.
        text_terms.text = Html.fromHtml(getString(termsRes, url))
        TextUtil.replaceUrlSpans(text_terms.text as Spannable)
    }

    /**
     * The show flag controls whether the button is enabled, not whether it is visible; onCreate
     * starts it disabled. Each call replaces the click listener.
     */
    override fun showActionButton(show: Boolean, actionTextRes: Int, partnerName: String?) {
        val button_action = findViewById<LoadingButton>(R.id.button_action)!!
        button_action.setIdleText(getString(actionTextRes, partnerName))
        button_action.isEnabled = show
        button_action.setOnClickListener(ContinueClickListener(this))
    }

    override fun showRedirect(serviceName: String, partner: String) {
        // Does nothing when no verifying overlay exists. The overlay stays attached, and only the
        // keep-screen-on flag is cleared.
        verifyingView?.run {
            showRetryDone(serviceName, partner)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun showPartner(flow: ScanFlow) {
        // Both leading arguments to ScanActivity.createIntent are passed as null; only the flow is
        // supplied.
        startActivity(ScanActivity.createIntent(this, null, null, flow))
    }

    override fun showManualReview() {
        verifyingView?.run {
            showManual()
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Logged even when there is no verifying overlay to update.
        setStatusCode(R.string.screen_verification_manual)
    }

    override fun showSuccess() {
        // When an uploading overlay already exists, it is switched to its error state. Otherwise a
        // new one is built, wired, shown with no delay, stored and paired with keep-screen-on.
        uploadingView?.run {
            showError()
        } ?: run {
            val contentView = contentView
                ?: throw Error("Unable to find content view to show uploading view")

            val uploadingView = UploadingView(this, null)
            uploadingView.setTryAgainListener(StartVerificationAction(this))
            uploadingView.setCloseListener(ResendCodeAction(this))
            uploadingView.show(contentView, 0L)
            this.uploadingView = uploadingView
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Items are keyed by view tag. A second call with the same key finds the existing view and
     * updates it in place instead of adding a duplicate. For example, key "passport" first PENDING
     * adds one view, and then VERIFIED only restyles it.
     */
    override fun addCaptureItem(key: String, title: String, description: String, addTitle: String, status: CaptureItemView.Status, statusMessage: String, showSpinner: Boolean) {
        val layoutItems = findViewById<LinearLayout>(R.id.layout_items)!!
        val existingCaptureItemView = layoutItems.findViewWithTag<CaptureItemView>(key)
        val shouldAdd = existingCaptureItemView == null
        val captureItemView = configureCaptureItem(existingCaptureItemView, key, title, description, addTitle, status, statusMessage, showSpinner)
        // The click listener is replaced on every call, whether the view is new or reused.
        captureItemView.setOnClickListener(CaptureItemClickListener(this, key))

        if (shouldAdd) {
            layoutItems.addView(captureItemView)
        }
    }

    override fun showStep(stepNumber: Int) {
        // Ignored when no uploading overlay is shown.
        uploadingView?.setProgress(stepNumber)
    }

    override fun showErrorCode(errorCodeRes: Int) {
        // onCreate uses this to put config.title into the title text.
        findViewById<TextView>(R.id.text_title)!!
                .text = getString(errorCodeRes)
    }

    override fun dismiss() {
        // Leaves the uploading overlay attached and switches it to its upload-failed state.
        uploadingView?.showUploadFailed()
    }

    override fun showError(text: String) {
        val textWarning = findViewById<TextView>(R.id.text_warning)!!
        textWarning.visibility = View.VISIBLE
        // The text is treated as HTML, so markup in it is rendered rather than shown literally.
        textWarning.text = TextUtil.fromHtml(text)
    }

    override fun showFailed() {
        // Finds the overlay added by hideAll; if none is present, nothing happens.
        // LoadingViewHideListener detaches it after the hide animation ends.
        contentView?.run {
            val loadingView = findViewWithTag<com.valvatia.sip.ui.widget.LoadingView>("loading_view")
            if (loadingView != null) {
                loadingView.completeAndHide(null, true, LoadingViewHideListener(loadingView))
            }
        }
    }

    override fun hideLoading() {
        // The field is cleared after removal, which lets retry build a fresh overlay later.
        verifyingView?.run {
            val contentView = contentView
                ?: throw Error("Unable to find content view to remove verifying view")

            contentView.removeView(this)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            verifyingView = null
        }
    }

    override fun retry() {
        // Precondition: any earlier verifying overlay must have been removed through hideLoading.
        if (verifyingView != null) throw Error("Instantiating a second verifying view without removing the first")

        val contentView = contentView
            ?: throw Error("Unable to find content view to show verifying view")

        val verifyingView = VerifyingView(this, null)
        verifyingView.setCloseListener(SubmitCodeAction(this))
        verifyingView.setContactSupportListener(EmptyAction.INSTANCE)
        verifyingView.setNotifyByEmailListener(ShowErrorAction(this))
        verifyingView.setRetryListenter(ShowHelpAction(this))
        verifyingView.setGoToPartnerListener(CloseAction(this))
        verifyingView.setDashboardListener(NoOpAction.INSTANCE)
        // Shown with a delay of 500, unlike the uploading overlay, which uses 0.
        verifyingView.show(contentView, 500)
        this.verifyingView = verifyingView
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun showVerifyingDone(verificationId: String?) {
        verifyingView?.run {
            // A null verificationId is accepted and passed both to the view and to the delayed
            // retry action.
            showDone(verificationId, DelayedRetryAction(this@VerificationActivity, verificationId))
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun showDetails(key: String, verificationId: String) {
        startActivity(DataReviewActivity.createIntent(this, key, verificationId))
        // Finishing here means back navigation from the data review screen does not return to this
        // one.
        finish()
    }

    override fun showFaceCheck(deviceId: String, livenessKey: String) {
        // The enrollment check keyed by deviceId decides the route: enrolled users authenticate
        // (request 1001), and others enroll (request 1000).
        if (ZoomSDK.isUserEnrolled(this, deviceId)) {
            showFaceAuthentication(deviceId, livenessKey)
        } else {
            showFaceEnrollment(deviceId, livenessKey)
        }

        trackEvent(getString(R.string.screen_zoom_check))
    }

    override fun showVerifyingFailed() {
        // Inside run, an unqualified call resolves first against the VerifyingView receiver, then
        // against this activity.
        verifyingView?.run {
            showVerifyingFailed()
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        setStatusCode(R.string.screen_verification_failed)
    }

    override fun showCaptureItem(flow: IdentityFlow) {
        startActivity(ChooseCountryActivity.createIntent(this, flow))
    }

    override fun showNotice(error: String?) {
        DialogFactory.createConfirmDialog(
                context = this,
                message = error
                        ?: getString(R.string.dialog_fatal_error_message),
                onConfirm = FinishActivityAction(this)
        ).show()
    }

    override fun hideContent() {
        // Starts VerifyAddressActivity without finishing this one, so back returns here.
        startActivity(Intent(this, VerifyAddressActivity::class.java))
    }

    override fun reset() {
        // Hides the terms text that setAndShowTerms made visible.
        findViewById<TextView>(R.id.text_terms)!!.visibility = View.GONE
    }

    fun rescanDocumentScreenName(): String {
        return getString(R.string.screen_rescan_document)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including a user cancel, is dropped without telling the
        // presenter.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // These request codes must match the ones used in showFaceEnrollment and showFaceAuthentication.
            1000 -> {
                // A missing result intent is reported to the user through the confirm dialog and
                // goes no further.
                if (data == null) {
                    showNotice("Selfie enrollment returned no data")
                    return
                }
                // The presenter takes no null result, so an absent extra throws here.
                val zoomData = data.getParcelableExtra<ZoomEnrollmentResult>("zoomsdk.signup.enrollResult")!!
                presenter.onEnrollmentResult(zoomData)
            }
            1001 -> {
                if (data == null) {
                    showNotice("Selfie authentication returned no data")
                    return
                }
                val zoomData = data.getParcelableExtra<ZoomAuthenticationResult>("zoomsdk.signup.authResult")!!
                presenter.onAuthenticationResult(zoomData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here: injection must come before attachView. The layout must exist before
        // findViewById. attachView must precede loadConfig so callbacks made during loading reach
        // this view.
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_verification)
        findViewById<LoadingButton>(R.id.button_action)!!.isEnabled = false

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.activity_verification)
        }

        presenter.attachView(this)
        // The cast throws if the activity was started without the extra set by createIntent.
        val config = intent.getSerializableExtra(configExtraKey) as VerificationConfig
        showErrorCode(config.title)
        presenter.loadConfig(config)
    }

    override fun onDestroy() {
        // The presenter is cleared before the activity's own teardown runs.
        presenter.onCleared()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow simply finishes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun showFaceEnrollment(deviceId: String, livenessKey: String) {
        val authIntent = Intent(this@VerificationActivity, ZoomEnrollmentActivity::class.java)
        authIntent.putExtra("enrollmentUserId", deviceId)
        authIntent.putExtra("applicationPerUserEncryptionSecret", livenessKey)
        // Request code 1000 is the one onActivityResult matches to an enrollment result; the
        // liveness key is passed as the per-user encryption secret.
        startActivityForResult(authIntent, 1000)
    }

    override fun showFaceAuthentication(deviceId: String, livenessKey: String) {
        val authIntent = Intent(this@VerificationActivity, ZoomAuthenticationActivity::class.java)
        authIntent.putExtra("authenticationUserId", deviceId)
        authIntent.putExtra("applicationPerUserEncryptionSecret", livenessKey)
        // Request code 1001 is the one onActivityResult matches to an authentication result.
        startActivityForResult(authIntent, 1001)
    }

    override fun close() {
        // Clearing the field afterwards makes the next showSuccess build a new uploading overlay
        // instead of updating a removed one.
        uploadingView?.run {
            val contentView = contentView
                ?: throw Error("Unable to find content view to remove uploading view")

            contentView.removeView(this)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            uploadingView = null
        }
    }

    override fun addCaptureItem(key: String, display: String, description: String, addTitle: String, status: CaptureItemView.Status, statusMessage: Int, showSpinner: Boolean) {
        // The status resource is resolved to text and passed to the String overload; because
        // statusMessage is now a String, the named call binds to that overload.
        val message = getString(statusMessage)
        addCaptureItem(
                key = key,
                title = display,
                description = description,
                addTitle = addTitle,
                status = status,
                statusMessage = message,
                showSpinner = showSpinner
        )
    }

    private fun configureCaptureItem(
            captureItemView: CaptureItemView?,
            key: String,
            title: String,
            description: String,
            addTitle: String,
            status: CaptureItemView.Status,
            statusMessage: String,
            showSpinner: Boolean
    ): CaptureItemView {

        // A new view is tagged with the key so that a later addCaptureItem lookup by tag finds it.
        val localCaptureItemView = captureItemView ?: CaptureItemView(this, null).also {
            it.tag = key
        }

        // A BLANK item only sets the add title; a reused view keeps whatever title and description
        // an earlier call set.
        if (status == CaptureItemView.Status.BLANK) {
            localCaptureItemView.setAddTitle(addTitle)
        } else {
            localCaptureItemView.setTitle(title)
            localCaptureItemView.setDescription(description)
        }

        // The spinner setting is applied for every status, including BLANK.
        localCaptureItemView.setInline(showSpinner)

        // A blank item gets no status call.
        when (status) {
            CaptureItemView.Status.BLANK -> Unit
            CaptureItemView.Status.PENDING -> localCaptureItemView.setStatusPending(statusMessage)
            CaptureItemView.Status.CAPTURED -> localCaptureItemView.setStatusCaptured(statusMessage)
            CaptureItemView.Status.FAILED -> localCaptureItemView.setStatusFailed(statusMessage)
            CaptureItemView.Status.VERIFIED -> localCaptureItemView.setStatusVerified(statusMessage)
        }

        return localCaptureItemView
    }

    /**
     * Every overlay is attached to and removed from this frame, which is found by the platform
     * content id.
     */
    private val contentView: ViewGroup? get() = findViewById(android.R.id.content)

    fun trackEvent(event: String, vararg props: Pair<String, String>) {
        // The pairs are spread into the analytics call unchanged; none may be omitted by default
        // beyond the empty vararg.
        Analytics.logEventWithProps(event, *props)
    }
}
