/*
 * Collects SDK settings through chained calls and then starts the SDK. The license and blob paths
 * go into default SharedPreferences, and the extractor, sources provider and barcode type go into
 * static AppModule fields. Page storage options go to PageStorageProvider. These settings
 * therefore act process-wide rather than on this configurator; only the logger and the debug flag
 * stay on the instance. initialize picks a logger, installs it in LoggerProvider, starts the SDK
 * singleton, logs whether the license is active, and then sets a shared initialized flag.
 */
package app.sdk

import android.app.Application
import android.preference.PreferenceManager
import android.util.Log
import app.barcode.BarcodeDetector
import app.di.persistence.PageStorageProvider
import io.gallero.sdk.persistence.ImageExportOptions
import net.syvodor.snap.di.AppModule
import net.syvodor.snap.sdk.GalleroSdk
import net.syvodor.snap.persistence.cleanup.UnreferencedSourcesProvider
import net.syvodor.snap.process.draft.DocumentDraftExtractor
import net.syvodor.snap.util.log.DebugLog
import net.syvodor.snap.util.log.Logger
import net.syvodor.snap.util.log.LoggerProvider
import net.syvodor.snap.util.log.StubLogger

class SdkConfigurator {
    /*
     * Flag to use the debug logger when no logger was set.
     */
    private var debugEnabled = false
    /**
     * When this is left null, initialize chooses DebugLog or StubLogger based on debugEnabled.
     */
    protected var logger: Logger? = null

    protected fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    protected fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    /**
     * Calling withLogging(false) replaces any logger set earlier by withLogger with a StubLogger.
     * Calling withLogging(true) only sets the flag, so an explicit logger still takes precedence.
     * Call order therefore matters: withLogger called after withLogging(false) replaces the stub.
     */
    fun withLogging(logging: Boolean): SdkConfigurator {
        if (logging) {
            Log.w("Gallero SDK", "Logging enabled in non-debug build, consider switching it off")
        }
        debugEnabled = logging
        if (!logging) {
            logger = StubLogger()
        }
        return this
    }

    /**
     * Sets the path of the language classifier blob for the SDK.
     *
     * @param languageClassifierBlobPath path to the language classifier blob
     */
    fun withLanguageClassifierBlobPath(application: Application, languageClassifierBlobPath: String): SdkConfigurator {
        // The value is stored in the default preferences, so it persists across launches and every
        // configurator shares it. apply() updates memory at once and writes to disk
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("GALLERO_SDK_LANGUAGE_CLASSIFIER_BLOB_PATH", languageClassifierBlobPath).apply()
        return this
    }

    fun withLicense(application: Application, license: String): SdkConfigurator {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("GALLERO_SDK_LICENSE_KEY", license).apply()
        return this
    }

    /**
     * Sets the path of the OCR blobs for the SDK.
     *
     * @param ocrBlobsPath path to the OCR blobs
     */
    fun withOcrBlobsPath(application: Application, ocrBlobsPath: String): SdkConfigurator {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("GALLERO_SDK_OCR_BLOBS_PATH", ocrBlobsPath).apply()
        return this
    }

    fun withDocumentDraftExtractor(documentDraftExtractor: DocumentDraftExtractor): SdkConfigurator {
        // This writes a static field, so it affects anything that reads AppModule, not just this
        // configurator.
        AppModule.draftExtractor = documentDraftExtractor
        return this
    }

    fun withUnreferencedSourcesProvider(unreferencedSourcesProvider: UnreferencedSourcesProvider): SdkConfigurator {
        AppModule.unreferencedSourcesProvider = unreferencedSourcesProvider
        return this
    }

    fun withLogger(logger: Logger): SdkConfigurator {
        this.logger = logger
        return this
    }

    fun withBarcodeDetector(barcodeDetectorType: BarcodeDetector.BarcodeDetectorType): SdkConfigurator {
        AppModule.barcodeDetectorType = barcodeDetectorType
        return this
    }

    fun withPageStorageSettings(pageStorageSettings: ImageExportOptions): SdkConfigurator {
        PageStorageProvider.applySettings(pageStorageSettings)
        return this
    }

    fun initialize(application: Application) {
        // Example: with withLogging(true) and no withLogger call, l becomes DebugLog. If neither
        // method is called, debugEnabled is false and l becomes StubLogger.
        var l = logger
        if (l == null) {
            l = if (debugEnabled) DebugLog(application) else StubLogger()
        }
        // The logger is installed before the SDK starts, so any logging through LoggerProvider
        // during startup uses it.
        LoggerProvider.setLogger(l)
        GalleroSdk.initialize(application)
        val manager = GalleroSdk.getInstance()
        LoggerProvider.getLogger().i(
            "GalleroSDKInitializer",
            "GalleroSDK license is " +
                if (manager.isLicenseActive) "valid." else "not valid or expired."
        )
        // This runs only after startup returns. If initialization throws, isInitialized keeps
        // reporting false.
        initialized = true
    }

    companion object {

        /**
         * Kept in the companion, so all configurators share it. No code shown here resets it once
         * it is set to true.
         */
        private var initialized = false

        @JvmStatic
        fun isInitialized(): Boolean {
            return initialized
        }
    }
}
