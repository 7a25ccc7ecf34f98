/*
 * Each test starts a screen the way the app does, either launcher through splash to MainActivity
 * or an activity built from the intent of its own factory method, then follows one user path to
 * the result that the server rows, preferences or tips hold afterwards. open() builds an activity
 * from an intent, startMain() runs the launcher path and waits for the home feed, shows() waits
 * for text and names what was shown on failure, and find() searches a view tree for a view of a
 * given type. Effects on the server side are read back through OkmServer.rows.
 */
package com.hw.okm.screens;

import static com.hw.okm.auth.AuthTest.tip;
import static com.hw.okm.main.MainJobsTest.launcher;
import static com.hw.okm.main.MainJobsTest.later;
import static com.hw.okm.main.MainJobsTest.next;
import static com.hw.okm.main.MainJobsTest.started;
import static com.hw.okm.main.MainJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.BindActivity;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.LocationActivity;
import com.hw.okm.activity.LocationSearchActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyWalletActivity;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.activity.PrivacyActivity;
import com.hw.okm.activity.ReleaseActivity;
import com.hw.okm.activity.ReleaseLaterActivity;
import com.hw.okm.activity.SplashActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.article.ArticleTest;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.bean.UserPack;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.ChannelDialog;
import com.hw.okm.dialog.ReportNewsDialog;
import com.hw.okm.fragment.NiceFragment;
import com.hw.okm.fragment.VideoFragment;
import com.hw.okm.spot.Rows;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.OkmServer;

/** Issue 28: parts of job paths joined in the app (each test starts its screen as the app does). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class MendsTest extends AppTest {

    static Application app() {
        // The application, used to build intents and to reach the cache and preferences.
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed, with its views laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher, through the splash, to MainActivity (agreement already given). */
    static MainActivity startMain() {
        // started() comes before the splash is built; next() then gives the intent the splash
        // started, from which MainActivity is built.
        started();
        MainActivity main = open(MainActivity.class, next(open(SplashActivity.class, launcher())));
        // Waits for the home page's 热榜 text, so callers get a home page whose content has loaded.
        waitFor(() -> later(50) || Screens.text(main).contains("热榜"));
        return main;
    }

    /** Waits until the window shows text; on a time-out names what it showed. */
    static void shows(View root, String text) {
        try {
            waitFor(() -> later(50) || Screens.text(root).contains(text));
        } catch (AssertionError e) {
            // The time-out is rethrown with the whole window's text, for example no "金币每日结算" in:
            // followed by what the wallet showed, so a failure shows what the screen held instead.
            throw new AssertionError("no \"" + text + "\" in: " + Screens.text(root));
        }
    }

    /** J66: a district found by the location search is the one the home page then uses. */
    @Test
    public void searchedDistrictIsApplied() {
        LocationActivity location = open(LocationActivity.class, LocationActivity.createIntent(app()));
        location.findViewById(R.id.ll_location_search).performClick();
        // The search is started for a result, so its answer comes back to LocationActivity through
        // receiveResult below.
        ShadowActivity.IntentForResult toSearch = shadowOf(location).getNextStartedActivityForResult();
        LocationSearchActivity search = open(LocationSearchActivity.class, toSearch.intent);
        ((EditText) search.findViewById(2131362381)).setText("新城");
        ListView results = search.findViewById(2131363826);
        waitFor(() -> later(50) || Screens.text(search).contains("新城区"));
        Screens.draw("mends_location_search", search.getWindow().getDecorView());
        // Tapping the result sets the search screen's result intent, which carries the district
        // code under LocationCode.
        Screens.tap(search, "新城区");
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("610102", picked.getStringExtra("LocationCode"));
        // The result is fed back to LocationActivity, which passes the pick on and finishes at
        // once.
        shadowOf(location).receiveResult(toSearch.intent, Activity.RESULT_OK, picked);
        assertTrue(location.isFinishing());
        try {
            // The picked code is held by MainActivity's static getLocationCode, where the home
            // page reads it.
            assertEquals("610102", MainActivity.getLocationCode());
            MainActivity main = startMain();
            NiceFragment nice = (NiceFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
            // The adapter is checked for null first because it is set only after the home page
            // loads; once set, the first page's title must be the district name.
            waitFor(() -> later(50) || nice.viewPager.getAdapter() != null && "新城区".contentEquals(nice.viewPager.getAdapter().getPageTitle(0)));
        } finally {
            // The cache outlives this test's application: later tests start without a manual pick.
            CacheManager.getInstance(app()).remove("cache_location_district_last");
            // Both cache keys are removed even when an assertion above fails, because of the
            // finally block.
            CacheManager.getInstance(app()).remove("cache_location_code_last");
        }
    }

    /** J6: in one session of the channel dialog, two channels go out and one comes back. */
    @Test
    public void channelsMoveOneAfterAnother() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_channel).performClick();
        Dialog channels = ShadowDialog.getLatestDialog();
        assertTrue(channels instanceof ChannelDialog);
        GridView mine = channels.findViewById(R.id.channel_mine_grid);
        GridView other = channels.findViewById(R.id.channel_other_grid);
        // Waits for more than three children, so that position 2 exists before the first move.
        waitFor(() -> later(50) || mine.getChildCount() > 3);
        // The count is taken from the adapter, not from the laid-out children, so rows scrolled
        // off the grid still count.
        int before = mine.getAdapter().getCount();
        channels.findViewById(R.id.channel_title_right_txt).performClick(); // into edit mode
        // In edit mode, tapping an item of the user's grid moves it out, one item per tap.
        move(mine, 2);
        waitFor(() -> later(100) || mine.getAdapter().getCount() == before - 1);
        move(mine, 2);
        waitFor(() -> later(100) || mine.getAdapter().getCount() == before - 2);
        // Tapping the first item of the other grid brings one channel back; with 8 channels the
        // count goes 7, then 6, then back to 7.
        move(other, 0);
        waitFor(() -> later(100) || mine.getAdapter().getCount() == before - 1);
        Screens.draw("mends_channels", channels.getWindow().getDecorView());
    }

    private static void move(GridView grid, int position) {
        // performItemClick needs the row's view, so the wait lasts until the grid has laid out a
        // child at that position.
        waitFor(() -> later(50) || grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    /** J13: reading an article to its end shows the read reward the server grants. */
    @Test
    public void readRewardShows() {
        UserInfoBean me = login("13928000003");
        NewsDetailActivity news = ArticleTest.open(NewsDetailActivity.class, 101, 1);
        ArticleTest.see(news, "古城墙夜景灯光秀今晚开启");
        // No read reward exists before the end is reached, so the final assert shows that this
        // reading granted it.
        assertFalse(rewarded(me));
        View reward = news.findViewById(R.id.reward_ad_layout);
        reward.setVisibility(View.GONE); // hidden until a reward comes
        WebView page = find(news.getWindow().getDecorView(), WebView.class);
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl()); // the article's page has loaded
        later(50);
        ListView body = news.findViewById(R.id.news_list);
        // Scrolls by the page height less 1500, but at least 1; a page of 4000 px scrolls 2500,
        // and a page shorter than 1501 px still scrolls 1.
        body.scrollListBy(Math.max(1, page.getHeight() - 1500)); // the reader scrolls near the end of the text
        waitFor(() -> later(50) || reward.getVisibility() == View.VISIBLE);
        assertTrue(rewarded(me));
    }

    private static boolean rewarded(UserInfoBean me) {
        // A gold row with this user's uid and the title 阅读奖励; the uid is read through Number
        // because row values may be Integer or Long.
        return OkmServer.rows("gold").stream().anyMatch(g -> ((Number) g.get("uid")).longValue() == me.getUid()
                && "阅读奖励".equals(g.get("title")));
    }

    /** J83: WeChat bound from the bind screen says that it is now bound. */
    @Test
    public void weChatBindSaysBound() {
        started();
        ((OkmApplication) app()).initAfterAgreement(); // as the application sets up once the agreement is given
        long uid = login("13928000004").getUid();
        String cookie = UserSession.getUserInfo().getUserCookie();
        // The profile fetched with the login cookie replaces the user held in UserSession before
        // the privacy and bind screens open.
        UserSession.setUserData(((UserPack) request(h -> OkmApplication.getApiRequester().fetchMyProfile(cookie, h)).obj).getData().getUser());
        PrivacyActivity privacy = open(PrivacyActivity.class, new Intent(app(), PrivacyActivity.class));
        privacy.findViewById(R.id.ll_bind).performClick();
        BindActivity bind = open(BindActivity.class, shadowOf(privacy).getNextStartedActivity());
        // The entry activity is built on its own, as the WeChat SDK would open it, and pointed at
        // the bind screen, so the answer is handled for that screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXEntryActivity.setCurrentActivity(bind);
        SendAuth.Resp resp = new SendAuth.Resp();
        // The transaction name and code form the answer that onResp receives after the user allows
        // access.
        resp.transaction = "getUser";
        resp.code = "wx-mend-j83";
        entry.onResp(resp);
        waitFor(entry::isFinishing);
        // The server's user row now holds the code under wechat.
        assertEquals("wx-mend-j83", user(uid).get("wechat"));
        // The tip text doubles as the failure message, so a mismatch shows what the tip said.
        assertTrue(tip(), tip().contains("微信绑定成功"));
    }

    /** J32: the 稍后参与 page lists the topics put aside on the cards, as many as its label counts. */
    @Test
    public void laterPageListsThePutAsideTopics() {
        // The cookie is kept for the topic list request below.
        String cookie = login("13928000005").getUserCookie();
        ReleaseActivity hub = open(ReleaseActivity.class, new Intent(app(), ReleaseActivity.class));
        Rows.waitRow(hub, "稍后参与");
        // Each tap on the like button in the 稍后参与 row puts one topic aside, and the label's count
        // goes to (1) and then (2).
        Rows.clickIn(hub, "稍后参与", R.id.swipe_like_button);
        Rows.waitRow(hub, "稍后参与(1)");
        Rows.clickIn(hub, "稍后参与", R.id.swipe_like_button);
        Rows.waitRow(hub, "稍后参与(2)");
        TopicPack[] aside = new TopicPack[1];
        // Polls the server until both the later-join count and the listed topics are 2; the
        // one-element array carries the last answer out of the lambda.
        Rows.waitFor(() -> {
            aside[0] = (TopicPack) request(h -> OkmApplication.getApiRequester().getTopicList(cookie, 1, 20, h)).obj;
            return aside[0].getLaterJoinCount() == 2 && aside[0].getData().getTopics().size() == 2;
        });
        Rows.clearStarted(hub);
        Rows.clickIn(hub, "稍后参与", R.id.release_header_later_label);
        // The label starts ReleaseLaterActivity for a result, and that page is built from the
        // started intent.
        ReleaseLaterActivity later = open(ReleaseLaterActivity.class, shadowOf(hub).getNextStartedActivityForResult().intent);
        List<String> titles = new ArrayList<>();
        for (TopicData topic : aside[0].getData().getTopics()) {
            titles.add(topic.getTitle());
            // Each put-aside title must come up on the later page.
            Rows.waitRow(later, topic.getTitle());
        }
        Screens.draw("mends_later", later.getWindow().getDecorView());
        // No other topic of the store is listed there.
        for (Map<String, Object> topic : OkmServer.rows("topics")) {
            // Each stored topic is either one of the two put aside or absent from the later page.
            assertTrue(titles.contains(topic.get("title")) || !Rows.of(later).contains(String.valueOf(topic.get("title"))));
        }
    }

    /** The device id and app version are kept once the agreement is given, and every request then sends them. */
    @Test
    public void deviceIdIsMadeAtStart() {
        ApiConfig.fallbackBaseUrl = ""; // as in a new process
        ApiConfig.defaultBaseUrl = "";
        open(SplashActivity.class, launcher());
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        // Tapping 同意 writes a device id, which must be neither null nor empty.
        String id = OkmApplication.getPreferences().getString(PrefKeys.deviceId);
        assertFalse(id == null || id.isEmpty());
        // One request is sent with an empty cookie after the agreement.
        request(h -> OkmApplication.getApiRequester().getTopicList("", 1, 1, h));
        assertEquals(id, ApiConfig.fallbackBaseUrl);
        assertEquals("1.0", ApiConfig.defaultBaseUrl);
    }

    /** The wallet's pendant shop and points exchange load from the poster host, which the stand-in serves. */
    @Test
    public void shopsLoadFromThePosterHost() throws Exception {
        login("13928000007");
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent(app(), MyWalletActivity.class));
        shows(wallet.getWindow().getDecorView(), "金币每日结算");
        // The pendant shop's icon and its layout are both clicked, and each must start WebActivity
        // with a url on the poster host.
        for (int id : new int[]{R.id.pendantShopIcon, R.id.pendantShopLayout}) {
            wallet.findViewById(id).performClick();
            Intent web = shadowOf(wallet).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("url");
            assertTrue(url, url.startsWith(ApiConfig.posterHost + "/"));
            // The page is fetched over HTTP and must answer with an HTML content type.
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertTrue(page.getContentType().startsWith("text/html"));
        }
        // The poster host the app uses is the address OkmServer gives for its point app.
        assertEquals(OkmServer.pointApp(), ApiConfig.posterHost);
    }

    /** J20: the 新闻 page of the 视频 tab lists the video news of every channel. */
    @Test
    public void videoTabNewsPageListsVideoNews() {
        MainActivity main = open(MainActivity.class, MainActivity.newIntent(app(), 3));
        // MainActivity is opened through its own intent factory; the wait confirms that it lands
        // on VideoFragment.
        waitFor(() -> later(50) || main.getSupportFragmentManager().findFragmentById(R.id.pager_container) instanceof VideoFragment);
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
        video.selectTab(2);
        // The child page and its view are attached after the tab switch, so both are polled for.
        waitFor(() -> later(50) || page(video) != null && page(video).getView() != null);
        View news = page(video).getView();
        // The page must list video news titles from more than one channel.
        waitFor(() -> later(50) || Rows.of(news).contains("视频：回民街美食探店") && Rows.of(news).contains("视频：航拍秦岭云海"));
    }

    private static Fragment page(VideoFragment video) {
        // Returns the first child fragment that is a VideoNewsFragment, or null while none is
        // attached, so waits can call it again and again.
        for (Fragment f : video.getChildFragmentManager().getFragments()) {
            if (f instanceof com.hw.okm.fragment.VideoNewsFragment) {
                return f;
            }
        }
        return null;
    }

    /** After 不感兴趣 on a home row and after a club report, the tip says the step succeeded. */
    @Test
    public void reportAndDislikeTipsSaySo() {
        login("13928000009");
        MainActivity main = startMain();
        NiceFragment nice = (NiceFragment) main.getSupportFragmentManager().findFragmentById(R.id.pager_container);
        // The home rows load asynchronously, so the test polls until a row offers a visible more
        // button.
        waitFor(() -> later(50) || more(nice) != null);
        more(nice).performClick();
        // The more button of a home row opens the reasons dialog, where a reason is then picked.
        Dialog reasons = ArticleTest.shown(ReportNewsDialog.class);
        Screens.draw("mends_dislike", reasons.getWindow().getDecorView());
        Screens.tap(reasons.getWindow().getDecorView(), "内容不实");
        waitFor(() -> later(50) || tip().contains("操作成功"));

        ClubDetailActivity club = open(ClubDetailActivity.class, ClubDetailActivity.newIntent(app(), "403"));
        shows(club.getWindow().getDecorView(), "摄影爱好者");
        // The right-hand layout opens a menu whose club_report entry leads on to the report
        // reasons.
        club.findViewById(R.id.right_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.club_report).performClick();
        // The reasons dialog is given time to show before it is read as the latest dialog.
        later(50);
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "广告营销");
        waitFor(() -> later(50) || tip().contains("举报成功"));
    }

    /** The "more" button of the first news row of the home page now shown. */
    private static View more(NiceFragment nice) {
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<item>, so this finds
        // the page fragment now shown.
        Fragment page = nice.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + nice.viewPager.getId() + ":" + nice.viewPager.getCurrentItem());
        // Null when the page or its view is not yet there, which ends the loop below at once.
        ListView list = page == null || page.getView() == null ? null : find(page.getView(), ListView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Two resource ids are tried in each row, in order, and rows are scanned from the top.
            for (int id : new int[]{2131362990, 2131362624}) {
                View b = list.getChildAt(i).findViewById(id);
                // Only a visible view with a click listener counts, so a button hidden in one row
                // type is passed over.
                if (b != null && b.getVisibility() == View.VISIBLE && b.hasOnClickListeners()) {
                    return b;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        // A depth-first search in which a view is checked before its children, starting with the
        // root; it returns the first match, or null when none exists.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T hit = find(((ViewGroup) v).getChildAt(i), type);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
