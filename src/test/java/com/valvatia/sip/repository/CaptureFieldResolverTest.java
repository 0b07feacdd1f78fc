/*
 * Checks that the resolver built by CaptureFieldResolverProvider from an AnalyticsTracker maps
 * every key a capture provides to that capture's top-level capture key, and maps each top-level
 * key to itself. One sample each of email, phone, identity and address captures goes through the
 * same checks.
 */
package com.valvatia.sip.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.EmailCapture;
import com.valvatia.sip.data.model.IdentityCapture;
import com.valvatia.sip.data.model.PhoneCapture;
import com.valvatia.sip.database.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CaptureFieldResolverTest {

    @Test
    public void everyKeyACaptureFillsResolvesToItsCapturesTopLevelKey() {
        AnalyticsTracker captureModel = new AnalyticsTracker(RuntimeEnvironment.getApplication());
        Map<String, String> fields = CaptureFieldResolverProvider.createFrom(captureModel).getFieldValues();

        List<CaptureObject> captures = List.of(new EmailCapture("ada", "example.org"),
                new PhoneCapture("44", "7700900123", "mobile"), new IdentityCapture("DE", "passport", List.of()),
                new Address("1 High St", "", "London", "N1 1AA", "", "", "GB"));
        for (CaptureObject capture : captures) {
            // A capture key missing from getCaptureModels would have no entry to resolve, so the
            // test asserts registration before it checks the mapping.
            assertTrue(captureModel.getCaptureModels().containsKey(capture.getCaptureKey()));
            assertEquals(capture.getCaptureKey(), fields.get(capture.getCaptureKey()));
            for (String key : capture.provideKeys()) {
                // The sub-key is the assertion message, so a failure names the key that resolved
                // wrongly.
                assertEquals(key, capture.getCaptureKey(), fields.get(key));
            }
        }
    }
}
