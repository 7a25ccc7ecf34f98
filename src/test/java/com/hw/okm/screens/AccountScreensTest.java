/*
 * Walks the login, privacy and account-cancel flows by tapping the labels a user sees.
 * MainScreensTest.open taps a label on one screen and answers the screen of the expected class.
 * Screens.tap and Screens.draw act on each step in turn. Results are checked in UserSession, in
 * the server's users table and in the intents Robolectric records. The class runs with native
 * graphics and the phone qualifiers.
 */
package com.hw.okm.screens;

import static com.hw.okm.screens.MainScreensTest.main;
import static com.hw.okm.screens.MainScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.BindActivity;
import com.hw.okm.activity.BindMobileActivity;
import com.hw.okm.activity.LoginActivity;
import com.hw.okm.activity.LogoutActivity;
import com.hw.okm.activity.LogoutCauseActivity;
import com.hw.okm.activity.LogoutCheckActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyCollectActivity;
import com.hw.okm.activity.PrivacyActivity;
import com.hw.okm.activity.PrivacyPermissionActivity;
import com.hw.okm.activity.PrivacyUserActivity;
import com.hw.okm.activity.PrivacyUserRecordActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.VerificationActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.OkmServer;

/** Login with an SMS code, the privacy pages, the account pages and logout, each reached by tapping what shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class AccountScreensTest extends AppTest {

    @Test
    public void loginWithSmsCode() throws Exception {
        MainActivity main = main();
        Screens.tap(main, "我的");
        LoginActivity login = open(main, "登录", LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13900002511");
        // The consent toggle beside the agreement text is set before the login tap.
        MainScreensTest.tapToggleBeside(login, "已阅读并同意");
        Screens.draw(login);
        Screens.tap(login, "登录");
        // Tapping login shows the captcha web view.
        WebView captcha = login.findViewById(R.id.execute_webview);
        assertEquals(View.VISIBLE, captcha.getVisibility());
        ((LoginActivity.JsBridge) shadowOf(captcha).getJavascriptInterface("testInterface")).getCaptchaVerifyParam("{}");
        // The JS bridge's callback starts verification for a result; that intent is taken from the
        // shadow and built by hand.
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, next.intent).setup().get();
        // The code sent to this number is read from the server once it is recorded, then typed in.
        waitFor(() -> OkmServer.lastSmsCode("13900002511") != null);
        Screens.draw(verify);
        ((EditText) verify.findViewById(R.id.et_code)).setText(OkmServer.lastSmsCode("13900002511"));
        Screens.tap(verify, "确定");
        // The verification screen finishes once the code is accepted, and the session is then
        // logged in.
        waitFor(verify::isFinishing);
        assertTrue(UserSession.isLoggedIn());

        // Back on the 我的 tab the name shows in place of 登录; after 退出登录 in the settings it is gone.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tap(c.get(), "我的");
        String name = UserSession.getUserInfo().getData().getName();
        assertTrue(Screens.text(c.get()).contains(name));
        // The label is matched with its separator, so other text that contains the same word does
        // not count.
        assertFalse(Screens.text(c.get()).contains("登录 |"));
        Screens.draw("MainActivity_my_logged_in", c.get().getWindow().getDecorView());
        SetActivity set = open(c.get(), "设置", SetActivity.class);
        Screens.tap(set, "退出登录");
        assertTrue(set.isFinishing());
        // Pausing and resuming the activity makes the 我的 tab reload after logout.
        c.pause().resume();
        Screens.draw("MainActivity_my_logged_out", c.get().getWindow().getDecorView());
        assertFalse(Screens.text(c.get()).contains(name));
        assertTrue(Screens.text(c.get()).contains("登录"));
    }

    @Test
    public void privacyPages() {
        login("13900002512");
        MainActivity main = main();
        Screens.tap(main, "我的");
        PrivacyActivity privacy = open(main, "隐私设置", PrivacyActivity.class);
        assertEquals("https://www.company.example/privacy.html", open(privacy, "隐私政策", WebActivity.class).getIntent().getStringExtra("url"));
        open(privacy, "个人信息收集设置", PrivacyPermissionActivity.class);
        PrivacyUserActivity user = open(privacy, "个人信息查阅与管理", PrivacyUserActivity.class);
        PrivacyUserRecordActivity record = open(user, "内容及互动", PrivacyUserRecordActivity.class);
        open(record, "我的收藏", MyCollectActivity.class);
        Screens.tap(record, "返回");
        assertTrue(record.isFinishing());
        open(privacy, "账号安全", BindActivity.class);

        // A tap on the toggle beside its word is stored on the stand-in.
        waitFor(() -> ((android.widget.CompoundButton) privacy.findViewById(R.id.toggle1)).isChecked());
        MainScreensTest.tapToggleBeside(privacy, "按位置推荐内容");
        waitFor(() -> OkmServer.rows("users").stream().anyMatch(u -> "13900002512".equals(u.get("mobile"))
                && "0".equals(String.valueOf(u.get("location")))));
    }

    @Test
    public void cancelAccountPages() {
        login("13900002513");
        MainActivity main = main();
        Screens.tap(main, "我的");
        PrivacyActivity privacy = open(main, "隐私设置", PrivacyActivity.class);
        BindActivity bind = open(privacy, "账号安全", BindActivity.class);
        open(bind, "手机号", BindMobileActivity.class);
        LogoutActivity logout = open(bind, "注销账号", LogoutActivity.class);
        LogoutCauseActivity cause = open(logout, "申请注销", LogoutCauseActivity.class);
        // A cause must be chosen before 下一步 leads to the check screen.
        Screens.tap(cause, "不感兴趣了");
        LogoutCheckActivity check = open(cause, "下一步", LogoutCheckActivity.class);
        waitFor(() -> Screens.text(check).contains("申请注销"));
        Screens.draw(check);
        assertTrue(Screens.text(check).contains("你的账号满足注销条件"));
        Screens.tap(check, "申请注销");
        Screens.draw("LogoutDialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Confirming the dialog starts verification; only the recorded intent's target class is
        // checked, and that screen is not built.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent toVerify = shadowOf(check).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), toVerify.getComponent().getClassName());
    }
}
