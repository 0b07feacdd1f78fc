/*
 * Reads two device identifiers and checks whether they still match copies saved earlier.
 * getAndroidId takes the Settings.Secure Android ID and getInstanceId takes the Google Play
 * services InstanceID. Each changed-check reads the current value fresh on every call and compares
 * it with the copy from DataManager; this class never writes the saved copy. Both getters throw
 * java.lang.Error instead of returning null, and the changed-checks pass that Error on to their
 * caller.
 */
package com.valvatia.sip.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.valvatia.sip.di.scope.ForApplication;
import com.valvatia.sip.database.DataManager;
import com.google.android.gms.iid.InstanceID;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class DeviceIdentifiers {
    @NotNull
    private final Context context;
    private final DataManager prefsHelper;

    @Inject
    public DeviceIdentifiers(@ForApplication @NotNull Context context, @NotNull DataManager prefsHelper) {
        this.context = context;
        this.prefsHelper = prefsHelper;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    @SuppressLint({"HardwareIds"})
    public String getAndroidId() {
        // "android_id" is the Settings.Secure key for the Android ID. A null result is turned into
        // an Error, not an Exception, so a caller's catch (Exception) block will not catch it.
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId == null) {
            throw new Error("Cannot get Device Id");
        } else {
            return androidId;
        }
    }

    @NotNull
    public String getInstanceId() {
        InstanceID instanceId = InstanceID.getInstance(context);
        Intrinsics.checkExpressionValueIsNotNull(instanceId, "InstanceID.getInstance(context)");
        String iid = instanceId.getId();
        if (iid == null) {
            throw new Error("Cannot get InstanceId for installationId");
        } else {
            return iid;
        }
    }

    public boolean isAndroidIdChanged() {
        String androidId = getAndroidId();
        // If the saved value is null, areEqual treats it as unequal to the non-null current id, so
        // the method reports a change. The same happens on a first run if nothing has been saved
        // yet.
        boolean idChanged = !Intrinsics.areEqual(androidId, prefsHelper.getSavedAndroidId());
        return idChanged;
    }

    public boolean isInstanceIdChanged() {
        String instanceId = getInstanceId();
        // Works the same way as isAndroidIdChanged, but compares against the saved instance id.
        // Any Error from getInstanceId passes straight through to the caller.
        boolean idChanged = !Intrinsics.areEqual(instanceId, prefsHelper.getSavedInstanceId());
        return idChanged;
    }
}
