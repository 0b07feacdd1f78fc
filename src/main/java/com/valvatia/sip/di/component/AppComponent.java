/*
 * Defines the application-wide Dagger component, built from AppModule and marked @Singleton, whose
 * getters expose its bindings. These provision methods are the only bindings that dependent
 * components such as ActivityComponentFactory can reach. A type must be listed here before
 * activity code can inject it. The three Scheduler getters differ only by their @Named value, and
 * the Context getter is marked @ForApplication.
 */
package com.valvatia.sip.di.component;

import android.app.Application;
import android.content.Context;

import com.valvatia.sip.di.scope.ForApplication;
import com.valvatia.sip.di.module.AppModule;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.CertificateStore;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.KeyCipher;
import com.valvatia.sip.database.KeyManager;
import com.valvatia.sip.database.ServiceProvider;
import com.valvatia.sip.database.SettingsStore;
import com.valvatia.sip.database.SupportedDocumentsModel;
import com.valvatia.sip.database.TokenProvider;
import com.valvatia.sip.database.VerificationService;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.S3Uploader;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.ui.scanflow.scan.DeviceOrientation;
import com.valvatia.sip.util.DeviceIdentifiers;
import com.valvatia.sip.util.DisplayFormatter;
import com.valvatia.sip.util.ImageFileHelper;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Component;
import rx.Scheduler;

@Component(modules = {AppModule.class
})
@Singleton
public interface AppComponent {

	//Thread schedulers
	@Named(value = "mainThread")
	Scheduler getMainThreadScheduler();

	// This has the same Scheduler type as the main-thread scheduler. The @Named value alone selects the
	// binding, so it must match the provider's name exactly.
	@Named(value = "ioThread")
	Scheduler getIoThread();

	// As with the two above, the qualifier picks one of three Scheduler bindings;
	// DaggerAppComponent serves this one from KeyModule.provide.
	@Named(value = "compThread")
	Scheduler getCompThread();

	// Dagger matches each of these getters by return type alone, so the method name plays no part
	// in which binding is returned.
	CertificateStore getSecurityManager();
	SettingsStore getKeyStore();
	DisplayFormatter getCrashReporter();
	DataManager getAnalyticsInterceptor();
	TokenProvider getFileStore();
	Application getApplication();
	AnalyticsTracker getAuthService();
	CertificateApi getRequestHandler();
	DeviceOrientation getScanFlowHelper();
	SupportedDocumentsModel getNetworkClient();
	ImageFileHelper getLocalizer();
	DeviceIdentifiers getPreferences();
	ConfigRepository getConfigProvider();
	ServiceProvider getDocumentService();
	VerificationService getVerifier();
	DataRepository getUserService();
	RemoteFetchService getStorageHelper();
	CivicRepository getApiRepository();
	EventBus getSessionStore();
	CaptureStore getDataCache();
	S3Uploader getImageLoader();
	VerificationApi getTrackingClient();
	KeyCipher getEventBus();
	KeyManager getSchedulerProvider();

	// The @ForApplication qualifier keeps this binding separate from any unqualified Context, so
	// injection sites must carry the same qualifier to receive it.
	@ForApplication
	Context context();
}
