/*
 * Two-choice dialog whose buttons get their click listeners from the caller. Nothing here
 * dismisses it, so listeners must call dismiss if the dialog should close. Each setter replaces
 * any earlier listener on its button.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hw.okm.R;

public class VideoDialog extends Dialog {

    private TextView primaryButton, secondaryButton;

    public VideoDialog(Context context) {
        super(context, R.style.ShareDialogTheme);

        setContentView(R.layout.dialog_video);

        primaryButton = (TextView) findViewById(R.id.tv_take_a_video);
        secondaryButton = (TextView) findViewById(R.id.tv_choose_a_video);
    }

    public void setPrimaryClickListener(View.OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        secondaryButton.setOnClickListener(listener);
    }
}
