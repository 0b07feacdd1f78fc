/*
 * Builds a CivicRepository by hand from Android-backed parts and an immediate scheduler, then
 * saves the two fields of an e-mail key. It drives DataDetailPresenter through a view that logs
 * each callback as a string in calls. Results reach the view through the main looper, so
 * awaitCalls idles it until the expected number of entries arrive or ten seconds pass, and the
 * test then compares the whole log. A known key yields a title and one combined field, and an
 * unknown key yields a single error naming the missing model.
 */
package com.valvatia.sip.ui.data.dataDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.valvatia.sip.connection.Connectable;
import com.valvatia.sip.connection.NetworkConnectable;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.database.ConfigRepository;
import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.database.DataRepository;
import com.valvatia.sip.database.RemoteDataSource;
import com.valvatia.sip.network.CertificateApi;
import com.valvatia.sip.network.RemoteFetchService;
import com.valvatia.sip.network.VerificationApi;
import com.valvatia.sip.repository.CaptureFieldResolver;
import com.valvatia.sip.repository.CaptureStoreImpl;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.repository.ScopeType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;

/** The data detail screen's presenter: a capture key's stored fields shown through its model. */
@RunWith(RobolectricTestRunner.class)
public class DataDetailPresenterTest {
    /**
     * Shared by the view and the assertions; cleared between the two loads so each comparison sees
     * only its own calls.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void storedFieldsOfAKeyAreShownThroughTheModelsTemplate() {
        Context context = RuntimeEnvironment.getApplication();
        Connectable network = new NetworkConnectable(context);
        CivicRepository hub = new CivicRepository(context, new DataRepository(new RemoteDataSource(context)), new DataManager(context), new EventBus(),
                VerificationApi.Creator.createVerificationApi(network), CertificateApi.Creator.createCertificateApi(network),
                RemoteFetchService.Creator.createRemoteFetchApi(), new ConfigRepository(context),
                new CaptureFieldResolver(new AnalyticsTracker(context)), network, Schedulers.immediate());
        hub.getDbHelper().saveField(new DataField("contact.personal.email.user", "ann", ScopeType.PLATFORM.getScope()));
        hub.getDbHelper().saveField(new DataField("contact.personal.email.domain", "example.org", ScopeType.PLATFORM.getScope()));
        DataDetailPresenter presenter = new DataDetailPresenter(new AnalyticsTracker(context), new CaptureStoreImpl(hub.getDbHelper()), hub);
        presenter.attachView(new RecordingView());

        presenter.loadCaptureData("contact.personal.email");
        awaitCalls(2);
        assertEquals("[title E-mail, field E-mail=ann@example.org]", calls.toString());

        calls.clear();
        presenter.loadCaptureData("no.such.key");
        awaitCalls(1);
        assertEquals("[error Error getting capture object (Capture model not found for no.such.key)]", calls.toString());
    }

    /**
     * Polls rather than blocks: each idle runs what the presenter has posted so far, and the loop
     * stops at the count or after ten seconds, leaving a shortfall for the assertion to report.
     */
    private void awaitCalls(int count) {
        long end = System.currentTimeMillis() + 10000;
        while (calls.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each callback appends one tagged string, so both which callbacks run and their order are
     * checked.
     */
    private class RecordingView implements DataDetailView {
        @Override public void showTitle(String title) { calls.add("title " + title); }
        @Override public void showImage(Bitmap image) { calls.add("image"); }
        @Override public void showError(String message) { calls.add("error " + message); }
        @Override public void clear() { calls.add("clear"); }
        @Override public void setField(String name, String value) { calls.add("field " + name + "=" + value); }
        @Override public void showMessage(int messageId, boolean copyToClipboard) { calls.add("message"); }
        @Override public void showMessageDialog(int messageId, boolean copyToClipboard) { calls.add("messageDialog"); }
    }
}
