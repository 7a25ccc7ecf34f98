/*
 * Confirmation dialog with a message, a cancel button that dismisses, and a confirm button whose
 * action the caller supplies.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LogoutDialog extends Dialog {
    private TextView messageText;          // 提示消息
    private TextView cancelButton;         // 取消按钮
    /**
     * Has no listener until setOnConfirmClickListener is called, so tapping it before then does
     * nothing.
     */
    private TextView confirmButton;        // 确定按钮

    // 构造方法 - 接收Context对象，用于初始化对话框
    public LogoutDialog(Context context) {
        super(context, 2131951862);     // 使用自定义的对话框样式
        setContentView(2131558889);

        // 初始化对话框视图组件 - 使用findViewById获取布局中的View
        messageText = findViewById(2131364969);
        cancelButton = findViewById(2131364966);
        confirmButton = findViewById(2131364970);

        // 设置取消按钮的点击事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();      // 点击取消时直接关闭对话框
            }
        });
    }

    /**
     * 设置提示消息内容
     * @param msg 要显示的提示消息
     */
    public void setMessage(String msg){
        messageText.setText(msg);      // 更新消息文本
    }

    /**
     * 设置确定按钮的点击监听器
     * @param listener 点击事件监听器
     */
    public void setOnConfirmClickListener(View.OnClickListener listener){
        // This class does not dismiss on confirm, so the supplied listener decides whether the
        // dialog closes.
        confirmButton.setOnClickListener(listener);      // 设置监听器
    }
}
