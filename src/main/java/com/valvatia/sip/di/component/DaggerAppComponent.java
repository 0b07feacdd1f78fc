/*
 * Implements AppComponent by wiring each provider from the AppModule given to its Builder.
 * builder().appModule(module).build() is the only way to create an instance. The constructor runs
 * initialize once, which creates every module and provider in dependency order and stores them in
 * fields. Most getters return a DoubleCheck-wrapped provider's value, which is created on first
 * request and reused afterwards. A few getters instead call static provide methods or construct a
 * new object on every call.
 */
package com.valvatia.sip.di.component;

import android.app.Application;
import android.content.Context;

import com.valvatia.sip.di.module.AppModule;
import com.valvatia.sip.di.module.ApplicationModule;
import com.valvatia.sip.di.module.ClientModule;
import com.valvatia.sip.di.module.ContextModule;
import com.valvatia.sip.di.module.CryptoModule;
import com.valvatia.sip.di.module.DatabaseModule;
import com.valvatia.sip.di.module.FingerprintModule;
import com.valvatia.sip.di.module.ImageModule;
import com.valvatia.sip.di.module.KeyModule;
import com.valvatia.sip.di.module.NavigationModule;
import com.valvatia.sip.di.module.NetworkModule;
import com.valvatia.sip.di.module.RepositoryModule;
import com.valvatia.sip.di.module.ServiceModule;
import com.valvatia.sip.di.module.StorageModule;
import com.valvatia.sip.di.module.StoreModule;
import com.valvatia.sip.di.module.ThreadModule;
import com.valvatia.sip.di.module.TrackingModule;
import com.valvatia.sip.di.module.VerifierModule;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.CaptureFieldResolverProvider;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.DbHelperProvider;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.repository.EventBusProvider;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.CertificateStore;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.DocumentRepository;
import com.valvatia.sip.database.HttpLogger;
import com.valvatia.sip.database.KeyCipher;
import com.valvatia.sip.database.KeyCipherFactory;
import com.valvatia.sip.database.KeyManager;
import com.valvatia.sip.database.LocalDataSource;
import com.valvatia.sip.database.RemoteDataSource;
import com.valvatia.sip.database.RetrofitFactory;
import com.valvatia.sip.database.SchedulerFactory;
import com.valvatia.sip.database.ServiceProvider;
import com.valvatia.sip.database.SessionRepository;
import com.valvatia.sip.database.SettingsStore;
import com.valvatia.sip.database.SupportedDocumentsModel;
import com.valvatia.sip.database.TokenProvider;
import com.valvatia.sip.database.VerificationManager;
import com.valvatia.sip.database.VerificationService;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.S3Uploader;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.ui.scanflow.scan.DeviceOrientation;
import com.valvatia.sip.util.DeviceIdentifiers;
import com.valvatia.sip.util.DeviceIdentifiersFactory;
import com.valvatia.sip.util.DisplayFormatter;
import com.valvatia.sip.util.ImageFileHelper;
import com.valvatia.sip.util.ImageFileHelperFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import rx.Scheduler;

public final class DaggerAppComponent implements AppComponent {
	/**
	 * Every Provider field in this class is given a DoubleCheck wrapper in initialize. Its get()
	 * creates the object once, on the first call, and returns that same object afterwards, also
	 * across threads.
	 */
	private Provider<Connectable> connectableProvider;

	private Provider<CertificateApi> certificateApiProvider;

	private Provider<VerificationApi> verificationApiProvider;

	private Provider<DataManager> dataManagerProvider;

	/**
	 * The AppModule given to the Builder; the getters that bypass providers pass it straight to
	 * static provide methods.
	 */
	private AppModule applicationModule;

	private ContextModule contextModule;

	private Provider<RemoteDataSource> remoteDataSourceProvider;

	private Provider<DataRepository> dataRepositoryProvider;

	private Provider<KeyCipher> keyCipherProvider;

	private Provider<EventBus> eventBusProvider;

	private FingerprintModule fingerprintModule;

	private Provider<ConfigRepository> configRepositoryProvider;

	private Provider<SupportedDocumentsModel> supportedDocumentsModelProvider;

	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	/**
	 * This field and the few below it hold factory and module objects that are handed to
	 * RepositoryModule.create rather than wrapped in DoubleCheck themselves.
	 */
	private CaptureFieldResolverProvider captureFieldResolverProvider;

	private DbHelperProvider dbHelperProvider;

	private DeviceIdentifiersFactory deviceIdentifiersFactory;

	private Provider<RemoteFetchService> remoteFetchServiceProvider;

	private StorageModule storageModule;

	private KeyModule keyModule;

	/**
	 * certificateStoreProvider, serviceProviderProvider and verificationServiceProvider are all
	 * built with this same provider, so any of them that asks it for a value receives the same
	 * repository object.
	 */
	private Provider<CivicRepository> accountRepositoryProvider;

	private Provider<DisplayFormatter> displayFormatterProvider;

	private Provider<CertificateStore> certificateStoreProvider;

	private Provider<ServiceProvider> serviceProviderProvider;

	private Provider<VerificationService> verificationServiceProvider;

	private Provider<ImageFileHelper> imageFileHelperProvider;

	private Provider<TokenProvider> tokenProviderProvider;

	private Provider<CaptureStore> captureStoreProvider;

	/**
	 * Private, so instances come only from Builder.build, which has already checked that an
	 * AppModule was set.
	 */
	private DaggerAppComponent(Builder builder) {
		this.initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		this.applicationModule = builder.applicationModule;
		// contextModule is created first because most later creators take it. The order of the
		// assignments below matters: each reads fields assigned above it, and a field read before
		// its assignment would pass null.
		this.contextModule = ContextModule.create(builder.applicationModule);
		this.connectableProvider = DoubleCheck.provider(CryptoModule.create(builder.applicationModule, this.contextModule));
		this.certificateApiProvider = DoubleCheck.provider(ImageModule.create(builder.applicationModule, this.connectableProvider));
		this.verificationApiProvider = DoubleCheck.provider(StoreModule.create(builder.applicationModule, this.connectableProvider));
		this.dataManagerProvider = DoubleCheck.provider(RetrofitFactory.create(this.contextModule));
		this.remoteDataSourceProvider = DoubleCheck.provider(HttpLogger.create(this.contextModule));
		// Wraps a creator built from remoteDataSourceProvider, so that field must already be set
		// on the line before.
		this.dataRepositoryProvider = DoubleCheck.provider(LocalDataSource.create(this.remoteDataSourceProvider));
		this.keyCipherProvider = DoubleCheck.provider(KeyCipherFactory.create());
		this.eventBusProvider = DoubleCheck.provider(EventBusProvider.getInstance());
		this.fingerprintModule = FingerprintModule.create(builder.applicationModule, this.contextModule, this.dataRepositoryProvider);
		this.configRepositoryProvider = DoubleCheck.provider(ClientModule.create(builder.applicationModule, this.contextModule));
		this.supportedDocumentsModelProvider = DoubleCheck.provider(ServiceModule.create(builder.applicationModule, this.contextModule));
		this.analyticsTrackerProvider = DoubleCheck.provider(NetworkModule.create(builder.applicationModule, this.contextModule));
		this.captureFieldResolverProvider = CaptureFieldResolverProvider.create(this.analyticsTrackerProvider);
		this.dbHelperProvider = DbHelperProvider.create(this.dataRepositoryProvider);
		this.deviceIdentifiersFactory = DeviceIdentifiersFactory.create(this.contextModule, this.dataManagerProvider);
		this.remoteFetchServiceProvider = DoubleCheck.provider(DatabaseModule.create(builder.applicationModule));
		this.storageModule = StorageModule.create(builder.applicationModule);
		this.keyModule = KeyModule.create(builder.applicationModule);
		// Takes the AppModule plus seventeen fields assigned above. The three providers that
		// follow depend on this one, so it must stay ahead of them.
		this.accountRepositoryProvider = DoubleCheck.provider(RepositoryModule.create(builder.applicationModule, this.fingerprintModule, this.configRepositoryProvider, this.supportedDocumentsModelProvider, this.captureFieldResolverProvider, this.dataRepositoryProvider, this.dataManagerProvider, this.contextModule, this.verificationApiProvider, this.certificateApiProvider, this.dbHelperProvider, this.keyCipherProvider, this.deviceIdentifiersFactory, this.eventBusProvider, this.remoteFetchServiceProvider, this.connectableProvider, this.storageModule, this.keyModule));
		this.displayFormatterProvider = DoubleCheck.provider(VerifierModule.create(builder.applicationModule, this.contextModule));
		// Needs accountRepositoryProvider and displayFormatterProvider from the two lines above,
		// and serviceProviderProvider on the next line needs this one in turn.
		this.certificateStoreProvider = DoubleCheck.provider(VerificationManager.create(this.contextModule, this.accountRepositoryProvider, this.displayFormatterProvider));
		this.serviceProviderProvider = DoubleCheck.provider(DocumentRepository.create(this.accountRepositoryProvider, this.contextModule, this.eventBusProvider, this.certificateStoreProvider, this.dataManagerProvider));
		this.verificationServiceProvider = DoubleCheck.provider(SessionRepository.create(this.accountRepositoryProvider, this.eventBusProvider));
		this.imageFileHelperProvider = DoubleCheck.provider(ImageFileHelperFactory.create(this.contextModule));
		this.tokenProviderProvider = DoubleCheck.provider(TrackingModule.create(builder.applicationModule, this.contextModule));
		// The last assignment; nothing in initialize reads captureStoreProvider, so it only needs
		// to follow dataRepositoryProvider.
		this.captureStoreProvider = DoubleCheck.provider(NavigationModule.create(builder.applicationModule, this.dataRepositoryProvider));
	}

	@Override
	public Scheduler getMainThreadScheduler() {
		// Calls ThreadModule.provide on every request instead of going through a stored provider,
		// so any reuse of the Scheduler depends on what that method returns.
		return ThreadModule.provide(this.applicationModule);
	}

	@Override
	public Scheduler getIoThread() {
		// The io and computation schedulers come from static provide methods on StorageModule and
		// KeyModule, not from the storageModule and keyModule objects created in initialize.
		return StorageModule.provide(this.applicationModule);
	}

	@Override
	public Scheduler getCompThread() {
		return KeyModule.provide(this.applicationModule);
	}

	@Override
	public KeyManager getSchedulerProvider() {
		// Built by a static call with no inputs and not held in any field.
		return SchedulerFactory.provide();
	}

	@Override
	public SettingsStore getKeyStore() {
		// Passes the application context and the shared DataRepository to
		// FingerprintModule.provide on every call, rather than going through the fingerprintModule
		// field.
		return FingerprintModule.provide(this.applicationModule, ContextModule.provideContext(this.applicationModule), this.dataRepositoryProvider.get());
	}

	@Override
	public DisplayFormatter getCrashReporter() {
		return this.displayFormatterProvider.get();
	}

	@Override
	public DataManager getAnalyticsInterceptor() {
		return this.dataManagerProvider.get();
	}

	@Override
	public TokenProvider getFileStore() {
		return this.tokenProviderProvider.get();
	}

	@Override
	public Application getApplication() {
		return ApplicationModule.provideApplication(this.applicationModule);
	}

	@Override
	public AnalyticsTracker getAuthService() {
		return this.analyticsTrackerProvider.get();
	}

	@Override
	public CertificateApi getRequestHandler() {
		return this.certificateApiProvider.get();
	}

	@Override
	public DeviceOrientation getScanFlowHelper() {
		// Returns a new DeviceOrientation on each call, so callers never share one.
		return new DeviceOrientation();
	}

	@Override
	public SupportedDocumentsModel getNetworkClient() {
		return this.supportedDocumentsModelProvider.get();
	}

	@Override
	public ImageFileHelper getLocalizer() {
		return this.imageFileHelperProvider.get();
	}

	@Override
	public DeviceIdentifiers getPreferences() {
		// Builds a new DeviceIdentifiers each time from the application context and the shared
		// DataManager, so only the DataManager is common to the results.
		return new DeviceIdentifiers(ContextModule.provideContext(this.applicationModule), this.dataManagerProvider.get());
	}

	@Override
	public ConfigRepository getConfigProvider() {
		return this.configRepositoryProvider.get();
	}

	@Override
	public ServiceProvider getDocumentService() {
		return this.serviceProviderProvider.get();
	}

	@Override
	public VerificationService getVerifier() {
		return this.verificationServiceProvider.get();
	}

	@Override
	public DataRepository getUserService() {
		return this.dataRepositoryProvider.get();
	}

	@Override
	public RemoteFetchService getStorageHelper() {
		return this.remoteFetchServiceProvider.get();
	}

	@Override
	public Context context() {
		// Makes the same ContextModule.provideContext call that getKeyStore, getPreferences and
		// getImageLoader make.
		return ContextModule.provideContext(this.applicationModule);
	}

	@Override
	public CivicRepository getApiRepository() {
		return this.accountRepositoryProvider.get();
	}

	@Override
	public EventBus getSessionStore() {
		return this.eventBusProvider.get();
	}

	@Override
	public CaptureStore getDataCache() {
		return this.captureStoreProvider.get();
	}

	@Override
	public S3Uploader getImageLoader() {
		// Constructs a new S3Uploader from the application context on every call.
		return new S3Uploader(ContextModule.provideContext(this.applicationModule));
	}

	@Override
	public VerificationApi getTrackingClient() {
		return this.verificationApiProvider.get();
	}

	@Override
	public KeyCipher getEventBus() {
		return this.keyCipherProvider.get();
	}

	@Override
	public CertificateStore getSecurityManager() {
		return this.certificateStoreProvider.get();
	}

	public static final class Builder {
		private AppModule applicationModule;

		private Builder() {
		}

		/**
		 * Throws IllegalStateException naming AppModule when appModule was never called, so a
		 * component is never built without its module.
		 */
		public AppComponent build() {
			if(this.applicationModule == null) {
				throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
			} else return new DaggerAppComponent(this);
		}

		public Builder appModule(final AppModule applicationModule) {
			// Preconditions.checkNotNull throws at once on null, so a missing module is reported
			// here rather than later in build.
			this.applicationModule = Preconditions.checkNotNull(applicationModule);
			return this;
		}
	}
}
