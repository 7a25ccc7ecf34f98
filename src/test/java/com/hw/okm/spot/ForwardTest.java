package com.hw.okm.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
        Rows.waitRow(detail, "秦岭徒步第二站");
        Rows.clearStarted(detail);
        detail.findViewById(R.id.spot_detail_bottombar_sharelayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_layout).performClick();
        Intent next = Rows.next(detail);
        assertEquals(ForwardActivity.class.getName(), next.getComponent().getClassName());
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, next).setup().get();
        ((EditText) forward.findViewById(R.id.et_content)).setText("这条路线不错");
        forward.findViewById(R.id.tv_right).performClick();
        Rows.waitFor(forward::isFinishing);
        Map<String, Object> feed = MyReleaseTest.feed("这条路线不错");
        assertEquals(202L, feed.get("forwardFeedId"));

        MyReleaseActivity works = Robolectric.buildActivity(MyReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyReleaseActivity.class)).setup().get();
        Rows.waitRow(works, "这条路线不错");
        assertTrue(Rows.of(works).contains("秦岭徒步第二站"));
    }
}
