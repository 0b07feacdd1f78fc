package com.valvatia.sip.ui.data.dataReview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.res.R
import com.valvatia.sip.ui.data.FieldImageView
import com.valvatia.sip.ui.data.FieldTextViewReview
import com.valvatia.sip.ui.data.ViewCheckButtonLabels
import com.valvatia.sip.ui.data.ViewDataReviewActionButtons
import com.valvatia.sip.ui.verification.VerificationActivity
import com.valvatia.sip.ui.verification.VerificationConfigFactory
import com.valvatia.sip.ui.widget.LoadingButton
import com.valvatia.sip.ui.widget.VerifyingView
import com.valvatia.sip.util.DialogFactory
import com.valvatia.sip.util.TextUtil
import javax.inject.Inject

class DataReviewActivity : InjectableActivity(), DataReviewView {

  @Inject
  lateinit var presenter: DataReviewPresenter

  companion object {
    const val EXTRA_DOCUMENT_KEY = "EXTRA_DOCUMENT"
    const val verificationIdExtra = "EXTRA_VERIFICATION_ID"
    const val resultVerificationIdExtra = "RESULT_EXTRA_VERIFICATION_ID"
    const val resultDocumentExtra = "RESULT_EXTRA_DOCUMENT"
    const val resultCorrectExtra = "RESULT_EXTRA_CORRECT"
    const val resultReviewedExtra = "RESULT_REVIEWED"
    fun createIntent(context: Context, document: String, verificationId: String): Intent {
      val intent = Intent(context, DataReviewActivity::class.java)
      intent.putExtra(EXTRA_DOCUMENT_KEY, document)
      intent.putExtra(verificationIdExtra, verificationId)
      return intent
    }
  }

  override fun getScreenName(): String = getString(R.string.screen_data_review)

  lateinit var gradient: GradientDrawable
  lateinit var verificationId: String
  lateinit var document: String
  val fieldReviews = mutableListOf<FieldTextViewReview>()

  // Scales a value in 0..200 to an alpha value in 0..255, clamping values outside that range
  private fun scaleToAlpha(factor: Int): Int = when {
    factor > 200 -> 255
    factor < 0 -> 0
    else -> (255 / 200.toDouble() * factor).toInt()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_data_review)
    getComponent().inject(this)

    // Both extras are always set by createIntent. Launching this screen another way must supply
    // them too.
    this.document = intent.getStringExtra(EXTRA_DOCUMENT_KEY)!!
    verificationId = intent.getStringExtra(verificationIdExtra)!!
    // The presenter is started before the view is attached.
    presenter.start(document, verificationId)
    presenter.attachView(this)
    gradient = ContextCompat.getDrawable(this, R.drawable.toolbar_gradient) as GradientDrawable
    // The toolbar gradient and the appbar close button start fully transparent.
    gradient.alpha = 0

    val closeButton = findViewById<ImageView>(R.id.image_close_appbar)!!
    closeButton.alpha = 0f

    findViewById<RelativeLayout>(R.id.toolbar)!!.background = gradient

    findViewById<ScrollView>(R.id.scrollview)!!.setOnScrollChangeListener(SaveClickListener(this))

    // Inject instructions html
    findViewById<TextView>(R.id.tv_instructions)!!.text =
        TextUtil.fromHtml(getString(R.string.data_review_check_details))

    // close button listeners
    findViewById<ImageView>(R.id.image_close_appbar)!!.setOnClickListener(RescanClickListener(this))
    findViewById<ImageView>(R.id.image_close)!!.setOnClickListener(CropFrontClickListener(this))
  }

  override fun addField(key: String, display: String, value: String) {
    val field = FieldTextViewReview(this, null)
    field.setLabel(display)
    field.setValue(value)
    field.onStateChangeListener = RotateFrontClickListener(this, key)
    this.findViewById<LinearLayout>(R.id.container)!!.addView(field)
    // Fields are kept here so lockFields can disable every one of them.
    fieldReviews.add(field)
  }

  override fun addImage(image: Bitmap) {
    val field = FieldImageView(this, null)
    field.setImage(image)
    // Each image is inserted at index 2, so the container needs at least two children already or
    // addView throws. A later image lands above an earlier one.
    this.findViewById<LinearLayout>(R.id.container)!!.addView(field, 2)
    addCheckButtonLabels()
  }

  private fun addCheckButtonLabels() {
    // The labels go at index 3, directly below the image just inserted at 2, so every addImage
    // call adds another label row.
    this.findViewById<LinearLayout>(R.id.container)!!.addView(ViewCheckButtonLabels(this, null), 3)
  }

  override fun addActionButtons() {
    val actionButtons = ViewDataReviewActionButtons(this, null)
    this.findViewById<LinearLayout>(R.id.container)!!.addView(actionButtons)
    // Confirm stays disabled until enableNoConfirm or enableYesConfirm enables it and gives it a
    // listener.
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.isEnabled = false;
  }

  override fun navigateToVerification(verificationId: String) {
    val config = VerificationConfigFactory().createConfig(verificationId, VerificationConfigFactory.Mode.DataReview)
    val intent = VerificationActivity.createIntent(this, config)
    this.startActivity(intent)
    // The verification screen is started first, then RESULT_OK is set before finishing so the
    // caller still receives it.
    setResult(android.app.Activity.RESULT_OK)
    finish()
  }

  override fun enableNoConfirm(callback: () -> Unit) {
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setIdleText(getString(R.string.data_review_no_not_accurate));
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.isEnabled = true
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setColor(getColor(R.color.cvc_orange))
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setOnClickListener(ChangeDocTypeClickListener(this, callback))
  }

  override fun enableYesConfirm(callback: () -> Unit) {
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setIdleText(getString(R.string.data_review_yes_accurate));
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.isEnabled = true
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setColor(getColor(R.color.cvc_green))
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setOnClickListener(CropBackClickListener(this, callback))
  }

  override fun resetConfirmButton() {
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setIdleText(getString(R.string.data_review_confirm));
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.isEnabled = false;
    // Disables confirm and swaps its listener. The colour is left as the last enable call set it.
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setOnClickListener(ErrorDismissCallback)
  }

  override fun finishWithResult() {
    setResult(android.app.Activity.RESULT_OK)
    finish()
  }

  override fun setConfirmLoading() {
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setButtonStateLoading()
  }

  override fun setConfirmIdle() {
    this.findViewById<LoadingButton>(R.id.btn_confirm)!!.setButtonStateIdle()
  }

  override fun lockFields() {
    fieldReviews.forEach { field -> field.setChangeEnabled(false) }
  }

  override fun showVerifying() {
    // findViewById can return null here, which is turned into a thrown Error instead of a silent
    // no-op.
    val container = findViewById<ViewGroup>(android.R.id.content)
        ?: throw Error("Unable to find content view to show verifying view")

    val verifying = VerifyingView(this, null)
    verifying.showManual()
    verifying.setCloseListener(FrontImageClickListener(this))
    verifying.setNotifyByEmailListener(RotateBackClickListener(this))
    verifying.show(container, 500)
  }

  override fun closeScreen() {
    finish()
  }

  override fun showError(message: String?) {
    val m = message ?: getString(R.string.dialog_fatal_error_message)
    DialogFactory.createConfirmDialog(this, m, ChangeCountryClickListener).show()
  }

  override fun finish() {
    // Clearing the list means a lockFields call after finish has no fields to disable.
    fieldReviews.clear()
    super.finish()
  }

  override fun onDestroy() {
    // The view is detached before the activity is torn down.
    presenter.detachView()
    super.onDestroy()
  }
}
