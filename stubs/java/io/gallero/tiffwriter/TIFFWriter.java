// Stand-in for the scanner SDK's native TIFF writer (io.gallero.tiffwriter.TIFFWriter; its native
// library cannot be had). The SDK hands it out; nothing in the program calls a member of it.
package io.gallero.tiffwriter;

public class TIFFWriter {
}
