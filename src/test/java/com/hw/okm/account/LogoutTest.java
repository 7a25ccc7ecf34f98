/*
 * Walks account cancellation through BindActivity, LogoutActivity, LogoutCauseActivity,
 * LogoutCheckActivity, a confirmation dialog and SMS verification. It then checks that the user
 * row is gone, that a logoff log row records the uid and cause, and that the app returns to
 * MainActivity. A second test logs out from SetActivity and checks that a freshly built settings
 * screen hides the logout button. next chains the screens by replaying each started intent after
 * asserting its class.
 */
package com.hw.okm.account;

import static com.hw.okm.account.AccountSecurityTest.confirmCode;
import static com.hw.okm.account.AccountSecurityTest.openBind;
import static com.hw.okm.account.AccountSecurityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.activity.BindActivity;
import com.hw.okm.activity.LogoutActivity;
import com.hw.okm.activity.LogoutCauseActivity;
import com.hw.okm.activity.LogoutCheckActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.VerificationActivity;
import com.hw.okm.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.OkmServer;

/** J86 cancel the account (Bind → Logout → cause → check → SMS code) and J87 log out from the settings. */
public class LogoutTest extends AppTest {

    @Before
    public void agreedGuest() {
        LoginTest.agreed();
    }

    /**
     * Fails if the next started screen is not of type, then builds it from that very intent. If
     * nothing was started, getComponent is called on null and throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void cancelAccount() {
        BindActivity bind = openBind("13900000086");
        long uid = UserSession.getUserInfo().getUid();
        bind.findViewById(R.id.binding_mobile_layout).performClick();
        LogoutActivity logout = next(bind, LogoutActivity.class);
        logout.findViewById(R.id.btn_logout).performClick();
        LogoutCauseActivity cause = next(logout, LogoutCauseActivity.class);
        // The chosen reason is expected to reach the server as cause "3" in the logoff log row.
        cause.findViewById(R.id.rb_lose_interest).performClick();
        cause.findViewById(R.id.btn_confirm).performClick();
        LogoutCheckActivity check = next(cause, LogoutCheckActivity.class);
        View submit = check.findViewById(R.id.btn_submit);
        // The submit button becomes visible only after the check screen has loaded, hence the wait
        // before checking it is enabled.
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Confirms in the dialog that submit opens; the verification screen is started only after
        // this.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_7f0a0c6a).performClick();

        Intent toVerify = shadowOf(check).getNextStartedActivity();
        VerificationActivity verify = confirmCode(toVerify, "13900000086");
        // user answers null once the row has been deleted.
        assertNull(user(uid));
        assertTrue(OkmServer.rows("log").stream().anyMatch(l -> "logoff".equals(l.get("kind"))
                && ((Number) l.get("uid")).longValue() == uid && "3".equals(l.get("cause"))));
        assertFalse(UserSession.isLoggedIn());
        // After a cancellation, the verification screen itself must start MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutFromSettings() {
        login("13900000087");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        View button = set.findViewById(R.id.btn_set_logout);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(set.isFinishing());
        assertFalse(UserSession.isLoggedIn());
        // A new SetActivity reads the logged-out session, so its logout button must be gone.
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.btn_set_logout).getVisibility());
    }
}
