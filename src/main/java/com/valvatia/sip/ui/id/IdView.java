/*
 * Screen contract for the id verification page, driven by the presenter. It shows capture items
 * and loading state, reports messages and errors, and opens follow-up screens such as scan,
 * country choice, data review and verification.
 */
package com.valvatia.sip.ui.id;

import com.valvatia.sip.common.base.BaseView;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.ui.common.CaptureItemView;
import com.valvatia.sip.ui.common.VerificationItem;
import com.valvatia.sip.ui.verification.VerificationConfigFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IdView extends BaseView {
  void showVerificationIdLoaded(long verificationId);

  void openAddressVerificationFor(@NotNull Address address);

  void openScan(@NotNull ScanFlow scanFlow);

  void openChooseCountry(@NotNull IdentityFlow identityFlow);

  void showCaptureItem(@NotNull VerificationItem verificationItem, @NotNull String value, @NotNull String time, @NotNull String s, @NotNull CaptureItemView.Status status, int i, boolean b);

  /**
   * Takes the same arguments as showCaptureItem, except that a message string replaces the int.
   */
  void showCaptureItemWithMessage(@NotNull VerificationItem verificationItem, @NotNull String value, @NotNull String time, @NotNull String id, @NotNull CaptureItemView.Status status, @NotNull String message, boolean b);

  /**
   * UserReviewSubscriber passes the item key first and the verification id second.
   */
  void openDataReview(@NotNull String time, @NotNull String s);

  void showLoading();

  void hideLoading();

  /**
   * Nullable, unlike the other string parameters. The shown error handlers pass fixed texts.
   */
  void showMessage(@Nullable String value);

  void showError();

  void openScanReviewForFlow(@NotNull ScanFlow flow);

  /**
   * DataReviewRouter calls this with the verification id and either the DataReview or the
   * RejectedVerification mode.
   */
  void openVerification(@NotNull String identity, @NotNull VerificationConfigFactory.Mode mode);

  void openScanReview(@NotNull IdentityFlow identityFlow);

  void showVerificationId(@NotNull String time);
}
