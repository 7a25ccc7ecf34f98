/*
 * Shows the Android release string and the screen size as "width*height", both read once when the
 * views are built. The only interaction is closing the screen through the title bar.
 */
package com.hw.okm.activity;

import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.utils.DensityUtils;

/**
 * 个人信息设备页面。
 */
public class PrivacyUserDeviceActivity extends BaseActivity implements View.OnClickListener {

    private TextView systemVersionText;
    private TextView screenSizeText;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_privacy_user_device);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("当前设备信息");
        systemVersionText = (TextView) findViewById(R.id.tv_system_version);
        screenSizeText = (TextView) findViewById(R.id.tv_screen_size);
        // Build.VERSION.RELEASE is the user-visible version string, shown as it is.
        systemVersionText.setText(Build.VERSION.RELEASE);
        // Example: a width of 1080 and a height of 2340 from DensityUtils show as "1080*2340".
        screenSizeText.setText(DensityUtils.getScreenWidth(this) + "*" + DensityUtils.getScreenHeight(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void handleAppMessage(Message msg) {
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_back:
                finish();
                break;

        }
    }

}
