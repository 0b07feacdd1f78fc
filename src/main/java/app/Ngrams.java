/*
 * Yields overlapping substrings of length n, each starting one char after the last, with a fresh
 * pass from the first char on every call to iterator. A text of length L gives L − n + 1 of them.
 * Chars here are UTF-16 units, so a surrogate pair can be split.
 */
package app;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Every run of n chars in a text, from left to right; a text shorter than n has none. */
public class Ngrams<T> implements Iterable<String> {
    private final int n;
    private final String text;

    public Ngrams(int n, String text) {
        this.n = n;
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            private int start = 0;

            @Override
            public boolean hasNext() {
                // With n = 0, this yields L + 1 empty strings before stopping.
                return start + n <= text.length();
            }

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String ngram = text.substring(start, start + n);
                start++;
                return ngram;
            }
        };
    }
}
