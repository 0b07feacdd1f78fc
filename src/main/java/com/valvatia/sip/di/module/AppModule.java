/*
 * Builds the app-wide Dagger bindings from the single Application handed to the constructor. That
 * application is returned both as the @ForApplication Context and as the Application, and most
 * providers build their objects from it. Both verification clients are created from the same
 * singleton Connectable. @Singleton bindings are made once per component, while the unscoped ones
 * (Context, Application, SettingsStore and the three schedulers) have their provider run on each
 * request. Every parameter of provideCivicRepository must be resolvable in the graph, even those
 * its constructor call leaves out.
 */
package com.valvatia.sip.di.module;

import android.app.Application;
import android.content.Context;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.connection.NetworkConnectable;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.KeyCipher;
import com.valvatia.sip.database.SettingsStore;
import com.valvatia.sip.database.SupportedDocumentsModel;
import com.valvatia.sip.database.TokenProvider;
import com.valvatia.sip.di.scope.ForApplication;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.repository.CaptureFieldResolver;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.CaptureStoreImpl;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.util.DeviceIdentifiers;
import com.valvatia.sip.util.DisplayFormatter;
import com.valvatia.sip.util.IssueMessageBuilder;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The root graph's bindings, from the Application: the backend clients, the stores read from the
 * bundled assets, the schedulers and the repository hub.
 */
@Module
public class AppModule {
    /**
     * The one object behind both the Context and the Application bindings, so everything built
     * here gets the application context rather than a shorter-lived one.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @ForApplication
    Context provideContext() {
        return application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Connectable provideConnectable(@ForApplication Context context) {
        return new NetworkConnectable(context);
    }

    @Provides
    @Singleton
    CertificateApi provideCertificateApi(Connectable connectable) {
        // Receives the same Connectable singleton as the VerificationApi provider below, so both
        // clients share one connection setup.
        return CertificateApi.Creator.createCertificateApi(connectable);
    }

    @Provides
    @Singleton
    VerificationApi provideVerificationApi(Connectable connectable) {
        return VerificationApi.Creator.createVerificationApi(connectable);
    }

    /**
     * Unscoped, so each injection gets a fresh SettingsStore wrapping whatever DataRepository the
     * graph supplies.
     */
    @Provides
    SettingsStore provideSettingsStore(@ForApplication Context context, DataRepository dataRepository) {
        return new SettingsStore(context, dataRepository);
    }

    @Provides
    @Singleton
    ConfigRepository provideConfigRepository(@ForApplication Context context) {
        return new ConfigRepository(context);
    }

    @Provides
    @Singleton
    SupportedDocumentsModel provideSupportedDocumentsModel(@ForApplication Context context) {
        return new SupportedDocumentsModel(context);
    }

    @Provides
    @Singleton
    AnalyticsTracker provideAnalyticsTracker(@ForApplication Context context) {
        return new AnalyticsTracker(context);
    }

    @Provides
    @Singleton
    RemoteFetchService provideRemoteFetchService() {
        // Unlike the two verification clients, this client is built without the Connectable.
        return RemoteFetchService.Creator.createRemoteFetchApi();
    }

    /**
     * Schedulers.io() returns RxJava's shared, growable thread pool, so repeated calls hand out
     * the same scheduler even though this binding is unscoped.
     */
    @Provides
    @Named("ioThread")
    Scheduler provideIoThread() {
        return Schedulers.io();
    }

    /**
     * Schedulers.computation() is RxJava's fixed-size pool, sized to the CPU count.
     */
    @Provides
    @Named("compThread")
    Scheduler provideCompThread() {
        return Schedulers.computation();
    }

    @Provides
    @Named("mainThread")
    Scheduler provideMainThread() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * The graph hands the hub all of these; it keeps the ones its constructor takes.
     */
    @Provides
    @Singleton
    CivicRepository provideCivicRepository(SettingsStore settingsStore, ConfigRepository servicesModel,
            SupportedDocumentsModel supportedDocumentsModel, CaptureFieldResolver captureFieldResolver,
            DataRepository dbHelper, DataManager prefsHelper, @ForApplication Context context,
            VerificationApi verificationService, CertificateApi verificationLevelService,
            CaptureStoreImpl captureStore, KeyCipher keyCipher, DeviceIdentifiers deviceIdentifiers,
            EventBus bus, RemoteFetchService remoteFetchService, Connectable connectionChecker,
            @Named("ioThread") Scheduler ioScheduler, @Named("compThread") Scheduler compScheduler) {
        // Constructor arguments are positional and in a different order from this method's
        // parameters, so reordering either side needs care.
        return new CivicRepository(context, dbHelper, prefsHelper, bus, verificationService,
                verificationLevelService, remoteFetchService, servicesModel, captureFieldResolver, connectionChecker, ioScheduler);
    }

    @Provides
    @Singleton
    DisplayFormatter provideDisplayFormatter(@ForApplication Context context) {
        // Binds the DisplayFormatter interface to IssueMessageBuilder, so every DisplayFormatter
        // consumer shares this one instance.
        return new IssueMessageBuilder(context);
    }

    @Provides
    @Singleton
    TokenProvider provideTokenProvider(@ForApplication Context context) {
        return new TokenProvider(context);
    }

    @Provides
    @Singleton
    CaptureStore provideCaptureStore(DataRepository dataRepository) {
        // Binds the CaptureStore interface to a CaptureStoreImpl built over DataRepository, made
        // once and shared by every CaptureStore consumer.
        return new CaptureStoreImpl(dataRepository);
    }
}
