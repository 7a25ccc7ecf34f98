/*
 * Bottom sheet with two options and a cancel button that reports the choice to the caller through
 * a Handler. All clicks go to the single onClick, which dismisses and then posts an empty message:
 * 801 for the first option, 802 for the second, and nothing for cancel. Both option paths call the
 * Handler directly, so the caller must supply one.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hw.okm.utils.DensityUtils;

public class LetterDialog extends Dialog implements View.OnClickListener {
    private TextView optionOneView;      // 选项一按钮
    private TextView optionTwoView;      // 选项二按钮
    private TextView cancelView;         // 取消按钮
    /**
     * Receives the choice messages. It is supplied by the caller and used only from onClick.
     */
    private Handler handler;         // 消息处理器

    // 构造方法 - 接收Context和Handler对象
    public LetterDialog(Context context, Handler handler) {
        super(context, 2131952437);
        this.handler = handler;       // 保存Handler引用
        setContentView(2131558885);
        // 设置对话框宽度为屏幕宽度
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = DensityUtils.getScreenWidth(context);     // 适配屏幕宽度
        getWindow().setAttributes(windowParams);

        // 初始化按钮组件 - 通过布局ID绑定视图
        optionOneView = findViewById(2131364921);
        optionTwoView = findViewById(2131364922);
        cancelView = findViewById(2131364920);

        // 绑定按钮点击事件监听器
        bindClickListeners();

        // 设置对话框在底部显示并带有动画
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131952436);
    }

    // 绑定按钮点击事件监听器
    private void bindClickListeners() {
        // All three views share this dialog as their listener, so onClick tells them apart by view
        // id.
        optionOneView.setOnClickListener(this);      // 绑定选项一点击事件
        optionTwoView.setOnClickListener(this);      // 绑定选项二点击事件
        cancelView.setOnClickListener(this);         // 绑定取消按钮点击事件
    }

    // 点击事件统一处理方法
    @Override
    public void onClick(View v) {
        // The ids matched here must be the same ones bound in the constructor; a view with any
        // other id would fall through without dismissing.
        switch (v.getId()){
            case 2131364921:
                // 选项一点击事件处理
                dismiss();               // 关闭当前对话框
                handler.sendEmptyMessage(801); // 发送选项一消息给调用者
                break;
            case 2131364922:
                // 选项二点击事件处理
                dismiss();               // 关闭当前对话框
                handler.sendEmptyMessage(802); // 发送选项二消息给调用者
                break;
            case 2131364920:
                // 取消按钮点击事件处理
                dismiss();               // 仅关闭对话框，不发送消息
                break;
        }
    }
}
