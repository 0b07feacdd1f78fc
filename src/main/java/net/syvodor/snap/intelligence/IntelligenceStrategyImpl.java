/*
 * Serves as both IntelligenceStrategy and DocumentAnalyzer and keeps the BlobFactory it gets;
 * IntelligenceStrategyImpl_Factory calls its @Inject constructor.
 */
package net.syvodor.snap.intelligence;

import net.syvodor.snap.blob.BlobFactory;

import javax.inject.Inject;

/** The licensed intelligence strategy (P2 module); reached only with that module and its licence flag. */
public class IntelligenceStrategyImpl implements IntelligenceStrategy, DocumentAnalyzer {
    private final BlobFactory blobFactory;

    @Inject
    public IntelligenceStrategyImpl(BlobFactory blobFactory) {
        this.blobFactory = blobFactory;
    }
}
