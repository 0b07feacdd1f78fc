/*
 * Supplies the SharedPreferences binding from AppModule.getSharedPreferences, passing through
 * provideSharedPreferences and proxyProvideSharedPreferences, which rejects null. Each get() goes
 * back to the module.
 */
package net.syvodor.snap.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {

    private final AppModule appModule;

    public SharedPreferencesFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(appModule);
    }

    public static SharedPreferencesFactory create(AppModule appModule) {
        return new SharedPreferencesFactory(appModule);
    }

    public static SharedPreferences proxyProvideSharedPreferences(AppModule instance) {
        // The module reads the default preferences of its Application, so a module built without
        // one fails before this check runs.
        SharedPreferences sharedPreferences = instance.getSharedPreferences();
        Preconditions.checkNotNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }

    public static SharedPreferences provideSharedPreferences(AppModule instance) {
        return proxyProvideSharedPreferences(instance);
    }
}
