/*
 * Dialog subclass whose only constructor is protected and passes a null context.
 */
package com.hw.okm.dialog;

import android.app.Dialog;

public class VerifyDialog extends Dialog {

    protected VerifyDialog() {
        super(null);
    }
}
