/*
 * Supplies the PageProcessor binding by calling AppModule.createTextProcessor, which returns a new
 * DefaultPageProcessor. get() goes through provideProcessor and proxyProvideProcessor, which
 * checks the result for null. Each get() yields a new processor.
 */
package net.syvodor.snap.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.syvodor.snap.process.PageProcessor;

/**
 * Functional wrapper around the {@link AppModule#createPageProcessor()} method.
 */
public final class ProcessorFactory implements Factory<PageProcessor> {

    private final AppModule module;

    public ProcessorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PageProcessor get() {
        return provideProcessor(module);
    }

    public static ProcessorFactory create(AppModule module) {
        return new ProcessorFactory(module);
    }

    public static PageProcessor proxyProvideProcessor(AppModule instance) {
        // createTextProcessor does not touch the Application, so this works even with a module
        // built by the no-arg constructor.
        PageProcessor processor = instance.createTextProcessor();
        Preconditions.checkNotNull(processor, "Cannot return null from a non-@Nullable @Provides method");
        return processor;
    }

    public static PageProcessor provideProcessor(AppModule instance) {
        return proxyProvideProcessor(instance);
    }
}
