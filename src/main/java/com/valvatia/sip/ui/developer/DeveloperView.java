/*
 * Screen operations DeveloperActivity exposes to its presenter, beyond those of BaseView.
 */
package com.valvatia.sip.ui.developer;

import com.valvatia.sip.common.base.BaseView;

interface DeveloperView extends BaseView {
   void startScopeRequest(String url);

   void openAddressVerification();

   void showMessage(String message);
}
