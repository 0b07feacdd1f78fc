/*
 * Declares the injection bindings for the app: Android system objects taken from the held
 * Application, and feature implementations chosen when they are provided. Each optional feature
 * needs two things: a marker class present on the classpath, and SapManager reporting the given
 * numeric feature as enabled. When either is missing, a Null or base implementation is returned
 * instead. Lazy parameters keep the implementation that is not chosen from ever being constructed.
 * Static fields let callers replace two bindings or pick the barcode engine, but they take effect
 * only if set before that binding is first provided.
 */
package net.syvodor.snap.di;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import android.os.Build;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import io.gallero.sap.SapManager;
import io.gallero.sdk.persistence.PageFileManager;
import io.gallero.tiffwriter.TIFFWriter;
import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.cheque.ChequeScanner;
import net.syvodor.snap.cheque.ChequeRecognizerWrapper;
import net.syvodor.snap.cheque.NullChequeScanner;
import net.syvodor.snap.disabilitycertificate.DisabilityCertificateScanner;
import net.syvodor.snap.disabilitycertificate.DisabilityCertificateScannerImpl;
import net.syvodor.snap.disabilitycertificate.NullDisabilityCertificateScanner;
import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.Page;
import net.syvodor.snap.imagefilter.ImageFilterFeature;
import net.syvodor.snap.imagefilter.ImageFilterFeatureImpl;
import net.syvodor.snap.imagefilter.NullImageFilterFeature;
import net.syvodor.snap.intelligence.ClassifierFeature;
import net.syvodor.snap.intelligence.ClassifierFeatureImpl;
import net.syvodor.snap.intelligence.DocumentClassifier;
import net.syvodor.snap.intelligence.IntelligenceStrategy;
import net.syvodor.snap.intelligence.IntelligenceStrategyImpl;
import net.syvodor.snap.intelligence.NullClassifierFeature;
import net.syvodor.snap.intelligence.NullIntelligenceStrategy;
import net.syvodor.snap.intelligence.NullTextRecognition;
import net.syvodor.snap.intelligence.StubDocumentClassifier;
import net.syvodor.snap.intelligence.TextRecognitionImpl;
import net.syvodor.snap.lib.detector.ContourDetector;
import net.syvodor.snap.metadata.MetadataFeature;
import net.syvodor.snap.metadata.MetadataFeatureImpl;
import net.syvodor.snap.metadata.NullMetadataFeature;
import net.syvodor.snap.persistence.DocumentStoreStrategy;
import net.syvodor.snap.persistence.PageStoreStrategy;
import net.syvodor.snap.persistence.cleanup.BaseUnreferencedSourcesProvider;
import net.syvodor.snap.persistence.cleanup.Cleaner;
import net.syvodor.snap.persistence.cleanup.UnreferencedSourcesProvider;
import net.syvodor.snap.process.DefaultPDFProcessor;
import net.syvodor.snap.process.DefaultPageProcessor;
import net.syvodor.snap.process.DocumentEntityStore;
import net.syvodor.snap.process.DocumentProcessor;
import net.syvodor.snap.process.DocumentProcessorBuilder;
import net.syvodor.snap.process.DraftProcessor;
import net.syvodor.snap.process.EntityStore;
import net.syvodor.snap.process.PDFProcessor;
import net.syvodor.snap.process.PageEntityStore;
import net.syvodor.snap.process.PageProcessor;
import net.syvodor.snap.process.TextRecognition;
import net.syvodor.snap.process.compose.BaseComposerFactory;
import net.syvodor.snap.process.compose.ComposerFactory;
import net.syvodor.snap.process.compose.ContourPageProcessorFactory;
import net.syvodor.snap.process.compose.DefaultComposerFactory;
import net.syvodor.snap.process.compose.PageProcessorFactory;
import net.syvodor.snap.process.draft.CombinedDocumentDraftExtractor;
import net.syvodor.snap.process.draft.CompositeDraftExtractor;
import net.syvodor.snap.process.draft.DocumentDraftExtractor;
import net.syvodor.snap.process.draft.MultipleDocumentsDraftExtractor;
import net.syvodor.snap.sdk.SapManagerProvider;
import net.syvodor.snap.util.bitmap.BitmapLruCache;
import app.barcode.BarcodeDetector;
import app.barcode.VisionBarcodeDetector;
import app.barcode.ZxingBarcodeDecoder;
import app.sdk.core.repository.SdkRepository;

@Module
public class AppModule {
    /**
     * Source of every Android-service binding below. It is null for a module built with the no-arg
     * constructor. Then getContext and getApplication return null, which their factories reject,
     * and the other service providers throw NullPointerException when they dereference it.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * The module in its configuration role (the create* providers), which needs no Application; the
     * system-service providers need the instance made with one.
     */
    public AppModule() {
        this(null);
    }

    /**
     * Returns the same object as getApplication, so injected Context and Application are one
     * instance.
     */
    @Provides
    @Singleton
    public Context getContext() {
        return application;
    }

    @Provides
    @Singleton
    public Application getApplication() {
        return application;
    }

    @Provides
    @Singleton
    public Resources getResources() {
        return application.getResources();
    }

    /**
     * Context.getSystemService returns null for an unsupported service name. This method passes
     * that null on, and DownloadManagerFactory then rejects it with NullPointerException.
     */
    @Provides
    @Singleton
    public DownloadManager getDownloadManager() {
        return (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Returns the default preferences file for the application context, so it holds the same
     * values as any other default-preferences lookup on that context.
     */
    @Provides
    @Singleton
    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    public ActivityManager getActivityManager() {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Unlike getDownloadManager, a missing service fails here, inside the module, with
        // UnsupportedOperationException.
        if (activityManager == null) throw new UnsupportedOperationException("Could not retrieve ActivityManager");
        return activityManager;
    }

    @Provides
    @Singleton
    public AssetManager getAssets() {
        return application.getAssets();
    }

    @Provides
    @Singleton
    public PackageManager getPackageManager() {
        return application.getPackageManager();
    }



  /**
   * When non-null, createDraftExtractor returns this object in place of a new
   * CompositeDraftExtractor. It must be set before that binding is first requested.
   */
  public static DocumentDraftExtractor draftExtractor;
  /**
   * When non-null, createUnreferencedSources returns this object in place of a new
   * BaseUnreferencedSourcesProvider. Null restores the default.
   */
  public static UnreferencedSourcesProvider unreferencedSourcesProvider;
  public static BarcodeDetector.BarcodeDetectorType barcodeDetectorType = BarcodeDetector.BarcodeDetectorType.ZXing;
  /**
   * The same switch, read only by createLegacyBarcodeDetector. It is set independently of
   * barcodeDetectorType, so the two detectors can use different engines.
   */
  public static BarcodeDetector.BarcodeDetectorType galleroBarcodeDetectorType = BarcodeDetector.BarcodeDetectorType.ZXing;

  // The optional feature modules are detected by their presence on the classpath.
  private boolean hasP2Module() {
    // Class.forName is repeated on every call, since no result is cached. Each gated provider
    // below therefore pays for a class lookup whenever it runs.
    try {
      Class.forName("net.syvodor.snap.P2Module");
    } catch (ClassNotFoundException e) {
      // A missing class means the module is absent, so the exception becomes false and is not
      // rethrown.
      return false;
    }
    return true;
  }

  private boolean hasP3Module() {
    try {
      // Same lookup pattern as hasP2Module. The P3 marker gates metadata and image filters.
      Class.forName("net.syvodor.snap.P3Module");
    } catch (ClassNotFoundException e) {
      return false;
    }
    return true;
  }

  private boolean hasP4Module() {
    try {
      // Same lookup pattern. The P4 marker gates cheque and disability-certificate scanning.
      Class.forName("net.syvodor.snap.P4Module");
    } catch (ClassNotFoundException e) {
      return false;
    }
    return true;
  }

  /**
   * Unscoped: each injection builds a new ContourPageProcessorFactory. Its ContourDetector comes
   * from createContourDetector, which is also unscoped, so every factory gets a fresh detector.
   */
  @dagger.Provides
  public PageProcessorFactory createPageComposer(ContourDetector contourDetector,
                                                 PageStoreStrategy pageStoreStrategy, Resources resources) {
    return new ContourPageProcessorFactory(contourDetector, pageStoreStrategy, resources);
  }

  @dagger.Provides
  public PDFProcessor createPdfProcessor() {
    return new DefaultPDFProcessor();
  }

  /**
   * Supplies the PageProcessor binding, a new DefaultPageProcessor per injection. ProcessorFactory
   * wraps this method.
   */
  @dagger.Provides
  public PageProcessor createTextProcessor() {
    return new DefaultPageProcessor();
  }

  @dagger.Provides
  public DocumentClassifier createDocumentClassifier() {
    // DocumentClassifier is bound to the stub on every build, with no marker or feature check.
    return new StubDocumentClassifier();
  }

  @dagger.Provides
  public ContourDetector createContourDetector() {
    return new ContourDetector();
  }

  @dagger.Provides
  public TIFFWriter createTiffWriter() {
    return new TIFFWriter();
  }

  @dagger.Provides
  public EntityStore<Page> createPageProcessor() {
    // Supplies the EntityStore<Page> binding, a new PageEntityStore per injection.
    return new PageEntityStore();
  }

  @dagger.Provides
  @javax.inject.Singleton
  public BarcodeDetector createBarcodeDetector(Context context) {
    // Play Services availability is queried on every call, even when barcodeDetectorType is ZXing.
    final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    final int googlePlayServicesAvailable = googleApiAvailability
        .isGooglePlayServicesAvailable(context);
    // All three tests must pass to get Vision. For example, API 16 with GoogleVision selected
    // still yields ZxingBarcodeDecoder. So does the default ZXing type on any device.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
        && googlePlayServicesAvailable == ConnectionResult.SUCCESS
        && barcodeDetectorType == BarcodeDetector.BarcodeDetectorType.GoogleVision) {
      return new VisionBarcodeDetector(context);
    } else {
      return new ZxingBarcodeDecoder(context);
    }
  }

  @dagger.Provides
  public IntelligenceStrategy createIntelligenceStrategy(SapManager sapManager,
                                                         dagger.Lazy<IntelligenceStrategyImpl> intelligenceProcessor) {
    // Feature 16 counts only when the P2 marker is present. The Lazy is resolved only on this
    // branch, so IntelligenceStrategyImpl and its dependencies are otherwise never built.
    if (hasP2Module() && sapManager.isFeatureEnabled(16)) {
      return intelligenceProcessor.get();
    } else {
      return new NullIntelligenceStrategy();
    }
  }

  @dagger.Provides
  @javax.inject.Singleton
  public ChequeScanner createBlobFeature(SapManager sapManager, BlobManager blobManager) {
    // Needs the P4 marker and feature 2048. Being @Singleton, the choice is made once per
    // component, so a flag change after the first provision does not switch the scanner.
    if (hasP4Module() && sapManager.isFeatureEnabled(2048)) {
      return new ChequeRecognizerWrapper(blobManager);
    } else {
      return new NullChequeScanner();
    }
  }

  @dagger.Provides
  public EntityStore<Document> createDocumentPipeline(DocumentStoreStrategy documentStoreStrategy) {
    return new DocumentEntityStore(documentStoreStrategy);
  }

  @dagger.Provides
  public UnreferencedSourcesProvider createUnreferencedSources(PageStoreStrategy pageStoreStrategy) {
    // The injected PageStoreStrategy is used only for the default provider; an installed override
    // ignores it.
    return unreferencedSourcesProvider == null ?
        new BaseUnreferencedSourcesProvider(pageStoreStrategy) : unreferencedSourcesProvider;
  }

  @dagger.Provides
  public DocumentDraftExtractor createDraftExtractor(CombinedDocumentDraftExtractor combinedExtractor,
                                                     MultipleDocumentsDraftExtractor multipleExtractor) {
    // Both extractor parameters are built by injection before this method runs, even when the
    // static override is returned.
    return draftExtractor == null ?
        new CompositeDraftExtractor(combinedExtractor, multipleExtractor) : draftExtractor;
  }

  @dagger.Provides
  @javax.inject.Singleton
  public DisabilityCertificateScanner createAnnotationFeature(SapManager sapManager, BlobManager blobManager) {
    // Same single-choice pattern as createBlobFeature, gated by the P4 marker and feature 16384.
    return hasP4Module() && sapManager.isFeatureEnabled(16384) ?
        new DisabilityCertificateScannerImpl(blobManager) : new NullDisabilityCertificateScanner();
  }

  @dagger.Provides
  @javax.inject.Singleton
  public SapManager createSapManager(Application application) {
    // Builds a new SapManagerProvider on each call. @Singleton limits that to once per component,
    // so every feature check in this module reads the same SapManager.
    return new SapManagerProvider(application).getSapManager();
  }

  @dagger.Provides
  public ClassifierFeature createClassifierFeature(SapManager sapManager, dagger.Lazy<ClassifierFeatureImpl> classifierFeature) {
    // Uses the same gate as createIntelligenceStrategy, createTextRecognition and
    // createComposerFactory, so these four switch on or off together.
    if (hasP2Module() && sapManager.isFeatureEnabled(16)) {
      return classifierFeature.get();
    } else {
      return new NullClassifierFeature();
    }
  }

  @dagger.Provides
  public DocumentProcessor createDocumentProcessor(SapManager sapManager, DocumentStoreStrategy documentStoreStrategy,
                                                   Resources resources, BitmapLruCache bitmapLruCache,
                                                   DraftProcessor draftProcessor, ComposerFactory composerFactory,
                                                   EntityStore<Document> documentStorage, Cleaner cleaner) {
    // Unscoped, so each injection builds a fresh processor. The builder receives the
    // ComposerFactory chosen by createComposerFactory and the EntityStore<Document> from
    // createDocumentPipeline.
    return new DocumentProcessorBuilder(
        sapManager,
        documentStoreStrategy,
        resources,
        bitmapLruCache,
        draftProcessor,
        composerFactory,
        documentStorage,
        cleaner
    ).build();
  }

  @dagger.Provides
  @javax.inject.Singleton
  @Deprecated
  public BarcodeDetector createLegacyBarcodeDetector(Context context) {
    final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    final int googlePlayServicesAvailable = googleApiAvailability
        .isGooglePlayServicesAvailable(context);
    // Same rule as createBarcodeDetector, but reads galleroBarcodeDetectorType, which is set
    // independently of barcodeDetectorType.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
        && googlePlayServicesAvailable == ConnectionResult.SUCCESS
        && galleroBarcodeDetectorType == BarcodeDetector.BarcodeDetectorType.GoogleVision) {
      return new VisionBarcodeDetector(context);
    } else {
      return new ZxingBarcodeDecoder(context);
    }
  }

  @dagger.Provides
  @javax.inject.Singleton
  public MetadataFeature createMetadataFeature(SapManager sapManager, BlobManager blobManager) {
    // Gated by the P3 marker and feature 8192. Being @Singleton, it is decided once per component.
    if (hasP3Module() && sapManager.isFeatureEnabled(8192)) {
      return new MetadataFeatureImpl(blobManager);
    } else {
      return new NullMetadataFeature();
    }
  }

  @dagger.Provides
  public TextRecognition createTextRecognition(SapManager sapManager, dagger.Lazy<TextRecognitionImpl> textRecognition1) {
    if (hasP2Module() && sapManager.isFeatureEnabled(16)) {
      return textRecognition1.get();
    } else {
      return new NullTextRecognition();
    }
  }

  @dagger.Provides
  public ComposerFactory createComposerFactory(SapManager sapManager, dagger.Lazy<BaseComposerFactory> baseComposerFactory,
                                               dagger.Lazy<DefaultComposerFactory> composerFeature) {
    // Both candidates are Lazy, so only the chosen factory is constructed. Without P2 or feature
    // 16, the base composer factory is used rather than a Null variant.
    if (hasP2Module() && sapManager.isFeatureEnabled(16)) {
      return composerFeature.get();
    } else {
      return baseComposerFactory.get();
    }
  }

  @dagger.Provides
  @javax.inject.Singleton
  public ImageFilterFeature createIntelligenceFeature(SapManager sapManager, BlobManager blobManager) {
    // Shares the P3 marker with createMetadataFeature but checks feature 1, so image filters and
    // metadata can be enabled independently.
    if (hasP3Module() && sapManager.isFeatureEnabled(1)) {
      return new ImageFilterFeatureImpl(blobManager);
    } else {
      return new NullImageFilterFeature();
    }
  }

  /**
   * Unscoped: each injection builds a new SdkRepository over the injected Context and
   * PageFileManager.
   */
  @dagger.Provides
  public SdkRepository createSdkRepository(Context context, PageFileManager pageFileStore) {
    return new SdkRepository(context, pageFileStore);
  }
}
