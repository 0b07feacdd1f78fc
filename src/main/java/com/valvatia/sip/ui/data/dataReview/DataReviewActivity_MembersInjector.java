/*
 * Holds only a static setter. The private constructor stops instances, and the direct write needs
 * this package.
 */
package com.valvatia.sip.ui.data.dataReview;

/**
 * Sets the presenter field of DataReviewActivity, in the style of a generated members injector.
 */
public final class DataReviewActivity_MembersInjector {
  private DataReviewActivity_MembersInjector() {
  }

  public static void injectPresenter(DataReviewActivity instance, DataReviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
