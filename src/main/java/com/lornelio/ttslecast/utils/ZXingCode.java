/*
 * Turns a string into a square QR bitmap and sets it on an ImageView. The requested size in dp is
 * converted to pixels, ZXing encodes the text as a bit matrix of that size, and each cell becomes
 * a black or white pixel.
 */
package com.lornelio.ttslecast.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnorio.android.common.WeDisplays;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a QR code image.
 */
public class ZXingCode {

    /**
     * Encodes content as a QR code of size dp square and shows it in target.
     */
    public static void createQRcodeImage(Context context, String content, ImageView target, int size) {
        // The matrix and the bitmap are both px square. For example, 200 dp at density 2.0 gives
        // 400 px, so 160000 pixels.
        int px = WeDisplays.dip2px(context, size);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, px, px, hints);
            int[] pixels = new int[px * px];
            for (int y = 0; y < px; y++) {
                for (int x = 0; x < px; x++) {
                    // Pixels are stored row by row, so (x, y) lands at y * px + x, the layout
                    // createBitmap expects.
                    pixels[y * px + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, px, px, Bitmap.Config.ARGB_8888);
            target.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the view is cleared instead of keeping an older code.
            target.setImageBitmap(null);
        }
    }
}
