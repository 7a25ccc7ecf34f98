/*
 * Exercises a topic's detail screen, built with TopicDetailActivity.createSkipIntent for a topic
 * id. The first test votes on its PK, collects it, and publishes a post into it through
 * SpotPostActivity. It then returns to the same detail instance and deletes that post from its
 * menu. The second test creates a topic, then replaces the topic's icon with a gallery picture as
 * its owner. Both check their results against the server's rows or the app's own API.
 */
package com.hw.okm.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.TopicPostBean;
import com.hw.okm.dialog.PhotoDialog;
import com.hw.okm.spot.MyReleaseTest;
import com.hw.okm.spot.Rows;
import com.hw.okm.spot.SpotPostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.OkmServer;

/** J35: a topic's page (as a topic row opens it): its PK, collect, a post into it, and deleting that post. */
public class TopicDetailTest extends AppTest {

    @Test
    public void pkCollectPostAndDelete() {
        String cookie = login("13900035001").getUserCookie();
        // Loads the user's profile before the detail screen is built.
        MyReleaseTest.loadProfile();
        ActivityController<TopicDetailActivity> controller = Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.createSkipIntent(RuntimeEnvironment.getApplication(), "303", false)).setup();
        TopicDetailActivity detail = controller.get();
        Rows.waitText(detail, "#周末去哪儿#");

        detail.findViewById(R.id.iv_left_vote).performClick();
        // The vote's effect is checked through the API, polling until the first vote item is
        // marked as voted for this user.
        Rows.waitFor(() -> ((TopicDetailBean) request(h -> OkmApplication.getApiRequester().loadTopicDetail(cookie, "303", h)).obj)
                .getData().getVote().getVoteItem().get(0).isVote());
        detail.findViewById(R.id.tv_collect).performClick();
        Rows.waitText(detail, "已收藏");

        // Clears earlier launches, so Rows.next returns the post screen that publish started.
        Rows.clearStarted(detail);
        detail.findViewById(R.id.tv_publish).performClick();
        Intent postIntent = Rows.next(detail);
        // The detail screen is paused and stopped, as it would be while the post screen covers it.
        controller.pause().stop();
        SpotPostActivity post = Robolectric.buildActivity(SpotPostActivity.class, postIntent).setup().get();
        ((EditText) post.findViewById(R.id.et_content)).setText("周末一起爬华山");
        // A post is refused without a declaration, so the shared helper makes one before sending.
        SpotPostTest.declare(post);
        post.findViewById(R.id.tv_right).performClick();
        Intent back = Rows.next(post);
        assertEquals(TopicDetailActivity.class.getName(), back.getComponent().getClassName());
        // Delivering the returned intent to the existing detail instance and restarting it stands
        // for coming back to that screen, not building a new one.
        controller.newIntent(back).restart().resume();
        Rows.waitRow(detail, "周末一起爬华山");
        // The post was stored under this topic's id, 303.
        assertEquals(303L, MyReleaseTest.feed("周末一起爬华山").get("topicId"));

        // The row's menu is opened only after the pending marker is gone, so the row refers to the
        // posted feed.
        Rows.waitFor(() -> !Rows.of(detail).contains("发布中"));
        Rows.clickIn(detail, "周末一起爬华山", R.id.collapse_btn);
        Rows.waitFor(() -> Rows.dialog().contains("删除"));
        Rows.clickDialog("删除");
        // Deleting takes two dialog steps, 删除 and then 确认删除.
        Rows.clickDialog("确认删除");
        // Polls until the server no longer has the post, then checks that the screen dropped the
        // row too.
        Rows.waitFor(() -> MyReleaseTest.feed("周末一起爬华山") == null);
        assertFalse(Rows.of(detail).contains("周末一起爬华山"));
        controller.pause().stop().destroy();
    }

    /** The topic's owner replies with a new picture: tap the icon, pick from the gallery, upload, reply. */
    @Test
    public void ownerRepliesWithAPicture() throws Exception {
        String cookie = login("13900035002").getUserCookie();
        // The new topic's id comes from the create call's reply. The detail screen is opened on
        // it.
        String topicId = ((TopicPostBean) request(h -> OkmApplication.getApiRequester()
                .createTopic(cookie, null, "我拍的城墙", "来看看", h)).obj).getData().getTopicId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.createSkipIntent(RuntimeEnvironment.getApplication(), topicId, false)).setup().get();
        Rows.waitText(detail, "#我拍的城墙#");
        Rows.clearStarted(detail);
        detail.findViewById(R.id.civ_icon).performClick();
        // The icon click shows a PhotoDialog. The test waits until it is the latest dialog and
        // showing.
        Rows.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PhotoDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(2131365171).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The dialog's entry asks the gallery with ACTION_PICK. The test answers with a picture
        // file written into the cache directory.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(SpotPostTest.picture("wall.png"))));
        // The icon change is checked on the server: the topic's icon must point to an uploaded
        // /files/ path.
        Rows.waitFor(() -> OkmServer.rows("topics").stream().anyMatch(t -> "我拍的城墙".equals(t.get("title"))
                && String.valueOf(t.get("icon")).contains("/files/")));
    }
}
