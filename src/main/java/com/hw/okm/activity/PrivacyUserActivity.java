/*
 * Menu for viewing personal information: six rows each open their own detail screen (account,
 * profile, content records, relations, device and other), and the title bar closes the screen.
 * initBehavior finds the rows and initData makes them clickable, so initData relies on
 * initBehavior having run first. Every row target is started with a plain Intent and no extras.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;

/**
 * 个人信息查阅与管理页面。
 */
public class PrivacyUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One field per row, in the order the click cases handle them; each must match an id in
     * activity_privacy_user.
     */
    private LinearLayout accountRow;
    private LinearLayout userRow;
    private LinearLayout recordRow;
    private LinearLayout relationRow;
    private LinearLayout deviceRow;
    private LinearLayout otherRow;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_privacy_user);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("个人信息查阅与管理");
        accountRow = (LinearLayout) findViewById(R.id.ll_account);
        userRow = (LinearLayout) findViewById(R.id.ll_user_info);
        recordRow = (LinearLayout) findViewById(R.id.ll_record);
        relationRow = (LinearLayout) findViewById(R.id.ll_relation);
        deviceRow = (LinearLayout) findViewById(R.id.ll_device);
        otherRow = (LinearLayout) findViewById(R.id.ll_other);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void handleAppMessage(Message msg) {
    }

    /**
     * This activity is the single click handler for the title bar and all six rows; onClick tells
     * them apart by view id.
     */
    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        accountRow.setOnClickListener(this);
        userRow.setOnClickListener(this);
        recordRow.setOnClickListener(this);
        relationRow.setOnClickListener(this);
        deviceRow.setOnClickListener(this);
        otherRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The title bar and back icon both close the screen; every other id starts exactly one
        // activity.
        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_account:
                startActivity(new Intent(this, PrivacyUserAccountActivity.class));
                break;
            case R.id.ll_user_info:
                startActivity(new Intent(this, PrivacyUserUserActivity.class));
                break;
            case R.id.ll_record:
                startActivity(new Intent(this, PrivacyUserRecordActivity.class));
                break;
            case R.id.ll_relation:
                startActivity(new Intent(this, PrivacyUserRelationActivity.class));
                break;
            case R.id.ll_device:
                startActivity(new Intent(this, PrivacyUserDeviceActivity.class));
                break;
            case R.id.ll_other:
                startActivity(new Intent(this, PrivacyUserOtherActivity.class));
                break;
        }
    }

}
