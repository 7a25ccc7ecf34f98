// Stand-in for Alipay mPaaS scan (com.alipay.android.phone.scancode): recognises nothing (scanFromBitmap
// answers null, as for an image without a code); beep is silent.
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;
import android.graphics.Bitmap;

public class MPScanner {
    private MPRecognizeType[] types;

    public MPScanner(Context context) {
    }

    public void setRecognizeType(MPRecognizeType... types) {
        this.types = types;
    }

    public MPScanResult scanFromBitmap(Bitmap bitmap) {
        return null;
    }

    public void beep() {
    }
}
