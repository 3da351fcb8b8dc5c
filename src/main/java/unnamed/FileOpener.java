/*
 * Starts an external viewer for a PDF URI and gives it temporary read access; when no installed
 * activity accepts the intent, a short toast is shown instead of crashing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens a PDF in whatever app handles it.
 */
public class FileOpener {

    public static void open(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Lets the receiving app read this URI without holding a permission of its own for it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Required when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开PDF的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
