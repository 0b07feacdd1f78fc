/*
 * Holds the IdentityFlow for the document-type screen and turns a chosen type into the next
 * navigation step. setConfig must run before loadDocumentTypes, and loading must run before
 * selectDocumentType, because both fields are lateinit.
 */
package com.valvatia.sip.ui.scanflow.type

import android.app.Activity
import android.content.Context
import com.valvatia.sip.common.base.BasePresenter
import com.valvatia.sip.documents.IdentityFlow
import com.valvatia.sip.data.model.Country
import com.valvatia.sip.database.SupportedDocumentsModel
import com.valvatia.sip.di.scope.ForApplication
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity
import javax.inject.Inject

class DocTypePresenter @Inject constructor(@ForApplication private val context: Context,
                                            private val documentsModel: SupportedDocumentsModel) : BasePresenter<ChooseDocTypeView>() {
    private lateinit var documents: List<Country.Document>
    private lateinit var config: IdentityFlow

    fun loadDocumentTypes() {

        // The country code and the lookup result are both asserted non-null, and the types are
        // sorted by DocumentComparator before display.
        documents = documentsModel.getDocumentsForCountry(config.countryCode!!)!!.sortedWith(DocumentComparator())

        // A single supported document is selected without asking the user
        if (documents.size == 1) {
            // skipPassport is true only when the country has exactly one type; then no buttons are
            // shown and the screen moves on at once.
            config = config.copy(skipPassport = true)
            selectDocumentType(documents[0].type)
            return
        }

        config = config.copy(skipPassport = false)
        documents.forEach { doc ->
            view.showDocumentTitle(doc.type, doc.type)
        }
    }

    fun selectDocumentType(docType: String) {
        // Picking the type already in the config while scans exist goes to review, so a second tap
        // on the same type keeps its scans.
        if (docType == config.documentType && config.scans.isNotEmpty()) {
            view.showScanFlow(config)
        } else {
            val doc = documents.first { doc -> doc.type == docType }
            // Any other choice clears the images and scans, resets scanStep to 0 and takes
            // doubleSided from the matched document's hasBackSide.
            config = config.copy(documentType = docType, doubleSided = doc.hasBackSide, frontImage = null, backImage = null, scans = emptyList(), scanStep = 0)
            view.showIdentityFlow(config)
        }
    }

    fun setConfig(config: IdentityFlow) {
        this.config = config
    }

    fun getConfig(): IdentityFlow {
        return config
    }

    fun getContext(): Context {
        return context
    }

    fun setDocuments(documents: List<Country.Document>) {
        this.documents = documents
    }

    fun getDocuments(): List<Country.Document> {
        return documents
    }

    fun getDocumentsModel(): SupportedDocumentsModel {
        return documentsModel
    }
}
