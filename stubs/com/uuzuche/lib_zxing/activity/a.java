// Stand-in for lib_zxing's CodeUtils under its shrunk name (com.uuzuche.lib_zxing.activity.a;
// a(text, width, height, logo) = createImage). No QR encoder here: it answers null, as createImage
// does when encoding fails.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class a {
    public static Bitmap a(String text, int width, int height, Bitmap logo) {
        return null;
    }
}
