/*
 * Takes a signed-in user from SetActivity to SuggestActivity, submits once with nothing written to
 * see the refusal tip, then grants storage reading, answers the photo picker with a file and
 * submits text. The server's reports and uploads rows must then show the feedback type and text
 * and an image URL that matches an upload of the four bytes written.
 */
package com.hw.okm.settings;

import static com.hw.okm.account.LoginTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.account.LoginTest;
import com.hw.okm.activity.PhotoChooseActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.SuggestActivity;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import server.OkmServer;

/** J91: feedback from the settings screen, with a photo chosen in the app's picker. */
public class FeedbackTest extends AppTest {

    @Before
    public void agreedGuest() {
        LoginTest.agreed();
    }

    @Test
    public void feedbackWithPhoto() throws Exception {
        login("13900000091");
        long uid = UserSession.getUserInfo().getUid();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The click must start an activity; since Robolectric does not launch it, SuggestActivity
        // is built from that intent.
        set.findViewById(R.id.id_7f0a0988).performClick();
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();

        // Submitting with no content is refused with a tip before any photo is added.
        suggest.findViewById(R.id.tv_right).performClick();
        assertEquals("内容不能为空", tip());

        // Storage reading is granted first; the preview tap is then expected to start
        // PhotoChooseActivity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        suggest.findViewById(R.id.suggest_photo_preview).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(suggest).getNextStartedActivityForResult();
        assertEquals(PhotoChooseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Instead of running the picker, a four-byte file is written to the cache and handed back
        // as its result: a list holding one PhotoModel for that path under key_jump_album.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "j91.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<PhotoModel> chosen = new ArrayList<>();
        chosen.add(new PhotoModel(photo.getPath()));
        shadowOf(suggest).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("key_jump_album", chosen));

        ((EditText) suggest.findViewById(R.id.feedback_content_input)).setText("首页加载慢");
        suggest.findViewById(R.id.tv_right).performClick();
        // The activity finishing marks the send done; the report is then the first row with this
        // user's uid.
        waitFor(suggest::isFinishing);
        Map<String, Object> report = OkmServer.rows("reports").stream()
                .filter(r -> ((Number) r.get("uid")).longValue() == uid).findFirst().get();
        assertEquals("意见反馈", report.get("type"));
        assertEquals("首页加载慢", report.get("content"));
        // The upload is matched by a url equal to the report's images value and by size 4, the
        // byte count written above.
        assertTrue(OkmServer.rows("uploads").stream().anyMatch(u -> u.get("url").equals(report.get("images"))
                && ((Number) u.get("bytes")).intValue() == 4));
        assertFalse(String.valueOf(report.get("images")).isEmpty());
    }
}
