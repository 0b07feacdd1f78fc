/*
 * WebViewClient for WebViewActivity's page.
 */
package com.valvatia.sip.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages that the shown page links to inside this screen's WebView instead of handing
 * them to a browser.
 */
class BackClickListener extends WebViewClient {
   final WebViewActivity activity;
   final String url;

   BackClickListener(WebViewActivity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning false lets the WebView load every clicked URL itself; no URL is filtered out.
      return false;
   }
}
