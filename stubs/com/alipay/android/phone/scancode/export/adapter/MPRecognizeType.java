// Stand-in for Alipay mPaaS scan (com.alipay.android.phone.scancode): kinds of code to recognise.
package com.alipay.android.phone.scancode.export.adapter;

public enum MPRecognizeType {
    QR_CODE, BAR_CODE, DM_CODE, PDF417_CODE
}
