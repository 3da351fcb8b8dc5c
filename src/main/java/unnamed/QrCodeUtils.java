/*
 * Renders text as a QR code bitmap with ZXing. The content is encoded as UTF-8 with the highest
 * error correction level and a one-module margin. The matrix is then cropped to the rectangle
 * enclosing its set bits, and each bit becomes a black or white ARGB_8888 pixel. createQrCode
 * returns null when encoding throws WriterException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {


    private static BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
    public static Bitmap createQrCode(String content, int width, int height){
        BitMatrix matrix;
        Bitmap bitmap = null;
            try {
            MultiFormatWriter encoder = new MultiFormatWriter();
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // 设置默认编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置纠错等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);//设置margin值为1
            matrix = encoder.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Cropping removes every white border, including the requested margin, so the bitmap
            // takes the enclosing rectangle's size rather than the requested width and height.
            matrix=trimMatrix(matrix);//调整后的Matrix
            int matrixWidth = matrix.getWidth()  ;
            int matrixHeight = matrix.getHeight();
            // 二维矩阵转为一维像素数组
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++)
            {
            // Pixels are laid out row by row, so index y * matrixWidth + x matches the stride of
            // matrixWidth given to setPixels.
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++)
            {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK
                        : Color.WHITE;
            }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

        } catch (WriterException e) {
        }
        return bitmap;
    }
    private static BitMatrix trimMatrix(BitMatrix oriMatrix){
        // The rectangle is left, top, width and height of the set bits; the loops copy that window
        // to the origin of a new matrix of the same size.
        int[] rec = oriMatrix.getEnclosingRectangle();
        int left = rec[0];
        int top = rec[1];
        int width = rec[2];
        int height = rec[3];
        BitMatrix newMatrix = new BitMatrix(width, height);
        newMatrix.clear();
        for(int i = 0;i<width;i++){
            for(int j = 0;j<height;j++){
                if(oriMatrix.get(left+i, top+j)){
                    newMatrix.set(i, j);
                }
            }
        }
        return newMatrix;
    }
}
