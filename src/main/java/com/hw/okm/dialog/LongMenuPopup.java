/*
 * Insert menu popup for the long-post editor that reports the user's choice through a Handler
 * message. Callers set the target position with setPosition before showing the popup. Each click
 * dismisses it and sends what 102, 103 or 104, with that position in arg1. Tapping outside or
 * pressing back closes it without sending a message.
 */
package com.hw.okm.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hw.okm.R;

/**
 * 长文编辑中“插入”菜单：图片（102）、文字（103）、视频（104），arg1 为插入位置。
 */
public class LongMenuPopup extends PopupWindow implements View.OnClickListener {
    private Handler handler;
    private View popupView;
    private int position;

    public LongMenuPopup(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_long_menu, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with setOutsideTouchable, lets a tap outside the
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);

        popupView.findViewById(R.id.tv_menu_photo).setOnClickListener(this);
        popupView.findViewById(R.id.tv_menu_text).setOnClickListener(this);
        popupView.findViewById(R.id.tv_menu_video).setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View getPopupView() {
        return popupView;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Message msg = handler.obtainMessage();
        msg.arg1 = position;
        int id = v.getId();
        if (id == R.id.tv_menu_photo) {
            msg.what = 102;
        } else if (id == R.id.tv_menu_text) {
            msg.what = 103;
        } else {
            msg.what = 104;
        }
        handler.sendMessage(msg);
    }
}
