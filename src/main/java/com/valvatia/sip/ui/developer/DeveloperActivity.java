/*
 * Backs a developer panel whose buttons run test actions. It lists and reopens verifications
 * through the application's repository, and hands scope-request, review, address and identity
 * changes to DeveloperPresenter. It also runs an attestation check, starts scan, address and
 * scope-request screens, and can wipe local data and relaunch. Clicks reach these methods through
 * listeners set by DeveloperActivity_ViewBinding. The presenter is injected and attached in
 * onCreate, so each handler that uses it depends on onCreate having run, and the DeveloperView
 * methods let the presenter show messages and open screens.
 */
package com.valvatia.sip.ui.developer;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatia.sip.SipApplication;
import com.valvatia.sip.common.base.InjectableActivity;
import com.valvatia.sip.config.R;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.ui.address.VerifyAddressActivity;
import com.valvatia.sip.ui.scanflow.country.ChooseCountryActivity;
import com.valvatia.sip.ui.scoperequest.ScopeRequestActivity;
import com.valvatia.sip.ui.verification.VerificationActivity;
import com.valvatia.sip.ui.verification.VerificationConfigFactory;
import com.valvatia.sip.util.Dialogs;
import com.valvatia.sip.util.SafetyNetChecker;

import javax.inject.Inject;

import java.io.File;

import kotlin.Unit;

import timber.log.Timber;

public class DeveloperActivity extends InjectableActivity implements DeveloperView {
   @Inject
   DeveloperPresenter presenter;
   @BindView(2131427858)
   Toolbar mToolbar;
   /**
    * Injected alongside the presenter; used only by the clear-data dialog to clear stored data.
    */
   @Inject
   DataManager dataCleaner;

   /**
    * Returns Unit so the method reference fits the Kotlin function callbacks of
    * SafetyNetChecker.attest; a duration of 0 is Toast.LENGTH_SHORT.
    */
   private Unit showToast(String text) {
      Toast.makeText((Context)this, (CharSequence)text, 0).show();
      return Unit.INSTANCE;
   }

   /**
    * Looked up from the application component on every call instead of being injected.
    */
   private CivicRepository hub() {
      return ((SipApplication) getApplication()).getAppComponent().getApiRepository();
   }

   @OnClick({2131427399})
   public void seeVerifications() {
      // TextUtils.join uses each verification's toString and puts a blank line between entries;
      // the whole list goes into one dialog.
      hub().getVerifications().subscribe(verifications -> showMessage(TextUtils.join("\n\n", verifications)));
   }

   /** Opens the last rejected verification's screen in RejectedVerification mode. */
   @OnClick({2131427417})
   public void startRejected() {
      // Filters on VERIFIED_REJECTED status alone. When several match, the last one in the
      // returned list is opened, and an empty result only shows a message.
      hub().getVerifications(new String[0], new Verification.Status[]{Verification.Status.VERIFIED_REJECTED}).subscribe(rejected -> {
         if (rejected.isEmpty()) {
            showMessage("No rejected verification");
         } else {
            startActivity(VerificationActivity.Companion.createIntent(this, new VerificationConfigFactory().createConfig(
                  rejected.get(rejected.size() - 1).getVerificationId(), VerificationConfigFactory.Mode.RejectedVerification)));
         }
      });
   }

   @OnClick({2131427415})
   public void resolveSR() {
      presenter.resolveTestScopeRequest();
   }

   @OnClick({2131427414})
   public void removeProofOfIdentity() {
      presenter.removePoi();
   }

   @OnClick({2131427392})
   public void addAddressToLastVerification() {
      presenter.addAddressToLastVerification();
   }

   @OnClick({2131427395})
   public void checkApp() {
      // The same toast handler receives both the success and the failure text.
      SafetyNetChecker.attest(this, this::showToast, this::showToast);
   }

   @OnClick({2131427396})
   public void cleanVerifications() {
      this.presenter.cleanVerifications();
   }

   /**
    * Returns true for null input. For a directory it recurses into each child, keeps going after a
    * failure and returns false if any child failed; for a file it returns the result of
    * File.delete.
    */
   private static boolean deleteRecursively(File directory) {
      boolean result = true;
      if(directory != null) {
         if(directory.isDirectory()) {
            String[] children = directory.list();

            for(int childrenCount = 0; childrenCount < children.length; ++childrenCount) {
               String child = children[childrenCount];
               if(!deleteRecursively(new File((File)directory, child))) {
                  result = false;
               }
            }
         } else {
            result = directory.delete();
         }
      }

      return result;
   }

   private void clearCacheDirectories() {
      File cacheDirectory = this.getCacheDir();
      // The cache directory's parent is the app's own data directory, so the loop below walks
      // every entry beside the cache folder, the cache folder included.
      File applicationDir = new File(cacheDirectory.getParent());
      if(applicationDir.exists()) {
         String[] fileNames = applicationDir.list();
         String[] names = fileNames;
         int count = fileNames.length;

         for(int i = 0; i < count; ++i) {
            String fileName = names[i];
            // native libraries are left in place
            if(!fileName.equals("lib")) {
               deleteRecursively(new File((File)applicationDir, fileName));
            }
         }
      }

   }

   @OnClick({2131427397})
   void onCleanAppDataClicked() {
      // Delete clears the files first, then the DataManager, shows a long toast and restarts the
      // process; Cancel only dismisses the dialog.
      Dialogs.createAlertDialog((Context)this, "Delete all data?", (String)"This will clear all data and flash screens while doing so. The app will restart shortly.", "Delete", (android.content.DialogInterface.OnClickListener)(new android.content.DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {

            DeveloperActivity.this.clearCacheDirectories();
            DeveloperActivity.this.dataCleaner.clear();
            Toast.makeText(DeveloperActivity.this.getApplicationContext(), (CharSequence)"Please hang on while we restart the app", 1).show();
            DeveloperActivity.this.restartApp(DeveloperActivity.this.getApplicationContext());
         }
      }), "Cancel", (android.content.DialogInterface.OnClickListener)((android.content.DialogInterface.OnClickListener)(new android.content.DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      }))).show();
   }

   @OnClick({2131427406})
   void onLegalRequestClicked() {
      // The name is inserted into the scope request's callback URL, so the legal and vote requests
      // differ only in that path segment.
      this.startScopeRequest("legal");
   }

   @OnClick({2131427426})
   void onVoteRequestClicked() {
      this.startScopeRequest("vote");
   }

   @OnClick({2131427393})
   void onAddressCaptureClicked() {
      this.openAddressVerification();
   }

   /**
    * A null listener on OK means the button only closes the dialog.
    */
   @Override
   public void showMessage(String message) {
      (new AlertDialog.Builder((Context)this)).setMessage((CharSequence)message).setPositiveButton((CharSequence)"OK", (android.content.DialogInterface.OnClickListener)null).show();
   }

   @OnClick({2131427408})
   public void newDocumentScan() {
      startActivity(ChooseCountryActivity.Companion.createIntent(this, new IdentityFlow()));
   }

   @Override
   public void openAddressVerification() {
      Intent intent = new Intent(this, VerifyAddressActivity.class);
      // The requester extra is present but empty.
      intent.putExtra("SCOPE_REQUEST_REQUESTER", "");
      this.startActivity(intent);
   }

   @Override
   public void startScopeRequest(String url) {
      // The parameter becomes the file name inside the callbackUrl query value, so "vote" yields a
      // vote.json path segment; the rest of the query is fixed.
      Uri fileURI = Uri.parse("http://api.identity.example/request?clientId=123456&callbackUrl=https://s3-us-west-2.amazonaws.com/sdk.identity.example/" + url + ".json&expires=1400000&signature=HEXHASH").buildUpon().build();
      String scopeRequest = fileURI.toString();
      // The request string is saved through the presenter before ScopeRequestActivity starts.
      presenter.saveSetting(scopeRequest);
      startActivity(new Intent(this, ScopeRequestActivity.class));
   }

   @Override
   public String getScreenName() {
      return getString(R.string.screen_developer_panel);
   }

   @OnClick(2131427419)
   public void showQRNextLaunch() {
      presenter.showQRNextLaunch();
   }

   @OnClick(2131427421)
   public void stubUserReview() {
      presenter.stubUserReview();
   }

   @OnClick(2131427424)
   public void userReviewBackToManualReview() {
      presenter.userReviewBackToManualReview();
   }

   /**
    * Order matters here. Injection precedes any presenter use, and the layout must be set before
    * ButterKnife.bind looks up views. The toolbar is installed as the action bar before its up
    * button and title are set.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getActivityComponent().inject(this);
      setContentView(R.layout.activity_developer_panel);
      ButterKnife.bind(this);
      setSupportActionBar(mToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      presenter.attachView(this);
      getSupportActionBar().setTitle("Developer Panel");
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }


   /**
    * Relaunches the app by scheduling its launch intent and then ending the process. A null
    * context, package manager or launch intent only logs an error, and any exception is logged
    * with a generic message; in those cases the app keeps running.
    */
   private void restartApp(Context mContext) {
      try  {
            PackageManager pm = mContext != null ? mContext
                    .getPackageManager() :
                    null;

            if (mContext == null) {
                  Timber
                          .e("Was not able to restart application, Context null");
            } else if (pm == null) {
                  Timber
                          .e("Was not able to restart application, PM null");
            } else {
                  Intent mStartActivity = pm
                          .getLaunchIntentForPackage(mContext.getPackageName());
                  if (mStartActivity == null) {
                        Timber
                                .e("Was not able to restart application, mStartActivity null");
                  } else {
                        // relaunch shortly after this process exits
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // FLAG_CANCEL_CURRENT replaces any pending intent left under the same
                        // request code, so a stale one is not reused.
                        PendingIntent mPendingIntent = PendingIntent
                                .getActivity(mContext, 223344, mStartActivity,
                                        PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) mContext
                                .getSystemService(Context.ALARM_SERVICE);
                        // The alarm fires 100 ms from now in wall-clock time; because the process
                        // exits right after, the launch intent starts a fresh process.
                        mgr.set(AlarmManager.RTC,
                                System.currentTimeMillis() + 100, mPendingIntent);
                        this.finish();
                        System.exit(0);
                  }
            }
      } catch (Exception ex) {
            Timber.e("Was not able to restart application");
      }
   }
}
