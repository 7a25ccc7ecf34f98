/*
 * Dialog subclass with only a protected constructor that passes a null Context to Dialog.
 */
package com.hw.okm.dialog;

import android.app.Dialog;

public class LongPostDialog extends Dialog {

    protected LongPostDialog() {
        super(null);
    }

}
