package app.di.persistence

import android.app.Application
import dagger.Module
import dagger.Provides
import io.gallero.sdk.persistence.ExternalPageStorage
import io.gallero.sdk.persistence.ImageExportOptions
import io.gallero.sdk.persistence.PageFileManager
import io.gallero.sdk.persistence.PageStorage
import io.gallero.sdk.persistence.PageStorageProcessor
import javax.inject.Singleton

/**
 * Holds the Application so the provided storage can be built with it.
 */
@Module
class PageStorageProvider(private val application: Application) {

    /**
     * Creates the storage for page files.
     *
     * @param pageStorageSettings settings passed to the storage.
     */
    @Provides
    @Singleton
    fun createPageStorage(pageStorageSettings: ImageExportOptions): PageStorage =
        ExternalPageStorage(application, pageStorageSettings)

    /**
     * Returns the settings set via [applySettings], or default settings if none were set.
     */
    @Provides
    @Singleton
    fun resolveStorageSettings(): ImageExportOptions =
        storageSettings
            ?: ImageExportOptions.Builder().build()

    /**
     * Creates a page file storage manager.
     *
     * @param pageStorageProcessor processor used by the manager.
     * @param pageStorage storage used by the manager.
     */
    @Provides
    @Singleton
    fun createPageStorageManager(
        pageStorageProcessor: PageStorageProcessor,
        pageStorage: PageStorage
    ): PageFileManager =
        PageFileManager(pageStorageProcessor, pageStorage)

    companion object {

        // Static, so the value is shared by every instance of this module. It is read only when
        // the singleton settings are first resolved.
        private var storageSettings: ImageExportOptions? = null

        // Must be called before the graph first requests ImageExportOptions. Later calls do not
        // change the settings or storage already created.
        @JvmStatic
        fun applySettings(pageStorageSettings: ImageExportOptions) {
            storageSettings = pageStorageSettings
        }
    }

}
