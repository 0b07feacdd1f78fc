/*
 * Runs the screen where the user picks a document's country, leaving decisions to
 * ChooseCountryPresenter. onCreate injects the presenter, fills the header, attaches itself as the
 * view, passes the IdentityFlow from the launching intent and asks for country detection. That
 * order matters: setConfig may call back into the view, and detectCountry reads the stored config.
 * The presenter answers through showMessage, showMessageResource and returnResult, while back
 * presses and dialog picks are forwarded to it.
 */
package com.valvatia.sip.ui.scanflow.country

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.telephony.TelephonyManager
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.data.model.Country
import com.valvatia.sip.ui.phonenumber.CountryCodeDialog
import com.valvatia.sip.util.Dialogs
import com.valvatia.sip.util.TextUtil
import javax.inject.Inject
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ChooseCountryActivity : InjectableActivity(), ChooseCountryView, CountryCodeDialog.OnChooseCountryListener {
    @Inject
    lateinit var presenter: ChooseCountryPresenter

    /**
     * Called by the presenter with a Country's string form whenever a country is detected or
     * chosen.
     */
    override fun showMessage(name: String) {
        findViewById<TextView>(R.id.tvCountry).text = name
    }

    override fun showMessageResource(messageResourceId: Int) {
        Dialogs.createDialogFromResId(this, messageResourceId)
    }

    override fun onBackPressed() {
        presenter.requestExit()
    }

    companion object {
        const val CONFIG_EXTRA = "EXTRA_CONFIG"

        /**
         * The flow travels as an extra under CONFIG_EXTRA and is read back with
         * getSerializableExtra in onCreate.
         */
        fun createIntent(context: Context, config: IdentityFlow): Intent {
            val intent = Intent(context, ChooseCountryActivity::class.java)
            intent.putExtra(CONFIG_EXTRA, config)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivityComponent().inject(this)
        setContentView(R.layout.activity_choose_country)
        findViewById<ImageView>(R.id.bt_back).setColorFilter(
                getColor(R.color.grey_back_arrow), PorterDuff.Mode.SRC_ATOP)
        findViewById<ImageView>(R.id.bt_back).setOnClickListener(BackButtonListener(this))
        findViewById<TextView>(R.id.tvTitle).text = TextUtil.fromHtml(getString(R.string.choose_country_title))
        findViewById<TextView>(R.id.tvDescription).text = TextUtil.fromHtml(getString(R.string.choose_country_description))
        presenter.attachView(this)
        presenter.setConfig(intent.getSerializableExtra(CONFIG_EXTRA) as IdentityFlow)
        presenter.detectCountry(
                getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        findViewById<View>(R.id.country_touch_area).setOnClickListener(CountryPickerClickListener(this))
        findViewById<View>(R.id.button_next).setOnClickListener(ConfirmCountryClickListener(this))
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_choose_doc_country)
    }

    /**
     * Picks from CountryCodeDialog go to the presenter, which relabels and, for a different
     * country, resets the flow.
     */
    override fun onCountrySelected(country: Country) {
        presenter.selectCountry(country)
    }

    /**
     * openDocTypes passes true, so this screen leaves the back stack once the next one starts.
     */
    override fun returnResult(intent: Intent, finish: Boolean) {
        startActivity(intent)
        if (finish) {
            finish()
        }
    }
}
