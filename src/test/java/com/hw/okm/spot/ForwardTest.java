/*
 * Checks the forward screen in three tests. The first forwards spot 202 from its detail screen
 * through the share dialog and ForwardActivity. It then expects a server feed row with
 * forwardFeedId 202 and the forward listed among the user's posts. The other two edit the content
 * field directly: one deletes a bracketed emoji token as a whole, the other inserts a mention into
 * a long text and checks the length and cursor. Rows waits for list text and for started screens
 * between the steps.
 */
package com.hw.okm.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.activity.ForwardActivity;
import com.hw.okm.activity.MyReleaseActivity;
import com.hw.okm.activity.SpotDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.OkmServer;

/** J30: a spot forwarded from its detail screen (share dialog, "forward"), then shown among my posts. */
public class ForwardTest extends AppTest {

    @Test
    public void forwardASpot() {
        login("13900030001");
        SpotDetailActivity detail = Robolectric.buildActivity(SpotDetailActivity.class,
                SpotDetailActivity.intentForFeed(RuntimeEnvironment.getApplication(), 202, false)).setup().get();
        // The detail must have loaded the spot before its share button is tapped.
        Rows.waitRow(detail, "秦岭徒步第二站");
        // Drops intents left from earlier screens, so Rows.next returns the one the share dialog
        // starts.
        Rows.clearStarted(detail);
        detail.findViewById(R.id.spot_detail_bottombar_sharelayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_layout).performClick();
        Intent next = Rows.next(detail);
        assertEquals(ForwardActivity.class.getName(), next.getComponent().getClassName());
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, next).setup().get();
        ((EditText) forward.findViewById(R.id.et_content)).setText("这条路线不错");
        forward.findViewById(R.id.tv_right).performClick();
        // Publishing finishes the screen, and the server row is read only after that.
        Rows.waitFor(forward::isFinishing);
        Map<String, Object> feed = MyReleaseTest.feed("这条路线不错");
        // assertEquals on Objects uses equals, so the server's id must be a Long; an int 202 would
        // not match.
        assertEquals(202L, feed.get("forwardFeedId"));

        MyReleaseActivity works = Robolectric.buildActivity(MyReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyReleaseActivity.class)).setup().get();
        Rows.waitRow(works, "这条路线不错");
        // The forwarded spot's title must show up alongside the new forward in the posts list.
        assertTrue(Rows.of(works).contains("秦岭徒步第二站"));
    }

    @Test
    public void deletingAnEmojiKeepsTheTextAfterIt() {
        login("13900030002");
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, ForwardActivity.newIntent(
                RuntimeEnvironment.getApplication(), 1, 202, null, "秦岭徒步第二站", null)).setup().get();
        EditText content = forward.findViewById(R.id.et_content);
        content.setText("好[/01]路线");
        // Index 6 is just after the token: "好" is at 0 and "[/01]" spans 1 to 5.
        content.setSelection(6);
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // One delete removes all five characters of the token and keeps "路线" after it.
        assertEquals("好路线", content.getText().toString());
    }

    @Test
    public void mentionInALongTextLeavesTheCursorAfterIt() {
        login("13900030002");
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, ForwardActivity.newIntent(
                RuntimeEnvironment.getApplication(), 2, 202, "", "秦岭徒步第二站", "")).setup().get();
        EditText content = forward.findViewById(R.id.et_content);
        // A new char[998] holds 998 '\0' chars, so the field gets 998 copies of '路'.
        content.setText(new String(new char[998]).replace('\0', '路'));
        content.setSelection(10);
        forward.findViewById(R.id.iv_mention).performClick();
        Intent picker = shadowOf(forward).getNextStartedActivityForResult().intent;
        // The picker is answered by hand, and the picked name travels under "UserData.name".
        shadowOf(forward).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("UserData.name", "秦岭徒步"));
        // Six characters are inserted at the cursor, so 998 + 6 = 1004, and the cursor moves from
        // 10 to 10 + 6 = 16.
        assertEquals(1004, content.length());
        assertEquals(16, content.getSelectionStart());
    }
}
