/*
 * Supplies TIFFWriter instances by calling AppModule.createTiffWriter through provideTiffWriter
 * and proxyProvideTiffWriter, which rejects null. The module method is unscoped and constructs a
 * new writer, so each get() yields a distinct TIFFWriter.
 */
package net.syvodor.snap.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.tiffwriter.TIFFWriter;

/**
 * A creation functor for instances of {@link TIFFWriter}. Create instances using {@link AppModule#createTiffWriter()}.
 *
 * @see AppModule#createTiffWriter()
 * @see TIFFWriter
 */
public final class TiffWriterFactory implements Factory<TIFFWriter> {
    private final AppModule module;

    public TiffWriterFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public TIFFWriter get() {
        return provideTiffWriter(module);
    }

    public static TiffWriterFactory create(AppModule module) {
        return new TiffWriterFactory(module);
    }

    public static TIFFWriter proxyProvideTiffWriter(AppModule instance) {
        // createTiffWriter does not use the Application, so this factory works with a module built
        // by the no-arg constructor.
        TIFFWriter tiffWriter = instance.createTiffWriter();
        Preconditions.checkNotNull(tiffWriter, "Cannot return null from a non-@Nullable @Provides method");
        return tiffWriter;
    }

    public static TIFFWriter provideTiffWriter(AppModule instance) {
        return proxyProvideTiffWriter(instance);
    }
}
