/*
 * Robolectric tests for the wallet, task and sign-in, level, VIP, points mall, teenager mode and
 * invite screens. Each test logs in with its own phone number and may call the API requester
 * directly. It then builds a screen from its intent with open and polls with waitFor until data
 * arrives. Checks cover views, the latest dialog, started intents and rows in OkmServer's users
 * table. The private helpers at the end find a WebView in a view tree, look up a user row by uid,
 * join adapter rows into one string and press the positive button of a newly shown module dialog.
 */
package com.hw.okm.wallet;

import static com.hw.okm.auth.AuthTest.text;
import static com.hw.okm.auth.AuthTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.InviteActivity;
import com.hw.okm.activity.LevelActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyWalletActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.activity.VipActivity;
import com.hw.okm.activity.WebGameActivity;
import com.hw.okm.activity.WebMallActivity;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.bean.UserPack;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.utils.UserSession;
import com.thjhsoft.protocal.ChildrenModeManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.OkmServer;

/** J73 wallet, J74 tasks and sign-in, J75 level, J76 VIP, J77 points mall, J78 teenager mode, J79 invite. */
public class WalletTest extends AppTest {

    @Test
    public void walletShowsGoldLedgerAndWithdrawNotes() {
        UserInfoBean me = login("13977300001");
        // Signing in through the API before the wallet opens is what puts the 每日签到 row in the
        // ledger and makes the balance 10.
        request(h -> OkmApplication.getApiRequester().signIn(me.getUserCookie(), null, h));
        Activity wallet = open(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        // Waiting for the settlement note means the screen has loaded before the gold view is
        // read.
        waitFor(() -> Screens.text(wallet).contains("金币每日结算"));
        assertEquals("10", text(wallet.findViewById(R.id.tv_gold_wallet)));
        assertTrue(rows(wallet.findViewById(R.id.detailListView)).contains("每日签到"));
        wallet.findViewById(R.id.withdrawButton).performClick();
        // getLatestDialog is the most recently created dialog, so this is the one the withdraw
        // button just opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void taskScreenSignsInAndGoesOnWithoutRewardVideo() {
        long uid = login("13977400001").getUid();
        TaskActivity tasks = open(new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class));
        // An unsigned user is signed in as the list arrives, and the sign dialog opens.
        waitFor(() -> "已签到".equals(text(tasks.findViewById(R.id.btn_sign))));
        assertEquals("1天", text(tasks.findViewById(R.id.tv_sign_days)));
        // The users row may hold gold as a number or a string, and String.valueOf makes the
        // comparison work either way.
        assertEquals("10", String.valueOf(user(uid).get("gold")));
        assertTrue(rows(tasks.findViewById(R.id.list_view)).contains("阅读新闻"));
        Dialog sign = ShadowDialog.getLatestDialog();
        // Confirm asks for a reward video; the ad stand-in has none and the screen stays as it is.
        sign.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> !sign.isShowing());
        assertFalse(tasks.isFinishing());
        // The second game tile must start WebGameActivity with the game's title as an extra. The
        // started intent is read from the shadow's queue.
        tasks.findViewById(R.id.layout_game_2).performClick();
        Intent game = shadowOf(tasks).getNextStartedActivity();
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("连连看", game.getStringExtra("title"));
    }

    /** Issue 32: the sign-in shows the balance after it and, in its dialog, the gold that it earned. */
    @Test
    public void signInShowsBalanceAndEarnedGold() {
        UserInfoBean me = login("13977400003");
        request(h -> OkmApplication.getApiRequester().readNews(me.getUserCookie(), 101, h)); // 10 gold for reading
        TaskActivity tasks = open(new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class));
        waitFor(() -> "已签到".equals(text(tasks.findViewById(R.id.btn_sign))));
        // Worked number: 10 gold from reading plus 10 from the sign-in gives 20. The dialog below
        // shows only the 10 earned.
        assertEquals("20", text(tasks.findViewById(R.id.tv_gold)));
        // The session's copy of the user must also carry the new balance, not just the view.
        assertEquals("20", UserSession.getUserData().getGold());
        assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("签到成功，10"));
    }

    @Test
    public void signInAgainIsRefusedByServer() {
        UserInfoBean me = login("13977400002");
        // The API sign-in leaves the local session unsigned, so the screen's own automatic sign-in
        // is sent again and the server's refusal text must reach tip().
        request(h -> OkmApplication.getApiRequester().signIn(me.getUserCookie(), null, h));
        // The session still says "not signed", as on a second device: the screen asks again.
        open(new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class));
        waitFor(() -> tip().contains("今天已经签到过了"));
    }

    @Test
    public void levelShowsServerLevelAndDailyExp() {
        login("13977500001");
        Activity level = open(new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class));
        // The daily-exp label appears only once level data has arrived, so it is the signal to
        // wait for.
        waitFor(() -> "+ 5".equals(text(level.findViewById(R.id.tv_level_startup_name))));
        assertEquals("Lv1", text(level.findViewById(R.id.tv_level_desc)));
        assertEquals("5", text(level.findViewById(R.id.tv_level_daily_exp)));
    }

    @Test
    public void vipUsersFollowedAndVipBadgeOpensVipApp() {
        UserInfoBean me = login("13977600001");
        Activity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        AdapterView<?> grid = vip.findViewById(R.id.gridview);
        // The grid fills asynchronously, so the test waits until it has at least one item.
        waitFor(() -> grid.getCount() > 0);
        assertTrue(rows(grid).contains("长安记者"));
        // getView with a null convertView builds a fresh row bound to the first VIP user, whose
        // follow button sends the follow request.
        View first = grid.getAdapter().getView(0, null, grid);
        first.findViewById(R.id.item_list_user_follow).performClick();
        waitFor(() -> {
            // The VIP list is fetched again on each poll until the server reports the first entry
            // as followed.
            UsersPack pack = (UsersPack) request(h -> OkmApplication.getApiRequester().fetchVipUsers(me.getUserCookie(), 1, 9, h)).obj;
            return pack.getData().getVip().get(0).isFollow();
        });

        // The VIP badge on the "my" page opens the VIP app, or its market page when it is not installed.
        UserSession.setUserData(OkmApplication.getInstance().getUserData());
        MainActivity main = open(MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4));
        waitFor(() -> main.findViewById(R.id.center_vip_img) != null);
        main.findViewById(R.id.center_vip_img).performClick();
        Intent next;
        // Other activities started on the way carry no data URI and are skipped. With none left,
        // getNextStartedActivity returns null and next.getData() throws, failing the test.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next.getData() == null);
        assertEquals("market://details?id=com.hw.oe", next.getDataString());
    }

    @Test
    public void mallLoadsServerLoginUrl() {
        long uid = login("13977700001").getUid();
        WebMallActivity mall = open(new Intent(RuntimeEnvironment.getApplication(), WebMallActivity.class));
        WebView web = webView(mall.getWindow().getDecorView());
        // String.valueOf turns a not-yet-loaded (null) URL into "null", so the poll keeps going
        // instead of throwing. The mall URL must end with /h5/mall/ and the uid.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/h5/mall/" + uid));
    }

    @Test
    public void teenagerModeTurnedOnAndOffReachesServer() {
        long uid = login("13977800001").getUid();
        SetActivity set = open(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        ToggleButton toggle = set.findViewById(2131364519);
        toggle.performClick();
        // With null, any shown dialog counts as the module's confirm dialog.
        confirmModuleDialog(null);
        waitFor(() -> ChildrenModeManager.getInstance().isEnabled());
        assertTrue(toggle.isChecked());
        // Turning the mode on must add a teenager key to the user's server row.
        waitFor(() -> user(uid).containsKey("teenager"));
        // This dialog is kept so the next confirm waits for a new dialog rather than pressing this
        // one again.
        Dialog opened = ShadowDialog.getLatestDialog();
        toggle.performClick();
        confirmModuleDialog(opened);
        waitFor(() -> !ChildrenModeManager.getInstance().isEnabled());
        assertFalse(toggle.isChecked());
        // Turning it off must store the string "0".
        waitFor(() -> "0".equals(user(uid).get("teenager")));
    }

    @Test
    public void inviteShowsCodeAndQrAndCopiesCode() {
        UserInfoBean me = login("13977900001");
        // The "my" page loads the profile (with the invite QR link) into the session first.
        UserPack pack = (UserPack) request(h -> OkmApplication.getApiRequester().fetchMyProfile(me.getUserCookie(), h)).obj;
        UserSession.setUserData(pack.getData().getUser());
        InviteActivity invite = open(InviteActivity.newIntent(RuntimeEnvironment.getApplication()));
        // The invite code shown is the user's uid.
        assertEquals("我的邀请码：" + me.getUid(), text(invite.findViewById(R.id.tv_invite_code)));
        // A non-null bitmap means the QR image was drawn. A drawable that is not a BitmapDrawable
        // fails here with a ClassCastException.
        assertNotNull(((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_invite_qr_code)).getDrawable()).getBitmap());
        invite.findViewById(R.id.iv_invite_copy).performClick();
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf compares the clipboard's CharSequence, or null, as plain text.
        assertEquals(String.valueOf(me.getUid()), String.valueOf(clip.getText()));
    }

    /** Presses the positive button of the children-mode module's next dialog (shown as a DialogFragment). */
    private static void confirmModuleDialog(Dialog before) {
        // The dialog must be non-null and differ from before, so a dialog left over from an
        // earlier step is never pressed twice.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Builds the screen an intent names, as the app would start it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name an explicit component; its class name picks the activity type.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives the activity through create, start and resume, so the screen's
            // loading has begun when it is returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion rather than as a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Linear scan of the users table. Uids are compared as strings because the stored type is not
     * fixed. The result is null when no row matches.
     */
    private static Map<String, Object> user(long uid) {
        for (Map<String, Object> u : OkmServer.rows("users")) {
            if (String.valueOf(u.get("uid")).equals(String.valueOf(uid))) return u;
        }
        return null;
    }

    /** The text of every row of a list or grid. */
    private static String rows(View list) {
        AdapterView<?> a = (AdapterView<?>) list;
        StringBuilder b = new StringBuilder();
        // getView with a null convertView builds every row, not just visible ones. Each row's text
        // ends with a newline, so contains can match any single row.
        for (int i = 0; i < a.getCount(); i++) b.append(text(a.getAdapter().getView(i, null, a))).append('\n');
        return b.toString();
    }
}
