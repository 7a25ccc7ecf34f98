package com.hw.okm.video;

import static com.hw.okm.article.ArticleTest.comment;
import static com.hw.okm.article.ArticleTest.field;
import static com.hw.okm.article.ArticleTest.later;
import static com.hw.okm.article.ArticleTest.open;
import static com.hw.okm.article.ArticleTest.rows;
import static com.hw.okm.article.ArticleTest.see;
import static com.hw.okm.article.ArticleTest.seeRow;
import static com.hw.okm.article.ArticleTest.shown;
import static com.hw.okm.article.ArticleTest.stream;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoView;
import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.NewsVideoActivity;
import com.hw.okm.activity.VideoLocalActivity;
import com.hw.okm.activity.VideoNewsActivity;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotDetailBean;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.dialog.MoreDialog;
import com.hw.okm.dialog.RewardDialog;
import com.hw.okm.fragment.NiceFragment;
import com.hw.okm.fragment.VideoFragment;
import com.hw.okm.video.qiniu.VideoDetailActivity;
import com.hw.okm.video.qiniu.VideoPlayActivity;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.okm.xmly.bean.XmlyMyBean;
import com.hw.okm.xmly.fragment.XmlyFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import server.OkmServer;


/** Issue 12, J20–J24: video news, short videos, a single video file and the audio albums. */
public class VideoTest extends AppTest {

    /**
     * A video's likers scroll past in an endless list. Robolectric's choreographer moves the clock on by
     * itself for every frame asked for, so an endless scroll never lets the looper go idle: frames here
     * run only as later() moves the clock.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** J20: a channel header's video list shows the server's videos of its category, each row's player holding its
     * stream; the local-video card's screen lists the videos too. */
    @Test
    public void videoNewsList() {
        VideoNewsActivity list = Robolectric.buildActivity(VideoNewsActivity.class,
                VideoNewsActivity.getStartIntent(RuntimeEnvironment.getApplication(), "美食")).setup().get();
        seeRow(list, R.id.listView, "视频：回民街美食探店");
        android.widget.ListView rows = list.findViewById(R.id.listView);
        java.util.List<String> streams = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            streams.add(playerStream(rows.getAdapter().getView(i, null, rows)));
        }
        assertTrue(streams.toString(), streams.stream().anyMatch(u -> u != null && u.endsWith("/media/n104.mp4")));

        VideoLocalActivity local = Robolectric.buildActivity(VideoLocalActivity.class,
                VideoLocalActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        seeRow(local, R.id.listView, "视频：航拍秦岭云海");
    }

    /** The stream handed to the first video player inside a view, or null. */
    static String playerStream(View view) {
        if (view instanceof GSYBaseVideoPlayer) {
            return stream(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String s = playerStream(((ViewGroup) view).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /** J21: a video news item plays the server's video and shows its comments; a comment is stored and listed. */
    @Test
    public void watchVideoNewsAndComment() {
        login("13913000021");
        NewsVideoActivity video = open(NewsVideoActivity.class, 104, 6);
        see(video, "视频：回民街美食探店");
        waitFor(() -> later() && playerStream(video.getWindow().getDecorView()) != null);
        assertTrue(playerStream(video.getWindow().getDecorView()).endsWith("/media/n104.mp4"));
        comment(video, R.id.comment_layout, "好吃j21");
        seeRow(video, R.id.lv_comment_list, "好吃j21");
    }

    /** The spot a feed card holds, as the server lists it for the viewer. */
    static SpotData spot(UserInfoBean me, long feedId) {
        return ((SpotDetailBean) request(h -> OkmApplication.getApiRequester().getSpotDetail(me.getUserCookie(), feedId, null, h)).obj).getData();
    }

    /** J22: a feed card's video opens the swipe player on the server's video; like, follow, comment, collect and a tip go to the server. */
    @Test
    public void swipeShortVideos() {
        UserInfoBean me = login("13913000022");
        request(h -> OkmApplication.getApiRequester().signIn(me.getUserCookie(), null, h)); // 10 gold for a tip
        VideoDetailActivity player = Robolectric.buildActivity(VideoDetailActivity.class,
                VideoDetailActivity.intentFor(RuntimeEnvironment.getApplication(), spot(me, 203))).setup().get();
        RecyclerView list = player.findViewById(R.id.video_list);
        waitFor(() -> later() && list.getChildCount() > 0);
        View item = list.getChildAt(0);
        assertTrue(((VideoView) item.findViewById(R.id.video_view)).getDataSource().getUrl().endsWith("/media/f203.mp4"));
        see(player, "随手拍的钟楼");

        item.findViewById(R.id.like_button).performClick();
        item.findViewById(R.id.follow_button).performClick();
        comment(item.findViewById(R.id.collect_layout), "钟楼真美j22");
        waitFor(() -> later() && OkmServer.rows("comments").stream().anyMatch(c -> "钟楼真美j22".equals(c.get("content"))));

        player.findViewById(R.id.more_btn).performClick();
        shown(MoreDialog.class).findViewById(R.id.ll_more_collect).performClick(); // collect
        waitFor(() -> later() && spot(me, 203).isStore());
        player.findViewById(R.id.more_btn).performClick();
        shown(MoreDialog.class).findViewById(R.id.ll_more_praise).performClick(); // tip
        android.app.Dialog reward = shown(RewardDialog.class);
        reward.findViewById(R.id.reward_two).performClick();
        reward.findViewById(R.id.reward_confirm).performClick();
        waitFor(() -> later() && OkmServer.rows("rewards").stream().anyMatch(r -> me.getUid() == ((Number) r.get("from")).longValue()));

        SpotData after = spot(me, 203);
        assertTrue(after.isUp());
        assertTrue(after.getUser().isFollow());
        // The like is taken back: a video with likers scrolls them past without end, which hangs other tests' looper.
        item.findViewById(R.id.like_button).performClick();
        waitFor(() -> later() && !spot(me, 203).isUp());
    }

    /** J23: a preview hands the file to the player, which plays it and pauses when the screen leaves. */
    @Test
    public void previewVideoFile() {
        String path = OkmServer.pointApp() + "/media/f203.mp4";
        org.robolectric.android.controller.ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(
                VideoPlayActivity.class, VideoPlayActivity.createIntent(RuntimeEnvironment.getApplication(), path)).setup();
        VideoView view = screen.get().findViewById(R.id.video_view);
        assertEquals(path, view.getDataSource().getUrl());
        PlaybackController controller = (PlaybackController) field(view, "mController");
        assertTrue(controller.player().isPlaying());
        screen.pause();
        assertFalse(controller.player().isPlaying());
    }

    /** J24: the home audio channel lists the catalogue's albums; one opens, playing all hands its tracks to the player
     * and the server records the listen. */
    @Test
    public void listenToAlbum() {
        UserInfoBean me = login("13913000024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        waitFor(() -> later() && tab(main.getWindow().getDecorView(), "听书") != null);
        View tab = tab(main.getWindow().getDecorView(), "听书");
        while (!tab.isClickable() && tab.getParent() instanceof View) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        NiceFragment home = (NiceFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
        waitFor(() -> later() && current(home) instanceof XmlyFragment && current(home).getView() != null);
        android.widget.ListView albums = current(home).getView().findViewById(R.id.listView);
        waitFor(() -> later() && albums.getAdapter() != null
                && albums.getAdapter().getCount() > albums.getHeaderViewsCount() + albums.getFooterViewsCount());
        // The header's 最新 shortcut opens the same category as the new row's entry.
        View latest = tab(current(home).getView(), "最新");
        while (!latest.isClickable() && latest.getParent() instanceof View) {
            latest = (View) latest.getParent();
        }
        latest.performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("categoryIndex", -1));
        albums.getAdapter().getView(albums.getHeaderViewsCount(), null, albums).performClick();
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XmlyAlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        long albumId = next.getLongExtra("albumId", 0);

        XmlyAlbumDetailActivity album = Robolectric.buildActivity(XmlyAlbumDetailActivity.class, next).setup().get();
        waitFor(() -> later() && rows(album, R.id.track_list_view).length() > 0);
        album.findViewById(R.id.play_pause_icon).performClick();
        see(album, "暂停播放");
        XmPlayerManager player = XmPlayerManager.getInstance(album);
        assertTrue(player.isPlaying());
        assertTrue(rows(album, R.id.track_list_view).contains(player.getPlayList().get(0).getTrackTitle()));
        XmlyMyBean history = (XmlyMyBean) request(h -> OkmApplication.getApiRequester().getXmlyHistory(me.getUserCookie(), 1, 1, 10, h)).obj;
        assertEquals(albumId, history.getData().getHistory().get(0).getAlbumId());
    }

    /** The home channel page now shown. */
    static androidx.fragment.app.Fragment current(NiceFragment home) {
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + home.viewPager.getId() + ":" + home.viewPager.getCurrentItem());
    }

    /** A visible text view showing exactly this label. */
    static View tab(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = tab(((ViewGroup) view).getChildAt(i), label);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Issue 12's harmless mistake: a comment of blanks on a video news item cannot be sent. */
    @Test
    public void blankCommentNotSent() {
        login("13913000112");
        NewsVideoActivity video = open(NewsVideoActivity.class, 109, 6);
        see(video, "视频：航拍秦岭云海");
        video.findViewById(R.id.comment_layout).performClick();
        android.app.Dialog box = shown(CommentDialog.class);
        ((EditText) box.findViewById(R.id.comment_dialog_edt)).setText("   ");
        assertFalse(box.findViewById(R.id.comment_send_txt).isEnabled());
    }

    /** J22: the video tab's first page swipes through the server's short videos, each handed to the player. */
    @Test
    public void videoTabShortVideos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        waitFor(() -> later() && main.getSupportFragmentManager().findFragmentById(R.id.pager_container) instanceof VideoFragment);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> later() && list != null && list.getChildCount() > 0);
        VideoView first = list.getChildAt(0).findViewById(R.id.video_view);
        assertTrue(first.getDataSource().getUrl().endsWith("/media/f203.mp4"));
        waitFor(() -> later() && field(first, "mController") != null
                && ((PlaybackController) field(first, "mController")).player().isPlaying());
    }
}
