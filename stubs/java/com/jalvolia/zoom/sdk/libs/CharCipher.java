package com.jalvolia.zoom.sdk.libs;

/**
 * Stand-in for the face SDK's missing engine: the table look-ups of the SDK's hidden-string decoder
 * (missing from the bundled SDK parts). The SDK's string tables are blank in this tree and nothing
 * is decoded: a path that reaches this ends here.
 */
public final class CharCipher {
    private CharCipher() {
    }

    private static IllegalStateException blank() {
        return new IllegalStateException("the face SDK's hidden-string tables are blank; nothing is decoded");
    }

    public static int rowOf(char c, char key) {
        throw blank();
    }

    public static int columnOf(char c, char key) {
        throw blank();
    }

    public static int shift(int index, char key) {
        throw blank();
    }

    public static int indexAt(int row, int column, char key) {
        throw blank();
    }
}
