package com.hw.okm.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.account.LoginTest;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.ClubInfoActivity;
import com.hw.okm.activity.ClubMemberActivity;
import com.hw.okm.activity.ClubRankActivity;
import com.hw.okm.activity.ClubSignActivity;
import com.hw.okm.activity.ClubStatActivity;
import com.hw.okm.activity.LoginActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.api.ApiRequester;
import com.hw.okm.bean.ClubDetailBean;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.OkmServer;

/** Issue 15 (J39–J43): clubs, from the community tab's club page to a club's home and its sub-screens. */
public class ClubTest extends AppTest {

    /** Whether the logged-in user is a member of the club, as the stand-in's club detail says. */
    static boolean joined(String clubId) {
        ApiRequester api = OkmApplication.getApiRequester();
        Message m = request(h -> api.getClubDetail(UserSession.getUserInfo().getUserCookie(), clubId, h));
        return ((ClubDetailBean) m.obj).getData().isJoin();
    }

    /** Waits until the screen shows text; on a time-out the error names what it showed. */
    static void shows(Activity screen, String text) {
        try {
            waitFor(() -> Screens.text(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in: " + Screens.text(screen));
        }
    }

    /** A club's home, started as a club row's click starts it. */
    static ClubDetailActivity openClub(String clubId) {
        return Robolectric.buildActivity(ClubDetailActivity.class,
                ClubDetailActivity.newIntent(RuntimeEnvironment.getApplication(), clubId)).setup().get();
    }

    /** Starts the screen that the last click on from started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** J39: MainActivity's jump to the club sub-tab lists the clubs; the join button joins one. */
    @Test
    public void browseAndJoinClubs() {
        login("13900039001");
        Intent jump = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isJump", true).putExtra("jumpType", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, jump).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // jumpToTab selects the sub-tab after 200 ms
        shows(main, "古城美食圈");
        ListView list = main.findViewById(R.id.lv_club);
        View row = list.getChildAt(list.getHeaderViewsCount() + 1);
        row.findViewById(R.id.btn_join).performClick();
        waitFor(() -> joined("402"));
    }

    /** J40: a club's home shows the club and its feed; join, then post into the club, and search in it. */
    @Test
    public void clubHomeJoinAndPost() {
        login("13900040001");
        ClubDetailActivity club = openClub("401");
        shows(club, "秦岭徒步社");
        shows(club, "秦岭徒步第二站");
        club.findViewById(R.id.join_text).performClick();
        waitFor(() -> joined("401"));
        club.findViewById(R.id.post_layout).performClick();
        Intent post = shadowOf(club).getNextStartedActivity();
        assertEquals(SpotPostActivity.class.getName(), post.getComponent().getClassName());
        club.findViewById(R.id.search_layout).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(club).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** J40: the club's share dialog leaves the club, reports it and pins it to the launcher. */
    @Test
    public void clubShareLeaveReportAndPin() {
        UserInfoBean me = login("13900040002");
        request(h -> OkmApplication.getApiRequester().joinClub(me.getUserCookie(), "402", 1, h));
        ClubDetailActivity club = openClub("402");
        shows(club, "已加入");
        club.findViewById(R.id.right_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.club_join_button).performClick();
        waitFor(() -> !joined("402"));

        club.findViewById(R.id.right_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.club_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_item_two).performClick();
        waitFor(() -> OkmServer.rows("reports").stream().anyMatch(r -> String.valueOf(me.getUid()).equals(String.valueOf(r.get("uid")))
                && "402".equals(r.get("extId"))));

        club.findViewById(R.id.right_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.club_add_to_desktop).performClick();
        ShortcutManager shortcuts = club.getSystemService(ShortcutManager.class);
        waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        assertEquals("古城美食圈", shortcuts.getPinnedShortcuts().get(0).getShortLabel());
    }

    /** J41: the club's title bar opens its profile; the members entry lists every member. */
    @Test
    public void clubProfileAndMembers() {
        UserInfoBean me = login("13900041001");
        request(h -> OkmApplication.getApiRequester().joinClub(me.getUserCookie(), "403", 1, h));
        ClubDetailActivity club = openClub("403");
        shows(club, "摄影爱好者");
        club.findViewById(R.id.actionbar_layout).performClick();
        ClubInfoActivity info = next(club, ClubInfoActivity.class);
        shows(info, "用镜头说话");
        shows(info, "城墙摄影");
        info.findViewById(R.id.club_member_layout).performClick();
        ClubMemberActivity members = next(info, ClubMemberActivity.class);
        shows(members, "全部圈友");
        shows(members, me.getData().getName());
    }

    /** J42: the club's ranking shows the podium and my own rank; its stats entry shows my club stats. */
    @Test
    public void clubRankingAndMyStats() {
        UserInfoBean me = login("13900042001");
        request(h -> OkmApplication.getApiRequester().joinClub(me.getUserCookie(), "401", 1, h));
        ClubDetailActivity club = openClub("401");
        shows(club, "驴友排行榜");
        club.findViewById(R.id.club_rank_layout).performClick();
        ClubRankActivity rank = next(club, ClubRankActivity.class);
        shows(rank, "秦岭徒步");
        assertEquals(View.VISIBLE, rank.findViewById(R.id.rl_my_rank).getVisibility());
        rank.findViewById(R.id.rl_month_tab).performClick();
        shows(rank, "以下为本月贡献值");
        rank.findViewById(R.id.rl_stat).performClick();
        ClubStatActivity stat = next(rank, ClubStatActivity.class);
        shows(stat, "个人统计");
        shows(stat, "秦岭徒步社");
    }

    /** J43: the club's check-in entry opens the check-in page with its day slots. */
    @Test
    public void clubCheckIn() {
        login("13900043001");
        ClubDetailActivity club = openClub("402");
        shows(club, "古城美食圈");
        club.findViewById(R.id.sign_layout).performClick();
        ClubSignActivity sign = next(club, ClubSignActivity.class);
        shows(sign, "第4天");
        sign.findViewById(R.id.sign_btn).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
    }

    /** A club whose home cannot be loaded opens no post screen when "发帖" is tapped. */
    @Test
    public void postOnAClubThatDidNotLoadOpensNothing() {
        login("13900040003");
        ClubDetailActivity club = openClub("499");
        waitFor(() -> "内容不存在或已删除".equals(LoginTest.tip()));
        club.findViewById(R.id.post_layout).performClick();
        assertNull(shadowOf(club).getNextStartedActivity());
    }

    /** A guest who taps "加入" on a club's home is sent to the login screen, and joins nothing. */
    @Test
    public void guestJoinAsksForLogin() {
        ClubDetailActivity club = openClub("403");
        shows(club, "摄影爱好者");
        club.findViewById(R.id.join_text).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(club).getNextStartedActivity().getComponent().getClassName());
        assertEquals("加入", ((TextView) club.findViewById(R.id.join_text)).getText().toString());
    }
}
