/*
 * Covers the user's own posts in two tests. Posts are created straight through the app's API
 * requester, and feed reads the test server's rows back. The screens are opened from the "我的" tab,
 * which loadProfile fills into the session first. One test searches within the posts list. The
 * other edits a post, pins a second one and then deletes it, reading each result from both the
 * list and the server rows. Between steps the tests use Rows to wait for rows, dialogs and started
 * screens.
 */
package com.hw.okm.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyReleaseActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.bean.UserPack;
import com.hw.okm.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.OkmServer;

/** J31 my posts ("作品" on the "我的" tab) and a search within them; J29 edit, pin and delete of my own post. */
public class MyReleaseTest extends AppTest {

    /**
     * Publishes a text-only post for the cookie, with fixed type and flags. request returns only
     * once the call has answered.
     */
    static void post(String cookie, String content) {
        request(h -> OkmApplication.getApiRequester().postImageFeed(cookie, content, 0, 0, "", "个人观点", "",
                null, null, null, 1, "", h));
    }

    public static Map<String, Object> feed(String content) {
        // Returns the first server feed row with exactly this content, or null. The tests read
        // null as deleted.
        return OkmServer.rows("feeds").stream().filter(f -> content.equals(f.get("content"))).findFirst().orElse(null);
    }

    /** The user's profile into the session, as the "我的" tab keeps it (AppTest.login leaves it empty). */
    public static void loadProfile() {
        // request hands back the response message, and its obj must be a UserPack.
        UserPack pack = (UserPack) request(h -> OkmApplication.getApiRequester()
                .fetchMyProfile(UserSession.getUserInfo().getUserCookie(), h)).obj;
        UserSession.setUserData(pack.getData().getUser());
    }

    /** The "我的" tab. */
    public static MainActivity openMine() {
        loadProfile();
        return SpotFeedTest.openTab(4);
    }

    static MyReleaseActivity openWorks() {
        MainActivity main = openMine();
        main.findViewById(R.id.me_statistics_zuoping_lay).performClick();
        // Rows.next waits for the screen the posts counter starts.
        return Robolectric.buildActivity(MyReleaseActivity.class, Rows.next(main)).setup().get();
    }

    @Test
    public void myPostsAndSearchInThem() {
        String cookie = login("13900031001").getUserCookie();
        // Both posts exist before the list opens, so its first load already shows them.
        post(cookie, "我的第一条动态");
        post(cookie, "我的第二条动态，买了香蕉");
        MyReleaseActivity works = openWorks();
        Rows.waitRow(works, "我的第一条动态");
        Rows.waitRow(works, "买了香蕉");
        Rows.clearStarted(works);
        works.findViewById(R.id.rl_title_right).performClick();
        // The search screen is started for a result, so its intent is read from that queue.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(works).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) search.findViewById(2131362397)).setText("香蕉");
        search.findViewById(2131365268).performClick();
        Rows.waitRow(search, "买了香蕉");
        // The results list must hold only the matching post.
        assertFalse(Rows.of(search).contains("我的第一条动态"));
    }

    @Test
    public void editPinAndDeleteMyPost() {
        String cookie = login("13900029001").getUserCookie();
        post(cookie, "待删除的动态");
        post(cookie, "待编辑的动态");
        ActivityController<MyReleaseActivity> controller = Robolectric.buildActivity(MyReleaseActivity.class,
                new Intent(openMine(), MyReleaseActivity.class)).setup();
        MyReleaseActivity works = controller.get();
        Rows.waitRow(works, "待编辑的动态");
        Rows.clearStarted(works);

        Rows.clickIn(works, "待编辑的动态", R.id.collapse_btn);
        Rows.waitFor(() -> Rows.dialog().contains("编辑"));
        Rows.clickDialog("编辑");
        // The editor is started for a result after the dialog's step has run, so the test waits
        // until it appears.
        Rows.waitFor(() -> shadowOf(works).peekNextStartedActivityForResult() != null);
        Intent edit = shadowOf(works).getNextStartedActivityForResult().intent;
        SpotPostActivity post = Robolectric.buildActivity(SpotPostActivity.class, edit).setup().get();
        ((EditText) post.findViewById(R.id.et_content)).setText("编辑后的动态");
        SpotPostTest.declare(post);
        post.findViewById(R.id.tv_right).performClick();
        Rows.waitFor(post::isFinishing);
        // Robolectric does not deliver results by itself. The editor's result code is passed back
        // to the list, which then reloads.
        shadowOf(works).receiveResult(edit, shadowOf(post).getResultCode(), new Intent());
        Rows.waitRow(works, "编辑后的动态");
        assertEquals("编辑后的动态", feed("编辑后的动态").get("content"));

        Rows.clickIn(works, "待删除的动态", R.id.collapse_btn);
        Rows.waitFor(() -> Rows.dialog().contains("置顶"));
        Rows.clickDialog("置顶");
        // The server row's istop flag must turn true before the list order is checked.
        Rows.waitFor(() -> Boolean.TRUE.equals(feed("待删除的动态").get("istop")));
        // the list reloads with the pinned post first
        Rows.waitFor(() -> Rows.of(works).indexOf("待删除的动态") < Rows.of(works).indexOf("编辑后的动态"));

        Rows.clickIn(works, "待删除的动态", R.id.collapse_btn);
        Rows.waitFor(() -> Rows.dialog().contains("删除"));
        Rows.clickDialog("删除");
        // Deleting takes a second, confirming tap.
        Rows.clickDialog("确认删除");
        // feed returning null means the server row is gone.
        Rows.waitFor(() -> feed("待删除的动态") == null);
        assertFalse(Rows.of(works).contains("待删除的动态"));
        assertTrue(Rows.of(works).contains("编辑后的动态"));
    }
}
