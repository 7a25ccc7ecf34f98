/*
 * A cancelable progress dialog; setMessage looks the message view up again on every call and
 * writes the text into it.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class CustomProgress extends Dialog {
    public CustomProgress(Context context) {
        super(context, 2131951864);
        setContentView(2131558902);
        setCancelable(true);
    }

    public void setMessage(String msg) {
        TextView textView = findViewById(2131364947);
        textView.setText(msg);
    }
}
