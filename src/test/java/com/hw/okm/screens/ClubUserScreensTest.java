/*
 * Walks the club, profile, follow, fan, notice and letter screens under Robolectric at phone size
 * by tapping the text they show, and draws each screen to an image. Screens opened by a tap are
 * picked up with next(), which checks the started class and builds it. Effects that reach the
 * server are checked by polling helpers (joined, followsOf, stored, userRow) inside waitFor. row()
 * and tapIn() narrow a tap to one list row, because labels such as "关注" or "加入" repeat on every
 * row.
 */
package com.hw.okm.screens;

import static com.hw.okm.user.UserTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.ClubInfoActivity;
import com.hw.okm.activity.ClubMemberActivity;
import com.hw.okm.activity.ClubRankActivity;
import com.hw.okm.activity.ClubSignActivity;
import com.hw.okm.activity.ClubStatActivity;
import com.hw.okm.activity.EditUserActivity;
import com.hw.okm.activity.FollowActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MsgLetterDetailActivity;
import com.hw.okm.activity.MyCenterActivity;
import com.hw.okm.activity.NoticeActivity;
import com.hw.okm.activity.RelationFansActivity;
import com.hw.okm.activity.RelationFollowActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.VipActivity;
import com.hw.okm.bean.ClubDetailBean;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.dialog.LetterDetailDialog;
import com.hw.okm.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.OkmServer;

/** Issue 27: the club, user and message screens drawn at phone size; each job is done by tapping what shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class ClubUserScreensTest extends AppTest {

    /** Starts the screen that the last tap on from started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the recorded start off the queue. The class name is
        // compared first so that a missing or wrong start fails with both names instead of a null
        // pointer; a null intent is compared as null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        // setup() runs the screen through create, start and resume. The idle afterwards runs
        // whatever the screen posted to the main looper while it started.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Lets a page switch finish as a phone's frames do (time passes, frames are drawn), then draws it into NAME.png. */
    static void settle(Activity screen, String name) {
        // Three rounds of 400 ms give 1200 ms in all. Each round redraws into the same name, so
        // the image left is the state after the full time.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Screens.draw(name, screen.getWindow().getDecorView());
        }
    }

    /** Taps text inside part (a list row: the same word shows on every row), sending the touch to the whole window. */
    static void tapIn(View part, String text) {
        // Only the first visible match found depth-first is tapped. A match inside the given part
        // is preferred over the same word elsewhere in the window.
        View target = find(part, text);
        if (target == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screens.text(part));
        }
        Screens.touch(target);
    }

    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so a hidden copy of the label is
        // never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly after trimming. Width > 0 passes over text views that have
        // not been laid out yet, which could not take a touch.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && view.getWidth() > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean joined(String clubId) {
        // The obj of the returned Message is cast to ClubDetailBean. Asking the server on every
        // poll means the join flag reflects the request the tap sent, not the screen's own label.
        Message m = request(h -> OkmApplication.getApiRequester().getClubDetail(UserSession.getUserInfo().getUserCookie(), clubId, h));
        return ((ClubDetailBean) m.obj).getData().isJoin();
    }

    /** A club's row joins it; a club's home joins it, and opens its ranking, stats, profile, members, check-in, post and search. */
    @Test
    public void clubScreens() {
        // me is kept for followsOf further down, after other screens have been opened.
        UserInfoBean me = login("13927000001");
        MainActivity main = MainScreensTest.main();
        Screens.tap(main, "社区");
        settle(main, "SpotFragment");
        Screens.tap(main, "圈子");
        shows(main, "古城美食圈");
        settle(main, "ClubFragment");
        // The tap is limited to the row of this club, so the "加入" of another club in the list is
        // not pressed.
        tapIn(row(main, "秦岭徒步社"), "加入");
        waitFor(() -> joined("401"));

        // The club page is built straight from its intent for the same id "401" that was just
        // joined.
        ClubDetailActivity club = Robolectric.buildActivity(ClubDetailActivity.class,
                ClubDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "401")).setup().get();
        shows(club, "秦岭徒步社");
        Screens.draw(club);
        // The button toggles: once joined it reads "已加入" and tapping it leaves the club, after
        // which it reads "加入" again. Each waitFor confirms the server state before the next tap,
        // so the label has flipped by then.
        Screens.tap(club, "已加入");
        waitFor(() -> !joined("401"));
        Screens.tap(club, "加入");
        waitFor(() -> joined("401"));

        Screens.tap(club, "驴友排行榜");
        // next consumes the start made by the tap, so the later assertions on club read only newer
        // starts.
        ClubRankActivity rank = next(club, ClubRankActivity.class);
        shows(rank, "秦岭徒步");
        Screens.draw(rank);
        Screens.tap(rank, "本月");
        shows(rank, "以下为本月贡献值");
        Screens.tap(rank, "个人统计");
        ClubStatActivity stat = next(rank, ClubStatActivity.class);
        shows(stat, "秦岭徒步社");
        Screens.draw(stat);

        // The club page is still alive under the screens opened from it, so it can be tapped
        // again.
        Screens.tap(club, "圈子资料");
        ClubInfoActivity info = next(club, ClubInfoActivity.class);
        shows(info, "秦岭徒步社");
        Screens.draw(info);
        Screens.tap(info, "全部圈友");
        ClubMemberActivity members = next(info, ClubMemberActivity.class);
        shows(members, "秦岭徒步");
        Screens.draw(members);
        // The follow is checked by a substring of the name against the comma-joined list from
        // followsOf.
        tapIn(row(members, "周末爬山"), "关注");
        waitFor(() -> followsOf(me).contains("秦岭徒步"));

        Screens.tap(club, "签到");
        ClubSignActivity sign = next(club, ClubSignActivity.class);
        shows(sign, "第4天");
        Screens.draw(sign);
        Screens.tap(sign, "做任务");
        // The task screen is not built; only the class of the started intent is checked.
        assertEquals(TaskActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());

        Screens.tap(club, "发帖");
        assertEquals(SpotPostActivity.class.getName(), shadowOf(club).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(club, "搜索");
        // The search screen is started for a result, so its intent is read from the for-result
        // queue.
        assertEquals(SearchActivity.class.getName(), shadowOf(club).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Screens.tap(club, "查看更多话题");
        assertEquals(TopicActivity.class.getName(), shadowOf(club).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(club, "更多");
        // The share dialog is the most recent dialog, opened by the "更多" tap.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        Screens.draw("ClubShareDialog", share.getWindow().getDecorView());
    }

    /** The names of the users that me follows, as the stand-in lists them. */
    static String followsOf(UserInfoBean me) {
        // Only page 1 with 50 entries is asked for, so a follow beyond the first 50 users would
        // not appear.
        RelationPack pack = (RelationPack) request(h -> OkmApplication.getApiRequester()
                .loadFollowUsersOfUser(me.getUserCookie(), me.getUid(), 1, 50, h)).obj;
        StringBuilder names = new StringBuilder();
        // Each name is followed by a comma. Callers test with contains, so a match on part of a
        // name also counts.
        for (UserData u : pack.getData().getUsers()) names.append(u.getName()).append(',');
        return names.toString();
    }

    /** The list row (of any list on screen) that shows name. */
    static View row(View view, String name) {
        // A leaf view cannot hold a row, so it returns null.
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Children are searched before they are tested themselves, so the deepest list row
            // containing the name wins over an enclosing list's row.
            View found = row(group.getChildAt(i), name);
            if (found != null) return found;
            // Only a direct child of an AdapterView is returned, which is a whole row; any other
            // group just passes the search on.
            if ((group instanceof AdapterView) && Screens.text(group.getChildAt(i)).contains(name)) return group.getChildAt(i);
        }
        return null;
    }

    static View row(Activity screen, String name) {
        View row = row(screen.getWindow().getDecorView(), name);
        // The failure lists the screen's text, so it shows what was on screen instead of the row
        // that was looked for.
        if (row == null) throw new AssertionError("no row with \"" + name + "\" in: " + Screens.text(screen));
        return row;
    }

    /** My own page opens 编辑资料, where the nickname is changed; the follows page follows from a row and opens the VIP users. */
    @Test
    public void profileAndFollowScreens() {
        UserInfoBean me = login("13927000002");
        // Passing 0L as the uid opens the logged-in user's own page, which must show their name.
        UserActivity own = Robolectric.buildActivity(UserActivity.class, UserActivity.newIntent(RuntimeEnvironment.getApplication(), 0L)).setup().get();
        shows(own, me.getData().getName());
        Screens.draw(own);
        Screens.tap(own, "编辑资料");
        MyCenterActivity profile = next(own, MyCenterActivity.class);
        shows(profile, me.getData().getName());
        Screens.draw(profile);
        Screens.tap(profile, "头像");
        // The avatar dialog is checked, drawn and cancelled, so the next tap reaches the profile
        // page and not the dialog.
        Dialog head = ShadowDialog.getLatestDialog();
        assertTrue(head.isShowing());
        Screens.draw("HeadDialog", head.getWindow().getDecorView());
        Screens.tap(head.getWindow().getDecorView(), "取消");
        Screens.tap(profile, "昵称");
        EditUserActivity name = next(profile, EditUserActivity.class);
        Screens.draw(name);
        ((EditText) name.findViewById(R.id.et_edit_user_content)).setText("新名字27");
        Screens.tap(name, "保存");
        // The saved name is read from the users table through userRow until the save request has
        // landed.
        waitFor(() -> "新名字27".equals(String.valueOf(userRow(me.getUid()).get("name"))));

        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, FollowActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        shows(follows, "长安记者");
        Screens.draw(follows);
        tapIn(row(follows, "长安记者"), "关注");
        waitFor(() -> followsOf(me).contains("长安记者"));
        // The VIP list must show "已关注" for the user followed just above. Tapping it is checked by
        // the name leaving followsOf.
        Screens.tap(follows, "成为VIP");
        VipActivity vip = next(follows, VipActivity.class);
        shows(vip, "已关注");
        Screens.draw(vip);
        Screens.tap(vip, "已关注");
        waitFor(() -> !followsOf(me).contains("长安记者"));
    }

    /** My fans (from the "my" tab) follow back from a row; my following list unfollows from a row. */
    @Test
    public void fansAndFollowingLists() {
        // The first account is logged in only for its uid. The fan account then follows it, and
        // the first account logs in again as me.
        long myUid = login("13927000003").getUid();
        UserInfoBean fan = login("13927000004");
        request(h -> OkmApplication.getApiRequester().followUser(fan.getUserCookie(), myUid, h));
        UserInfoBean me = login("13927000003");
        // Following user 5 gives my following list a row to unfollow below.
        request(h -> OkmApplication.getApiRequester().followUser(me.getUserCookie(), 5L, h));
        RelationFansActivity fans = Robolectric.buildActivity(RelationFansActivity.class,
                RelationFansActivity.newIntent(RuntimeEnvironment.getApplication(), 0L)).setup().get();
        shows(fans, fan.getData().getName());
        Screens.draw(fans);
        // The fan's row is expected to hold the only "关注" on the fans page; tapping it follows the
        // fan back.
        Screens.tap(fans, "关注");
        waitFor(() -> followsOf(me).contains(fan.getData().getName()));

        RelationFollowActivity following = Robolectric.buildActivity(RelationFollowActivity.class,
                RelationFollowActivity.newIntent(RuntimeEnvironment.getApplication(), 0L, 0)).setup().get();
        shows(following, "城墙摄影");
        Screens.draw(following);
        Screens.tap(following, "已关注"); // the fan's row shows 互相关注
        waitFor(() -> !followsOf(me).contains("城墙摄影"));
    }

    static boolean stored(String table, String key, String value) {
        // Both sides are compared as strings, so a column holding a number or a string matches
        // alike. A missing key becomes "null".
        return OkmServer.rows(table).stream().anyMatch(r -> value.equals(String.valueOf(r.get(key))));
    }

    /** The notice centre (NiceFragment's message icon): a reply to me is answered from its row's 回复; a letter is opened from
     * the 私信 tab and answered. */
    @Test
    public void noticesAndLetters() {
        UserInfoBean a = login("13927000005");
        // The string that isData() returns for a's comment is passed into b's reply, in a slot
        // where a's own call has null, and b's call has 1 where a's has 0.
        String mine = ((CommentSendBean) request(h -> OkmApplication.getApiRequester().postComment(a.getUserCookie(), 1, 101,
                "E27我的评论", "{}", 0, 0, null, null, null, null, null, null, 0, 0, 0, null, h)).obj).isData();
        UserInfoBean b = login("13927000006");
        request(h -> OkmApplication.getApiRequester().postComment(b.getUserCookie(), 1, 101,
                "E27回复你", "{}", 1, 0, null, mine, null, null, null, null, 0, 0, 0, null, h));
        request(h -> OkmApplication.getApiRequester().sendLetter(b.getUserCookie(), a.getUid(), "E27私信", h));
        // The session is set back to a, so the notice centre lists what was sent to a.
        UserSession.setUserInfo(a);

        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)).setup().get();
        shows(notice, "E27回复你");
        Screens.draw(notice);
        Screens.tap(notice, "回复");
        // The cast requires the latest dialog to be the CommentDialog opened by "回复".
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("E27我的回复");
        // The send view is clicked directly rather than through a window touch.
        dialog.findViewById(R.id.comment_send_txt).performClick();
        waitFor(() -> stored("comments", "content", "E27我的回复"));

        Screens.tap(notice, "私信");
        // One second passes so the tab switch runs and the letters load before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shows(notice, "E27私信");
        Screens.draw("NoticeLetters", notice.getWindow().getDecorView());
        Screens.tap(notice, "E27私信");
        MsgLetterDetailActivity talk = next(notice, MsgLetterDetailActivity.class);
        shows(talk, "E27私信");
        Screens.draw(talk);
        Screens.tap(talk, "写私信…");
        LetterDetailDialog reply = (LetterDetailDialog) ShadowDialog.getLatestDialog();
        reply.getReplyInput().setText("E27回信");
        Screens.draw("LetterDetailDialog", reply.getWindow().getDecorView());
        Screens.tap(reply.getWindow().getDecorView(), "发送");
        waitFor(() -> stored("letters", "content", "E27回信"));
        shows(talk, "E27回信"); // the screen has its reply and reload: nothing answers into the next test
        // "返回" is tapped on the notice page, which lies under the letter screen, and must finish
        // it.
        Screens.tap(notice, "返回");
        assertTrue(notice.isFinishing());
    }

    private static java.util.Map<String, Object> userRow(long uid) {
        // Scans every users row, matching uid as text. It throws when none matches, so a wrong uid
        // fails at once.
        for (java.util.Map<String, Object> r : OkmServer.rows("users")) if (String.valueOf(uid).equals(String.valueOf(r.get("uid")))) return r;
        throw new AssertionError("no " + uid);
    }
}
