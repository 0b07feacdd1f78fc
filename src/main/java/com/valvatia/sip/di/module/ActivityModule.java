/*
 * Binds values tied to one Activity: the Activity itself as the @ForActivity Context, and a
 * ScanLifecycleListener implemented by DeviceOrientation.
 */
package com.valvatia.sip.di.module;

import android.app.Activity;
import android.content.Context;

import com.valvatia.sip.di.scope.ForActivity;
import com.valvatia.sip.ui.scanflow.scan.DeviceOrientation;
import com.valvatia.sip.ui.scanflow.scan.ScanLifecycleListener;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings of one screen's ActivityComponent.
 */
@Module
public class ActivityModule {
    /**
     * Handed out as the activity Context, so anything holding that Context keeps this Activity
     * reachable.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ForActivity
    Context provideContext() {
        return activity;
    }

    /**
     * A new DeviceOrientation for each screen that asks.
     */
    @Provides
    ScanLifecycleListener provideScanLifecycleListener() {
        return new DeviceOrientation();
    }
}
