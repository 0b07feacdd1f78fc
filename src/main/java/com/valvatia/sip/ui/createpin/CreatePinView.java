/*
 * Callbacks the presenter uses to drive the pin creation screen.
 */
package com.valvatia.sip.ui.createpin;

import com.valvatia.sip.common.base.BaseView;

public interface CreatePinView extends BaseView {
  void savePin();

  void onPinCreated();

  void showPinsMismatch();
}
