/*
 * Checks SetActivity's push and location switches, cache clearing, the big-font confirm dialog and
 * the help page, then AboutActivity's two dial rows, its feedback row and the debug mode that a
 * long press on the logo flips. Results are read from the app's preferences, from intents the
 * screens start and from the text tip returns.
 */
package com.hw.okm.settings;

import static com.hw.okm.account.LoginTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.account.LoginTest;
import com.hw.okm.activity.AboutActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.SuggestActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.config.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J88 settings (SetActivity) and J92 about and contact (AboutActivity), both opened from the My tab. */
public class SettingsTest extends AppTest {

    @Before
    public void agreedGuest() {
        LoginTest.agreed();
    }

    @Test
    public void switchesCacheBigFontAndHelp() {
        login("13900000088");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.id_7f0a0aa6).performClick();
        // getBoolean defaults to true here, so the assert passes only if the click wrote false.
        assertFalse(OkmApplication.getPreferences().getBoolean(PrefKeys.setPush, true));
        set.findViewById(R.id.id_7f0a0aa5).performClick();
        assertFalse(OkmApplication.getPreferences().getBoolean(PrefKeys.setLocation, true));

        set.findViewById(R.id.id_7f0a0985).performClick();
        // Clearing must leave the cache label at zero in this exact format.
        assertEquals("0.00KB", String.valueOf(((TextView) set.findViewById(R.id.tv_set_cache)).getText()));

        set.findViewById(R.id.id_7f0a0aa4).performClick();
        // The big-font row opens a dialog; after its confirm is clicked the main looper is idled
        // so posted work runs before the preference is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.big_character_confirm_txt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter));

        // A new SetActivity is built once big font is on, and the help URL it loads must end with
        // the big-font flag set to 1.
        SetActivity shown = Robolectric.buildActivity(SetActivity.class).setup().get();
        shown.findViewById(R.id.id_7f0a0987).performClick();
        Intent help = shadowOf(shown).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, help).setup().get();
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://www.app.example/help/?") && loaded.endsWith("&bigFont=1"));
    }

    @Test
    public void aboutDialsTheServicePhone() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Intent[] dial = new Intent[1];
        // The first phone row is clicked again on each check until a dial intent with the expected
        // number appears.
        waitFor(() -> {
            about.findViewById(R.id.item_phone1).performClick();
            dial[0] = shadowOf(about).getNextStartedActivity();
            return dial[0] != null && "tel:029-88888888".equals(dial[0].getDataString());
        });
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        about.findViewById(R.id.item_phone2).performClick();
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.item_suggest).performClick();
        Intent suggest = shadowOf(about).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), suggest.getComponent().getClassName());
        // suggestType defaults to 0 here, so a 1 must have been put by the about screen.
        assertEquals(1, suggest.getIntExtra("suggestType", 0));

        // Each long press flips the debug preference and shows its own tip: the first turns it on,
        // the second off.
        about.findViewById(R.id.item_logo).performLongClick();
        assertEquals("已切换为调试模式", tip());
        assertTrue(OkmApplication.getPreferences().getBoolean(PrefKeys.debug));
        about.findViewById(R.id.item_logo).performLongClick();
        assertEquals("已切换为正式模式", tip());
        assertFalse(OkmApplication.getPreferences().getBoolean(PrefKeys.debug));
    }
}
