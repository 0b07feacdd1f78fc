/*
 * Runs once per process before any activity starts. It builds the app graph from AppModule, then
 * builds the activity-component factory on top of that graph, then starts Branch.
 */
package com.valvatia.sip;

import android.app.Application;

import com.valvatia.sip.di.component.ActivityComponentFactory;
import com.valvatia.sip.di.component.AppComponent;
import com.valvatia.sip.di.component.DaggerAppComponent;
import com.valvatia.sip.di.component.DaggerApplicationComponent;
import com.valvatia.sip.di.module.AppModule;

import io.branch.referral.Branch;

/**
 * The app's Application: builds the root graph once, and from it the factory of the screens'
 * ActivityComponents that the base activity asks for.
 */
public class SipApplication extends Application {

    private AppComponent appComponent;

    private ActivityComponentFactory activityComponentFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // The factory is built from appComponent, so it depends on the assignment above, and these
        // two lines cannot swap places.
        activityComponentFactory = DaggerApplicationComponent.builder().setComponent(appComponent).build();
        // The launcher hands links to Branch.getInstance(), which is null until the app sets it up.
        Branch.getAutoInstance(this);
    }

    /**
     * Both getters return null until onCreate has run.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    public ActivityComponentFactory getActivityComponentFactory() {
        return activityComponentFactory;
    }
}
