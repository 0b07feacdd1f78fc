/*
 * Collects static helpers for reading a big-endian binary format from an InputStream, along with
 * file-listing and command-line utilities. The format is a run of chunks, each made of a
 * four-character ASCII name, a four-byte size and that many bytes. readChunk wraps one chunk in a
 * BinaryChunk, and seekChunk skips chunks until a name matches. The integer readers put unsigned
 * bytes together most significant first.
 */
package arff;

import com.beust.jcommander.JCommander;

import com.google.common.collect.Lists;
import com.google.common.io.ByteStreams;

import app.collect.ComparablePair;
import app.collect.ReportPrinter;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BinaryStreams {
  private static final Charset UTF8 = Charset.forName("UTF-8");
  public static int bufferSize = 256 * 1024;

  public static final String readAscii(final InputStream stream, final int len) throws IOException {
    final byte[] buf = new byte[len];
    ByteStreams.readFully(stream, buf);
    return new String(buf, "US-ASCII");
  }

  /**
   * Returns each set bit as its own power-of-two value, e.g. 5 gives {1, 4}; bit 63 comes back as
   * Long.MIN_VALUE.
   */
  public static final Set<Long> readFlags(final InputStream stream) throws IOException {
    final long flagLong = readLong(stream);
    final HashSet<Long> result = new HashSet<Long>();
    for (int i = 0; i < 64; ++i) {
      final long flag = 1L << i;
      if ((flagLong & flag) != 0) {
        result.add(flag);
      }
    }
    return result;
  }

  /**
   * Reads a two-byte unsigned big-endian value from 0 to 65535, e.g. bytes 01 02 give 258.
   */
  public static int readChar2(final InputStream stream) throws IOException {
    if (stream instanceof DataInputStream) {
      final DataInputStream d = (DataInputStream) stream;
      return d.readChar();
    }

    final int[] data = readUnsignedBytes(stream, 2);
    return (data[0] << 8) | data[1];
  }

  public static int readInt(final InputStream stream) throws IOException {
    final int[] data = readUnsignedBytes(stream, 4);
    // Bytes 00 00 01 02 give 258; a first byte of 0x80 or more yields a negative int.
    return (data[0] << 24) | (data[1] << 16) | (data[2] << 8) | data[3];
  }

  public static long readLong(final InputStream stream) throws IOException {
    final int[] data = readUnsignedBytes(stream, 8);
    // Each byte is widened to long before shifting, because an int shift uses only the low five
    // bits of the distance and 56 would act as 24.
    return ((long) data[0] << 56) | ((long) data[1] << 48) | ((long) data[2] << 40) | ((long) data[3] << 32) | ((long) data[4] << 24)
        | ((long) data[5] << 16) | ((long) data[6] << 8) | data[7];
  }

  public static String readUtf8(final InputStream stream) throws IOException {
    // length prefix of two bytes, followed by the UTF-8 bytes
    final int strlen = readChar2(stream);
    // The length counts bytes, not characters.
    final byte[] buffer = new byte[strlen];
    ByteStreams.readFully(stream, buffer);
    return new String(buffer, UTF8);
  }

  public static final <T> T readEnum(final InputStream stream, final T[] values) throws IOException {
    final int ordinal = readInt(stream);
    if (ordinal >= values.length || ordinal < 0) {
      throw new IOException("Enum index out of range: " + ordinal + ", [0, " + values.length + "]");
    }
    return values[ordinal];
  }

  private static int[] readUnsignedBytes(final InputStream stream, final int numBytes) throws IOException {
    final int[] data = new int[numBytes];
    for (int i = 0; i < data.length; ++i) {
      data[i] = stream.read();
      // read returns -1 at end of stream, so a short stream fails here instead of yielding a
      // truncated number.
      if (data[i] < 0) {
        throw new EOFException();
      }
    }
    return data;
  }

  public static final BinaryChunk readChunk(final InputStream stream) throws IOException {
    final String name = readAscii(stream, 4);
    final int size = readInt(stream);
    // A size with the top bit set reads as negative and is rejected before any array is allocated.
    if (size < 0) {
      throw new java.lang.IllegalArgumentException("Invalid chunk size: " + size + ", (" + toHexString(size) + ")");
    }

    final byte[] data = new byte[size];
    ByteStreams.readFully(stream, data);
    return new BinaryChunk(name, data);
  }

  public static boolean isTextFile(final File curFile) {
    return curFile.getName().indexOf('.') == -1 || curFile.getName().toLowerCase().endsWith(".txt")
        || curFile.getName().toLowerCase().endsWith(".tex");
  }

  public static final BinaryChunk seekChunk(final InputStream stream, final String chunkName) throws IOException {
    // There is no end check: when no chunk matches, reading past the last one throws an
    // EOFException.
    for (;;) {
      final BinaryChunk curChunk = readChunk(stream);
      if (chunkName.equals(curChunk.name)) {
        return curChunk;
      }
    }
  }

  /**
   * Records each regular file with a path string that gains a separator and the enclosing
   * directory's name at each level, so a file directly under root directory r gets the separator
   * followed by r.
   */
  private static void addFiles(final File file, final ArrayList<ComparablePair<File, String>> all, final String path) {
    if (file.isFile()) {
      all.add(ComparablePair.of(file, path));
    } else if (file.isDirectory()) {
      for (final File child : file.listFiles()) {
        addFiles(child, all, path + File.separator + file.getName());
      }
    }
  }

  public static Collection<ComparablePair<File, String>> listFiles(final File rootPath) {
    final ArrayList<ComparablePair<File, String>> result = Lists.newArrayList();
    addFiles(rootPath, result, "");
    // Sorting by ComparablePair's ordering makes the result independent of the order in which
    // listFiles returns entries.
    Collections.sort(result);
    return result;
  }

  public static String toHexString(final int d) {
    return String.format("0x%08X", d);
  }

  public static void parseCommandLine(final String[] args, final Collection<Object> options) {
    final Object[] targets = new Object[options.size()];
    options.toArray(targets);
    // With no arguments or a leading -help, usage for all option objects is printed and the
    // process exits with status 0.
    if (args.length < 1 || "-help".equals(args[0])) {
      new JCommander(targets).usage();
      System.exit(0);
    } else {
      new JCommander(targets, args);
    }
    // The log level of each BaseOptions instance is passed to ReportPrinter.run only after
    // parsing.
    for (final Object option : options) {
      if (option instanceof BaseOptions) {
        ReportPrinter.run(((BaseOptions) option).getLogLevel());
      }
    }
  }

  public static String parseVersion(final String version) {
    final String res = version.substring(14);
    if ("unknown".equals(res)) {
      return "0";
    }
    return res;
  }
}
