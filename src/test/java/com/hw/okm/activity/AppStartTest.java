/*
 * Drives a first launch: SplashActivity from a launcher intent, then the agreement dialog's agree
 * button, then TipsActivity's start button, then MainActivity. Each step asserts the class that
 * was started, and the test waits until the home screen shows its channel names. Screens.print
 * records each screen along the way.
 */
package com.hw.okm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: SplashActivity from the launcher, the privacy agreement accepted, the intro guide the
 * first time, then MainActivity with the stand-in's channels on the home tab. The README's start
 * command runs this test with -Dokm.print=true to print what each screen shows.
 */
public class AppStartTest extends AppTest {

    @Test
    public void startReachesMainWithChannels() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The agreement dialog must be the latest dialog right after Splash's setup; agreeing is
        // what lets the start go on.
        Dialog agreement = ShadowDialog.getLatestDialog();
        Screens.print(splash);
        Screens.print("AgreementDialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.agree).performClick();

        Intent tips = waitForStart(splash);
        assertEquals(TipsActivity.class.getName(), tips.getComponent().getClassName());
        TipsActivity guide = Robolectric.buildActivity(TipsActivity.class, tips).setup().get();
        Screens.print(guide);
        guide.findViewById(R.id.tip_start_button).performClick();

        Intent main = waitForStart(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Waits for one channel name, so the channel list has loaded before it is printed and the
        // other name is checked.
        waitFor(() -> Screens.text(home).contains("财经"));
        Screens.print(home);
        assertTrue(Screens.text(home).contains("推荐"));
    }

    /**
     * Polls the activity's started intents until one appears; the one-element array carries it out
     * of the lambda.
     */
    private static Intent waitForStart(android.app.Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
