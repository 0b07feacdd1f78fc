/*
 * Connects DeveloperActivity to its inflated views. The constructor finds the toolbar and fifteen
 * buttons under a root view, stores the toolbar in the activity's field and keeps each button. It
 * gives each button a listener that forwards clicks to the matching activity method. unbind undoes
 * this exactly once: it clears the activity reference and toolbar, detaches every listener and
 * drops each button reference, and calling it again throws. Button fields are kept only for
 * unbind, so adding a button means adding a field, a lookup here and a teardown in unbind.
 */
package com.valvatia.sip.ui.developer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatia.sip.config.R;

public class DeveloperActivity_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind; unbind uses its null state to detect a second call.
    */
   private DeveloperActivity activity;
   /**
    * Each button is kept only so unbind can detach its listener.
    */
   private View legalRequestButton;
   private View voteRequestButton;
   private View addressCaptureButton;
   private View cleanAppDataButton;
   private View databaseButton;
   private View resolveSrButton;
   private View checkAppButton;
   private View scanRejectedButton;
   private View cleanVerificationsButton;
   private View stubUserReviewButton;
   private View userReviewBackButton;
   private View showQrButton;
   private View addAddressButton;
   private View removePoiButton;
   private View newScanButton;

   @UiThread
   public DeveloperActivity_ViewBinding(DeveloperActivity target) {
      // Uses the window's decor view as the root, so the layout must already be set;
      // DeveloperActivity calls setContentView before ButterKnife.bind.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public DeveloperActivity_ViewBinding(
           DeveloperActivity activity,
           View source) {
      this.activity = activity;
      // The required lookups throw if the id is absent or the view has the wrong type, and the
      // error names the field or method from the description string. mToolbar is written directly,
      // so it cannot be private.
      activity.mToolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      // The same local is reused for each button: look it up, store it, then attach its listener.
      View button = Utils.findRequiredView(source, R.id.buttonLegalRequest, "method 'onLegalRequestClicked'");
      this.legalRequestButton = button;
      button.setOnClickListener(new LegalRequestClick(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonVoteRequest, "method 'onVoteRequestClicked'");
      this.voteRequestButton = button;
      button.setOnClickListener(new VoteRequestClick(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonAddressCapture, "method 'onAddressCaptureClicked'");
      this.addressCaptureButton = button;
      button.setOnClickListener(new AddressCaptureClick(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonClearAppData, "method 'onCleanAppDataClicked'");
      this.cleanAppDataButton = button;
      button.setOnClickListener(new CleanAppDataClick(this, activity));
      // Ids and handler names differ here: buttonDatabase is wired to seeVerifications.
      button = Utils.findRequiredView(source, R.id.buttonDatabase, "method 'seeVerifications'");
      this.databaseButton = button;
      button.setOnClickListener(new SeeVerificationsClick(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonResolveSR, "method 'resolveSR'");
      this.resolveSrButton = button;
      button.setOnClickListener(new ResolveSrClick(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonCheckApp, "method 'checkApp'");
      this.checkAppButton = button;
      button.setOnClickListener(new CheckAppClick(this, activity));
      // buttonScanRejected is wired to startRejected.
      button = Utils.findRequiredView(source, R.id.buttonScanRejected, "method 'startRejected'");
      this.scanRejectedButton = button;
      button.setOnClickListener(new StartRejectedClick(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonCleanVerifications, "method 'cleanVerifications'");
      this.cleanVerificationsButton = button;
      button.setOnClickListener(new CleanVerificationsClick(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonStubUserReview, "method 'stubUserReview'");
      this.stubUserReviewButton = button;
      button.setOnClickListener(new StubUserReviewClickListener(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonUserReviewBackToManualReview, "method 'userReviewBackToManualReview'");
      this.userReviewBackButton = button;
      button.setOnClickListener(new UserReviewBackToManualClickListener(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonShowQRCodeNextLaunch, "method 'showQRNextLaunch'");
      this.showQrButton = button;
      button.setOnClickListener(new ShowQRNextLaunchClickListener(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonAddAddressToLastVerification, "method 'addAddressToLastVerification'");
      this.addAddressButton = button;
      button.setOnClickListener(new AddAddressClickListener(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonRemovePoI, "method 'removeProofOfIdentity'");
      this.removePoiButton = button;
      button.setOnClickListener(new RemoveIdentityClick(this, activity));
      button = Utils.findRequiredView(source, R.id.buttonNewScanDocument, "method 'newDocumentScan'");
      this.newScanButton = button;
      button.setOnClickListener(new NewDocumentScanClick(this, activity));
   }

   @CallSuper
   @Override
   public void unbind() {
      // Reading the activity into a local first lets the null check reject a repeated unbind
      // before anything is changed.
      DeveloperActivity target = this.activity;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The activity reference is cleared before the views, so a second call fails even if a
         // later step throws.
         this.activity = null;
         target.mToolbar = null;
         // Each listener is removed before its reference is dropped, since the view may outlive
         // this binding and the listener holds the activity.
         this.legalRequestButton.setOnClickListener(null);
         this.legalRequestButton = null;
         this.voteRequestButton.setOnClickListener(null);
         this.voteRequestButton = null;
         this.addressCaptureButton.setOnClickListener(null);
         this.addressCaptureButton = null;
         this.cleanAppDataButton.setOnClickListener(null);
         this.cleanAppDataButton = null;
         this.databaseButton.setOnClickListener(null);
         this.databaseButton = null;
         this.resolveSrButton.setOnClickListener(null);
         this.resolveSrButton = null;
         this.checkAppButton.setOnClickListener(null);
         this.checkAppButton = null;
         this.scanRejectedButton.setOnClickListener(null);
         this.scanRejectedButton = null;
         this.cleanVerificationsButton.setOnClickListener(null);
         this.cleanVerificationsButton = null;
         this.stubUserReviewButton.setOnClickListener(null);
         this.stubUserReviewButton = null;
         this.userReviewBackButton.setOnClickListener(null);
         this.userReviewBackButton = null;
         this.showQrButton.setOnClickListener(null);
         this.showQrButton = null;
         this.addAddressButton.setOnClickListener(null);
         this.addAddressButton = null;
         this.removePoiButton.setOnClickListener(null);
         this.removePoiButton = null;
         this.newScanButton.setOnClickListener(null);
         this.newScanButton = null;
      }
   }
}
