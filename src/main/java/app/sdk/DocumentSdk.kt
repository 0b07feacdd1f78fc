/*
 * Exposes the SDK's services through one Dagger object graph that is built when the first instance
 * is constructed and then kept in a companion field, so every DocumentSdk instance shares the same
 * component. The secondary constructors only widen an Application, Activity or Service to Context.
 * The init block builds the graph from the application context if none exists yet, then requests
 * sapManager. Each accessor after that delegates to the shared component, which is why the `!!`
 * lookups hold once any instance exists.
 */
package app.sdk

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import app.barcode.BarcodeDetector
import app.di.persistence.PageStorageProvider
import net.syvodor.snap.process.PageProcessor
import io.gallero.sdk.persistence.PageFileManager
import io.gallero.tiffwriter.TIFFWriter
import net.syvodor.snap.blob.BlobFactory
import net.syvodor.snap.blob.BlobManager
import net.syvodor.snap.cheque.ChequeScanner
import net.syvodor.snap.di.AppModule
import net.syvodor.snap.di.DaggerAppComponent
import net.syvodor.snap.di.SnapComponent
import net.syvodor.snap.disabilitycertificate.DisabilityCertificateScanner
import net.syvodor.snap.mrz.MrzScanner
import net.syvodor.snap.payform.PayFormScanner
import net.syvodor.snap.persistence.PageFactory
import net.syvodor.snap.persistence.cleanup.Cleaner
import net.syvodor.snap.process.DocumentProcessor
import net.syvodor.snap.process.TextRecognition
import net.syvodor.snap.process.draft.DocumentDraftExtractor

/**
 * Gallero SDK class. Holds references to all the services provided by the SDK.
 */
class DocumentSdk(context: Context) {

    companion object Holder {
        /**
         * Shared by all instances and assigned only in init. It stays null until the first
         * DocumentSdk is constructed, and `component` returns it as is.
         */
        protected var sdkComponent: SnapComponent? = null
    }

    constructor(application: Application) : this(application as Context)

    constructor(activity: Activity) : this(activity as Context)

    constructor(service: Service) : this(service as Context)

    /**
     * Later instances reuse the existing graph, so the Context they pass does not change the
     * modules; only the first caller's application context is used.
     */
    init {
        if (sdkComponent == null) {
            // The modules receive the Application rather than the Activity or Service passed in.
            // The cast requires applicationContext to be an Application.
            val application = context.applicationContext as Application
            sdkComponent = DaggerAppComponent.builder()
                    .appModule(AppModule(application))
                    .persistenceModule(PageStorageProvider(application))
                    .configurationModule(AppModule())
                    .build()
        }
        // Obtains the SAP manager so that it is created together with the SDK
        sdkComponent!!.sapManager()
    }

    val barcodeDetector: BarcodeDetector
        get() = sdkComponent!!.barcodeDetector()

    val blobFactory: BlobFactory
        get() = sdkComponent!!.blobFactory()

    val blobManager: BlobManager
        get() = sdkComponent!!.blobManger()

    val chequeScanner: ChequeScanner
        get() = sdkComponent!!.chequeScanner()

    val cleaner: Cleaner
        get() = sdkComponent!!.cleaner()


    val dcScanner: DisabilityCertificateScanner
        get() = sdkComponent!!.dcScanner()

    /**
     * Retrieves the document draft extractor.
     */
    fun getDocumentDraftExtractor(): DocumentDraftExtractor {
        return sdkComponent!!.documentDraftExtractor()
    }

    val documentProcessor: DocumentProcessor
        get() = sdkComponent!!.documentProcessor()

    /**
     * Retrieves the page file storage
     */

    val pageFileStorage: PageFileManager
        get() = sdkComponent!!.providePageFileStorage()

    /**
     * Unlike the other accessors, this one is nullable and does not assert: it returns the raw
     * holder field.
     */
    val component: SnapComponent?
        get() = sdkComponent

    /**
     * Returns true if the current SDK license is valid.
     */
    fun isLicenseValid(): Boolean {
        // Asks sapManager on every call, so the result follows the manager's current state rather
        // than a value captured at construction.
        return sdkComponent!!.sapManager().isLicenseActive
    }

    /**
     * Returns true if the current SDK license is valid.
     */
    @Deprecated("use [isLicenseValid]", replaceWith = ReplaceWith("GalleroSDK(Context).isLicenseValid"))
    fun isLicenseActive(): Boolean {
        // Performs the same lookup as isLicenseValid under the older name.
        return sdkComponent!!.sapManager().isLicenseActive
    }

    fun getMrzScanner(): MrzScanner {
        return sdkComponent!!.mrzScanner()
    }


    fun getPageFactory(): PageFactory {
        return sdkComponent!!.pageFactory()
    }

    /** Returns the file storage of the SDK. */
    @Deprecated(
        "Use GalleroSDK.pageFileStorage()",
        replaceWith = ReplaceWith("pageFileStorage()")
    )
    /**
     * Makes the same component call as the pageFileStorage property, so both return whatever the
     * component provides.
     */
    fun getFileStorage(): PageFileManager {
        return sdkComponent!!.providePageFileStorage()
    }

    fun getPageProcessor(): PageProcessor {
        return sdkComponent!!.pageProcessor()
    }

    val payFormScanner: PayFormScanner
        get() = sdkComponent!!.payFormScanner()

    fun getTextRecognition(): TextRecognition {
        return sdkComponent!!.textRecognition()
    }

    fun getTiffWriter(): TIFFWriter {
        return sdkComponent!!.tiffWriter()
    }
}
