/*
 * Shows the intro screen of a scan flow and hands the user on to the scanning screen. It must be
 * started with an intent from createIntent, because onCreate reads the ScanFlow from that intent
 * and then attaches itself and the flow to the injected presenter. The presenter is injected
 * before it is used. Screen content and navigation arrive through the ScanIntroView callbacks
 * showConfig and showGenericFlow. Clicks are handled by listener objects that receive this
 * activity.
 */
package com.valvatia.sip.ui.scanflow.intro

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.documents.ScanFlow
import com.valvatia.sip.ui.scanflow.scan.ScanActivity
import com.valvatia.sip.util.TextUtil
import javax.inject.Inject
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

class ScanIntroActivity: InjectableActivity(), ScanIntroView {

    companion object {
        const val GENERIC_FLOW_EXTRA = "EXTRA_GENERIC_FLOW"

        /**
         * Builds the only launch intent onCreate accepts, storing the flow under
         * GENERIC_FLOW_EXTRA, where onCreate reads it back with getSerializableExtra.
         */
        fun createIntent(context: Context,
                         genericFlow: ScanFlow): Intent {
            val intent = Intent(context, ScanIntroActivity::class.java)
            intent.putExtra(GENERIC_FLOW_EXTRA, genericFlow)
            return intent
        }
    }

    @Inject
    lateinit var presenter: ScanIntroPresenterImpl

    override fun showGenericFlow(genericFlow: ScanFlow) {
        // Opens the scan screen with both nullable arguments set to null and only the flow passed
        // on. It then finishes so that pressing back on the scan screen does not return here.
        startActivity(ScanActivity.createIntent(this, null, null, genericFlow))
        finish()
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_scan_intro)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_intro2)

        activityComponent().inject(this)

        // A missing extra, or one that is not a ScanFlow, makes the safe cast yield null. That
        // throws an Error, so the screen cannot run without a flow.
        val genericFlow = intent.getSerializableExtra(GENERIC_FLOW_EXTRA) as? ScanFlow
                ?: throw Error("ScanIntroActivity must be launch with a GenericFlowConfig object")

        presenter.attachView(this, genericFlow)

        val color = getColor(R.color.grey_back_arrow)
        // The SRC_ATOP filter tints the back arrow's drawn pixels with the grey colour and keeps
        // its shape.
        findViewById<ImageView>(R.id.image_back).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        findViewById<ImageView>(R.id.image_back).setOnClickListener(IntroFinishClickListener(this))
        findViewById<Button>(R.id.button_scan).setOnClickListener(IntroGenericFlowClickListener(this))

    }

    override fun showConfig(config: ScanIntroConfig) {
        findViewById<TextView>(R.id.text_title).text = TextUtil.fromHtml(getString(config.title))
        findViewById<TextView>(R.id.text_instructions).text = TextUtil.fromHtml(getString(config.instructions))

        // With a partner name, the name is formatted into the second instructions string. Without
        // one, the view is set to GONE so that it takes no layout space.
        if (config.partnerName != null) {
            findViewById<TextView>(R.id.text_partner).text = getString(R.string.scan_intro_instructions2, config.partnerName)
        } else {
            findViewById<TextView>(R.id.text_partner).visibility = View.GONE
        }

        findViewById<Button>(R.id.button_scan).text = getString(config.scanButton)
        findViewById<ImageView>(R.id.image_document).setImageDrawable(ContextCompat.getDrawable(this, config.docDrawable))

        // The review link is shown and made clickable only when the config asks for it. Otherwise
        // it is removed from the layout.
        if (config.showReview) {
            findViewById<TextView>(R.id.text_review_scan).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_review_scan).setOnClickListener(IntroSubmitClickListener(this))
        } else {
            findViewById<TextView>(R.id.text_review_scan).visibility = View.GONE
        }
    }

}
