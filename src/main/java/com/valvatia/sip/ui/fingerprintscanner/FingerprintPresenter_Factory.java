/*
 * Dagger factory for FingerprintPresenter. create wraps a KeyManager provider, and get reads that
 * provider and hands the value to newInstance. newInstance calls the package-private constructor,
 * which this class can reach because it is in the same package.
 */
package com.valvatia.sip.ui.fingerprintscanner;

import com.valvatia.sip.database.KeyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new FingerprintPresenter from the current provider value.
 */
public final class FingerprintPresenter_Factory implements Factory<FingerprintPresenter> {
  private final Provider<KeyManager> fingerprintHelperProvider;

  public FingerprintPresenter_Factory(Provider<KeyManager> fingerprintHelperProvider) {
    this.fingerprintHelperProvider = fingerprintHelperProvider;
  }

  public static FingerprintPresenter_Factory create(Provider<KeyManager> fingerprintHelperProvider) {
    return new FingerprintPresenter_Factory(fingerprintHelperProvider);
  }

  public static FingerprintPresenter newInstance(KeyManager fingerprintHelper) {
    return new FingerprintPresenter(fingerprintHelper);
  }

  @Override
  public FingerprintPresenter get() {
    return newInstance(fingerprintHelperProvider.get());
  }
}
