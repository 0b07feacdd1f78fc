package net.syvodor.snap.intelligence;

/**
 * Tells which kind of document a page shows. Classification is a licensed feature (the P2 module);
 * without it the SDK uses StubDocumentClassifier.
 */
public interface DocumentClassifier {
}
