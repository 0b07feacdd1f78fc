/*
 * Drives the scan edit screen: it loads an image, detects a document polygon in it, and crops and
 * saves the image to a chosen polygon. The work runs through RxJava chains built from the callable
 * and action classes, which reach the private state through the static accessors. Those steps
 * share the bitmap field, so loadImage must finish before cropToPolygon. The processing flag makes
 * cropToPolygon skip while a crop is marked as running. Every subscription goes into one
 * composite, which detachView clears.
 */
package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import com.valvatia.sip.common.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Func1;
import rx.Observable;

public final class ScanEditPresenter extends BasePresenter<ScanEditView> {
    private Bitmap bitmap;
    private boolean processing;
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Writes the bitmap as a JPEG at quality 100 into a new temp file with a "scan" prefix and
     * returns the file's absolute path. IO failures propagate to the crop chain's error action.
     */
    private final String saveToTempFile(Bitmap bitmap) throws IOException {
        File createTempFile = File.createTempFile("scan", ".jpg");
        FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        Intrinsics.checkExpressionValueIsNotNull((Object) createTempFile, "file");
        String absolutePath = createTempFile.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull((Object) absolutePath, "file.absolutePath");
        return absolutePath;
    }

    public static final String saveBitmap(ScanEditPresenter scanEditPresenter, Bitmap bitmap) throws IOException {
        return scanEditPresenter.saveToTempFile(bitmap);
    }

    public static final boolean isProcessing(ScanEditPresenter scanEditPresenter) {
        return scanEditPresenter.processing;
    }

    /**
     * Throws the Kotlin uninitialized-property exception if no image has been loaded yet; the
     * throw null is never reached.
     */
    public static final Bitmap getBitmap(ScanEditPresenter scanEditPresenter) {
        Bitmap bitmap = scanEditPresenter.bitmap;
        if (bitmap != null) {
            return bitmap;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bitmap");
        throw null;
    }

    public static final void setBitmap(ScanEditPresenter scanEditPresenter, Bitmap bitmap) {
        scanEditPresenter.bitmap = bitmap;
    }

    public static final void setProcessing(ScanEditPresenter scanEditPresenter, boolean z) {
        scanEditPresenter.processing = z;
    }

    public final void loadImage(@org.jetbrains.annotations.NotNull String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        // Decoding runs on the IO scheduler, detection on the computation scheduler, and the
        // result is shown on the main thread. Errors are only logged.
        Subscription subscription = Observable.fromCallable((Callable) new LoadBitmapCallable(this, path)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.computation())
                .map((Func1) DetectPolygonFunc.INSTANCE).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) new ShowDetectionAction<>(this), (rx.functions.Action1) LogErrorAction.INSTANCE);
        this.subscriptions.add(subscription);
    }

    @javax.inject.Inject
    public ScanEditPresenter() {
    }

    @Override
    public void attachView(@org.jetbrains.annotations.Nullable ScanEditView scanEditView) {
        super.attachView(scanEditView);
        // The flag is reset on each attach, so a new view does not start blocked by an earlier
        // crop.
        this.processing = false;
    }

    @Override
    public void detachView() {
        // Clearing unsubscribes pending chains so that their callbacks do not reach a detached
        // view. The composite stays usable for later additions.
        this.subscriptions.clear();
        super.detachView();
    }

    public final void cropToPolygon(@org.jetbrains.annotations.NotNull List<? extends PointF> polygon) {
        Intrinsics.checkParameterIsNotNull(polygon, "polygon");
        // A crop already in progress is not started again
        if (!this.processing) {
            Subscription subscription = Observable.fromCallable((Callable) new CropPolygonCallable(this, polygon)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((rx.functions.Action1) new SaveSuccessAction<>(this), (rx.functions.Action1) new SaveErrorAction<>(this));
            this.subscriptions.add(subscription);
        }
    }
}
