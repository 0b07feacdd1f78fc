/*
 * Fills WebViewActivity's toolbar and web view fields with views found by id under a root view,
 * and nulls them again in unbind(); each instance serves one target.
 */
package com.valvatia.sip.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatia.sip.config.R;

public class WebViewActivity_ViewBinding implements Unbinder {
   private WebViewActivity target;

   @UiThread
   public WebViewActivity_ViewBinding(WebViewActivity target) {
      // Uses the window's decor view as the search root, so the activity's content view must
      // already be set for the views to be found.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
      this.target = target;
      // The quoted field name goes into the error raised when a required view is missing or has
      // the wrong type.
      target.mToolbar = (Toolbar)Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mWebView = (WebView)Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      WebViewActivity target = this.target;
      // A second unbind() finds target null and throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mToolbar = null;
         target.mWebView = null;
      }
   }
}
