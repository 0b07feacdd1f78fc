/*
 * Drives the camera scan screen. The camera library sends it two things: a detection result for
 * each frame, which handleResult records while no capture is running and detection is on, and
 * finished pictures, which onPictureTaken checks against the last recorded result. A picture is
 * then either rejected with a rescan prompt or handed to a background task. The scan config comes
 * from a ScanFlow (by page index) or an IdentityFlow (by scan step), and it drives the status,
 * instructions and flash the view shows. View updates are queued on the main looper, and the
 * ScanLifecycleListener is notified on view attach and detach.
 */
package com.valvatia.sip.ui.scanflow.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.di.scope.ForApplication;
import com.valvatia.sip.database.DataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import net.syvodor.snap.camera.ContourDetectorFrameHandler;
import net.syvodor.snap.camera.PictureCallback;
import net.syvodor.snap.lib.detector.DetectionResult;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class ScanPresenter extends BasePresenter<ScanView> implements PictureCallback, ContourDetectorFrameHandler.ResultHandler {
    @Inject
    public ScanPresenter(@ForApplication @NotNull Context context, @NotNull DataManager preferencesHelper, @NotNull ScanLifecycleListener deviceOrientation) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(preferencesHelper, "preferencesHelper");
        Intrinsics.checkParameterIsNotNull(deviceOrientation, "deviceOrientation");
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.deviceOrientation = deviceOrientation;
    }

    /**
     * These static helpers read or write the presenter's private state from outside. They skip the
     * instance setters' checks and side effects, so setFlow(presenter, flow) stores the flow
     * without choosing a scan config or updating the view.
     */
    @NotNull
    public static final String writeTempFile(ScanPresenter presenter, @NotNull Bitmap bitmap) throws IOException {
        return presenter.writeTempFile(bitmap);
    }

    @Nullable
    public static final ScanFlow getFlow(ScanPresenter presenter) {
        return presenter.flow;
    }

    @NotNull
    public static final IdentityFlow getIdentityFlow(ScanPresenter presenter) {
        return presenter.identityFlow;
    }

    @NotNull
    public static final ScanActivity.ScanConfig getScanConfig(ScanPresenter presenter) {
        return presenter.scanConfig;
    }

    public static final boolean isDetectionEnabled(ScanPresenter presenter) {
        return presenter.detectionEnabled;
    }

    public static final void setDetectionEnabled(ScanPresenter presenter, boolean detectionEnabled) {
        presenter.detectionEnabled = detectionEnabled;
    }

    public static final void setFlow(ScanPresenter presenter, @Nullable ScanFlow flow) {
        presenter.flow = flow;
    }

    public static final void setIdentityFlow(ScanPresenter presenter, @NotNull IdentityFlow identityFlow) {
        presenter.identityFlow = identityFlow;
    }

    public static final void setScanConfig(ScanPresenter presenter, @NotNull ScanActivity.ScanConfig scanConfig) {
        presenter.scanConfig = scanConfig;
    }

    /**
     * Detection is switched off first, so handleResult drops frames until the static
     * setDetectionEnabled turns it back on. The detected action is posted at once, and the two
     * runnables run on the main looper 4000 ms and 9000 ms after this call.
     */
    public final void startScanning() {
        this.detectionEnabled = false;

        this.postToMainThread((Function0)(new ShowDetectedAction(this)));
        (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new ShowSearchingRunnable(this)), 4000L);
        (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new EnableFlashRunnable(this)), 9000L);
    }

    @NotNull
    public final DataManager getPreferencesHelper() {
        return this.preferencesHelper;
    }

    @Nullable
    public final DetectionResult getDetectionResult() {
        return this.detectionResult;
    }

    public final boolean isForceCapture() {
        return this.forceCapture;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final ScanLifecycleListener getDeviceOrientation() {
        return this.deviceOrientation;
    }

    public final void setForceCapture(boolean forceCapture) {
        this.forceCapture = forceCapture;
    }

    public final void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    public final void setDetectionResult(@Nullable DetectionResult detectionResult) {
        this.detectionResult = detectionResult;
    }

    /**
     * Set once onPictureTaken accepts a picture; while true, handleResult ignores frames. Only
     * setCapturing clears it.
     */
    private boolean capturing;
    /**
     * When true, onPictureTaken processes the picture whatever the last detection result was.
     */
    private boolean forceCapture;
    /**
     * Null until a frame is recorded; onPictureTaken treats null like OK.
     */
    @Nullable
    private DetectionResult detectionResult;
    private ScanFlow flow;

    private IdentityFlow identityFlow;

    private ScanActivity.ScanConfig scanConfig;

    @NotNull
    private final Context context;
    @NotNull
    private final DataManager preferencesHelper;
    @NotNull
    private final ScanLifecycleListener deviceOrientation;

    /**
     * applyScanConfig dereferences scanConfig, so a config must already be set. The flash toggle
     * follows the config's divider flag.
     */
    private final void applyScanConfig() {
        this.getView().showStatus(this.scanConfig.getTitle(), this.scanConfig.getDocument());
        this.getView().showInstructions(this.scanConfig.getInstructions());
        this.getView().setFlashEnabled(this.scanConfig.getShowDivider());
    }

    public final void setScanConfig(@NotNull ScanActivity.ScanConfig config) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.scanConfig = config;
        this.applyScanConfig();
    }

    /**
     * Picks the config at the flow's scan step. With two configs, steps 0 and 1 select one, but
     * step 2 gives size <= step, so the view gets showMessage(null) and nothing is applied. A null
     * config list reapplies the previous config.
     */
    public final void setIdentityFlow(@NotNull IdentityFlow flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        this.identityFlow = flow;
        List scanConfigs = flow.getScanConfigs();
        if(scanConfigs != null) {
            if (scanConfigs.size() <= flow.getScanStep()) {
                getView().showMessage((String) null);
                return;
            }
            scanConfig = (ScanActivity.ScanConfig) scanConfigs.get(flow.getScanStep());
        }

        applyScanConfig();
    }

    /**
     * Same selection as setIdentityFlow, indexed by page index. A stored flow also makes proceed
     * finish the screen.
     */
    public final void setFlow(@NotNull ScanFlow flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        this.flow = flow;
        if(this.flow == null) throw new NullPointerException();
        List scanConfigs = flow.getScanConfigs();
        if(scanConfigs != null) {
            if (scanConfigs.size() <= flow.getPageIndex()) {
                getView().showMessage((String) null);
                return;
            }
            scanConfig = (ScanActivity.ScanConfig) scanConfigs.get(flow.getPageIndex());
        }

        applyScanConfig();
    }

    public final void proceed() {
        // Continue the identity flow unless this step ends it or a scan flow is running
        if (!this.scanConfig.getRetake() && this.flow == null) {
            this.getView().showScanConfig(this.identityFlow);
        } else {
            this.getView().finish();
        }
    }

    public final boolean isCapturing() {
        return this.capturing;
    }
    private boolean detectionEnabled;

    /**
     * The listener is notified only for a non-null view, after the base attach.
     */
    @Override
    public void attachView(@Nullable ScanView view) {
        super.attachView(view);
        if (view != null) {
            this.deviceOrientation.onAttached(view.getContext());
        }

    }

    /**
     * The view is read before super.detachView() so the listener gets the context of the view
     * being detached.
     */
    @Override
    public void detachView() {
        if (this.getView() != null) {
            this.deviceOrientation.onDetached(this.getView().getContext());
        }

        super.detachView();
    }
    /**
     * Queues the action on the main looper, so view calls run on the main thread whichever thread
     * calls this.
     */
    private final void postToMainThread(Function0<Unit> action) {
        (new Handler(Looper.getMainLooper())).post((Runnable)(new ActionRunnable(action)));
    }

    /**
     *
     * Scanning Actions
     */


    @Override
    public void onPictureTaken(@NotNull byte[] image, int rotation) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        // A picture is rejected only if capture isn't forced and a non-OK result was recorded. A
        // last result of ERROR_TOO_DARK posts the rescan action, while a null result or
        // forceCapture=true goes on to processing.
        if (!this.forceCapture && this.detectionResult != null && this.detectionResult != DetectionResult.OK) {
            this.postToMainThread((Function0)(new ShowRescanAction(this)));
        } else {
            this.capturing = true;
            this.postToMainThread((Function0)(new ResetScanAction(this)));
            // The image bytes are processed on the io scheduler. The outcome or the error is
            // delivered on the main thread.
            Single.fromCallable((Callable) (new DetectDocumentTask(this, image))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) (new DocumentAddedAction(this)), (Action1) (new DocumentErrorAction(this)));
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new file in the default temp directory and
     * returns its absolute path. The file is not deleted here. Any IOException from creating or
     * writing it goes to the caller.
     */
    private final String writeTempFile(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("scan", ".jpg");
        FileOutputStream outputStream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, (OutputStream)outputStream);
        outputStream.flush();
        outputStream.close();
        Intrinsics.checkExpressionValueIsNotNull(file, "file");
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
        return absolutePath;
    }

    @Override
    public boolean handleResult(@NotNull ContourDetectorFrameHandler.DetectedFrame frame) {
        Intrinsics.checkParameterIsNotNull(frame, "frame");
        // Every path returns false.
        if (!this.capturing && this.detectionEnabled) {
            // The result is stored before the switch, so onPictureTaken sees it even when no case
            // posts an action.
            this.detectionResult = frame.detectionResult;

                if (this.detectionResult != null) {
                    switch (this.detectionResult) {
                        case OK_BUT_TOO_SMALL:
                        case ERROR_NOTHING_DETECTED:
                        case ERROR_TOO_DARK:
                        case ERROR_TOO_NOISY:
                        case OK_BUT_BAD_ANGLES:
                            this.postToMainThread((Function0)(new ShowSearchingAction(this)));
                            return false;
                        case OK:
                            this.postToMainThread((Function0)(new ShowDontMoveAction(this)));
                            return false;
                        case OK_BUT_BAD_ASPECT_RATIO:
                            this.postToMainThread((Function0)(new ShowAspectRatioAction(this)));
                            return false;
                    }
                }

                // Reached for a null result or any value without a case above; it only logs.
                Timber.d("Nothing to do for frame detectionResult type " + frame.detectionResult, new Object[0]);
                return false;

        } else {
            return false;
        }
    }
}
