package com.hw.okm.news;

import static com.hw.okm.main.MainJobsTest.later;
import static com.hw.okm.main.MainJobsTest.launcher;
import static com.hw.okm.main.MainJobsTest.next;
import static com.hw.okm.main.MainJobsTest.started;
import static com.hw.okm.main.MainJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.LiRankActivity;
import com.hw.okm.activity.LoginActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.NewsHotActivity;
import com.hw.okm.activity.SearchRankActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.activity.VideoLocalActivity;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.dialog.ChannelDialog;
import com.hw.okm.dialog.InterestDialog;
import com.hw.okm.dialog.SharePosterDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.fragment.NiceFragment;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J6–J12: the home channels, their lists, ranks, scene and live channels, live specials. */
public class NewsChannelsTest extends AppTest {

    /** J6: interests and the ID-check prompt are offered; a channel moved in from "more" is saved and gets a tab. */
    @Test
    public void manageChannelsAndInterests() {
        UserInfoBean me = login("13900100006");
        MainActivity main = startMain();
        waitFor(() -> shown(InterestDialog.class) != null);
        shown(InterestDialog.class).findViewById(R.id.id_7f0a0c30).performClick();
        waitFor(() -> OkmApplication.getPreferences().getBoolean("sp_recommend_interest"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("authenticationDialog") != null);

        main.findViewById(R.id.ll_channel).performClick();
        ChannelDialog channels = shown(ChannelDialog.class);
        GridView other = channels.findViewById(R.id.channel_other_grid);
        waitFor(() -> other.getChildCount() > 0 || later(10));
        other.performItemClick(other.getChildAt(0), 0, 0);
        later(500);
        later(500);
        channels.findViewById(R.id.channel_title_cancel_img).performClick();
        waitFor(() -> String.valueOf(user(me.getUid()).get("cate")).contains("7"));
        see(() -> Screens.text(main), "记者在直播");
    }

    /** J7: the local feed (first slot) and a channel's feed show the stand-in's news for them. */
    @Test
    public void channelFeedsShowTheirNews() {
        MainActivity main = startMain();
        see(() -> page(main), "古城墙夜景灯光秀今晚开启");
        clickText(main.getWindow().getDecorView(), "图集");
        see(() -> page(main), "图集：秋日大雁塔");
        assertFalse(page(main).contains("古城墙夜景灯光秀今晚开启"));
    }

    /** J7: back on the home page, the channel chosen before still shows. */
    @Test
    public void chosenChannelStaysOnReturn() {
        started();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                next(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get())).setup();
        MainActivity main = c.get();
        waitFor(() -> find(main.getWindow().getDecorView(), "热榜") != null);
        clickText(main.getWindow().getDecorView(), "图集");
        see(() -> page(main), "图集：秋日大雁塔");
        c.pause().resume();
        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> later(50) || System.currentTimeMillis() > until);
        see(() -> page(main), "图集：秋日大雁塔");
        assertFalse(page(main).contains("古城墙夜景灯光秀今晚开启"));
    }

    /** J8: the hot channel and the hot list screen rank the news by praise. */
    @Test
    public void hotNewsList() {
        MainActivity main = startMain();
        clickText(main.getWindow().getDecorView(), "热榜");
        see(() -> page(main), "视频：回民街美食探店");
        Activity hot = Robolectric.buildActivity(NewsHotActivity.class, NewsHotActivity.createIntent(main)).setup().get();
        see(() -> text(hot.getWindow().getDecorView()), "视频：回民街美食探店");
    }

    /** J9: the rank screen opens on the tab the feed card asks for; the local video list shows videos. */
    @Test
    public void rankListsAndLocalVideos() {
        Context app = RuntimeEnvironment.getApplication();
        LiRankActivity rank = Robolectric.buildActivity(LiRankActivity.class, LiRankActivity.createIntent(app, 1)).setup().get();
        see(() -> text(rank.getWindow().getDecorView()), "视频：回民街美食探店");
        Activity videos = Robolectric.buildActivity(VideoLocalActivity.class, VideoLocalActivity.getStartIntent(app)).setup().get();
        see(() -> text(videos.getWindow().getDecorView()), "视频：航拍秦岭云海");
    }

    /** J10: hot searches and god comments, and the poster of the rank comes from the stand-in. */
    @Test
    public void searchAndCommentRanksWithPoster() {
        SearchRankActivity rank = Robolectric.buildActivity(SearchRankActivity.class,
                SearchRankActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        see(() -> text(rank.getWindow().getDecorView()), "回民街美食探店");
        ((ViewPager) rank.findViewById(R.id.vp_pager)).setCurrentItem(2);
        see(() -> text(rank.getWindow().getDecorView()), "秦岭徒步");
        rank.findViewById(R.id.iv_right).performClick();
        View loading = shown(SharePosterDialog.class).findViewById(R.id.poster_progressbar);
        waitFor(() -> loading.getVisibility() == View.GONE);
    }

    /** J11: the scene channel lists the live news, its sections, and subscribes to the live account. */
    @Test
    public void sceneAndMatchmakingChannels() {
        login("13900100011");
        MainActivity main = startMain();
        clickText(main.getWindow().getDecorView(), "现场");
        see(() -> page(main), "直播：马拉松赛现场");
        see(() -> page(main), "粉丝数0");
        clickText(main.getWindow().getDecorView(), "订阅");
        see(() -> page(main), "已订阅");
        clickText(main.getWindow().getDecorView(), "交友");
        see(() -> page(main), "图集：秋日大雁塔");
        MainActivity again = startMain();
        clickText(again.getWindow().getDecorView(), "现场");
        see(() -> page(again), "粉丝数1");
        see(() -> page(again), "已订阅");
    }

    /** J11: the matchmaking channel's first page keeps the banner row of its reply. */
    @Test
    public void matchmakingChannelKeepsItsBanner() {
        MainActivity main = startMain();
        clickText(main.getWindow().getDecorView(), "交友");
        see(() -> page(main), "图集：秋日大雁塔");
        see(() -> page(main), "置顶");
    }

    /** J12: a previewed live special is reserved, and the list then shows it reserved. */
    @Test
    public void liveSpecialsReserve() {
        login("13900100012");
        MainActivity main = startMain();
        clickText(main.getWindow().getDecorView(), "直播");
        see(() -> page(main), "直播预告：城墙跨年夜");
        clickText(main.getWindow().getDecorView(), "预约");
        waitFor(() -> shown(TipDialog.class) != null);
        see(() -> text(shown(TipDialog.class).getWindow().getDecorView()), "成功");
        MainActivity again = startMain();
        clickText(again.getWindow().getDecorView(), "直播");
        see(() -> page(again), "已预约");
    }

    /** J12, a mistake the code checks: a guest who taps reserve is sent to log in, nothing is reserved. */
    @Test
    public void guestReserveAsksLogin() {
        MainActivity main = startMain();
        clickText(main.getWindow().getDecorView(), "直播");
        see(() -> page(main), "预约");
        clickText(main.getWindow().getDecorView(), "预约");
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    static MainActivity startMain() {
        started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                next(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get())).setup().get();
        waitFor(() -> find(main.getWindow().getDecorView(), "热榜") != null);
        return main;
    }

    /** The text of the home channel page now selected. */
    static String page(MainActivity main) {
        NiceFragment nice = (NiceFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
        Fragment page = nice.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + nice.viewPager.getId() + ":" + nice.viewPager.getCurrentItem());
        return page == null || page.getView() == null ? "" : text(page.getView());
    }

    /** Waits until the text shows what is wanted; on a timeout tells what it showed. */
    static void see(Supplier<String> text, String wanted) {
        try {
            waitFor(() -> text.get().contains(wanted));
        } catch (AssertionError e) {
            throw new AssertionError("no " + wanted + " in: " + text.get());
        }
    }

    static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            // Every row the list's adapter holds, drawn by the adapter, however tall the list is laid out.
            Adapter rows = ((ListView) view).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                out.append(text(rows.getView(i, null, (ViewGroup) view)));
            }
            return out.toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Clicks the visible text, or its nearest clickable parent. */
    static void clickText(View root, String label) {
        View v = find(root, label);
        if (v == null) {
            throw new AssertionError("no " + label);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), label);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return (T) d;
            }
        }
        return null;
    }
}
