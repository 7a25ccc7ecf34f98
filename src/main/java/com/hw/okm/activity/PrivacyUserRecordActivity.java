/*
 * Menu of the user's content and interaction records: five rows open the releases, history,
 * comments, praise messages and collections screens, and the title bar closes the screen.
 * initBehavior finds the rows and initData makes this activity their click handler, so initData
 * relies on initBehavior having run first.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;

/**
 * 个人信息记录页面。
 */
public class PrivacyUserRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One field per row; each id here needs a matching case in onClick or the tap does nothing.
     */
    private LinearLayout myReleaseRow;
    private LinearLayout historyRow;
    private LinearLayout myCommentRow;
    private LinearLayout msgPraiseRow;
    private LinearLayout myCollectRow;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_privacy_user_record);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("内容及互动");
        myReleaseRow = (LinearLayout) findViewById(R.id.ll_my_release);
        historyRow = (LinearLayout) findViewById(R.id.ll_history);
        myCommentRow = (LinearLayout) findViewById(R.id.ll_my_comment);
        msgPraiseRow = (LinearLayout) findViewById(R.id.ll_msg_praise);
        myCollectRow = (LinearLayout) findViewById(R.id.ll_my_collect);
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
        myReleaseRow.setOnClickListener(this);
        historyRow.setOnClickListener(this);
        myCommentRow.setOnClickListener(this);
        msgPraiseRow.setOnClickListener(this);
        myCollectRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each target is started with a plain Intent and no extras, so it gets no user or filter
        // data from here.
        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_my_release:
                startActivity(new Intent(this, MyReleaseActivity.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.ll_my_comment:
                startActivity(new Intent(this, MyCommentActivity.class));
                break;
            case R.id.ll_msg_praise:
                startActivity(new Intent(this, MsgPraiseActivity.class));
                break;
            case R.id.ll_my_collect:
                startActivity(new Intent(this, MyCollectActivity.class));
                break;
        }
    }

}
