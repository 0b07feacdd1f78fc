/*
 * Supplies a ContourDetector by calling module.createContourDetector each time it is asked and
 * rejecting a null result. AppComponent skips the instance methods and calls
 * provideContourDetectorInstance directly, so every page composer it builds gets a new detector
 * from the module.
 */
package net.syvodor.snap.di;

import net.syvodor.snap.lib.detector.ContourDetector;

public final class ContourDetectorFactory implements dagger.internal.Factory<ContourDetector> {
  private final AppModule module;

  public ContourDetectorFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public ContourDetector get() {  
    return provideContourDetector();
  }

  public static ContourDetectorFactory create(AppModule module) {  
    return new ContourDetectorFactory(module);
  }

  public ContourDetector provideContourDetector() {
    return provideContourDetectorFromModule(module);
  }

  public static ContourDetector provideContourDetectorFromModule(AppModule module) {  
    return provideContourDetectorInstance(module);
  }

  public static ContourDetector provideContourDetectorInstance(AppModule module) {  
    // A null detector throws a NullPointerException with this message at once, before any page
    // composer receives it.
    return dagger.internal.Preconditions.checkNotNull(module.createContourDetector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
