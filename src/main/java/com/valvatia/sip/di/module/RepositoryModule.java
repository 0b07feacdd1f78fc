/*
 * Builds the CivicRepository by resolving seventeen providers, covering settings, configuration,
 * supported documents, capture data, stored data, the network APIs, the cipher, device
 * identifiers, the event bus, connectivity and two schedulers, and passing their values to
 * AppModule.provideCivicRepository. The constructor and create() only store the providers; all
 * resolution happens inside get(), in a fixed parameter order, and the static provide() applies
 * the null check to the module's result. Field names come from provide()'s parameter names, not
 * from the types they carry, e.g. servicesModelProvider supplies a ConfigRepository.
 */
package com.valvatia.sip.di.module;

import android.content.Context;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.KeyCipher;
import com.valvatia.sip.database.SettingsStore;
import com.valvatia.sip.database.SupportedDocumentsModel;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.repository.CaptureFieldResolver;
import com.valvatia.sip.repository.CaptureStoreImpl;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.util.DeviceIdentifiers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rx.Scheduler;

public final class RepositoryModule implements Factory<CivicRepository> {
  private final AppModule module;

  private final Provider<SettingsStore> settingsStoreProvider;

  /**
   * Carries the ConfigRepository that is passed as the servicesModel argument.
   */
  private final Provider<ConfigRepository> servicesModelProvider;

  private final Provider<SupportedDocumentsModel> supportedDocumentsModelProvider;

  private final Provider<CaptureFieldResolver> captureFieldResolverProvider;

  /**
   * Supplies the DataRepository passed as dbHelper, while the DataManager below is passed as
   * prefsHelper.
   */
  private final Provider<DataRepository> dbHelperProvider;

  private final Provider<DataManager> prefsHelperProvider;

  private final Provider<Context> contextProvider;

  /**
   * The VerificationApi and the CertificateApi below travel under the verificationService and
   * verificationLevelService parameter names.
   */
  private final Provider<VerificationApi> verificationServiceProvider;

  private final Provider<CertificateApi> verificationLevelServiceProvider;

  /**
   * Asks for the concrete CaptureStoreImpl, a different binding key from the CaptureStore that
   * NavigationModule supplies.
   */
  private final Provider<CaptureStoreImpl> captureStoreProvider;

  private final Provider<KeyCipher> keyCipherProvider;

  private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<RemoteFetchService> remoteFetchServiceProvider;

  private final Provider<Connectable> connectionCheckerProvider;

  /**
   * Both Scheduler providers share one type, so only position separates them: the io scheduler
   * must stay before the comp scheduler in every argument list here, or the repository silently
   * receives them swapped.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> compSchedulerProvider;

  /**
   * Stores the providers without calling any of them, so the factory can be wired before any
   * dependency exists.
   */
  public RepositoryModule(AppModule module, Provider<SettingsStore> settingsStoreProvider, Provider<ConfigRepository> servicesModelProvider, Provider<SupportedDocumentsModel> supportedDocumentsModelProvider, Provider<CaptureFieldResolver> captureFieldResolverProvider, Provider<DataRepository> dbHelperProvider, Provider<DataManager> prefsHelperProvider, Provider<Context> contextProvider, Provider<VerificationApi> verificationServiceProvider, Provider<CertificateApi> verificationLevelServiceProvider, Provider<CaptureStoreImpl> captureStoreProvider, Provider<KeyCipher> keyCipherProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider, Provider<EventBus> busProvider, Provider<RemoteFetchService> remoteFetchServiceProvider, Provider<Connectable> connectionCheckerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> compSchedulerProvider) {
    this.module = module;
    this.settingsStoreProvider = settingsStoreProvider;
    this.servicesModelProvider = servicesModelProvider;
    this.supportedDocumentsModelProvider = supportedDocumentsModelProvider;
    this.captureFieldResolverProvider = captureFieldResolverProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.prefsHelperProvider = prefsHelperProvider;
    this.contextProvider = contextProvider;
    this.verificationServiceProvider = verificationServiceProvider;
    this.verificationLevelServiceProvider = verificationLevelServiceProvider;
    this.captureStoreProvider = captureStoreProvider;
    this.keyCipherProvider = keyCipherProvider;
    this.deviceIdentifiersProvider = deviceIdentifiersProvider;
    this.busProvider = busProvider;
    this.remoteFetchServiceProvider = remoteFetchServiceProvider;
    this.connectionCheckerProvider = connectionCheckerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.compSchedulerProvider = compSchedulerProvider;
  }

  @Override
  public CivicRepository get() {
    // Resolves all seventeen providers left to right before the module runs, so building one
    // CivicRepository also constructs or fetches every dependency; an exception from any provider
    // aborts the call, and nothing is cached between calls.
    return provide(module, settingsStoreProvider.get(), servicesModelProvider.get(), supportedDocumentsModelProvider.get(), captureFieldResolverProvider.get(), dbHelperProvider.get(), prefsHelperProvider.get(), contextProvider.get(), verificationServiceProvider.get(), verificationLevelServiceProvider.get(), captureStoreProvider.get(), keyCipherProvider.get(), deviceIdentifiersProvider.get(), busProvider.get(), remoteFetchServiceProvider.get(), connectionCheckerProvider.get(), ioSchedulerProvider.get(), compSchedulerProvider.get());
  }

  public static RepositoryModule create(AppModule module, Provider<SettingsStore> settingsStoreProvider, Provider<ConfigRepository> servicesModelProvider, Provider<SupportedDocumentsModel> supportedDocumentsModelProvider, Provider<CaptureFieldResolver> captureFieldResolverProvider, Provider<DataRepository> dbHelperProvider, Provider<DataManager> prefsHelperProvider, Provider<Context> contextProvider, Provider<VerificationApi> verificationServiceProvider, Provider<CertificateApi> verificationLevelServiceProvider, Provider<CaptureStoreImpl> captureStoreProvider, Provider<KeyCipher> keyCipherProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider, Provider<EventBus> busProvider, Provider<RemoteFetchService> remoteFetchServiceProvider, Provider<Connectable> connectionCheckerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> compSchedulerProvider) {
    return new RepositoryModule(module, settingsStoreProvider, servicesModelProvider, supportedDocumentsModelProvider, captureFieldResolverProvider, dbHelperProvider, prefsHelperProvider, contextProvider, verificationServiceProvider, verificationLevelServiceProvider, captureStoreProvider, keyCipherProvider, deviceIdentifiersProvider, busProvider, remoteFetchServiceProvider, connectionCheckerProvider, ioSchedulerProvider, compSchedulerProvider);
  }

  /**
   * Static entry point holding the shared null check: a null CivicRepository from the module
   * throws NullPointerException with this message.
   */
  public static CivicRepository provide(AppModule instance, SettingsStore settingsStore, ConfigRepository servicesModel, SupportedDocumentsModel supportedDocumentsModel, CaptureFieldResolver captureFieldResolver, DataRepository dbHelper, DataManager prefsHelper, Context context, VerificationApi verificationService, CertificateApi verificationLevelService, CaptureStoreImpl captureStore, KeyCipher keyCipher, DeviceIdentifiers deviceIdentifiers, EventBus bus, RemoteFetchService remoteFetchService, Connectable connectionChecker, Scheduler ioScheduler, Scheduler compScheduler) {
    return Preconditions.checkNotNull(
        instance.provideCivicRepository(settingsStore, servicesModel, supportedDocumentsModel, captureFieldResolver, dbHelper, prefsHelper, context, verificationService, verificationLevelService, captureStore, keyCipher, deviceIdentifiers, bus, remoteFetchService, connectionChecker, ioScheduler, compScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
