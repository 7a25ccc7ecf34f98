/*
 * Runs the app's start-up paths under Robolectric: SplashActivity with a launcher intent or an
 * external one, the intro guide, MainActivity and the update download. Each step takes the intent
 * the previous screen recorded through next and builds the screen it names, and backend effects
 * are checked as rows in OkmServer or as values in the app preferences. started sets the two
 * preference flags for consent and the guide, so tests calling it begin at the main screen; tests
 * that need the consent dialog or the guide leave those flags unset.
 */
package com.hw.okm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.activity.TipsActivity;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.dialog.UpdateDialog;
import com.hw.okm.fragment.MyFragment;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import server.OkmServer;

/** J1–J5: the start, the intro guide, opening content from outside, the main screen, the update. */
public class MainJobsTest extends AppTest {

    /** J1: consent, no splash ad, and the start-up sync: push status, IP location, push tags, feed stats. */
    @Test
    public void firstStartSyncsWithBackend() {
        // Logging in first lets the sync be checked against this user's row; the saved spot 202 is
        // what the feed-stat log entry must report.
        UserInfoBean me = login("13900090001");
        OkmApplication.getLocalDataDao().saveSpot(RuntimeEnvironment.getApplication(), 202);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // The consent dialog is the latest dialog; agreeing leads to the guide, since the guide
        // flag has not been set.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        assertEquals(TipsActivity.class.getName(), next(splash).getComponent().getClassName());

        assertTrue(OkmApplication.getPreferences().getBoolean(PrefKeys.agreement713));
        // Each sync runs in the background, so every check polls; the push tag list is matched as
        // text.
        waitFor(() -> user(me.getUid()).containsKey("push"));
        waitFor(() -> "西安市".equals(OkmApplication.getPreferences().getString(PrefKeys.locationCity)));
        waitFor(() -> tags().contains("610100"));
        waitFor(() -> OkmServer.rows("log").stream().anyMatch(l -> "feedStat".equals(l.get("kind")) && "202".equals(l.get("feedIds"))));
    }

    /** J2: the guide shows once; its last page offers the start button, which leads to the main screen. */
    @Test
    public void introGuideShowsOnce() {
        OkmApplication.getPreferences().putBoolean(PrefKeys.agreement713, true);
        // With consent already given, the start screen goes straight to the guide, and its intent
        // is reused to build TipsActivity.
        Intent tips = next(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get());
        TipsActivity guide = Robolectric.buildActivity(TipsActivity.class, tips).setup().get();
        ((ViewPager) guide.findViewById(R.id.tips_vp)).setCurrentItem(3);
        View start = guide.findViewById(R.id.tip_start_button);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
        // A second start from the launcher must skip the guide, which shows the start button
        // recorded it as seen.
        Intent again = next(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get());
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }

    /** J3: a deep link opens the article, a push for "my" opens that tab, the club shortcut opens the club. */
    @Test
    public void openContentFromOutside() {
        started();
        Intent link = next(splash(new Intent(Intent.ACTION_VIEW, Uri.parse("okm://open?newsId=101&newsType=1&utmUid=3"))));
        assertEquals(NewsDetailActivity.class.getName(), link.getComponent().getClassName());
        Activity article = Robolectric.buildActivity(NewsDetailActivity.class, link).setup().get();
        waitFor(() -> Screens.text(article).contains("古城墙夜景灯光秀今晚开启"));
        // Opening an article from a link must show no TipDialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TipDialog));

        // An intent carrying only a newsId extra, as a push would, must land on MainActivity
        // showing MyFragment.
        Intent push = next(splash(new Intent().putExtra("newsId", "1")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.pager_container) instanceof MyFragment);

        // The shortcut form goes straight to ClubDetailActivity with ACTION_VIEW and a clubId
        // extra.
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class)
                .setAction(Intent.ACTION_VIEW).putExtra("clubId", "401");
        Activity club = Robolectric.buildActivity(ClubDetailActivity.class, shortcut).setup().get();
        waitFor(() -> Screens.text(club).contains("秦岭徒步社"));
    }

    /** J3, a wrong value: a link whose newsType is not a number opens the article as plain news. */
    @Test
    public void linkWithBadTypeOpensAsNews() {
        started();
        // newsType abc is not a number; the article must still open, as plain news, with the title
        // of item 102.
        Intent link = next(splash(new Intent(Intent.ACTION_VIEW, Uri.parse("okm://open?newsId=102&newsType=abc"))));
        assertEquals(NewsDetailActivity.class.getName(), link.getComponent().getClassName());
        Activity article = Robolectric.buildActivity(NewsDetailActivity.class, link).setup().get();
        waitFor(() -> Screens.text(article).contains("地铁新线路本周试运行"));
    }

    /** J3, a missing value: a web-page link (newsType 30) without its newsId only closes the start screen. */
    @Test
    public void webLinkWithoutPageCloses() {
        started();
        // The only check is that the start screen finishes.
        SplashActivity splash = splash(new Intent(Intent.ACTION_VIEW, Uri.parse("okm://open?newsType=30")));
        waitFor(splash::isFinishing);
    }

    /** J4: tabs switch, the home pop-up shows and opens its news, the unread letters badge the home tab. */
    @Test
    public void mainTabsPopAndUnread() {
        UserInfoBean me = login("13900090004");
        // A letter sent to this user before start-up gives the unread count of 1 checked below.
        request(h -> OkmApplication.getApiRequester().sendLetter("okm-test-cookie", me.getUid(), "你好", h));
        started();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                next(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get())).setup();
        MainActivity main = c.get();
        View pop = main.findViewById(R.id.ll_main_pop);
        waitFor(() -> pop.isShown());
        // The pop-up is tapped with a raw down and up pair at (1, 1) rather than with
        // performClick.
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The extra is compared as text, so a newsId stored as a number or as a string both match
        // 101.
        assertEquals("101", String.valueOf(next(main).getExtras().get("newsId")));

        waitFor(() -> OkmApplication.getPreferences().getInt(PrefKeys.unreadLetter) == 1);
        // The badge is checked after a pause and resume, when the main screen is expected to
        // refresh it.
        c.pause().resume();
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_unread_notice_tips)).isShown());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_unread_notice_tips)).getText().toString());

        main.switchTab(1);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.pager_container) instanceof SpotFragment);
        assertTrue(!pop.isShown());
    }

    /** J5: a newer version on the stand-in is offered, and its package downloads and goes to the installer. */
    @Test
    public void updateOfferedAndDownloaded() {
        started();
        Robolectric.buildActivity(MainActivity.class,
                next(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get())).setup();
        // later(100) advances the main looper 100 ms per poll and returns false, so delayed posts
        // run while waitFor keeps looping.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog) || later(100));
        Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().get();
        assertEquals("全新的首页\n修复已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        // The read permission is granted before the click, so the update goes on to the download
        // service.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        update.findViewById(R.id.tv_update).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        // The service is built from the recorded intent and started by hand, with flags 0 and
        // start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The installer start is recorded on the application rather than on an activity, so the
        // application-level waitForStart is used.
        Intent install = waitForStart(app);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download must land in the cache directory as okm-update.apk and must not be empty.
        File apk = new File(app.getCacheDir(), "okm-update.apk");
        assertTrue(apk.length() > 0);
    }

    /** Lets the given time pass on the main looper (delayed messages); false, to keep waiting. */
    public static boolean later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Returning false means a waitFor using later ends only through another branch of its
        // condition or a time-out.
        return false;
    }

    public static void started() {
        OkmApplication.getPreferences().putBoolean(PrefKeys.agreement713, true);
        OkmApplication.getPreferences().putBoolean(PrefKeys.tips400, true);
    }

    static SplashActivity splash(Intent intent) {
        // setClass keeps the given intent's action, data and extras but routes it to
        // SplashActivity, so any external intent can be replayed through the start screen.
        return Robolectric.buildActivity(SplashActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
    }

    static Intent waitForStart(Application app) {
        final Intent[] next = new Intent[1];
        // Unlike next, this reads intents started from the application context.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    public static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        // Consumes the next recorded start of from; each call returns the next started intent in
        // order.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Map<String, Object> user(long uid) {
        // uids are compared as strings; when no row matches, the test fails with an
        // AssertionError.
        return OkmServer.rows("users").stream().filter(u -> String.valueOf(uid).equals(String.valueOf(u.get("uid"))))
                .findFirst().orElseThrow(AssertionError::new);
    }

    static String tags() {
        final String[] out = {""};
        // listTags answers through a callback; out keeps its initial value unless onSuccess ran
        // before listTags returned, and the tags check then polls again.
        PushServiceFactory.getCloudPushService().listTags(CloudPushService.DEVICE_TARGET, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                out[0] = response;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        return out[0];
    }
}
