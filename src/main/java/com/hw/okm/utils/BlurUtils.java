/*
 * Makes a blurred, quarter-size copy of a bitmap. It scales the image down, then replaces each
 * pixel with the plain average of a square of neighbouring pixels.
 */
package com.hw.okm.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊（缩小后做 radius 半径的均值模糊）
 */
public class BlurUtils {

    public static Bitmap blur(Bitmap source, int radius) {
        // Each side shrinks to a quarter, never below 1 px; the copy is mutable ARGB_8888, which
        // setPixels needs. The caller gets this smaller bitmap, not one of the source's size.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 4),
                Math.max(1, source.getHeight() / 4), true).copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    // Rows and columns past an edge are clamped to the edge pixel, so border
                    // pixels reuse edge values.
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int p = pixels[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        // n ends at (2·radius+1)²; for example radius 2 averages 25 samples per
                        // pixel, so the cost grows with the square of the radius.
                        n++;
                    }
                }
                // >>> keeps alpha unsigned when it is read; each channel average fits back into
                // its 8 bits.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
