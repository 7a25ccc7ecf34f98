/*
 * Prompts for location permission with an image, a cancel button and a settings button. Cancel
 * only dismisses. Settings dismisses and then opens the system app-details screen for this app's
 * package, built from the constructor's Context, where the user can change permissions.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.utils.GlideImageUtils;

/**
 * 位置权限引导对话框
 * 用于引导用户开启位置访问权限
 */
public class LocationPermissionDialog extends Dialog {
    private ImageView icon;// 权限图标
    private TextView cancel;// 取消按钮
    private TextView settings;// 设置按钮

    /**
     * 构造方法，初始化位置权限引导对话框
     * @param context 上下文环境，用于加载资源和启动系统设置页面
     */
    public LocationPermissionDialog(Context context) {
        super(context, 2131951862);
        setContentView(2131558888);

        icon = findViewById(R.id.iv_dialog_location_permission);
        cancel = findViewById(2131364854);
        settings = findViewById(2131364855);

        // 加载权限图标
        GlideImageUtils.loadResourceImageSimple(context, 2131231263, icon);

        // 取消按钮点击事件：关闭当前对话框
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();// 关闭对话框
            }
        });
        // 设置按钮点击事件：跳转到系统的应用详情设置页面
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();// 先关闭当前对话框

                // 创建跳转到应用详情设置页面的Intent
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package scheme with getPackageName gives a Uri of the form package:<name>,
                // which points the settings screen at this app's own details page.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);// 设置Intent的数据为当前应用包名

                context.startActivity(intent);// 启动系统设置界面
            }
        });
    }

}
