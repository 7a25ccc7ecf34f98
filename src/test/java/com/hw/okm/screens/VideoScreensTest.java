/*
 * Drives the video player, a video news page, the home audio channel, two video lists and the
 * channel and interest dialogs under Robolectric, drawing screens with Screens.draw and tapping
 * controls by their visible text. Most tests log in first, each with its own number, then confirm
 * a tap's effect by an intent the screen started, a dialog taken with shown, a spot detail fetched
 * again, or rows read from OkmServer. Because frames are paused before every test, each waitFor
 * condition in this class first runs later() so the clock moves before its check.
 */
package com.hw.okm.screens;

import static com.hw.okm.article.ArticleTest.field;
import static com.hw.okm.article.ArticleTest.later;
import static com.hw.okm.article.ArticleTest.open;
import static com.hw.okm.article.ArticleTest.see;
import static com.hw.okm.article.ArticleTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.NewsVideoActivity;
import com.hw.okm.activity.VideoLocalActivity;
import com.hw.okm.activity.VideoNewsActivity;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotDetailBean;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.dialog.ChannelDialog;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.dialog.InterestDialog;
import com.hw.okm.dialog.MoreDialog;
import com.hw.okm.dialog.ReportDialog;
import com.hw.okm.dialog.RewardDialog;
import com.hw.okm.dialog.ShareDialog;
import com.hw.okm.video.qiniu.VideoDetailActivity;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.okm.xmly.activity.XmlyRankActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;


import server.OkmServer;

/** Issue 26, video, audio and dialogs: each screen drawn at phone size, tapped by what it shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class VideoScreensTest extends AppTest {

    /** Frames run only as the clock moves (a video's likers scroll without end), as in VideoTest. */
    @Before
    public void framesFollowTheClock() {
        // This applies before every test here, so any wait below has to move the clock itself
        // through later() or window().
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Fetches a fresh spot detail for the feed from the server with the user's cookie and unwraps
     * the response's obj as SpotDetailBean; the player test polls it after taps to see follow,
     * like and collect state change on the server rather than on screen.
     */
    static SpotData spot(UserInfoBean me, long feedId) {
        return ((SpotDetailBean) request(h -> OkmApplication.getApiRequester().getSpotDetail(me.getUserCookie(), feedId, null, h)).obj).getData();
    }

    /** A dialog's window, laid out (its frames wait for the clock). */
    static View window(Dialog dialog) {
        // Runs the clock before reading the decor view so a pending layout has happened; since
        // window is called again for each tap, a dialog whose content changed is laid out anew
        // before it is searched.
        later();
        return dialog.getWindow().getDecorView();
    }

    /** The swipe player: follow, like, comment, write a comment, share, and from more: collect and tip. */
    @Test
    @SuppressWarnings("unchecked")
    public void swipePlayer() {
        UserInfoBean me = login("13913000261");
        request(h -> OkmApplication.getApiRequester().signIn(me.getUserCookie(), null, h)); // gold for a tip
        // The player gets feed 203's spot as fetched now, but the list may put other videos first,
        // so the feed actually shown is read from spotList below.
        VideoDetailActivity player = Robolectric.buildActivity(VideoDetailActivity.class,
                VideoDetailActivity.intentFor(RuntimeEnvironment.getApplication(), spot(me, 203))).setup().get();
        RecyclerView list = player.findViewById(R.id.video_list);
        // Waits for a first child that is bound to an adapter position; an unbound child reports
        // -1, which would make the spotList lookup fail.
        waitFor(() -> later() && list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) >= 0);
        Screens.draw("VideoDetailActivity", list);
        // The video shown (the server may list newer videos of other tests before it).
        long feed = ((java.util.List<SpotData>) field(player, "spotList")).get(list.getChildAdapterPosition(list.getChildAt(0))).getFeedId();

        // Each of these taps is checked by fetching the spot again, so a wait only passes once the
        // server holds the change.
        Screens.tap(player, "关注");
        waitFor(() -> later() && spot(me, feed).getUser().isFollow());
        Screens.tap(player, "\u2661"); // the heart
        waitFor(() -> later() && spot(me, feed).isUp());
        // The like label differs with the like state, so liking and taking it back are tapped by
        // two different labels.
        Screens.tap(player, "\u2665"); // taken back: likers scroll past without end
        waitFor(() -> later() && !spot(me, feed).isUp());

        // This label starts CommentActivity as an intent, so it is checked through the next
        // started activity, while the write label opens a CommentDialog in place.
        Screens.tap(player, "评论");
        assertEquals(CommentActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(player, "写评论");
        Dialog box = shown(CommentDialog.class);
        Screens.draw("VideoDetailActivity_comment", window(box));
        // The comment box is closed before the share tap so it does not stay open over the player.
        box.dismiss();

        Screens.tap(player, "分享");
        Dialog share = shown(ShareDialog.class);
        Screens.draw("VideoDetailActivity_share", window(share));
        Screens.tap(window(share), "复制链接");
        ClipboardManager clip = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the presence of a clip with at least one item is checked, not the copied text.
        assertTrue(clip.getPrimaryClip() != null && clip.getPrimaryClip().getItemCount() > 0);

        Screens.tap(player, "更多");
        Dialog more = shown(MoreDialog.class);
        Screens.draw("VideoDetailActivity_more", window(more));
        Screens.tap(window(more), "收藏");
        waitFor(() -> later() && spot(me, feed).isStore());
        // The more dialog is opened a second time for the tip and taken again with shown, not
        // reused from the collect step.
        Screens.tap(player, "更多");
        Screens.tap(window(shown(MoreDialog.class)), "打赏");
        Dialog reward = shown(RewardDialog.class);
        Screens.draw("VideoDetailActivity_reward", window(reward));
        Screens.tap(window(reward), "2金币");
        Screens.tap(window(reward), "打赏");
        // Passes once any rewards row has this user's uid in from; the value is read as a Number
        // because the row map holds plain objects.
        waitFor(() -> later() && OkmServer.rows("rewards").stream().anyMatch(r -> me.getUid() == ((Number) r.get("from")).longValue()));
    }

    /** A video news item: like, subscribe, comment, share, tip, and the player's more dialog to report. */
    @Test
    public void videoNews() {
        login("13913000262");
        NewsVideoActivity video = open(NewsVideoActivity.class, 104, 6);
        see(video, "视频：回民街美食探店");
        Screens.draw(video);

        // The count text before the tap is kept so the wait passes on any change, whatever count
        // the item starts with.
        TextView likes = video.findViewById(R.id.like_count_top);
        String before = likes.getText().toString();
        Screens.tap(video, "点赞");
        waitFor(() -> later() && !before.equals(likes.getText().toString()));
        Screens.tap(video, "订阅");
        see(video, "已订阅");

        // Comment, share and tip are only opened and closed here through their own controls.
        Screens.tap(video, "写评论");
        shown(CommentDialog.class).dismiss();
        Screens.tap(video, "分享");
        Dialog share = shown(ShareDialog.class);
        Screens.tap(window(share), "取消");
        Screens.tap(video, "打赏");
        Dialog reward = shown(RewardDialog.class);
        Screens.tap(window(reward), "关闭");

        Screens.tap(video, "更多");
        Dialog more = shown(MoreDialog.class);
        Screens.draw("NewsVideoActivity_more", window(more));
        Screens.tap(window(more), "举报");
        Dialog report = shown(ReportDialog.class);
        Screens.draw("NewsVideoActivity_report", window(report));
        Screens.tap(window(report), "广告营销");
        // The report is found by any reports row holding the chosen reason among its values,
        // whichever column carries it.
        waitFor(() -> later() && OkmServer.rows("reports").stream().anyMatch(r -> r.containsValue("广告营销")));
    }

    /** The home audio channel: its entries open their pages; an album shown there opens and plays. */
    @Test
    public void audioAlbums() {
        login("13913000263");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        waitFor(() -> later() && Screens.text(main).contains("听书"));
        NewsScreensTest.tapTab(main, "听书"); // at the end of the channel strip
        waitFor(() -> later() && Screens.text(main).contains("排行榜"));
        for (int i = 0; i < 20; i++) {
            later(); // the pager scrolls to the channel frame by frame
        }
        // The first album of this entry list is tapped further down, so the wait needs at least
        // one child.
        RecyclerView hot = main.findViewById(R.id.xmly_entry0);
        waitFor(() -> later() && hot.getChildCount() > 0);
        NewsScreensTest.settle(main.findViewById(R.id.vp_main));
        Screens.draw("XmlyFragment", main.getWindow().getDecorView());
        NewsScreensTest.tap(main, "排行榜");
        // getNextStartedActivity removes the intent it returns, so each check takes the one
        // started by the tap just before it.
        assertEquals(XmlyRankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        NewsScreensTest.tap(main, "更多");
        android.content.Intent category = shadowOf(main).getNextStartedActivity();
        assertTrue(category.getComponent().getClassName().endsWith("XmlyAlbumActivity"));
        NewsScreensTest.tap(main, ((TextView) hot.getChildAt(0).findViewById(R.id.album_title)).getText().toString());
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XmlyAlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        // The album page is built from the exact intent the tap produced, so it receives whatever
        // extras the channel put there.
        XmlyAlbumDetailActivity album = Robolectric.buildActivity(XmlyAlbumDetailActivity.class, next).setup().get();
        waitFor(() -> later() && Screens.text(album).contains("全部播放("));
        Screens.draw(album);
        NewsScreensTest.tap(album, "播放");
        // Playback is checked on the player manager first, then the player bar must show before
        // its now-playing label can be tapped.
        waitFor(() -> later() && XmPlayerManager.getInstance(album).isPlaying());
        waitFor(() -> later() && album.findViewById(R.id.player_bar).getVisibility() == View.VISIBLE);
        NewsScreensTest.tap(album, "正在播放");
        assertEquals(com.hw.okm.xmly.activity.XmlyAlbumDetailVoiceActivity.class.getName(),
                shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        NewsScreensTest.tap(album, "简介");
        assertEquals(View.VISIBLE, album.findViewById(R.id.intro_scroll_view).getVisibility());
    }

    /** The video list of a channel and the local videos: the list shows, the back word leaves. */
    @Test
    public void videoLists() {
        // Runs signed out; each list must show a known title from the server's data, and its back
        // label must finish the activity.
        VideoNewsActivity list = Robolectric.buildActivity(VideoNewsActivity.class,
                VideoNewsActivity.getStartIntent(RuntimeEnvironment.getApplication(), "美食")).setup().get();
        waitFor(() -> later() && Screens.text(list).contains("视频：回民街美食探店"));
        Screens.draw(list);
        Screens.tap(list, "返回");
        waitFor(() -> later() && list.isFinishing());

        VideoLocalActivity local = Robolectric.buildActivity(VideoLocalActivity.class,
                VideoLocalActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> later() && Screens.text(local).contains("视频：航拍秦岭云海"));
        Screens.draw(local);
        Screens.tap(local, "返回");
        waitFor(() -> later() && local.isFinishing());
    }

    /** The home channel dialog (opened by the home top bar's channel button): edit mode and close, by their words. */
    @Test
    public void channelDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        waitFor(() -> later() && Screens.text(main).contains("听书")); // the channels have loaded
        Screens.tap(main, "频道");
        Dialog channels = shown(ChannelDialog.class);
        Screens.draw("ChannelDialog", window(channels));
        Screens.tap(window(channels), "编辑");
        // Edit mode is seen when the dialog's text comes to include the done label; window is
        // called again so the changed layout is searched.
        waitFor(() -> later() && Screens.text(window(channels)).contains("完成"));
        Screens.tap(window(channels), "关闭");
        waitFor(() -> later() && !channels.isShowing());
    }

    /** A signed-in user's first home screen offers the interests: one unticked beside its name, confirmed, reaches the server. */
    @Test
    public void interestDialog() {
        UserInfoBean me = login("13913000264");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // The interest dialog appears by itself, so the test waits for it among all shown dialogs
        // before taking it with shown.
        waitFor(() -> later() && org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof InterestDialog));
        Dialog interests = shown(InterestDialog.class);
        View box = window(interests);
        Screens.draw("InterestDialog", box);
        View name = Screens.find(box, "财经");
        // The check box is taken as child 1 of the name's parent, so this relies on the row
        // placing it second.
        Screens.touch(((android.view.ViewGroup) name.getParent()).getChildAt(1)); // its check box, beside the name
        Screens.tap(box, "确定");
        // The channel id is read from the server as a string to compare against the parts of
        // noCate.
        String finance = String.valueOf(OkmServer.rows("channels").stream().filter(c -> "财经".equals(c.get("name"))).findFirst().get().get("id"));
        // Passes once this user's noCate, split on commas, contains the finance id; for example
        // noCate "3,7" with id 7 matches, while a null noCate never does.
        waitFor(() -> later() && OkmServer.rows("users").stream().anyMatch(u -> me.getUid() == ((Number) u.get("uid")).longValue()
                && u.get("noCate") != null && java.util.Arrays.asList(u.get("noCate").toString().split(",")).contains(finance)));
    }
}
