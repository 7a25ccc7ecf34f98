package com.hw.okm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.EditUserActivity;
import com.hw.okm.activity.FollowActivity;
import com.hw.okm.activity.FollowContactsActivity;
import com.hw.okm.activity.FollowShareActivity;
import com.hw.okm.activity.HistoryActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyCenterActivity;
import com.hw.okm.activity.MyCollectActivity;
import com.hw.okm.activity.MyCommentActivity;
import com.hw.okm.activity.NoticeActivity;
import com.hw.okm.activity.PrivacyActivity;
import com.hw.okm.activity.RejectActivity;
import com.hw.okm.activity.RelationFansActivity;
import com.hw.okm.activity.RelationFollowActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.VipActivity;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.dialog.HeadSystemDialog;
import com.hw.okm.fragment.HistoryFragment;
import com.hw.okm.fragment.NoticeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import server.OkmServer;

/** Issue 16 (J44–J54): user pages, follows and the "my" tab with the screens it opens. */
public class UserTest extends AppTest {

    /** Waits until the screen shows text; on a time-out the error names what it showed. */
    public static void shows(Activity screen, String text) {
        try {
            waitFor(() -> Screens.text(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in: " + Screens.text(screen));
        }
    }

    /** Starts the screen that the last click on from started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view with the given id (0: the row itself) inside the list row (of any list on screen) that shows name. */
    static void clickInRow(Activity screen, String name, int id) {
        View row = rowOf(screen.getWindow().getDecorView(), name);
        if (row == null) throw new AssertionError("no row with \"" + name + "\" in: " + Screens.text(screen));
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    private static View rowOf(View view, String name) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isRow = group instanceof AdapterView || group instanceof RecyclerView;
            View found = rowOf(child, name); // the innermost row, for lists inside list headers
            if (found != null) return found;
            if (isRow && texts(child).contains(name)) return child;
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The text of the latest TipDialog, the app's toast. */
    static String tip() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_text)).getText().toString();
    }

    /** MainActivity on its "my" tab. */
    static MainActivity myTab() {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4)).setup().get();
    }

    /** The names of the users that I follow, as the stand-in lists them. */
    static String followsOf(UserInfoBean me) {
        RelationPack pack = (RelationPack) request(h -> OkmApplication.getApiRequester()
                .loadFollowUsersOfUser(me.getUserCookie(), me.getUid(), 1, 50, h)).obj;
        StringBuilder names = new StringBuilder();
        for (UserData u : pack.getData().getUsers()) names.append(u.getName()).append(',');
        return names.toString();
    }

    /** My row in the stand-in's users table. */
    static Map<String, Object> myRow(UserInfoBean me) {
        for (Map<String, Object> u : OkmServer.rows("users")) if (String.valueOf(me.getUid()).equals(String.valueOf(u.get("uid")))) return u;
        throw new AssertionError("no user " + me.getUid());
    }

    /** Posts a comment on a news item through the app's API, as the comment box does. */
    static void comment(UserInfoBean me, long newsId, String text) {
        request(h -> OkmApplication.getApiRequester().postComment(me.getUserCookie(), 1, newsId, text, null, 0, 0, null, null,
                null, null, null, null, 0, 0, 0, null, h));
    }

    /** Whether the stand-in holds a comment with this text. */
    static boolean hasComment(String text) {
        return OkmServer.rows("comments").stream().anyMatch(c -> text.equals(c.get("content")));
    }

    /** The names of the users that I blocked, as the stand-in lists them. */
    static String blockedBy(UserInfoBean me) {
        UsersPack pack = (UsersPack) request(h -> OkmApplication.getApiRequester().loadRejectedUsers(me.getUserCookie(), 1, 50, h)).obj;
        StringBuilder names = new StringBuilder();
        for (UserData u : pack.getData().getUsers()) names.append(u.getName()).append(',');
        return names.toString();
    }

    /** J44: a user's homepage, as a feed card's avatar opens it, shows the user and their posts. */
    @Test
    public void userHomepage() {
        login("13900044001");
        UserActivity page = Robolectric.buildActivity(UserActivity.class,
                UserActivity.newIntent(RuntimeEnvironment.getApplication(), 2L)).setup().get();
        shows(page, "长安记者");
        ListView list = page.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() > 2);
        list.setSelection(1); // below the tall header row
        shows(page, "今天城墙上的风好大");
    }

    /** J45: following a user from their homepage, then unfollowing; the follow list then shows it. */
    @Test
    public void followAndUnfollowUser() {
        UserInfoBean me = login("13900045001");
        UserActivity page = Robolectric.buildActivity(UserActivity.class,
                UserActivity.newIntent(RuntimeEnvironment.getApplication(), 4L)).setup().get();
        shows(page, "古城吃货");
        page.findViewById(R.id.news_follow_root).performClick();
        shows(page, "已关注");
        assertTrue(followsOf(me).contains("古城吃货"));
        page.findViewById(R.id.news_follow_root).performClick();
        waitFor(() -> !followsOf(me).contains("古城吃货"));
        TextView button = page.findViewById(R.id.news_follow_text);
        waitFor(() -> "关注".equals(button.getText().toString()));
    }

    /** J46: my follows page lists users to follow with its VIP strip; its VIP entry opens the VIP users, where
     * the same user is unfollowed. */
    @Test
    public void followsPageAndVipUsers() {
        UserInfoBean me = login("13900046001");
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class,
                FollowActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        shows(follows, "长安记者");
        clickInRow(follows, "长安记者", 2131365207 /* follow */);
        waitFor(() -> followsOf(me).contains("长安记者"));
        follows.findViewById(R.id.txt_vip_entry).performClick();
        VipActivity vip = next(follows, VipActivity.class);
        shows(vip, "名人堂");
        shows(vip, "已关注");
        clickInRow(vip, "长安记者", R.id.item_list_user_follow);
        waitFor(() -> !followsOf(me).contains("长安记者"));
    }

    /** J47: a new fan shows in my fans page (from the "my" tab), where I follow back, and under the notices' new fans. */
    @Test
    public void myFansAndNewFans() {
        long myUid = login("13900047001").getUid();
        UserInfoBean fan = login("13900047002");
        request(h -> OkmApplication.getApiRequester().followUser(fan.getUserCookie(), myUid, h));
        UserInfoBean me = login("13900047001");
        MainActivity main = myTab();
        shows(main, me.getData().getName());
        main.findViewById(R.id.me_statistics_fans_lay).performClick();
        RelationFansActivity fans = next(main, RelationFansActivity.class);
        shows(fans, fan.getData().getName());
        clickInRow(fans, fan.getData().getName(), R.id.userFollowText);
        waitFor(() -> followsOf(me).contains(fan.getData().getName()));

        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)).setup().get();
        ((NoticeFragment) notices.getSupportFragmentManager().findFragmentByTag("NoticeFragment")).getViewPager().setCurrentItem(2);
        shows(notices, fan.getData().getName());
    }

    /** J48: my following list (from the "my" tab), and the same list as the @-mention picker that hands back a name. */
    @Test
    public void followingListAndMentionPicker() {
        UserInfoBean me = login("13900048001");
        request(h -> OkmApplication.getApiRequester().followUser(me.getUserCookie(), 5L, h));
        MainActivity main = myTab();
        shows(main, me.getData().getName());
        main.findViewById(R.id.me_statistics_follow_lay).performClick();
        RelationFollowActivity follows = next(main, RelationFollowActivity.class);
        shows(follows, "城墙摄影");

        RelationFollowActivity picker = Robolectric.buildActivity(RelationFollowActivity.class,
                RelationFollowActivity.newIntent(RuntimeEnvironment.getApplication(), 0L, 1)).setup().get();
        shows(picker, "城墙摄影");
        clickInRow(picker, "城墙摄影", 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("城墙摄影", shadowOf(picker).getResultIntent().getStringExtra("UserData.name"));
    }

    /**
     * J49: the contacts (from the contacts provider) are matched to users, one is followed; a contact who is
     * no user is invited through FollowShareActivity, by SMS and by WeChat (not installed here).
     * Nothing in the app starts FollowContactsActivity, so it is started by its class.
     */
    @Test
    public void contactsFriendsAndInvite() {
        UserInfoBean me = login("13900049001");
        OkmApplication.getInstance().initAfterAgreement(); // as after the start's agreement
        RoboCursor book = new RoboCursor();
        book.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY, Phone.CONTACT_ID));
        book.setResults(new Object[][]{{"老秦", "13800000003", "L", 1}, {"老同学", "13912340049", "L", 2}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, book);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        FollowContactsActivity contacts = Robolectric.buildActivity(FollowContactsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowContactsActivity.class)).setup().get();
        shows(contacts, "秦岭徒步");
        shows(contacts, "13912340049");
        clickInRow(contacts, "秦岭徒步", 2131364888 /* follow */);
        waitFor(() -> followsOf(me).contains("秦岭徒步"));

        clickInRow(contacts, "13912340049", 2131364889 /* invite */);
        FollowShareActivity invite = next(contacts, FollowShareActivity.class);
        invite.findViewById(R.id.ll_wechat).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").contains("邀请好友一起来看新闻"));
        invite.findViewById(R.id.ll_wechat_friends).performClick();
        assertEquals("您还没有安装微信", tip());
    }

    /**
     * J50: from my own page (the "my" tab's avatar) to "编辑资料": nickname, intro, gender, birthday and a
     * system avatar are changed and stored; the profile shows the new name on return.
     */
    @Test
    public void editMyProfile() {
        UserInfoBean me = login("13900050001");
        MainActivity main = myTab();
        shows(main, me.getData().getName());
        main.findViewById(R.id.user_head_img).performClick();
        UserActivity own = next(main, UserActivity.class);
        shows(own, me.getData().getName());
        own.findViewById(R.id.news_edit).performClick();
        ActivityController<MyCenterActivity> center = Robolectric.buildActivity(MyCenterActivity.class,
                shadowOf(own).getNextStartedActivity()).setup();
        MyCenterActivity profile = center.get();
        shows(profile, "编辑资料");

        profile.findViewById(R.id.layout_name).performClick();
        EditUserActivity name = next(profile, EditUserActivity.class);
        shows(name, "修改昵称");
        ((EditText) name.findViewById(R.id.et_edit_user_content)).setText("新名字50");
        name.findViewById(R.id.tv_right).performClick();
        waitFor(name::isFinishing);
        assertEquals("新名字50", myRow(me).get("name"));
        center.pause().resume();
        shows(profile, "新名字50");

        profile.findViewById(R.id.layout_desc).performClick();
        EditUserActivity intro = next(profile, EditUserActivity.class);
        ((EditText) intro.findViewById(R.id.et_edit_user_content)).setText("爱爬山");
        intro.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "爱爬山".equals(myRow(me).get("description")));

        profile.findViewById(R.id.layout_gender).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "2".equals(String.valueOf(myRow(me).get("gender"))));

        profile.findViewById(R.id.layout_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1990-05-07".equals(myRow(me).get("birthday")));

        profile.findViewById(R.id.layout_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131364904 /* system avatars */).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HeadSystemDialog);
        Dialog heads = ShadowDialog.getLatestDialog();
        waitFor(() -> heads.findViewById(R.id.headGrid) != null); // a row of the stand-in's system avatars
        GridView icons = heads.findViewById(R.id.headGrid);
        icons.performItemClick(null, 1, 1);
        heads.findViewById(2131362123 /* confirm */).performClick();
        waitFor(() -> String.valueOf(myRow(me).get("icon")).endsWith("/img/head1.png"));
        // The screen's own reply (4103) stores the icon too; the test ends only after it.
        waitFor(() -> String.valueOf(OkmApplication.getPreferences().getString(PrefKeys.userIcon)).endsWith("/img/head1.png"));
    }

    /**
     * J50: an avatar from the album: the test plays the picker and the crop apps (it hands back a
     * picture, then writes the crop); the app uploads it and makes it my icon.
     */
    @Test
    public void avatarFromAlbum() throws Exception {
        UserInfoBean me = login("13900050003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyCenterActivity profile = Robolectric.buildActivity(MyCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCenterActivity.class)).setup().get();
        profile.findViewById(R.id.layout_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131364903 /* album */).performClick();
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(profile.getCacheDir(), "album.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Files.copy(picture.toPath(), new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath());
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> String.valueOf(myRow(me).get("icon")).contains("/files/"));
        waitFor(() -> String.valueOf(OkmApplication.getPreferences().getString(PrefKeys.userIcon)).contains("/files/"));
    }

    /** J51: the "my" tab shows my name, stats and the withdraw countdown; "提醒我" puts a reminder in the calendar. */
    @Test
    public void myPageOverviewAndReminder() {
        UserInfoBean me = login("13900051001");
        request(h -> OkmApplication.getApiRequester().followUser(me.getUserCookie(), 2L, h));
        MainActivity main = myTab();
        shows(main, me.getData().getName());
        waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.me_statistics_follow_txt)).getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_days_deposit_main_lay).getVisibility());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        main.findViewById(R.id.center_days_remind_lay).performClick();
        shows(main, "已预约");
        ShadowContentResolver.InsertStatement event = shadowOf(main.getContentResolver()).getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getUri());
        assertEquals("提现提醒", event.getContentValues().getAsString(CalendarContract.Events.TITLE));
    }

    /** J52: a collected news shows under "我的收藏", a read one under the history's read tab (both from the "my" tab). */
    @Test
    public void collectionsAndReadingHistory() {
        UserInfoBean me = login("13900052001");
        request(h -> OkmApplication.getApiRequester().collectNews(me.getUserCookie(), 102L, h));
        request(h -> OkmApplication.getApiRequester().getNewsDetail(me.getUserCookie(), 108L, null, null, h));
        MainActivity main = myTab();
        shows(main, me.getData().getName());
        main.findViewById(R.id.me_news_collection_lay).performClick();
        MyCollectActivity collected = next(main, MyCollectActivity.class);
        shows(collected, "地铁新线路本周试运行");

        main.findViewById(R.id.me_news_history_lay).performClick();
        HistoryActivity history = next(main, HistoryActivity.class);
        ((HistoryFragment) history.getSupportFragmentManager().findFragmentByTag("HistoryActivity")).getViewPager().setCurrentItem(1);
        shows(history, "小雨转晴，周末适合出游");
    }

    /** J53: my comments (from the "my" tab) list what I wrote; the first one is deleted from its menu. */
    @Test
    public void myCommentsAndDelete() {
        UserInfoBean me = login("13900053001");
        comment(me, 101L, "J53第一条");
        comment(me, 102L, "J53第二条");
        MainActivity main = myTab();
        shows(main, me.getData().getName());
        main.findViewById(R.id.me_news_comment_lay).performClick();
        MyCommentActivity comments = next(main, MyCommentActivity.class);
        shows(comments, "J53第一条");
        shows(comments, "J53第二条");
        clickInRow(comments, "J53第一条", R.id.single_comment_reply_icon);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> !hasComment("J53第一条"));
        assertTrue(hasComment("J53第二条"));
        shows(comments, "J53第二条");
        waitFor(() -> !Screens.text(comments).contains("J53第一条"));
    }

    /** J54: users blocked from feeds show in the blacklist (my tab, privacy, blacklist); one is taken off it. */
    @Test
    public void manageBlacklist() {
        UserInfoBean me = login("13900054001");
        request(h -> OkmApplication.getApiRequester().rejectUser(me.getUserCookie(), 4L, 1, h));
        request(h -> OkmApplication.getApiRequester().rejectUser(me.getUserCookie(), 6L, 1, h));
        MainActivity main = myTab();
        shows(main, me.getData().getName());
        main.findViewById(R.id.me_news_privacy_lay).performClick();
        PrivacyActivity privacy = next(main, PrivacyActivity.class);
        privacy.findViewById(R.id.ll_reject).performClick();
        RejectActivity blacklist = next(privacy, RejectActivity.class);
        shows(blacklist, "黑名单");
        shows(blacklist, "路人甲");
        clickInRow(blacklist, "古城吃货", 2131365204 /* remove */);
        waitFor(() -> !blockedBy(me).contains("古城吃货"));
        assertTrue(blockedBy(me).contains("路人甲"));
        waitFor(() -> !Screens.text(blacklist).contains("古城吃货"));
    }

    /** Mistakes in a nickname: an empty one is refused on the spot, a taken one by the stand-in; the name stays. */
    @Test
    public void emptyOrTakenNicknameIsRefused() {
        UserInfoBean me = login("13900050002");
        EditUserActivity edit = Robolectric.buildActivity(EditUserActivity.class,
                EditUserActivity.newIntent(RuntimeEnvironment.getApplication(), 0, me.getData().getName())).setup().get();
        EditText field = edit.findViewById(R.id.et_edit_user_content);
        field.setText("");
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("不能为空", tip());
        field.setText("长安记者");
        edit.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "昵称已被占用".equals(tip()));
        assertEquals(me.getData().getName(), myRow(me).get("name"));
        assertFalse(edit.isFinishing());
    }
}
