/*
 * Builds the objects that activity screens need out of a single AppComponent. initialize wraps
 * each AppComponent accessor it uses in a small Provider adapter, then wraps presenter factories
 * in DoubleCheck so each of those presenters is built once, on first use, and then shared.
 * create(ActivityModule) returns an ActivityComponentImpl whose inject overloads set an activity's
 * base members from AppComponent accessors and then hand it a presenter, either a shared one or
 * one built fresh on that call. The Builder must receive a non-null AppComponent before build().
 * The outer fields are assigned only during initialize and are read from then on.
 */
package com.valvatia.sip.di.component;

import android.content.Context;

import com.valvatia.sip.common.base.ActivityComponentInjector;
import com.valvatia.sip.common.base.BaseActivity;
import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.common.base.BaseActivityInjector;
import com.valvatia.sip.di.module.ActivityModule;
import com.valvatia.sip.di.module.ActivityModule_ProvideScanLifecycleListenerFactory;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.DbHelperProvider;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.KeyManager;
import com.valvatia.sip.database.ServiceProvider;
import com.valvatia.sip.database.TokenProvider;
import com.valvatia.sip.database.VerificationService;
import com.valvatia.sip.ui.address.AddressPresenter;
import com.valvatia.sip.ui.address.AddressPresenter_Factory;
import com.valvatia.sip.ui.address.VerifyAddressActivity;
import com.valvatia.sip.ui.address.VerifyAddressActivityMembersInjector;
import com.valvatia.sip.ui.backup.BackupRestoreActivity;
import com.valvatia.sip.ui.backup.BackupRestoreActivity_MembersInjector;
import com.valvatia.sip.ui.backup.BackupRestorePresenter_Factory;
import com.valvatia.sip.ui.createpin.CreatePinActivity;
import com.valvatia.sip.ui.createpin.CreatePinActivity_MembersInjector;
import com.valvatia.sip.ui.createpin.CreatePinPresenter;
import com.valvatia.sip.ui.createpin.CreatePinPresenter_Factory;
import com.valvatia.sip.ui.dashboard.DashboardActivity;
import com.valvatia.sip.ui.dashboard.DashboardActivity_MembersInjector;
import com.valvatia.sip.ui.dashboard.DashboardPresenter;
import com.valvatia.sip.ui.dashboard.DashboardPresenter_Factory;
import com.valvatia.sip.ui.data.dataDetail.DataDetailActivity;
import com.valvatia.sip.ui.data.dataDetail.DataDetailActivityMembersInjector;
import com.valvatia.sip.ui.data.dataDetail.DataDetailPresenter;
import com.valvatia.sip.ui.data.dataDetail.DataDetailPresenterFactory;
import com.valvatia.sip.ui.data.dataReview.DataReviewActivity;
import com.valvatia.sip.ui.data.dataReview.DataReviewActivity_MembersInjector;
import com.valvatia.sip.ui.data.dataReview.DataReviewPresenter;
import com.valvatia.sip.ui.data.dataReview.DataReviewPresenter_Factory;
import com.valvatia.sip.ui.developer.DeveloperActivity;
import com.valvatia.sip.ui.developer.DeveloperActivity_MembersInjector;
import com.valvatia.sip.ui.developer.DeveloperPresenter;
import com.valvatia.sip.ui.developer.DeveloperPresenter_Factory;
import com.valvatia.sip.ui.email.VerifyEmailActivity;
import com.valvatia.sip.ui.email.VerifyEmailActivity_MembersInjector;
import com.valvatia.sip.ui.email.VerifyEmailPresenter;
import com.valvatia.sip.ui.email.VerifyEmailPresenter_Factory;
import com.valvatia.sip.ui.fingerprintscanner.FingerprintPresenter;
import com.valvatia.sip.ui.fingerprintscanner.FingerprintPresenter_Factory;
import com.valvatia.sip.ui.fingerprintscanner.FingerprintScannerActivity;
import com.valvatia.sip.ui.fingerprintscanner.FingerprintScannerActivity_MembersInjector;
import com.valvatia.sip.ui.id.IdActivity;
import com.valvatia.sip.ui.id.IdActivityMembersInjector;
import com.valvatia.sip.ui.launcher.LauncherActivity;
import com.valvatia.sip.ui.launcher.LauncherActivity_MembersInjector;
import com.valvatia.sip.ui.launcher.LauncherPresenter;
import com.valvatia.sip.ui.launcher.LauncherPresenter_Factory;
import com.valvatia.sip.ui.onboarding.OnboardingActivity;
import com.valvatia.sip.ui.onboarding.OnboardingActivity_MembersInjector;
import com.valvatia.sip.ui.onboarding.OnboardingPresenter;
import com.valvatia.sip.ui.onboarding.OnboardingPresenter_Factory;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity_MembersInjector;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenPresenter;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenPresenter_Factory;
import com.valvatia.sip.ui.phonenumber.VerifyPhoneNumberActivity;
import com.valvatia.sip.ui.phonenumber.VerifyPhoneNumberActivityMembersInjector;
import com.valvatia.sip.ui.phonenumber.VerifyPhoneNumberPresenter;
import com.valvatia.sip.ui.phonenumber.VerifyPhoneNumberPresenter_Factory;
import com.valvatia.sip.ui.qrscanner.QRScannerActivity;
import com.valvatia.sip.ui.qrscanner.QRScannerActivityMembersInjector;
import com.valvatia.sip.ui.qrscanner.QRScannerPresenter;
import com.valvatia.sip.ui.qrscanner.QRScannerPresenterFactory;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity_MembersInjector;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryPresenter;
import com.valvatia.sip.ui.scanflow.edit.ScanEditActivity;
import com.valvatia.sip.ui.scanflow.edit.ScanEditActivity_MembersInjector;
import com.valvatia.sip.ui.scanflow.edit.ScanEditPresenter;
import com.valvatia.sip.ui.scanflow.intro.ScanIntroActivity;
import com.valvatia.sip.ui.scanflow.intro.ScanIntroActivity_MembersInjector;
import com.valvatia.sip.ui.scanflow.intro.ScanIntroPresenterImpl;
import com.valvatia.sip.ui.scanflow.intro.ScanIntroPresenterImpl_Factory;
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity;
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity_MembersInjector;
import com.valvatia.sip.ui.scanflow.review.ScanReviewPresenter;
import com.valvatia.sip.ui.scanflow.scan.ScanActivity;
import com.valvatia.sip.ui.scanflow.scan.ScanActivity_MembersInjector;
import com.valvatia.sip.ui.scanflow.scan.ScanPresenter;
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity;
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity_MembersInjector;
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackPresenter;
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeActivity;
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeActivity_MembersInjector;
import com.valvatia.sip.ui.scanflow.type.DocTypePresenter;
import com.valvatia.sip.ui.scoperequest.ScopeRequestActivity;
import com.valvatia.sip.ui.scoperequest.ScopeRequestActivity_MembersInjector;
import com.valvatia.sip.ui.scoperequest.ScopeRequestPresenter;
import com.valvatia.sip.ui.scoperequest.ScopeRequestPresenter_Factory;
import com.valvatia.sip.ui.settings.SettingsActivity;
import com.valvatia.sip.ui.settings.SettingsActivity_MembersInjector;
import com.valvatia.sip.ui.settings.SettingsPresenter;
import com.valvatia.sip.ui.settings.SettingsPresenter_Factory;
import com.valvatia.sip.ui.verification.VerificationActivity;
import com.valvatia.sip.ui.verification.VerificationActivity_MembersInjector;
import com.valvatia.sip.ui.verification.VerificationPresenter;
import com.valvatia.sip.util.DeviceIdentifiers;
import com.valvatia.sip.util.DisplayFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Also the ActivityComponentFactory that build() returns. Each instance owns its own DoubleCheck
 * fields, so two instances built from the same AppComponent each build and keep their own shared
 * presenters.
 */
public final class DaggerApplicationComponent implements ActivityComponentFactory {
  /**
   * Adapter whose get() returns getSessionStore() typed as EventBus. It goes to the phone,
   * address, dashboard, developer and scope-request presenter factories.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_eventBus eventBusProvider;

  /**
   * Provider<DataManager> adapter that reads getAnalyticsInterceptor(). It goes to the address,
   * onboarding, create-PIN, QR scanner, dashboard, developer and scope-request factories.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_preferencesHelper
      preferencesHelperProvider;

  /**
   * Provider<DeviceIdentifiers> that reads getPreferences(). Only the launcher presenter factory
   * receives it.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_deviceUtil deviceUtilProvider;

  /**
   * Provider<KeyManager> that reads getSchedulerProvider(). It is used by the onboarding and
   * fingerprint-scanner presenter factories.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_fingerprintHelper
      fingerprintHelperProvider;

  /**
   * Provider<Context> that reads context(), used by the dashboard and settings factories. The
   * presenters built per injection call applicationComponent.context() directly instead of going
   * through this adapter.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_context contextProvider;

  /**
   * Provider<ServiceProvider> that reads getDocumentService(). Only the dashboard factory uses it.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_dashboardUpdater
      dashboardUpdaterProvider;

  /**
   * Provider<AnalyticsTracker> that reads getAuthService(). It is used by the data-review,
   * data-detail and scope-request factories.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_captureModel captureModelProvider;

  /**
   * Holds no repository itself. Each get() calls getApiRepository() again, and the same adapter
   * object is shared by every factory that lists it.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_dataManager2 dataManagerProvider;

  /**
   * Shared VerifyEmailPresenter. DoubleCheck keeps the first instance its factory returns and
   * hands that object to every later VerifyEmailActivity injected through any ActivityComponent
   * made by this instance.
   */
  private Provider<VerifyEmailPresenter> emailPresenterProvider;

  /**
   * Shared VerifyPhoneNumberPresenter, built on first get() from the CivicRepository and EventBus
   * adapters.
   */
  private Provider<VerifyPhoneNumberPresenter> phoneNumberPresenterProvider;

  /**
   * Shared AddressPresenter. Unlike the email and phone presenters it gets no CivicRepository
   * adapter, only the EventBus and DataManager adapters.
   */
  private Provider<AddressPresenter> addressPresenterProvider;

  /**
   * Shared LauncherPresenter, the only presenter fed the DeviceIdentifiers adapter.
   */
  private Provider<LauncherPresenter> launcherPresenterProvider;

  /**
   * Shared OnboardingPresenter, fed the KeyManager, DataManager and CivicRepository adapters in
   * that order.
   */
  private Provider<OnboardingPresenter> onboardingPresenterProvider;

  /**
   * Shared FingerprintPresenter, whose only dependency is the KeyManager adapter.
   */
  private Provider<FingerprintPresenter> fingerprintScannerPresenterProvider;

  /**
   * Shared CreatePinPresenter, built from the CivicRepository and DataManager adapters.
   */
  private Provider<CreatePinPresenter> createPinPresenterProvider;

  /**
   * Shared PinLockScreenPresenter, which depends only on the CivicRepository adapter.
   */
  private Provider<PinLockScreenPresenter> pinLockScreenPresenterProvider;

  /**
   * Shared QRScannerPresenter, which depends only on the DataManager adapter.
   */
  private Provider<QRScannerPresenter> qRScannerPresenterProvider;

  /**
   * Provider<VerificationService> that reads getVerifier(). The dashboard factory is its only
   * user.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_verificationUpdater
      verificationUpdaterProvider;

  /**
   * Shared DashboardPresenter. It takes six adapters, more than any other presenter except the
   * scope-request one.
   */
  private Provider<DashboardPresenter> dashboardPresenterProvider;

  /**
   * Raw-typed holder for the shared presenter built by BackupRestorePresenter_Factory. No type
   * argument is given, so get() returns it as Object.
   */
  private Provider backupPresenterProvider;

  /**
   * Shared SettingsPresenter, built from the Context and CivicRepository adapters.
   */
  private Provider<SettingsPresenter> settingsPresenterProvider;

  /**
   * Shared DeveloperPresenter. DeveloperActivity also receives getAnalyticsInterceptor() directly
   * through injectSettings, apart from this presenter.
   */
  private Provider<DeveloperPresenter> developerPresenterProvider;

  /**
   * Provider<CaptureStore> that reads getDataCache(). It is passed only to the scope-request
   * factory.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_captureDataManager
      captureDataManagerProvider;

  /**
   * Shared DataReviewPresenter, built from the AnalyticsTracker and CivicRepository adapters.
   */
  private Provider<DataReviewPresenter> dataReviewPresenterProvider;

  private com_valvatia_sip_injection_component_ApplicationComponent_databaseHelper
      databaseHelperProvider;

  /**
   * Made by DbHelperProvider.create from the DataRepository adapter. DataDetailPresenterFactory
   * receives it through a method reference to its get().
   */
  private DbHelperProvider dbHelperProvider;

  /**
   * Shared DataDetailPresenter, built on first get() from the AnalyticsTracker adapter, the
   * dbHelperProvider reference and the CivicRepository adapter.
   */
  private Provider<DataDetailPresenter> dataDetailPresenterImplProvider;

  /**
   * Shared ScanIntroPresenterImpl. Its factory takes no arguments, so nothing from AppComponent
   * reaches it here.
   */
  private Provider<ScanIntroPresenterImpl> scanIntroPresenterImplProvider;

  /**
   * Provider<TokenProvider> that reads getFileStore(). It is passed only to the scope-request
   * factory.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_verificationLevels
      verificationLevelsProvider;

  /**
   * Provider<DisplayFormatter> that reads getCrashReporter(). It is passed only to the
   * scope-request factory.
   */
  private com_valvatia_sip_injection_component_ApplicationComponent_verificationIssueUtil
      verificationIssueUtilProvider;

  private com_valvatia_sip_injection_component_ApplicationComponent_mainThread mainThreadProvider;

  private com_valvatia_sip_injection_component_ApplicationComponent_ioThread ioThreadProvider;

  private com_valvatia_sip_injection_component_ApplicationComponent_compThread compThreadProvider;

  /**
   * Shared ScopeRequestPresenter, the only presenter here whose factory takes ten providers.
   */
  private Provider<ScopeRequestPresenter> scopeRequestPresenterProvider;

  /**
   * The AppComponent passed to the Builder. ActivityComponentImpl calls its accessors directly,
   * both for base members and for the presenters it builds per injection. Each adapter keeps its
   * own reference to this same object.
   */
  private AppComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that an
   * AppComponent was set.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts an empty Builder. setComponent must be called before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the graph without calling any AppComponent accessor directly: adapters call their
   * accessor only inside get(), and DoubleCheck providers run their factory only on their first
   * get(). Fields are assigned in dependency order because each factory call reads a field's value
   * at that moment. A field used before its assignment would still be null and would be passed on
   * as null.
   */
  private void initialize(final Builder builder) {
    // Kept for ActivityComponentImpl, which reads this field rather than the Builder.
    this.applicationComponent = builder.component;
    // Every adapter below receives the same builder.component and stores it. None of them caches
    // what its accessor returns, so each get() becomes a fresh accessor call.
    this.eventBusProvider = new com_valvatia_sip_injection_component_ApplicationComponent_eventBus(
        builder.component);
    this.preferencesHelperProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_preferencesHelper(
            builder.component);
    this.deviceUtilProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_deviceUtil(builder.component);
    this.fingerprintHelperProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_fingerprintHelper(
            builder.component);
    this.contextProvider = new com_valvatia_sip_injection_component_ApplicationComponent_context(
        builder.component);
    this.dashboardUpdaterProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_dashboardUpdater(
            builder.component);
    this.captureModelProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_captureModel(
            builder.component);
    this.dataManagerProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_dataManager2(
            builder.component);
    // DoubleCheck.provider wraps the factory under double-checked locking. The first get() builds
    // the presenter, and every later get() returns that same object.
    this.emailPresenterProvider =
        DoubleCheck.provider(VerifyEmailPresenter_Factory.create(dataManagerProvider));
    // The two arguments have different Provider types, so swapping them would not compile. Compare
    // the three Scheduler arguments further down, where the types cannot catch a swap.
    this.phoneNumberPresenterProvider =
        DoubleCheck.provider(
            VerifyPhoneNumberPresenter_Factory.create(dataManagerProvider, eventBusProvider));
    // EventBus adapter, then DataManager adapter. They read getSessionStore() and
    // getAnalyticsInterceptor(), the same accessors BaseActivityInjector uses for every activity.
    this.addressPresenterProvider =
        DoubleCheck.provider(
            AddressPresenter_Factory.create(eventBusProvider, preferencesHelperProvider));
    // The DeviceIdentifiers adapter was assigned near the top of initialize, so it is already
    // non-null when passed here.
    this.launcherPresenterProvider =
        DoubleCheck.provider(
            LauncherPresenter_Factory.create(dataManagerProvider, deviceUtilProvider));
    // The only factory here given all three of the KeyManager, DataManager and CivicRepository
    // adapters.
    this.onboardingPresenterProvider =
        DoubleCheck.provider(
            OnboardingPresenter_Factory.create(
                fingerprintHelperProvider, preferencesHelperProvider, dataManagerProvider));
    // Shares the KeyManager adapter with onboarding, but each of the two presenters is memoized
    // separately by its own DoubleCheck.
    this.fingerprintScannerPresenterProvider =
        DoubleCheck.provider(FingerprintPresenter_Factory.create(fingerprintHelperProvider));
    // CivicRepository adapter first, DataManager adapter second. The distinct types fix this order
    // at compile time.
    this.createPinPresenterProvider =
        DoubleCheck.provider(
            CreatePinPresenter_Factory.create(dataManagerProvider, preferencesHelperProvider));
    // Takes a single adapter. The presenter still is not built until PinLockScreenActivity is
    // first injected.
    this.pinLockScreenPresenterProvider =
        DoubleCheck.provider(PinLockScreenPresenter_Factory.create(dataManagerProvider));
    // Takes only the DataManager adapter, which reads getAnalyticsInterceptor() when asked.
    this.qRScannerPresenterProvider =
        DoubleCheck.provider(QRScannerPresenterFactory.create(preferencesHelperProvider));
    // Must stay above the dashboard factory call, its only user. Placed after that call, it would
    // still be null when passed and the dashboard factory would receive null.
    this.verificationUpdaterProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_verificationUpdater(
            builder.component);
    // Six providers are passed by position. dataManagerProvider holds the CivicRepository
    // adapter and preferencesHelperProvider holds the DataManager one, so go by the adapter types,
    // not the field names, when matching this list to the constructor.
    this.dashboardPresenterProvider =
        DoubleCheck.provider(
            DashboardPresenter_Factory.create(
                dataManagerProvider,
                eventBusProvider,
                dashboardUpdaterProvider,
                contextProvider,
                preferencesHelperProvider,
                verificationUpdaterProvider));
    // Shared BackupRestorePresenter built from the CivicRepository adapter.
    this.backupPresenterProvider =
        DoubleCheck.provider(BackupRestorePresenter_Factory.create(dataManagerProvider));
    // Context adapter first, CivicRepository adapter second, two distinct types the compiler keeps
    // apart.
    this.settingsPresenterProvider =
        DoubleCheck.provider(SettingsPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Three distinct adapter types, so their order is checked by the compiler.
    this.developerPresenterProvider =
        DoubleCheck.provider(
            DeveloperPresenter_Factory.create(
                preferencesHelperProvider, dataManagerProvider, eventBusProvider));
    // Only the scope-request factory, near the end of initialize, uses this adapter. It just has
    // to be assigned before that call.
    this.captureDataManagerProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_captureDataManager(
            builder.component);
    // AnalyticsTracker adapter first, CivicRepository adapter second.
    this.dataReviewPresenterProvider =
        DoubleCheck.provider(
            DataReviewPresenter_Factory.create(captureModelProvider, dataManagerProvider));
    // Feeds only DbHelperProvider.create in the next statement, so it has to be assigned first.
    this.databaseHelperProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_databaseHelper(
            builder.component);
    // DbHelperProvider.create receives the DataRepository adapter. Its result is what the
    // data-detail presenter reaches through the method reference below.
    this.dbHelperProvider = DbHelperProvider.create(databaseHelperProvider);
    // dbHelperProvider::get is a bound method reference. Java evaluates dbHelperProvider when this
    // statement runs and throws NullPointerException if it is still null, so the assignment above
    // must come first. Each later call on the reference runs dbHelperProvider.get().
    this.dataDetailPresenterImplProvider =
        DoubleCheck.provider(
            DataDetailPresenterFactory.create(
                captureModelProvider, dbHelperProvider::get, dataManagerProvider));
    // With no factory inputs, this could sit anywhere in initialize. DoubleCheck still makes the
    // intro presenter one shared instance.
    this.scanIntroPresenterImplProvider =
        DoubleCheck.provider(ScanIntroPresenterImpl_Factory.create());
    // This adapter and the DisplayFormatter adapter below exist only for the scope-request factory
    // and must both be assigned before it runs.
    this.verificationLevelsProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_verificationLevels(
            builder.component);
    this.verificationIssueUtilProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_verificationIssueUtil(
            builder.component);
    // The three Scheduler adapters are created just before scopeRequestPresenterProvider, their only
    // consumer.
    this.mainThreadProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_mainThread(builder.component);
    this.ioThreadProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_ioThread(builder.component);
    this.compThreadProvider =
        new com_valvatia_sip_injection_component_ApplicationComponent_compThread(builder.component);
    // The three Provider<Scheduler> arguments share one type, so the factory tells them apart only by
    // position: mainThreadProvider, then ioThreadProvider, then compThreadProvider. Swapping any
    // two still compiles and silently hands the presenter the wrong one. The same holds for every
    // other positional argument in this list, so keep it in step with the ScopeRequestPresenter
    // constructor.
    this.scopeRequestPresenterProvider =
        DoubleCheck.provider(
            ScopeRequestPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider,
                captureModelProvider,
                eventBusProvider,
                verificationLevelsProvider,
                captureDataManagerProvider,
                verificationIssueUtilProvider,
                mainThreadProvider,
                ioThreadProvider,
                compThreadProvider));
  }

  /**
   * Each call builds a new ActivityComponentImpl tied to the given module. Presenters held in the
   * outer DoubleCheck fields are shared across all of them, while the module affects only
   * ScanPresenter construction. A null module throws NullPointerException here.
   */
  @Override
  public ActivityComponent create(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Collects the one required input, the AppComponent, before the component can be built.
   */
  public static final class Builder {
    /**
     * Null until setComponent is called. build() checks for that.
     */
    private AppComponent component;

    /**
     * Private, so a Builder is obtained only through DaggerApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the factory interface rather than the concrete class, so callers see only
     * create(ActivityModule).
     */
    public ActivityComponentFactory build() {
      // A Builder never given a component fails here: builder().build() throws
      // IllegalStateException whose message is AppComponent's canonical name followed by " must be
      // set". Passing null to setComponent fails earlier, inside setComponent.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the whole Builder, though initialize reads only its component field.
      return new DaggerApplicationComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so that failure surfaces in the caller of setComponent
     * rather than at build(). Calling it twice keeps the last value, and it returns this for
     * chaining.
     */
    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Per-module injector. It is non-static, so it reads the outer applicationComponent and the
   * shared presenter providers. Each inject overload routes to a private inject method that first
   * sets base members and then, for most types, a presenter.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Read only by createScanPresenter. Every other injection ignores it.
     */
    private ActivityModule activityModule;

    /**
     * Goes through setActivityModule, so a null module fails when create() is called, not later at
     * ScanActivity injection.
     */
    private ActivityComponentImpl(ActivityModule activityModuleParam) {
      setActivityModule(activityModuleParam);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      // Overloads are picked at compile time from the declared argument type. A subclass instance
      // passed through a BaseActivity reference lands here and gets only the two base members,
      // with no presenter.
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(VerifyEmailActivity verifyEmailActivity) {
      // Like the other overloads, this one only forwards. All member writes happen in the matching
      // private inject method.
      injectVerifyEmailActivity(verifyEmailActivity);
    }

    @Override
    public void inject(VerifyPhoneNumberActivity verifyPhoneNumberActivity) {
      injectVerifyPhoneNumberActivity(verifyPhoneNumberActivity);
    }

    @Override
    public void inject(VerifyAddressActivity verifyAddressActivity) {
      injectVerifyAddressActivity(verifyAddressActivity);
    }

    @Override
    public void inject(LauncherActivity launcherActivity) {
      // Launcher injection skips the ActivityComponentInjector step. See injectLauncherActivity.
      injectLauncherActivity(launcherActivity);
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    @Override
    public void inject(FingerprintScannerActivity fingerprintScannerActivity) {
      injectFingerprintScannerActivity(fingerprintScannerActivity);
    }

    @Override
    public void inject(CreatePinActivity createPinActivity) {
      injectCreatePinActivity(createPinActivity);
    }

    @Override
    public void inject(PinLockScreenActivity pinLockScreenActivity) {
      injectPinLockScreenActivity(pinLockScreenActivity);
    }

    @Override
    public void inject(QRScannerActivity qrScannerActivity) {
      injectQRScannerActivity(qrScannerActivity);
    }

    /**
     * InjectableActivity goes through injectBaseFragment, which sets the base pair and the
     * ActivityComponentInjector member but no presenter.
     */
    @Override
    public void inject(InjectableActivity baseActivity) {
      injectBaseFragment(baseActivity);
    }

    @Override
    public void inject(DashboardActivity dashboardActivity) {
      injectDashboardActivity(dashboardActivity);
    }

    @Override
    public void inject(BackupRestoreActivity backupRestoreActivity) {
      injectBackupRestoreActivity(backupRestoreActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(DeveloperActivity developerActivity) {
      injectDeveloperActivity(developerActivity);
    }

    @Override
    public void inject(ChooseCountryActivity chooseCountryActivity) {
      injectChooseCountryActivity(chooseCountryActivity);
    }

    @Override
    public void inject(ChooseDocTypeActivity chooseDocTypeActivity) {
      injectChooseDocTypeActivity(chooseDocTypeActivity);
    }

    @Override
    public void inject(ChooseDocFrontOrBackActivity chooseDocFrontOrBackActivity) {
      injectChooseDocFrontOrBackActivity(chooseDocFrontOrBackActivity);
    }

    @Override
    public void inject(DataReviewActivity dataReviewActivity) {
      injectDataReviewActivity(dataReviewActivity);
    }

    @Override
    public void inject(DataDetailActivity dataDetailActivity) {
      injectDataDetailActivity(dataDetailActivity);
    }

    @Override
    public void inject(ScanActivity scanActivity) {
      // ScanActivity is the only type whose injection depends on the module passed to create().
      injectScanActivity(scanActivity);
    }

    @Override
    public void inject(ScanIntroActivity scanIntroActivity) {
      injectScanIntroActivity(scanIntroActivity);
    }

    @Override
    public void inject(ScanEditActivity scanEditActivity) {
      injectScanEditActivity(scanEditActivity);
    }

    @Override
    public void inject(ScanReviewActivity scanReviewActivity) {
      injectScanReviewActivity(scanReviewActivity);
    }

    @Override
    public void inject(ScopeRequestActivity scopeRequestActivity) {
      injectScopeRequestActivity(scopeRequestActivity);
    }

    @Override
    public void inject(VerificationActivity verificationActivity) {
      injectVerificationActivity(verificationActivity);
    }

    @Override
    public void inject(IdActivity idActivity) {
      injectIdActivity(idActivity);
    }

    private ChooseCountryPresenter createChooseCountryPresenter() {
      return new ChooseCountryPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getNetworkClient(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same two accessors as the country presenter, in the same order, but produces a
     * DocTypePresenter. It is also rebuilt on every injection.
     */
    private DocTypePresenter createChooseDocTypePresenter() {
      return new DocTypePresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getNetworkClient(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs only context(). Each ChooseDocFrontOrBackActivity injection gets a new instance.
     */
    private ChooseDocFrontOrBackPresenter createChooseDocFrontOrBackPresenter() {
      return new ChooseDocFrontOrBackPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The third argument comes from the ActivityModule given to create(), through
     * ActivityModule_ProvideScanLifecycleListenerFactory. Two components built with different
     * modules therefore give their ScanActivity presenters whatever listener each module supplies.
     */
    private ScanPresenter createScanPresenter() {
      return new ScanPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"),
          ActivityModule_ProvideScanLifecycleListenerFactory.provideScanLifecycleListener(
              activityModule));
    }

    /**
     * Needs only getSessionStore(). Each ScanReviewActivity injection gets a new instance.
     */
    private ScanReviewPresenter createScanReviewPresenter() {
      return new ScanReviewPresenter(
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Fully qualified because the imports already bind the simple name VerificationPresenter to
     * the ui.verification class, a different type. This one takes five values, in this order:
     * getApiRepository, getAuthService, getCrashReporter, getSessionStore, getDataCache.
     */
    private com.valvatia.sip.ui.id.VerificationPresenter createIdPresenter() {
      return new com.valvatia.sip.ui.id.VerificationPresenter(
          Preconditions.checkNotNull(
              applicationComponent.getApiRepository(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getAuthService(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getCrashReporter(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getDataCache(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Six values against the id variant's five. getAnalyticsInterceptor() takes third place, and
     * getCrashReporter() moves from third to fifth, while getSessionStore() stays fourth. Match
     * each list to its own class when editing either one.
     */
    private VerificationPresenter createVerificationPresenter() {
      return new VerificationPresenter(
          Preconditions.checkNotNull(
              applicationComponent.getApiRepository(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getAuthService(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getCrashReporter(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.getDataCache(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Base members only: getAnalyticsInterceptor() goes in through injectDataManager and
     * getSessionStore() through injectEventBus. Every other inject method in this class begins
     * with these same two calls in this order.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      // Each injection asks the AppComponent again. Nothing here caches, so what an activity
      // receives is whatever the accessor returns at that moment.
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      // Returns the same instance. inject(BaseActivity) discards it.
      return instance;
    }

    /**
     * Base pair, then ActivityComponentInjector, then the shared email presenter. The presenter is
     * written last.
     */
    private VerifyEmailActivity injectVerifyEmailActivity(VerifyEmailActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      // The second getAnalyticsInterceptor() call for this activity, this time through
      // ActivityComponentInjector rather than BaseActivityInjector.
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      // emailPresenterProvider.get() returns the memoized presenter, so a recreated
      // VerifyEmailActivity receives the same object an earlier instance held.
      VerifyEmailActivity_MembersInjector.injectPresenter(
          instance, emailPresenterProvider.get());
      return instance;
    }

    /**
     * Same three member writes as the email screen, then the shared phone presenter.
     */
    private VerifyPhoneNumberActivity injectVerifyPhoneNumberActivity(
        VerifyPhoneNumberActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      VerifyPhoneNumberActivityMembersInjector.injectPresenter(
          instance, phoneNumberPresenterProvider.get());
      return instance;
    }

    /**
     * Same three-step pattern. The presenter comes from addressPresenterProvider and is shared
     * like the others.
     */
    private VerifyAddressActivity injectVerifyAddressActivity(VerifyAddressActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      VerifyAddressActivityMembersInjector.injectPresenter(
          instance, addressPresenterProvider.get());
      return instance;
    }

    /**
     * Sets only the two base members before its presenter, with no ActivityComponentInjector step.
     * The onboarding, fingerprint, create-PIN, PIN-lock and backup-restore injections skip that
     * step too.
     */
    private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      // The first get() on this provider, from any component, runs LauncherPresenter_Factory.
      // Later calls reuse that presenter.
      LauncherActivity_MembersInjector.injectPresenter(instance, launcherPresenterProvider.get());
      return instance;
    }

    /**
     * No ActivityComponentInjector step. The presenter comes from onboardingPresenterProvider.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      OnboardingActivity_MembersInjector.injectPresenter(
          instance, onboardingPresenterProvider.get());
      return instance;
    }

    /**
     * No ActivityComponentInjector step. The shared fingerprint presenter follows the two base
     * members.
     */
    private FingerprintScannerActivity injectFingerprintScannerActivity(
        FingerprintScannerActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      FingerprintScannerActivity_MembersInjector.injectPresenter(
          instance, fingerprintScannerPresenterProvider.get());
      return instance;
    }

    /**
     * No ActivityComponentInjector step. The shared create-PIN presenter follows the two base
     * members.
     */
    private CreatePinActivity injectCreatePinActivity(CreatePinActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      CreatePinActivity_MembersInjector.injectPresenter(
          instance, createPinPresenterProvider.get());
      return instance;
    }

    /**
     * No ActivityComponentInjector step. The shared PIN-lock presenter follows the two base
     * members.
     */
    private PinLockScreenActivity injectPinLockScreenActivity(PinLockScreenActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      PinLockScreenActivity_MembersInjector.injectPresenter(
          instance, pinLockScreenPresenterProvider.get());
      return instance;
    }

    /**
     * Full three-step member pattern before the shared QR scanner presenter.
     */
    private QRScannerActivity injectQRScannerActivity(QRScannerActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      QRScannerActivityMembersInjector.injectPresenter(instance, qRScannerPresenterProvider.get());
      return instance;
    }

    /**
     * Unlike the screens above, this presenter is built anew on each call. createScanPresenter is
     * where the ActivityModule comes in.
     */
    private ScanActivity injectScanActivity(ScanActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      // A fresh ScanPresenter per injection, so two ScanActivity instances never share one.
      ScanActivity_MembersInjector.injectPresenter(instance, createScanPresenter());
      return instance;
    }

    /**
     * Full three-step member pattern. The presenter is built per call by
     * createChooseCountryPresenter.
     */
    private ChooseCountryActivity injectChooseCountryActivity(ChooseCountryActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      ChooseCountryActivity_MembersInjector.injectPresenter(
          instance, createChooseCountryPresenter());
      return instance;
    }

    /**
     * Full three-step member pattern. The presenter is built per call by
     * createChooseDocTypePresenter.
     */
    private ChooseDocTypeActivity injectChooseDocTypeActivity(ChooseDocTypeActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      ChooseDocTypeActivity_MembersInjector.injectPresenter(instance, createChooseDocTypePresenter());
      return instance;
    }

    private ChooseDocFrontOrBackActivity injectChooseDocFrontOrBackActivity(
        ChooseDocFrontOrBackActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      // The freshly built ChooseDocFrontOrBackPresenter is passed through injectDeviceOrientation,
      // the member-injector method this screen uses for it.
      ChooseDocFrontOrBackActivity_MembersInjector.injectDeviceOrientation(
          instance, createChooseDocFrontOrBackPresenter());
      return instance;
    }

    private ScanIntroActivity injectScanIntroActivity(ScanIntroActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      // Shared even though its factory takes no inputs, so every ScanIntroActivity gets the same
      // ScanIntroPresenterImpl.
      ScanIntroActivity_MembersInjector.injectPresenter(
          instance, scanIntroPresenterImplProvider.get());
      return instance;
    }

    private ScanEditActivity injectScanEditActivity(ScanEditActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      // ScanEditPresenter comes from its no-argument constructor on each call, so this screen's
      // presenter takes nothing from AppComponent.
      ScanEditActivity_MembersInjector.injectPresenter(instance, new ScanEditPresenter());
      return instance;
    }

    private ScanReviewActivity injectScanReviewActivity(ScanReviewActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      // The freshly built ScanReviewPresenter goes in through injectDocuments.
      ScanReviewActivity_MembersInjector.injectDocuments(instance, createScanReviewPresenter());
      return instance;
    }

    /**
     * Full three-step member pattern, then the shared scope-request presenter.
     */
    private ScopeRequestActivity injectScopeRequestActivity(ScopeRequestActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      // The first get() on this provider runs ScopeRequestPresenter_Factory with its ten
      // providers. After that, the same presenter is returned to every ScopeRequestActivity.
      ScopeRequestActivity_MembersInjector.setPresenter(
          instance, scopeRequestPresenterProvider.get());
      return instance;
    }

    private InjectableActivity injectBaseFragment(InjectableActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The presenter is built fresh per call by createVerificationPresenter, which makes six
     * AppComponent accessor calls.
     */
    private VerificationActivity injectVerificationActivity(VerificationActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      VerificationActivity_MembersInjector.injectPresenter(instance, createVerificationPresenter());
      return instance;
    }

    /**
     * Gets its presenter from the shared provider wired with six adapters in initialize.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      DashboardActivity_MembersInjector.injectPresenter(instance, dashboardPresenterProvider.get());
      return instance;
    }

    /**
     * Skips the ActivityComponentInjector step and receives the raw-typed shared backup presenter.
     */
    private BackupRestoreActivity injectBackupRestoreActivity(BackupRestoreActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      BackupRestoreActivity_MembersInjector.injectPresenter(instance, backupPresenterProvider.get());
      return instance;
    }

    /**
     * Full three-step member pattern, then the shared settings presenter.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
      return instance;
    }

    /**
     * The only screen with a member written after its presenter, injectSettings. With that call,
     * this method asks for getAnalyticsInterceptor() three times.
     */
    private DeveloperActivity injectDeveloperActivity(DeveloperActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      DeveloperActivity_MembersInjector.injectPresenter(instance, developerPresenterProvider.get());
      // The third getAnalyticsInterceptor() call in this method. Each call is null-checked on its
      // own.
      DeveloperActivity_MembersInjector.injectSettings(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The shared DataDetailPresenter comes from dataDetailPresenterImplProvider. The
     * dbHelperProvider it was wired with reaches this screen only through that presenter.
     */
    private DataDetailActivity injectDataDetailActivity(DataDetailActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      DataDetailActivityMembersInjector.injectPresenter(
          instance, dataDetailPresenterImplProvider.get());
      return instance;
    }

    /**
     * Full three-step member pattern, then the shared data-review presenter.
     */
    private DataReviewActivity injectDataReviewActivity(DataReviewActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      DataReviewActivity_MembersInjector.injectPresenter(
          instance, dataReviewPresenterProvider.get());
      return instance;
    }

    /**
     * Full three-step member pattern. The id screen's presenter is built per call by
     * createIdPresenter.
     */
    private IdActivity injectIdActivity(IdActivity instance) {
      BaseActivityInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivityInjector.injectEventBus(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getSessionStore(),
              "Cannot return null from a non-@Nullable component method"));
      ActivityComponentInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.getAnalyticsInterceptor(),
              "Cannot return null from a non-@Nullable component method"));
      // injectVerification receives a fresh id-screen VerificationPresenter.
      IdActivityMembersInjector.injectVerification(instance, createIdPresenter());
      return instance;
    }

    private void setActivityModule(ActivityModule activityModuleParam) {
      // checkNotNull throws NullPointerException for a null module, so an ActivityComponentImpl
      // never holds a null module.
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
    }
  }

  /**
   * Reads getSessionStore() on every get() and returns it typed as EventBus. It holds no state
   * besides the component reference.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_eventBus
      implements Provider<EventBus> {
    /**
     * The same AppComponent the outer class holds. It is final and set once in the constructor.
     */
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_eventBus(AppComponent component) {
      this.component = component;
    }

    @Override
    public EventBus get() {
      // A null from getSessionStore() becomes a NullPointerException with the non-@Nullable
      // message, instead of a null EventBus reaching a presenter.
      return Preconditions.checkNotNull(
          component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<DataManager> whose value is getAnalyticsInterceptor(), the same accessor every
   * activity injection already calls for its data-manager members.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_preferencesHelper
      implements Provider<DataManager> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_preferencesHelper(
        AppComponent component) {
      this.component = component;
    }

    @Override
    public DataManager get() {
      // Nothing is cached: two get() calls make two getAnalyticsInterceptor() calls.
      return Preconditions.checkNotNull(
          component.getAnalyticsInterceptor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<DeviceIdentifiers> answered by getPreferences().
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_deviceUtil
      implements Provider<DeviceIdentifiers> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_deviceUtil(AppComponent component) {
      this.component = component;
    }

    @Override
    public DeviceIdentifiers get() {
      return Preconditions.checkNotNull(
          component.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<KeyManager> answered by getSchedulerProvider().
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_fingerprintHelper
      implements Provider<KeyManager> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_fingerprintHelper(
        AppComponent component) {
      this.component = component;
    }

    @Override
    public KeyManager get() {
      return Preconditions.checkNotNull(
          component.getSchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<Context> answered by context(), the accessor the presenters built per injection also
   * call directly.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_context
      implements Provider<Context> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_context(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          component.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<ServiceProvider> answered by getDocumentService().
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_dashboardUpdater
      implements Provider<ServiceProvider> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_dashboardUpdater(
        AppComponent component) {
      this.component = component;
    }

    @Override
    public ServiceProvider get() {
      return Preconditions.checkNotNull(
          component.getDocumentService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<AnalyticsTracker> answered by getAuthService(). Both VerificationPresenter builders
   * also call getAuthService() directly for their second argument.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_captureModel
      implements Provider<AnalyticsTracker> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_captureModel(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          component.getAuthService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<DataRepository> backed by getUserService(). It is reached only through
   * dbHelperProvider.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_databaseHelper
      implements Provider<DataRepository> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_databaseHelper(AppComponent component) {
      this.component = component;
    }

    @Override
    public DataRepository get() {
      // A null from getUserService() fails here, when get() is called, rather than when the
      // adapter is constructed.
      return Preconditions.checkNotNull(
          component.getUserService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<CivicRepository> backed by getApiRepository(). This is the adapter stored in
   * dataManagerProvider and passed to most presenter factories.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_dataManager2
      implements Provider<CivicRepository> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_dataManager2(AppComponent component) {
      this.component = component;
    }

    @Override
    public CivicRepository get() {
      // Both VerificationPresenter builders pass getApiRepository() first as well, so the shared
      // presenters and the per-call ones draw on the same accessor.
      return Preconditions.checkNotNull(
          component.getApiRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<VerificationService> answered by getVerifier().
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_verificationUpdater
      implements Provider<VerificationService> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_verificationUpdater(
        AppComponent component) {
      this.component = component;
    }

    @Override
    public VerificationService get() {
      return Preconditions.checkNotNull(
          component.getVerifier(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<CaptureStore> answered by getDataCache(), the same accessor both
   * VerificationPresenter builders call directly for their last argument.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_captureDataManager
      implements Provider<CaptureStore> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_captureDataManager(
        AppComponent component) {
      this.component = component;
    }

    @Override
    public CaptureStore get() {
      return Preconditions.checkNotNull(
          component.getDataCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<TokenProvider> answered by getFileStore().
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_verificationLevels
      implements Provider<TokenProvider> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_verificationLevels(
        AppComponent component) {
      this.component = component;
    }

    @Override
    public TokenProvider get() {
      return Preconditions.checkNotNull(
          component.getFileStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<DisplayFormatter> answered by getCrashReporter(), which the VerificationPresenter
   * builders also call directly.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_verificationIssueUtil
      implements Provider<DisplayFormatter> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_verificationIssueUtil(
        AppComponent component) {
      this.component = component;
    }

    @Override
    public DisplayFormatter get() {
      return Preconditions.checkNotNull(
          component.getCrashReporter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The three Scheduler adapters differ only in accessor: getMainThreadScheduler() here, getIoThread()
   * and getCompThread() below. Their type alone cannot tell them apart, so argument position
   * decides which one a consumer gets.
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_mainThread
      implements Provider<Scheduler> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_mainThread(AppComponent component) {
      this.component = component;
    }

    @Override
    public Scheduler get() {
      // Checked on every get(), so a null scheduler fails at the moment it is requested.
      return Preconditions.checkNotNull(
          component.getMainThreadScheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<Scheduler> answered by getIoThread().
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_ioThread
      implements Provider<Scheduler> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_ioThread(AppComponent component) {
      this.component = component;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          component.getIoThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider<Scheduler> answered by getCompThread().
   */
  private static class com_valvatia_sip_injection_component_ApplicationComponent_compThread
      implements Provider<Scheduler> {
    private final AppComponent component;

    com_valvatia_sip_injection_component_ApplicationComponent_compThread(AppComponent component) {
      this.component = component;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          component.getCompThread(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
