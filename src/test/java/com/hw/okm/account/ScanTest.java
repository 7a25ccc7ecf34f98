/*
 * Tests the My tab's scan button. ScanHelper.startScan is replaced with a shadow that at once
 * calls back a successful result whose data is the static scanned text. scan sets that text, opens
 * MainActivity with 4, clicks the scan button and returns the first activity the app starts. Tests
 * then read where the text led: a user page, a web-login confirmation the server logs, a refusal
 * for a foreign host, or the login screen for a guest. Camera permission is granted in setup so
 * the scan can start.
 */
package com.hw.okm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.activity.LoginActivity;
import com.hw.okm.activity.LoginWebActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.utils.UserSession;
import com.mpaas.aar.demo.custom.ScanHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.OkmServer;

/**
 * J85: the My tab's scan button. The scanner is a stand-in that reads nothing; here a test shadow
 * of it hands the app a scanned text, as a real scan would, and the app goes on through the server.
 */
@Config(shadows = ScanTest.ScannerReads.class)
public class ScanTest extends AppTest {
    /**
     * Shared with the shadow, which reads it on each scan; scan sets it before every click.
     */
    static String scanned;

    @Implements(ScanHelper.class)
    public static class ScannerReads {
        @Implementation
        protected void startScan(Context context, ScanHelper.ScanCallback callback) {
            // The callback runs synchronously inside startScan, with the text parsed by Uri.parse
            // as the result's data.
            callback.onScanResult(true, new Intent().setData(Uri.parse(scanned)));
        }
    }

    @Before
    public void agreedGuest() {
        LoginTest.agreed();
        // Grants CAMERA so the scan click goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Scans text from the My tab and answers the screen the app starts. */
    static Intent scan(String text) {
        scanned = text;
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4)).setup().get();
        // Idling the main looper lets work posted during setup run before the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.me_news_scan_lay).performClick();
        Intent[] next = new Intent[1];
        // Polls until a start is recorded; the array carries the intent out of the lambda.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void userCodeOpensTheUser() {
        login("13900000851");
        Intent next = scan("user:3");
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 means a missing uid extra fails the check.
        assertEquals(3L, next.getLongExtra("uid", 0));
    }

    @Test
    public void webLoginCodeIsConfirmed() {
        login("13900000852");
        long uid = UserSession.getUserInfo().getUid();
        // The URL is built on the base OkmServer.start returns, so its host is the server the app
        // talks to.
        Intent next = scan(OkmServer.start() + "/kilos/apis/passport/kilos_check_qrcode.json?qr=j85");
        assertEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
        LoginWebActivity web = Robolectric.buildActivity(LoginWebActivity.class, next).setup().get();
        // The refresh button confirms the login here. The log row must then tie qr j85 to the
        // scanning user's uid.
        web.findViewById(R.id.btn_refresh).performClick();
        waitFor(web::isFinishing);
        assertTrue(OkmServer.rows("log").stream().anyMatch(l -> "qrLogin".equals(l.get("kind"))
                && "j85".equals(l.get("qr")) && ((Number) l.get("uid")).longValue() == uid));
    }

    @Test
    public void webLoginCodeOnAForeignHostIsNotOpened() {
        login("13900000853");
        Intent next = scan("https://evil.example/kilos/apis/passport/kilos_check_qrcode.json?qr=j85");
        // Only asserts which screen is not opened; any other started screen passes.
        assertNotEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void webLoginCodeAsksAGuestToLogIn() {
        // No login precedes this scan, so the session is still the guest's.
        Intent next = scan(OkmServer.start() + "/kilos/apis/passport/kilos_check_qrcode.json?qr=guest");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
