/*
 * Checks DeviceIdentifiers against the saved instance id in DataManager: in a fresh Robolectric
 * app nothing is saved, so the id counts as changed, and once the current id is saved it no longer
 * does.
 */
package com.valvatia.sip.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valvatia.sip.database.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifiersTest {

    @Test
    public void instanceIdCountsAsChangedUntilTheCurrentOneIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        DataManager dataManager = new DataManager(context);
        DeviceIdentifiers identifiers = new DeviceIdentifiers(context, dataManager);
        assertTrue(identifiers.isInstanceIdChanged());
        // The DataManager saved into here is the same object the identifiers were built with,
        // which is what isInstanceIdChanged compares against.
        dataManager.setSavedInstanceId(identifiers.getInstanceId());
        assertFalse(identifiers.isInstanceIdChanged());
    }
}
