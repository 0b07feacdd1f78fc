/*
 * Runs the camera screen that detects a document and captures pages for one of three flows.
 * onCreate asks for camera permission, attaches a contour detector to the camera view and sends
 * its results to a polygon overlay and to the injected presenter, which also receives pictures. It
 * then attaches itself to the presenter and hands over whichever intent extra was given. From that
 * point the presenter drives the screen through the ScanView callbacks. Some callbacks change the
 * title, instructions, toast and progress layouts. Others start the next activity or return a
 * result and finish, so this screen never stays on the back stack.
 */
package com.valvatia.sip.ui.scanflow.scan

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.data.model.ScanDocument
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity
import com.valvatia.sip.util.DialogFactory
import com.valvatia.sip.util.TextUtil
import java.io.Serializable
import javax.inject.Inject
import net.syvodor.snap.camera.AutoSnappingController
import net.syvodor.snap.camera.ContourDetectorFrameHandler
import net.syvodor.snap.camera.GalleroCameraView
import android.widget.TextView
import net.syvodor.snap.ui.PolygonView

class ScanActivity : InjectableActivity(), ScanView {

    companion object {
        const val IDENTITY_FLOW_EXTRA = "EXTRA_IDENTITY_FLOW"
        const val SCAN_CONFIG_EXTRA = "EXTRA_SCAN_CONFIG"
        const val GENERIC_FLOW_EXTRA = "EXTRA_GENERIC_FLOW"
        const val RESULT_DOCUMENT_EXTRA = "EXTRA_RESULT_DOCUMENT"

        /**
         * Matched in onRequestPermissionsResult to recognise the answer to the camera request.
         */
        const val PERMISSION_REQUEST_CODE = 1009

        /**
         * The apply block runs validation on the companion first, so invalid arguments throw
         * before any Intent is built. Exactly one of identityFlow, config or genericFlow may be
         * non-null.
         */
        fun createIntent(context: Context,
                         identityFlow: IdentityFlow?,
                         config: ScanConfig? = null,
                         genericFlow: ScanFlow? = null): Intent = apply {
            validateInputs(identityFlow, config, genericFlow)
        }.run {
            Intent(context, ScanActivity::class.java).apply {
                putExtra(IDENTITY_FLOW_EXTRA, identityFlow)
                putExtra(SCAN_CONFIG_EXTRA, config)
                putExtra(GENERIC_FLOW_EXTRA, genericFlow)
            }
        }

        /**
         * All three null, or any two non-null, fail the first branch; all three non-null is caught
         * by the pairwise checks. A config passes only when its retake flag is set: one with
         * retake false throws the second message.
         */
        private fun validateInputs(identityFlow: IdentityFlow?,
                           config: ScanConfig?, genericFlow: ScanFlow?): Unit {
            when {
                identityFlow == null && config == null && genericFlow == null
                        || identityFlow != null && config != null
                        || config != null && genericFlow != null
                        || identityFlow != null && genericFlow != null -> throw RuntimeException("You need to pass either identity-flow or generic-flow or scan config.")
                config != null && !config.retake -> throw RuntimeException("Scan config only accepted in retake mode.")
            }
        }
    }

    /**
     * Injected at the start of onCreate; the contour handler and picture callback registrations
     * below depend on it.
     */
    @Inject lateinit var presenter: ScanPresenter

    override fun showScanConfig(flow: IdentityFlow): Unit {
        startActivity(ChooseDocFrontOrBackActivity.createIntent(this, flow))
        // Finishing removes this screen, so the next screen does not return here on back.
        finish()
    }

    override fun getContext(): Context = this

    /**
     * Serializable so it can travel as an intent extra and be read back with getSerializableExtra.
     */
    data class ScanConfig(
            val documentKey: String,
            val title: Int,
            val document: String?,
            val instructions: Int,
            val toast: Int,
            val showDivider: Boolean,
            val retake: Boolean) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)


        setContentView(R.layout.activity_scan)
        // Hide the inner scanner frame images
        findViewById<ImageView>(R.id.image_scanner_inner_1).visibility = View.GONE
        findViewById<ImageView>(R.id.image_scanner_inner_2).visibility = View.GONE


        val rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_rotate)
        findViewById<ImageView>(R.id.image_verifying).animation = rotateAnimation


        // Permissions stuff
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous and setup continues without waiting;
            // onRequestPermissionsResult resumes the camera when access is granted.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
        }
        val cameraView = findViewById<GalleroCameraView>(R.id.gallero_camera)
        cameraView.setCameraOpenCallback(CameraOpenCallbackImpl(this))

        // ContourDetector frame handler:

        val contourDetectorFrameHandler = ContourDetectorFrameHandler.attach(findViewById<GalleroCameraView>(R.id.gallero_camera))

        contourDetectorFrameHandler.setAcceptedAngleScore(70.0)
        contourDetectorFrameHandler.setAcceptedSizeScore(50.0)
        contourDetectorFrameHandler.setEnabled(true)

        // Both the polygon overlay and the presenter receive every contour result.
        contourDetectorFrameHandler.addResultHandler(findViewById<PolygonView>(R.id.gallero_polygon))
        contourDetectorFrameHandler.addResultHandler(presenter)
        findViewById<GalleroCameraView>(R.id.gallero_camera).addPictureCallback(presenter)

        val autoSnappingController = AutoSnappingController.attach(findViewById<GalleroCameraView>(R.id.gallero_camera), contourDetectorFrameHandler)
        autoSnappingController.setSensitivity(0.66f)
        // The snapping controller is attached to the frame handler but left disabled here.
        autoSnappingController.isEnabled = false

        // Polygon View:
        findViewById<PolygonView>(R.id.gallero_polygon).visibility = View.VISIBLE

        // Close button:
        findViewById<ImageView>(R.id.image_close).setOnClickListener(CloseClickListener(this));

        // Snap button:
        findViewById<RelativeLayout>(R.id.rl_button).setOnClickListener(CaptureClickListener(this));


        // Attaching before setting the flow lets the presenter call back into the view as soon as
        // it receives its input.
        presenter.attachView(this)

        val identityFlow = intent.getSerializableExtra(IDENTITY_FLOW_EXTRA) as IdentityFlow?
        val scanConfig = intent.getSerializableExtra(SCAN_CONFIG_EXTRA) as ScanConfig?
        val genericFlow = intent.getSerializableExtra(GENERIC_FLOW_EXTRA) as ScanFlow?


        validateInputs(identityFlow, scanConfig, genericFlow)

        // Validation leaves exactly one extra non-null, so exactly one of these presenter setters
        // runs.
        identityFlow?.let {
            presenter.setIdentityFlow(it)
        } ?: scanConfig?.let {
            presenter.setScanConfig(it)
        } ?: genericFlow?.let {
            presenter.setFlow(it)
        }
    }

    override fun getScreenName(): String =
            getString(R.string.screen_scan_document)

    override fun showInstructions(textRes: Int) {
        findViewById<TextView>(R.id.text_instructions).text =
                TextUtil.fromHtml(getString(textRes))
    }

    /**
     * With a status, the title string is formatted with the status in upper case; with null, the
     * unformatted title is used.
     */
    override fun showStatus(titleRes: Int, status: String?) {
        val text =
                status?.let {
                    getString(titleRes, it.toUpperCase())
                } ?: getString(titleRes)

        findViewById<TextView>(R.id.text_title).text = TextUtil.fromHtml(text)
    }

    override fun showPageSequence(flow: ScanFlow) {
        startActivity(ScanReviewActivity.createIntent(this, null, flow))
        finish()
    }

    override fun showDocumentPreview(document: ScanDocument) {
        val intent = Intent().apply {
            putExtra(RESULT_DOCUMENT_EXTRA, document)
        }
        // Returns the scanned document to the caller as RESULT_DOCUMENT_EXTRA with RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showNextPage(flow: ScanFlow) {
        // Starts a new instance of this activity for the generic flow and closes the current one.
        startActivity(createIntent(this, null, null, flow))
        finish()
    }


    override fun showMessage(message: String?) {
        // A null message falls back to the generic fatal-error text. FinishAction is given as the
        // confirm action.
        val text = message ?: getString(R.string.dialog_fatal_error_message)
        DialogFactory.createConfirmDialog(this, text, FinishAction(this)).show()
    }

    override fun showDocument(document: ScanDocument) {
        // Nothing to do
    }

    /**
     * Height is passed first, so a 1080 by 1920 display yields Size(1920, 1080).
     */
    override fun getPreviewSize(): Size {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return Size(metrics.heightPixels, metrics.widthPixels)
    }

    override fun onResume() {
        super.onResume()
        findViewById<GalleroCameraView>(R.id.gallero_camera).onResume()

        // Clears the presenter's capture flags on every resume, then shows the scan button again.
        presenter.setCapturing(false)
        presenter.setForceCapture(false)
        showRescanPrompt()
    }

    override fun onPause() {
        super.onPause()

        findViewById<GalleroCameraView>(R.id.gallero_camera).onPause()
    }

    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The camera view may already have run onResume before access was granted, so it
                // is resumed again here.
                findViewById<GalleroCameraView>(R.id.gallero_camera).onResume()
            } else {
                // If a rationale should be shown, the dialog offers app settings; otherwise its OK
                // button runs CancelExitListener.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    DialogFactory.createDialogBuilder(this)
                            .setTitle(R.string.permission_camera_scan_title)
                            .setPositiveButton(R.string.permission_camera_scan_settings,
                                    DialogInterface.OnClickListener { _, _ -> openAppSettings() })
                            .create().show()
                } else {
                    DialogFactory.createDialogBuilder(this)
                            .setTitle(R.string.permission_camera_scan_title)
                            .setPositiveButton(R.string.dialog_action_ok, CancelExitListener(this))
                            .create().show()
                }
            }
        }
    }

    /**
     * This is the inverse of hideProgress: the scan button layout is shown and the verifying
     * layout is hidden.
     */
    override fun showRescanPrompt() {
        val rlButtonScanner = findViewById<RelativeLayout>(R.id.rl_button_scanner)
        rlButtonScanner.visibility = View.VISIBLE

        val rlVerifying = findViewById<RelativeLayout>(R.id.rl_verifying)
        rlVerifying.visibility = View.GONE
    }

    override fun hideRescanPrompt() {
        // Resumes the camera view and restarts its preview.
        findViewById<GalleroCameraView>(R.id.gallero_camera).onResume()
        findViewById<GalleroCameraView>(R.id.gallero_camera).startPreview()
    }

    override fun showLoading() {
        // Fades the toast text to invisible over 500 ms.
        ObjectAnimator.ofFloat(findViewById<TextView>(R.id.text_toast), "alpha", 1f, 0f).apply {
            duration = 500
            start()
        }
    }

    override fun setButtonEnabled(messageRes: Int, warning: Boolean) {
        findViewById<TextView>(R.id.text_toast).text = getString(messageRes)
        // Restores full opacity because showLoading may have faded the toast out.
        findViewById<TextView>(R.id.text_toast).alpha = 1f

        if (warning) {
            findViewById<TextView>(R.id.text_toast).background = getDrawable(R.drawable.toast_scan_warning)
        } else {
            findViewById<TextView>(R.id.text_toast).background = getDrawable(R.drawable.toast_scan)
        }
    }

    override fun setFlashEnabled(enabled: Boolean) {
        // Shows or hides the divider image according to the flag.
        findViewById<View>(R.id.image_divider).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun addScanConfig(flow: IdentityFlow) {
        startActivity(ScanReviewActivity.createIntent(this, flow))
        finish()
    }

    override fun hideProgress() {
        // Fades the toast, hides the scan button layout and shows the rotating verifying layout.
        showLoading()

        val rlButtonScanner = findViewById<RelativeLayout>(R.id.rl_button_scanner)
        rlButtonScanner.visibility = View.GONE

        val rlVerifying = findViewById<RelativeLayout>(R.id.rl_verifying)
        rlVerifying.visibility = View.VISIBLE
    }

    override fun showScanSequence(flow: IdentityFlow): Unit {
        // Restarts this activity with an identity flow, so validation passes with the other two
        // extras null.
        startActivity(createIntent(this, flow))
            .also { finish() }
    }

}
