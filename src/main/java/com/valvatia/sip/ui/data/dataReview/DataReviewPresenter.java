/*
 * Drives the data review screen. start stores the document and verification id, which attachView
 * and answer both read, so it must be called first. attachView adds the buttons and loads the
 * verification's stored records off the main thread, then passes them through DocumentFlattenFunc
 * and ReviewResultAction, which use the static helpers for keys, values and images. Field taps
 * then update a state map that decides which confirm action is offered, and answer sends the
 * result.
 */
package com.valvatia.sip.ui.data.dataReview;

import android.graphics.Bitmap;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.capture.CaptureField;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.ui.data.FieldTextViewReview;
import com.valvatia.sip.ui.data.dataDetail.BitmapDecodeCallable;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The review of what was read from a scanned document: shows the document type's fields with the
 * values held for the verification, and once the user has marked every shown field, sends the
 * answer: confirmed (the verification goes to manual review) or, when one is wrong, not (the
 * document is rejected and the user is sent back to the verification).
 */
public class DataReviewPresenter extends BasePresenter<DataReviewView> {
    /**
     * Matches ${name} and captures the name up to the first closing brace.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

    private final AnalyticsTracker captureModel;
    private final CivicRepository dataManager;
    /**
     * Insertion-ordered sets with no duplicates; allCorrect checks only shownKeys.
     */
    private final Set<String> flattenedKeys = new LinkedHashSet<>();
    private final Set<String> shownKeys = new LinkedHashSet<>();
    /**
     * Holds the last state per field key; a wrong state counts for any key in the map, whether
     * shown or not.
     */
    private final Map<String, FieldTextViewReview.State> states = new LinkedHashMap<>();
    private String verificationId;
    private String document;

    public DataReviewPresenter(AnalyticsTracker captureModel, CivicRepository dataManager) {
        this.captureModel = captureModel;
        this.dataManager = dataManager;
    }

    public AnalyticsTracker getCaptureModel() {
        return captureModel;
    }

    public Set<String> getFlattenedKeys() {
        return flattenedKeys;
    }

    public Set<String> getShownKeys() {
        return shownKeys;
    }

    public void start(String document, String verificationId) {
        this.document = document;
        this.verificationId = verificationId;
    }

    @Override
    public void attachView(DataReviewView view) {
        super.attachView(view);
        view.addActionButtons();
        Observable.fromCallable(this::loadUserData)
                .map(new DocumentFlattenFunc<Object, Object>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReviewResultAction<Object>(this), error -> {
                    Timber.e(error);
                    if (getView() != null) getView().showError(error.getMessage());
                });
    }

    /** The values held for the verification, by data key. */
    private Map<String, CaptureRecord> loadUserData() {
        Verification verification = dataManager.getVerificationRecord(verificationId);
        Map<String, CaptureRecord> userData = new LinkedHashMap<>();
        // Records are looked up by the stored verification's own id; when a record key repeats,
        // the last record wins.
        for (CaptureRecord record : dataManager.getTempDataByVerificationId(verification.getId())) {
            userData.put(record.getKey(), record);
        }
        return userData;
    }

    static void flattenDocumentKeys(DataReviewPresenter presenter, Map<String, CaptureField> fields) {
        // A null field map adds nothing, and repeated keys collapse in the set.
        if (fields != null) {
            for (CaptureField field : fields.values()) {
                presenter.flattenedKeys.add(field.getKey());
            }
        }
    }

    /** The field's derivation with each ${key} replaced by that stored value; null if one is missing. */
    static String resolveFieldValue(DataReviewPresenter presenter, CaptureField field, Map<String, CaptureRecord> userData) {
        // For the derivation "${a}-${b}" with a="12" and b="34" the result is "12-34"; text
        // outside placeholders is kept, and a derivation with no placeholder comes back unchanged.
        Matcher matcher = PLACEHOLDER.matcher(field.getDerivation());
        StringBuffer value = new StringBuffer();
        while (matcher.find()) {
            CaptureRecord record = userData.get(matcher.group(1));
            if (record == null || record.getValue() == null) {
                return null;
            }
            // quoteReplacement keeps a value that holds $ or \ from being read as a group
            // reference, which would throw or change the value.
            matcher.appendReplacement(value, Matcher.quoteReplacement(record.getValue()));
        }
        matcher.appendTail(value);
        return value.toString();
    }

    static Observable<Bitmap> loadImage(DataReviewPresenter presenter, String image) {
        // The callable runs once per subscription, so nothing is decoded until a subscriber
        // arrives.
        return Observable.fromCallable(new BitmapDecodeCallable(image));
    }

    /**
     * A field marked wrong offers "not accurate"; every shown field marked right offers "accurate";
     * anything in between leaves confirm off.
     */
    public void onFieldStateChanged(String key, FieldTextViewReview.State state) {
        states.put(key, state);
        // A wrong field takes precedence. With shown keys a and b, a right and b untouched resets
        // the button; marking b right then offers "accurate"; marking a wrong afterwards switches
        // to "not accurate".
        if (states.containsValue(FieldTextViewReview.State.INCORRECT)) {
            getView().enableNoConfirm(() -> {
                answer(false);
                return Unit.INSTANCE;
            });
        } else if (allCorrect()) {
            getView().enableYesConfirm(() -> {
                answer(true);
                return Unit.INSTANCE;
            });
        } else {
            getView().resetConfirmButton();
        }
    }

    private boolean allCorrect() {
        for (String key : shownKeys) {
            // A field that was never marked has no entry and fails this check; with no shown keys
            // at all, the method returns true.
            if (states.get(key) != FieldTextViewReview.State.CORRECT) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the user's answer to the server. Confirmed: the verification waits on a manual review
     * (the verifying view says so), which is followed until the server decides it. Not: the
     * document is rejected and the verification screen opens to scan it again.
     */
    private void answer(boolean confirmed) {
        // The button is set to loading and the fields are locked first, so taps cannot change
        // states or send a second answer while this one runs.
        getView().setConfirmLoading();
        getView().lockFields();
        dataManager.answerReview(verificationId, document, confirmed)
                .map(answered -> dataManager.updateVerificationStatus(verificationId, answered.getStatus(), true, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verification -> {
                    if (getView() != null) getView().setConfirmIdle();
                    if (!confirmed) {
                        if (getView() != null) getView().navigateToVerification(verificationId);
                        return;
                    }
                    if (getView() != null) getView().showVerifying();
                    // Following runs on io by itself, not tied to the view or cancelled on detach;
                    // its errors only reach the log.
                    dataManager.followVerification(verification).subscribeOn(Schedulers.io()).subscribe(verified -> { }, Timber::e);
                }, error -> {
                    Timber.e(error);
                    // The view may be gone by the time the reply arrives, which is why each call
                    // checks for null.
                    if (getView() != null) getView().setConfirmIdle();
                    if (getView() != null) getView().showError(error.getMessage());
                });
    }
}
