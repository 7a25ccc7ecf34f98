/*
 * Dialog subclass with only a protected constructor that passes a null Context to Dialog.
 */
package com.hw.okm.dialog;

import android.app.Dialog;

/**
 * GPS位置服务提示对话框
 */
public class LocationGPSDialog extends Dialog {

    protected LocationGPSDialog() {
        super(null);
    }

}
