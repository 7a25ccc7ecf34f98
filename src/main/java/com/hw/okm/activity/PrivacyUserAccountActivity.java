/*
 * Shows the logged-in user's masked mobile number and account creation time, plus a row that opens
 * the binding screen. Both values are read once from UserSession when the views are built, so
 * changes made elsewhere appear only when the screen is opened again.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.UserSession;

/**
 * 个人账号信息页面。
 */
public class PrivacyUserAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView mobileText;
    private TextView createTimeText;
    private LinearLayout bindRow;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_privacy_user_account);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("个人信息查阅与管理");
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        createTimeText = (TextView) findViewById(R.id.tv_create_time);
        bindRow = (LinearLayout) findViewById(R.id.ll_account_bind);

        // Requires a user session with data; the mobile is read without any null check.
        String phone = UserSession.getUserInfo().getData().getMobile();
        // Keeps the first three digits and everything from index 7 on: "12345678901" becomes
        // "123****8901". Numbers of 7 characters or fewer leave the field as the layout has it.
        if (phone.length() > 7) {
            String showPhone = phone.substring(0, 3) + "****" + phone.substring(7);
            mobileText.setText(showPhone);
        }

        long time = UserSession.getUserInfo().getData().getCreateTime();
        // The creation time is a long handed unchanged to DateUtils.formatDateTime.
        createTimeText.setText(DateUtils.formatDateTime(time));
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
        bindRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_account_bind:
                startActivity(new Intent(this, BindActivity.class));
                break;
        }
    }

}
