/*
 * Screen that shows one web page under a toolbar. Callers build the launch Intent with newIntent.
 * onCreate reads the same two extras back, sets the title and, when a URL is present, loads it in
 * the bound WebView with JavaScript enabled. The toolbar's home button closes the screen.
 */
package com.valvatia.sip.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatia.sip.config.R;
import com.valvatia.sip.common.base.InjectableActivity;

public class WebViewActivity extends InjectableActivity {
   /**
    * The literal keys used in newIntent and onCreate must stay equal to these values, or the
    * extras will not be found.
    */
   private static final String EXTRA_TITLE = "extraTitle";
   private static final String EXTRA_URL = "extraUrl";
   @BindView(2131427858)
   Toolbar mToolbar;
   @BindView(2131427904)
   WebView mWebView;

   public static Intent newIntent(Context context, String title, String url) {
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtra("extraTitle", title);
      intent.putExtra("extraUrl", url);
      return intent;
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_webview);
      // The views must be bound before the toolbar is used on the next line.
      ButterKnife.bind(this);
      this.setSupportActionBar(this.mToolbar);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      String title = this.getIntent().getStringExtra("extraTitle");
      ActionBar actionBar = this.getSupportActionBar();
      // A missing title becomes an empty string, so the action bar shows no text.
      if(title == null) {
         title = "";
      }

      actionBar.setTitle(title);
      String url = this.getIntent().getStringExtra("extraUrl");
      // With no URL extra, the WebView is left blank, with default settings and no client.
      if(url != null) {
         this.mWebView.getSettings().setJavaScriptEnabled(true);
         // The client is set before loadUrl so that it is in place for the first page load.
         this.mWebView.setWebViewClient(new BackClickListener(this, url));
         this.mWebView.loadUrl(url);
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      boolean handled;
      // Home (the up arrow) finishes the activity and reports the event as consumed; every other
      // item goes to the superclass.
      if(itemId != android.R.id.home) {
         handled = super.onOptionsItemSelected(item);
      } else {
         this.finish();
         handled = true;
      }

      return handled;
   }

   @Override
   public String getScreenName() {
      return this.getString(R.string.screen_webview);
   }
}
