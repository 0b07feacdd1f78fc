/*
 * Drives the front-or-back choice screen from an IdentityFlow. setConfig stores the flow and
 * pushes the title, partner text, link label, analytics name and back-scan button visibility to
 * the view. From there the user either returns to the country or document-type picker via
 * navigateToNext, or starts scanning via startScan. startScan puts scan and review configs into a
 * copy of the flow and passes it to ScanActivity. Both navigations cast the view to Activity and
 * finish the current screen.
 */
package com.valvatia.sip.ui.scanflow.scanspec

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.BasePresenter
import com.valvatia.sip.documents.DocumentTypes
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.di.scope.ForApplication
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity
import com.valvatia.sip.ui.scanflow.review.ReviewConfigFactory
import com.valvatia.sip.ui.scanflow.scan.DocumentScanConfigs
import com.valvatia.sip.ui.scanflow.scan.ScanActivity
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeActivity
import javax.inject.Inject

class ChooseDocFrontOrBackPresenter @Inject constructor(
    @param:ForApplication val context: Context
) : BasePresenter<ChooseDocFrontOrBackView>() {

    /**
     * Set only by setConfig, and every other method reads it, so calling them before setConfig
     * fails on the uninitialized lateinit.
     */
    private lateinit var config: IdentityFlow

    private fun updateViews() {
        getView().setProgressVisible(config.doubleSided)

        val step = if (config.doubleSided)
            R.string.choose_doc_front_or_back_title_double
        else
            R.string.choose_doc_front_or_back_title_single

        // documentType must be non-null here, and a type with no label falls back to "Document".
        val doc = DocumentTypes.labelFor(config.documentType!!)?: "Document"
        getView().showDocumentName(step, doc)

        val partner = config.scopeRequest?.partner?.partnerName ?: "the partner"
        getView().showMessage(partner)

        // With chooseCountry true the link reads change_country, otherwise change_doc_type. The
        // same flag picks the analytics name below and the target screen in navigateToNext.
        val backButtonString = if (config.chooseCountry)
            R.string.change_country
        else
            R.string.change_doc_type
        getView().showPageCount(backButtonString )

        val analyticsScreenName = if (config.chooseCountry)
            R.string.btn_doc_scan_change_country
        else
            R.string.btn_doc_scan_change_doc_type
        getView().showStepTitle( analyticsScreenName)

    }

    fun setConfig(config: IdentityFlow) {
        this.config = config
        updateViews()
    }

    fun navigateToNext() {
        val intent: Intent
        if (config.chooseCountry) {
            intent = ChooseCountryActivity.createIntent(getView() as Activity, config)
        } else {
            intent = ChooseDocTypeActivity.createIntent(getView() as Activity, config)
        }

        getView().launchIntent(intent, true)
    }


    fun startScan(frontOrBack:String?) {

        val scanConfigs:List<ScanActivity.ScanConfig>

        // Only the exact tag "front" passes false as the last argument, while "back", null or any
        // other value passes true.
        if(frontOrBack=="front")
        {
            scanConfigs= DocumentScanConfigs().configsFor(
                config.doubleSided,
                config.documentType!!,
                false
            )
        }
        else
        {
            scanConfigs= DocumentScanConfigs().configsFor(
                config.doubleSided, config.documentType!!,
                true
            )
        }

        val reviewConfig = ReviewConfigFactory().buildReviewConfig(ReviewConfigFactory.Type.GENERIC, config.documentType!!)
        val newConfig = config.copy(scanConfigs = scanConfigs, reviewConfig = reviewConfig)

        val intent = ScanActivity.createIntent(getView() as Activity, newConfig)
        getView().launchIntent(intent,true)
    }

}
