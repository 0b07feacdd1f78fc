/*
 * Supplies the Application binding by calling AppModule.getApplication through provideApplication
 * and proxyProvideApplication, which rejects a null result. Each get() asks the module again, with
 * no caching.
 */
package net.syvodor.snap.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule appModule;

    public ApplicationFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Application get() {
        return provideApplication(appModule);
    }

    public static ApplicationFactory create(AppModule appModule) {
        return new ApplicationFactory(appModule);
    }

    public static Application proxyProvideApplication(AppModule instance) {
        Application application = instance.getApplication();
        // A module built with the no-arg constructor holds a null Application, so in that case
        // this throws NullPointerException with the shown message.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    public static Application provideApplication(AppModule instance) {
        return proxyProvideApplication(instance);
    }
}
