/*
 * Shows whether a submitted certification is pending or rejected and sends the user onward.
 * status, type and remark come from the intent, and only status 2 reveals the remark and the retry
 * button. Retry reopens the matching form in alter mode, or starts identity verification for type
 * 0 or any other value, then closes this page. Done returns to the page that started the flow,
 * chosen from two static markers that callers set beforehand through setRefreshFlag and
 * setAuthSource.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;

/**
 * 认证审核状态。status 0/1 为审核中，2 为未通过（附原因，可重新认证）；
 * type 0 身份，1 职业，2 兴趣，3 单位。
 */
public class AuthStatusActivity extends BaseActivity implements View.OnClickListener {
    /** 任务页进入认证前置 1，完成后回到任务页 */
    private static int refreshFlag;
    /** 创作中心进入认证前置 2，完成后回到创作中心 */
    private static int authSource;

    private int status;
    private int type;
    private String remark;

    public static Intent createIntent(Context context, int status, int type) {
        Intent intent = new Intent(context, AuthStatusActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * This method takes (type, status) while createIntent takes (status, type); the delegation
     * below passes them in createIntent's order.
     */
    public static Intent createRejectedIntent(Context context, int type, int status, String remark) {
        Intent intent = createIntent(context, status, type);
        intent.putExtra("remark", remark);
        return intent;
    }

    /**
     * The value is kept in a static field, so it stays in effect for later status pages until it
     * is set again.
     */
    public static void setRefreshFlag(int flag) {
        refreshFlag = flag;
    }

    public static void setAuthSource(int source) {
        authSource = source;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_status);
    }

    @Override
    public void initListeners() {
        status = getIntent().getIntExtra("status", 0);
        type = getIntent().getIntExtra("type", 0);
        remark = getIntent().getStringExtra("remark");
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("认证状态");
        TextView statusText = findViewById(R.id.tv_auth_status);
        TextView remarkText = findViewById(R.id.tv_auth_remark);
        TextView retryButton = findViewById(R.id.tv_auth_retry);
        // Any status other than 2 shows the pending text, and the retry button gets its listener
        // only on rejection.
        if (status == 2) {
            statusText.setText("审核未通过");
            remarkText.setText(remark);
            remarkText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(this);
        } else {
            statusText.setText("已提交，请耐心等待审核");
        }
        findViewById(R.id.tv_auth_done).setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.tv_auth_retry:
                if (type == 1) {
                    startActivity(AuthOccupationWriteActivity.createIntent(this, true));
                } else if (type == 2) {
                    startActivity(AuthInterestWriteActivity.createIntent(this, true));
                } else if (type == 3) {
                    startActivity(AuthCompanyWriteActivity.createIntent(this, true));
                } else {
                    startIdentifyVerify();
                }
                finish();
                break;
            case R.id.tv_auth_done:
                // 回到开始认证的页面
                Intent intent;
                // authSource 2 takes priority over refreshFlag 1; when neither is set, Done
                // returns to AuthActivity.
                if (authSource == 2) {
                    intent = new Intent(this, CreationActivity.class);
                } else if (refreshFlag == 1) {
                    intent = new Intent(this, TaskActivity.class);
                } else {
                    intent = new Intent(this, AuthActivity.class);
                }
                // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target and
                // removes the pages stacked above it, such as the form and this page.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
}
