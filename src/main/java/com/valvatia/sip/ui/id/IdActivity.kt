/*
 * Shows a list of verification items as tappable rows and opens other screens on behalf of the
 * injected presenter. onCreate injects dependencies, inflates the layout, sets up the toolbar with
 * up navigation and only then attaches the presenter, and onDestroy detaches it. Rows reach the
 * layout through showCaptureItem, which resolves a string resource and delegates to
 * showCaptureItemWithMessage, which then updates a row in place or appends a new one. Each row is
 * tagged with its VerificationItem and gets an ItemClickListener for that item. Most other IdView
 * methods start an activity from an intent built by the target screen's factory method.
 */
package com.valvatia.sip.ui.id

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.config.R
import com.valvatia.sip.data.model.Address
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.ui.address.VerifyAddressActivity
import com.valvatia.sip.ui.common.CaptureItemView
import com.valvatia.sip.ui.common.VerificationItem
import com.valvatia.sip.ui.data.dataDetail.DataDetailActivity
import com.valvatia.sip.ui.data.dataReview.DataReviewActivity
import com.valvatia.sip.ui.email.VerifyEmailActivity
import com.valvatia.sip.ui.phonenumber.VerifyPhoneNumberActivity
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity
import com.valvatia.sip.ui.scanflow.scan.ScanActivity
import com.valvatia.sip.ui.settings.SettingsActivity
import com.valvatia.sip.ui.verification.VerificationActivity
import com.valvatia.sip.ui.verification.VerificationConfigFactory
import com.valvatia.sip.ui.verification.VerificationConfigFactory.Mode
import com.valvatia.sip.util.DialogFactory
import javax.inject.Inject

class IdActivity : InjectableActivity(), IdView {

    /**
     * Filled by activityComponent().inject in onCreate, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: VerificationPresenter

    private fun openSettings() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    override fun showLoading() {
        startActivity(Intent(this, VerifyPhoneNumberActivity::class.java))
    }

    override fun showMessage(message: String?) {
        // A null message falls back to the generic fatal-error text, and confirming the dialog
        // runs FinishActivityAction built with this activity.
        val msg = message ?: getString(R.string.dialog_fatal_error_message)
        DialogFactory.createConfirmDialog(
            this,
            msg,
            FinishActivityAction(this)
        ).show()
    }

    override fun openScanReview(flow: IdentityFlow) {
        startActivity(ScanReviewActivity.createIntent(this, flow))
    }

    override fun showVerificationId(key: String) {
        startActivity(DataDetailActivity.createIntent(this, null, key))
    }

    override fun showError() {
        startActivity(Intent(this, VerifyEmailActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before presenter.attach below, because presenter is lateinit and
        // unset until then.
        activityComponent().inject(this)
        setContentView(R.layout.activity_id)
        // The non-null assertion throws if activity_id has no toolbar view.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.activity_civic_id)
        // Attaching last means the layout and layout_items already exist if the presenter pushes
        // rows straight away.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attach in onCreate.
        presenter.detach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes and consumes the event; action_settings opens settings but still returns
        // whatever the superclass reports.
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_settings -> openSettings()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reuses itemView when one is given, otherwise creates one; either way the view is tagged with
     * item, whose key later lookups match on.
     */
    private fun createCaptureItemView(
        itemView: CaptureItemView?,
        item: VerificationItem,
        title: String,
        desc: String,
        addTitle: String,
        status: CaptureItemView.Status,
        statusMessage: String,
        inline: Boolean
    ): CaptureItemView {
        // A reused view keeps any title or description it already had when the new status is
        // BLANK, since that branch only sets the add title.
        var view = itemView
        if (view == null) {
            view = CaptureItemView(this, null)
        }
        view.tag = item

        // Blank rows show just the add prompt; every other status shows title and description.
        if (status == CaptureItemView.Status.BLANK) {
            view.setAddTitle(addTitle)
        } else {
            view.setTitle(title)
            view.setDescription(desc)
        }

        view.setInline(inline)

        // BLANK sets no status text, so a reused row keeps its earlier status.
        when (status) {
            CaptureItemView.Status.VERIFIED -> view.setStatusVerified(statusMessage)
            CaptureItemView.Status.CAPTURED -> view.setStatusCaptured(statusMessage)
            CaptureItemView.Status.FAILED -> view.setStatusFailed(statusMessage)
            CaptureItemView.Status.PENDING -> view.setStatusPending(statusMessage)
            CaptureItemView.Status.BLANK -> {}
        }

        return view
    }

    override fun openScanReviewForFlow(flow: ScanFlow) {
        startActivity(ScanReviewActivity.createIntent(this, null, flow))
    }

    override fun hideLoading() {
        startActivity(Intent(this, VerifyAddressActivity::class.java))
    }

    override fun showCaptureItemWithMessage(
        item: VerificationItem,
        title: String,
        description: String,
        addTitle: String,
        status: CaptureItemView.Status,
        statusMessage: String,
        inline: Boolean
    ) {
        val items = findViewById<LinearLayout>(R.id.layout_items)!!
        // Every child of layout_items must be a CaptureItemView tagged with a VerificationItem, or
        // the casts here throw; the first row whose key matches is reused.
        var captureItem = (0 until items.childCount).map { items.getChildAt(it) as CaptureItemView }
            .firstOrNull { (it.tag as VerificationItem).key == item.key }
        // This must be computed before createCaptureItemView, which always returns a non-null
        // view. Only new views are appended, so repeated calls for the same key (a blank row that
        // is then verified) update its row in place instead of duplicating it.
        val add = captureItem == null
        captureItem = createCaptureItemView(captureItem, item, title, description, addTitle, status, statusMessage, inline)
        // The listener is replaced on every call so a click carries the latest item object for
        // that key.
        captureItem.setOnClickListener(ItemClickListener(this, item))
        if (add) {
            findViewById<LinearLayout>(R.id.layout_items)!!.addView(captureItem)
        }
    }

    override fun showCaptureItem(
        item: VerificationItem,
        display: String,
        description: String,
        addTitle: String,
        status: CaptureItemView.Status,
        statusMessage: Int,
        inline: Boolean
    ) {
        // Resolves the statusMessage resource id to text, then shares the same add-or-update path.
        showCaptureItemWithMessage(item, display, description, addTitle, status, getString(statusMessage), inline)
    }

    override fun openAddressVerificationFor(address: Address) {
        startActivity(VerifyAddressActivity.newIntent(this, address))
    }

    override fun openDataReview(key: String, verificationId: String) {
        startActivity(DataReviewActivity.createIntent(this, key, verificationId))
    }

    override fun showVerificationIdLoaded(verificationId: Long) {
        startActivity(DataDetailActivity.createIntent(this, verificationId))
    }

    override fun openChooseCountry(flow: IdentityFlow) {
        startActivity(ChooseCountryActivity.createIntent(this, flow))
    }

    override fun openScan(flow: ScanFlow) {
        startActivity(ScanActivity.createIntent(this, null, null, flow))
    }

    override fun openVerification(verificationId: String, mode: Mode) {
        // Builds the config from the id and mode, then hands it to VerificationActivity through
        // its intent.
        val config = VerificationConfigFactory().createConfig(verificationId, mode)
        startActivity(VerificationActivity.createIntent(this, config))
    }

    override fun getScreenName() = "IdActivity"
}
