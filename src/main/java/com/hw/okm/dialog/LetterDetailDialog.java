/*
 * Bottom-anchored reply box as wide as the screen, with an input field and a send button whose
 * enabled state follows whether the typed text is blank. The dialog never sends anything itself.
 * Callers read getReplyInput and attach setOnSendClickListener, and may set a hint naming the
 * reply target with setReplyTarget. The input gets focus on creation, and the dialog dismisses
 * itself whenever the ResizeLayout reports showing as true.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.view.view.ResizeLayout;

public class LetterDetailDialog extends Dialog {
    /**
     * Kept so setReplyTarget can load the default hint string after construction.
     */
    private Context context;        // 上下文对象
    private EditText replyInput;    // 回复输入框
    private TextView sendButton;    // 发送按钮
    private ResizeLayout resizeLayout;      // 可调整大小布局

    // 构造方法 - 仅需要Context对象
    public LetterDetailDialog(Context context) {
        super(context, 2131952437);
        this.context = context;       // 保存Context引用
        setContentView(2131558886);

        // 设置对话框宽度为屏幕宽度
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // The new width only reaches the window when the params are written back through
        // setAttributes on the next line.
        windowParams.width = DensityUtils.getScreenWidth(context);     // 适配屏幕宽度
        getWindow().setAttributes(windowParams);

        // 初始化UI组件
        resizeLayout = findViewById(2131364163);
        replyInput = findViewById(2131362377);
        sendButton = findViewById(2131364790);
        replyInput.setFocusable(true);     // 输入框可获得焦点
        replyInput.setFocusableInTouchMode(true);      // 支持触摸获得焦点
        // Focus is requested at construction so the field is active as soon as the dialog appears.
        replyInput.requestFocus();          // 自动请求焦点

        // 输入框文本变化监听 - 控制发送按钮状态
        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本变化时的回调 - 控制发送按钮可用状态
                if (TextHelper.isBlank(s.toString())){
                    sendButton.setEnabled(false);    // 输入为空时禁用发送按钮
                }else {
                    sendButton.setEnabled(true);     // 有输入内容时启用发送按钮
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 布局大小变化监听 - 回调参数为true时关闭对话框
        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onResize(boolean showing) {
                // Only a true flag closes the dialog; false reports are ignored.
                if (showing){
                    dismiss();
                }
            }
        });

        // 设置对话框在底部显示并带有动画
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131952436);
    }

    // 获取回复输入框
    public EditText getReplyInput() {
        return replyInput;
    }

    // 获取发送按钮
    public TextView getSendButton() {
        return sendButton;
    }

    // 设置回复目标名称
    public void setReplyTarget(String userName){
        // A name that TextHelper.isBlank accepts as blank uses the resource string. Otherwise the
        // hint becomes the prefix 回复： plus the name, e.g. userName "abc" gives 回复：abc.
        if (TextHelper.isBlank(userName)){
            // 如果没有指定用户名，显示默认提示文本
            replyInput.setHint(context.getString(2131886645));
        }else {
            // 如果有用户名，提示回复的对象
            replyInput.setHint("回复："+userName);
        }
    }

    // 设置发送按钮点击监听器
    public void setOnSendClickListener(View.OnClickListener listener){
        // This replaces any earlier send listener. It does not enable the button; only the text
        // watcher does that.
        sendButton.setOnClickListener(listener);
    }
}
