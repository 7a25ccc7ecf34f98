/*
 * Opens PrivacyActivity for a signed-in user and follows its rows to the policy page, the personal
 * information pages and the permission page, building each next screen from the intent the click
 * started. The location switch is turned off and checked first on the server's users row, then on
 * a newly built screen. The permission page's labels must follow what the test granted: camera on,
 * location not.
 */
package com.hw.okm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ToggleButton;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.account.LoginTest;
import com.hw.okm.activity.AuthActivity;
import com.hw.okm.activity.PrivacyActivity;
import com.hw.okm.activity.PrivacyPermissionActivity;
import com.hw.okm.activity.PrivacyUserAccountActivity;
import com.hw.okm.activity.PrivacyUserActivity;
import com.hw.okm.activity.PrivacyUserOtherActivity;
import com.hw.okm.activity.PrivacyUserUserActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.OkmServer;

/** J89 privacy settings and policy pages, J90 personal information and permission status, from PrivacyActivity (My tab). */
public class PrivacyTest extends AppTest {

    @Before
    public void agreedGuest() {
        LoginTest.agreed();
    }

    /**
     * Takes the intent the last click started, asserts its target class and builds and sets up
     * that activity; it throws if the click started nothing.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads one column of the users row with this uid; get throws NoSuchElementException if no row
     * has it, and an absent column gives null.
     */
    static Object serverValue(long uid, String key) {
        return OkmServer.rows("users").stream().filter(u -> ((Number) u.get("uid")).longValue() == uid)
                .findFirst().get().get(key);
    }

    @Test
    public void locationSwitchAndPolicyPage() {
        login("13900000089");
        long uid = UserSession.getUserInfo().getUid();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ToggleButton location = privacy.findViewById(R.id.toggle1);
        // The toggle shows checked once the user's settings have loaded, so the test waits for
        // that before switching it off.
        waitFor(location::isChecked);
        location.setPressed(true);
        location.performClick();
        // The server keeps the switched-off location as the string "0".
        waitFor(() -> "0".equals(serverValue(uid, "location")));

        // A second screen loads state anew; the search toggle turning checked marks the load done,
        // and the location toggle must then read off.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ToggleButton search = again.findViewById(R.id.toggle2);
        waitFor(search::isChecked);
        assertFalse(((ToggleButton) again.findViewById(R.id.toggle1)).isChecked());

        again.findViewById(R.id.ll_privacy).performClick();
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the url extra is checked, so the page's host is left open.
        assertTrue(page.getStringExtra("url").endsWith("/privacy.html"));
    }

    @Test
    public void personalInformationAndPermissions() {
        login("13900000090");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.ll_user).performClick();
        PrivacyUserActivity user = next(privacy, PrivacyUserActivity.class);

        user.findViewById(R.id.ll_account).performClick();
        PrivacyUserAccountActivity account = next(user, PrivacyUserAccountActivity.class);
        // The account page shows the login phone masked, keeping its first three and last four
        // digits.
        assertTrue(Screens.text(account).contains("139****0090"));

        user.findViewById(R.id.ll_other).performClick();
        PrivacyUserOtherActivity other = next(user, PrivacyUserOtherActivity.class);
        assertEquals("1.0", String.valueOf(((android.widget.TextView) other.findViewById(R.id.tv_app_version)).getText()));

        user.findViewById(R.id.ll_user_info).performClick();
        PrivacyUserUserActivity info = next(user, PrivacyUserUserActivity.class);
        // The auth row is clicked again on each check until it starts an activity; the one-element
        // array carries that intent out of the lambda, which cannot assign a local.
        Intent[] auth = new Intent[1];
        waitFor(() -> {
            info.findViewById(R.id.auth_layout).performClick();
            return (auth[0] = shadowOf(info).getNextStartedActivity()) != null;
        });
        assertEquals(AuthActivity.class.getName(), auth[0].getComponent().getClassName());

        // The permission row is on the first privacy screen, which is still open after the
        // personal pages.
        privacy.findViewById(R.id.ll_permission).performClick();
        PrivacyPermissionActivity permissions = next(privacy, PrivacyPermissionActivity.class);
        assertEquals("已开启", String.valueOf(((android.widget.TextView) permissions.findViewById(R.id.tv_camera)).getText()));
        // Location was not granted, so its row offers the settings label and its click opens this
        // package's app details.
        assertEquals("去设置", String.valueOf(((android.widget.TextView) permissions.findViewById(R.id.tv_location)).getText()));
        permissions.findViewById(R.id.ll_permission_location).performClick();
        Intent settings = shadowOf(permissions).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + permissions.getPackageName(), settings.getDataString());
    }
}
