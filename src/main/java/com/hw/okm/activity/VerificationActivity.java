/*
 * Sends an SMS code to mobile when opened. On confirm it submits the typed code to one of four
 * requests chosen by type. The three newIntent overloads each fill the extras of one flow, and
 * initListeners gives defaults to any that are absent. Login, third-party registration and binding
 * replies go through handleLoginResult, which stores the returned user info and finishes with
 * RESULT_OK. Logoff replies go through handleLogoffResult, which logs out and returns to
 * MainActivity.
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
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

/**
 * 短信验证码。进入即向 mobile 发送验证码，输入后按 type 完成：
 * 0 验证码登录，3 第三方登录后绑定手机注册，4 注销账号，其他为绑定/更换手机号。
 */
public class VerificationActivity extends BaseSmsCodeActivity implements View.OnClickListener {
    /**
     * Chooses both the SMS request type in sendCode and the request sent on confirm.
     */
    private int type;
    private String mobile;
    private String invitedCode;
    private String uuid;
    private String openId;
    private String wxOpenId;
    private String nickname;
    private String iconUrl;
    /**
     * Defaults to 1 when the intent did not carry it.
     */
    private int thirdType;
    /**
     * The reason sent with the logoff request. It is 0 when absent.
     */
    private int cause;

    private EditText codeInput;

    /**
     * 验证码登录。
     */
    public static Intent newIntent(Context context, int type, String mobile, String invitedCode, String uuid) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("invitedCode", invitedCode);
        intent.putExtra("uuid", uuid);
        return intent;
    }

    /**
     * 绑定手机号；type 3 时带第三方账号信息注册。
     */
    public static Intent newIntent(Context context, int type, String mobile, String openId, String wxOpenId,
                                   String nickname, String iconUrl, int thirdType, String invitedCode) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("openid", openId);
        intent.putExtra("wxopenid", wxOpenId);
        intent.putExtra("name", nickname);
        intent.putExtra("icon", iconUrl);
        intent.putExtra("thirdType", thirdType);
        intent.putExtra("invitedCode", invitedCode);
        return intent;
    }

    /**
     * 注销账号，cause 为注销原因。
     */
    public static Intent newIntent(Context context, int type, String mobile, int cause) {
        Intent intent = new Intent(context, VerificationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("cause", cause);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_verification);
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        mobile = intent.getStringExtra("mobile");
        invitedCode = intent.getStringExtra("invitedCode");
        uuid = intent.getStringExtra("uuid");
        openId = intent.getStringExtra("openid");
        wxOpenId = intent.getStringExtra("wxopenid");
        nickname = intent.getStringExtra("name");
        iconUrl = intent.getStringExtra("icon");
        thirdType = intent.getIntExtra("thirdType", 1);
        cause = intent.getIntExtra("cause", 0);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("输入验证码");
        ((TextView) findViewById(R.id.tv_mobile)).setText("验证码已发送至 " + mobile);
        codeInput = findViewById(R.id.et_code);
        // sendText is inherited and must be set here, before initData attaches its click listener.
        sendText = findViewById(R.id.tv_resend);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        sendText.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        // The first code goes out as soon as the screen opens, and the resend control repeats the
        // same request.
        sendCode();
    }

    /**
     * 短信类型：1 登录，4 注销，3 绑定手机。
     */
    private void sendCode() {
        // Examples: type 0 sends 1, type 4 sends 4, and type 3 or any other bind type, such as 2,
        // sends 3.
        int requestType = type == 0 ? 1 : type == 4 ? 4 : 3;
        OkmApplication.getApiRequester().sendSmsCode(mobile, requestType, messageHandler);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        switch (msg.what) {
            case 4097:
            case 4119:
            case 4123:
                // Three success codes share one handler because each of these requests returns a
                // UserInfoPack.
                handleLoginResult((UserInfoPack) msg.obj);
                break;
            case 4098:
            case 4120:
            case 4124:
                handleLoginResult(null);
                break;
            case 4143:
                handleLogoffResult((BaseBean) msg.obj);
                break;
            case 4144:
                handleLogoffResult(null);
                break;
        }
    }

    private void handleLoginResult(UserInfoPack pack) {
        if (pack == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(pack.getError())) {
            // 登录、第三方注册和绑定手机都回带用户信息（绑定后账号安全页读新手机号）
            UserSession.setUserInfo(pack.getData());
            // No data is returned. The caller reads the updated user from UserSession.
            setResult(RESULT_OK);
            finish();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
        }
    }

    private void handleLogoffResult(BaseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            // The session is cleared before returning to MainActivity. FLAG_ACTIVITY_CLEAR_TOP
            // closes any activities above an existing MainActivity.
            UserSession.logout();
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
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
            case R.id.tv_resend:
                sendCode();
                break;
            case R.id.btn_confirm:
                // The code is trimmed. A blank code only shows a toast and sends nothing.
                String code = codeInput.getText().toString().trim();
                if (TextHelper.isBlank(code)) {
                    showToastMessage("请输入验证码");
                    return;
                }
                // Read for every type but used only by the logoff and bind requests.
                String userCookie = UserSession.getUserInfo().getUserCookie();
                if (type == 0) {
                    // Only the phone login passes the code as an int. The other requests send the
                    // string.
                    OkmApplication.getApiRequester().loginByPhone(mobile, Integer.parseInt(code), invitedCode, uuid, messageHandler);
                } else if (type == 3) {
                    OkmApplication.getApiRequester().registerByThird(mobile, code, openId, wxOpenId, nickname, iconUrl, thirdType, invitedCode, messageHandler);
                } else if (type == 4) {
                    OkmApplication.getApiRequester().logoff(userCookie, mobile, code, cause, messageHandler);
                } else {
                    OkmApplication.getApiRequester().bindMobile(userCookie, mobile, code, messageHandler);
                }
                break;
        }
    }
}
