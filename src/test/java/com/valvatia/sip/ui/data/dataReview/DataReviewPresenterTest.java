package com.valvatia.sip.ui.data.dataReview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.ui.UiHub;
import com.valvatia.sip.ui.data.FieldTextViewReview.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Reviewing what was read from a passport: its fields shown, then confirmed or sent back. */
@RunWith(RobolectricTestRunner.class)
public class DataReviewPresenterTest {
    private UiHub ui;
    private final List<String> calls = new ArrayList<>();
    private Function0<Unit> confirm;
    private DataReviewPresenter presenter;
    private Verification verification;

    @Before
    public void setUp() {
        ui = new UiHub();
        verification = ui.storeVerification("v-review", Verification.Status.USER_REVIEW);
        long id = verification.getId();
        ui.hub.storeTempData(Arrays.asList(
                new CaptureRecord(null, "documents.genericId.type", "Passport", "platform", id),
                new CaptureRecord(null, "documents.genericId.name.first", "Ann", "platform", id),
                new CaptureRecord(null, "documents.genericId.name.last", "Lee", "platform", id),
                new CaptureRecord(null, "documents.genericId.number", "X123", "platform", id))).toBlocking().single();
        presenter = new DataReviewPresenter(new AnalyticsTracker(ui.context), ui.hub);
        presenter.start("documents.genericId", "v-review");
        presenter.attachView(new RecordingView());
        UiHub.idle();
    }

    @After
    public void tearDown() {
        ui.close();
    }

    @Test
    public void fieldsAllRightConfirmTheDataAndOneWrongSendsBackToTheVerification() {
        assertEquals("[buttons, field Document type=Passport, field Name=Ann Lee, field Passport number=X123]", calls.toString());
        calls.clear();
        presenter.onFieldStateChanged("documents.genericId.type", State.CORRECT);
        presenter.onFieldStateChanged("documents.genericId.name", State.INCORRECT);
        confirm.invoke();
        presenter.onFieldStateChanged("documents.genericId.name", State.CORRECT);
        presenter.onFieldStateChanged("documents.genericId.number", State.CORRECT);
        confirm.invoke();
        UiHub.idle();
        assertEquals("[reset, no, verification v-review, reset, yes, loading, lock, idle, verifying]", calls.toString());
        assertEquals(Verification.Status.PENDING_MANUAL, ui.hub.getVerificationRecord("v-review").getStatus());
    }

    private class RecordingView implements DataReviewView {
        public void addField(String key, String display, String value) { calls.add("field " + display + "=" + value); }
        public void addImage(Bitmap image) { calls.add("image"); }
        public void addActionButtons() { calls.add("buttons"); }
        public void navigateToVerification(String verificationId) { calls.add("verification " + verificationId); }
        public void enableNoConfirm(Function0<Unit> callback) { calls.add("no"); confirm = callback; }
        public void enableYesConfirm(Function0<Unit> callback) { calls.add("yes"); confirm = callback; }
        public void resetConfirmButton() { calls.add("reset"); }
        public void finishWithResult() { calls.add("finish"); }
        public void setConfirmLoading() { calls.add("loading"); }
        public void setConfirmIdle() { calls.add("idle"); }
        public void lockFields() { calls.add("lock"); }
        public void showVerifying() { calls.add("verifying"); }
        public void closeScreen() { calls.add("close"); }
        public void showError(String message) { calls.add("error " + message); }
        public void showMessage(int messageId, boolean copyToClipboard) { }
        public void showMessageDialog(int messageId, boolean copyToClipboard) { }
    }
}
