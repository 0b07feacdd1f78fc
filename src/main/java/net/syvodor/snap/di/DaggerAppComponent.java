/*
 * Wires the SDK's object graph by hand: initialize makes one Provider per binding, each given the
 * providers it depends on, and the SnapComponent getters call get() on them. Objects are made when
 * a getter first asks for them, not by the wiring itself. Bindings wrapped in DoubleCheck keep the
 * first instance for the life of this component, while the others run their factory again on every
 * get(). Several getters are aliases of one provider, for example getFileStore, getStorage and
 * providePageFileStorage.
 */
package net.syvodor.snap.di;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import app.barcode.BarcodeDetector;
import app.di.persistence.DatabaseFactory;
import app.di.persistence.PageStorageProvider;
import app.di.persistence.PersistenceStoreFactory;
import app.di.persistence.RepositoryFactory;
import app.sdk.core.repository.SdkRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.persistence.ImageExportOptions;
import io.gallero.sdk.persistence.PageFileManager;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageProcessor_Factory;
import io.gallero.tiffwriter.TIFFWriter;

import javax.inject.Provider;

import net.syvodor.snap.blob.BlobFactory;
import net.syvodor.snap.blob.BlobFactoryProvider;
import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.blob.BlobManagerFactory;
import net.syvodor.snap.cheque.ChequeScanner;
import net.syvodor.snap.disabilitycertificate.DisabilityCertificateScanner;
import net.syvodor.snap.imagefilter.ImageFilterFeature;
import net.syvodor.snap.intelligence.ClassifierFeatureImpl;
import net.syvodor.snap.intelligence.ClassifierFeatureImpl_Factory;
import net.syvodor.snap.intelligence.DocumentClassifier;
import net.syvodor.snap.intelligence.IntelligenceStorage;
import net.syvodor.snap.intelligence.IntelligenceStorage_Factory;
import net.syvodor.snap.intelligence.IntelligenceStrategyImpl;
import net.syvodor.snap.intelligence.IntelligenceStrategyImpl_Factory;
import net.syvodor.snap.intelligence.TextRecognitionImpl_Factory;
import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.metadata.MetadataFeature;
import net.syvodor.snap.mrz.MrzScanner;
import net.syvodor.snap.path.BlobPaths;
import net.syvodor.snap.path.BlobPathsFactory;
import net.syvodor.snap.payform.PayFormScanner;
import net.syvodor.snap.persistence.BlobStoreStrategy;
import net.syvodor.snap.persistence.BlobStoreStrategyFactory;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.DocumentStoreStrategyFactory;
import net.syvodor.snap.persistence.PageFactory;
import net.syvodor.snap.persistence.PageFactoryProvider;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategyFactory;
import net.syvodor.snap.persistence.cleanup.Cleaner;
import net.syvodor.snap.persistence.cleanup.CleanerFactory;
import net.syvodor.snap.persistence.cleanup.UnreferencedSourcesProvider;
import net.syvodor.snap.process.DocumentProcessor;
import net.syvodor.snap.process.DraftProcessor;
import net.syvodor.snap.process.PDFProcessor;
import net.syvodor.snap.process.PageProcessor;
import net.syvodor.snap.process.TextRecognition;
import net.syvodor.snap.process.compose.BaseComposerFactory;
import net.syvodor.snap.process.compose.BaseComposerFactoryProvider;
import net.syvodor.snap.process.compose.ComposerFactory;
import net.syvodor.snap.process.compose.ContourPageProcessorFactoryProvider;
import net.syvodor.snap.process.compose.DefaultComposerFactory;
import net.syvodor.snap.process.compose.DefaultComposerFactoryProvider;
import net.syvodor.snap.process.compose.IntelligentComposerProvider;
import net.syvodor.snap.process.compose.JpegComposer;
import net.syvodor.snap.process.compose.JpegComposerProvider;
import net.syvodor.snap.process.compose.PageProcessorFactory;
import net.syvodor.snap.process.compose.SimpleComposer;
import net.syvodor.snap.process.compose.SimpleComposerProvider;
import net.syvodor.snap.process.draft.CombinedDocumentDraftExtractor;
import net.syvodor.snap.process.draft.CombinedDocumentDraftExtractor_Factory;
import net.syvodor.snap.process.draft.DocumentDraftExtractor;
import net.syvodor.snap.process.draft.MultipleDocumentsDraftExtractor;
import net.syvodor.snap.process.draft.MultipleDocumentsDraftExtractor_Factory;
import net.syvodor.snap.util.bitmap.BitmapLruCache;
import net.syvodor.snap.util.bitmap.BitmapLruCache_Factory;
import net.syvodor.snap.util.device.DeviceUtils_Factory;

/**
 * Implementation of SnapComponent, written in the style of the generated components. appModule holds
 * the Application (the system services); configurationModule is the AppModule whose create* methods
 * pick the SDK's implementations; persistenceModule makes the page storage. Bindings wrapped in
 * DoubleCheck.provider are made on the first get and then kept for the component's lifetime.
 */
public final class DaggerAppComponent implements SnapComponent {
  /**
   * Kept as a field because getDocumentDraftExtractor, getProcessor and getWorkScheduler call its
   * create* methods directly on every request.
   */
  private AppModule configurationModule;

  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<ActivityManager> activityManagerProvider;

  private Provider<DownloadManager> downloadManagerProvider;

  private Provider<AssetManager> assetManagerProvider;

  private Provider<SapManager> sapManagerProvider;

  private Provider<BitmapLruCache> bitmapLruCacheProvider;

  /**
   * Not wrapped in DoubleCheck, like the other store strategies, so each get() runs its factory
   * again.
   */
  private Provider<PageStoreStrategy> pageStoreStrategyProvider;

  private Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private Provider<BlobPaths> blobPathsProvider;

  private Provider<DocumentClassifier> documentClassifierProvider;

  private Provider<BlobFactory> blobFactoryProvider;

  private Provider<BlobManager> blobManagerProvider;

  private Provider<ChequeScanner> chequeScannerProvider;

  private Provider<DisabilityCertificateScanner> disabilityCertificateScannerProvider;

  private Provider<BarcodeDetector> barcodeDetectorProvider;

  /**
   * Separate from barcodeDetectorProvider: only getBarcodeDetector returns this one, while
   * getFeatureFactory and barcodeDetector return the other.
   */
  private Provider<BarcodeDetector> legacyBarcodeDetectorProvider;

  private Provider<ImageFilterFeature> imageFilterFeatureProvider;

  private Provider<MetadataFeature> metadataFeatureProvider;

  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<PageProcessorFactory> pageProcessorFactoryProvider;

  private Provider<PageProcessor> pageProcessorProvider;

  private Provider<PDFProcessor> pdfProcessorProvider;

  private Provider<SimpleComposer> simpleComposerProvider;

  private Provider<JpegComposer> jpegComposerProvider;

  private Provider<BaseComposerFactory> baseComposerFactoryProvider;

  private Provider<IntelligenceStrategyImpl> intelligenceStrategyImplProvider;

  private Provider<ClassifierFeatureImpl> classifierFeatureImplProvider;

  private Provider<IntelligenceStorage> intelligenceStorageProvider;

  private Provider<DefaultComposerFactory> defaultComposerFactoryProvider;

  private Provider<ComposerFactory> composerFactoryProvider;

  private Provider<CombinedDocumentDraftExtractor> combinedExtractorProvider;

  private Provider<MultipleDocumentsDraftExtractor> multipleExtractorProvider;

  private Provider<UnreferencedSourcesProvider> unreferencedSourcesProvider;

  private Provider<Cleaner> cleanerProvider;

  private Provider<PageFactory> pageFactoryProvider;

  private Provider<TextRecognition> textRecognitionProvider;

  private Provider<TIFFWriter> tiffWriterProvider;

  private Provider<ImageExportOptions> imageExportOptionsProvider;

  private Provider<PageStorage> pageStorageProvider;

  private Provider<PageStorageProcessor> pageStorageProcessorProvider;

  /**
   * Scoped, so getFileStore, getStorage and providePageFileStorage all return this same instance.
   */
  private Provider<PageFileManager> pageFileManagerProvider;

  private Provider<MrzScanner> mrzScannerProvider;

  private Provider<PayFormScanner> payFormScannerProvider;

  /**
   * Private: only Builder.build reaches it, after the two required modules have been checked.
   */
  private DaggerAppComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create(...) captures the providers assigned above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Read before the providers below because many of them take it; it is never null here, since
    // build fills in a default.
    this.configurationModule = builder.configurationModule;
    // The appModule bindings are all scoped, so every consumer shares one Application, Context and
    // set of system services for the life of the component.
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.appModule));
    this.resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(builder.appModule));
    this.activityManagerProvider = DoubleCheck.provider(ActivityManagerFactory.create(builder.appModule));
    this.downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(builder.appModule));
    this.assetManagerProvider = DoubleCheck.provider(AssetManagerFactory.create(builder.appModule));

    // The one SapManager that every feature gate of the configuration module reads.
    this.sapManagerProvider = DoubleCheck.provider(SapManagerFactory.create(configurationModule, this.applicationProvider));
    // Scoped, so every PageFactory built below shares this one cache, which is made from the
    // ActivityManager.
    this.bitmapLruCacheProvider = DoubleCheck.provider(BitmapLruCache_Factory.create(this.activityManagerProvider));

    // The store strategies and the blob wiring below are not scoped, so each get() runs its
    // factory again.
    this.pageStoreStrategyProvider = PageStoreStrategyFactory.create(this.applicationProvider);
    this.documentStoreStrategyProvider = DocumentStoreStrategyFactory.create(this.contextProvider, this.sharedPreferencesProvider);
    this.blobStoreStrategyProvider = BlobStoreStrategyFactory.create(this.applicationProvider);
    this.blobPathsProvider = BlobPathsFactory.create(this.contextProvider, this.sharedPreferencesProvider);
    // Not scoped: BlobFactoryProvider receives whatever the module returns on each get().
    this.documentClassifierProvider = DocumentClassifierFactory.create(configurationModule);
    this.blobFactoryProvider = BlobFactoryProvider.create(this.blobStoreStrategyProvider, this.blobPathsProvider, this.documentClassifierProvider);
    // BlobManager is handed the blobFactoryProvider rather than a BlobFactory, so the factory and
    // its own inputs are resolved only when a BlobManager is built.
    this.blobManagerProvider = BlobManagerFactory.create(this.blobStoreStrategyProvider, this.downloadManagerProvider, this.sharedPreferencesProvider, this.assetManagerProvider, this.blobFactoryProvider);

    // Licensed features: the check runs once, and the chosen (real or Null*) implementation is kept.
    this.chequeScannerProvider = DoubleCheck.provider(BlobFeatureFactory.create(configurationModule, this.sapManagerProvider, this.blobManagerProvider));
    // Built by AnnotationFeatureFactory and returned only by dcScanner.
    this.disabilityCertificateScannerProvider = DoubleCheck.provider(AnnotationFeatureFactory.create(configurationModule, this.sapManagerProvider, this.blobManagerProvider));
    this.imageFilterFeatureProvider = DoubleCheck.provider(ImageFilterFeatureFactory.create(configurationModule, this.sapManagerProvider, this.blobManagerProvider));
    this.metadataFeatureProvider = DoubleCheck.provider(MetadataFeatureFactory.create(configurationModule, this.sapManagerProvider, this.blobManagerProvider));
    // FeatureFactory and BarcodeDetectorFactory each get their own scoped provider, so the two
    // barcode getter groups never share a provider.
    this.barcodeDetectorProvider = DoubleCheck.provider(FeatureFactory.create(configurationModule, this.contextProvider));
    this.legacyBarcodeDetectorProvider = DoubleCheck.provider(BarcodeDetectorFactory.create(configurationModule, this.contextProvider));

    // Processing: page images, composers, draft extractors, cleaner.
    this.contourDetectorProvider = ContourDetectorFactory.create(configurationModule);
    this.pageProcessorFactoryProvider = (Provider) ContourPageProcessorFactoryProvider.create(this.contourDetectorProvider, this.pageStoreStrategyProvider, this.resourcesProvider);
    this.pageProcessorProvider = ProcessorFactory.create(configurationModule);
    this.pdfProcessorProvider = PdfProcessorFactory.create(configurationModule);
    this.simpleComposerProvider = SimpleComposerProvider.create(this.documentStoreStrategyProvider, this.pageStoreStrategyProvider, this.pdfProcessorProvider);
    this.jpegComposerProvider = JpegComposerProvider.create(this.documentStoreStrategyProvider, this.pageStoreStrategyProvider);
    // ComposerFactoryProvider receives this base factory and the default factory below together
    // with the SapManager, so the module chooses between them.
    this.baseComposerFactoryProvider = BaseComposerFactoryProvider.create(this.simpleComposerProvider, this.jpegComposerProvider);
    // The licensed composer (OCR): reached only when createComposerFactory's gate passes.
    this.intelligenceStrategyImplProvider = IntelligenceStrategyImpl_Factory.create(this.blobFactoryProvider);
    // Not scoped: ClassifierFeatureFactory's DoubleCheck.lazy caches only within one Lazy, and the
    // intelligent composer pulls a new get() from this provider.
    this.classifierFeatureImplProvider = ClassifierFeatureImpl_Factory.create(this.contextProvider);
    this.intelligenceStorageProvider = IntelligenceStorage_Factory.create(this.contextProvider, this.documentStoreStrategyProvider, this.pageStoreStrategyProvider, this.blobStoreStrategyProvider);
    // DeviceUtils is created inline and kept in no field; only this factory receives it.
    this.defaultComposerFactoryProvider = DefaultComposerFactoryProvider.create(DeviceUtils_Factory.create(this.contextProvider),
        IntelligentComposerProvider.create(this.documentStoreStrategyProvider, this.intelligenceStrategyImplProvider, this.classifierFeatureImplProvider, this.blobManagerProvider, this.documentClassifierProvider, this.intelligenceStorageProvider, this.pdfProcessorProvider, this.simpleComposerProvider, this.sapManagerProvider),
        this.simpleComposerProvider, this.jpegComposerProvider);
    // Not scoped, so each getProcessor call goes through ComposerFactoryProvider and the module's
    // choice again.
    this.composerFactoryProvider = ComposerFactoryProvider.create(configurationModule, this.sapManagerProvider, this.baseComposerFactoryProvider, this.defaultComposerFactoryProvider);
    this.combinedExtractorProvider = CombinedDocumentDraftExtractor_Factory.create(this.documentStoreStrategyProvider, this.sharedPreferencesProvider);
    this.multipleExtractorProvider = MultipleDocumentsDraftExtractor_Factory.create(this.sharedPreferencesProvider);
    // The module chooses how unreferenced sources are found; the Cleaner uses them with both store
    // strategies and the page processor.
    this.unreferencedSourcesProvider = UnreferencedSourcesProviderFactory.create(configurationModule, this.pageStoreStrategyProvider);
    this.cleanerProvider = CleanerFactory.create(this.unreferencedSourcesProvider, this.pageStoreStrategyProvider, this.documentStoreStrategyProvider, this.pageProcessorProvider);
    // Although PageFactory itself is not scoped, each one gets the single scoped bitmap cache.
    this.pageFactoryProvider = PageFactoryProvider.create(this.bitmapLruCacheProvider, this.pageStoreStrategyProvider);
    // The module builds TextRecognition from a TextRecognitionImpl provider whose classifier and
    // intelligence inputs come from ClassifierFeatureFactory and IntelligenceFactory. Both hand
    // the module the SapManager with a lazy implementation, so the module decides on each
    // resolution whether the real classes are built.
    this.textRecognitionProvider = TextRecognitionFactory.create(configurationModule, this.sapManagerProvider,
        TextRecognitionImpl_Factory.create(this.sapManagerProvider, this.blobManagerProvider,
            ClassifierFeatureFactory.create(configurationModule, this.sapManagerProvider, this.classifierFeatureImplProvider),
            IntelligenceFactory.create(configurationModule, this.sapManagerProvider, this.intelligenceStrategyImplProvider),
            this.pdfProcessorProvider, this.intelligenceStorageProvider, this.documentStoreStrategyProvider,
            this.simpleComposerProvider, this.blobStoreStrategyProvider, this.pageStoreStrategyProvider));
    this.tiffWriterProvider = TiffWriterFactory.create(configurationModule);

    // Page storage, from the persistence module: settings, then storage, then the processor that
    // needs both, then the manager that needs the processor and the storage.
    this.imageExportOptionsProvider = DoubleCheck.provider(DatabaseFactory.create(builder.persistenceModule));
    this.pageStorageProvider = DoubleCheck.provider(RepositoryFactory.create(builder.persistenceModule, this.imageExportOptionsProvider));
    // Not scoped; in this component its only consumer is the PageFileManager provider below.
    this.pageStorageProcessorProvider = PageStorageProcessor_Factory.create(this.pageStorageProvider, this.imageExportOptionsProvider);
    this.pageFileManagerProvider = DoubleCheck.provider(PersistenceStoreFactory.create(builder.persistenceModule, this.pageStorageProcessorProvider, this.pageStorageProvider));

    // The lambdas read the blobManagerProvider field when get() first runs, not during wiring;
    // DoubleCheck then keeps the scanner.
    this.mrzScannerProvider = DoubleCheck.provider(() -> new MrzScanner(blobManagerProvider.get()));
    this.payFormScannerProvider = DoubleCheck.provider(() -> new PayFormScanner(blobManagerProvider.get()));
  }

  /**
   * Nothing is cached: every call builds both extractors before asking the module, even if the
   * module returns only one of them, and a null result throws NullPointerException.
   */
  private DocumentDraftExtractor getDocumentDraftExtractor() {
    return Preconditions.checkNotNull(configurationModule.createDraftExtractor(combinedExtractorProvider.get(), multipleExtractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new DocumentProcessor on each call, with a new DraftProcessor and a new pipeline.
   * Reading the store strategy once into a local means the module and createDocumentPipeline get
   * the same instance, which two separate get() calls would not promise.
   */
  private DocumentProcessor getProcessor() {
    DocumentStoreStrategy documentStoreStrategy = documentStoreStrategyProvider.get();
    DraftProcessor draftProcessor = new DraftProcessor(pageStoreStrategyProvider.get(), pageProcessorFactoryProvider.get(), pageProcessorProvider.get());
    return configurationModule.createDocumentProcessor(sapManagerProvider.get(), documentStoreStrategy, resourcesProvider.get(), bitmapLruCacheProvider.get(), draftProcessor, composerFactoryProvider.get(), configurationModule.createDocumentPipeline(documentStoreStrategy), cleanerProvider.get());
  }

  @Override
  public Context getAppContext() {
    return contextProvider.get();
  }

  @Override
  public Cleaner getCleaner() {
    return cleanerProvider.get();
  }

  @Override
  public ImageFilterFeature getImageFilters() {
    return imageFilterFeatureProvider.get();
  }

  @Override
  public TIFFWriter getTiffWriter() {
    return tiffWriterProvider.get();
  }

  @Override
  public PageFactory getPageFactory() {
    return pageFactoryProvider.get();
  }

  @Override
  public DocumentProcessor getDocumentProcessor() {
    // Not cached: like documentProcessor, each call returns a new processor from getProcessor.
    return getProcessor();
  }

  @Override
  public TextRecognition getTextRecognition() {
    return textRecognitionProvider.get();
  }

  @Override
  public BarcodeDetector getFeatureFactory() {
    return barcodeDetectorProvider.get();
  }

  /**
   * getSettings, getDocumentScanner and chequeScanner all return the one scoped ChequeScanner.
   */
  @Override
  public ChequeScanner getSettings() {
    return chequeScannerProvider.get();
  }

  @Override
  public PageFileManager getFileStore() {
    return pageFileManagerProvider.get();
  }

  @Override
  public PageStorage getRepository() {
    return pageStorageProvider.get();
  }

  @Override
  public PageFileManager getStorage() {
    return pageFileManagerProvider.get();
  }

  @Override
  public SdkRepository getWorkScheduler() {
    // Not cached: createSdkRepository runs on every call, with the scoped Context and
    // PageFileManager.
    return configurationModule.createSdkRepository(contextProvider.get(), pageFileManagerProvider.get());
  }

  @Override
  public MetadataFeature getPageProcessor() {
    // getPageProcessor returns the scoped MetadataFeature; the PageProcessor itself comes from
    // pageProcessor.
    return metadataFeatureProvider.get();
  }

  @Override
  public ChequeScanner getDocumentScanner() {
    return chequeScannerProvider.get();
  }

  @Override
  public BlobManager getBlobManager() {
    return blobManagerProvider.get();
  }

  @Override
  public BlobFactory getBlobFactory() {
    return blobFactoryProvider.get();
  }

  @Override
  public BarcodeDetector getBarcodeDetector() {
    // The only getter that reads legacyBarcodeDetectorProvider.
    return legacyBarcodeDetectorProvider.get();
  }

  @Override
  public DocumentDraftExtractor getDraftExtractor() {
    return getDocumentDraftExtractor();
  }

  /**
   * getSapManager and sapManager return the one scoped SapManager that every licence check above
   * uses.
   */
  @Override
  public SapManager getSapManager() {
    return sapManagerProvider.get();
  }

  @Override
  public SapManager sapManager() {
    return sapManagerProvider.get();
  }

  @Override
  public BarcodeDetector barcodeDetector() {
    return barcodeDetectorProvider.get();
  }

  @Override
  public BlobFactory blobFactory() {
    return blobFactoryProvider.get();
  }

  /**
   * Same provider as getBlobManager; it is not scoped, so each call runs BlobManagerFactory again.
   */
  @Override
  public BlobManager blobManger() {
    return blobManagerProvider.get();
  }

  @Override
  public ChequeScanner chequeScanner() {
    return chequeScannerProvider.get();
  }

  @Override
  public Cleaner cleaner() {
    return cleanerProvider.get();
  }

  @Override
  public DisabilityCertificateScanner dcScanner() {
    return disabilityCertificateScannerProvider.get();
  }

  @Override
  public DocumentDraftExtractor documentDraftExtractor() {
    return getDocumentDraftExtractor();
  }

  @Override
  public DocumentProcessor documentProcessor() {
    return getProcessor();
  }

  @Override
  public PageFileManager providePageFileStorage() {
    return pageFileManagerProvider.get();
  }

  @Override
  public MrzScanner mrzScanner() {
    return mrzScannerProvider.get();
  }

  @Override
  public PageFactory pageFactory() {
    return pageFactoryProvider.get();
  }

  @Override
  public PageProcessor pageProcessor() {
    // Not scoped: each call runs ProcessorFactory again.
    return pageProcessorProvider.get();
  }

  @Override
  public PayFormScanner payFormScanner() {
    return payFormScannerProvider.get();
  }

  @Override
  public TextRecognition textRecognition() {
    return textRecognitionProvider.get();
  }

  @Override
  public TIFFWriter tiffWriter() {
    return tiffWriterProvider.get();
  }

  /**
   * Collects the three modules. The setters reject null at once, and build checks that the two
   * required modules were set.
   */
  public static final class Builder {
    private AppModule appModule;

    private PageStorageProvider persistenceModule;

    private AppModule configurationModule;

    private Builder() {
    }

    /**
     * appModule and persistenceModule must be set; the configuration module defaults to a new
     * AppModule.
     */
    public SnapComponent build() {
      // For example, builder().persistenceModule(p).build() throws here, naming AppModule, because
      // appModule was never set.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (persistenceModule == null) {
        throw new IllegalStateException(PageStorageProvider.class.getCanonicalName() + " must be set");
      }
      // The default is a new AppModule that is separate from appModule, so all create* calls go to
      // it and not to the module that supplies the Android objects.
      if (configurationModule == null) {
        this.configurationModule = new AppModule();
      }
      // Each build() makes a new component with its own scoped instances, so two components share
      // nothing that DoubleCheck keeps.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException right away, so a null module fails here rather
      // than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder persistenceModule(PageStorageProvider persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public Builder configurationModule(AppModule configurationModule) {
      this.configurationModule = Preconditions.checkNotNull(configurationModule);
      return this;
    }
  }
}
