/*
 * Drives the app's screens under Robolectric against the OkmServer test server and checks that
 * each screen reads its replies correctly. Each test logs in a phone-number account where it needs
 * one, opens an activity, waits for rows or started intents, and taps through. It then checks what
 * the screen shows or the rows the server stored, read through OkmServer.rows. Three helpers are
 * shared: page finds the home pager's current page view, row finds an attached list row by its
 * text, and feed finds a stored feed by its content. Each waitFor condition is ORed with
 * later(50), so the wait can also end without the condition, and the assertions after it decide.
 */
package com.hw.okm.screens;

import static com.hw.okm.main.MainJobsTest.later;
import static com.hw.okm.main.MainJobsTest.next;
import static com.hw.okm.screens.MendsTest.app;
import static com.hw.okm.screens.MendsTest.find;
import static com.hw.okm.screens.MendsTest.open;
import static com.hw.okm.screens.MendsTest.shows;
import static com.hw.okm.screens.MendsTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.ForwardActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyNewsActivity;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.SearchRankActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.fragment.NiceFragment;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.spot.Rows;
import com.hw.okm.spot.SpotPostTest;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.okm.xmly.bean.XmlyMyBean;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.OkmServer;

/** Issue 29: the stand-in's replies, in the shapes that the screens read. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class ServerRepliesTest extends AppTest {

    /** The home channel page now shown. */
    static View page(MainActivity main) {
        // The home screen's NiceFragment sits in pager_container, and its channel pages are child
        // fragments held by its ViewPager.
        NiceFragment nice = (NiceFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
        // This is the tag FragmentPagerAdapter gives its page fragments, "android:switcher:<pager
        // id>:<position>". For example, pager id 7 at item 0 gives "android:switcher:7:0".
        Fragment page = nice.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + nice.viewPager.getId() + ":" + nice.viewPager.getCurrentItem());
        // Returns null while no fragment has that tag yet, so callers re-call page(main) inside
        // waitFor until it yields a view.
        return page == null ? null : page.getView();
    }

    /** The attached row of a list that shows text, or null. */
    static View row(ListView list, String text) {
        // Only children currently attached to the list are checked, so a row scrolled out of view
        // is not found and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches a substring of all the row's text, so the first attached row that contains
            // the text is returned.
            if (Screens.text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Map<String, Object> feed(String content) {
        // Returns the first stored feeds row whose content equals the text exactly. It returns
        // null until the server has stored such a row, which is what the waits poll on.
        return OkmServer.rows("feeds").stream().filter(f -> content.equals(f.get("content"))).findFirst().orElse(null);
    }

    /** 1: a published article opened from a home row is shared to the community; no row reads 审核中. */
    @Test
    public void publishedNewsShareFromFeedRow() {
        login("13929000001");
        MainActivity main = startMain();
        // Re-reads page(main) on every poll because the pager may not have created the page yet.
        // The wait needs the page, its list and the article's row all present.
        waitFor(() -> later(50) || page(main) != null && find(page(main), ListView.class) != null
                && row(find(page(main), ListView.class), "古城墙夜景灯光秀今晚开启") != null);
        // No home row may show 审核中.
        assertFalse(Rows.of(page(main)).contains("审核中"));
        ListView list = find(page(main), ListView.class);
        View item = row(list, "古城墙夜景灯光秀今晚开启");
        // performClick returns false when the row has no click listener of its own. The list's
        // item click at the row's position is then used instead.
        if (!item.performClick()) list.performItemClick(item, list.getPositionForView(item), 0);
        Intent article = next(main);
        // The intent started for the article must carry status 1. The default 0 makes a missing
        // extra fail.
        assertEquals(1, article.getIntExtra("status", 0));
        NewsDetailActivity news = open(NewsDetailActivity.class, article);
        shows(news.getWindow().getDecorView(), "古城墙夜景灯光秀今晚开启");
        // The share icon opens a dialog, and its share_layout starts ForwardActivity, which is
        // opened from that started intent.
        news.findViewById(R.id.share_wx_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_layout).performClick();
        ForwardActivity forward = open(ForwardActivity.class, next(news));
        ((EditText) forward.findViewById(R.id.et_content)).setText("灯光秀值得一看");
        // tv_right submits the forward. The test then waits until the server has stored a feed
        // with the typed content.
        forward.findViewById(R.id.tv_right).performClick();
        waitFor(() -> later(50) || feed("灯光秀值得一看") != null);
        // Compared with 101L because the stored value is a boxed Long, and a Long never equals an
        // Integer 101 under assertEquals(Object, Object).
        assertEquals(101L, feed("灯光秀值得一看").get("newsId"));
    }

    /** 2: the top bar's hot word opens the search with its word, and a blank search looks for that word. */
    @Test
    public void hotWordSearchesItsWord() {
        MainActivity main = startMain();
        ViewFlipper hot = main.findViewById(R.id.mv_hot);
        // The ViewFlipper gets its children only after the hot-word reply arrives, so the current
        // view is read after the wait.
        waitFor(() -> later(50) || hot.getChildCount() > 0);
        String title = ((TextView) hot.getCurrentView()).getText().toString();
        hot.getCurrentView().performClick();
        Intent intent = next(main);
        // The tapped word travels as the hintWord extra. It must be non-empty and be contained in
        // the title shown in the flipper.
        String word = intent.getStringExtra("hintWord");
        assertTrue(word, word != null && !word.isEmpty() && title.contains(word));
        SearchActivity search = open(SearchActivity.class, intent);
        ((EditText) search.findViewById(2131362397)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(2131363844);
        waitFor(() -> later(50) || Rows.of(results).contains(title));
        Screens.draw("replies_hot_word", search.getWindow().getDecorView());
        // Whichever of the two titles was shown, the results must not contain the other one. For
        // example, if the title contains 灯光秀, no result row may contain 回民街.
        assertFalse(Rows.of(results).contains(title.contains("灯光秀") ? "回民街" : "灯光秀"));
    }

    /** 3: 热评榜 rows show the comment's text. */
    @Test
    public void godCommentsShowTheirText() {
        // Opens the rank screen with 0 and moves its pager to page 2, the tab whose rows must show
        // the comment text 今晚一定去看.
        SearchRankActivity rank = open(SearchRankActivity.class, SearchRankActivity.newIntent(app(), 0));
        ((ViewPager) rank.findViewById(R.id.vp_pager)).setCurrentItem(2);
        shows(rank.getWindow().getDecorView(), "今晚一定去看");
        Screens.draw("replies_god_comments", rank.getWindow().getDecorView());
    }

    /** 4: the community's 热门 lists posts of every kind. */
    @Test
    public void hotFeedListsEveryKind() {
        // newIntent(app(), 1) opens the main screen on the tab where pager_container holds a
        // SpotFragment.
        MainActivity main = open(MainActivity.class, MainActivity.newIntent(app(), 1));
        SpotFragment spot = (SpotFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
        spot.selectTab(1);
        // Takes the pager's second child as the 热门 page, which assumes the children are in tab
        // order.
        View hot = spot.getViewPager().getChildAt(1);
        // Passes only once rows of all three posts are present at the same time.
        Rows.waitFor(() -> Rows.of(hot).contains("今天城墙上的风好大") && Rows.of(hot).contains("秦岭徒步第二站")
                && Rows.of(hot).contains("早餐吃什么"));
    }

    /** 5: after the sign-in, the sign-in task is the one that reads 已完成. */
    @Test
    public void signInMarksTheSignInTask() {
        login("13929000005");
        TaskActivity tasks = open(TaskActivity.class, new Intent(app(), TaskActivity.class));
        ListView list = tasks.findViewById(R.id.list_view);
        // Waits for the 每日签到 row to read 已完成. 阅读新闻 must not read it, so a list that marks every
        // task done fails.
        waitFor(() -> later(50) || row(list, "每日签到") != null && Screens.text(row(list, "每日签到")).contains("已完成"));
        assertFalse(Screens.text(row(list, "阅读新闻")).contains("已完成"));
    }

    /** 6: a post from 摄影爱好者 goes under its topic, is listed in the club and found by its search. */
    @Test
    public void clubPostIsListedAndFound() {
        UserInfoBean me = login("13929000006");
        // Joins club 403 through the API before the club screen opens, so the screen loads with
        // this user already in the club.
        request(h -> OkmApplication.getApiRequester().joinClub(me.getUserCookie(), "403", 1, h));
        ClubDetailActivity club = open(ClubDetailActivity.class, ClubDetailActivity.newIntent(app(), "403"));
        shows(club.getWindow().getDecorView(), "摄影爱好者");
        // Waits until the statically held topic list of ClubDetailActivity is non-empty before
        // starting a post.
        waitFor(() -> later(50) || ClubDetailActivity.getTopics() != null && !ClubDetailActivity.getTopics().isEmpty());
        club.findViewById(R.id.post_layout).performClick();
        SpotPostActivity post = open(SpotPostActivity.class, next(club));
        ((EditText) post.findViewById(R.id.et_content)).setText("城墙下的晨光");
        // Waits for the send button to become enabled after the text is set, so the tap that
        // follows is not lost on a disabled button.
        Rows.waitFor(() -> post.findViewById(R.id.tv_right).isEnabled());
        SpotPostTest.declare(post);
        post.findViewById(R.id.tv_right).performClick();
        waitFor(() -> later(50) || feed("城墙下的晨光") != null);
        // String.valueOf lets the check hold whether clubId is stored as a number or as a string.
        assertEquals("403", String.valueOf(feed("城墙下的晨光").get("clubId")));

        // A fresh club screen reloads the club's list, which must now hold the post either in a
        // row or anywhere in the screen's text.
        ClubDetailActivity again = open(ClubDetailActivity.class, ClubDetailActivity.newIntent(app(), "403"));
        Rows.waitFor(() -> Rows.of(again).contains("城墙下的晨光") || Screens.text(again).contains("城墙下的晨光"));
        again.findViewById(R.id.search_layout).performClick();
        // The club's search is started for a result, so its intent is read with
        // getNextStartedActivityForResult.
        SearchActivity search = open(SearchActivity.class, shadowOf(again).getNextStartedActivityForResult().intent);
        EditText input = search.findViewById(2131362397);
        input.setText("晨光");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Rows.waitFor(() -> Rows.of(search).contains("城墙下的晨光"));
    }

    /** 7: my works' 长文 tab lists long posts only, 动态 every post. */
    @Test
    public void myWorksTabsListByType() {
        UserInfoBean me = login("13800000005");
        // Adds one ordinary post for this user, so the long-article tab and the all-posts tab can
        // be told apart.
        request(h -> OkmApplication.getApiRequester().postFeedWithTemplate(me.getUserCookie(), "今天的城墙很安静", 0, 0, "",
                null, null, 1, null, 0, 0, 0, h));
        int[] froms = {1, 4, 5, 7, 2, 6, 3, 9, 11, 12}; // the creation centre's cells, as CreationActivity hands them on
        // The finally block deletes the added post even when an assertion above fails.
        try {
            // Tab 7 must show the long article but not the plain post, and tab 0 must show the
            // plain post.
            Activity longTab = open(MyNewsActivity.class, MyNewsActivity.newIntent(app(), 7, froms));
            Rows.waitRow(longTab, "长图文：城墙四季");
            assertFalse(Rows.of(longTab).contains("今天的城墙很安静"));
            Activity all = open(MyNewsActivity.class, MyNewsActivity.newIntent(app(), 0, froms));
            Rows.waitRow(all, "今天的城墙很安静");
        } finally {
            // own data only: user 5's works stay as seeded for the other tests
            request(h -> OkmApplication.getApiRequester().deleteFeed2(me.getUserCookie(), (Long) feed("今天的城墙很安静").get("feedId"), h));
        }
    }

    /** 8: a catalogue album with no news row shows its plays, and the history names it by its title. */
    @Test
    public void catalogueAlbumPlaysAndTitle() {
        UserInfoBean me = login("13929000008");
        // Opens catalogue album 101. Its play count must appear unformatted inside "已有3820000收听".
        XmlyAlbumDetailActivity album = open(XmlyAlbumDetailActivity.class, XmlyAlbumDetailActivity.createIntent(app(), 101L));
        shows(album.getWindow().getDecorView(), "已有3820000收听");
        // The obj of the request's result is cast to XmlyMyBean. Reads history page 1 with size
        // 10, and the first entry must carry the album's title.
        XmlyMyBean history = (XmlyMyBean) request(h -> OkmApplication.getApiRequester().getXmlyHistory(me.getUserCookie(), 1, 1, 10, h)).obj;
        assertEquals("长夜行舟", history.getData().getHistory().get(0).getAlbumTitle());
    }
}
