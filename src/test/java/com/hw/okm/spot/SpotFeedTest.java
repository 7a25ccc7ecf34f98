/*
 * Checks the community feeds under Robolectric. One user posts, and a second user follows the
 * first through the API. That post must then show in the follow page and the hot page of the
 * community tab, while an unfollowed post must stay out of the follow page. A second test opens
 * the type 3 feed and checks its title and rows.
 */
package com.hw.okm.spot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SpotTypeActivity;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J25: the community tab of MainActivity (follow feed, hot feed) and a feed of one type. */
public class SpotFeedTest extends AppTest {

    /**
     * Builds MainActivity opened on the given tab index.
     */
    public static MainActivity openTab(int tab) {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), tab)).setup().get();
    }

    @Test
    public void followAndHotFeeds() {
        String friend = login("13900025002").getUserCookie();
        long friendUid = UserSession.getUserInfo().getUid();
        MyReleaseTest.post(friend, "关注的人发的新动态");
        // The second login replaces the first user's session, so the follow is made by the second
        // user.
        String cookie = login("13900025001").getUserCookie();
        request(h -> OkmApplication.getApiRequester().followUser(cookie, friendUid, h));
        MainActivity main = openTab(1);
        SpotFragment spot = (SpotFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
        // The first child of the pager is the follow page, and the list text is read under it.
        android.view.View follow = spot.getViewPager().getChildAt(0);
        Rows.waitFor(() -> Rows.of(follow).contains("关注的人发的新动态"));
        // A post from an unfollowed user must not be in the follow page.
        assertFalse(Rows.of(follow).contains("今天城墙上的风好大"));
        spot.selectTab(1);
        // After selectTab(1), the pager's second child holds the hot page.
        android.view.View hot = spot.getViewPager().getChildAt(1);
        Rows.waitFor(() -> Rows.of(hot).contains("关注的人发的新动态"));
    }

    @Test
    public void feedOfOneType() {
        // The type 3 feed's rows must include its own spot and leave out the other post.
        SpotTypeActivity ads = Robolectric.buildActivity(SpotTypeActivity.class,
                SpotTypeActivity.createIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        Rows.waitRow(ads, "随手拍的钟楼");
        assertTrue(Screens.text(ads).contains("小广告"));
        assertFalse(Rows.of(ads).contains("今天城墙上的风好大"));
    }
}
