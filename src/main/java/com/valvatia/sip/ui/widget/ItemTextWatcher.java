/*
 * Watches one PinView field and, once that field holds a full item, moves on to the next field and
 * reports the code.
 */
package com.valvatia.sip.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

class ItemTextWatcher implements TextWatcher {
   final PinView view;

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   /**
    * Fields emptied by the delete key are reported by PinView's key listener; here a filled field
    * moves the focus to the next one, and the watcher hears of the change and, once every field
    * is filled, of the whole code.
    */
   @Override
   public void afterTextChanged(Editable s) {
      // A partly filled field, or one being emptied, does nothing here.
      if(s.length() < this.view.itemMaxLength) {
         return;
      }
      // The last field keeps the focus: with 4 fields, index 3 stays 3.
      if(this.view.currentIndex < this.view.length - 1) {
         this.view.currentIndex = this.view.currentIndex + 1;
         this.view.itemViews[this.view.currentIndex].requestFocus();
      }
      this.view.notifyWatcher();
      String code = this.view.getText();
      // Fires only when every field is full: 4 fields of 1 character each make a 4-character code;
      // a null watcher is skipped.
      if(this.view.watcher != null && code.length() == this.view.length * this.view.itemMaxLength) {
         this.view.watcher.onValueEntered(code);
      }
   }

   ItemTextWatcher(PinView view) {
      this.view = view;
   }
}
