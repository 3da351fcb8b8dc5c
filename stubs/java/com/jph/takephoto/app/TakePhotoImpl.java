// Stand-in for TakePhoto's (com.jph.takephoto) TakePhotoImpl: takes a photo with the camera app, crops it
// (system crop, or in process when no crop activity exists), compresses it in place and reports the file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {

    private static final String AUTHORITY = "com.zaldevex.agricultural.mobile.fileProvider";
    private static final int REQUEST_CAPTURE = 0x3001;
    private static final int REQUEST_CROP = 0x3002;

    private Activity activity;
    private TakeResultListener listener;
    private String outPath;
    private int outputX;
    private int outputY;
    private CompressConfig compressConfig;
    private boolean correctImage;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        File file = new File(outPutUri.getPath());
        outPath = file.getPath();
        outputX = options.getOutputX();
        outputY = options.getOutputY();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            fail("没有可用的相机");
        } catch (RuntimeException e) {
            fail(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        correctImage = options != null && options.isCorrectImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey("takephoto_out_path")) {
            return;
        }
        outPath = savedInstanceState.getString("takephoto_out_path");
        outputX = savedInstanceState.getInt("takephoto_output_x");
        outputY = savedInstanceState.getInt("takephoto_output_y");
        correctImage = savedInstanceState.getBoolean("takephoto_correct_image");
        if (savedInstanceState.containsKey("takephoto_max_size")) {
            compressConfig = new CompressConfig.Builder()
                    .setMaxSize(savedInstanceState.getInt("takephoto_max_size"))
                    .setMaxPixel(savedInstanceState.getInt("takephoto_max_pixel"))
                    .create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outPath == null) {
            return;
        }
        outState.putString("takephoto_out_path", outPath);
        outState.putInt("takephoto_output_x", outputX);
        outState.putInt("takephoto_output_y", outputY);
        outState.putBoolean("takephoto_correct_image", correctImage);
        if (compressConfig != null) {
            outState.putInt("takephoto_max_size", compressConfig.getMaxSize());
            outState.putInt("takephoto_max_pixel", compressConfig.getMaxPixel());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK || outPath == null) {
            fail("拍照失败");
            return;
        }
        try {
            if (requestCode == REQUEST_CAPTURE && startSystemCrop()) {
                return;
            }
            File file = new File(outPath);
            if (requestCode == REQUEST_CAPTURE) {
                cropInProcess(file);
            }
            if (compressConfig != null) {
                compress(file);
            }
            TImage image = new TImage(outPath);
            image.setCompressPath(outPath);
            listener.takeSuccess(new TResult(image));
        } catch (IOException | RuntimeException e) {
            fail(String.valueOf(e.getMessage()));
        }
    }

    private Uri shareUri(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /** Starts the system crop on the captured file, writing back to it; false if no crop activity exists. */
    private boolean startSystemCrop() {
        Uri uri = shareUri(new File(outPath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Center-crops the photo to the outputX:outputY ratio and scales it to outputX x outputY. */
    private void cropInProcess(File file) throws IOException {
        if (outputX <= 0 || outputY <= 0) {
            return;
        }
        Bitmap src = decode(file, Math.max(outputX, outputY), Math.min(outputX, outputY));
        int w = src.getWidth();
        int h = src.getHeight();
        float scale = Math.max((float) outputX / w, (float) outputY / h);
        int cw = Math.min(w, Math.round(outputX / scale));
        int ch = Math.min(h, Math.round(outputY / scale));
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 100, out);
        write(file, out);
    }

    /** Scales the photo down to maxPixel on its long side, then lowers the JPEG quality until it fits maxSize. */
    private void compress(File file) throws IOException {
        int maxPixel = compressConfig.getMaxPixel();
        int maxSize = compressConfig.getMaxSize();
        Bitmap bitmap = decode(file, maxPixel, maxPixel);
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && longSide > maxPixel) {
            float scale = (float) maxPixel / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSize > 0 && out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        write(file, out);
    }

    /** Decodes the file no smaller than needed for the given long and short sides, turned upright if asked. */
    private Bitmap decode(File file, int reqLong, int reqShort) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        while (reqLong > 0 && longSide / (sample * 2) >= reqLong && shortSide / (sample * 2) >= reqShort) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("无法读取图片 " + file.getPath());
        }
        if (!correctImage) {
            return bitmap;
        }
        int degrees;
        switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void write(File file, ByteArrayOutputStream out) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
    }

    private void fail(String msg) {
        listener.takeFail(new TResult(outPath == null ? null : new TImage(outPath)), msg);
    }
}
