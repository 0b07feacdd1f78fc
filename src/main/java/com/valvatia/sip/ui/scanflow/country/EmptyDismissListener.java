/*
 * Shared stateless dismiss listener whose callback does nothing; it is used through the single
 * INSTANCE.
 */
package com.valvatia.sip.ui.scanflow.country;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener {
  public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

  @Override
  public final void onDismiss(DialogInterface it) {
  }
}
