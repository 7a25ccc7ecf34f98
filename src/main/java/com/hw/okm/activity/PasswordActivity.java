/*
 * Lets the user set a new login password after verifying the bound phone with an SMS code. The
 * full and masked numbers both come from the intent. The masked one is only displayed, while the
 * full one is sent with both the code request and the change request. The confirm button validates
 * the input locally before calling changePassword, and the reply arrives as message 4131 or 4132
 * in handleAppMessage. sendText is inherited from BaseSmsCodeActivity and is assigned here from
 * the layout.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseSmsCodeActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

/**
 * 设置/修改登录密码：向绑定的手机发验证码，输入验证码和新密码提交。
 */
public class PasswordActivity extends BaseSmsCodeActivity implements View.OnClickListener {
    private String mobile;
    private String maskedMobile;

    private EditText codeInput;
    private EditText passwordInput;
    private EditText confirmInput;

    public static Intent newIntent(Context context, String mobile, String maskedMobile) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("maskedMobile", maskedMobile);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_password);
    }

    @Override
    public void initListeners() {
        mobile = getIntent().getStringExtra("mobile");
        maskedMobile = getIntent().getStringExtra("maskedMobile");
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("设置密码");
        ((TextView) findViewById(R.id.tv_mobile)).setText("手机号 " + maskedMobile);
        codeInput = findViewById(R.id.et_code);
        passwordInput = findViewById(R.id.et_password);
        confirmInput = findViewById(R.id.et_password_confirm);
        sendText = findViewById(R.id.tv_send_code);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        sendText.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // The base class sees every message first, and this switch then picks out the password
        // reply codes.
        super.handleAppMessage(msg);
        switch (msg.what) {
            case 4131:
                handlePasswordResult((BaseBean) msg.obj);
                break;
            case 4132:
                // Code 4132 carries no bean and is treated as no network.
                handlePasswordResult(null);
                break;
        }
    }

    private void handlePasswordResult(BaseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            showToastMessage("密码设置成功");
            // The screen closes only on success; on an error the inputs stay for another try.
            finish();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.tv_send_code:
                // 短信类型 5：修改密码
                OkmApplication.getApiRequester().sendSmsCode(mobile, 5, messageHandler);
                break;
            case R.id.btn_confirm:
                // Checks run in order: code, then length, then match. The first failure shows its
                // toast and stops.
                String code = codeInput.getText().toString().trim();
                String password = passwordInput.getText().toString();
                if (TextHelper.isBlank(code)) {
                    showToastMessage("请输入验证码");
                    return;
                }
                // Length counts the untrimmed text, so "abc12" (5 characters) is rejected while
                // "abc123" (6) passes.
                if (password.length() < 6) {
                    showToastMessage("密码至少6位");
                    return;
                }
                // This is an exact string comparison, so a trailing space in only one field fails.
                if (!password.equals(confirmInput.getText().toString())) {
                    showToastMessage("两次输入的密码不一致");
                    return;
                }
                // Sent with the full mobile number, not the masked one.
                OkmApplication.getApiRequester().changePassword(UserSession.getUserInfo().getUserCookie(),
                        mobile, code, password, messageHandler);
                break;
        }
    }
}
