/*
 * Social relations menu: rows open the follow list, the fans list and the reject screen, and the
 * title bar closes. initBehavior finds the rows and initData makes this activity their click
 * handler.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;

/**
 * 个人信息社交及关系页面。
 */
public class PrivacyUserRelationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout followRow;
    private LinearLayout fansRow;
    /**
     * Uses its own id, ll_relation_reject, so it stays apart from the ll_reject row on the privacy
     * settings screen.
     */
    private LinearLayout rejectRow;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_privacy_user_relation);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("社交及关系");
        followRow = (LinearLayout) findViewById(R.id.ll_follow);
        fansRow = (LinearLayout) findViewById(R.id.ll_fans);
        rejectRow = (LinearLayout) findViewById(R.id.ll_relation_reject);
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
        followRow.setOnClickListener(this);
        fansRow.setOnClickListener(this);
        rejectRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_follow:
                startActivity(new Intent(this, RelationFollowActivity.class));
                break;
            case R.id.ll_fans:
                startActivity(new Intent(this, RelationFansActivity.class));
                break;
            // Same RejectActivity that the privacy settings screen opens, started without extras,
            // so both entry points show the same screen.
            case R.id.ll_relation_reject:
                startActivity(new Intent(this, RejectActivity.class));
                break;
        }
    }

}
