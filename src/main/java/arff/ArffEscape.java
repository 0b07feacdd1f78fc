package arff;

import java.io.IOException;
import java.io.Writer;

/**
 * Escapes one character for a quoted ARFF value. Returns 2 when an escape pair is written and 1
 * otherwise.
 */
public class ArffEscape {
  /**
   * Escape a single character according to the ARFF spec. Characters below 32 and from 127 to 160 are replaced by a
   * space.
   * 
   * @param c character to escape
   * @param out writer to output escaped sequence
   * @return the number of output characters
   * @throws IOException
   */
  public static int escapeChar(final char c, final Writer out) throws IOException {
    // Carriage return and the Unicode line and paragraph separators are all written as \n, so
    // every kind of line break comes out as the same pair.
    switch (c) {
    case '\n':
      out.write('\\');
      out.write('n');
      return 2;

    case '\r':
      out.write('\\');
      out.write('n');
      return 2;

    case '\t':
      out.write('\\');
      out.write('t');
      return 2;

    case '\\':
      out.write('\\');
      out.write('\\');
      return 2;

    case '%':
      out.write('\\');
      out.write('%');
      return 2;

    case '"':
      out.write('\\');
      out.write('"');
      return 2;

    case '\'':
      out.write('\\');
      out.write('\'');
      return 2;

    case 0x2028: // line separator
      out.write('\\');
      out.write('n');
      return 2;

    case 0x2029: // paragraph separator
      out.write('\\');
      out.write('n');
      return 2;
    }
    // Escaped characters are handled above. Only control characters and 127 to 160 are blanked
    // here; 161 and above pass through unchanged.
    if (c < 32 || (c > 126 && c < 161)) {
      // not printable, replaced by a space
      out.write(' ');
      return 1;
    }
    out.write(c);
    return 1;
  }

  /**
   * Write a string in quotes to the given output, escaping any necessary characters.
   * 
   * @param o output
   * @param quoted string to be quoted
   */
  public static void writeQuoted(final Writer o, final String quoted) throws IOException {
    // Both quote kinds are escaped inside, so the closing quote is the only unescaped one. An
    // empty string gives "".
    o.write('"');
    for (int j = 0; j < quoted.length(); j++) {
      escapeChar(quoted.charAt(j), o);
    }
    o.write('"');
  }
}
