/*
 * Normalizes raw document text character by character before tokenizing. Digits may be replaced by
 * one set char, and whitespace becomes a space. When filtering is on, anything other than letters,
 * combining marks and allowed chars also becomes a space, and letters may be lower-cased.
 * filterText dehyphenates first, then applies normalizeChar to every char and collapses runs of
 * spaces. Settings come from command-line options or from a filt chunk via load.
 */
package app.bagofwords;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;

import arff.BinaryChunk;
import app.collect.IntHashSet;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.Set;

public class TextFilter {
	/**
	 * Zero means digits are not replaced; CharConverter yields zero for an empty option value.
	 */
	@Parameter(names = "-digitChar", converter = CharConverter.class, description = "The char to replace digits with. "
			+ "If not specified, digits are not replaced and will be filtered out completely, "
			+ "if the `filter` flag is set.")
	private char digitChar = 0;

	@Parameter(names = "-filter", arity = 1, description = "Whether to filter the input document contents or not. If filtering is on, only letters and chars that are explicitly allowed are let through")
	protected boolean filter = true;

	@Parameter(names = "-allowed", converter = AllowedConverter.class, description = "The chars that are allowed apart from letters. Only used when filter=true. Filtering increases the results in almost all cases.")
	protected IntHashSet allowedChars = new IntHashSet();

	@Parameter(names = "-toLowerCase", arity = 1, description = "Whether to lower case all chars before processing or not. Should be turned on.")
	protected boolean toLowerCase = true;

	/**
	 * Reads, in this order, the flags, the digit char as an int, the count of allowed chars and
	 * then that many char codes. Flag 1 turns filtering on and flag 2 turns lower-casing on; an
	 * absent flag means off.
	 */
	public TextFilter load(BinaryChunk chunk) throws IOException {
		chunk = chunk.seekChunk("filt");
		Set<Long> flags = chunk.readFlags();
		this.digitChar = (char) chunk.readInt();

		int numAllowed = chunk.readInt();
		allowedChars = new IntHashSet(numAllowed);
		for (int i = 0; i < numAllowed; i++) {
			allowedChars.add(chunk.readInt());
		}

		filter = flags.contains(1L);
		toLowerCase = flags.contains(2L);
		return this;
	}

	public char normalizeChar(char c) {
		// Digits are replaced before the allow check, so with a digit char set they survive
		// filtering even though they are not letters.
		if (digitChar != 0 && c >= '0' && c <= '9') {
			return digitChar;
		}
		if (Character.isWhitespace(c) || Character.isSpaceChar(c) || !isAllowed(c)) {
			return ' ';
		}
		if (toLowerCase)
			return Character.toLowerCase(c);
		return c;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("digitChar", digitChar == 0 ? "none" : digitChar + "")
				.add("filter?", filter)
				.add("toLowerCase?", toLowerCase)
				.add("allowed", allowedChars.asString()).toString();
	}

	public boolean isAllowed(char c) {
		return !filter
				|| (Character.isLetter(c) || isCombiningMark(c) || allowedChars
						.contains(c));
	}

	public String filterText(String text) {
		text = Normalizer.dehyphenate(text);
		StringBuilder b = new StringBuilder(text.length());
		boolean prevWhite = false;
		for (int i = 0, length = text.length(); i < length; i++) {
			char c = normalizeChar(text.charAt(i));
			boolean isWhite = c == ' ';
			// Collapses runs of spaces: "a,, b" with ',' not allowed maps to a, space, space,
			// space, b and comes out as "a b".
			if (!isWhite || !prevWhite)
				b.append(c);

			prevWhite = isWhite;
		}
		return b.toString();
	}

	public static boolean isCombiningMark(char c) {
		// The ranges are the Unicode blocks for combining diacritical marks, their supplement,
		// combining marks for symbols and combining half marks.
		return (c >= '\u0300' && c < '\u0370') || (c >= '\u1dc0' && c < '\u1e00')
				|| (c >= '\u20d0' && c < '\u2100')
				|| (c >= '\ufe20' && c < '\ufe30');
	}

	public static class AllowedConverter implements IStringConverter<Object> {
		public Object convert(String str) {
			return parseAllowed(str);
		}

		public IntHashSet parseAllowed(String allowed) {
			return new IntHashSet(allowed);
		}
	}

	public static class CharConverter implements IStringConverter<Object> {
		public Object convert(String str) {
			return parseChar(str);
		}

		public Character parseChar(String str) {
			if (Strings.isNullOrEmpty(str)) {
				return 0;
			}

			return str.charAt(0);
		}
	}
}
