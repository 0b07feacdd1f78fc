package net.syvodor.snap.intelligence;

/**
 * The classifier used while the classification module is absent: it classifies nothing.
 */
public class StubDocumentClassifier implements DocumentClassifier {
}
