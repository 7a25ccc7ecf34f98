package com.hw.okm.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.bean.ClubDetailBean;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Issue 27: the club, user and message screens drawn at phone size; each job is done by tapping what shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class ClubUserScreensTest extends AppTest {

    /** Waits until the screen shows text. */
    static void shows(Activity screen, String text) {
        try {
            waitFor(() -> Screens.text(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in: " + Screens.text(screen));
        }
    }

    /** Starts the screen that the last tap on from started, and draws it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Taps, as Screens.tap does, what shows text inside part, sending the touch to part (where the window shows the same
     * word elsewhere too, or where MainActivity's tab views lie over its pages).
     */
    static void tapIn(View part, String text) {
        View target = find(part, text);
        if (target == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screens.text(part));
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        part.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        part.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        part.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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
        Message m = request(h -> OkmApplication.getApiRequester().getClubDetail(UserSession.getUserInfo().getUserCookie(), clubId, h));
        return ((ClubDetailBean) m.obj).getData().isJoin();
    }

    /** A club's row joins it; a club's home joins it, and opens its ranking, stats, profile, members, check-in, post and search. */
    @Test
    public void clubScreens() {
        UserInfoBean me = login("13927000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isJump", true).putExtra("jumpType", 11)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shows(main, "古城美食圈");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.draw("ClubFragment", main.getWindow().getDecorView());
        tapIn(main.findViewById(R.id.lv_club), "加入");
        waitFor(() -> joined("401"));

        ClubDetailActivity club = Robolectric.buildActivity(ClubDetailActivity.class,
                ClubDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "401")).setup().get();
        shows(club, "秦岭徒步社");
        Screens.draw(club);
        tapIn(club.findViewById(R.id.appbar_layout), "已加入");
        waitFor(() -> !joined("401"));
        tapIn(club.findViewById(R.id.appbar_layout), "加入");
        waitFor(() -> joined("401"));

        Screens.tap(club, "驴友排行榜");
        ClubRankActivity rank = next(club, ClubRankActivity.class);
        shows(rank, "秦岭徒步");
        Screens.draw(rank);
        Screens.tap(rank, "本月");
        shows(rank, "以下为本月贡献值");
        Screens.tap(rank, "个人统计");
        ClubStatActivity stat = next(rank, ClubStatActivity.class);
        shows(stat, "秦岭徒步社");
        Screens.draw(stat);

        Screens.tap(club, "圈子资料");
        ClubInfoActivity info = next(club, ClubInfoActivity.class);
        shows(info, "秦岭徒步社");
        Screens.draw(info);
        Screens.tap(info, "全部圈友");
        ClubMemberActivity members = next(info, ClubMemberActivity.class);
        shows(members, me.getData().getName());
        Screens.draw(members);

        Screens.tap(club, "签到");
        ClubSignActivity sign = next(club, ClubSignActivity.class);
        shows(sign, "第4天");
        Screens.draw(sign);
        Screens.tap(sign, "做任务");
        assertEquals(TaskActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());

        Screens.tap(club, "发帖");
        assertEquals(SpotPostActivity.class.getName(), shadowOf(club).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(club, "搜索");
        assertEquals(SearchActivity.class.getName(), shadowOf(club).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Screens.tap(club, "更多");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        Screens.draw("ClubShareDialog", share.getWindow().getDecorView());
    }
}
