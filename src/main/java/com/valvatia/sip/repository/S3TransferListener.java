/*
 * Bridges S3 transfer callbacks to an Rx subscriber. Byte progress becomes a percent that goes to
 * the owner's progress function, the COMPLETED state completes the subscriber, and an error is
 * forwarded through onError; every other state is ignored.
 */
package com.valvatia.sip.repository;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

public final class S3TransferListener implements TransferListener {
  final UploadOnSubscribe owner;
  final rx.Subscriber subscriber;

  S3TransferListener(UploadOnSubscribe owner, rx.Subscriber subscriber) {
    this.owner = owner;
    this.subscriber = subscriber;
  }

  @Override
  public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    // Example: 512 of 2048 bytes gives 25. The division is done in double, so a zero total does
    // not throw.
    this.owner.progress.invoke((int)((double)bytesCurrent / (double)bytesTotal * (double)100));
  }

  @Override
  public void onStateChanged(int id, @org.jetbrains.annotations.Nullable TransferState state) {
    if (state == TransferState.COMPLETED) {
      this.subscriber.onCompleted();
    }

  }

  @Override
  public void onError(int id, @org.jetbrains.annotations.Nullable Exception ex) {
    this.subscriber.onError((Throwable)ex);
  }
}
