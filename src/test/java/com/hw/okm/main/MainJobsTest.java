package com.hw.okm.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.Screens;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.config.PrefKeys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainJobsTest extends AppTest {

    @Test
    public void dump() {
        OkmApplication.getPreferences().putBoolean(PrefKeys.agreement713, true);
        OkmApplication.getPreferences().putBoolean(PrefKeys.tips400, true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent main = next(splash);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        for (int i = 0; i < 30; i++) { waitFor(() -> true); try { Thread.sleep(100);} catch (Exception e) {} shadowOf(android.os.Looper.getMainLooper()).idle(); }
        System.out.println("SCREEN " + Screens.text(home));
    }

    static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
