/*
 * Reads and checks the version header of a binary file. readFrom finds the info chunk inside the
 * given chunk and loads three big-endian ints and an eight-character ASCII name. validate is then
 * called to check those loaded values.
 */
package arff;

import com.google.common.base.MoreObjects;

import java.io.IOException;

public class InfoHeader {
  private int majorVersion = 0;
  private int minorVersion = 0;
  private int revision = 0;
  private String algoName = "        ";

  public InfoHeader readFrom(final BinaryChunk bin) throws IOException {
    final BinaryChunk info = bin.seekChunk("info");
    majorVersion = info.readInt();
    minorVersion = info.readInt();
    revision = info.readInt();
    algoName = info.readAscii(8);
    return this;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).add("majorVersion", majorVersion).add("minorVersion", minorVersion).add("revision", revision)
        .add("algoName", algoName).toString();
  }

  /**
   * The major version and the algorithm name must match exactly, and the minor version may be
   * higher than expected; the revision is not checked. Because readFrom takes exactly eight
   * characters, the expected name must include any padding.
   */
  public InfoHeader validate(final int expectedMajor, final int expectedMinor, final String expectedAlgoName) throws IOException {
    if (majorVersion != expectedMajor) {
      throw new IOException("Wrong major version: " + majorVersion + ", expected: " + expectedMajor);
    }
    if(!expectedAlgoName.equals(algoName)) {
      throw new IOException("Wrong algorithm name: '" + algoName + "', expected '" + expectedAlgoName + "'");
    }
    if (minorVersion < expectedMinor) {
      throw new IOException("Minor Version too small: " + minorVersion + ", expected: " + expectedMinor + " or higher.");
    }
    return this;
  }
}
