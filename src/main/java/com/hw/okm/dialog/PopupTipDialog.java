/*
 * Small "copy" bubble whose text the caller sets with setText. getPopupView exposes the inflated
 * content view. Tapping the copy view puts the text on the system clipboard, dismisses the bubble
 * and shows a 已复制 TipDialog. Tapping outside or pressing back closes the bubble without copying.
 */
package com.hw.okm.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hw.okm.R;

/**
 * 长按文字时弹出的“复制”气泡，点击后把文字复制到剪贴板。
 */
public class PopupTipDialog extends PopupWindow {
    private Context context;
    private View popupView;
    private String text;

    public PopupTipDialog(Context context) {
        super(context);
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_tip, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);

        TextView copyView = popupView.findViewById(R.id.tv_popup_copy);
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so the latest setText call takes effect, even one
                // made after the bubble is shown.
                ClipboardManager clipboard = (ClipboardManager) PopupTipDialog.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
                dismiss();
                TipDialog.make(PopupTipDialog.this.context, "已复制", 0).show();
            }
        });
    }

    public void setText(String text) {
        this.text = text;
    }

    public View getPopupView() {
        return popupView;
    }
}
