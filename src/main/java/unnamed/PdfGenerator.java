package unnamed;

import android.graphics.pdf.PdfDocument;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view onto a one-page PDF.
 */
public class PdfGenerator {

    /**
     * Writes &lt;external files dir&gt;/pdf/&lt;name&gt;.pdf; null on error.
     */
    public static File createPdf(View view, String name) {
        PdfDocument document = new PdfDocument();
        FileOutputStream out = null;
        try {
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(view.getWidth(), view.getHeight(), 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            view.draw(page.getCanvas());
            document.finishPage(page);

            File dir = new File(view.getContext().getExternalFilesDir(null), "pdf");
            if (!dir.exists() && !dir.mkdirs()) return null;
            File file = new File(dir, name + ".pdf");
            out = new FileOutputStream(file);
            document.writeTo(out);
            return file;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            document.close();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
