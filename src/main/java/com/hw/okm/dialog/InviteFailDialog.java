/*
 * Shows a notice that cannot be cancelled, with a message the caller can replace, a close icon and
 * an invite button. The close icon only dismisses. The invite button dismisses first, then sends a
 * signed-out user to login and a signed-in user to InviteActivity, using the Context passed to the
 * constructor for both. Callers set the text through setMessage after construction.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.activity.InviteActivity;
import com.hw.okm.utils.UserSession;

public class InviteFailDialog extends Dialog {
    private ImageView closeButton;     // 关闭图标
    private TextView messageText;      // 提示信息
    private TextView inviteButton;     // 邀请按钮

    // 构造方法 - 需要Context对象用于加载资源和页面跳转
    public InviteFailDialog(Context context) {
        super(context, 2131951862);     // 自定义对话框样式
        setContentView(2131558884);
        // Back press and outside touch do not dismiss it, so the close icon and the invite button
        // are the on-screen exits.
        setCancelable(false);      // 不可取消，需要用户点击按钮

        // 初始化视图组件
        closeButton = findViewById(R.id.iv_invite_fail_close);
        messageText = findViewById(2131364851);
        inviteButton = findViewById(2131364850);

        // 关闭按钮点击事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();      // 关闭对话框
            }
        });

        // 邀请按钮点击事件
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();      // 先关闭当前对话框
                
                // 检查用户登录状态
                if(!UserSession.isLoggedIn()){
                    // 未登录：跳转登录
                    UserSession.startLogin(context);
                }else {
                    // 已登录：不在邀请页面时跳转到邀请页面
                    if (!(context instanceof InviteActivity)){
                        // The launch is skipped when the dialog's Context already is an
                        // InviteActivity, so that screen is not started on top of itself.
                        context.startActivity(new Intent(context, InviteActivity.class));
                    }
                }
            }
        });
    }

    /**
     * 设置提示消息内容
     * @param message 要显示的提示消息
     */
    public void setMessage(String message){
        // This can be called before or after show(), because messageText is bound in the
        // constructor.
        messageText.setText(message);      // 更新消息文本
    }

}
