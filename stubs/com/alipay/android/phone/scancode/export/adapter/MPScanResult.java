// Stand-in for Alipay mPaaS scan (com.alipay.android.phone.scancode): a recognised code (never produced here).
package com.alipay.android.phone.scancode.export.adapter;

public class MPScanResult {
    private String text;

    public String getText() {
        return text;
    }
}
