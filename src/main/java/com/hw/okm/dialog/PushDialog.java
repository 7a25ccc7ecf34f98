/*
 * Dialog with a cancel button and an open button. Both dismiss it, and only open starts another
 * screen. The intent pairs ACTION_APPLICATION_DETAILS_SETTINGS with a package URI built from the
 * context's own package name. That lands on this app's details page, where notifications can be
 * switched on.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.hw.okm.R;

/**
 * 预约成功但通知已关闭时，提示去系统设置打开通知。
 */
public class PushDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public PushDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.dialog_push);
        findViewById(R.id.tv_push_cancel).setOnClickListener(this);
        findViewById(R.id.tv_push_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_push_open) {
            // 打开本应用的系统设置页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }
}
