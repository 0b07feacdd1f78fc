package net.syvodor.snap.di;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context getContext() {
        return application;
    }

    @Provides
    @Singleton
    public Application getApplication() {
        return application;
    }

    @Provides
    @Singleton
    public Resources getResources() {
        return application.getResources();
    }

    @Provides
    @Singleton
    public DownloadManager getDownloadManager() {
        // getSystemService may return null here. Unlike ActivityManager there is no check, so a
        // null reaches DownloadManagerFactory's not-null check and fails there.
        return (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Provides
    @Singleton
    public SharedPreferences getSharedPreferences() {
        // Uses the default preferences file, so values written here are shared with anything else
        // reading the default preferences.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    public ActivityManager getActivityManager() {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Fails early with a named exception, before the generic not-null check in
        // ActivityManagerFactory.
        if (activityManager == null) throw new UnsupportedOperationException("Could not retrieve ActivityManager");
        return activityManager;
    }

    @Provides
    @Singleton
    public AssetManager getAssets() {
        return application.getAssets();
    }

    @Provides
    @Singleton
    public PackageManager getPackageManager() {
        return application.getPackageManager();
    }

}
