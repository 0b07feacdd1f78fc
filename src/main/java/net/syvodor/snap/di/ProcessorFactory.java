package net.syvodor.snap.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.syvodor.snap.process.PageProcessor;

/**
 * Functional wrapper around the {@link SdkModule#createPageProcessor()} method.
 */
public final class ProcessorFactory implements Factory<PageProcessor> {

    private final SdkModule module;

    public ProcessorFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public PageProcessor get() {
        // Nothing is cached here. Each get() calls createPageProcessor again.
        return provideProcessor(module);
    }

    public static ProcessorFactory create(SdkModule module) {
        return new ProcessorFactory(module);
    }

    public static PageProcessor proxyProvideProcessor(SdkModule instance) {
        PageProcessor processor = instance.createPageProcessor();
        Preconditions.checkNotNull(processor, "Cannot return null from a non-@Nullable @Provides method");
        return processor;
    }

    public static PageProcessor provideProcessor(SdkModule instance) {
        return proxyProvideProcessor(instance);
    }
}
