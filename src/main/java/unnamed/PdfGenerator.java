/*
 * Renders an Android view into a one-page PDF file. createPdf draws the view over white, reduces
 * each pixel to three RGB bytes and zlib-compresses them. onePage then lays out five PDF objects
 * and the cross-reference table by hand, and write emits one byte per character so the counted
 * offsets match the file. A zero-sized view, a directory that cannot be made, or any IO or runtime
 * failure yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

/**
 * Draws a view onto a one-page PDF (the page is the view's picture, one point per pixel).
 */
public class PdfGenerator {

    /**
     * Writes &lt;external files dir&gt;/pdf/&lt;name&gt;.pdf; null on error.
     */
    public static File createPdf(View view, String name) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) return null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The white fill is why alpha can be dropped below: transparent areas come out white.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            bitmap.recycle();
            byte[] rgb = new byte[pixels.length * 3];
            for (int i = 0; i < pixels.length; i++) {
                // The shifts plus the byte cast keep red, green and blue and drop alpha;
                // 0xFF336699 becomes 0x33, 0x66, 0x99.
                rgb[i * 3] = (byte) (pixels[i] >> 16);
                rgb[i * 3 + 1] = (byte) (pixels[i] >> 8);
                rgb[i * 3 + 2] = (byte) pixels[i];
            }
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            // Closing the stream finishes the zlib data before toByteArray() reads it; FlateDecode
            // decodes this zlib format.
            try (DeflaterOutputStream zip = new DeflaterOutputStream(image)) {
                zip.write(rgb);
            }

            File dir = new File(view.getContext().getExternalFilesDir(null), "pdf");
            if (!dir.exists() && !dir.mkdirs()) return null;
            File file = new File(dir, name + ".pdf");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(onePage(width, height, image.toByteArray()));
            }
            return file;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] onePage(int width, int height, byte[] image) throws IOException {
        // Scales the unit-square image to fill the page; for a 100 by 50 view this is "q 100 0 0
        // 50 0 0 cm /Im0 Do Q".
        String content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                        + " /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length
                        + " >>\nstream\n",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        int[] offsets = new int[objects.length];
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            // Byte offset of object i+1, recorded for the xref table; it is correct only because
            // write() emits one byte per character.
            offsets[i] = pdf.size();
            write(pdf, (i + 1) + " 0 obj\n" + objects[i]);
            // Index 3 is object 4, the image. Its dictionary ends in "stream\n", so the compressed
            // bytes follow directly, and /Length already counts them.
            if (i == 3) {
                pdf.write(image);
                write(pdf, "\nendstream");
            }
            write(pdf, "\nendobj\n");
        }
        int xref = pdf.size();
        // Six entries: the free object 0 plus the five objects. Each formatted line below is
        // exactly 20 bytes.
        write(pdf, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) write(pdf, String.format(Locale.US, "%010d 00000 n \n", offset));
        write(pdf, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return pdf.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
