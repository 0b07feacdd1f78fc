/*
 * Shows the scanned front and back pages of a document for review and routes the user's choices to
 * an injected presenter. onCreate injects the presenter and wires the views, then handleIntent
 * attaches this activity as the view and starts the identity flow or the generic flow. The
 * presenter drives the screen back through the ScanReviewView callbacks. Taps on the page images
 * start ScanActivity, and tapping a page again or cropping it comes back through onActivityResult.
 * There the request code picks the page (0 front, 1 back) and the presenter call.
 */
package com.valvatia.sip.ui.scanflow.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.data.model.ScanDocument
import com.valvatia.sip.ui.scanflow.scan.ScanActivity
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity
import com.valvatia.sip.ui.widget.CivicTextView
import com.valvatia.sip.ui.widget.LoadingButton
import com.valvatia.sip.util.DialogFactory
import com.valvatia.sip.util.TextUtil
import java.io.Serializable
import javax.inject.Inject

class ScanReviewActivity : InjectableActivity(), ScanReviewView {

    /**
     * A null message falls back to the generic fatal-error string, so the dialog never shows empty
     * text.
     */
    override fun showMessage(message: String?) {
        DialogFactory.createConfirmDialog(
            this,
            message ?: getString(R.string.dialog_fatal_error_message),
            ErrorDismissCallback(this)
        ).show()
    }

    /**
     * Filled by component().inject in onCreate; it must run before handleIntent, or the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ScanReviewPresenter

    override fun getScreenName() = getString(R.string.screen_scan_review)

    /**
     * Runs from both onCreate and onNewIntent, so a new intent re-attaches the view and sets up
     * the flow again. The nullable casts let a missing extra pass as null, not throw.
     */
    fun handleIntent(intent: Intent) {
        val identityFlow = intent.getSerializableExtra(IDENTITY_FLOW_EXTRA) as IdentityFlow?
        val scanFlow = intent.getSerializableExtra(CONFIG_EXTRA) as ScanFlow?
        presenter.attachView(this)
        // The identity flow is checked first, so it wins if both extras are present; with neither,
        // the screen fails at once.
        when {
            identityFlow != null -> {
                presenter.setUpReviewFlow(identityFlow)
            }
            scanFlow != null -> {
                presenter.setUpGenericFlow(scanFlow)
            }
            else -> {
                throw RuntimeException("Missing flow config for ScanReview screen")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before any presenter use below.
        component().inject(this)
        setContentView(R.layout.activity_scan_review)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (null != supportActionBar) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The back arrow is tinted grey with SRC_ATOP, which keeps the image's shape and replaces
        // its colour.
        val normalarrowColor = getColor(R.color.grey_back_arrow);
        findViewById<ImageView>(R.id.image_back_activity).setColorFilter(normalarrowColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
        findViewById<ImageView>(R.id.image_back_activity).setOnClickListener(ReviewSetupClickListener(this))
        // Both loader overlays start hidden; each loader image gets its own Animation instance
        // from loadAnimation.
        findViewById<RelativeLayout>(R.id.layout_front_loader).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layout_back_loader).visibility = View.GONE
        val rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_rotate)
        findViewById<ImageView>(R.id.image_front_loader).startAnimation(rotateAnimation)
        val rotateBackAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_rotate)
        findViewById<ImageView>(R.id.image_back_loader).startAnimation(rotateBackAnimation)
        // The back-page section stays hidden until showScanPage is called with index 1.
        findViewById<ConstraintLayout>(R.id.layout_back).visibility = View.GONE
        findViewById<LoadingButton>(R.id.button_save).setOnClickListener(
            ReviewSaveClickListener(this)
        )
        findViewById<CivicTextView>(R.id.text_rescan).setOnClickListener(
            ReviewRetakeClickListener(this)
        )
        // Called last so every view and listener exists before the presenter starts calling back.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun hideLoading() {
        supportActionBar?.hide()
    }

    /**
     * The document string fills the format argument of errorRes, and the result is parsed as HTML
     * into the title.
     */
    override fun showErrorMessage(errorRes: Int, document: String) {
        findViewById<TextView>(R.id.text_title).text = TextUtil.fromHtml(getString(errorRes, document))
    }

    /**
     * When show is true, flow must be non-null, because the !! below throws otherwise. When show
     * is false, only the container is hidden and no listeners change.
     */
    override fun showIdNavigation(show: Boolean, flow: IdentityFlow?, showChooseDoc: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.layout_id_navigation).visibility = View.VISIBLE
            // showChooseDoc only toggles visibility; the click listener is attached either way.
            if (showChooseDoc) {
                findViewById<TextView>(R.id.text_change_doc_type).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.text_change_doc_type).visibility = View.GONE
            }
            findViewById<TextView>(R.id.text_change_doc_type).setOnClickListener(
                ChangeDocTypeClickListener(
                    this,
                    flow!!
                )
            )
            findViewById<TextView>(R.id.text_change_country).setOnClickListener(
                ChangeCountryClickListener(
                    this,
                    flow
                )
            )
        } else {
            findViewById<LinearLayout>(R.id.layout_id_navigation).visibility = View.GONE
        }
    }

    // Page index 0 is the front of the document, 1 the back.
    override fun showScanPage(
        index: Int,
        image: Bitmap,
        config: ScanActivity.ScanConfig) {
        // Any index other than 0 or 1 is ignored.
        when (index) {
            0 -> {
                findViewById<ImageView>(R.id.image_front).setImageBitmap(image)
                findViewById<ImageView>(R.id.image_rotate_front).setOnClickListener(
                    SelectFirstTabClickListener(this)
                )
                // The intent carries no identity flow, only the page's ScanConfig.
                val intent = ScanActivity.createIntent(this, null, config)
                findViewById<FrameLayout>(R.id.layout_front_image).setOnClickListener(
                    StartIntentRequest1009Listener(
                        this,
                        intent
                    )
                )
            }
            1 -> {
                // Making the back section visible here is what reveals it after onCreate hid it.
                findViewById<ConstraintLayout>(R.id.layout_back).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.image_back).setImageBitmap(image)
                findViewById<ImageView>(R.id.image_rotate_back).setOnClickListener(
                    SelectSecondTabClickListener(this)
                )
                val intent = ScanActivity.createIntent(this, null, config)
                findViewById<FrameLayout>(R.id.layout_back_image).setOnClickListener(
                    StartIntentRequest1010Listener(
                        this,
                        intent
                    )
                )
            }
        }

    }

    /**
     * Only attaches the crop listener for the given page, with the image path; other indices do
     * nothing.
     */
    override fun showTitle(index: Int, path: String) {
        when (index) {
            0 -> {
                findViewById<ImageView>(R.id.image_crop_front).setOnClickListener(
                    CropFrontClickListener(
                        this,
                        path
                    )
                )
            }
            1 -> {
                findViewById<ImageView>(R.id.image_crop_back).setOnClickListener(
                    CropBackClickListener(
                        this,
                        path
                    )
                )
            }
        }
    }

    override fun showDocumentPreview(flow: IdentityFlow) {
        val intent = ScanActivity.createIntent(this, flow)
        startActivity(intent)
    }

    /**
     * finish() takes this screen off the back stack after the next screen starts.
     */
    override fun showDocument(flow: IdentityFlow) {
        startActivity(ChooseDocFrontOrBackActivity.createIntent(this, flow))
        finish()
    }


    /**
     * Writes the message resource, parsed as HTML, into the instruction text.
     */
    override fun showProgress(message: Int) {
        findViewById<TextView>(R.id.text_instructions).text =
                TextUtil.fromHtml(getString(message))
    }

    /**
     * Only RESULT_OK results are handled, and a null data intent is ignored. Crop results carry a
     * file path string and replace the page image. Scan results carry a ScanDocument and go to
     * cropScan. For example, requestCode 1010 with RESULT_OK calls cropScan(1, document). super is
     * always called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // REQUEST_CROP_FRONT (1011) maps to page 0.
            if (requestCode == REQUEST_CROP_FRONT) {
                if (data != null) {
                    val croppedFile =
                        data.getStringExtra("EXTRA_RESULT_CROPPED_IMAGE")
                    presenter.replaceScanImage(0, croppedFile)
                }
            } else if (requestCode == REQUEST_SCAN_FRONT) {
                if (data != null) {
                    val document =
                        data.getSerializableExtra("EXTRA_RESULT_DOCUMENT") as ScanDocument
                    presenter.cropScan(0, document)
                }
            } else if (requestCode == REQUEST_CROP_BACK) {
                if (data != null) {
                    val croppedFile =
                        data.getStringExtra("EXTRA_RESULT_CROPPED_IMAGE")
                    presenter.replaceScanImage(1, croppedFile)
                }
            } else if (requestCode == REQUEST_SCAN_BACK) {
                if (data != null) {
                    val document =
                        data.getSerializableExtra("EXTRA_RESULT_DOCUMENT") as ScanDocument
                    presenter.cropScan(1, document)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val IDENTITY_FLOW_EXTRA = "EXTRA_IDENTITY_FLOW"
        const val CONFIG_EXTRA = "EXTRA_CONFIG"
        /**
         * Scan requests use 1009 (front) and 1010 (back); crop requests use 1011 (front) and 1012
         * (back). The page index in onActivityResult depends on these values staying distinct.
         */
        const val REQUEST_SCAN_FRONT = 1009
        const val REQUEST_SCAN_BACK = 1010
        const val REQUEST_CROP_FRONT = 1011
        const val REQUEST_CROP_BACK = 1012

        /**
         * Exactly one argument must be non-null. (null, null) and (flow, config) both throw;
         * (flow, null) and (null, config) pass.
         */
        private fun validateArgs(identityFlow: IdentityFlow?, config: ScanFlow?) {
            if (identityFlow == null && config == null || identityFlow != null && config != null) {
                throw RuntimeException("You need to pass either identity-flow or generic-flow config.")
            }
        }

        /**
         * config defaults to null, so createIntent(context, flow) builds an identity-flow intent.
         * Both extras are always put, one of them null, which handleIntent reads back as absent.
         */
        fun createIntent(context: Context, identityFlow: IdentityFlow?, config: ScanFlow? = null): Intent {
            validateArgs(identityFlow, config)
            val intent = Intent(context, ScanReviewActivity::class.java)
            intent.putExtra(IDENTITY_FLOW_EXTRA, identityFlow)
            intent.putExtra(CONFIG_EXTRA, config)
            return intent
        }
    }

    /**
     * Serializable so it can travel as an Intent extra; review defaults to false, and title may be
     * null while instructions is always a resource id.
     */
    data class ScanReviewConfig(
        val title: Int?,
        val instructions: Int,
        val documentName: String,
        val showToolbar: Boolean,
        val review : Boolean = false
    ) : Serializable
}
