/*
 * Renders text as QR code bitmaps with ZXing. It can produce a plain square, a version with its
 * white border trimmed, or one with a small logo painted over its center. Each path encodes with
 * MultiFormatWriter into a BitMatrix, copies the modules into an ARGB pixel array, and wraps that
 * array in a new Bitmap. createQrCodeFromResource loads a drawable resource and scales it to 2 ×
 * LOGO_SIZE pixels, so createQrCodeWithLogo can index it by offsets around the center.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.common.android.library_common.logutil.LogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {


    /**
     * Half the side of the centered logo square. It is not final, and both logo methods read it.
     */
    private static int LOGO_SIZE = 30;

    /**
     * Pixels of border kept around the first dark module when cropping.
     */
    private static final int CROP_MARGIN = 5;

    private static final int COLOR_BLACK = 0xFF000000;
    private static final int COLOR_WHITE = 0xFFFFFFFF;

    /**
     * 根据内容生成中间带logo的二维码
     *
     * @param logoBitmap bitmap
     * @throws WriterException
     */
    public static Bitmap createQrCodeWithLogo(Bitmap logoBitmap, String content)
            throws WriterException {

        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();

        // Level H lets the code recover roughly 30% of damaged modules, which keeps it readable
        // under the logo. MARGIN counts quiet-zone modules, here one.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.MARGIN, 1);

        BitMatrix bitMatrix = (new MultiFormatWriter()).encode(content,
                BarcodeFormat.QR_CODE, 300, 300, hst);

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];

        int renderSize = LOGO_SIZE;


        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                // Both bounds are strict, so the logo covers a 59 by 59 square. With width 300,
                // halfW is 150 and x runs from 121 to 179, which maps to logo columns 1 to 59. The
                // logo therefore needs at least 60 pixels on each side, and its row 0 and column 0
                // are never drawn.
                if (x > halfW - renderSize && x < halfW + renderSize
                        && y > halfH - renderSize && y < halfH + renderSize) {

                    // Logo pixels are copied with their alpha, so transparent areas of the logo
                    // stay transparent rather than turning white.
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW
                            + renderSize, y - halfH + renderSize);
                } else {

                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;

    }

    /**
     * 生成二维码Bitmap
     *
     * @param content      内容
     * @param widthAndHeight 宽高
     */
    public static Bitmap createQrCode(String content, int widthAndHeight) throws WriterException {
        //配置参数
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        //容错率
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        //设置字符编码
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //白边大小
        hst.put(EncodeHintType.MARGIN, 0);

        LogUtil.logDebug("widthAndHeight:" + widthAndHeight);
        //生成二维码
        BitMatrix bitMatrix = (new MultiFormatWriter()).encode(content,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);

        // Dimensions come from the matrix rather than widthAndHeight, because ZXing returns a
        // larger matrix when the content needs more modules than the requested size holds.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = COLOR_BLACK;
                } else {
                    pixels[y * width + x] = COLOR_WHITE;//更改此处可以改变二维码背景图片的颜色
                }

            }
        }

        Bitmap bitmapQR = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapQR.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmapQR;
    }


    public static Bitmap createCroppedQrCode(String content, int qrCodeSize) throws WriterException {
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        // Only the charset is set, so ZXing's default error correction and quiet zone apply; the
        // quiet zone is what the crop below removes.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

        BitMatrix bitMatrix = (new MultiFormatWriter()).encode(content,
                BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hst);

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();

        // Light modules are never written and stay 0, which is fully transparent, so this bitmap
        // has a transparent background rather than a white one.
        int[] pixels = new int[width * height];

        int buttonx = 0, buttony = 0;

        boolean isFirst = true;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                // The row-major scan records the first dark pixel, the top-left corner of the
                // finder pattern; its coordinates give the width of the top and left margins.
                if (bitMatrix.get(x, y)) {
                    if (isFirst) {
                        Log.d("createQRCode", "x y = " + x + " " + y);
                        isFirst = false;
                        buttony = y;
                        buttonx = x;
                    }
                    pixels[y * width + x] = COLOR_BLACK;
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // 以第一个黑点为基准，保留CROP_MARGIN的边距裁掉白边
        if (buttonx > CROP_MARGIN) {
            // For example, size 300 with the first dark pixel at (20, 20) moves the corner to (15,
            // 15) and crops 270 by 270. This assumes the right and bottom margins equal the left
            // and top ones. A corner at x 5 or less keeps the full bitmap.
            buttonx -= CROP_MARGIN;
            buttony -= CROP_MARGIN;
            if (buttonx < 0 || buttony < 0) {
                return bitmap;
            }
            Bitmap ret = Bitmap.createBitmap(bitmap, buttonx, buttony, (width - buttonx * 2), (height - buttony * 2));
            if (!bitmap.isRecycled()) {
                // Frees the full-size bitmap, so only the cropped copy reaches the caller.
                bitmap.recycle();
            }
            return ret;
        } else {
            return bitmap;
        }

    }

    /**
     * @param rawResId 资源id
     * @param content    二维码内容
     * @return                           图片
     */
    public static Bitmap createQrCodeFromResource(Context context, String content, int rawResId) {
        Bitmap bitMap = null;
        try {
            bitMap = BitmapFactory.decodeResource(context.getResources(), rawResId);

            Matrix matrix = new Matrix();
            // Scales the resource to exactly LOGO_SIZE * 2 = 60 pixels square, so the logo offsets
            // 1 to 59 used in createQrCodeWithLogo stay inside it. If decoding returns null, the
            // size lookup here throws and control goes to the catch.
            matrix.setScale(LOGO_SIZE * 2f / bitMap.getWidth(), LOGO_SIZE * 2f / bitMap.getHeight());
            bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, false);
            bitMap = createQrCodeWithLogo(bitMap, content);
        } catch (Exception e) {
            // No code is made, so the caller gets null rather than the logo.
            LogUtil.logDebug(e.toString());
            bitMap = null;
        }
        return bitMap;
    }
}
