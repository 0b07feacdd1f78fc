/*
 * Creates a new DocTypePresenter from a Context provider and a SupportedDocumentsModel provider on
 * every get() call. The static overloads take either the providers or values already resolved.
 */
package com.valvatia.sip.ui.scanflow.type;

import android.content.Context;

import com.valvatia.sip.database.SupportedDocumentsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseDocTypePresenter_Factory implements Factory<DocTypePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SupportedDocumentsModel> documentsModelProvider;

  public ChooseDocTypePresenter_Factory(Provider<Context> contextProvider,
      Provider<SupportedDocumentsModel> documentsModelProvider) {
    this.contextProvider = contextProvider;
    this.documentsModelProvider = documentsModelProvider;
  }

  @Override
  public DocTypePresenter get() {
    return providePresenter(contextProvider, documentsModelProvider);
  }

  public static ChooseDocTypePresenter_Factory create(Provider<Context> contextProvider,
      Provider<SupportedDocumentsModel> documentsModelProvider) {
    return new ChooseDocTypePresenter_Factory(contextProvider, documentsModelProvider);
  }

  /**
   * Each provider is queried once, context first, and the results go into the presenter's
   * constructor in that order.
   */
  public static DocTypePresenter providePresenter(Provider<Context> contextProvider,
      Provider<SupportedDocumentsModel> documentsModelProvider) {
    return new DocTypePresenter(contextProvider.get(), documentsModelProvider.get());
  }

  public static DocTypePresenter providePresenter(Context context,
      SupportedDocumentsModel documentsModel) {
    return new DocTypePresenter(context, documentsModel);
  }
}
