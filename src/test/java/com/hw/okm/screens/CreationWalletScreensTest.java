/*
 * Walks the search, creation centre, long article, draft, location, verification, wallet, task,
 * invite and level screens by tapping what they show, and draws each screen. Screens are built
 * with open(); starts are taken off the queue either with next(from), which demands any start at
 * once, or with next(from, class), which polls and skips starts of other classes. tapRow() first
 * lays out the window again and then waits out the list's pressed time, so cells added since the
 * last frame can be hit. Server effects are checked by polling screen text with waitFor. Drafts
 * are checked through the local DAO and the picked location through the result intent.
 */
package com.hw.okm.screens;

import static com.hw.okm.creation.CreationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.AuthActivity;
import com.hw.okm.activity.AuthCompanyCheckActivity;
import com.hw.okm.activity.CreationActivity;
import com.hw.okm.activity.CreationPostActivity;
import com.hw.okm.activity.CreationWhatActivity;
import com.hw.okm.activity.DraftActivity;
import com.hw.okm.activity.InviteActivity;
import com.hw.okm.activity.LevelActivity;
import com.hw.okm.activity.LocationActivity;
import com.hw.okm.activity.LocationAreaActivity;
import com.hw.okm.activity.LocationCityActivity;
import com.hw.okm.activity.LocationSearchActivity;
import com.hw.okm.activity.LongActivity;
import com.hw.okm.activity.LongEditActivity;
import com.hw.okm.activity.LongPreviewActivity;
import com.hw.okm.activity.MyNewsActivity;
import com.hw.okm.activity.MyWalletActivity;
import com.hw.okm.activity.ReleaseActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.bean.UserPack;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.utils.UserSession;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Search, creation, long articles, drafts, location, verification and wallet screens, drawn and tapped by what they show. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class CreationWalletScreensTest extends AppTest {

    @Test
    public void searchTabsAndCitySwitch() {
        // NiceFragment's search icon: SearchActivity.createIntent(getActivity(), 0), for result 1026.
        Activity search = open(SearchActivity.createIntent(app(), 0));
        // The views here are found by raw resource id numbers, not by R constants.
        Screens.draw("search_home", search.getWindow().getDecorView());
        ((EditText) search.findViewById(2131362397)).setText("古城");
        Screens.tap(search, "搜索");
        ListView results = search.findViewById(2131363844);
        // Results arrive asynchronously, so the list text is polled.
        waitFor(() -> Screens.text(results).contains("古城墙夜景灯光秀今晚开启"));
        Screens.draw("search_all", search.getWindow().getDecorView());
        Screens.tap(search, "用户");
        // Switching to the "用户" tab must both add a user and drop the news title, which shows the
        // list was replaced rather than extended.
        waitFor(() -> Screens.text(results).contains("古城吃货") && !Screens.text(results).contains("古城墙夜景灯光秀今晚开启"));
        Screens.draw("search_users", search.getWindow().getDecorView());

        // A second search screen is opened. "切换城市" must set RESULT_OK and finish it.
        Activity again = open(SearchActivity.createIntent(app(), 0));
        Screens.tap(again, "切换城市");
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    @Test
    public void creationCentreLeadsToWritingALongArticle() {
        login("13960002701");
        // BaseListFragment / the JS openWritingCenter: new Intent(context, CreationActivity.class).
        Activity creation = open(new Intent(app(), CreationActivity.class));
        // The creation centre fills in after its load, so it is polled before drawing.
        waitFor(() -> Screens.text(creation).contains("新手创作者"));
        Screens.draw(creation);
        Screens.tap(creation, "数据助手");
        // next(creation) fails if nothing started; the very next start must be the web screen.
        assertEquals(WebActivity.class.getName(), next(creation).getComponent().getClassName());
        // A cell of the works grid opens MyNewsActivity on its own tab; its back arrow closes it.
        tapRow(creation, "动态");
        Activity works = open(next(creation, MyNewsActivity.class));
        Screens.draw(works);
        Screens.tap(works, "返回");
        assertTrue(works.isFinishing());
        Screens.tap(creation, "展开更多");
        // Expanding must make the collapse icon visible. The task button below is only visible in
        // this expanded state.
        assertEquals(View.VISIBLE, creation.findViewById(R.id.iv_creation_collapse).getVisibility());
        // A task row's button opens what the task asks for.
        Screens.tap(creation, "去创作");
        assertEquals(LongActivity.class.getName(), next(creation).getComponent().getClassName());
        Screens.tap(creation, "收起");
        // Collapsing must make the collapse layout visible again.
        assertEquals(View.VISIBLE, creation.findViewById(R.id.ll_creation_collapse).getVisibility());

        Screens.tap(creation, "写什么");
        // The bubbles creep on by themselves, frame after frame; under Robolectric each frame moves
        // the clock on, so the looper would never fall idle. While they show, frames run only as the
        // clock is moved (their list may arrive while the screen starts); they leave the window once drawn.
        ShadowChoreographer.setPaused(true);
        Activity what = open(next(creation, CreationWhatActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.draw(what);
        View bubbles = what.findViewById(R.id.sl_creation);
        ((android.view.ViewGroup) bubbles.getParent()).removeView(bubbles);
        ShadowChoreographer.setPaused(false);
        // The frames that were held back run in this 200 ms, letting the screen finish its layout
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screens.tap(what, "开始创作");
        Activity post = open(next(what, CreationPostActivity.class));
        Screens.draw(post);
        Screens.tap(post, "写长文");
        assertEquals(LongActivity.class.getName(), next(post).getComponent().getClassName());
        // The creation centre has stayed open under the screens started from it; its back arrow
        // finishes it.
        Screens.tap(creation, "返回");
        assertTrue(creation.isFinishing());
    }

    @Test
    public void floatingPublishButtonOpensTheReleasePage() {
        login("13960002702");
        Activity creation = open(new Intent(app(), CreationActivity.class));
        waitFor(() -> Screens.text(creation).contains("新手创作者"));
        Screens.draw(creation);
        Screens.tap(creation, "发布");
        assertEquals(ReleaseActivity.class.getName(), next(creation).getComponent().getClassName());
    }

    @Test
    public void longArticleIsWrittenPreviewedAndKeptAsDraft() {
        login("13960002711");
        LongActivity edit = (LongActivity) open(LongActivity.createIntent(app()));
        ((EditText) edit.findViewById(R.id.et_title)).setText("J27长文标题");
        Screens.tap(edit, "添加内容");
        // The "添加内容" menu is a popup window, so its content view is found through the
        // application's latest popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(menu, "文字");
        // The text editor is started for a result. Robolectric does not deliver results by itself,
        // so its result code and intent are fed back to the editor by receiveResult.
        ShadowActivity.IntentForResult forText = shadowOf(edit).getNextStartedActivityForResult();
        Activity text = open(forText.intent);
        Screens.draw(text);
        ((EditText) text.findViewById(R.id.et_name)).setText("J27第一段");
        Screens.tap(text, "完成");
        shadowOf(edit).receiveResult(forText.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        Screens.draw(edit);
        assertTrue(Screens.text(edit).contains("J27第一段"));

        Screens.tap(edit, "预览");
        Activity preview = open(shadowOf(edit).getNextStartedActivityForResult().intent);
        // The preview is also started for a result; the test checks that it is really
        // LongPreviewActivity.
        assertEquals(LongPreviewActivity.class, preview.getClass());
        Screens.draw(preview);
        Screens.tap(preview, "排版方式");
        Dialog order = ShadowDialog.getLatestDialog();
        Screens.draw("long_order_dialog", order.getWindow().getDecorView());
        Screens.tap(order.getWindow().getDecorView(), "字下图上");
        // The chosen layout order must show on the preview once the dialog's choice is applied.
        waitFor(() -> Screens.text(preview).contains("字下图上"));

        Screens.tap(edit, "返回");
        // Leaving the editor opens a dialog; "保存草稿" keeps the article and the editor must finish.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存草稿");
        assertTrue(edit.isFinishing());
        // MyFragment's drafts entry: new Intent(getActivity(), DraftActivity.class).
        Activity drafts = open(new Intent(app(), DraftActivity.class));
        Screens.draw(drafts);
        // The saved draft appears under its title and reopens the long article editor.
        tapRow(drafts, "J27长文标题");
        assertEquals(LongActivity.class.getName(), next(drafts).getComponent().getClassName());
        Screens.tap(drafts, "管理");
        Screens.tap(drafts, "全选");
        Screens.tap(drafts, "删除");
        // Managing, selecting all and deleting must leave the DAO with no drafts.
        assertTrue(OkmApplication.getLocalDataDao().getDrafts(drafts).isEmpty());
    }

    @Test
    public void cityAndDistrictArePickedByTheirNames() {
        LocationActivity location = (LocationActivity) open(LocationActivity.createIntent(app()));
        // The province list loads asynchronously.
        waitFor(() -> Screens.text(location).contains("陕西省"));
        Screens.draw(location);
        Screens.tap(location, "搜索地点");
        Activity find = open(next(location, LocationSearchActivity.class));
        Screens.draw(find);
        Screens.tap(find, "取消");
        assertTrue(find.isFinishing());

        tapRow(location, "陕西省");
        Activity cities = open(next(location, LocationCityActivity.class));
        waitFor(() -> Screens.text(cities).contains("西安市"));
        Screens.draw(cities);
        tapRow(cities, "西安市");
        Activity areas = open(next(cities, LocationAreaActivity.class));
        waitFor(() -> Screens.text(areas).contains("雁塔区"));
        Screens.draw(areas);
        tapRow(areas, "雁塔区");
        // The district screen reports the chosen place in its result intent under the key
        // "LocationCode".
        assertEquals("610113", shadowOf(areas).getResultIntent().getStringExtra("LocationCode"));
        // The cache entries for the last district and code are removed so later tests do not start
        // from this pick.
        CacheManager.getInstance(areas).remove("cache_location_district_last");
        CacheManager.getInstance(areas).remove("cache_location_code_last");
    }

    @Test
    public void verificationHubEntriesOpenTheirScreens() {
        login("13960002721");
        // MyFragment's verification entry: new Intent(getActivity(), AuthActivity.class).
        Activity hub = open(new Intent(app(), AuthActivity.class));
        // A user who has not been verified sees "身份未验证", which also serves as the entry to the
        // identity screen.
        waitFor(() -> Screens.text(hub).contains("身份未验证"));
        Screens.draw(hub);
        Screens.tap(hub, "常见问题");
        assertEquals(WebActivity.class.getName(), next(hub).getComponent().getClassName());
        Screens.tap(hub, "身份未验证");
        // The identity screen is taken as whatever started next, without checking its class.
        Activity identity = open(next(hub));
        Screens.draw(identity);
        Screens.tap(identity, "提交");
        // Submitting the empty form must raise the tip about the empty name, read through
        // AuthTest.tip().
        waitFor(() -> "姓名不能为空".equals(com.hw.okm.auth.AuthTest.tip()));

        // The company entry is the last 去认证 of the hub.
        Screens.tap(hub, "去认证");
        Activity company = open(next(hub, AuthCompanyCheckActivity.class));
        Screens.draw(company);
        Screens.tap(company, "企业认证标准");
        assertEquals(WebActivity.class.getName(), next(company).getComponent().getClassName());
        Screens.tap(company, "返回");
        assertTrue(company.isFinishing());
    }

    @Test
    public void walletTaskSignInAndInviteCodeCopy() {
        UserInfoBean me = login("13960002731");
        Activity wallet = open(new Intent(app(), MyWalletActivity.class));
        waitFor(() -> Screens.text(wallet).contains("金币每日结算"));
        Screens.draw(wallet);
        Screens.tap(wallet, "提现");
        Dialog withdraw = ShadowDialog.getLatestDialog();
        // The withdraw dialog is checked and dismissed, so the next tap reaches the wallet itself.
        assertTrue(withdraw.isShowing());
        withdraw.dismiss();
        Screens.tap(wallet, "做任务赚金币");
        TaskActivity tasks = (TaskActivity) open(next(wallet, TaskActivity.class));
        // An unsigned user is signed in as the list arrives, and the sign dialog opens.
        waitFor(() -> Screens.text(tasks).contains("已签到"));
        Screens.draw(tasks);
        // The sign dialog is the latest dialog, opened when the task list arrived.
        Dialog sign = ShadowDialog.getLatestDialog();
        Screens.draw("sign_dialog", sign.getWindow().getDecorView());
        Screens.tap(sign.getWindow().getDecorView(), "关闭");
        // Closing hides the dialog; tapping "已签到" must show the same dialog object again.
        assertTrue(!sign.isShowing());
        Screens.tap(tasks, "已签到");
        assertTrue(sign.isShowing());
        sign.dismiss();
        Screens.tap(tasks, "我的钱包");
        assertEquals(MyWalletActivity.class.getName(), next(tasks).getComponent().getClassName());

        // The "my" page loads the profile (with the invite QR link) into the session first.
        UserPack pack = (UserPack) request(h -> OkmApplication.getApiRequester().fetchMyProfile(me.getUserCookie(), h)).obj;
        // The profile's user data is stored in the session before the invite screen opens.
        UserSession.setUserData(pack.getData().getUser());
        Activity invite = open(InviteActivity.newIntent(app()));
        Screens.draw(invite);
        Screens.tap(invite, "复制");
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // "复制" must put the user's uid on the clipboard; both sides are compared as text.
        assertEquals(String.valueOf(me.getUid()), String.valueOf(clip.getText()));
        Screens.tap(invite, "我的钱包");
        assertEquals(MyWalletActivity.class.getName(), next(invite).getComponent().getClassName());

        // MyFragment's level entry: new Intent(getActivity(), LevelActivity.class).
        Activity level = open(new Intent(app(), LevelActivity.class));
        Screens.draw(level);
        Screens.tap(level, "等级说明");
        assertEquals(WebActivity.class.getName(), next(level).getComponent().getClassName());
        Screens.tap(level, "返回");
        assertTrue(level.isFinishing());
    }

    /** Lays out what changed since the last frame, as the next frame would. */
    private static void layout(View root) {
        // Queued work runs first, so the layout below includes changes it posts.
        shadowOf(Looper.getMainLooper()).idle();
        View window = root.getRootView();
        // The window is measured at its current size, exactly, and laid out, so views added since
        // the last pass get positions and nonzero width before a tap searches them.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
    }

    /** Taps a list or grid cell by its text, laid out as shown; a list clicks after the pressed-state time. */
    private static void tapRow(Activity screen, String text) {
        layout(screen.getWindow().getDecorView());
        Screens.tap(screen, text);
        // The 200 ms let the list's pressed-state delay pass, so its item click fires before the
        // caller checks what started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }


    private static Intent next(Activity from) {
        // Fails naming the screen that should have started something, instead of returning null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        return next;
    }

    /** The next start of the given screen (earlier starts of other screens are passed over). */
    private static Intent next(Activity from, Class<?> screen) {
        // A one-slot array holds the intent because the lambda cannot assign a local variable.
        // Each poll takes one start off the queue; starts of other classes are dropped until one
        // of the wanted class appears.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }
}
