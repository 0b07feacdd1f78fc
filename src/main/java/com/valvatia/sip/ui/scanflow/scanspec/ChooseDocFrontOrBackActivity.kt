/*
 * Shows the screen where the user picks whether to scan the front or back of an identity document,
 * acting as the passive view for ChooseDocFrontOrBackPresenter. The IdentityFlow that createIntent
 * puts in the intent is read in onCreate and handed to the presenter. The presenter then calls
 * back into the show methods and setProgressVisible to fill in the text and button visibility.
 * Button taps and the system back key go to the presenter, which starts the next screen through
 * launchIntent.
 */
package com.valvatia.sip.ui.scanflow.scanspec

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.View
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.util.TextUtil
import javax.inject.Inject
import android.widget.ImageView
import android.widget.TextView
import com.valvatia.sip.ui.widget.CivicTextView

class ChooseDocFrontOrBackActivity : InjectableActivity(), ChooseDocFrontOrBackView,
    View.OnClickListener {
    companion object {
        const val CONFIG_EXTRA_KEY = "EXTRA_CONFIG"

        fun createIntent(
            context: Context,
            config: IdentityFlow
        ): Intent {
            val intent = Intent(context, ChooseDocFrontOrBackActivity::class.java)
            intent.putExtra(CONFIG_EXTRA_KEY, config)
            return intent
        }
    }

    @Inject
    lateinit var presenter: ChooseDocFrontOrBackPresenter

    override fun setProgressVisible(visible: Boolean) {
        // Despite its name, this toggles the back-side scan button, which the presenter shows only
        // for double-sided documents. It also gets the shared click listener and the tag "back" so
        // onClick can tell it from the front button.
        findViewById<AppCompatButton>(R.id.btn_scan_back).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<AppCompatButton>(R.id.btn_scan_back).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_scan_back).tag = "back"
    }

    override fun showStepTitle(string: Int) {
        findViewById<CivicTextView>(R.id.textviewChangeDocType).setAnalyticsName(getString(string))
    }

    override fun showDocumentName(string: Int, document: String) {
        findViewById<TextView>(R.id.tvTitle).text = TextUtil.fromHtml(getString(string, document))
    }

    override fun showPageCount(string: Int) {
        findViewById<CivicTextView>(R.id.textviewChangeDocType).setText( string)
    }

    override fun showMessage(partner: String) {
        findViewById<TextView>(R.id.tvSharedWith).text =
                getString(R.string.choose_doc_front_or_back_sharing, partner)
    }

    /**
     * The system back key does not simply finish. It goes through the presenter, which opens the
     * country or document-type picker and finishes this screen.
     */
    override fun onBackPressed() {
        presenter.navigateToNext()
    }

    override fun onClick(v: View?) {
        // The tag string ("front" from onCreate, "back" from setProgressVisible) is what the
        // presenter branches on, and the cast expects only the scan buttons to use this listener.
        presenter.startScan((v as AppCompatButton).tag.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activityComponent().inject(this)
        setContentView(R.layout.activity_choose_document_front_or_back)
        val grey_back_arrow= getColor(R.color.grey_back_arrow)
        findViewById<ImageView>(R.id.bt_back)
            .setColorFilter(grey_back_arrow, PorterDuff.Mode.SRC_ATOP)
        findViewById<ImageView>(R.id.bt_back)
            .setOnClickListener(BackClickListener(this))
        findViewById<CivicTextView>(R.id.textviewChangeDocType)
            .setOnClickListener(ConfirmClickListener(this))
        findViewById<AppCompatButton>(R.id.btn_scan_front).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_scan_front).tag = "front"
        // attachView must come before setConfig, because setConfig immediately updates views
        // through the attached view, and inject must precede both so presenter is initialized.
        presenter.attachView(this)
        presenter.setConfig(intent.getSerializableExtra(CONFIG_EXTRA_KEY) as IdentityFlow)

    }

    override fun getScreenName(): String {
        return getString(R.string.screen_choose_doc_front_or_back)
    }

    override fun launchIntent(
        intent: Intent,
        finishAfter: Boolean
    ) {
        startActivity(intent)
        if (finishAfter) finish()
    }
}
