/*
 * Drives a web page opened from the settings screen under Robolectric. The first test reads the
 * session cookie from the page's url and waits for the test server's log to show the page load. It
 * then calls the page's JS bridge methods by reflection and reads each effect from the next
 * started activity or from the session. The second test opens an outside url and makes the same
 * bridge calls. It checks that none of them logs the user out or starts a screen. Each test calls
 * started on the WebView before its url check or bridge calls.
 */
package com.hw.okm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.account.LoginTest;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.SuggestActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.dialog.ShareDialog;
import com.hw.okm.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import server.OkmServer;

/** J93: a web page (the help centre, from the settings) gets the app's params, offers the share sheet and jumps back into the app through its JS bridge. */
public class WebPageTest extends AppTest {

    /**
     * Runs before every test, so each one starts from the state LoginTest.agreed leaves and then
     * logs in with its own number.
     */
    @Before
    public void agreedGuest() {
        LoginTest.agreed();
    }

    /** Calls the page's JS bridge ("androidjsinterface") the way the page's script does. */
    static void js(WebView view, String name, Object... args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("androidjsinterface");
        // A method is matched only by name and argument count, and the first declared one that
        // fits is called. Argument types are not checked here, so Method.invoke throws if they
        // don't fit.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // Lets the bridge method be called even when it or its class is not public.
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge call " + name);
    }

    /** Tells the page's WebViewClient that its last url started loading, as a WebView does; Robolectric doesn't by itself. */
    static WebView started(WebView view) {
        // The favicon argument is null. The shown tests use this hook before they read the loaded
        // url.
        shadowOf(view).getWebViewClient().onPageStarted(view, shadowOf(view).getLastLoadedUrl(), null);
        return view;
    }

    static String nextScreen(WebActivity page) {
        // getNextStartedActivity removes the intent it returns, so successive calls read
        // successive screens. If nothing was started it returns null, and getComponent then
        // throws.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void helpPageJumpsBackIntoTheApp() throws Exception {
        login("13900000093");
        String cookie = UserSession.getUserInfo().getUserCookie();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.id_7f0a0987).performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        WebView view = started(page.findViewById(R.id.web_view));
        // The page url must carry the logged-in user's cookie, followed directly by bigFont=0.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("&userCookie=" + cookie + "&bigFont=0"));
        // Polls until the test server has logged a callback row for the help link, that is until
        // the page has reached the server.
        waitFor(() -> OkmServer.rows("log").stream().anyMatch(l -> "callback".equals(l.get("kind"))
                && "https://www.app.example/help/".equals(l.get("link"))));

        // The title bar's right button must open the share sheet.
        page.findViewById(R.id.ll_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // Each jump adds one started intent and nextScreen takes one, so the calls and the checks
        // must stay in this order.
        js(view, "jumpMySet");
        assertEquals(SetActivity.class.getName(), nextScreen(page));
        js(view, "jumpSuggest");
        assertEquals(SuggestActivity.class.getName(), nextScreen(page));

        js(view, "jumpMy");
        Intent main = shadowOf(page).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The intent from jumpMy must open MainActivity on tab 4.
        assertEquals(4, home.getTabHost().getCurrentTab());

        js(view, "logout");
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void foreignPageGetsNoAnswerFromTheBridge() throws Exception {
        login("13900000931");
        Intent link = WebActivity.getUrlIntent(RuntimeEnvironment.getApplication(), "https://evil.example/");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        WebView view = started(page.findViewById(R.id.web_view));

        // The user is logged in, so logout would show if the bridge answered. No call may log out
        // or start a screen.
        js(view, "logout");
        js(view, "otherApp", "com.hw.okm");
        js(view, "jumpMySet");
        assertTrue(UserSession.isLoggedIn());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
