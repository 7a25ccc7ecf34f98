/*
 * Shows a personal-info screen with two entries: one opens MyCenterActivity, and the other routes
 * to identity verification using the auth status that initData requests from the server. The reply
 * comes back through handleAppMessage, which passes it to handleAuthStatus. Only a successful
 * reply fills authStatus, and the auth entry ignores clicks until it is filled.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.AuthStatusBean;
import com.hw.okm.bean.AuthStatusData;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

public class PrivacyUserUserActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout myCenterLayout;
    private LinearLayout authLayout;

    /**
     * Null until a reply with error "A00000" arrives. A failed or missing reply leaves it as it
     * was.
     */
    private AuthStatusData authStatus;

    private void handleAuthStatus(AuthStatusBean authStatusBean) {
        if (authStatusBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(authStatusBean.getError())) {
            authStatus = authStatusBean.getData();
        }
    }

    @Override
    public void initContentView() {
        setContentView(2131558518);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // 8448 carries an AuthStatusBean in obj. 8449 carries nothing and takes the same null
        // path, so it ends in the network toast.
        if (msg.what == 8448) {
            handleAuthStatus((AuthStatusBean) msg.obj);
        } else if (msg.what == 8449) {
            handleAuthStatus(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.title_back:
                finish();
                break;
            case R.id.my_center_layout:
                startActivity(new Intent(this, MyCenterActivity.class));
                break;
            case R.id.auth_layout:
                // Clicks before the status loads, or after a failed request, do nothing.
                if (authStatus == null) {
                    return;
                }
                // Both name and number must be non-blank to open the result screen. For example, a
                // name with a blank number still opens AuthActivity.
                if (!TextHelper.isBlank(authStatus.getIdcardName()) && !TextHelper.isBlank(authStatus.getIdcardNum())) {
                    Intent authResultIntent = AuthIdentifyResultActivity.createIntent(this, authStatus.getIdcardName(), authStatus.getIdcardNum());
                    startActivity(authResultIntent);
                } else {
                    startActivity(new Intent(this, AuthActivity.class));
                }
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        myCenterLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        // Depends on initBehavior having looked up both layouts; otherwise the listener calls
        // above would hit null fields.
        OkmApplication.getApiRequester().getAuthStatus(UserSession.getUserInfo().getUserCookie(), messageHandler);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("个人信息");
        myCenterLayout = (LinearLayout) findViewById(R.id.my_center_layout);
        authLayout = (LinearLayout) findViewById(R.id.auth_layout);
    }
}
