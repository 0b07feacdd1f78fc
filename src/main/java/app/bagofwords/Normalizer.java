package app.bagofwords;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import text.lookahead.CodePointWindow;

public class Normalizer {

	/**
	 * Filled once per class load from "/normalize.txt". Each line must be a decimal code point, a
	 * tab, and its replacement, or class initialisation fails.
	 */
	private final static HashMap<Integer, String> normalizationTable = new HashMap<Integer, String>();

	static {
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(Normalizer.class.getResourceAsStream("/normalize.txt"), "UTF-8"));
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				String[] dat = line.split("\t");
				normalizationTable.put(Integer.valueOf(dat[0]), dat[1]);
			}
			br.close();
		} catch (IOException e) {
			throw new RuntimeException("Could not read normalization data from resources.", e);
		}
	}

	public final static String normalize(String input) {
		// null and empty input both give "".
		if (input == null || input.length() == 0) {
			return "";
		}

		StringBuilder sb = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++) {
			int codepoint = input.codePointAt(i);
			appendNormalized(sb, codepoint);
			// codePointAt already read the pair, so the index jumps over the second char of a
			// supplementary code point.
			if (codepoint >= 0x10000) {
				i++; // skip the low surrogate
			}
		}

		return sb.toString();
	}

	private final static void appendNormalized(StringBuilder sb, int codepoint) {
		// A table entry wins over the soft hyphen rule below. 0xAD is dropped only when the table
		// has no entry for it.
		String felt = normalizationTable.get(codepoint);
		if (felt == null) {
			if (codepoint != 0xAD) {
				sb.appendCodePoint(codepoint);
			}
		} else {
			sb.append(felt);
		}
	}

	private static final int nonNegative(int codepoint) {
		return (codepoint == -1) ? 0 : codepoint;
	}

	/**
	 * Joins words split by a hyphen at a line end. The line break is moved to the next space:
	 * "Aus-\nnahme ist" becomes "Ausnahme\nist". A null input is not handled here.
	 */
	public final static String dehyphenate(String input) {
		boolean linebreakPending = false;
		CodePointWindow window = new CodePointWindow(input, 1, 3);
		StringBuilder sb = new StringBuilder(input.length());
		while (window.current() != -1) {
			// -1 is allowed as value by the Window; just treat it as 0, since
			// we check for isLetter() anyway.
			int before = nonNegative(window.peek(-1));
			int current = nonNegative(window.current());
			int next = nonNegative(window.peek(1));
			int secondNext = nonNegative(window.peek(2));
			int thirdNext = nonNegative(window.peek(3));

			boolean append = true;
			switch (current) {
			case 0xAD:
				append = false; // unconditionally remove this character
				break;
			case '-': // minus follows
			case 0x2010: // unicode hyphen
				// only a hyphen directly followed by a newline is considered
				if (next != '\n') {
					break;
				}

				// if we have a this situation: x-NEWLINE followed by a letter,
				// cut the - and the newline and continue.
				// Compound words with hyphen are left alone, such as
				// this example: Vor-(newline) und Nachteile
				if (Character.isLetter(before) && Character.isLetter(secondNext)) {
					append = false;
					linebreakPending = true;
					// Moves past the newline; the advance at the end of the loop then passes the
					// next letter.
					window.advance();
				}
				break;
			case '\n':
				// a diaeresis standing alone between two newlines is attached
				// to the letter that follows it
				if (next == 0xA8 && secondNext == '\n' && Character.isLetter(thirdNext)) {
					append = false;
					// The newline, the diaeresis, the second newline and the letter become the
					// letter followed by U+0308.
					sb.appendCodePoint(thirdNext);
					sb.append('\u0308');
					window.skip(3);
				}
				break;
			case ' ':
				if (linebreakPending) {
					append = false;
					linebreakPending = false;
					sb.append('\n');
				}
				break;
			default:
				break;
			}

			if (append) {
				// only insert replacement when we're not removing
				// the character outright
				String replacement = normalizationTable.get(current);
				if (replacement == null) {
					sb.appendCodePoint(current);
				} else {
					sb.append(replacement);
				}
			}
			window.advance();
		}
		return sb.toString();
	}
}
