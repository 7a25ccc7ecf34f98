/*
 * Covers three routes through topics. Topics are searched to publish under, and blocked users'
 * topics are left out of search results. A topic with a PK is created, and a vote is refused while
 * a PK is attached. A topic is picked by name for a forward. openTopicSearch reaches
 * TopicSearchActivity through the publish tab's release dialog, and search types a keyword and
 * presses the search button. Child screens answer through SpotPostTest.pick. The results are
 * checked on the server's topics and feeds rows and on the screens that open next.
 */
package com.hw.okm.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.ForwardActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.TopicAuditActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.TopicPostActivity;
import com.hw.okm.activity.TopicPostPKActivity;
import com.hw.okm.activity.TopicSearchActivity;
import com.hw.okm.spot.MyReleaseTest;
import com.hw.okm.spot.Rows;
import com.hw.okm.spot.SpotFeedTest;
import com.hw.okm.spot.SpotPostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.OkmServer;

/** J38 search a topic to publish under, J36 create a topic with a PK, J34 pick a topic (by name) for a forward. */
public class TopicPostTest extends AppTest {

    /** The publish tab's release dialog, "话题" entry. */
    static TopicSearchActivity openTopicSearch() {
        MainActivity main = SpotFeedTest.openTab(1);
        // Clicking the "发布" tab indicator shows the release dialog. Its topic entry starts the
        // search screen, whose intent Rows.next takes from main.
        shadowOf(shadowOf(main.getTabHost()).getSpecByTag("发布")).getIndicatorAsView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_release_topic).performClick();
        return Robolectric.buildActivity(TopicSearchActivity.class, Rows.next(main)).setup().get();
    }

    static void search(TopicSearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        // Search runs on the button press, not while typing.
        search.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void searchATopicToPublishUnder() {
        login("13900038001");
        TopicSearchActivity search = openTopicSearch();
        Rows.waitRow(search, "城墙故事");
        // Searching for "吃" drops rows that don't match, which the wait on 城墙故事 disappearing
        // shows.
        search(search, "吃");
        Rows.waitFor(() -> !Rows.of(search).contains("城墙故事"));
        Rows.clearStarted(search);
        Rows.click(search, "今天吃什么");
        Intent detail = Rows.next(search);
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 今天吃什么 opens its detail with topic id 302 as a string extra.
        assertEquals("302", detail.getStringExtra("topicId"));
    }

    @Test
    public void searchLeavesOutTopicsOfBlockedAuthors() {
        String cookie = login("13900038002").getUserCookie();
        // Blocks user 2 for this user before the search screen opens.
        request(h -> OkmApplication.getApiRequester().rejectUser(cookie, 2, 1, h));
        TopicSearchActivity search = openTopicSearch();
        search(search, "城墙");
        // When no topic matches, the screen offers to create one named after the keyword. Its
        // showing marks the search as finished.
        Rows.waitText(search, "创建话题 #城墙#");
        assertFalse(Rows.of(search).contains("城墙故事"));
    }

    @Test
    public void createATopicWithAPk() {
        login("13900036001");
        TopicSearchActivity search = openTopicSearch();
        Rows.waitRow(search, "城墙故事");
        search(search, "城墙夜跑");
        Rows.waitText(search, "创建话题 #城墙夜跑#");
        Rows.clearStarted(search);
        // ll_empty is the create entry shown for an unmatched keyword. It starts TopicPostActivity
        // with that keyword.
        search.findViewById(R.id.ll_empty).performClick();
        TopicPostActivity create = Robolectric.buildActivity(TopicPostActivity.class, Rows.next(search)).setup().get();
        assertTrue(com.hw.okm.Screens.text(create).contains("城墙夜跑"));
        ((EditText) create.findViewById(R.id.et_content)).setText("晚上一起绕城墙跑一圈");
        create.findViewById(R.id.iv_pk_button).performClick();
        // The PK screen's two options are filled and published. pick hands its result back to the
        // create screen.
        SpotPostTest.pick(create, TopicPostPKActivity.class, pk -> {
            ((EditText) pk.findViewById(R.id.et_poll_option_1)).setText("跑一圈");
            ((EditText) pk.findViewById(R.id.et_poll_option_2)).setText("跑两圈");
            pk.findViewById(R.id.tv_pk_publish).performClick();
        });
        // Clears earlier launches, so Rows.next returns the screen that sending opened.
        Rows.clearStarted(create);
        create.findViewById(R.id.tv_right).performClick();

        // A new topic goes to the audit screen rather than to its detail.
        Intent audit = Rows.next(create);
        assertEquals(TopicAuditActivity.class.getName(), audit.getComponent().getClassName());
        Map<String, Object> topic = OkmServer.rows("topics").stream().filter(t -> "城墙夜跑".equals(t.get("title"))).findFirst().get();
        assertEquals("晚上一起绕城墙跑一圈", topic.get("content"));
        // The PK options are stored in the topic's poll field.
        assertTrue(String.valueOf(topic.get("poll")).contains("跑两圈"));
        TopicAuditActivity auditing = Robolectric.buildActivity(TopicAuditActivity.class, audit).setup().get();
        Rows.waitRow(auditing, "城墙故事");
        Rows.clearStarted(auditing);
        // Going back from the audit screen starts the main screen.
        auditing.onBackPressed();
        assertEquals(MainActivity.class.getName(), Rows.next(auditing).getComponent().getClassName());
    }

    /** The mistake the screen checks: a vote cannot be added while a PK is attached. */
    @Test
    public void noVoteBesideAPk() {
        login("13900036002");
        // The create screen is built directly with a topic name, skipping the search.
        TopicPostActivity create = Robolectric.buildActivity(TopicPostActivity.class,
                TopicPostActivity.createIntent(RuntimeEnvironment.getApplication(), "二选一")).setup().get();
        create.findViewById(R.id.iv_pk_button).performClick();
        SpotPostTest.pick(create, TopicPostPKActivity.class, pk -> {
            ((EditText) pk.findViewById(R.id.et_poll_option_1)).setText("甜");
            ((EditText) pk.findViewById(R.id.et_poll_option_2)).setText("咸");
            pk.findViewById(R.id.tv_pk_publish).performClick();
        });
        // With a PK attached, the vote button shows this message instead of starting the vote
        // screen.
        create.findViewById(R.id.iv_poll_button).performClick();
        assertTrue(Rows.dialog().contains("移除PK后才能添加投票"));
        // No screen was started for a result, so no vote screen opened.
        assertNull(shadowOf(create).getNextStartedActivityForResult());
    }

    @Test
    public void pickATopicByNameForAForward() {
        login("13900034001");
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, ForwardActivity.newIntent(
                RuntimeEnvironment.getApplication(), 12, 202, null, "秦岭徒步第二站，风景太美", null)).setup().get();
        forward.findViewById(R.id.iv_topic).performClick();
        SpotPostTest.pick(forward, TopicActivity.class, topics -> {
            Rows.waitRow(topics, "城墙故事");
            ((EditText) topics.findViewById(R.id.topic_search_edit)).setText("徒步");
            Rows.waitFor(() -> !Rows.of(topics).contains("城墙故事"));
            Rows.click(topics, "徒步路线分享");
        });
        // The picked topic shows in the forward screen with surrounding # marks.
        assertTrue(com.hw.okm.Screens.text(forward).contains("#徒步路线分享#"));
        ((EditText) forward.findViewById(R.id.et_content)).setText("收藏这条路线");
        forward.findViewById(R.id.tv_right).performClick();
        // Sending finishes the forward screen.
        Rows.waitFor(forward::isFinishing);
        // The forward is stored under the picked topic, 304, and carries no newsId key.
        assertEquals(304L, MyReleaseTest.feed("收藏这条路线").get("topicId"));
        assertFalse(MyReleaseTest.feed("收藏这条路线").containsKey("newsId"));
    }
}
