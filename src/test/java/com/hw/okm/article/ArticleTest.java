package com.hw.okm.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.Screens;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.activity.NewsImagesActivity;
import com.hw.okm.activity.NewsLinkActivity;
import com.hw.okm.activity.NewsLiveActivity;
import com.hw.okm.activity.NewsSpecialActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.dialog.BagDialog;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.dialog.GiftDialog;
import com.hw.okm.dialog.RewardDialog;
import com.hw.okm.player.PlaybackState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.OkmServer;

/** Issue 11, J13–J19: articles of each kind, opened through the feed router as a feed card does. */
public class ArticleTest extends AppTest {

    /** Opens a news item the way a feed card does: the router picks the screen by its type. */
    public static <T extends Activity> T open(Class<T> type, long newsId, int newsType) {
        Intent intent = BaseShareNewsActivity.createIntentByLongId(RuntimeEnvironment.getApplication(), newsId, newsType);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen shows text; on time-out tells what it shows instead. */
    public static void see(Activity screen, String text) {
        try {
            waitFor(() -> later() && Screens.text(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + Screens.text(screen));
        }
    }

    /** Lets 100 ms of the main looper's clock pass, so that delayed messages (a refresh after a send) run. */
    public static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** The text of every row of a list, laid out or not (rows below the screen included). */
    public static String rows(Activity screen, int listId) {
        AdapterView<?> list = screen.findViewById(listId);
        Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until a list holds a row with text. */
    public static void seeRow(Activity screen, int listId, String text) {
        try {
            waitFor(() -> later() && rows(screen, listId).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + rows(screen, listId));
        }
    }

    /** Opens the comment box through the screen's comment bar, types and sends. */
    public static void comment(Activity screen, int barId, String text) {
        comment(screen.findViewById(barId), text);
    }

    /** The last dialog of a kind that was shown (tips from earlier replies may come up after it). */
    public static <T extends Dialog> T shown(Class<T> type) {
        later();
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Clicks a comment bar, types and sends. */
    public static void comment(View bar, String text) {
        bar.performClick();
        Dialog box = shown(CommentDialog.class);
        ((EditText) box.findViewById(R.id.comment_dialog_edt)).setText(text);
        box.findViewById(R.id.comment_send_txt).performClick();
    }

    /** J13: the article and its comments show; a comment sent through the dialog is stored and listed. */
    @Test
    public void readArticleAndComment() {
        login("13913000013");
        NewsDetailActivity news = open(NewsDetailActivity.class, 101, 1);
        seeRow(news, R.id.news_list, "今晚一定去看");
        see(news, "古城墙夜景灯光秀今晚开启");

        comment(news, R.id.comment_layout, "灯光真美j13");
        seeRow(news, R.id.news_list, "灯光真美j13");
        assertTrue(OkmServer.rows("comments").stream().anyMatch(c -> "灯光真美j13".equals(c.get("content"))));
    }

    /** A like on a comment that has none shows the count of one on its row at once. */
    @Test
    public void likeShowsCount() {
        login("13913000113");
        NewsDetailActivity news = open(NewsDetailActivity.class, 101, 1);
        comment(news, R.id.comment_layout, "点个赞j13");
        seeRow(news, R.id.news_list, "点个赞j13");
        AdapterView<?> list = news.findViewById(R.id.news_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            collect(row, text);
            if (text.toString().contains("点个赞j13")) {
                row.findViewById(R.id.likeLayout).performClick();
                TextView count = row.findViewById(R.id.likeCountText);
                assertEquals(View.VISIBLE, count.getVisibility());
                assertEquals("1", count.getText().toString());
                return;
            }
        }
        throw new AssertionError("no row \"点个赞j13\"");
    }

    /** The photo picked for a comment comes back to a screen that was made anew while the picker was open. */
    @Test
    public void commentPhotoReturnsToARecreatedScreen() {
        login("13913000113");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<NewsDetailActivity> news = Robolectric.buildActivity(NewsDetailActivity.class,
                BaseShareNewsActivity.createIntentByLongId(RuntimeEnvironment.getApplication(), 101, 1)).setup();
        news.get().findViewById(R.id.comment_layout).performClick();
        shown(CommentDialog.class).findViewById(R.id.comment_pic_img).performClick();
        Intent picker = shadowOf(news.get()).getNextStartedActivityForResult().intent;
        news.recreate();
        ArrayList<PhotoModel> chosen = new ArrayList<>();
        chosen.add(new PhotoModel("/sdcard/j13.jpg"));
        shadowOf(news.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key_jump_album", chosen));
        assertTrue(later() && !news.get().isFinishing());
    }

    /** J14: the read-aloud button hands the article's text to the speech engine and loads the list read next. */
    @Test
    public void listenToArticle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        NewsDetailActivity news = open(NewsDetailActivity.class, 102, 1);
        see(news, "地铁新线路本周试运行");
        news.findViewById(R.id.player_layout).performClick();
        waitFor(() -> PlaybackState.getVoiceNews() != null);
        // The system speech engine comes up (Robolectric's engine never reports it by itself).
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(engine.getLastSpokenText().contains("沿途共设十二座车站"));
        assertEquals(1, PlaybackState.getState());
        news.findViewById(R.id.player_layout).performClick();
        assertEquals(2, PlaybackState.getState());
        news.stopPlayback();
    }

    /** J15: the gallery shows its first caption, paging shows the next, and a praise counts up. */
    @Test
    public void viewGallery() {
        login("13913000015");
        NewsImagesActivity gallery = open(NewsImagesActivity.class, 103, 2);
        see(gallery, "1/3  塔前银杏");
        ((ViewPager) gallery.findViewById(R.id.image_pager)).setCurrentItem(1);
        see(gallery, "2/3  夕阳");
        int praises = Integer.parseInt(((TextView) gallery.findViewById(R.id.praise_desc_text)).getText().toString());
        gallery.findViewById(R.id.praise_image).performClick();
        see(gallery, String.valueOf(praises + 1));
    }

    /** J16: a link item and a footprint open their H5 pages from the detail the server returns, with the author shown. */
    @Test
    public void readLinkAndFootprint() {
        NewsLinkActivity link = open(NewsLinkActivity.class, 107, 3);
        waitFor(() -> shadowOf((WebView) link.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) link.findViewById(R.id.webView)).getLastLoadedUrl().contains("/h5/link/107?isOpenJD=1"));
        see(link, "长安记者");

        NewsLinkActivity footprint = open(NewsLinkActivity.class, 206, 11);
        waitFor(() -> shadowOf((WebView) footprint.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) footprint.findViewById(R.id.webView)).getLastLoadedUrl().contains("/h5/feed/206?"));
    }

    /** J18: a special shows its subtitle and its own articles; a comment on it is stored and listed. */
    @Test
    public void readSpecialAndComment() {
        login("13913000018");
        NewsSpecialActivity special = open(NewsSpecialActivity.class, 106, 9);
        see(special, "城市更新系列报道");
        see(special, "地铁新线路本周试运行");
        comment(special, R.id.activity_news_comment_layout, "专题写得好j18");
        seeRow(special, R.id.activity_news_special_list, "专题写得好j18");
    }

    /** J17: a tip of 2 gold through the reward dialog is stored and the article then lists its tippers. */
    @Test
    public void tipAuthor() {
        UserInfoBean me = login("13913000017");
        request(h -> OkmApplication.getApiRequester().signIn(me.getUserCookie(), null, h)); // the daily sign-in pays 10 gold
        NewsDetailActivity news = open(NewsDetailActivity.class, 108, 1);
        see(news, "小雨转晴，周末适合出游");
        news.findViewById(R.id.share_btn).performClick();
        Dialog reward = shown(RewardDialog.class);
        reward.findViewById(R.id.reward_two).performClick();
        reward.findViewById(R.id.reward_confirm).performClick();
        see(news, "已有1人打赏");
        assertTrue(OkmServer.rows("rewards").stream().anyMatch(r -> me.getUid() == ((Number) r.get("from")).longValue()
                && ((Number) r.get("gold")).intValue() == 2 && ((Number) r.get("to")).intValue() == 5));
    }

    /** Issue 11's harmless mistake: an empty custom tip amount sends nothing. */
    @Test
    public void emptyTipSendsNothing() {
        UserInfoBean me = login("13913000117");
        NewsDetailActivity news = open(NewsDetailActivity.class, 108, 1);
        see(news, "小雨转晴，周末适合出游");
        news.findViewById(R.id.share_btn).performClick();
        Dialog reward = shown(RewardDialog.class);
        reward.findViewById(R.id.custom_view).performClick();
        reward.findViewById(R.id.reward_confirm).performClick();
        later();
        assertFalse(reward.isShowing());
        assertFalse(OkmServer.rows("rewards").stream().anyMatch(r -> me.getUid() == ((Number) r.get("from")).longValue()));
    }

    /** The stream a player stand-in was handed (it keeps it for the playing state the code reads). */
    public static String stream(Object player) {
        Object source = field(player, "mSource");
        return source != null ? ((com.aliyun.player.source.UrlSource) source).getUri() : (String) field(player, "mUrl");
    }

    /** A field of an object or of its superclasses, or null. */
    public static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /** One tick of the live room's 10 s poll (a java.util.Timer the looper does not drive): chat since the last line, likes. */
    static void tick(NewsLiveActivity live) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the chat shown so far has finished rolling in
        try {
            java.lang.reflect.Field task = NewsLiveActivity.class.getDeclaredField("commentTask");
            task.setAccessible(true);
            ((Runnable) task.get(live)).run();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** J19: the live room plays the server's stream and shows the anchor and the chat; a chat line and likes reach the server. */
    @Test
    public void watchLive() {
        login("13913000019");
        NewsLiveActivity live = open(NewsLiveActivity.class, 105, 15);
        see(live, "长安记者");
        see(live, "直播中");
        assertTrue(stream(live.findViewById(R.id.avp_news_live_play)).endsWith("/media/live105.m3u8"));
        seeRow(live, R.id.id_7f0a07fa, "选手们加油");

        comment(live, R.id.tv_news_live_bottom_comment_edit, "加油j19");
        waitFor(() -> later() && OkmServer.rows("comments").stream().anyMatch(c -> "加油j19".equals(c.get("content"))));
        live.findViewById(R.id.iv_news_live_bottom_praise).performClick();
        live.findViewById(R.id.iv_news_live_bottom_praise).performClick();
        long likes = likes(105);
        tick(live);
        seeRow(live, R.id.id_7f0a07fa, "加油j19");
        waitFor(() -> likes(105) == likes + 2);
    }

    private static long likes(long newsId) {
        return OkmServer.rows("news").stream().filter(n -> ((Number) n.get("newsId")).longValue() == newsId)
                .mapToLong(n -> n.get("likes") == null ? 0 : ((Number) n.get("likes")).longValue()).sum();
    }

    /** J19: in the live room a gift is sent, the lucky bag opens when its countdown ends, and a vote shows the result. */
    @Test
    public void liveGiftBagAndVote() {
        UserInfoBean me = login("13913000119");
        request(h -> OkmApplication.getApiRequester().signIn(me.getUserCookie(), null, h)); // 10 gold for a gift
        NewsLiveActivity live = open(NewsLiveActivity.class, 105, 15);
        see(live, "直播中");

        waitFor(() -> later() && live.findViewById(R.id.tv_news_live_bag_time).getVisibility() != View.VISIBLE);
        live.findViewById(R.id.id_7f0a096b).performClick();
        waitFor(() -> later() && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BagDialog));
        assertTrue(text(shown(BagDialog.class)).contains("8"));

        live.findViewById(R.id.iv_news_live_bottom_reward).performClick();
        Dialog gifts = shown(GiftDialog.class);
        android.widget.GridView grid = gifts.findViewById(R.id.id_7f0a02ed);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_7f0a0951).performClick(); // choose the flowers
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_7f0a0951).performClick(); // and send them
        waitFor(() -> later() && OkmServer.rows("rewards").stream().anyMatch(r -> me.getUid() == ((Number) r.get("from")).longValue()
                && "2".equals(String.valueOf(r.get("giftId")))));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the vote card comes up after 10 s
        see(live, "谁会夺冠");
        live.findViewById(R.id.tv_news_live_vote_option_2).performClick();
        see(live, "100%");
    }

    /** J19: a live that has not begun is reserved; opened again it shows the reservation the server keeps. */
    @Test
    public void reserveLive() {
        login("13913000219");
        NewsLiveActivity preview = open(NewsLiveActivity.class, 111, 15);
        see(preview, "立即预约");
        preview.findViewById(R.id.tv_news_live_reserve_submit).performClick();
        see(preview, "已预约");
        see(open(NewsLiveActivity.class, 111, 15), "已预约");
    }

    /** The text of a dialog's visible TextViews. */
    public static String text(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }
}
