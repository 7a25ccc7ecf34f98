/*
 * Full-width popup that shows one fixed message, on a transparent background. Tapping outside or
 * pressing back dismisses it. The text is set once in the constructor, so showing a different
 * message needs a new popup.
 */
package com.hw.okm.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hw.okm.R;

/**
 * 在控件下方显示一段说明文字，点外部关闭。
 */
public class MessagePopup extends PopupWindow {

    public MessagePopup(Context context, String message) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_message, null);
        ((TextView) view.findViewById(R.id.tv_popup_message)).setText(message);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
