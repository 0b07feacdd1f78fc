/*
 * Supplies the Context binding from AppModule.getContext, passing through provideContext and
 * proxyProvideContext, which rejects null. Each get() asks the module afresh.
 */
package net.syvodor.snap.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    private final AppModule appModule;

    public ContextFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Context get() {
        return provideContext(appModule);
    }

    public static ContextFactory create(AppModule appModule) {
        return new ContextFactory(appModule);
    }

    public static Context proxyProvideContext(AppModule instance) {
        Context context = instance.getContext();
        // getContext returns the held Application, which is null for a module built without one,
        // so such a module fails here.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static Context provideContext(AppModule instance) {
        return proxyProvideContext(instance);
    }
}
