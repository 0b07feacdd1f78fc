package com.valvatia.sip.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ImageFileHelper. get() builds a new instance from the Context the provider
 * holds at that moment. Any single-instance scope for the class is applied outside this factory,
 * which does no caching.
 */
public final class ImageFileHelperFactory implements Factory<ImageFileHelper> {
  private final Provider<Context> contextProvider;

  public ImageFileHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ImageFileHelperFactory create(Provider<Context> contextProvider) {
    return new ImageFileHelperFactory(contextProvider);
  }

  public static ImageFileHelper provideInstance(Provider<Context> contextProvider) {
    return new ImageFileHelper(contextProvider.get());
  }

  /**
   * Skips the provider for callers that already hold a Context.
   */
  public static ImageFileHelper newInstance(Context context) {
    return new ImageFileHelper(context);
  }

  @Override
  public ImageFileHelper get() {
    return provideInstance(contextProvider);
  }
}
