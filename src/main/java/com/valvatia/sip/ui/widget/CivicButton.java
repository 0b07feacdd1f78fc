/*
 * Button that can log an analytics event on each click. Its event name comes from the
 * analyticsName XML attribute or from setAnalyticsName. performClick logs that name through
 * Analytics only when a name is set and the click was handled.
 */
package com.valvatia.sip.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.valvatia.sip.config.R;
import com.valvatia.sip.util.Analytics;

import timber.log.Timber;

public class CivicButton extends AppCompatButton {
   private String analyticsName;

   /**
    * This constructor reads no attributes, so the name stays null until setAnalyticsName is
    * called.
    */
   public CivicButton(Context context) {
      super(context);
   }

   public CivicButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initAttributes(context, attrs);
   }

   public CivicButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initAttributes(context, attrs);
   }

   private void initAttributes(Context context, AttributeSet attrs) {
      TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CivicButton);
      if(styledAttributes != null) {
         try {
            if(styledAttributes.hasValue(R.styleable.CivicButton_analyticsName)) {
               this.analyticsName = styledAttributes.getString(R.styleable.CivicButton_analyticsName);
            }
         } catch (Exception e) {
            Timber.e(e, "Error loading view attributes: ");
         } finally {
            styledAttributes.recycle();
         }
      }

   }

   @Override
   public boolean performClick() {
      boolean performed = super.performClick();
      // super.performClick() returns false when no click listener ran, so unhandled clicks log
      // nothing.
      if(performed && this.analyticsName != null) {
         Analytics.logEvent(this.analyticsName);
      }

      return performed;
   }

   public void setAnalyticsName(String analyticsName) {
      this.analyticsName = analyticsName;
   }
}
