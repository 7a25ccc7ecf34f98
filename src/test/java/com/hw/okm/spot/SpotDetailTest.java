/*
 * Opens spot 202's detail screen in two tests. One posts a comment through the comment dialog and
 * expects it both in the screen's rows and in the server's comments for source 202. The other
 * checks that the spot's own line puts the place before the relative time.
 */
package com.hw.okm.spot;

import static org.junit.Assert.assertTrue;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.OkmServer;

/** J26: one spot opened from the feed, and a comment on it through the comment dialog. */
public class SpotDetailTest extends AppTest {

    @Test
    public void readAndComment() {
        login("13900026001");
        SpotDetailActivity detail = Robolectric.buildActivity(SpotDetailActivity.class,
                SpotDetailActivity.intentForFeed(RuntimeEnvironment.getApplication(), 202, false)).setup().get();
        Rows.waitRow(detail, "秦岭徒步第二站");
        detail.findViewById(R.id.spot_detail_bottombar_commentlayout).performClick();
        // The cast fails if the last shown dialog is not a CommentDialog.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("第二站在哪里");
        dialog.findViewById(R.id.comment_send_txt).performClick();
        Rows.waitRow(detail, "第二站在哪里");
        // String.valueOf lets a sourceId stored either as a number or as text match "202".
        assertTrue(OkmServer.rows("comments").stream().anyMatch(c -> "第二站在哪里".equals(c.get("content"))
                && "202".equals(String.valueOf(c.get("sourceId")))));
    }

    /** The spot's own line gives the place first and then the time, as its comments do. */
    @Test
    public void placeThenTime() {
        // No login here, so the detail must load without a session.
        SpotDetailActivity detail = Robolectric.buildActivity(SpotDetailActivity.class,
                SpotDetailActivity.intentForFeed(RuntimeEnvironment.getApplication(), 202, false)).setup().get();
        Rows.waitRow(detail, "秦岭徒步第二站");
        // The time part comes from the same DateUtils call on the spot's timestamp, so the check
        // follows whatever relative wording the clock gives.
        assertTrue(Rows.of(detail).contains("陕西 · " + DateUtils.formatTimeAgo(1716990100L)));
    }
}
