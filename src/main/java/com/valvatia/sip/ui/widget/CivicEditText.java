/*
 * EditText whose input connection turns a keyboard request to delete exactly one character before
 * the cursor into DEL key events instead of a plain text deletion; every other call passes
 * straight through to the connection the superclass creates.
 */
package com.valvatia.sip.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class CivicEditText extends AppCompatEditText {
   public CivicEditText(Context context) {
      super(context);
   }

   public CivicEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public CivicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
      // Wraps whatever connection the superclass builds for these editor attributes, with mutable
      // set to true.
      return new CustomInputConnection(super.onCreateInputConnection(outAttrs), true);
   }

   private class CustomInputConnection extends InputConnectionWrapper {
      public CustomInputConnection(InputConnection target, boolean mutable) {
         super(target, mutable);
      }

      // A single backspace is sent as explicit DEL key down/up events.
      @Override
      public boolean deleteSurroundingText(int beforeLength, int afterLength) {
         boolean result;
         if(beforeLength == 1 && afterLength == 0) {
            // The && sends the up event only if the down event was accepted, so the result is true
            // only when both were. For example, (1, 0) becomes key events, while (2, 0) or (1, 1)
            // go to the wrapped connection.
            result = this.sendKeyEvent(new KeyEvent(0, 67)) && this.sendKeyEvent(new KeyEvent(1, 67));
         } else {
            result = super.deleteSurroundingText(beforeLength, afterLength);
         }

         return result;
      }
   }
}
