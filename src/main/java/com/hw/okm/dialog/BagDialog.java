/*
 * Shows a non-cancelable dialog whose title and body are set through setTitleAndContent, and whose
 * cancel text and close icon share one listener supplied by the caller.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.demo.R;

public class BagDialog extends Dialog {
    private TextView titleText;
    private TextView contentText;
    private TextView cancelButton;
    private ImageView closeImage;

    public BagDialog(Context context) {
        super(context, 2131951862);
        setContentView(2131558865);
        setCancelable(false);
        titleText = findViewById(R.id.title);
        cancelButton = findViewById(R.id.cancel);
        contentText = findViewById(R.id.content);
        closeImage = findViewById(R.id.hide);
    }

    public void setTitleAndContent(String title, String content) {
        titleText.setText(title);
        contentText.setText(content);
    }

    /**
     * Until this runs neither view reacts and back is blocked, so the listener must dismiss the
     * dialog; it can tell the two views apart only by v.getId().
     */
    public void setButtonListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        closeImage.setOnClickListener(listener);
    }
}
