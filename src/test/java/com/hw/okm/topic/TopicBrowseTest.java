/*
 * Checks the topic square in the community tab, the TopicActivity list it leads to, and the list
 * of the user's own topics opened from the "我的" tab. square() is the shared entry. It selects the
 * community fragment's third tab, waits for its pager to fill, finds the TopicSquareFragment's
 * view and waits for a seeded topic to show. Tests seed topics or posts through the app's API
 * requester before opening screens, then compare the text the lists show.
 */
package com.hw.okm.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.spot.MyReleaseTest;
import com.hw.okm.spot.Rows;
import com.hw.okm.spot.SpotFeedTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J33 the topic square (community tab "话题") and the topic list behind it; J37 my topics ("我的" tab). */
public class TopicBrowseTest extends AppTest {

    /** The community tab's 话题 page, once its topics show. */
    private static View square(MainActivity main) {
        // The community tab's SpotFragment sits in the main screen's pager_container.
        SpotFragment spot = (SpotFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
        // Index 2 selects the third tab, the topic square.
        spot.selectTab(2);
        // Waits until the view pager holds more than two children, then looks the square fragment
        // up among SpotFragment's child fragments.
        Rows.waitFor(() -> spot.getViewPager().getChildCount() > 2);
        View square = spot.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.hw.okm.fragment.TopicSquareFragment).findFirst().get().getView();
        // The topics load after the page attaches, so the square is returned only once a seeded
        // topic is listed.
        Rows.waitFor(() -> Rows.of(square).contains("#今天吃什么#"));
        return square;
    }

    @Test
    public void squareAndTopicList() {
        login("13900033001");
        MainActivity main = SpotFeedTest.openTab(1);
        View square = square(main);
        Rows.clearStarted(main);
        // Clicks the entry view inside the 城墙故事 row, which opens the full topic list.
        Rows.clickIn(square, "城墙故事", R.id.ll_topic_entry);
        Intent list = Rows.next(main);
        assertEquals(TopicActivity.class.getName(), list.getComponent().getClassName());
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, list).setup().get();
        Rows.waitRow(topics, "#徒步路线分享#");
        Rows.click(topics, "#城墙故事#");
        Intent detail = Rows.next(topics);
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The topic id travels as a string extra. 301 is the id of #城墙故事#.
        assertEquals("301", detail.getStringExtra("topicId"));
    }

    /** J33: the topic pages that 热门 loaded further down stay after a look at 全部. */
    @Test
    public void squareKeepsLoadedPagesAcrossTabs() {
        String cookie = login("13900033002").getUserCookie();
        // Twenty topics give the 热门 list rows beyond its first page.
        for (int i = 1; i <= 20; i++) {
            String title = "翻页话题" + i;
            request(h -> OkmApplication.getApiRequester().createTopic(cookie, null, title, "说点什么", h));
        }
        MainActivity main = SpotFeedTest.openTab(1);
        View square = square(main);
        Rows.click(square, "热门");
        ListView list = square.findViewById(R.id.listView);
        // The count includes the footer row, so the last topic row is at firstPage - 2. With 11
        // entries, for example, row 9 is selected and the wait holds once position 10 is visible.
        int firstPage = list.getCount();
        list.setSelection(firstPage - 2); // the last row; the footer below it can't be selected
        Rows.waitFor(() -> list.getLastVisiblePosition() == firstPage - 1);
        long now = SystemClock.uptimeMillis(); // a slow drag up at the list's end, which loads the next page
        // Each entry is {action, milliseconds after now, y}, with x fixed at 100. The finger goes
        // down at y 300 and moves to y 100 over one second, a slow drag upward at the end of the
        // list.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0, 300}, {MotionEvent.ACTION_MOVE, 500, 100},
                {MotionEvent.ACTION_MOVE, 900, 100}, {MotionEvent.ACTION_UP, 1000, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + e[1], e[0], 100, e[2], 0));
        }
        // The list grows once the next page arrives.
        Rows.waitFor(() -> list.getCount() > firstPage);
        // The text with both pages loaded is kept, then compared after a switch to 全部 and back.
        String loaded = Rows.of(square);
        Rows.click(square, "全部");
        Rows.click(square, "热门");
        assertEquals(loaded, Rows.of(square));
    }

    @Test
    public void myTopics() {
        String cookie = login("13900037001").getUserCookie();
        // Creates a topic of this user through the API. It is the only one expected among the
        // user's topics.
        request(h -> OkmApplication.getApiRequester().createTopic(cookie, null, "我的新话题", "说点什么", h));
        MainActivity main = MyReleaseTest.openMine();
        Rows.clearStarted(main);
        main.findViewById(R.id.me_news_topic_lay).performClick();
        TopicActivity mine = Robolectric.buildActivity(TopicActivity.class, Rows.next(main)).setup().get();
        Rows.waitRow(mine, "#我的新话题#");
        // The seeded 城墙故事 belongs to another user and must not appear.
        assertFalse(Rows.of(mine).contains("#城墙故事#"));
    }

    @Test
    public void myTopicsLeaveOutTopicsIPostedIn() {
        String cookie = login("13900037002").getUserCookie();
        request(h -> OkmApplication.getApiRequester().createTopic(cookie, null, "我的另一个话题", "说点什么", h));
        // Posts into topic 301 (城墙故事) as this user. Posting into a topic must not make it one of
        // the user's own topics.
        request(h -> OkmApplication.getApiRequester().postImageFeed(cookie, "城墙边走走", 0, 0, "", "个人观点", "",
                null, null, "301", 4, "", h));
        MainActivity main = MyReleaseTest.openMine();
        Rows.clearStarted(main);
        main.findViewById(R.id.me_news_topic_lay).performClick();
        TopicActivity mine = Robolectric.buildActivity(TopicActivity.class, Rows.next(main)).setup().get();
        Rows.waitRow(mine, "#我的另一个话题#");
        assertFalse(Rows.of(mine).contains("#城墙故事#"));
    }
}
