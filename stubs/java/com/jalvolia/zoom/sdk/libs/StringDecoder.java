package com.jalvolia.zoom.sdk.libs;

/**
 * Stand-in for the face SDK's missing engine: a step of the SDK's hidden-string decoder (missing
 * from the bundled SDK parts). The SDK's string tables are blank in this tree and nothing is
 * decoded: a path that reaches this ends here.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static char[] decode(long key, char[] encoded) {
        throw new IllegalStateException("the face SDK's hidden-string tables are blank; nothing is decoded");
    }
}
