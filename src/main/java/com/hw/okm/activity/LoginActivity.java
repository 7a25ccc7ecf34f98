/*
 * Drives sign-in by SMS code, by account and password, by QQ or by WeChat, and each is refused
 * until the agreement box is ticked. The code and password paths check their input, keep it in
 * fields, set loginType and swap the form for a local captcha page in a WebView. That page calls
 * back through JsBridge into onCaptchaResult, which either opens VerificationActivity or has the
 * server verify the captcha before the password login is sent. Server replies arrive as Message
 * objects on messageHandler, and handleAppMessage routes each one to a result handler that stores
 * the session and closes with RESULT_OK.
 */
package com.hw.okm.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.demo.R;
import com.hw.okm.CropEvent;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.UserInfoPack;
import com.hw.okm.bean.VerifyBean;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mobilePanel;
    private EditText mobileEdit;
    private ImageView clearMobileIcon;
    private Button codeLoginButton;
    private TextView switchToPasswordText;
    private LinearLayout codePanel;
    private EditText codeEdit;
    private ImageView clearCodeIcon;
    private LinearLayout passwordPanel;
    private EditText accountEdit;
    private ImageView clearAccountIcon;
    private EditText passwordEdit;
    private TextView togglePasswordText;
    private Button passwordLoginButton;
    private TextView switchToCodeText;
    private LinearLayout agreementLayout;
    private CheckBox agreementCheckBox;
    private TextView agreementText;
    private LinearLayout weChatLoginLayout;
    private LinearLayout qqLoginLayout;
    private LinearLayout loginContainer;
    private WebView captchaWebView;

    // 1: login with mobile and code, 2: login with account and password
    private int loginType;
    /**
     * Inputs are copied from the form when a login button is pressed, because the actual request
     * is only sent after the captcha callback returns, and that callback reads these fields.
     */
    private String mobile;
    private String smsCode;
    private String account;
    private String password;
    /**
     * A fresh UUID is made for each captcha pass. The same value goes to verifyCaptcha and then to
     * login, which ties the two requests together.
     */
    private String requestId;

    /**
     * Fetched lazily in loginWithQq before the QQ login starts, so it is already set by the time
     * qqListener stores the token on it.
     */
    private Tencent tencent;

    /**
     * Receives the QQ authorization result, either directly from tencent.login or through
     * Tencent.onActivityResultData in onActivityResult.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // getString throws JSONException when a key is absent; that skips the server login
            // entirely and only prints the stack trace.
            try {
                JSONObject json = (JSONObject) o;
                String token = json.getString("access_token");
                String expires = json.getString("expires_in");
                String openId = json.getString("openid");
                // Tokens are kept on the Tencent instance only when all three values are
                // non-empty.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openId)) {
                    tencent.setAccessToken(token, expires);
                    tencent.setOpenId(openId);
                }
                // The reply is delivered to messageHandler, whose messages are dispatched by
                // handleAppMessage.
                OkmApplication.getApiRequester().loginQq(openId, token, messageHandler);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login);
    }

    /**
     * Reads the views bound in initBehavior, so it must run after that method; before it, every
     * listener target here would be null.
     */
    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        clearMobileIcon.setOnClickListener(this);
        codeLoginButton.setOnClickListener(this);
        switchToPasswordText.setOnClickListener(this);
        clearCodeIcon.setOnClickListener(this);
        clearAccountIcon.setOnClickListener(this);
        togglePasswordText.setOnClickListener(this);
        passwordLoginButton.setOnClickListener(this);
        switchToCodeText.setOnClickListener(this);
        weChatLoginLayout.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);

        // Each of the three watchers shows its clear icon only while TextHelper.isBlank reports
        // the field as not blank, and hides it again once the field is emptied.
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextHelper.isBlank(charSequence.toString())) {
                    clearMobileIcon.setVisibility(View.GONE);
                } else {
                    clearMobileIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextHelper.isBlank(charSequence.toString())) {
                    clearCodeIcon.setVisibility(View.GONE);
                } else {
                    clearCodeIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextHelper.isBlank(charSequence.toString())) {
                    clearAccountIcon.setVisibility(View.GONE);
                } else {
                    clearAccountIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initBehavior() {
        // Binds every view field and builds the agreement text; the views must exist before
        // initData attaches listeners to them.
        initTitleBar(0);
        mobilePanel = findViewById(R.id.mobile_panel);
        mobileEdit = findViewById(R.id.et_mobile);
        clearMobileIcon = findViewById(R.id.iv_delete_mobile);
        codeLoginButton = findViewById(R.id.btn_login);
        switchToPasswordText = findViewById(R.id.tv_switch_to_password_login);
        codePanel = findViewById(R.id.code_panel);
        codeEdit = findViewById(R.id.et_code);
        clearCodeIcon = findViewById(R.id.iv_delete_code);
        passwordPanel = findViewById(R.id.password_panel);
        accountEdit = findViewById(R.id.et_account);
        clearAccountIcon = findViewById(R.id.iv_delete_account);
        passwordEdit = findViewById(R.id.et_password);
        togglePasswordText = findViewById(R.id.tv_show_password);
        passwordLoginButton = findViewById(R.id.btn_password_login);
        switchToCodeText = findViewById(R.id.tv_switch_to_code_login);
        agreementLayout = findViewById(R.id.agreement_layout);
        agreementCheckBox = findViewById(R.id.cb_agreement);
        agreementText = findViewById(R.id.tv_agreement);
        // Span offsets are end-exclusive character positions in this literal. 6 to 11 starts at
        // the space and runs through 用户协议, 12 to 16 covers 隐私政策, and 17 to 23 covers 第三方SDK, the
        // last six of the 23 characters. Editing the text means recounting every pair.
        SpannableStringBuilder agreement =
                new SpannableStringBuilder("已阅读并同意 用户协议、隐私政策、第三方SDK");
        // Each clickable span opens its page in WebActivity and turns off the default underline,
        // leaving the paired ForegroundColorSpan to mark the link.
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.getUrlIntent(LoginActivity.this,
                        "https://www.app-portal.example/agreement.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.master)),
                6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.getUrlIntent(LoginActivity.this,
                        "https://www.app-portal.example/privacy.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.master)),
                12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.getUrlIntent(LoginActivity.this,
                        "https://www.app-portal.example/SDKList.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        }, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.master)),
                17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setBackgroundResource(2131232257);
        // A transparent highlight means a tapped link gets no visible selection background.
        agreementText.setHighlightColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.transparent));
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(agreement);
        weChatLoginLayout = findViewById(R.id.wechat_login_layout);
        qqLoginLayout = findViewById(R.id.qq_login_layout);
        loginContainer = findViewById(R.id.login_container);
        captchaWebView = findViewById(R.id.execute_webview);

        // Prefills both the mobile and account fields with the stored number and puts the cursor
        // at the end. The clear icons are shown by hand because the text watchers are only added
        // later in initData, so this setText does not reach them.
        String mobile = UserSession.getUserInfo().getData().getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
            mobileEdit.setSelection(mobile.length());
            clearMobileIcon.setVisibility(View.VISIBLE);
            accountEdit.setText(mobile);
            accountEdit.setSelection(mobile.length());
            clearAccountIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleAppMessage(Message msg) {
        // Each success code passes the response in msg.obj. Its paired failure code passes null,
        // which the handlers report as no network. Both QQ code pairs share one handler.
        switch (msg.what) {
            case 4113:
            case 4129:
                handleQqLoginResult((UserInfoPack) msg.obj);
                break;
            case 4114:
            case 4130:
                handleQqLoginResult(null);
                break;
            case 4137:
                handleWeChatLoginResult((UserInfoPack) msg.obj);
                break;
            case 4138:
                handleWeChatLoginResult(null);
                break;
            case 36871:
                handleVerifyResult((VerifyBean) msg.obj);
                break;
            case 36872:
                handleVerifyResult(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These two request codes are handed to Tencent, which reports the outcome to qqListener.
        switch (requestCode) {
            case 11101:
            case 10102:
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
                break;
            default:
                // A non-OK result for any other request returns here, before
                // super.onActivityResult runs.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // 1016 is the request code onCaptchaResult uses to open VerificationActivity; its
                // success ends this screen with RESULT_OK for the caller.
                if (requestCode == 1016) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_delete_mobile:
                mobileEdit.setText(null);
                break;
            case R.id.tv_switch_to_password_login:
                mobilePanel.setVisibility(View.GONE);
                passwordPanel.setVisibility(View.VISIBLE);
                // The typed number carries over so that switching modes keeps the input; the
                // opposite switch copies it back the same way.
                accountEdit.setText(mobileEdit.getText());
                break;
            case R.id.btn_login:
                // The agreement is checked before any input, and the mobile must pass checkMobile
                // before the code is read.
                hideSoftInput();
                if (!checkAgreement()) {
                    return;
                }
                mobile = mobileEdit.getText().toString();
                if (!checkMobile(mobile)) {
                    return;
                }
                smsCode = codeEdit.getText().toString();
                // loginType tells onCaptchaResult which path to finish once the captcha page
                // reports back.
                loginType = 1;
                showCaptcha();
                break;
            case R.id.iv_delete_code:
                codeEdit.setText(null);
                break;
            case R.id.tv_show_password:
                // The length is read before the type change so the cursor can be put back at the
                // end afterwards. Any input type other than 129 is switched to 129.
                int position = passwordEdit.length();
                if (passwordEdit.getInputType() == 129) {
                    passwordEdit.setInputType(145);
                    togglePasswordText.setText("隐藏密码");
                } else {
                    passwordEdit.setInputType(129);
                    togglePasswordText.setText("显示密码");
                }
                passwordEdit.setSelection(position);
                break;
            case R.id.iv_delete_account:
                accountEdit.setText(null);
                break;
            // Both fields must be non-empty. The checks stop at the first one that fails, and each
            // shows its own tip.
            case R.id.btn_password_login:
                hideSoftInput();
                if (!checkAgreement()) {
                    return;
                }
                account = accountEdit.getText().toString();
                password = passwordEdit.getText().toString();
                if (!checkAccount(account)) {
                    return;
                }
                if (!checkPassword(password)) {
                    return;
                }
                loginType = 2;
                showCaptcha();
                break;
            case R.id.tv_switch_to_code_login:
                mobilePanel.setVisibility(View.VISIBLE);
                passwordPanel.setVisibility(View.GONE);
                // Also hides the code panel, so the form goes back to showing only the mobile
                // panel.
                codePanel.setVisibility(View.GONE);
                mobileEdit.setText(accountEdit.getText());
                break;
            // Social logins skip the captcha and hand off straight to the third-party SDK once the
            // agreement is ticked.
            case R.id.wechat_login_layout:
                if (!checkAgreement()) {
                    return;
                }
                loginWithWeChat();
                break;
            case R.id.qq_login_layout:
                if (!checkAgreement()) {
                    return;
                }
                loginWithQq();
                break;
            default:
                break;
        }
    }

    /**
     * A null pack returns before the CropEvent is posted. On success code A00000, a reply without
     * inner user data opens BindMobileActivity with the third-party details. A full reply stores
     * the session, shows a tip, binds the push alias to the uid and closes with RESULT_OK. Any
     * other code shows the mapped server error.
     */
    private void handleQqLoginResult(UserInfoPack pack) {
        if (pack == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(pack.getError())) {
            if (pack.getData() == null || pack.getData().getData() == null) {
                startActivity(BindMobileActivity.createThirdPartyBindIntent(LoginActivity.this,
                        3, pack.getData().getOpenid(),
                        pack.getData().getWxopenid(), pack.getData().getName(),
                        pack.getData().getIcon(), pack.getData().getThirdType()));
            } else {
                UserSession.setUserInfo(pack.getData());
                TipDialog.make(LoginActivity.this, R.drawable.dialog_success_bg,
                        getString(R.string.login_succeed), Toast.LENGTH_SHORT).show();
                PushServiceFactory.getCloudPushService().addAlias(String.
                        valueOf(UserSession.getUserInfo().getUid()), null);
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
        }
        // Posted after every non-null reply, whether success or error. Because it is sticky, it
        // also reaches subscribers that register after the post.
        CropEvent cropEvent = new CropEvent();
        cropEvent.setResultCode(-1);
        EventBus.getDefault().postSticky(cropEvent);
    }

    /**
     * Same flow as handleQqLoginResult, for WeChat replies, including bind type 3 and the trailing
     * sticky CropEvent.
     */
    private void handleWeChatLoginResult(UserInfoPack pack) {
        if (pack == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(pack.getError())) {
            if (pack.getData() == null || pack.getData().getData() == null) {
                startActivity(BindMobileActivity.createThirdPartyBindIntent(LoginActivity.this,
                        3, pack.getData().getOpenid(),
                        pack.getData().getWxopenid(), pack.getData().getName(),
                        pack.getData().getIcon(), pack.getData().getThirdType()));
            } else {
                UserSession.setUserInfo(pack.getData());
                TipDialog.make(LoginActivity.this, R.drawable.dialog_success_bg,
                        getString(R.string.login_succeed), Toast.LENGTH_SHORT).show();
                PushServiceFactory.getCloudPushService().addAlias(String.
                        valueOf(UserSession.getUserInfo().getUid()), null);
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
        }
        CropEvent cropEvent = new CropEvent();
        cropEvent.setResultCode(-1);
        EventBus.getDefault().postSticky(cropEvent);
    }

    /**
     * Exposed to the captcha page under the name testInterface by showCaptcha.
     */
    public class JsBridge {

        // Called from the captcha page once the user has passed verification
        @JavascriptInterface
        public void getCaptchaVerifyParam(String param) throws JSONException {
            // JavaScript bridge calls arrive off the UI thread, which is why onCaptchaResult
            // switches back with runOnUiThread.
            onCaptchaResult(param);
        }
    }

    /**
     * Shakes the view horizontally. The CycleInterpolator runs 5 cycles over 800 ms, swinging the
     * offset between -12 and 12 pixels, so one back-and-forth lasts 160 ms.
     */
    private void shakeView(View view) {
        TranslateAnimation translate = new TranslateAnimation(0,12,0,0);
        CycleInterpolator cycle = new CycleInterpolator(5f);
        translate.setInterpolator(cycle);
        translate.setDuration(800);
        view.startAnimation(translate);
    }

    private boolean checkAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            TipDialog.make(LoginActivity.this, R.drawable.dialog_error_bg,
                    "账号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            TipDialog.make(LoginActivity.this, R.drawable.dialog_error_bg,
                    "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * When the box is unticked it shakes the agreement row and returns false so the caller stops.
     * The toast is delayed 1000 ms so it appears after the 800 ms shake ends.
     */
    private boolean checkAgreement() {
        if (!agreementCheckBox.isChecked()) {
            shakeView(agreementLayout);
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToastMessage("请勾选同意后再进行登录");
                }
            }, 1000);
            return false;
        }
        return true;
    }

    /**
     * Only emptiness and a length of exactly 11 are checked. For example, a 10-digit entry fails
     * with the format tip, while any 11 characters pass.
     */
    private boolean checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            TipDialog.make(LoginActivity.this,
                    R.drawable.dialog_error_bg, "不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mobile.length() != 11) {
            TipDialog.make(LoginActivity.this,
                    R.drawable.dialog_error_bg, "格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void loginWithQq() {
        if (tencent == null) {
            tencent = OkmApplication.getTencent();
        }
        // Without QQ SSO support, only a toast is shown and no login starts.
        if (!tencent.isSupportSSOLogin(this)) {
            showToastResId(R.string.toast_no_qq);
        } else {
            tencent.login(LoginActivity.this, "all", qqListener);
        }
    }

    /**
     * Stops with a toast when WeChat is not installed. Otherwise it sends an authorization request
     * for user info and then registers this activity with WXEntryActivity.
     */
    private void loginWithWeChat () {
        if (!OkmApplication.getWxApi().isWXAppInstalled()) {
            showToastMessage("请先安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        req.transaction = "getUser";
        OkmApplication.getWxApi().sendReq(req);
        WXEntryActivity.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the screen whenever it comes back to the front with a session already logged in, for
     * instance after a login completed on another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            finish();
        }
    }

    /**
     * Runs on every code or password attempt. It hides the form and reconfigures the WebView each
     * time, replacing the bridge and the client before loading the page.
     */
    private void showCaptcha() {
        this.captchaWebView.setVisibility(View.VISIBLE);
        this.loginContainer.setVisibility(View.GONE);
        WebSettings setting = captchaWebView.getSettings();
        // Remote WebView debugging is turned on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // With no cache, each attempt loads the captcha page fresh. The page relies on JavaScript
        // and DOM storage being enabled.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        // Registered before loadUrl so the page can reach the bridge on this load.
        captchaWebView.addJavascriptInterface(new JsBridge(), "testInterface");
        captchaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        captchaWebView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * Restores the form, creates a new requestId, then continues by loginType. The code path opens
     * VerificationActivity with request code 1016 and does not use the captcha param. The password
     * path sends the param to verifyCaptcha. Any other loginType only restores the form.
     */
    private void onCaptchaResult(String param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginContainer.setVisibility(View.VISIBLE);
                captchaWebView.setVisibility(View.GONE);
                requestId = UUID.randomUUID().toString();
                if (loginType == 1) {
                    startActivityForResult(VerificationActivity.newIntent(LoginActivity.this, 0,
                            mobile, smsCode, requestId), 1016);
                } else if (loginType == 2) {
                    OkmApplication.getApiRequester().verifyCaptcha(requestId, param, messageHandler);
                }
            }
        });
    }

    /**
     * Second half of the password path: a successful captcha check sends the stored account and
     * password with the same requestId. A failure or a null reply only shows a toast.
     */
    private void handleVerifyResult(VerifyBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            OkmApplication.getApiRequester().login(account, password, requestId, messageHandler);
        } else {
            showToastMessage("验证失败，请稍后再试");
        }
    }
}
