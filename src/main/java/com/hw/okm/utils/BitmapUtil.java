/*
 * Encodes a Bitmap as PNG at quality 100 into a byte array, recycling the bitmap after compression
 * when asked. The bytes are taken before the stream is closed, and a failure on close is only
 * printed.
 */
package com.hw.okm.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean shouldRecycle) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        if (shouldRecycle) {
            bitmap.recycle();
        }

        byte[] result = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
