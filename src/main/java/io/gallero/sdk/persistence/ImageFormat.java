package io.gallero.sdk.persistence;

/**
 * Output image formats, each carrying the file extension, dot included, that BasePageStorage
 * appends to page file names.
 */
public enum ImageFormat {
    
    JPG(".jpg"),
    PNG(".png");

    private final String formatExtension;

    ImageFormat(String formatExtension) {
        this.formatExtension = formatExtension;
    }

    public final String getFormatExtension() {
        return this.formatExtension;
    }

}
