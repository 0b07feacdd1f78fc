package com.jalvolia.zoom.sdk.libs;

/**
 * Stand-in for the face SDK's missing engine: a step of the SDK's hidden-string decoder (missing
 * from the bundled SDK parts). The SDK's string tables are blank in this tree and nothing is
 * decoded: a path that reaches this ends here.
 */
public final class CharPairDecoder {
    private CharPairDecoder() {
    }

    public static void decodePair(char[] pair, char a, char b, char c, char d) {
        throw new IllegalStateException("the face SDK's hidden-string tables are blank; nothing is decoded");
    }
}
