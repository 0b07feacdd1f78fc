/*
 * DocumentProcessor asks it for one composer per document it processes.
 */
package net.syvodor.snap.process.compose;

import net.syvodor.snap.entity.Document;

import org.jetbrains.annotations.NotNull;

public interface ComposerFactory {
    @NotNull
    Composer composerForDocument(Document document);
}
