/*
 * Shows the large-character setting as a bottom sheet: the window is stretched to the screen
 * width, anchored to the bottom and given the bottom slide animation, and callers wire the confirm
 * text and close image through the two setters.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.utils.DensityUtils;

/**
 * 大号字体设置
 */
public class BigCharacterSetDialog extends Dialog {

    private TextView mConfirmTxt;
    private ImageView mCloseImg;

    public BigCharacterSetDialog(Context context) {
        super(context, R.style.bottomDialogStyle);
        setContentView(R.layout.dialog_big_character_setting);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(params);
        mConfirmTxt = findViewById(R.id.big_character_confirm_txt);
        mCloseImg = findViewById(R.id.guide_page_close_img);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialogAnimStyle);
    }

    /**
     * Each setter replaces the view's previous click listener and does not dismiss the dialog
     * itself, so the listener passed in must call dismiss() if closing is wanted.
     */
    public void setCloseListener(View.OnClickListener listener) {
        mCloseImg.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        mConfirmTxt.setOnClickListener(listener);
    }
}
