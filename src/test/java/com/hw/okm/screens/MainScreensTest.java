/*
 * Drives the app's main screen under Robolectric at phone size, as a user would: it taps words
 * through Screens, then checks which fragment fills the pager container or which activity the tap
 * started. main() skips the splash path by writing the agreement, guide and last-update-check
 * preferences and running initAfterAgreement before it builds MainActivity, so each test that
 * calls it starts past those gates. open() turns a tap into the activity it launched, so later
 * steps can act on that screen. login() and waitFor() are inherited from AppTest.
 */
package com.hw.okm.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.AboutActivity;
import com.hw.okm.activity.DraftActivity;
import com.hw.okm.activity.HistoryActivity;
import com.hw.okm.activity.LoginActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.PrivacyActivity;
import com.hw.okm.activity.MyReleaseActivity;
import com.hw.okm.activity.ScanResultActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.activity.TipsActivity;
import com.hw.okm.activity.SuggestActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.UpdateDialog;
import com.hw.okm.fragment.MyFragment;
import com.hw.okm.fragment.NiceFragment;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.fragment.VideoFragment;
import com.hw.okm.main.MainJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as a user sees it: the bottom tabs, the entries of the 我的 tab, the settings rows, an empty list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class MainScreensTest extends AppTest {

    /** MainActivity after the agreement and the guide, as SplashActivity opens it. */
    static MainActivity main() {
        // Both flags are written before the activity is built, so the screen built below is the
        // one reached after the agreement and the guide have been passed.
        OkmApplication.getPreferences().putBoolean(PrefKeys.agreement713, true);
        OkmApplication.getPreferences().putBoolean(PrefKeys.tips400, true);
        // Checked for a new version today, so that the update offer does not come up over the screens under test.
        OkmApplication.getPreferences().putLong(PrefKeys.updateVersion, System.currentTimeMillis());
        // Runs after the flags are in place and before MainActivity is built, so the activity
        // starts on an application that is already set up.
        OkmApplication.getInstance().initAfterAgreement();
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and ready to be tapped.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps text on from and opens the activity that the tap started, which must be of type. */
    static <T extends Activity> T open(Activity from, String text, Class<T> type) {
        Screens.tap(from, text);
        // Pops the earliest recorded start that has not yet been taken, so a start left unread by
        // an earlier tap would be read here instead of this tap's.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("\"" + text + "\" opened nothing", next != null);
        // The intent carries only a component, so the check compares class names.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the very intent that was started, so its extras, such as the
        // url read in homePopAndScanResult, reach it.
        T opened = Robolectric.buildActivity(type, next).setup().get();
        Screens.draw(opened);
        return opened;
    }

    /** Taps the toggle (a ToggleButton shows only ON/OFF) that sits in one row with its word, as a finger does. */
    static void tapToggleBeside(Activity activity, String label) {
        // Only the label's direct parent is searched, so the toggle must be a sibling of the
        // label's view; a toggle nested deeper in the row ends in the AssertionError below.
        ViewGroup row = (ViewGroup) Screens.find(activity.getWindow().getDecorView(), label).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            // CompoundButton covers ToggleButton, Switch and CheckBox alike, and only the first
            // one in the row is touched.
            if (row.getChildAt(i) instanceof CompoundButton) {
                Screens.touch(row.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no toggle beside " + label);
    }

    /**
     * The fragment now in the pager container tells which bottom tab is showing.
     */
    static Object page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
    }

    @Test
    public void agreementAndGuideLeadToMain() {
        // A launcher intent like the one the home screen sends, aimed at SplashActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The agreement dialog is read as the latest dialog shown during setup, so no other dialog
        // may come up after it.
        View agreement = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.draw("AgreementDialog", agreement);
        Screens.tap(agreement, "同意");
        assertTrue(OkmApplication.getPreferences().getBoolean(PrefKeys.agreement713));
        // MainJobsTest.next(splash) yields the intent the splash started after the agreement, and
        // the guide is built from it.
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, MainJobsTest.next(splash)).setup().get();
        Screens.draw(tips);
        Screens.tap(tips, "跳过");
        // 跳过 on the guide goes straight on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomTabsAndMyEntries() {
        MainActivity main = main();
        Screens.draw("MainActivity_home", main.getWindow().getDecorView());
        // On start, the home tab's NiceFragment fills the pager.
        assertTrue(page(main) instanceof NiceFragment);
        // The location guide lies below the top bar, so its icons take a tap.
        int[] guide = new int[2], icon = new int[2];
        main.findViewById(R.id.ll_tips).getLocationInWindow(guide);
        main.findViewById(R.id.iv_message).getLocationInWindow(icon);
        // The guide's top must be at or below the icon's bottom edge; for example, an icon at y
        // 100 with height 48 needs the guide at y 148 or lower.
        assertTrue(guide[1] >= icon[1] + main.findViewById(R.id.iv_message).getHeight());
        // A guest who taps 消息 is sent to LoginActivity.
        open(main, "消息", LoginActivity.class);
        Screens.tap(main, "社区");
        assertTrue(page(main) instanceof SpotFragment);
        Screens.tap(main, "视频");
        assertTrue(page(main) instanceof VideoFragment);
        Screens.tap(main, "我的");
        assertTrue(page(main) instanceof MyFragment);
        Screens.draw("MainActivity_my", main.getWindow().getDecorView());
        Screens.tap(main, "VIP服务");
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("com.hw.oe"));

        // Each open() builds the new screen separately, so main stays the screen that takes the
        // next tap.
        open(main, "登录", LoginActivity.class);
        open(main, "设置", SetActivity.class);
        open(main, "隐私设置", PrivacyActivity.class);
        open(main, "草稿箱", DraftActivity.class);
        open(main, "关于我们", AboutActivity.class);
        // A guest who taps 关注 is asked to log in first.
        open(main, "关注", LoginActivity.class);
        Screens.tap(main, "首页");
        assertTrue(page(main) instanceof NiceFragment);
    }

    /** A guest on the 我的 tab logs in; back on the tab, the countdown of the open withdraw period shows. */
    @Test
    public void withdrawCountdownShowsAfterLogin() {
        // main() is called only for its preferences and setup; a second MainActivity is kept
        // through its controller so that it can be paused and resumed.
        main();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tap(c.get(), "我的");
        assertFalse(Screens.text(c.get()).contains("提现倒计时"));
        // The login happens while the tab is shown, and the pause and resume below bring the tab
        // back as a return from another screen would.
        login("13900000252");
        c.pause().resume();
        // The countdown may need a server answer, so the test polls instead of checking once.
        waitFor(() -> Screens.text(c.get()).contains("提现倒计时"));
    }

    @Test
    public void historyPageBackCloses() {
        // Logging in before main() makes 我的 show the entries of a logged-in user, 浏览历史 among them.
        login("13900000251");
        MainActivity main = main();
        Screens.tap(main, "我的");
        HistoryActivity history = open(main, "浏览历史", HistoryActivity.class);
        Screens.tap(history, "返回");
        assertTrue(history.isFinishing());
    }

    @Test
    public void homePopAndScanResult() {
        // Goes through the launcher, splash and MainActivity rather than main(), so the home
        // pop-up comes up as it does after a real start.
        MainJobsTest.started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainJobsTest.next(
                Robolectric.buildActivity(SplashActivity.class, MainJobsTest.launcher()).setup().get())).setup().get();
        waitFor(() -> main.findViewById(R.id.ll_main_pop).isShown() && Screens.text(main).contains("热榜"));
        Screens.draw("MainActivity_pop", main.getWindow().getDecorView());
        Screens.tap(main, "活动");
        // String.valueOf lets the check pass whether newsId is carried as a number or as a string.
        assertEquals("101", String.valueOf(shadowOf(main).getNextStartedActivity().getExtras().get("newsId")));
        Screens.tap(main, "关闭");
        assertFalse(main.findViewById(R.id.ll_main_pop).isShown());

        // What MyFragment opens for a scanned link that is not a login code.
        Activity result = Robolectric.buildActivity(ScanResultActivity.class,
                ScanResultActivity.newIntent(main, 2, "https://www.newsapp.example/x.html")).setup().get();
        Screens.draw(result);
        assertEquals("https://www.newsapp.example/x.html", open(result, "打开链接", WebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void settingsRowsAndToggles() {
        MainActivity main = main();
        Screens.tap(main, "我的");
        SetActivity set = open(main, "设置", SetActivity.class);

        // Once the cache is cleared, the size label reads 0.00KB.
        Screens.tap(set, "清除缓存");
        assertEquals("0.00KB", ((TextView) set.findViewById(R.id.tv_set_cache)).getText().toString());
        // Each preference is read with a default of true, so it reads false only once the toggle
        // tap has written false.
        tapToggleBeside(set, "消息推送");
        assertFalse(OkmApplication.getPreferences().getBoolean(PrefKeys.setPush, true));
        tapToggleBeside(set, "定位服务");
        assertFalse(OkmApplication.getPreferences().getBoolean(PrefKeys.setLocation, true));
        open(set, "意见反馈", SuggestActivity.class);
        assertEquals("https://www.app.example/help/", open(set, "帮助中心", WebActivity.class).getIntent().getStringExtra("url"));
        Screens.tap(set, "给我们评分");
        assertEquals(Intent.ACTION_VIEW, shadowOf(set).getNextStartedActivity().getAction());
        // Although main() recorded an update check for today, tapping 检查更新 still brings up the
        // dialog; the check answers later, so the test waits for it.
        Screens.tap(set, "检查更新");
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog && d.isShowing()));
        // findFirst takes the first UpdateDialog shown in this test, which is the one just waited
        // for.
        Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().get();
        Screens.draw("UpdateDialog", update.getWindow().getDecorView());
        Screens.tap(update.getWindow().getDecorView(), "以后再说");
        assertFalse(update.isShowing());
        // A guest has no 退出登录 to tap.
        assertFalse(Screens.text(set).contains("退出登录"));
    }

    @Test
    public void emptyListShowsItsTextOnlyWhenEmpty() {
        // The first account has no posts and the second has at least one; each login is followed
        // by a fresh main() and a new MainActivity.
        login("13900002501");
        MainActivity main = main();
        Screens.tap(main, "我的");
        Activity none = open(main, "作品", MyReleaseActivity.class);
        waitFor(() -> Screens.text(none).contains("你还没有发布过内容"));
        Screens.draw("MyRelease_empty", none.getWindow().getDecorView());

        login("13800000001");
        MainActivity again = main();
        Screens.tap(again, "我的");
        Activity some = open(again, "作品", MyReleaseActivity.class);
        waitFor(() -> Screens.text(some).contains("随手拍的钟楼"));
        Screens.draw("MyRelease_full", some.getWindow().getDecorView());
        // Once items are listed, the empty-list text is no longer shown.
        assertFalse(Screens.text(some).contains("你还没有发布过内容"));
    }
}
