/*
 * Shows one button per supported document type for the country in the IdentityFlow extra, and
 * hands the user's pick to DocTypePresenter, which decides where to go next. The presenter calls
 * back to add buttons to the buttonView container, or to start the next screen and finish this
 * one. Back, the back arrow and the change-country link all reopen the country screen with the
 * presenter's current config.
 */
package com.valvatia.sip.ui.scanflow.type

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.documents.DocumentTypes
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity
import com.valvatia.sip.ui.widget.CivicButton
import com.valvatia.sip.ui.widget.CivicTextView
import com.valvatia.sip.util.TextUtil
import javax.inject.Inject

class ChooseDocTypeActivity : InjectableActivity(), ChooseDocTypeView, View.OnClickListener {

    /**
     * Each button's tag holds the document type key, and onClick passes that tag to the presenter,
     * so it must match a type in the loaded documents. The label comes from
     * DocumentTypes.labelFor.
     */
    private fun createDocTypeButton(title: String, tag:String): View {
        val inflater = LayoutInflater.from(this)
        // Inflated with the container as parent but attachToRoot false, so it gets the
        // LinearLayout's layout params while showDocumentTitle does the actual adding.
        val documentButton = inflater.inflate(R.layout.view_border_button, findViewById<LinearLayout>(R.id.buttonView), false)
        val text = DocumentTypes.labelFor(title)
        documentButton.findViewById<Button>(R.id.btnGradientBorder).text = text
        documentButton.findViewById<Button>(R.id.btnGradientBorder).tag = tag
        documentButton.findViewById<Button>(R.id.btnGradientBorder).setOnClickListener(this)
        // The shared analytics prefix plus the type key gives each type its own analytics name.
        documentButton.findViewById<CivicButton>(R.id.btnGradientBorder).setAnalyticsName(getString(R.string.btn_doc_scan_choose_doc_type) + tag)
        return documentButton
    }

    @Inject lateinit var presenter: DocTypePresenter

    companion object {
        const val EXTRA_CONFIG_KEY = "EXTRA_CONFIG"

        /**
         * The flow travels as a Serializable extra under EXTRA_CONFIG_KEY, which onCreate reads
         * back and casts to IdentityFlow.
         */
        fun createIntent(context: Context, config: IdentityFlow): Intent {
            val intent = Intent(context, ChooseDocTypeActivity::class.java)
            intent.putExtra(EXTRA_CONFIG_KEY, config)
            return intent
        }
    }


    override fun launchIntent(intent:Intent, shouldFinish: Boolean) {
        startActivity(intent)
        if (shouldFinish)
            finish()
    }

    /**
     * Reached when a type needs fresh scanning; the config arrives with images and scans cleared,
     * and this screen finishes.
     */
    override fun showIdentityFlow(config: IdentityFlow) {
        startActivity(ChooseDocFrontOrBackActivity.createIntent(this, config))
        finish()
    }

    override fun showScanFlow(config: IdentityFlow) {
        startActivity(ScanReviewActivity.createIntent(this, config))
        finish()
    }

    override fun showDocumentTitle(title: String, tag: String) {
        val view = createDocTypeButton(title, tag)
        findViewById<LinearLayout>(R.id.buttonView).addView(view)
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_choose_doc_type)
    }

    /**
     * Back opens a new country screen instead of popping the stack.
     */
    override fun onBackPressed() {
        navigateToCountryScreen()
    }

    override fun onClick(btnView: View?) {
        presenter.selectDocumentType((btnView as AppCompatButton).tag.toString())
    }

    fun navigateToCountryScreen() {
        // Passes the presenter's config rather than the intent extra, so changes made while
        // loading, such as skipPassport, go back with it.
        startActivity(ChooseCountryActivity.createIntent(this, presenter.getConfig()))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        setContentView(R.layout.activity_choose_document_type)

        val config = intent.getSerializableExtra(EXTRA_CONFIG_KEY) as IdentityFlow

        val drawableResource = R.id.bt_back
        val imageView = this.findViewById<ImageView>(drawableResource)
        val color =  getColor(R.color.grey_back_arrow)
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        imageView.setOnClickListener { navigateToCountryScreen() }

        findViewById<TextView>(R.id.tvTitle).text = TextUtil.fromHtml(getString(R.string.choose_doc_type_title))

        findViewById<TextView>(R.id.textviewCountryName).text = config.country
        findViewById<CivicTextView>(R.id.textviewChangeCountry).setOnClickListener { navigateToCountryScreen() }

        // Order matters: the view must be attached before loading calls back into it, and
        // setConfig must come before loadDocumentTypes because config is lateinit.
        presenter.attachView(this)
        presenter.setConfig(config)
        presenter.loadDocumentTypes()
    }
}
