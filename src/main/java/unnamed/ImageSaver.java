/*
 * Inserts a bitmap into the shared image store through MediaStore, using the title as the
 * description too, and reports success as a non-null result URI.
 */
package unnamed;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

/**
 * Saves a bitmap to the system album.
 */
public class ImageSaver {

    public static boolean saveToAlbum(Bitmap bitmap, String title) {
        String url = MediaStore.Images.Media.insertImage(Utils.getApp().getContentResolver(), bitmap, title, title);
        return url != null;
    }
}
