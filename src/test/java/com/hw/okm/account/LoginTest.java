/*
 * Exercises each login path under Robolectric against OkmServer. These are an SMS code through
 * LoginActivity, the captcha WebView bridge and VerificationActivity, and a password with captcha.
 * They also cover the WeChat and QQ buttons without their clients, a WeChat auth reply fed to
 * WXEntryActivity, and a third-party login that goes on to bind a mobile. agreed and tip are
 * public static so the other account tests reuse them. The agreement box is ticked before any
 * login click, and the captcha pass is reported only after the click that shows the captcha.
 */
package com.hw.okm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.BindMobileActivity;
import com.hw.okm.activity.LoginActivity;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.activity.VerificationActivity;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.OkmServer;

/** J80–J82: log in by SMS code, by password, by WeChat or QQ (their SDKs are stand-ins that are not installed). */
public class LoginTest extends AppTest {

    /**
     * A guest past the start, as the app holds one: the agreement accepted (so the WeChat and QQ
     * stand-ins are made, as SplashActivity does) and the stored empty user, its info and stats.
     */
    @Before
    public void agreedGuest() {
        // Every test starts from the agreed guest, as the other account tests do.
        agreed();
    }

    public static void agreed() {
        // The agreement flag is written before initAfterAgreement runs. The session then takes the
        // application's stored user info and data, so tests begin as that guest.
        OkmApplication.getPreferences().putBoolean(PrefKeys.agreement713, true);
        OkmApplication.getInstance().initAfterAgreement();
        UserSession.setUserInfo(OkmApplication.getInstance().getUserInfo());
        UserSession.setUserData(OkmApplication.getInstance().getUserData());
    }

    /** The login screen as UserSession.startLogin opens it (from any screen), with the agreement ticked. */
    static LoginActivity openLogin() {
        // Any Activity can be the caller; the intent startLogin starts from it is replayed into a
        // real LoginActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.startLogin(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        return login;
    }

    /** The captcha page reports a pass through its JS bridge, as the page does. */
    static void passCaptcha(LoginActivity login) throws Exception {
        // Fails unless the login click has made the captcha WebView visible. It then calls the
        // object registered under testInterface directly with an empty JSON object as the verify
        // parameter.
        WebView captcha = login.findViewById(R.id.execute_webview);
        assertEquals(View.VISIBLE, captcha.getVisibility());
        ((LoginActivity.JsBridge) shadowOf(captcha).getJavascriptInterface("testInterface")).getCaptchaVerifyParam("{}");
    }

    /** The text of the last tip (TipDialog) shown. */
    public static String tip() {
        // Answers an empty string when no dialog has been shown yet, so equals checks never meet
        // null. It reads whatever dialog was shown last and expects it to hold tv_tip_text.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : String.valueOf(((TextView) d.findViewById(R.id.tv_tip_text)).getText());
    }

    /** Sends the code to phone from LoginActivity and opens the verification screen it starts. */
    static VerificationActivity smsScreen(LoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        // The login click shows the captcha, and the pass reported after it lets the code be sent
        // and the verification screen start.
        login.findViewById(R.id.btn_login).performClick();
        passCaptcha(login);
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        // The verification screen must be started for a result with request code 1016; it is then
        // built from that same intent.
        assertEquals(1016, next.requestCode);
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, next.intent).setup().get();
        // Waiting for a code to exist for the phone means the send reached the server before the
        // screen is returned.
        waitFor(() -> OkmServer.lastSmsCode(phone) != null);
        return verify;
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginActivity login = openLogin();
        VerificationActivity verify = smsScreen(login, "13900000080");
        ((EditText) verify.findViewById(R.id.et_code)).setText(OkmServer.lastSmsCode("13900000080"));
        // The code was read from the server just above, so this works for whatever code the server
        // generated.
        verify.findViewById(R.id.btn_confirm).performClick();
        waitFor(verify::isFinishing);

        assertTrue(UserSession.isLoggedIn());
        assertEquals("13900000080", UserSession.getUserInfo().getData().getMobile());
        assertTrue(OkmServer.rows("users").stream().anyMatch(u -> "13900000080".equals(u.get("mobile"))
                && ((Number) u.get("uid")).longValue() == UserSession.getUserInfo().getUid()));
        // RESULT_OK is delivered by hand, as on return from the verification screen, and
        // LoginActivity must then finish.
        shadowOf(login).receiveResult(verify.getIntent(), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        VerificationActivity verify = smsScreen(openLogin(), "13900000081");
        // Picks a code that surely differs from the real one: 000000, unless that is the real
        // code, and then 111111.
        String wrong = OkmServer.lastSmsCode("13900000081").equals("000000") ? "111111" : "000000";
        ((EditText) verify.findViewById(R.id.et_code)).setText(wrong);
        verify.findViewById(R.id.btn_confirm).performClick();
        // The refusal tip arrives asynchronously, so the test waits for it instead of checking
        // once.
        waitFor(() -> tip().equals("验证码错误"));
        assertFalse(verify.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void passwordLogsIn() throws Exception {
        LoginActivity login = openLogin();
        // Switching to password mode first puts et_account and et_password in use. The account
        // 13800000004 must then log in as uid 4.
        login.findViewById(R.id.tv_switch_to_password_login).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000004");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_password_login).performClick();
        passCaptcha(login);
        waitFor(login::isFinishing);
        assertTrue(UserSession.isLoggedIn());
        assertEquals(4, UserSession.getUserInfo().getUid());
        assertEquals("登录成功", tip());
    }

    @Test
    public void weChatAndQqAreNotInstalled() {
        LoginActivity login = openLogin();
        // Each button must show its not-installed tip, and the login screen must stay open after
        // both.
        login.findViewById(R.id.wechat_login_layout).performClick();
        assertEquals("请先安装微信客户端", tip());
        login.findViewById(R.id.qq_login_layout).performClick();
        assertEquals("您还没有安装QQ", tip());
        assertFalse(login.isFinishing());
    }

    /** WeChat's auth reply, played into the app's own WXEntryActivity, logs in through the server. */
    @Test
    public void weChatAuthCodeLogsIn() {
        LoginActivity login = openLogin();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // setCurrentActivity tells WXEntryActivity which screen the reply belongs to. The response
        // carries transaction getUser and code wx-j82, and is handed to onResp as the client's
        // reply would be.
        WXEntryActivity.setCurrentActivity(login);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = "getUser";
        resp.code = "wx-j82";
        entry.onResp(resp);
        waitFor(entry::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        // The server is expected to store the code as the user's wechat value, on the row whose
        // uid is the new session's.
        assertTrue(OkmServer.rows("users").stream().anyMatch(u -> "wx-j82".equals(u.get("wechat"))
                && ((Number) u.get("uid")).longValue() == UserSession.getUserInfo().getUid()));
    }

    /** A third-party login the server has no account for goes on to bind a mobile (type 3), as LoginActivity sends it. */
    @Test
    public void thirdPartyLoginBindsAMobile() {
        LoginActivity login = openLogin();
        // Builds the bind intent the way LoginActivity does for type 3, with open id wxopen-j82
        // and its display name.
        Intent bind = BindMobileActivity.createThirdPartyBindIntent(login, 3, null, "wxopen-j82", "微信用户", null, 2);
        BindMobileActivity mobile = Robolectric.buildActivity(BindMobileActivity.class, bind).setup().get();
        ((EditText) mobile.findViewById(R.id.et_mobile)).setText("13900000082");
        mobile.findViewById(R.id.btn_next).performClick();
        AccountSecurityTest.confirmCode(shadowOf(mobile).getNextStartedActivityForResult().intent, "13900000082");
        assertTrue(UserSession.isLoggedIn());
        // After binding, one server user must carry the mobile, the wechat id and the name
        // together.
        assertTrue(OkmServer.rows("users").stream().anyMatch(u -> "13900000082".equals(u.get("mobile"))
                && "wxopen-j82".equals(u.get("wechat")) && "微信用户".equals(u.get("name"))));
    }
}
