/*
 * Wraps one named block of bytes and reads typed values from it in sequence. The DataInputStream
 * and the BinaryStreams helpers share one ByteArrayInputStream, so every read advances a single
 * position and the reads can be mixed freely. reset rewinds to the first byte by wrapping the
 * array again.
 */
package arff;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public class BinaryChunk {
  private DataInputStream dataStream;
  private byte[] data;
  private InputStream stream;

  public final String name;

  public BinaryChunk(final String name, final byte[] data) {
    this.name = name;
    this.data = data;

    reset();
  }

  public String readAscii(final int len) throws IOException {
    return BinaryStreams.readAscii(stream, len);
  }

  public Set<Long> readFlags() throws IOException {
    return BinaryStreams.readFlags(stream);
  }

  public int readInt() throws IOException {
    return dataStream.readInt();
  }

  public long readLong() throws IOException {
    return dataStream.readLong();
  }

  public String readUtf8() throws IOException {
    return BinaryStreams.readUtf8(stream);
  }

  public void reset() {
    stream = new ByteArrayInputStream(data);
    dataStream = new DataInputStream(stream);
  }

  public double readDouble() throws IOException {
    return dataStream.readDouble();
  }

  public <T> T readEnum(final T[] values) throws IOException {
    return BinaryStreams.readEnum(stream, values);
  }

  /**
   * Skips whole sub-chunks inside this chunk's bytes until the name matches, and throws at the end
   * of the data when none does.
   */
  public BinaryChunk seekChunk(final String chunkName) throws IOException {
    return BinaryStreams.seekChunk(stream, chunkName);
  }
}
