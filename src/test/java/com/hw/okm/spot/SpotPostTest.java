/*
 * Drives the spot post screen under Robolectric and checks what reaches the server's feeds and
 * uploads tables. Posts start from the publish tab's release dialog, from the video recorder, or
 * from the edit entry of one's own post. They carry text, an @ mention, a topic, a vote, photos or
 * a video, and a declaration. Each child screen's answer is fed back with
 * shadowOf(...).receiveResult, so a test must click the launching view right before reading the
 * started activity. Tests that post photos or video call runStartedService after the post screen
 * is built, because Robolectric only records started services and never runs them itself.
 * openPost, pick, declare and picture are static so the topic tests reuse them.
 */
package com.hw.okm.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.utils.UserSession;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyReleaseActivity;
import com.hw.okm.activity.PhotoChooseActivity;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.service.SpotPostService;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.SpotPostVoteActivity;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.TopicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import javax.imageio.ImageIO;

import server.OkmServer;

/** J27: posting a spot from the publish tab, with text, an @ mention, a topic, a vote and a declaration. */
public class SpotPostTest extends AppTest {

    /** MainActivity's publish tab, then the release dialog's "post" entry: the post screen. */
    public static SpotPostActivity openPost() {
        // Opens the main screen on its second tab. Clicking the "发布" indicator below it opens the
        // release dialog.
        MainActivity main = SpotFeedTest.openTab(1);
        // Robolectric's TabHost keeps the tabs' indicators in its tab specs.
        shadowOf(shadowOf(main.getTabHost()).getSpecByTag("发布")).getIndicatorAsView().performClick();
        // The latest dialog is the release dialog that the tab click just showed. Its image entry
        // starts the post screen, and Rows.next takes that intent from main.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_release_image).performClick();
        // setup() runs create, start and resume, so the screen's views exist before the caller
        // types into them.
        return Robolectric.buildActivity(SpotPostActivity.class, Rows.next(main)).setup().get();
    }

    /** Starts the screen the activity asked a result of, lets it answer through pick, and hands the result back. */
    public static void pick(Activity from, Class<? extends Activity> screen, java.util.function.Consumer<Activity> choose) {
        // getNextStartedActivityForResult consumes the entry. pick must therefore follow the click
        // that launched the screen directly, and only once for each launch.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        // The picker is built from the very intent the caller started, so it sees the caller's
        // extras.
        Activity picker = Robolectric.buildActivity(screen, asked).setup().get();
        choose.accept(picker);
        // choose must end with an action that finishes the picker. Without it, no result code or
        // intent has been set to hand back.
        assertTrue(picker.isFinishing());
        // Passing the asked intent back matches the original request code, so the caller's
        // onActivityResult takes the picker's code and data as its own.
        shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Opens the declaration dialog through ll_topic, then clicks two of its views by numeric id,
     * in that order.
     */
    public static void declare(Activity post) {
        post.findViewById(R.id.ll_topic).performClick();
        Dialog declaration = ShadowDialog.getLatestDialog();
        declaration.findViewById(2131363379).performClick();
        declaration.findViewById(2131364837).performClick();
        // Runs the work the clicks posted to the main looper, so the screen shows the declaration
        // before the caller sends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void postWithMentionTopicVoteAndDeclaration() {
        // Each test logs in with its own phone number.
        login("13900027001");
        SpotPostActivity post = openPost();
        ((EditText) post.findViewById(R.id.et_content)).setText("周末爬山去 ");
        // The mention screen is never built. The test answers its request with the same
        // UserData.name extra that RelationFollowActivity's picker hands back in UserTest.
        post.findViewById(R.id.iv_ic_mention).performClick();
        Intent mention = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(mention, Activity.RESULT_OK, new Intent().putExtra("UserData.name", "秦岭徒步"));
        post.findViewById(R.id.iv_ic_topic).performClick();
        // The topic list loads asynchronously, so the row is waited for before it is clicked. 城墙故事
        // is the topic whose id 301 is checked below.
        pick(post, TopicActivity.class, topics -> {
            Rows.waitRow(topics, "城墙故事");
            Rows.click(topics, "城墙故事");
        });
        post.findViewById(R.id.iv_ic_vote).performClick();
        pick(post, SpotPostVoteActivity.class, vote -> {
            ((EditText) vote.findViewById(R.id.act_spot_post_vote_title_edit)).setText("哪座山");
            // The vote screen starts with two option rows already in the container, children 0 and
            // 1. No row has to be added.
            LinearLayout options = vote.findViewById(R.id.act_spot_post_option_container);
            ((EditText) options.getChildAt(0).findViewById(R.id.spot_post_vote_option_item_title)).setText("华山");
            ((EditText) options.getChildAt(1).findViewById(R.id.spot_post_vote_option_item_title)).setText("太白山");
            vote.findViewById(R.id.act_spot_post_vote_submit_btn).performClick();
        });
        declare(post);
        // Clearing the earlier launches makes Rows.next(post) below return the intent that sending
        // started.
        shadowOf(post).clearNextStartedActivities();
        post.findViewById(R.id.tv_right).performClick();

        // With a topic chosen, sending opens that topic's detail screen rather than the main
        // screen.
        Intent topic = Rows.next(post);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The assertions take the first feeds row to be this post.
        Map<String, Object> feed = OkmServer.rows("feeds").get(0);
        // The mention picked above ends up in the content as "@" followed by the name.
        assertTrue(String.valueOf(feed.get("content")).contains("@秦岭徒步"));
        assertEquals(301L, feed.get("topicId"));
        // The vote's title is stored as the feed's title, and its options go into poll.
        assertEquals("哪座山", feed.get("title"));
        assertTrue(String.valueOf(feed.get("poll")).contains("太白山"));
        assertTrue(String.valueOf(feed.get("selfDeclaration")).length() > 0);
    }

    /** The system's part: creates the service the screen started (the post service). */
    static void runStartedService() {
        // Takes the service the post screen started when it was built, and checks that it is the
        // post service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SpotPostService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services itself, so this creates it and delivers one
        // start command (flags 0, start id 1).
        Robolectric.buildService(SpotPostService.class, started).create().startCommand(0, 1);
    }

    public static File picture(String name) throws Exception {
        // Writes a 60×40 black PNG into the app's cache directory under the given name, replacing
        // any file already there, and returns it for use as a chosen photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void postPhotosThroughTheService() throws Exception {
        login("13900027003");
        // The read permission is granted before the screen is built and the photo is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SpotPostActivity post = openPost();
        // Runs the service before sending, because the photo post goes through it.
        runStartedService();
        ((EditText) post.findViewById(R.id.et_content)).setText("城墙上的晚霞");
        post.findViewById(R.id.iv_ic_photo).performClick();
        Intent chooser = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(PhotoChooseActivity.class.getName(), chooser.getComponent().getClassName());
        ArrayList<PhotoModel> chosen = new ArrayList<>();
        // The chooser's answer is a list of PhotoModel under key_jump_album, with one path to the
        // file written just now.
        chosen.add(new PhotoModel(picture("sunset.png").getPath()));
        shadowOf(post).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("key_jump_album", chosen));
        declare(post);
        shadowOf(post).clearNextStartedActivities();
        post.findViewById(R.id.tv_right).performClick();

        Intent release = Rows.next(post);
        // Without a topic, sending opens an intent flagged isRelease. A main screen built from it
        // shows the pending post.
        assertTrue(release.getBooleanExtra("isRelease", false));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, release).setup();
        Rows.waitRow(home.get(), "城墙上的晚霞");
        // The server row appears only after the service's upload and post finish, so it is polled
        // for by content.
        Rows.waitFor(() -> OkmServer.rows("feeds").stream().anyMatch(f -> "城墙上的晚霞".equals(f.get("content"))));
        Map<String, Object> feed = OkmServer.rows("feeds").stream().filter(f -> "城墙上的晚霞".equals(f.get("content"))).findFirst().get();
        // A /files/ path in imgs shows the photo was uploaded, not sent as its local path.
        assertTrue(String.valueOf(feed.get("imgs")).contains("/files/"));
        // the service's reply turns the pending row into the posted one; closing the screen empties the static pending list
        Rows.waitFor(() -> !Rows.of(home.get()).contains("发布中"));
        home.pause().stop().destroy();
    }

    /** J28: the publish tab's "record" entry, the recorder (the system camera's clip) and the post of the video. */
    @Test
    public void recordVideoAndPost() throws Exception {
        login("13900028001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = SpotFeedTest.openTab(1);
        shadowOf(shadowOf(main.getTabHost()).getSpecByTag("发布")).getIndicatorAsView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_release_video).performClick();
        // The recorder is the screen that the video entry of the release dialog started.
        AlivcSvideoRecordActivity recorder = Robolectric.buildActivity(AlivcSvideoRecordActivity.class, Rows.next(main)).setup().get();
        Intent camera = shadowOf(recorder).getNextStartedActivityForResult().intent;
        // The recorder asks the system camera for a clip. The test plays that camera by writing a
        // small file and answering with its file URI.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(recorder).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));

        // The recorder's answer starts the post screen, which is built from the recorder's next
        // started intent.
        SpotPostActivity post = Robolectric.buildActivity(SpotPostActivity.class, Rows.next(recorder)).setup().get();
        runStartedService();
        ((EditText) post.findViewById(R.id.et_content)).setText("钟楼下的鸽子");
        // Send is polled until it becomes enabled before the declaration is made and send is
        // clicked.
        Rows.waitFor(() -> post.findViewById(R.id.tv_right).isEnabled());
        declare(post);
        post.findViewById(R.id.tv_right).performClick();

        // The intent that sending starts carries hasVideo.
        assertTrue(Rows.next(post).getBooleanExtra("hasVideo", false));
        Rows.waitFor(() -> OkmServer.rows("feeds").stream().anyMatch(f -> "钟楼下的鸽子".equals(f.get("content"))));
        Map<String, Object> feed = OkmServer.rows("feeds").stream().filter(f -> "钟楼下的鸽子".equals(f.get("content"))).findFirst().get();
        // The stored video path keeps the clip's .mp4 ending.
        assertTrue(String.valueOf(feed.get("video")).contains(".mp4"));
        // own data only: the video tab's list stays as seeded for the other tests
        request(h -> OkmApplication.getApiRequester().deleteFeed2(UserSession.getUserInfo().getUserCookie(), (Long) feed.get("feedId"), h));
    }

    @Test
    public void declarationChoiceAloneSetsNoDeclaration() {
        login("13900027003");
        SpotPostActivity post = openPost();
        post.findViewById(R.id.ll_topic).performClick();
        Dialog declaration = ShadowDialog.getLatestDialog();
        // Clicks a different first view than declare does, then the same second view. The test
        // checks that no literal "null" shows anywhere on the screen afterwards.
        declaration.findViewById(2131365366).performClick();
        declaration.findViewById(2131364837).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(com.hw.okm.Screens.text(post).contains("null"));
    }

    @Test
    public void noDeclarationNoPost() {
        login("13900027002");
        SpotPostActivity post = openPost();
        // Counts the feeds rows before sending, so a new row would show up as a change in size.
        int before = OkmServer.rows("feeds").size();
        ((EditText) post.findViewById(R.id.et_content)).setText("没有声明");
        post.findViewById(R.id.tv_right).performClick();
        // With text but no declaration, sending shows this prompt instead of posting.
        assertTrue(Rows.dialog().contains("请选择发文助手自主声明"));
        assertEquals(before, OkmServer.rows("feeds").size());
    }

    /** Draws the screen once and lets the clock move, so that its views (and its scroll view) have their place. */
    static void drawn(Activity screen) {
        Screens.draw(screen);
        // Advancing the clock 100 ms runs delayed posts, including layout passes, so taps by text
        // find their views placed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** 内容声明, an option, 确定, each tapped where it shows. */
    static void declare(Activity post, String option) {
        Screens.tap(post, "内容声明");
        // The option and the confirm are both looked up in the latest dialog's decor view. The
        // dialog is fetched again before each tap.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** 我的 → 作品 → a post's menu → 编辑: the edit screen of a post of the user's own (declared 个人观点). */
    static SpotPostActivity openEdit(String phone, String content) {
        // Seeds the post through the API with the cookie of the user logged in here. The works
        // list then shows it as the user's own.
        MyReleaseTest.post(login(phone).getUserCookie(), content);
        MyReleaseActivity works = MyReleaseTest.openWorks();
        Rows.waitRow(works, content);
        // Clearing earlier launches lets the wait below see only the edit screen's launch.
        Rows.clearStarted(works);
        Rows.clickIn(works, content, R.id.collapse_btn);
        Rows.waitFor(() -> Rows.dialog().contains("编辑"));
        Rows.clickDialog("编辑");
        // peek does not consume the entry, so the get in the next statement still finds it.
        Rows.waitFor(() -> shadowOf(works).peekNextStartedActivityForResult() != null);
        SpotPostActivity edit = Robolectric.buildActivity(SpotPostActivity.class,
                shadowOf(works).getNextStartedActivityForResult().intent).setup().get();
        // Drawing the screen lets the tests tap its views by their text.
        drawn(edit);
        return edit;
    }

    /** An empty post's add tile opens the media sheet: 导入视频 opens the import screen, 剪辑视频 the crop screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = Screens.PHONE)
    public void mediaSheetOpensImportAndCrop() {
        login("13900027011");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SpotPostActivity post = openPost();
        drawn(post);
        // Clears earlier launches, so each Rows.next in the loop returns the screen the sheet
        // entry just opened.
        Rows.clearStarted(post);
        // The two target classes share a simple name and differ only by package, so full class
        // names are compared.
        String[][] entries = {{"导入视频", com.aliyun.svideo.editor.MediaActivity.class.getName()},
                {"剪辑视频", com.aliyun.svideo.editor.crop.MediaActivity.class.getName()}};
        for (String[] entry : entries) {
            // On an empty post, child 0 of the image grid is the add tile. It is touched again in
            // every pass because each entry closes the sheet.
            Screens.touch(((ViewGroup) post.findViewById(R.id.gv_images)).getChildAt(0));
            Rows.waitFor(() -> Rows.dialog().contains(entry[0]));
            Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry[0]);
            // entry[0] is the assertion's message, so a failure names the entry that opened the
            // wrong screen.
            assertEquals(entry[0], entry[1], Rows.next(post).getComponent().getClassName());
        }
    }

    /** Editing one's own post: 发送 is off while nothing changed; another declaration counts as a change. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = Screens.PHONE)
    public void editSendsOnlyAChange() {
        SpotPostActivity edit = openEdit("13900027012", "原样的动态");
        // Send stays disabled while the opened post is unchanged.
        assertFalse(edit.findViewById(R.id.tv_right).isEnabled());
        declare(edit, "来源网络");
        assertTrue(edit.findViewById(R.id.tv_right).isEnabled());
    }

    /** An edit whose new photo fails to upload (its file not there yet): the next 发送 uploads it once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = Screens.PHONE)
    public void editRetryUploadsEachPhotoOnce() throws Exception {
        SpotPostActivity edit = openEdit("13900027013", "补一张照片");
        // The uid is read now to count only this user's uploads at the end.
        long uid = UserSession.getUserInfo().getUid();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Rows.clearStarted(edit);
        edit.findViewById(R.id.iv_ic_photo).performClick();
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        ArrayList<PhotoModel> chosen = new ArrayList<>();
        // The chosen photo's path points at late.png, which has not been written yet, so the first
        // send fails with 提交失败.
        chosen.add(new PhotoModel(new File(RuntimeEnvironment.getApplication().getCacheDir(), "late.png").getPath()));
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("key_jump_album", chosen));
        declare(edit, "个人观点");
        Screens.tap(edit, "发送");
        Rows.waitFor(() -> Rows.dialog().contains("提交失败"));
        // Writes the file only after the failure. The second send can then upload it.
        picture("late.png");
        Screens.tap(edit, "发送");
        Rows.waitFor(edit::isFinishing);
        // Exactly one upload row for this user means the photo that failed was uploaded once on
        // the retry and not again.
        assertEquals(1, OkmServer.rows("uploads").stream().filter(u -> Long.valueOf(uid).equals(u.get("uid"))).count());
    }
}
