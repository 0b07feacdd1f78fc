/*
 * Wraps a Kotlin no-argument function as a DialogInterface click listener. A click runs the
 * function, ignores which button was pressed, and does nothing if the function is null.
 */
package com.valvatia.sip.util;

import android.content.DialogInterface;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class FunctionClickListener implements DialogInterface.OnClickListener {
   final Function0 function;

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      Function0 callback = this.function;
      if (callback != null) {
         Unit result = (Unit)callback.invoke();
      }

   }

   FunctionClickListener(Function0 function) {
      this.function = function;
   }
}
