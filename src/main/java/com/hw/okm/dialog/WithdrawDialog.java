/*
 * Dialog that shows the withdrawal notes from its layout and closes when its confirm view is
 * tapped.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.hw.okm.R;

/**
 * 提现说明，点“知道了”关闭。
 */
public class WithdrawDialog extends Dialog {

    public WithdrawDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_withdraw);
        findViewById(R.id.tv_withdraw_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
