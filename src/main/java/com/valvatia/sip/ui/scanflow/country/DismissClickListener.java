/*
 * Shared stateless button listener for dialogs that only dismisses the dialog it belongs to; it is
 * used through the single INSTANCE.
 */
package com.valvatia.sip.ui.scanflow.country;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  public static final DismissClickListener INSTANCE = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    dialog.dismiss();
  }
}
