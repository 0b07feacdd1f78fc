/*
 * Reads a UTF-8 stop word list, one word per line, into a set of normalized, lower-cased words.
 * Blank lines and lines beginning with # are skipped, and the stream is left open for the caller
 * to close.
 */
package app.bagofwords;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class StopWordReader {
	public static Set<String> readStopWords(InputStream inputStream)
			throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				inputStream, "UTF-8"));
		HashSet<String> words = new HashSet<>();
		String line;
		while ((line = in.readLine()) != null) {
			String word = Normalizer.normalize(line.trim());
			if (word.length() > 0) {
				if (word.charAt(0) == '#')
					continue;
				words.add(word.toLowerCase());
			}
		}
		return words;
	}

}
