package com.hw.okm.screens;

import static com.hw.okm.main.MainJobsTest.launcher;
import static com.hw.okm.main.MainJobsTest.next;
import static com.hw.okm.main.MainJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.LiRankActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.activity.NewsHotActivity;
import com.hw.okm.activity.NewsImagesActivity;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.NewsLiveActivity;
import com.hw.okm.activity.NewsSpecialActivity;
import com.hw.okm.activity.SearchRankActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.article.ArticleTest;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.dialog.BagDialog;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.dialog.GiftDialog;
import com.hw.okm.dialog.MoreDialog;
import com.hw.okm.dialog.RewardDialog;
import com.hw.okm.dialog.ShareDialog;
import com.hw.okm.dialog.SharePosterDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.player.PlaybackState;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.OkmServer;

/** Issue 26, news side: the news screens drawn at phone size, their tap targets found by their words. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class NewsScreensTest extends AppTest {

    static MainActivity startMain() {
        started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                next(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get())).setup().get();
        waitFor(() -> Screens.text(main).contains("古城墙夜景灯光秀今晚开启"));
        return main;
    }

    /** Taps what shows text, then lets the pressed time of a list row pass (its click runs after it). */
    static void tap(Activity screen, String text) {
        Screens.tap(screen, text);
        ArticleTest.later();
    }

    /**
     * Taps a tab of the home channel strip (a page may show the same word, 直播), swiping it in first where it
     * lies off the strip's edge; the touch goes to the window.
     */
    static void tapTab(MainActivity main, String text) {
        for (int i = 0; i < 10; i++) {
            ArticleTest.later(); // laid out and settled (some tests run frames only as the clock moves)
        }
        View tab = inside(main.findViewById(R.id.channel_tab), text);
        tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.touch(tab);
        ArticleTest.later();
    }

    static View inside(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inside(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a view shows exactly text (Screens.text also matches 已订阅 for 订阅). */
    static boolean shows(Activity screen, String text) {
        try {
            View found = Screens.find(screen.getWindow().getDecorView(), text);
            return text.contentEquals(found instanceof TextView ? ((TextView) found).getText() : found.getContentDescription());
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Lets a page turn run to its end: the pager scrolls as it is drawn, a frame after a second. */
    static void settle(View pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw("settle", pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether a tip with that text has come up. */
    static boolean tipped(String text) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TipDialog && ArticleTest.text(d).contains(text));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The home feed opens an article; its praise, collect, comment, tip, share, more, read-aloud and back controls work. */
    @Test
    public void article() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        login("13926000001");
        MainActivity main = startMain();
        Screens.draw("NewsFeed", main.getWindow().getDecorView());
        tap(main, "古城墙夜景灯光秀今晚开启");
        assertEquals(NewsDetailActivity.class.getName(), next(main).getComponent().getClassName());
        // The stand-in's feed items carry no status, so the feed opens them as unpublished (status 0),
        // which hides the tip and praise block: the published article opens by its id, as a share link does.
        NewsDetailActivity news = ArticleTest.open(NewsDetailActivity.class, 101, 1);
        ArticleTest.see(news, "13人");
        Screens.draw(news);

        tap(news, "点赞");
        ArticleTest.see(news, "14人");
        tap(news, "收藏");
        waitFor(() -> ArticleTest.later() && tipped("收藏成功"));
        tap(news, "写评论");
        CommentDialog box = ArticleTest.shown(CommentDialog.class);
        ((EditText) box.findViewById(R.id.comment_dialog_edt)).setText("夜景好看s26");
        Screens.draw("CommentDialog", box.getWindow().getDecorView());
        Screens.tap(box.getWindow().getDecorView(), "发送");
        waitFor(() -> ArticleTest.later() && OkmServer.rows("comments").stream().anyMatch(c -> "夜景好看s26".equals(c.get("content"))));
        tap(news, "打赏");
        Screens.draw("RewardDialog", ArticleTest.shown(RewardDialog.class).getWindow().getDecorView());
        ArticleTest.shown(RewardDialog.class).dismiss();
        tap(news, "分享");
        ArticleTest.shown(ShareDialog.class).dismiss();
        tap(news, "更多");
        ArticleTest.shown(MoreDialog.class).dismiss();
        tap(news, "朗读");
        waitFor(() -> PlaybackState.getVoiceNews() != null);
        news.stopPlayback();
        ((AbsListView) news.findViewById(R.id.news_list)).setSelection(0); // back to the top, as a finger scrolls
        ArticleTest.later();
        tap(news, "订阅");
        ArticleTest.see(news, "已订阅");
        tap(news, "返回");
        assertTrue(news.isFinishing());
    }

    /** The live room: like, chat box, gift (chosen, then sent), lucky bag and vote, each tapped by its word. */
    @Test
    public void liveRoom() {
        UserInfoBean me = login("13926000002");
        request(h -> OkmApplication.getApiRequester().signIn(me.getUserCookie(), null, h)); // 10 gold for a gift
        NewsLiveActivity live = ArticleTest.open(NewsLiveActivity.class, 105, 15);
        ArticleTest.see(live, "直播中");
        Screens.draw(live);

        tap(live, "点赞");
        assertEquals(1, ArticleTest.field(live, "likeCount"));
        tap(live, "说点什么");
        ArticleTest.shown(CommentDialog.class).dismiss();

        tap(live, "礼物");
        View gifts = ArticleTest.shown(GiftDialog.class).getWindow().getDecorView();
        waitFor(() -> ArticleTest.later() && Screens.text(gifts).contains("鲜花"));
        Screens.draw("GiftDialog", gifts);
        Screens.tap(gifts, "鲜花");
        Screens.tap(gifts, "赠送");
        waitFor(() -> ArticleTest.later() && OkmServer.rows("rewards").stream().anyMatch(r -> me.getUid() == ((Number) r.get("from")).longValue()
                && "2".equals(String.valueOf(r.get("giftId")))));

        waitFor(() -> ArticleTest.later() && live.findViewById(R.id.tv_news_live_bag_time).getVisibility() != View.VISIBLE);
        tap(live, "福袋");
        waitFor(() -> ArticleTest.later() && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BagDialog && d.isShowing()));
        View bag = ArticleTest.shown(BagDialog.class).getWindow().getDecorView();
        Screens.draw("BagDialog", bag);
        Screens.tap(bag, "取消");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the vote card comes up after 10 s
        ArticleTest.see(live, "谁会夺冠");
        Screens.draw("NewsLiveVote", live.getWindow().getDecorView());
        tap(live, "二号选手");
        ArticleTest.see(live, "100%");

        NewsLiveActivity preview = ArticleTest.open(NewsLiveActivity.class, 111, 15);
        ArticleTest.see(preview, "立即预约");
        Screens.draw("NewsLivePreview", preview.getWindow().getDecorView());
        tap(preview, "立即预约");
        ArticleTest.see(preview, "已预约");
    }

    /** Gallery (and its comment list), link and special pages: their title and bottom bars' controls show and work. */
    @Test
    public void galleryLinkAndSpecial() {
        login("13926000003");
        NewsImagesActivity gallery = ArticleTest.open(NewsImagesActivity.class, 103, 2);
        ArticleTest.see(gallery, "塔前银杏");
        Screens.draw(gallery);
        int praises = Integer.parseInt(((TextView) gallery.findViewById(R.id.praise_desc_text)).getText().toString());
        tap(gallery, "点赞");
        ArticleTest.see(gallery, String.valueOf(praises + 1));
        tap(gallery, "评论");
        CommentActivity comments = open(CommentActivity.class, next(gallery));
        waitFor(() -> ArticleTest.later() && Screens.text(comments).contains("写评论"));
        Screens.draw(comments);
        tap(comments, "写评论");
        ArticleTest.shown(CommentDialog.class).dismiss();
        tap(comments, "返回");
        assertTrue(comments.isFinishing());
        tap(gallery, "订阅"); // beside the author, under the title bar's 返回 and 更多
        ArticleTest.see(gallery, "已订阅");
        tap(gallery, "返回");
        assertTrue(gallery.isFinishing());

        NewsLinkActivity link = ArticleTest.open(NewsLinkActivity.class, 107, 3);
        ArticleTest.see(link, "长安记者");
        Screens.draw(link);
        tap(link, "收藏");
        waitFor(() -> ArticleTest.later() && tipped("收藏成功"));
        tap(link, "更多");
        ArticleTest.shown(MoreDialog.class).dismiss();

        NewsSpecialActivity special = ArticleTest.open(NewsSpecialActivity.class, 106, 9);
        ArticleTest.see(special, "城市更新系列报道");
        Screens.draw(special);
        tap(special, "写评论");
        ArticleTest.shown(CommentDialog.class).dismiss();
        tap(special, "分享");
        ArticleTest.shown(ShareDialog.class).dismiss();
        tap(special, "返回");
        assertTrue(special.isFinishing());
    }

    /** Home channels (scene, live specials) and the rank screens: their tap targets show words and work. */
    @Test
    public void channelsAndRanks() {
        login("13926000004");
        MainActivity main = startMain();
        View pages = main.findViewById(R.id.vp_main);
        tapTab(main, "现场");
        settle(pages);
        waitFor(() -> ArticleTest.later() && shows(main, "订阅"));
        Screens.draw("LiSceneFragment", pages);
        tap(main, "订阅");
        waitFor(() -> ArticleTest.later() && shows(main, "已订阅"));

        tapTab(main, "直播");
        settle(pages);
        waitFor(() -> ArticleTest.later() && shows(main, "预约"));
        Screens.draw("LiveSpecialFragment", pages);
        tap(main, "预约");
        waitFor(() -> ArticleTest.later() && tipped("成功"));

        Activity hot = open(NewsHotActivity.class, NewsHotActivity.createIntent(main));
        ArticleTest.see(hot, "视频：回民街美食探店");
        Screens.draw(hot);
        tap(hot, "分享");
        ArticleTest.shown(ShareDialog.class).dismiss();

        SearchRankActivity search = open(SearchRankActivity.class, SearchRankActivity.newIntent(main, 0));
        ArticleTest.see(search, "回民街美食探店");
        Screens.draw(search);
        tap(search, "海报");
        ArticleTest.shown(SharePosterDialog.class);

        LiRankActivity rank = open(LiRankActivity.class, LiRankActivity.createIntent(main, 1));
        ArticleTest.see(rank, "视频：回民街美食探店");
        Screens.draw(rank);
        tap(rank, "返回");
        assertTrue(rank.isFinishing());
    }
}
