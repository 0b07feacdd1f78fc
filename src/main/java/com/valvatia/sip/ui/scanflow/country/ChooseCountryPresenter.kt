/*
 * Decides which country a document scan flow uses and holds the flow state later screens receive.
 * A country already stored in the IdentityFlow wins; otherwise one is guessed from the SIM region
 * or the device locale and looked up in SupportedDocumentsModel. Choosing a different country
 * replaces the flow with a copy whose document and scan fields are cleared, and openDocTypes
 * forwards that copy to ChooseDocTypeActivity. Several methods cast the attached view to Activity,
 * so the view must be one.
 */
package com.valvatia.sip.ui.scanflow.country

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.BasePresenter
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.data.model.Country
import com.valvatia.sip.di.scope.ForApplication
import com.valvatia.sip.database.SupportedDocumentsModel
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeActivity
import com.valvatia.sip.util.Dialogs
import java.util.Locale
import javax.inject.Inject

class ChooseCountryPresenter @Inject
constructor(@ForApplication val context: Context,
            private val supportedDocumentsModel: SupportedDocumentsModel) : BasePresenter<ChooseCountryView>() {
    private lateinit var config: IdentityFlow

    // On null only an error message is raised and config stays unset.
    fun setConfig(config: IdentityFlow?) {
        if (config == null) {
            getView().showMessageResource(R.string.error_with_flow)
        } else {
            this.config = config
        }
    }

    fun detectCountry(telephonyManager: TelephonyManager) {
        val selectedCountry = config.country
        if (selectedCountry?.isNotEmpty() == true) {
            getView().showMessage(selectedCountry)
            return
        }
        var countryCode = telephonyManager.simCountryIso.toUpperCase()
        // libphonenumber returns 0 for regions it does not know; for "DE" it returns 49, so the
        // SIM value is kept.
        val gsmKnown = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode) != 0
        // Fall back to the device locale when the SIM region is not recognised
        if (!gsmKnown) {
            countryCode = Locale.getDefault().country
        }
        // A code outside the supported countries yields null, and then nothing is selected.
        val country = findCountry(countryCode)
        country?.let { selectCountry(country) }
    }

    fun getSortedCountries(): List<Country> = supportedDocumentsModel
                .getSupportedCountries()
                .sortedWith(CountryComparator())

    fun openDocTypes() {
        getView()
            .returnResult(ChooseDocTypeActivity.createIntent(getView() as Activity, config), true)
    }

    fun requestExit() {
        val activity = getView() as Activity
        // With scans taken, leaving asks first; discarding finishes through DiscardClickListener,
        // keeping on only dismisses.
        if (!config.scans.isEmpty()) {
            Dialogs.createStackedYesNoDialogFromResIds(activity, R.string.discard_progress_title,
                    R.string.discard_progress_dummy_empty_string,
                    R.string.discard_progress_discard, DiscardClickListener(this),
                    R.string.discard_progress_keep_going, DismissClickListener.INSTANCE,
                    EmptyDismissListener.INSTANCE)
                .show()
        } else {
            activity.finish()
        }
    }

    fun selectCountry(country: Country) {
        getView().showMessage(country.toString())
        val countryName = country.toString()
        // With country "France", reselecting France keeps the scans; picking another country
        // clears document type, images and scans and sets scanStep to 0.
        if (countryName != config.country) {
            config = config.copy(country = country.toString(), countryId = country.id,
                    countryCode = country.alpha2, documentType = null, documentScanned = false,
                    frontImage = null, backImage = null, scans = emptyList(), scanStep = 0)
        }
    }

    private fun findCountry(code: String): Country? {
        return supportedDocumentsModel.getCountry(code)
    }
}
