/*
 * Drives the account-security screen under Robolectric against the in-process OkmServer. The flow
 * is a phone login, then a profile fetch into UserSession, then the privacy screen's row click
 * that starts BindActivity. Helpers read server rows (users, log) directly so tests can assert on
 * stored state. sentCode ties a screen action to growth of the SMS log, so the code it returns
 * belongs to that action. confirmCode reuses that pairing for the verification screen and is
 * shared with LoginTest and LogoutTest.
 */
package com.hw.okm.account;

import static com.hw.okm.account.LoginTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.BindActivity;
import com.hw.okm.activity.BindMobileActivity;
import com.hw.okm.activity.PasswordActivity;
import com.hw.okm.activity.PrivacyActivity;
import com.hw.okm.activity.VerificationActivity;
import com.hw.okm.bean.UserPack;
import com.hw.okm.utils.Md5Utils;
import com.hw.okm.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.OkmServer;

/** J83: account security (BindActivity) reached from the privacy settings: mobile, password, WeChat, who may write to me. */
public class AccountSecurityTest extends AppTest {

    /**
     * Puts the session into the agreed-guest state before each test, so the login in openBind
     * starts from the app's stored guest.
     */
    @Before
    public void agreedGuest() {
        LoginTest.agreed();
    }

    /** Logs in and loads the profile as MyFragment does, then opens Bind from PrivacyActivity's row. */
    static BindActivity openBind(String phone) {
        login(phone);
        // The cookie from the login authorizes the profile fetch. Its user then replaces the
        // session data, so screens built afterwards read the logged-in profile rather than the
        // guest's.
        String cookie = UserSession.getUserInfo().getUserCookie();
        UserSession.setUserData(((UserPack) request(h -> OkmApplication.getApiRequester().fetchMyProfile(cookie, h)).obj).getData().getUser());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.ll_bind).performClick();
        // Builds BindActivity from the very intent PrivacyActivity started, so whatever extras the
        // row click put in reach it.
        return Robolectric.buildActivity(BindActivity.class, shadowOf(privacy).getNextStartedActivity()).setup().get();
    }

    static Map<String, Object> user(long uid) {
        // Returns null when no row has that uid, which LogoutTest uses to see a deleted account.
        // Comparing through Number.longValue lets an Integer or a Long stored value match alike.
        return OkmServer.rows("users").stream().filter(u -> ((Number) u.get("uid")).longValue() == uid).findFirst().orElse(null);
    }

    static long smsCount(String phone) {
        // Counts only SMS log rows for this phone, so sends to other phones never move the count.
        return OkmServer.rows("log").stream().filter(l -> "sms".equals(l.get("kind")) && phone.equals(l.get("phone"))).count();
    }

    /** Runs send (a screen that sends a code to phone) and answers the code the server then sent. */
    static String sentCode(String phone, Runnable send) {
        // The count is taken before send runs, so waiting for it to grow means this send has been
        // logged and not an earlier one. lastSmsCode then answers that newest code.
        long before = smsCount(phone);
        send.run();
        waitFor(() -> smsCount(phone) > before);
        return OkmServer.lastSmsCode(phone);
    }

    /** Opens the verification screen (which sends the code), enters the code and confirms. */
    static VerificationActivity confirmCode(Intent intent, String phone) {
        // A one-element array lets the lambda hand back the activity it builds. Building it is
        // itself the send, because the screen sends the code on setup.
        VerificationActivity[] verify = new VerificationActivity[1];
        String code = sentCode(phone, () -> verify[0] = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get());
        ((EditText) verify[0].findViewById(R.id.et_code)).setText(code);
        verify[0].findViewById(R.id.btn_confirm).performClick();
        // The screen finishing is taken as the code having been accepted.
        waitFor(verify[0]::isFinishing);
        return verify[0];
    }

    @Test
    public void letterPermissionWeChatAndNewMobile() {
        BindActivity bind = openBind("13900000083");
        long uid = UserSession.getUserInfo().getUid();
        assertTrue(Screens.text(bind).contains("139****0083"));

        ToggleButton friend = bind.findViewById(R.id.tg_allow_friend);
        // The toggle must start on; the click is then expected to store allowFriend as 0.
        assertTrue(friend.isChecked());
        friend.setPressed(true);
        friend.performClick();
        // Integer.valueOf(0).equals means a missing or null value keeps the wait going instead of
        // throwing.
        waitFor(() -> Integer.valueOf(0).equals(user(uid).get("allowFriend")));

        ToggleButton weChat = bind.findViewById(R.id.tb_wechat);
        weChat.setPressed(true);
        weChat.performClick();
        assertEquals("请先安装微信客户端", tip());

        bind.findViewById(R.id.binding_phone_layout).performClick();
        // Results are delivered by hand in reverse order of starting. The verification result goes
        // to BindMobileActivity, which must finish, and then its result goes to BindActivity,
        // which must show the new masked number.
        ShadowActivity.IntentForResult toMobile = shadowOf(bind).getNextStartedActivityForResult();
        BindMobileActivity mobile = Robolectric.buildActivity(BindMobileActivity.class, toMobile.intent).setup().get();
        ((EditText) mobile.findViewById(R.id.et_mobile)).setText("13900000084");
        mobile.findViewById(R.id.btn_next).performClick();
        Intent toVerify = shadowOf(mobile).getNextStartedActivityForResult().intent;
        confirmCode(toVerify, "13900000084");
        shadowOf(mobile).receiveResult(toVerify, Activity.RESULT_OK, null);
        assertTrue(mobile.isFinishing());
        shadowOf(bind).receiveResult(toMobile.intent, Activity.RESULT_OK, null);

        assertEquals("13900000084", user(uid).get("mobile"));
        assertTrue(Screens.text(bind).contains("139****0084"));
    }

    @Test
    public void setPassword() {
        BindActivity bind = openBind("13900000085");
        bind.findViewById(R.id.binding_pwd_layout).performClick();
        // The password row opens a dialog first; only its submit starts PasswordActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_password_submit).performClick();
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        String code = sentCode("13900000085", () -> password.findViewById(R.id.tv_send_code).performClick());
        ((EditText) password.findViewById(R.id.et_code)).setText(code);
        ((EditText) password.findViewById(R.id.et_password)).setText("secret85");
        ((EditText) password.findViewById(R.id.et_password_confirm)).setText("secret58");
        // A mismatched confirmation (secret85 against secret58) must be refused with a tip and
        // leave the screen open.
        password.findViewById(R.id.btn_confirm).performClick();
        assertEquals("两次输入的密码不一致", tip());
        assertFalse(password.isFinishing());

        ((EditText) password.findViewById(R.id.et_password_confirm)).setText("secret85");
        password.findViewById(R.id.btn_confirm).performClick();
        waitFor(password::isFinishing);
        // The server is expected to hold the password hashed twice with MD5, so the expected value
        // is md5(md5("secret85")).
        assertEquals(Md5Utils.md5(Md5Utils.md5("secret85")), user(UserSession.getUserInfo().getUid()).get("password"));
    }
}
