/*
 * Shows three read-only values: the user's uid, the app version name, and ApiConfig.defaultBaseUrl
 * in the channel field. They are read once when the views are built, and the title bar closes the
 * screen.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.UserSession;

/**
 * 个人信息其他页面。
 */
public class PrivacyUserOtherActivity extends BaseActivity implements View.OnClickListener {

    private TextView uidText;
    private TextView appVersionText;
    private TextView channelText;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_privacy_user_other);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("其他信息");
        uidText = (TextView) findViewById(R.id.tv_uid);
        appVersionText = (TextView) findViewById(R.id.tv_app_version);
        channelText = (TextView) findViewById(R.id.tv_channel);

        // The uid goes through String.valueOf; this needs a user session, since getUserInfo() is
        // used without a check.
        uidText.setText(String.valueOf(UserSession.getUserInfo().getUid()));
        appVersionText.setText(AppUtils.getVersionName(this));
        // The channel field shows the configured base URL value as it stands.
        channelText.setText(ApiConfig.defaultBaseUrl);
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
