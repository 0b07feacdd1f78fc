/*
 * Drives the scan review screen for either an identity flow or a generic scan flow.
 * setUpReviewFlow or setUpGenericFlow stores the flow and its review config, updates the view, and
 * starts loadScans. Slow work such as decoding, rotating, cropping, replacing and saving pages
 * runs in callables on the RxJava io or computation scheduler, and the results reach actions on
 * the main thread. Those helpers share the presenter's lists through its getters and reach private
 * state through the static accessors. A setup method must run before onBack, resetFlow or
 * getScanConfig, which read the stored flow and config, and saveScans does nothing until
 * setReady(true).
 */
package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.data.model.ScanDocument;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.ui.scanflow.scan.DocumentScanConfigs;
import com.valvatia.sip.ui.scanflow.scan.ScanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class ScanReviewPresenter extends BasePresenter<ScanReviewView> {
    /**
     * Injected event bus; within this class it is only stored and exposed through getBus.
     */
    @NotNull
    private final EventBus bus;

    /**
     * One entry per page, kept aligned with scans by position; a page's entry is reset to 0 when
     * its cropped image is replaced.
     */
    @NotNull
    private final List<Integer> indexes;

    @NotNull
    private final List<Bitmap> bitmaps;

    /**
     * Cropped page bitmaps, aligned with scans by index; LoadCroppedBitmapCallable overwrites
     * entries with set, so a slot must exist before a page is cropped.
     */
    @NotNull
    private final List<Bitmap> croppedBitmaps;

    /**
     * Current page documents; a size of one or two decides which scan config getScanConfig
     * returns, and any other size makes it throw.
     */
    @NotNull
    private final List<ScanDocument> scans;
    /**
     * Gate for saveScans; it changes only through setReady.
     */
    private boolean ready;
    /**
     * Set by either setup method; onBack fails with an uninitialized-property error if this is
     * read before setup.
     */
    private ScanReviewActivity.ScanReviewConfig reviewConfig;
    /**
     * Set by setUpReviewFlow; resetFlow and the identity branch of onBack need it to be non-null.
     */
    private IdentityFlow reviewFlow;
    /**
     * Set by setUpGenericFlow; while it is non-null, onBack just finishes the screen.
     */
    private ScanFlow genericFlow;

    @Inject
    public ScanReviewPresenter(@NotNull EventBus bus) {
        super();
        Intrinsics.checkParameterIsNotNull(bus, "bus");
        this.bus = bus;
        // Each list starts empty, so index-based set calls on them need entries added first.
        this.bitmaps = (List) ((new ArrayList()));
        this.croppedBitmaps = (List) ((new ArrayList()));
        this.indexes = (List) ((new ArrayList()));
        this.scans = (List) ((new ArrayList()));
    }

    // Accessors used by the background callables and callbacks of this presenter.
    @NotNull
    public static final String saveBitmap(ScanReviewPresenter presenter, @NotNull Bitmap it) {
        // Writes the bitmap as a JPEG temp file and returns its absolute path, rethrowing any I/O
        // failure unchanged.
        return presenter.writeBitmapToTempFile(it);
    }

    @Nullable
    public static final IdentityFlow getReviewFlow(ScanReviewPresenter presenter) {
        return presenter.reviewFlow;
    }

    @NotNull
    public final EventBus getBus() {
        return this.bus;
    }

    @NotNull
    public final List<Integer> getIndexes() {
        return this.indexes;
    }

    @NotNull
    public final List<Bitmap> getBitmaps() {
        return this.bitmaps;
    }

    @NotNull
    public final List<Bitmap> getCroppedBitmaps() {
        return this.croppedBitmaps;
    }

    public final boolean isReady() {
        return this.ready;
    }

    @NotNull
    public final List<ScanDocument> getScans() {
        return this.scans;
    }

    public final void onBack() {
        // reviewConfig is checked before anything else, so calling onBack before setup throws.
        if (this.reviewConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reviewConfig");
            throw null;
        }

        // A review-mode config or any generic flow simply closes the screen; only an identity flow
        // outside review mode goes on to showDocument.
        if (reviewConfig.getReview() || genericFlow != null) {
            this.getView().finish();
            return;
        }

        ScanReviewView view = this.getView();
        IdentityFlow flow = this.reviewFlow;
        // Reaching this point with no identity flow throws a NullPointerException.
        if (flow == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The copy keeps every field of the flow except the scan list, which is set empty, and the
        // argument after it, which is set to 0, so the view gets the same flow with no scans.
        view.showDocument(flow.copy(flow.getCountry(), flow.getCountryId(), flow.getCountryCode(), flow.getDocumentType(), flow.getDocumentScanned(), flow.getDoubleSided(), flow.getChooseCountry(), flow.getSkipPassport(), flow.getFrontImage(), flow.getBackImage(), CollectionsKt.emptyList(), 0, flow.getScanConfigs(), flow.getReviewConfig(), flow.getScopeRequest()));
    }

    /**
     * Unlike onBack, always sends the identity flow back through showDocument with its scans
     * cleared, whatever the review config says; reviewFlow must be set.
     */
    public final void resetFlow() {
        ScanReviewView view = this.getView();
        IdentityFlow flow = this.reviewFlow;
        if (flow == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        view.showDocument(flow.copy(flow.getCountry(), flow.getCountryId(), flow.getCountryCode(), flow.getDocumentType(), flow.getDocumentScanned(), flow.getDoubleSided(), flow.getChooseCountry(), flow.getSkipPassport(), flow.getFrontImage(), flow.getBackImage(), CollectionsKt.emptyList(), 0, flow.getScanConfigs(), flow.getReviewConfig(), flow.getScopeRequest()));
    }

    public final void saveScans() {
        // Until setReady(true) has been called, a save request is silently ignored.
        if (!ready) {
            return;
        }

        // Saving runs on the io scheduler; FinishScreenAction receives the result on the main
        // thread, and SaveCapturesErrorAction handles any failure.
        Observable.fromCallable((Callable) (new SaveCapturesCallable(this))).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) (new FinishScreenAction(this)), (Action1) (SaveCapturesErrorAction.INSTANCE));

    }

    @Nullable
    public static final ScanFlow getGenericFlow(ScanReviewPresenter presenter) {
        return presenter.genericFlow;
    }

    public final void rotatePage(int index) {
        // The rotation runs on the computation scheduler; SetPageBitmapAction applies the result
        // at the same index on the main thread, and ThrowableLogAction receives errors.
        Observable.fromCallable((Callable) (new RotatePageCallable(this, index))).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) (new SetPageBitmapAction(this, index)), (Action1) (ThrowableLogAction.INSTANCE));
    }

    @NotNull
    public static final List sortScans(ScanReviewPresenter presenter, @NotNull List scans) {
        return presenter.sortByRequiredOrder(scans);
    }

    public static final void setGenericFlow(ScanReviewPresenter presenter, @Nullable ScanFlow flow) {
        presenter.genericFlow = flow;
    }

    public static final void setReviewFlow(ScanReviewPresenter presenter, @Nullable IdentityFlow flow) {
        presenter.reviewFlow = flow;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void setUpReviewFlow(@NotNull IdentityFlow flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        this.reviewFlow = flow;
        // A flow without a review config fails here with a NullPointerException, after reviewFlow
        // has already been stored.
        ScanReviewActivity.ScanReviewConfig config = flow.getReviewConfig();
        if (config == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.reviewConfig = config;
        // Passes true with the flow and its double-sided flag, where setUpGenericFlow passes
        // false, null and false instead.
        this.getView().showIdNavigation(true, flow, flow.getDoubleSided());
        if (this.reviewConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reviewConfig");
            throw null;
        }

        // The view is configured before loadScans starts, and the scans load asynchronously, so
        // this method returns before any page appears.
        this.applyConfig(reviewConfig);
        this.loadScans(flow.getScans());
    }

    /**
     * Compresses the bitmap at JPEG quality 100 into a new file in the default temp directory,
     * named with the prefix scan and the suffix .jpg, and returns that file's absolute path.
     */
    private final String writeBitmapToTempFile(Bitmap bitmap) {
        try {
            File tempFile = File.createTempFile("scan", ".jpg");
            FileOutputStream out = new FileOutputStream((File) tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, (OutputStream) out);
            out.flush();
            out.close();
            Intrinsics.checkExpressionValueIsNotNull(tempFile, "file");
            String absolutePath = tempFile.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
            return absolutePath;
        } catch (Throwable thrown) {
            // Any failure, including an IOException, is rethrown unchanged through sneakyThrow, so
            // callers see the original exception even though no throws clause is declared.
            throw sneakyThrow(thrown);
        }
    }

    private final List<ScanDocument> sortByRequiredOrder(List<ScanDocument> scans) {
        // sortedWith returns a new list and leaves the input unchanged; the comparator receives
        // the plain generic ID image key first and the .back key second.
        return CollectionsKt.sortedWith((Iterable) scans, (Comparator) (new DocumentOrderComparator(new String[]{"documents.genericId.image", "documents.genericId.image.back"})));
    }

    /**
     * Follows the same steps as setUpReviewFlow, but stores genericFlow, passes false, null and
     * false to showIdNavigation, and loads the flow's pages instead of its scans.
     */
    public final void setUpGenericFlow(@NotNull ScanFlow flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        this.genericFlow = flow;
        ScanReviewActivity.ScanReviewConfig config = flow.getReviewConfig();
        if (config == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.reviewConfig = config;
        this.getView().showIdNavigation(false, null, false);
        if (this.reviewConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reviewConfig");
            throw null;
        }

        this.applyConfig(reviewConfig);
        this.loadScans(flow.getPages());
    }

    public final void loadScans(@NotNull List<ScanDocument> scans) {
        Intrinsics.checkParameterIsNotNull(scans, "scans");
        // Decoding runs on the io scheduler through LoadBitmapsCallable; BitmapsListAction
        // receives the result on the main thread, and ReviewErrorAction handles failures.
        Observable.fromCallable((Callable) (new LoadBitmapsCallable(this, scans))).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) (new BitmapsListAction(this)), (Action1) (new ReviewErrorAction(this)));
    }

    public final void applyConfig(@NotNull ScanReviewActivity.ScanReviewConfig config) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        // The title is optional: when present, it goes to showErrorMessage together with the
        // document name; when absent, that call is skipped.
        Integer title = config.getTitle();
        if (title != null) {
            int titleRes = ((Number) title).intValue();
            this.getView().showErrorMessage(titleRes, config.getDocumentName());
        }

        // The instructions are passed to showProgress on every call, and hideLoading runs only
        // when the config turns the toolbar off.
        this.getView().showProgress(config.getInstructions());
        if (!config.getShowToolbar()) {
            this.getView().hideLoading();
        }

    }

    @NotNull
    public final Bitmap rotate(@NotNull Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Matrix matrix = new Matrix();
        // -90 degrees turns the image a quarter turn counterclockwise, so width and height swap;
        // for example, a 1200x800 bitmap becomes 800x1200. The true flag asks for filtering, and a
        // new bitmap is returned.
        matrix.setRotate(-90.0F);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkExpressionValueIsNotNull(rotatedBitmap, "Bitmap.createBitmap(bitm\u2026map.height, matrix, true)");
        return rotatedBitmap;
    }

    public final void cropScan(int index, @NotNull ScanDocument scanDocument) {
        Intrinsics.checkParameterIsNotNull(scanDocument, "scanDocument");
        // Decoding the cropped file runs on the computation scheduler; BitmapLoadedAction shows
        // the page on the main thread, and ErrorLogAction logs any failure.
        Observable.fromCallable((Callable) (new LoadCroppedBitmapCallable(this, scanDocument, index))).subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) (new BitmapLoadedAction(this, index, scanDocument)), (Action1) (ErrorLogAction.INSTANCE));
    }

    public final void replaceScanImage(int index, @NotNull String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        // The image at path is loaded on the io scheduler through ReplacePageCallable;
        // SetPageBitmapAltAction applies it at index on the main thread, and
        // ReplacePageErrorAction handles failures.
        Observable.fromCallable((Callable) (new ReplacePageCallable(this, index, path))).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) (new SetPageBitmapAltAction(this, index)), (Action1) (ReplacePageErrorAction.INSTANCE));
    }

    @NotNull
    public static ScanActivity.ScanConfig getScanConfig$default(ScanReviewPresenter presenter, int index, int mask, Object marker) {
        if ((mask & 1) != 0) {
            index = -1;
        }

        return presenter.getScanConfig(index);
    }

    @NotNull
    public final ScanActivity.ScanConfig getScanConfig(int index) {
        // With two scans, index 0 gets the front config and index 1 the first back config; any
        // other index falls through to the exception with the empty message below.
        if (scans.size() == 2) {
            ScanActivity.ScanConfig config;
            switch (index) {
                case 0:
                    config = withRetake((new DocumentScanConfigs()).createConfig(DocumentScanConfigs.Type.FRONT, (String) null));
                    return config;
                case 1:
                    config = withRetake((new DocumentScanConfigs()).createConfig(DocumentScanConfigs.Type.BACK_FIRST, (String) null));
                    return config;
            }
        } else {
            // With one scan, the identity flow's document type is used ahead of the generic flow's
            // key when both are set.
            if (scans.size() == 1) {
                if (reviewFlow != null) {
                    return withRetake((new DocumentScanConfigs()).createConfig(DocumentScanConfigs.Type.GENERIC, reviewFlow.getDocumentType()));
                }

                if (genericFlow != null) {
                    return withRetake((new DocumentScanConfigs()).configForKey(genericFlow.getDocumentKey()));
                }
            }

            // A count of zero, or three or more scans, or one scan with neither flow set, ends
            // here.
            throw new RuntimeException("Unable to determinate the correct scan configs for the quantity of scan documents: " + scans.size());
        }

        throw new RuntimeException("");
    }

    // A copy of the config in retake mode.
    private static ScanActivity.ScanConfig withRetake(ScanActivity.ScanConfig config) {
        // Every field of the config is kept except the last one, which is forced to true.
        return config.copy(config.getDocumentKey(), config.getTitle(), config.getDocument(), config.getInstructions(), config.getToast(), config.getShowDivider(), true);
    }

    // Rethrows a checked exception without declaring it, as the Kotlin caller expects.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the declared RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
