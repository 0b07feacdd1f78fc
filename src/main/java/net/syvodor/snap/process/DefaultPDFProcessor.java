/*
 * Builds the whole PDF in memory, noting each object's byte offset as it goes. It then appends the
 * cross-reference table and trailer and writes the bytes to the file in one go. Object 1 is the
 * catalog, object 2 the page tree, and each image takes three objects after that.
 */
package net.syvodor.snap.process;

import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a PDF with one page per image, each page the size of its image (one point a pixel) and the
 * JPEG data embedded as it is (DCTDecode).
 */
public class DefaultPDFProcessor implements PDFProcessor {

    @Override
    public void writePdf(List<File> jpegImages, File pdfFile) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // Holds one offset per object, in object-number order, because the xref lists its entries
        // by number starting at object 1.
        List<Integer> offsets = new ArrayList<>();
        int pageCount = jpegImages.size();
        write(pdf, "%PDF-1.4\n");
        offsets.add(pdf.size());
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageCount; i++) {
            // Image i's page is object 3+3i: for two images the kids are "3 0 R 6 0 R ".
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        offsets.add(pdf.size());
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pageCount + " >>\nendobj\n");
        for (int i = 0; i < pageCount; i++) {
            byte[] jpeg = Files.readAllBytes(jpegImages.get(i).toPath());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Only the header is decoded, to read width and height without building a bitmap.
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
            int w = bounds.outWidth;
            int h = bounds.outHeight;
            // The page is 3+3i, its image 4+3i and its content stream 5+3i; the second image uses
            // 6, 7 and 8.
            int page = 3 + 3 * i;
            offsets.add(pdf.size());
            write(pdf, page + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h
                    + "] /Resources << /XObject << /Im0 " + (page + 1) + " 0 R >> >> /Contents " + (page + 2)
                    + " 0 R >>\nendobj\n");
            offsets.add(pdf.size());
            write(pdf, (page + 1) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.length
                    + " >>\nstream\n");
            pdf.write(jpeg);
            write(pdf, "\nendstream\nendobj\n");
            // The matrix scales the image's unit square to w by h, filling a page whose MediaBox
            // has the same size.
            String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
            offsets.add(pdf.size());
            write(pdf, (page + 2) + " 0 obj\n<< /Length " + content.length() + " >>\nstream\n" + content
                    + "\nendstream\nendobj\n");
        }
        int xref = pdf.size();
        // The count is one more than the number of offsets because of the free object 0: two
        // images make eight objects and "0 9".
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is a ten-digit offset plus fixed text, 20 bytes in all with the space and
            // newline.
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        try (OutputStream out = new FileOutputStream(pdfFile)) {
            pdf.writeTo(out);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ISO-8859-1 gives one byte per character, so content.length() is also the stream's byte
        // length.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
