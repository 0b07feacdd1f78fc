package net.syvodor.snap.sdk;

import android.app.Application;

import e.a.e_2;

import h.b.c_2;

/**
 * Creates a new SapManagerProvider per get(). The manager it hands out is still the single one
 * held by GalleroSdk.
 */
public final class SapManagerProviderFactory implements e_2 {
  private final c_2<Application> applicationProvider;
  
  public SapManagerProviderFactory(c_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }
  
  public static SapManagerProviderFactory create(c_2<Application> applicationProvider) {
    return new SapManagerProviderFactory(applicationProvider);
  }
  
  public SapManagerProvider createInstance() {
    return provideSapManager(applicationProvider);
  }
  
  @Override
  public Object get() {
    return createInstance();
  }
  
  /**
   * The application is read at call time, not when this factory is created.
   */
  public static SapManagerProvider provideSapManager(c_2<Application> applicationProvider) {
    return new SapManagerProvider(applicationProvider.get());
  }
  
  public static SapManagerProvider provideSapManager(Application applicationProvider) {
    return new SapManagerProvider(applicationProvider);
  }
}
