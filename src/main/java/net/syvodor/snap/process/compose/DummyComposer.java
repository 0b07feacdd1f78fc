/*
 * Writes nothing and leaves the document as it is, so its existing file stays untouched.
 */
package net.syvodor.snap.process.compose;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.Page;

/**
 * For a document whose file is already written (its size is known): nothing is composed again.
 */
public class DummyComposer implements Composer {
    @Override
    public void compose(Document document, Page[] pages) {
    }
}
