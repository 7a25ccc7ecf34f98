/*
 * Shows a scan-to-login screen for a URL passed in the intent, with the current user's cookie
 * appended as a query parameter. Tapping refresh sends that URL through the API requester. The
 * reply comes back on messageHandler and reaches handleResult, which closes the screen on success
 * code A00000 and otherwise shows the mapped error.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

public class LoginWebActivity extends BaseActivity implements View.OnClickListener {

    private Button refreshButton;
    private TextView backText;
    private String loginUrl;

    /**
     * The cookie is later appended with an ampersand, so the URL passed here is expected to
     * already carry a query string.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, LoginWebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login_web);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // The base handler runs first, then the login-specific codes are checked; a null reply is
        // reported as no network.
        super.handleAppMessage(msg);
        switch (msg.what) {
            case 16393:
                handleResult((BaseBean) msg.obj);
                break;
            case 16394:
                handleResult(null);
                break;
            default:
                break;
        }
    }

    private void handleResult(BaseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            finish();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_refresh:
                OkmApplication.getApiRequester().fetchDirect(loginUrl, messageHandler);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Relies on refreshButton and backText having been bound in initBehavior.
        leftIcon.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        backText.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // Built once from the extra and the session cookie, so a later change in the session is
        // not picked up until the screen is reopened.
        loginUrl = getIntent().getStringExtra("url");
        loginUrl += ("&userCookie=" + UserSession.getUserInfo().getUserCookie());
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("扫码登录");
        refreshButton = findViewById(R.id.btn_refresh);
        backText = findViewById(R.id.tv_back);
    }
}
