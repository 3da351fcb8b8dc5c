/*
 * Static helpers that apply compression and option settings to a TakePhoto instance or build crop
 * options. Each configure call replaces that instance's previous setting.
 */
package unnamed;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * TakePhoto settings used by the member photos.
 */
public class PhotoHelper {

    public static void configureCompress(TakePhoto takePhoto, int maxBytes, int width, int height) {
        // The larger of width and height becomes the pixel limit, so 800 by 600 gives 800;
        // maxBytes goes straight to setMaxSize.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxBytes)
                .setMaxPixel(Math.max(width, height))
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    public static void configure(TakePhoto takePhoto) {
        takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setCorrectImage(true).create());
    }

    public static CropOptions createCropOptions(int width, int height) {
        return new CropOptions.Builder().setOutputX(width).setOutputY(height).create();
    }
}
