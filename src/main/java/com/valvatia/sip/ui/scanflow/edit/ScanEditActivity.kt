/*
 * Shows an image on which the user adjusts a crop polygon, then returns a file path to the caller.
 * onCreate attaches the presenter, covers the screen with a cancellable loading overlay and asks
 * the presenter to load the path passed through createIntent. The presenter fills the editing view
 * through showBitmap, showPolygon and showLines, uses showError to put the apply button back to
 * idle, and calls showSavedFile with the path that becomes this activity's result.
 */
package com.valvatia.sip.ui.scanflow.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.valvatia.sip.app.R
import com.valvatia.sip.common.base.InjectableActivity
import com.valvatia.sip.ui.widget.LoadingView
import javax.inject.Inject
import net.syvodor.snap.lib.detector.Line2D
import net.syvodor.snap.ui.EditPolygonImageView
import com.valvatia.sip.ui.widget.LoadingButton
import net.syvodor.snap.ui.MagnifierView

class ScanEditActivity : InjectableActivity(), ScanEditView {
    @Inject
    lateinit var presenter: ScanEditPresenter

    /**
     * Created in onCreate and taken out of the layout after showBitmap hides it.
     */
    internal lateinit var loadingView: LoadingView

    override fun showError() {
        findViewById<LoadingButton>(R.id.button_apply).setButtonStateIdle()
    }

    /**
     * The magnifier is bound to the polygon view, then the overlay hides and
     * RemoveViewOnHideListener detaches it.
     */
    override fun showBitmap(bitmap: Bitmap) {
        findViewById<EditPolygonImageView>(R.id.gallero_polygon).setImageBitmap(bitmap)
        findViewById<MagnifierView>(R.id.gallero_magnifier).setupMagnifier(findViewById<EditPolygonImageView>(R.id.gallero_polygon))
        loadingView.hide(RemoveViewOnHideListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivityComponent().inject(this)
        setContentView(R.layout.activity_scan_edit)
        // Attached before loadImage, since the presenter reports back through this view.
        presenter.attachView(this)
        val contentView = findViewById<View>(android.R.id.content) as ViewGroup?
        if (contentView != null) {
            this.loadingView = LoadingView(this)
            loadingView.showCancellable(contentView, ScanEditCancelListener(this))
        }
        val path = intent.getStringExtra(EXTRA_IMAGE_KEY)
        presenter.loadImage(path)
        findViewById<View>(R.id.image_close).setOnClickListener(ScanEditCloseListener(this))
    }

    override fun onDestroy() {
        // Mirrors attachView in onCreate.
        presenter.detachView()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_scan_edit)
    }

    /**
     * Hands the path back under RESULT_IMAGE_KEY with RESULT_OK and closes the screen.
     */
    override fun showSavedFile(file: String) {
        val result = Intent()
        result.putExtra(RESULT_IMAGE_KEY, file)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun showPolygon(polygon: List<PointF>) {
        val view = findViewById<EditPolygonImageView>(R.id.gallero_polygon) as EditPolygonImageView
        view.setPolygon(polygon)
        // The apply button gets its listener only here, so until a polygon arrives this class
        // wires no apply action.
        findViewById<LoadingButton>(R.id.button_apply).setOnClickListener(ScanEditApplyListener(this))
    }

    override fun showLines(lines: Pair<List<Line2D>, List<Line2D>>) {
        (findViewById<EditPolygonImageView>(R.id.gallero_polygon) as EditPolygonImageView).setLines(lines
                .first, lines.second)
    }

    companion object {

        const val EXTRA_IMAGE_KEY = "EXTRA_IMAGE"
        const val RESULT_IMAGE_KEY = "EXTRA_RESULT_CROPPED_IMAGE"

        fun createIntent(context: Context, path: String): Intent {
            val intent = Intent(context, ScanEditActivity::class.java)
            intent.putExtra(EXTRA_IMAGE_KEY, path)
            return intent
        }
    }
}
