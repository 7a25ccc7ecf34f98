/*
 * Opens the publish hub and waits for its weather line, its topic counts and the "稍后参与" header.
 * The test puts one topic aside from that header and waits for both the label and the server's
 * later-join count to read 1. It then takes the first title from the topic list and expects that
 * title on the later screen. Tapping it there must start SpotPostActivity with feedType 4.
 */
package com.hw.okm.spot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.ReleaseActivity;
import com.hw.okm.activity.ReleaseLaterActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.bean.TopicPack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J32: the publish hub (weather hint, hot and newest topics, a topic put aside to join later, the later list). */
public class ReleaseTest extends AppTest {

    @Test
    public void hubAndJoinLater() {
        String cookie = login("13900032001").getUserCookie();
        // BaseActivity.openReleasePage (tasks 5 and 7, creation centre) starts this intent
        ReleaseActivity hub = Robolectric.buildActivity(ReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class)).setup().get();
        Rows.waitRow(hub, "今天晴 18℃");
        Rows.waitRow(hub, "人参与");
        Rows.waitRow(hub, "稍后参与");

        // The row's button puts a topic aside, and the header label then shows the count 1.
        Rows.clickIn(hub, "稍后参与", R.id.swipe_like_button);
        Rows.waitRow(hub, "稍后参与(1)");
        Rows.waitFor(() -> ((TopicPack) request(h -> OkmApplication.getApiRequester()
                .getRecommendedTopics(cookie, 1, 20, h)).obj).getLaterJoinCount() == 1);
        // Title of the first topic in getTopicList. The later list must show the same title.
        String aside = ((TopicPack) request(h -> OkmApplication.getApiRequester().getTopicList(cookie, 1, 20, h)).obj)
                .getData().getTopics().get(0).getTitle();

        // Clears older intents so the next for-result intent is the later screen.
        Rows.clearStarted(hub);
        Rows.clickIn(hub, "稍后参与", R.id.release_header_later_label);
        Intent laterIntent = shadowOf(hub).getNextStartedActivityForResult().intent;
        ReleaseLaterActivity later = Robolectric.buildActivity(ReleaseLaterActivity.class, laterIntent).setup().get();
        Rows.waitRow(later, aside);
        Rows.clearStarted(later);
        Rows.clickIn(later, aside, R.id.commentLayout);
        Intent post = Rows.next(later);
        assertEquals(SpotPostActivity.class.getName(), post.getComponent().getClassName());
        // The default of 0 means the check also fails when the extra is missing.
        assertEquals(4, post.getIntExtra("feedType", 0));
    }
}
