/*
 * Supplies the ActivityManager binding for injection by delegating to
 * AppModule.getActivityManager. get() runs through provideActivityManager and then
 * proxyProvideActivityManager, which rejects a null result. Nothing is cached, so every get() asks
 * the module again.
 */
package net.syvodor.snap.di;

import android.app.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityManagerFactory implements Factory<ActivityManager> {

    private final AppModule appModule;

    public ActivityManagerFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public ActivityManager get() {
        return provideActivityManager(appModule);
    }

    public static ActivityManagerFactory create(AppModule appModule) {
        return new ActivityManagerFactory(appModule);
    }

    public static ActivityManager proxyProvideActivityManager(AppModule instance) {
        ActivityManager activityManager = instance.getActivityManager();
        // The module already throws UnsupportedOperationException when the system service is
        // missing, so with the shown module a missing service fails before this check runs.
        Preconditions.checkNotNull(activityManager, "Cannot return null from a non-@Nullable @Provides method");
        return activityManager;
    }

    public static ActivityManager provideActivityManager(AppModule instance) {
        return proxyProvideActivityManager(instance);
    }
}
