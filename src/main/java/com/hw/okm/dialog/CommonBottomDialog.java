/*
 * Wraps the given view in a bottom sheet dialog: the window is stretched to the full screen width,
 * anchored to the bottom and shown with the bottom slide animation, and all behaviour comes from
 * the view passed in.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hw.okm.R;
import com.hw.okm.utils.DensityUtils;

/**
 * 弹出底层对话框
 */
public class CommonBottomDialog extends Dialog {

    public CommonBottomDialog(Context context, View view) {
        super(context, R.style.bottomDialogStyle);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(params);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottomDialogAnimStyle);
    }
}
