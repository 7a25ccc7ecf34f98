/*
 * A bottom action sheet for an image with save, share and cancel entries. It reports the choice
 * through the caller's Handler as 815 for save or 816 for share. show() hides share and its
 * divider every time, so setOptionsVisible(true) takes effect only when called after show().
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.utils.DensityUtils;

public class ImageDialog extends Dialog implements View.OnClickListener {
    private Handler handler;

    private TextView saveOption;
    private TextView shareOption;
    private TextView cancelButton;

    private View divider;

    public ImageDialog(Context context,Handler handler) {
        super(context, 2131952437);
        this.handler=handler;
        setContentView(2131558881);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        getWindow().setAttributes(lp);//设置大小
        saveOption = findViewById(2131364906);
        shareOption = findViewById(2131364907);
        divider = findViewById(R.id.v_image_scan);
        cancelButton = findViewById(R.id.tv_report_cancel);
        bindListeners();

        getWindow().setGravity(Gravity.BOTTOM);//完成底部显示
        getWindow().setWindowAnimations(2131952436);
    }

    private void bindListeners() {
        saveOption.setOnClickListener(this);
        shareOption.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Toggles share and the divider together, so the divider never shows without the share entry.
     */
    public void setOptionsVisible(boolean visible) {
        if (visible) {
            shareOption.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            shareOption.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each action dismisses before sending its message. Unmatched ids do nothing and leave the
        // dialog open.
        switch (id) {
            case 2131364906:
                this.dismiss();
                handler.sendEmptyMessage(815);
                break;
            case 2131364907:
                this.dismiss();
                handler.sendEmptyMessage(816);
                break;
            case R.id.tv_report_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Resets share to hidden after the window appears, so any visibility set before show() is
     * overwritten.
     */
    @Override
    public void show() {
        super.show();
        shareOption.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }
}
