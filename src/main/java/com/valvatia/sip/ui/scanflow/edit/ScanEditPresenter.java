package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import com.valvatia.sip.common.base.BasePresenter;

import kotlin.l.b.I;

import n.Ua;
import n.d.A;
import n.na;

/**
 * Holds the loaded bitmap and a busy flag for cropping; every subscription it starts is collected
 * so detachView can end them.
 */
public final class ScanEditPresenter extends BasePresenter<ScanEditView> {
    /**
     * Set by LoadBitmapCallable; getBitmap never returns null and throws while this is unset.
     */
    private Bitmap bitmap;
    /**
     * True from the start of a crop until its success or error action runs; attachView resets it.
     */
    private boolean processing;
    private final n.l.c_2 subscriptions = new n.l.c_2();

    /**
     * Each call writes a new scan*.jpg temp file at JPEG quality 100 and returns its absolute
     * path; write failures escape as IOException.
     */
    private final String saveToTempFile(Bitmap bitmap) throws IOException {
        File createTempFile = File.createTempFile("scan", ".jpg");
        FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        I.a((Object) createTempFile, "file");
        String absolutePath = createTempFile.getAbsolutePath();
        I.a((Object) absolutePath, "file.absolutePath");
        return absolutePath;
    }

    public static final String saveBitmap(ScanEditPresenter scanEditPresenter, Bitmap bitmap) throws IOException {
        return scanEditPresenter.saveToTempFile(bitmap);
    }

    public static final boolean isProcessing(ScanEditPresenter scanEditPresenter) {
        return scanEditPresenter.processing;
    }

    public static final Bitmap getBitmap(ScanEditPresenter scanEditPresenter) {
        Bitmap bitmap = scanEditPresenter.bitmap;
        if (bitmap != null) {
            return bitmap;
        }
        I.i("bitmap");
        throw null;
    }

    public static final void setBitmap(ScanEditPresenter scanEditPresenter, Bitmap bitmap) {
        scanEditPresenter.bitmap = bitmap;
    }

    public static final void setProcessing(ScanEditPresenter scanEditPresenter, boolean z) {
        scanEditPresenter.processing = z;
    }

    /**
     * Loads the image at path, detects its contour and shows the result; failures reach only
     * LogErrorAction.
     */
    public final void loadImage(@l.c.a.e_2 String path) {
        I.f(path, "path");
        Ua subscription = na.a((Callable) new LoadBitmapCallable(this, path)).d(n.i.c_2.c()).a(n.i.c_2.a())
                .s((A) DetectPolygonFunc.INSTANCE).a(n.a.b.a_2.a())
                .b((n.d.b_2) new ShowDetectionAction<>(this), (n.d.b_2) LogErrorAction.INSTANCE);
        this.subscriptions.a(subscription);
    }

    @h.b.a_2
    public ScanEditPresenter() {
    }

    @Override
    public void attachView(@l.c.a.f_2 ScanEditView scanEditView) {
        super.attachView(scanEditView);
        // A newly attached view starts with no crop in progress, so apply works again after
        // reattaching.
        this.processing = false;
    }

    @Override
    public void detachView() {
        // Unsubscribing before the base detach ends pending loads and crops, so their result
        // actions do not run for a detached view.
        this.subscriptions.unsubscribe();
        super.detachView();
    }

    public final void cropToPolygon(@l.c.a.e_2 List<? extends PointF> polygon) {
        I.f(polygon, "polygon");
        // A crop already in progress is not started again
        if (!this.processing) {
            Ua subscription = na.a((Callable) new CropPolygonCallable(this, polygon)).d(n.i.c_2.c()).a(n.a.b.a_2.a())
                    .b((n.d.b_2) new SaveSuccessAction<>(this), (n.d.b_2) new SaveErrorAction<>(this));
            this.subscriptions.a(subscription);
        }
    }
}
