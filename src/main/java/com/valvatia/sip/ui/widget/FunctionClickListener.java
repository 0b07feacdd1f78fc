/*
 * Click listener that simply invokes its stored Kotlin function on every click; the clicked view
 * is not passed on and the result is dropped.
 */
package com.valvatia.sip.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class FunctionClickListener implements View.OnClickListener {
   final Function0 action;

   @Override
   public final void onClick(View view) {
      this.action.invoke();
   }

   FunctionClickListener(Function0 action) {
      this.action = action;
   }
}
