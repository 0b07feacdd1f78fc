/*
 * Shows a read-only detail screen for one capture. The launch intent carries a capture id, a data
 * key or both, and onCreate passes each one present to the injected presenter, which is attached
 * before either load starts. The presenter then fills the screen through this view: it can clear
 * the image and field containers, append labelled text fields and images, set the toolbar title,
 * or show an error dialog confirmed through DataDetailFinishAction.
 */
package com.valvatia.sip.ui.data.dataDetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.LinearLayout
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.res.R
import com.valvatia.sip.ui.data.FieldImageView
import com.valvatia.sip.ui.data.FieldTextView
import com.valvatia.sip.util.DialogFactory
import javax.inject.Inject

class DataDetailActivity : InjectableActivity(), DataDetailView {

    @Inject
    lateinit var presenter: DataDetailPresenter

    companion object {
        private const val captureIdExtra = "EXTRA_CAPTURE_ID"
        private const val dataKeyExtra = "EXTRA_DATA_KEY"

        /**
         * Null arguments are left out of the intent, so a caller passing only a data key makes
         * onCreate read the default -1 as the capture id.
         */
        fun createIntent(context: Context, captureId: Long?, dataKey: String? = null): Intent {
            val intent = Intent(context, DataDetailActivity::class.java)
            captureId?.let {
                intent.putExtra(captureIdExtra, it)
            }
            dataKey?.let {
                intent.putExtra(dataKeyExtra, it)
            }
            return intent
        }
    }

    override fun showError(message: String?) {
        // A null message falls back to the generic fatal error text.
        val m = message ?: getString(R.string.dialog_fatal_error_message)
        DialogFactory.createConfirmDialog(this, m, DataDetailFinishAction(this)).show()
    }

    override fun clear() {
        // Emptying both containers lets a later round of setField and showImage calls replace the
        // earlier content instead of appending to it.
        this.findViewById<LinearLayout>(R.id.layout_images)!!.removeAllViews()
        this.findViewById<LinearLayout>(R.id.layout_fields)!!.removeAllViews()
    }

    override fun setField(display: String, value: String) {
        val field = FieldTextView(this, null)
        field.setLabel(display)
        field.setValue(value)
        this.findViewById<LinearLayout>(R.id.layout_fields)!!.addView(field)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before presenter is touched, since reading an unset lateinit property
        // throws.
        getComponent().inject(this)
        this.setContentView(R.layout.activity_detail_data)
        val toolbar = this.findViewById<Toolbar>(R.id.toolbar)
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title starts blank until showTitle supplies one.
        this.supportActionBar?.title = ""

        presenter.attachView(this)

        // check launch intent contents
        val captureId = intent.getLongExtra(captureIdExtra, -1)
        val dataKey = intent.getStringExtra(dataKeyExtra)
        // The error does not return early, but with neither extra present neither load below
        // fires; when both are present both loads run.
        if ( captureId == -1L && dataKey == null) showError("Neither captureId or data key was provided in launch intent")
        if ( captureId != -1L ) { presenter.loadCaptureObject(captureId) }
        if ( dataKey != null ) { presenter.loadCaptureData(dataKey) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            // The up arrow enabled in onCreate just closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getScreenName(): String = getString(R.string.screen_data_detail)

    override fun showImage(image: Bitmap) {
        val imageView = FieldImageView(this, null)
        imageView.setImage(image)
        // Images go in their own container, apart from the text fields that setField appends in
        // call order.
        this.findViewById<LinearLayout>(R.id.layout_images)!!.addView(imageView)
    }

    override fun showTitle(title: String) {
        this.supportActionBar?.title = title
    }
}
