/*
 * Builds and holds the object graph behind SnapComponent. initialize wires every stored provider
 * once, at construction, and the accessors then either read those providers or assemble new
 * objects on each call. Providers wrapped in DoubleCheck.provider act as single instances per
 * component: the first get() creates the object and later calls return the same one. The private
 * get* helpers use new or module calls and so produce a fresh object each time. Instances come
 * from Builder, which requires the application and SDK modules and supplies a default AppModule
 * when none is set.
 */
package net.syvodor.snap.di;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import io.gallero.sap.SapManager;
import io.gallero.sdk.persistence.ImageExportOptions;
import io.gallero.sdk.persistence.PageFileManager;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor_Factory;
import io.gallero.tiffwriter.TIFFWriter;

import net.syvodor.snap.blob.BlobFactory;
import net.syvodor.snap.blob.BlobFactoryProvider;
import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.blob.BlobManagerFactory;
import net.syvodor.snap.cheque.ChequeScanner;
import net.syvodor.snap.disabilitycertificate.DisabilityCertificateScanner;
import net.syvodor.snap.entity.Document;
import net.syvodor.snap.imagefilter.ImageFilterFeature;
import net.syvodor.snap.intelligence.ClassifierFeatureImpl_Factory;
import net.syvodor.snap.intelligence.IntelligenceStorage_Factory;
import net.syvodor.snap.intelligence.IntelligenceStrategyImpl_Factory;
import net.syvodor.snap.intelligence.TextRecognitionImpl_Factory;
import net.syvodor.snap.metadata.MetadataFeature;
import net.syvodor.snap.mrz.MrzScanner;
import net.syvodor.snap.payform.PayFormScanner;
import net.syvodor.snap.process.PageProcessor;
import net.syvodor.snap.path.BlobPaths;
import net.syvodor.snap.path.BlobPathsFactory;
import net.syvodor.snap.persistence.BlobStoreStrategy;
import net.syvodor.snap.persistence.BlobStoreStrategyFactory;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.DocumentStoreStrategyFactory;
import net.syvodor.snap.persistence.PageFactory;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategyFactory;
import net.syvodor.snap.persistence.cleanup.Cleaner;
import net.syvodor.snap.persistence.cleanup.UnreferencedSourcesProvider;
import net.syvodor.snap.process.DocumentProcessor;
import net.syvodor.snap.process.DraftProcessor;
import net.syvodor.snap.process.EntityStore;
import net.syvodor.snap.process.TextRecognition;
import net.syvodor.snap.process.compose.BaseComposerFactoryProvider;
import net.syvodor.snap.process.compose.ComposerFactory;
import net.syvodor.snap.process.compose.DefaultComposerFactoryProvider;
import net.syvodor.snap.process.compose.IntelligentComposerProvider;
import net.syvodor.snap.process.compose.JpegComposerProvider;
import net.syvodor.snap.process.compose.PageProcessorFactory;
import net.syvodor.snap.process.compose.SimpleComposerProvider;
import net.syvodor.snap.process.draft.CombinedDocumentDraftExtractor;
import net.syvodor.snap.process.draft.DocumentDraftExtractor;
import net.syvodor.snap.process.draft.MultipleDocumentsDraftExtractor;
import net.syvodor.snap.util.bitmap.BitmapLruCache;
import net.syvodor.snap.util.bitmap.BitmapLruCache_Factory;
import net.syvodor.snap.util.device.DeviceUtils_Factory;
import app.barcode.BarcodeDetector;
import app.di.persistence.DatabaseFactory;
import app.di.persistence.PersistenceStoreFactory;
import app.di.persistence.RepositoryFactory;
import app.di.persistence.PageStorageProvider;
import app.sdk.core.repository.SdkRepository;

public final class AppComponent implements SnapComponent {
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<SapManager> sapManagerProvider;

  private AppModule appModule;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private javax.inject.Provider<Resources> resourcesProvider;

  private javax.inject.Provider<ActivityManager> activityManagerProvider;

  private javax.inject.Provider<BitmapLruCache> bitmapCacheProvider;

  private DocumentStoreStrategyFactory documentStoreStrategyFactory;

  private PageStoreStrategyFactory pageStoreStrategyFactory;

  private PdfProcessorFactory pdfProcessorFactory;

  private SimpleComposerProvider simpleComposerProvider;

  private JpegComposerProvider jpegComposerProvider;

  private BaseComposerFactoryProvider baseComposerFactoryProvider;

  private DeviceUtils_Factory deviceUtilsFactory;

  private BlobStoreStrategyFactory blobStoreStrategyFactory;

  private BlobPathsFactory blobPathsFactory;

  private DocumentClassifierFactory documentClassifierFactory;

  private BlobFactoryProvider blobFactoryProvider;

  private IntelligenceStrategyImpl_Factory intelligenceStrategyImplFactory;

  private ClassifierFeatureImpl_Factory classifierFeatureImplFactory;

  private javax.inject.Provider<DownloadManager> downloadManagerProvider;

  private javax.inject.Provider<AssetManager> assetManagerProvider;

  private BlobManagerFactory blobManagerFactory;

  private IntelligenceStorage_Factory intelligenceStorageFactory;

  private IntelligentComposerProvider intelligentComposerProvider;

  private DefaultComposerFactoryProvider defaultComposerFactoryProvider;

  private javax.inject.Provider<ImageExportOptions> pageFileManagerProvider;

  private javax.inject.Provider<PageStorage> pageStorageProvider;

  private PageStorageProcessor_Factory pageStorageProcessorFactory;

  private javax.inject.Provider<PageFileManager> pageFileStoreProvider;

  private ClassifierFeatureFactory classifierFeatureFactory;

  private IntelligenceFactory intelligenceStrategyFactory;

  private TextRecognitionImpl_Factory textRecognitionImplFactory;

  private javax.inject.Provider<ImageFilterFeature> imageFilterFeatureProvider;

  private javax.inject.Provider<BarcodeDetector> barcodeDetectorProvider;

  private javax.inject.Provider<BarcodeDetector> galleroBarcodeDetectorProvider;

  private javax.inject.Provider<MetadataFeature> metadataFeatureProvider;

  private javax.inject.Provider<DisabilityCertificateScanner> disabilityCertificateScannerProvider;

  private javax.inject.Provider<ChequeScanner> chequeScannerProvider;

  /**
   * Private, so construction only happens through Builder.build, which has already checked that
   * the required modules are present.
   */
  private AppComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create call captures whatever field value it is given
   * at that moment. If a line ran before the provider it depends on, for example
   * bitmapCacheProvider before activityManagerProvider, that factory would hold null for good.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationFactory.create(builder.applicationModule));

    // The SapManager is scoped to this component and shared by every feature, composer factory and
    // text-recognition path wired below. It also depends on applicationProvider, so that line must
    // stay first.
    this.sapManagerProvider = dagger.internal.DoubleCheck.provider(SapManagerFactory.create(builder.appModule, this.applicationProvider));

    // Kept for the accessors that call module provide methods directly on each request instead of
    // going through a stored provider.
    this.appModule = builder.appModule;

    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.applicationModule));

    this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(builder.applicationModule));

    this.resourcesProvider = dagger.internal.DoubleCheck.provider(ResourcesFactory.create(builder.applicationModule));

    this.activityManagerProvider = dagger.internal.DoubleCheck.provider(ActivityManagerFactory.create(builder.applicationModule));

    // Scoped, so getPageFactory and getDocumentProcessor share one bitmap cache for the life of
    // the component.
    this.bitmapCacheProvider = dagger.internal.DoubleCheck.provider(BitmapLruCache_Factory.create(this.activityManagerProvider));

    // Bare factories like this one are not wrapped in DoubleCheck, so any reuse of instances is
    // left to the factory itself.
    this.documentStoreStrategyFactory = DocumentStoreStrategyFactory.create(this.contextProvider, this.sharedPreferencesProvider);

    this.pageStoreStrategyFactory = PageStoreStrategyFactory.create(this.applicationProvider);

    this.pdfProcessorFactory = PdfProcessorFactory.create(builder.appModule);

    this.simpleComposerProvider = SimpleComposerProvider.create(this.documentStoreStrategyFactory, this.pageStoreStrategyFactory, this.pdfProcessorFactory);

    this.jpegComposerProvider = JpegComposerProvider.create(this.documentStoreStrategyFactory, this.pageStoreStrategyFactory);

    this.baseComposerFactoryProvider = BaseComposerFactoryProvider.create(this.simpleComposerProvider, this.jpegComposerProvider);

    this.deviceUtilsFactory = DeviceUtils_Factory.create(this.contextProvider);

    this.blobStoreStrategyFactory = BlobStoreStrategyFactory.create(this.applicationProvider);

    this.blobPathsFactory = BlobPathsFactory.create(this.contextProvider, this.sharedPreferencesProvider);

    this.documentClassifierFactory = DocumentClassifierFactory.create(builder.appModule);

    this.blobFactoryProvider = BlobFactoryProvider.create(this.blobStoreStrategyFactory, this.blobPathsFactory, this.documentClassifierFactory);

    this.intelligenceStrategyImplFactory = IntelligenceStrategyImpl_Factory.create(this.blobFactoryProvider);

    this.classifierFeatureImplFactory = ClassifierFeatureImpl_Factory.create(this.contextProvider);

    this.downloadManagerProvider = dagger.internal.DoubleCheck.provider(DownloadManagerFactory.create(builder.applicationModule));

    this.assetManagerProvider = dagger.internal.DoubleCheck.provider(AssetManagerFactory.create(builder.applicationModule));

    // blobManagerFactory is unscoped and feeds several features below. Those features are wrapped
    // in DoubleCheck, so each one is built once and keeps the BlobManager it received at that
    // time.
    this.blobManagerFactory = BlobManagerFactory.create(this.blobStoreStrategyFactory, this.downloadManagerProvider, this.sharedPreferencesProvider, this.assetManagerProvider, this.blobFactoryProvider);

    this.intelligenceStorageFactory = IntelligenceStorage_Factory.create(this.contextProvider, this.documentStoreStrategyFactory, this.pageStoreStrategyFactory, this.blobStoreStrategyFactory);

    // The intelligent composer pulls in nine dependencies, including the scoped SapManager. It is
    // created from factories that exist by this point, so it must come after all of them.
    this.intelligentComposerProvider = IntelligentComposerProvider.create(this.documentStoreStrategyFactory, this.intelligenceStrategyImplFactory, this.classifierFeatureImplFactory, this.blobManagerFactory, this.documentClassifierFactory, this.intelligenceStorageFactory, this.pdfProcessorFactory, this.simpleComposerProvider, this.sapManagerProvider);

    this.defaultComposerFactoryProvider = DefaultComposerFactoryProvider.create(this.deviceUtilsFactory, this.intelligentComposerProvider, this.simpleComposerProvider, this.jpegComposerProvider);

    // The ImageExportOptions from DatabaseFactory is scoped and is read by both the repository
    // provider and the storage processor factory below, so it has to be assigned before them.
    this.pageFileManagerProvider = dagger.internal.DoubleCheck.provider(DatabaseFactory.create(builder.sdkModule));

    this.pageStorageProvider = dagger.internal.DoubleCheck.provider(RepositoryFactory.create(builder.sdkModule, this.pageFileManagerProvider));

    this.pageStorageProcessorFactory = PageStorageProcessor_Factory.create(this.pageStorageProvider, this.pageFileManagerProvider);

    // Scoped: getFileStore, getStorage and providePageFileStorage all return this one
    // PageFileManager.
    this.pageFileStoreProvider = dagger.internal.DoubleCheck.provider(PersistenceStoreFactory.create(builder.sdkModule, this.pageStorageProcessorFactory, this.pageStorageProvider));

    this.classifierFeatureFactory = ClassifierFeatureFactory.create(builder.appModule, this.sapManagerProvider, this.classifierFeatureImplFactory);

    this.intelligenceStrategyFactory = IntelligenceFactory.create(builder.appModule, this.sapManagerProvider, this.intelligenceStrategyImplFactory);

    this.textRecognitionImplFactory = TextRecognitionImpl_Factory.create(this.sapManagerProvider, this.blobManagerFactory, this.classifierFeatureFactory, this.intelligenceStrategyFactory, this.pdfProcessorFactory, this.intelligenceStorageFactory, this.documentStoreStrategyFactory, this.simpleComposerProvider, this.blobStoreStrategyFactory, this.pageStoreStrategyFactory);

    this.imageFilterFeatureProvider = dagger.internal.DoubleCheck.provider(ImageFilterFeatureFactory.create(builder.appModule, this.sapManagerProvider, this.blobManagerFactory));

    // Two separate scoped BarcodeDetector providers come from different module methods.
    // getFeatureFactory and barcodeDetector return this one, while getBarcodeDetector returns the
    // other, so callers get different instances.
    this.barcodeDetectorProvider = dagger.internal.DoubleCheck.provider(FeatureFactory.create(builder.appModule, this.contextProvider));

    this.galleroBarcodeDetectorProvider = dagger.internal.DoubleCheck.provider(BarcodeDetectorFactory.create(builder.appModule, this.contextProvider));

    this.metadataFeatureProvider = dagger.internal.DoubleCheck.provider(MetadataFeatureFactory.create(builder.appModule, this.sapManagerProvider, this.blobManagerFactory));

    // The scanner is built once, on first use, and then reused by dcScanner.
    this.disabilityCertificateScannerProvider = dagger.internal.DoubleCheck.provider(AnnotationFeatureFactory.create(builder.appModule, this.sapManagerProvider, this.blobManagerFactory));

    // getSettings, getDocumentScanner and chequeScanner all read this provider, so they share one
    // ChequeScanner.
    this.chequeScannerProvider = dagger.internal.DoubleCheck.provider(BlobFeatureFactory.create(builder.appModule, this.sapManagerProvider, this.blobManagerFactory));
  }

  /**
   * Builds a new pipeline on every call, each time with its own new DocumentStoreStrategy.
   */
  private EntityStore<Document> getDocumentPipeline() {
    return DocumentPipelineFactory.provideDocumentPipelineInstance(this.appModule, getDocumentStoreStrategy());
  }

  private UnreferencedSourcesProvider getUnreferencedSourcesProvider() {
    return UnreferencedSourcesProviderFactory.proxyProvideUnreferencedSources(this.appModule, getPageStoreStrategy());
  }

  private CombinedDocumentDraftExtractor getCombinedDocumentDraftExtractor() {
    return new CombinedDocumentDraftExtractor(getDocumentStoreStrategy(), this.sharedPreferencesProvider.get());
  }

  private MultipleDocumentsDraftExtractor getMultipleDocumentsDraftExtractor() {
    return new MultipleDocumentsDraftExtractor(this.sharedPreferencesProvider.get());
  }

  /**
   * Constructed directly on each call, separate from the blobStoreStrategyFactory wired in
   * initialize, so the two paths do not share an instance.
   */
  private BlobStoreStrategy getBlobStoreStrategy() {
    return new BlobStoreStrategy(this.applicationProvider.get());
  }

  private BlobPaths getBlobPaths() {
    return new BlobPaths(this.contextProvider.get(), this.sharedPreferencesProvider.get());
  }

  private DocumentStoreStrategy getDocumentStoreStrategy() {
    return new DocumentStoreStrategy(this.contextProvider.get(), this.sharedPreferencesProvider.get());
  }

  private PageStoreStrategy getPageStoreStrategy() {
    return new PageStoreStrategy(this.applicationProvider.get());
  }

  /**
   * The module is asked for a new ContourDetector on each call, and the detector is passed
   * straight into the page composer.
   */
  private PageProcessorFactory getPageProcessorFactory() {
    AppModule module = this.appModule;
    return PageComposerFactory.providePageComposerInstance(module, ContourDetectorFactory.provideContourDetectorInstance(module), getPageStoreStrategy(), this.resourcesProvider.get());
  }

  /**
   * Each DraftProcessor gets its own PageStoreStrategy, its own page processor factory and a
   * processor obtained from the module.
   */
  private DraftProcessor getDraftProcessor() {
    return new DraftProcessor(getPageStoreStrategy(), getPageProcessorFactory(), ProcessorFactory.proxyProvideProcessor(this.appModule));
  }

  private ComposerFactory getComposerFactory() {
    // A new ComposerFactory is built on each call. Because the DoubleCheck.lazy wrappers are also
    // new on each call, the base and default composer factories are created at most once per
    // returned ComposerFactory, and only if it calls get() on them.
    return ComposerFactoryProvider.provideComposerFactoryInstance(this.appModule, this.sapManagerProvider.get(), dagger.internal.DoubleCheck.lazy(this.baseComposerFactoryProvider), dagger.internal.DoubleCheck.lazy(this.defaultComposerFactoryProvider));
  }

  @Override
  public SapManager getSapManager() {
    return sapManagerProvider.get();
  }

  @Override
  public PageFactory getPageFactory() {
    // The cache is the shared scoped one, while the PageStoreStrategy is new for each PageFactory.
    return new PageFactory(this.bitmapCacheProvider.get(), getPageStoreStrategy());
  }

  @Override
  public ChequeScanner getSettings() {
    return this.chequeScannerProvider.get();
  }

  @Override
  public PageStorage getRepository() {
    return this.pageStorageProvider.get();
  }

  @Override
  public BlobManager getBlobManager() {
    // Each call builds a new BlobManager with a new BlobStoreStrategy and BlobFactory. Only the
    // download manager, preferences and asset manager are shared, so mrzScanner and payFormScanner
    // each receive their own BlobManager.
    return new BlobManager(getBlobStoreStrategy(), this.downloadManagerProvider.get(), this.sharedPreferencesProvider.get(), this.assetManagerProvider.get(), getBlobFactory());
  }

  @Override
  public SdkRepository getWorkScheduler() {
    return SdkRepositoryFactory.provideSdkRepositoryInstance(this.appModule, this.contextProvider.get(), this.pageFileStoreProvider.get());
  }

  @Override
  public DocumentDraftExtractor getDraftExtractor() {
    return DraftExtractorFactory.provideDraftExtractorInstance(this.appModule, getCombinedDocumentDraftExtractor(), getMultipleDocumentsDraftExtractor());
  }

  @Override
  public Context getAppContext() {
    return this.contextProvider.get();
  }

  @Override
  public Cleaner getCleaner() {
    // Every Cleaner gets new page and document store strategies plus a module-provided processor.
    // getDocumentProcessor builds one more of these for each processor it creates.
    return new Cleaner(getUnreferencedSourcesProvider(), getPageStoreStrategy(), getDocumentStoreStrategy(), ProcessorFactory.proxyProvideProcessor(this.appModule));
  }

  @Override
  public ImageFilterFeature getImageFilters() {
    return this.imageFilterFeatureProvider.get();
  }

  @Override
  public TextRecognition getTextRecognition() {
    // Text recognition receives a Lazy over the implementation factory, so that large dependency
    // set is only resolved if the module's result calls get(). It is then resolved at most once
    // for that Lazy.
    return TextRecognitionFactory.proxyProvideTextRecognition(this.appModule, this.sapManagerProvider.get(), dagger.internal.DoubleCheck.lazy(this.textRecognitionImplFactory));
  }

  @Override
  public TIFFWriter getTiffWriter() {
    return TiffWriterFactory.provideTiffWriter(this.appModule);
  }

  @Override
  public PageFileManager getFileStore() {
    return this.pageFileStoreProvider.get();
  }

  @Override
  public MetadataFeature getPageProcessor() {
    return this.metadataFeatureProvider.get();
  }

  @Override
  public BlobFactory getBlobFactory() {
    // The document classifier is requested straight from the module here, not through the
    // documentClassifierFactory field, so each BlobFactory gets whatever that module call returns.
    return new BlobFactory(getBlobStoreStrategy(), getBlobPaths(), DocumentClassifierFactory.provideDocumentClassifierInstance(this.appModule));
  }

  @Override
  public BarcodeDetector getFeatureFactory() {
    return this.barcodeDetectorProvider.get();
  }

  @Override
  public DocumentProcessor getDocumentProcessor() {
    // Assembles a full processor graph on every call: new store strategies, draft processor,
    // composer factory, pipeline and cleaner. Only the SapManager, Resources and bitmap cache are
    // shared with earlier calls.
    return DocumentProcessorFactory.provideDocumentProcessorInstance(this.appModule, this.sapManagerProvider.get(), getDocumentStoreStrategy(), this.resourcesProvider.get(), this.bitmapCacheProvider.get(), getDraftProcessor(), getComposerFactory(), getDocumentPipeline(), getCleaner());
  }

  @Override
  public ChequeScanner getDocumentScanner() {
    return this.chequeScannerProvider.get();
  }

  @Override
  public BarcodeDetector getBarcodeDetector() {
    return this.galleroBarcodeDetectorProvider.get();
  }

  @Override
  public PageFileManager getStorage() {
    return this.pageFileStoreProvider.get();
  }

  /**
   * From here down, the methods delegate to the accessors above or repeat their bodies, so each
   * returns the same scoping as its counterpart.
   */
  @Override
  public SapManager sapManager() {
    return getSapManager();
  }

  @Override
  public BarcodeDetector barcodeDetector() {
    return getFeatureFactory();
  }

  @Override
  public BlobFactory blobFactory() {
    return getBlobFactory();
  }

  @Override
  public BlobManager blobManger() {
    return getBlobManager();
  }

  @Override
  public ChequeScanner chequeScanner() {
    return this.chequeScannerProvider.get();
  }

  @Override
  public Cleaner cleaner() {
    return getCleaner();
  }

  @Override
  public DisabilityCertificateScanner dcScanner() {
    return this.disabilityCertificateScannerProvider.get();
  }

  @Override
  public DocumentDraftExtractor documentDraftExtractor() {
    return getDraftExtractor();
  }

  @Override
  public DocumentProcessor documentProcessor() {
    return getDocumentProcessor();
  }

  @Override
  public PageFileManager providePageFileStorage() {
    return this.pageFileStoreProvider.get();
  }

  @Override
  public MrzScanner mrzScanner() {
    return new MrzScanner(getBlobManager());
  }

  @Override
  public PageFactory pageFactory() {
    return getPageFactory();
  }

  @Override
  public PageProcessor pageProcessor() {
    // A new processor is requested from the module on each call, matching what getDraftProcessor
    // and getCleaner receive.
    return ProcessorFactory.proxyProvideProcessor(this.appModule);
  }

  @Override
  public PayFormScanner payFormScanner() {
    return new PayFormScanner(getBlobManager());
  }

  @Override
  public TextRecognition textRecognition() {
    return getTextRecognition();
  }

  @Override
  public TIFFWriter tiffWriter() {
    return getTiffWriter();
  }

  /**
   * The setters reject null, so a field can only be null at build time if its setter was never
   * called.
   */
  public static final class Builder {
    private AppModule applicationModule;

    private AppModule appModule;

    private PageStorageProvider sdkModule;

    private Builder() {
    }

    public SnapComponent build() {
      // applicationModule has no fallback because Application, Context, preferences and the system
      // services all come from it.
      if (applicationModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Unlike the other two, appModule defaults to a new AppModule when it has not been set.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // sdkModule is required because the page storage and file store providers are created from
      // it.
      if (sdkModule == null) {
        throw new IllegalStateException(PageStorageProvider.class.getCanonicalName() + " must be set");
      }
      return new AppComponent(this);
    }
    
    public Builder setApplicationModule(AppModule applicationModule) {
      // checkNotNull throws a NullPointerException at once for a null argument, so a bad module is
      // reported at the call site rather than in build.
      this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
      return this;
    }
    
    public Builder setAppModule(AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
    
    public Builder setSdkModule(PageStorageProvider sdkModule) {
      this.sdkModule = dagger.internal.Preconditions.checkNotNull(sdkModule);
      return this;
    }

  }
}
