/*
 * Declares a Dagger subcomponent that uses ActivityModule and injects dependencies into
 * activities; ActivityComponentFactory.create takes an ActivityModule and returns one. Each inject
 * method fills the @Inject members of its argument, and Dagger picks the overload from the
 * argument's declared type at compile time. Bindings marked @ApplicationScope are kept once per
 * ActivityComponent instance, so each new instance from the factory gets its own.
 */
package com.valvatia.sip.di.component;

import com.valvatia.sip.common.base.BaseActivity;
import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.di.scope.ApplicationScope;
import com.valvatia.sip.di.module.ActivityModule;
import com.valvatia.sip.ui.address.VerifyAddressActivity;
import com.valvatia.sip.ui.backup.BackupRestoreActivity;
import com.valvatia.sip.ui.createpin.CreatePinActivity;
import com.valvatia.sip.ui.dashboard.DashboardActivity;
import com.valvatia.sip.ui.data.dataDetail.DataDetailActivity;
import com.valvatia.sip.ui.data.dataReview.DataReviewActivity;
import com.valvatia.sip.ui.developer.DeveloperActivity;
import com.valvatia.sip.ui.email.VerifyEmailActivity;
import com.valvatia.sip.ui.fingerprintscanner.FingerprintScannerActivity;
import com.valvatia.sip.ui.id.IdActivity;
import com.valvatia.sip.ui.launcher.LauncherActivity;
import com.valvatia.sip.ui.onboarding.OnboardingActivity;
import com.valvatia.sip.ui.pinlockscreen.PinLockScreenActivity;
import com.valvatia.sip.ui.phonenumber.VerifyPhoneNumberActivity;
import com.valvatia.sip.ui.qrscanner.QRScannerActivity;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity;
import com.valvatia.sip.ui.scanflow.edit.ScanEditActivity;
import com.valvatia.sip.ui.scanflow.intro.ScanIntroActivity;
import com.valvatia.sip.ui.scanflow.review.ScanReviewActivity;
import com.valvatia.sip.ui.scanflow.scan.ScanActivity;
import com.valvatia.sip.ui.scanflow.scanspec.ChooseDocFrontOrBackActivity;
import com.valvatia.sip.ui.scanflow.type.ChooseDocTypeActivity;
import com.valvatia.sip.ui.scoperequest.ScopeRequestActivity;
import com.valvatia.sip.ui.settings.SettingsActivity;
import com.valvatia.sip.ui.verification.VerificationActivity;

import dagger.Subcomponent;

/**
 * ActivityModule supplies this subcomponent's own bindings. Other bindings arrive through
 * ActivityComponentFactory's dependency on AppComponent, which exposes only what its provision
 * methods declare.
 */
@Subcomponent(modules = ActivityModule.class)
@ApplicationScope
public interface ActivityComponent {

	void inject(DeveloperActivity developarea);

	void inject(DataReviewActivity datareview);

	void inject(ScopeRequestActivity scopeRequest);

	void inject(BackupRestoreActivity backupRestore);

	void inject(DashboardActivity dashboardActivity);

	void inject(QRScannerActivity qrScannerActivity);

	void inject(IdActivity ida);

	void inject(DataDetailActivity datadetailActivity);

	void inject(SettingsActivity settingsActivity);

	void inject(FingerprintScannerActivity fingerprintScannerActivity);

	void inject(PinLockScreenActivity pinLockScreenActivity);

	void inject(CreatePinActivity createPinActivity);

	void inject(OnboardingActivity onboardingActivity);

	void inject(LauncherActivity mainActivity);

	void inject(VerifyPhoneNumberActivity verifyPhoneNumberActivity);

	void inject(ScanReviewActivity activity);

	void inject(ScanEditActivity activity);

	void inject(ScanActivity activity);

	void inject(ScanIntroActivity activity);

	void inject(ChooseDocTypeActivity activity);

	void inject(ChooseCountryActivity activity);

	void inject(ChooseDocFrontOrBackActivity activity);

	void inject(BaseActivity activity);

	void inject(InjectableActivity activity);

	void inject(VerifyEmailActivity activity);

	void inject(VerifyAddressActivity activity);

	void inject(VerificationActivity activity);
}
