package net.syvodor.snap.process;

/**
 * Reads the text of documents. A licensed feature (the P2 module, flag 16): without it the SDK hands
 * out NullTextRecognition.
 */
public interface TextRecognition {
}
