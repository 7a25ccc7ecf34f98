/*
 * Walks the community and topic screens at phone size under Robolectric. Each test logs in an
 * account, builds an activity, waits until expected text shows, and taps views by their text
 * through Screens.tap. It then checks the intent that the tap started, or what OkmServer stored or
 * the API returns. The private helpers are shared: shows waits and then draws, next checks the
 * class of the started screen, scrollTo and scrollToRow bring a row into view before a tap,
 * followsOf reads the follow list from the server, and listOnScreen and showsSomething inspect the
 * view tree. Tests call Rows.clearStarted before a tap whose started screen they then read.
 */
package com.hw.okm.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.AuthActivity;
import com.hw.okm.activity.ForwardActivity;
import com.hw.okm.activity.LongActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MyCenterActivity;
import com.hw.okm.activity.RelationFollowActivity;
import com.hw.okm.activity.ReleaseActivity;
import com.hw.okm.activity.ReleaseLaterActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.SpotPostVoteActivity;
import com.hw.okm.activity.SpotTypeActivity;
import com.hw.okm.activity.TopicActivity;
import com.hw.okm.activity.TopicAuditActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.activity.TopicPostActivity;
import com.hw.okm.activity.TopicPostPKActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.SpotDetailBean;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.dialog.ReleaseDialog;
import com.hw.okm.spot.Rows;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.OkmServer;

/** The community and topic screens drawn at phone size, each tapped by what shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Screens.PHONE)
public class SpotScreensTest extends AppTest {

    /** Waits until the screen shows text, then draws it. */
    private static void shows(Activity screen, String text) {
        // Rethrows a timed-out wait with the screen's whole text, so a failure shows what was on
        // screen instead.
        try {
            Rows.waitFor(() -> Screens.text(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + Screens.text(screen));
        }
        // The drawing is named by class and text, for example "SpotDetailActivity-秦岭徒步第二站".
        Screens.draw(screen.getClass().getSimpleName() + "-" + text, screen.getWindow().getDecorView());
    }

    /** The screen that the last tap started. */
    private static Intent next(Activity from, Class<?> type) {
        Intent next = Rows.next(from);
        // Fails when the last started screen is of another class. Otherwise it returns the intent
        // so its extras can be checked.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Scrolls a list to the first row that shows text, as a finger does before it taps there. */
    private static void scrollTo(android.widget.ListView list, String text) {
        // Walks the adapter rather than the attached children, so rows not yet laid out are found
        // too; each row is built afresh with getView(i, null, list).
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screens.text(list.getAdapter().getView(i, null, list)).contains(text)) {
                // Selects the first matching row so that the next tap by text can reach it.
                list.setSelection(i);
                Screens.draw("list", list);
                return;
            }
        }
        // Reached only when no row of the adapter contains the text.
        throw new AssertionError("no row \"" + text + "\"");
    }

    private static String followsOf(UserInfoBean me) {
        // Reads page 1 of up to 50 users that this user follows.
        RelationPack pack = (RelationPack) request(h -> OkmApplication.getApiRequester()
                .loadFollowUsersOfUser(me.getUserCookie(), me.getUid(), 1, 50, h)).obj;
        StringBuilder names = new StringBuilder();
        for (UserData u : pack.getData().getUsers()) names.append(u.getName()).append(',');
        // Names are joined with a trailing comma each, for example "古城吃货,秦岭徒步,", and callers test
        // it with contains.
        return names.toString();
    }

    /** The user homepage: 关注 on another user's page follows them, a post's 点赞 likes it; 编辑资料 only on one's own page. */
    @Test
    public void userHomepageHeader() {
        UserInfoBean me = login("13900270001");
        // User 4's page belongs to someone else, so 编辑资料 must be absent from it.
        UserActivity other = Robolectric.buildActivity(UserActivity.class,
                UserActivity.newIntent(RuntimeEnvironment.getApplication(), 4L)).setup().get();
        shows(other, "古城吃货");
        assertFalse(Screens.text(other).contains("编辑资料"));
        Screens.tap(other, "关注");
        // The follow is confirmed on the server's list before the button must read 已关注.
        Rows.waitFor(() -> followsOf(me).contains("古城吃货"));
        shows(other, "已关注");
        // Scrolls to the post 早餐吃什么 first, so the 点赞 tap lands on that post. Feed 204 must then
        // read back as liked.
        scrollTo(other.findViewById(R.id.list_view), "早餐吃什么");
        Screens.tap(other, "点赞");
        Rows.waitFor(() -> ((SpotDetailBean) request(h -> OkmApplication.getApiRequester()
                .getSpotDetail(me.getUserCookie(), 204, null, h)).obj).getData().isUp());

        UserActivity own = Robolectric.buildActivity(UserActivity.class,
                UserActivity.newIntent(RuntimeEnvironment.getApplication(), me.getUid())).setup().get();
        shows(own, "编辑资料");
        // One's own page must not offer 私信.
        assertFalse(Screens.text(own).contains("私信"));
        // Clears earlier started intents so that each next() below sees only the screen its own
        // tap started.
        Rows.clearStarted(own);
        Screens.tap(own, "编辑资料");
        next(own, MyCenterActivity.class);
        Screens.tap(own, "申请认证");
        next(own, AuthActivity.class);
        Screens.tap(own, "关注数");
        // 关注数 must pass this user's own uid as the uid extra.
        assertEquals(me.getUid(), next(own, RelationFollowActivity.class).getLongExtra("uid", 0));
        Screens.tap(own, "个人资料");
        next(own, com.hw.okm.activity.UserDetailActivity.class);

        // A page long enough to scroll: once its header is off screen, the bottom bar's + 关注 follows.
        UserInfoBean writer = login("13900270010");
        for (int i = 0; i < 8; i++) {
            String text = "长页动态" + i;
            request(h -> OkmApplication.getApiRequester().postFeedWithTemplate(writer.getUserCookie(), text, 0, 0, null,
                    null, null, 1, null, 0, 0, 0, h));
        }
        login("13900270001");
        UserActivity longPage = Robolectric.buildActivity(UserActivity.class,
                UserActivity.newIntent(RuntimeEnvironment.getApplication(), writer.getUid())).setup().get();
        // Waits for 长页动态7 and then scrolls to 长页动态0, which moves the header off screen.
        shows(longPage, "长页动态7");
        scrollTo(longPage.findViewById(R.id.list_view), "长页动态0");
        shows(longPage, "+ 关注");
        Screens.tap(longPage, "+ 关注");
        // The bottom bar's follow must reach the server's list, after which follow_layout is no
        // longer shown.
        Rows.waitFor(() -> followsOf(me).contains(writer.getData().getName()));
        assertFalse(longPage.findViewById(R.id.follow_layout).isShown());
    }

    /** Issue 32: 热门's shared-article and long-article rows show author, article and bar, no empty block between. */
    @Test
    public void hotArticleRowsShowNoEmptyBlocks() {
        MainActivity main = openHot();
        // Checks both kinds of article row, the shared article and the long article, in turn.
        for (String article : new String[] {"古城墙夜景灯光秀今晚开启", "长图文：城墙四季"}) {
            scrollToRow(main, article);
            View row = ClubUserScreensTest.row(main, article);
            String shown = Screens.text(row);
            // The row must show the article, the avatar, and the share, like and comment areas,
            // and must not contain 加入.
            assertTrue(shown, shown.contains(article) && !shown.contains("加入") && row.findViewById(R.id.avatar).isShown()
                    && row.findViewById(R.id.share_area).isShown() && row.findViewById(R.id.up_area).isShown()
                    && row.findViewById(R.id.comment_btn_area).isShown());
            // Each direct child of the row must be hidden, under 4 px tall, or show some text or
            // picture. For example, a shown 40 px block with no text and no image fails.
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View block = ((ViewGroup) row).getChildAt(i);
                assertTrue("empty block in " + shown, !block.isShown() || block.getHeight() < 4 || showsSomething(block));
            }
        }
    }

    /** Issue 35: a post tapped in 热门 by its words opens the app's own post screen, with the post and its comment. */
    @Test
    public void hotPostOpensItsScreen() {
        MainActivity main = openHot();
        scrollToRow(main, "今天城墙上的风好大");
        // Clears started intents so next() reads only the screen that this tap starts.
        Rows.clearStarted(main);
        Screens.tap(main, "今天城墙上的风好大");
        SpotDetailActivity detail = Robolectric.buildActivity(SpotDetailActivity.class,
                next(main, SpotDetailActivity.class)).setup().get();
        shows(detail, "今天城墙上的风好大");
        // The detail screen must show the post's own text and its comment 风确实大.
        shows(detail, "风确实大");
    }

    /** The main screen on 社区 → 热门. */
    private static MainActivity openHot() {
        MainActivity main = MainScreensTest.main();
        Screens.tap(main, "社区");
        // Lets the screen settle after each tab switch, before the next tap looks for its text.
        ClubUserScreensTest.settle(main, "SpotFragment");
        Screens.tap(main, "热门");
        ClubUserScreensTest.settle(main, "SpotFragment-hot");
        return main;
    }

    /** Waits for 热门's row that shows text and scrolls the list there. */
    private static void scrollToRow(MainActivity main, String text) {
        // Waits until any row shows the text, then scrolls the list that is on screen rather than
        // a list on a side page.
        Rows.waitFor(() -> Rows.of(main).contains(text));
        scrollTo(listOnScreen(main.getWindow().getDecorView()), text);
        ClubUserScreensTest.settle(main, "SpotFragment-" + text);
    }

    /** The list that shows on screen (the pager's other pages lie beside it). */
    private static android.widget.ListView listOnScreen(View view) {
        // A ListView counts only if getGlobalVisibleRect reports part of it visible. This rejects
        // the lists on the pager's other pages.
        if (view instanceof android.widget.ListView && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (android.widget.ListView) view;
        }
        // Searches depth-first and returns the first visible list in tree order. It returns null
        // when the tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView list = listOnScreen(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** Whether a view shows a word or a picture. */
    private static boolean showsSomething(View view) {
        // Hidden views count as empty. A view that is not a TextView, an ImageView or a group also
        // counts as empty.
        if (!view.isShown()) return false;
        // A TextView, buttons included, is judged only by its text, so a shown TextView with empty
        // text counts as empty.
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0;
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        // A group shows something if any of its children does, checked recursively.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A feed of one type: a row's + 关注 follows its author, its text opens the spot's screen, 发布 posts into the type. */
    @Test
    public void feedRows() {
        UserInfoBean me = login("13900270002");
        SpotTypeActivity tips = Robolectric.buildActivity(SpotTypeActivity.class,
                SpotTypeActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        shows(tips, "秦岭徒步第二站");
        // The first + 关注 on screen must follow the author 秦岭徒步, as confirmed on the server.
        Screens.tap(tips, "+ 关注");
        Rows.waitFor(() -> followsOf(me).contains("秦岭徒步"));
        Rows.clearStarted(tips);
        Screens.tap(tips, "秦岭徒步第二站");
        // Tapping the post's text must open SpotDetailActivity for feed 202.
        assertEquals(202, next(tips, SpotDetailActivity.class).getLongExtra("feedId", 0));
        Screens.tap(tips, "发布");
        // 发布 must carry the type 2 on to the post screen as feedType.
        assertEquals(2, next(tips, SpotPostActivity.class).getIntExtra("feedType", 0));
    }

    /** A spot's detail: + 关注 and 打赏 in its header, 点赞 and 收藏 in its bottom bar reach the code and the server. */
    @Test
    public void spotDetailBar() {
        UserInfoBean me = login("13900270003");
        SpotDetailActivity detail = Robolectric.buildActivity(SpotDetailActivity.class,
                SpotDetailActivity.intentForFeed(RuntimeEnvironment.getApplication(), 202, false)).setup().get();
        shows(detail, "秦岭徒步第二站");
        Screens.tap(detail, "+ 关注");
        Rows.waitFor(() -> followsOf(me).contains("秦岭徒步"));
        Screens.tap(detail, "打赏");
        // 打赏 must open a RewardDialog. It is dismissed so that later taps reach the activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.hw.okm.dialog.RewardDialog);
        ShadowDialog.getLatestDialog().dismiss();
        Screens.tap(detail, "点赞");
        Screens.tap(detail, "收藏");
        // Re-reads feed 202 until both the like and the store flags are set, so each tap must have
        // reached the server.
        Rows.waitFor(() -> {
            SpotDetailBean d = (SpotDetailBean) request(h -> OkmApplication.getApiRequester()
                    .getSpotDetail(me.getUserCookie(), 202, null, h)).obj;
            return d.getData().isUp() && d.getData().isStore();
        });
        // After the taps, the screen must offer 取消.
        shows(detail, "取消");
    }

    /** Forwarding a spot (as its share dialog's 一键转发 opens it): 话题 asks for a topic, 发布 stores the forward. */
    @Test
    public void forwardScreen() {
        login("13900270008");
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, ForwardActivity.newIntent(
                RuntimeEnvironment.getApplication(), 12, 202, null, "秦岭徒步第二站，风景太美", null)).setup().get();
        shows(forward, "秦岭徒步第二站");
        Screens.tap(forward, "话题");
        // 话题 starts the topic screen for a result, so its intent is read from
        // getNextStartedActivityForResult.
        assertEquals(TopicActivity.class.getName(),
                shadowOf(forward).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ((EditText) forward.findViewById(R.id.et_content)).setText("转给大家看看");
        Screens.tap(forward, "发布");
        // 发布 must finish the screen. The server must then hold the typed content with
        // forwardFeedId equal to Long 202.
        Rows.waitFor(forward::isFinishing);
        assertTrue(OkmServer.rows("feeds").stream().anyMatch(f -> "转给大家看看".equals(f.get("content"))
                && Long.valueOf(202).equals(f.get("forwardFeedId"))));
    }

    /** The window of the newest shown dialog of that type (the start's update offer may come up over it). */
    private static android.view.View shown(Class<?> type) {
        // reduce keeps the last matching dialog in the shown list, which is taken as the newest.
        // get() throws if no dialog of that type is shown.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((first, last) -> last)
                .get().getWindow().getDecorView();
    }

    /** The 发布 tab's dialog: its 发身边 opens the post screen, 写长文 the long-article editor. */
    @Test
    public void releaseDialog() {
        login("13900270009");
        MainActivity main = MainScreensTest.main();
        Rows.clearStarted(main);
        Screens.tap(main, "发布");
        android.view.View dialog = shown(ReleaseDialog.class);
        Screens.draw("ReleaseDialog", dialog);
        Screens.tap(dialog, "发身边");
        // 发身边 must open the post screen with feedType 1.
        assertEquals(1, next(main, SpotPostActivity.class).getIntExtra("feedType", 0));
        // 发布 is tapped again and the dialog is looked up afresh, rather than reusing the window
        // from the first tap.
        Screens.tap(main, "发布");
        dialog = shown(ReleaseDialog.class);
        Screens.draw("ReleaseDialog", dialog);
        Screens.tap(dialog, "写长文");
        next(main, LongActivity.class);
    }

    /** The publish hub's 发身边, then the post screen: 投票 (a third option), 内容声明, 发送 store the spot. */
    @Test
    public void releaseAndPost() {
        login("13900270004");
        ReleaseActivity hub = Robolectric.buildActivity(ReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class)).setup().get();
        shows(hub, "稍后参与");
        Rows.clearStarted(hub);
        // 稍后参与 must open ReleaseLaterActivity, and 发身边 then the post screen with feedType 1.
        Screens.tap(hub, "稍后参与");
        next(hub, ReleaseLaterActivity.class);
        Screens.tap(hub, "发身边");
        Intent intent = next(hub, SpotPostActivity.class);
        assertEquals(1, intent.getIntExtra("feedType", 0));

        SpotPostActivity post = Robolectric.buildActivity(SpotPostActivity.class, intent).setup().get();
        shows(post, "内容声明");
        ((EditText) post.findViewById(R.id.et_content)).setText("周末去爬山");
        Screens.tap(post, "投票");
        // 投票 starts the vote screen for a result. The test builds that screen from the started
        // intent and later hands its result back.
        Intent asked = shadowOf(post).getNextStartedActivityForResult().intent;
        SpotPostVoteActivity vote = Robolectric.buildActivity(SpotPostVoteActivity.class, asked).setup().get();
        shows(vote, "添加选项");
        ((EditText) vote.findViewById(R.id.act_spot_post_vote_title_edit)).setText("去哪座山");
        LinearLayout options = vote.findViewById(R.id.act_spot_post_option_container);
        Screens.tap(vote, "+ 添加选项");
        // After one tap of + 添加选项, the container must hold three option rows, which are each
        // filled below.
        assertEquals(3, options.getChildCount());
        String[] hills = {"华山", "太白山", "终南山"};
        for (int i = 0; i < 3; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.spot_post_vote_option_item_title)).setText(hills[i]);
        }
        Screens.tap(vote, "发布");
        assertTrue(vote.isFinishing());
        // Passes the vote screen's result code and intent to the post screen through
        // receiveResult, as the finished vote screen's reply.
        shadowOf(post).receiveResult(asked, shadowOf(vote).getResultCode(), shadowOf(vote).getResultIntent());
        shows(post, "终南山");
        Screens.tap(post, "内容声明");
        // The 内容声明 dialog is answered by choosing 个人观点, then 确定.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "个人观点");
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.tap(post, "发送");
        // The server must store a feed titled with the poll's question, whose poll includes 终南山.
        Rows.waitFor(() -> OkmServer.rows("feeds").stream().anyMatch(f -> "去哪座山".equals(f.get("title"))
                && String.valueOf(f.get("poll")).contains("终南山")));
    }

    /** The topic list (我的 → 话题): a topic opens its page, whose PK flag, 收藏 and 发布 reach the server and the post screen. */
    @Test
    public void topicListAndDetail() {
        String cookie = login("13900270005").getUserCookie();
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class,
                TopicActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        shows(topics, "#今天吃什么#");
        // #周末去哪儿# is further down the list, so it is scrolled into view before the tap.
        scrollTo(topics.findViewById(R.id.listView), "#周末去哪儿#");
        Rows.clearStarted(topics);
        Screens.tap(topics, "#周末去哪儿#");
        Intent intent = next(topics, TopicDetailActivity.class);
        // The topic id travels as the string "303", not as a number.
        assertEquals("303", intent.getStringExtra("topicId"));

        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        shows(detail, "#周末去哪儿#");
        // 支持左方 votes for the first PK item. Both this vote and the 收藏 are read back from
        // loadTopicDetail until they are set.
        Screens.tap(detail, "支持左方");
        Screens.tap(detail, "收藏");
        Rows.waitFor(() -> {
            TopicDetailBean d = (TopicDetailBean) request(h -> OkmApplication.getApiRequester().loadTopicDetail(cookie, "303", h)).obj;
            return d.getData().isStore() && d.getData().getVote().getVoteItem().get(0).isVote();
        });
        shows(detail, "已收藏");
        Rows.clearStarted(detail);
        Screens.tap(detail, "发布");
        // 发布 on a topic page must open the post screen with feedType 4.
        assertEquals(4, next(detail, SpotPostActivity.class).getIntExtra("feedType", 0));
    }

    /** A new topic (as the topic search creates it): PK by its icon, the PK screen's 发布, then 发布 stores it and shows the audit screen. */
    @Test
    public void topicPostWithPk() {
        login("13900270006");
        TopicPostActivity create = Robolectric.buildActivity(TopicPostActivity.class,
                TopicPostActivity.createIntent(RuntimeEnvironment.getApplication(), "护城河夜景")).setup().get();
        shows(create, "护城河夜景");
        ((EditText) create.findViewById(R.id.et_content)).setText("今晚的灯光");
        // PK starts the PK screen for a result. Its options are filled in, and its result is
        // handed back below.
        Screens.tap(create, "PK");
        Intent asked = shadowOf(create).getNextStartedActivityForResult().intent;
        TopicPostPKActivity pk = Robolectric.buildActivity(TopicPostPKActivity.class, asked).setup().get();
        shows(pk, "PK时长");
        ((EditText) pk.findViewById(R.id.et_poll_option_1)).setText("南门");
        ((EditText) pk.findViewById(R.id.et_poll_option_2)).setText("北门");
        Screens.tap(pk, "发布");
        assertTrue(pk.isFinishing());
        shadowOf(create).receiveResult(asked, shadowOf(pk).getResultCode(), shadowOf(pk).getResultIntent());
        shows(create, "北门");
        Rows.clearStarted(create);
        // 发布 must start the audit screen and store the topic, with a poll that includes 北门.
        Screens.tap(create, "发布");
        TopicAuditActivity audit = Robolectric.buildActivity(TopicAuditActivity.class,
                next(create, TopicAuditActivity.class)).setup().get();
        assertTrue(OkmServer.rows("topics").stream().anyMatch(t -> "护城河夜景".equals(t.get("title"))
                && String.valueOf(t.get("poll")).contains("北门")));
        shows(audit, "审核说明");
        Rows.clearStarted(audit);
        // 审核说明 must open WebActivity.
        Screens.tap(audit, "审核说明");
        next(audit, WebActivity.class);
    }

    /** The topic square (社区 → 话题): 搜索话题 opens the search, 我参与的话题 the topic list. */
    @Test
    public void topicSquare() {
        login("13900270007");
        MainActivity main = MainScreensTest.main();
        Screens.tap(main, "社区");
        ClubUserScreensTest.settle(main, "SpotFragment");
        Screens.tap(main, "话题");
        // Waits for 我参与的话题 so the topic square has loaded before it settles and is tapped.
        shows(main, "我参与的话题");
        ClubUserScreensTest.settle(main, "TopicSquareFragment");
        Rows.clearStarted(main);
        Screens.tap(main, "搜索话题");
        next(main, SearchActivity.class);
        Screens.tap(main, "我参与的话题");
        // The type extra must be 0. The default of -1 makes a missing extra fail.
        assertEquals(0, next(main, TopicActivity.class).getIntExtra("type", -1));
    }
}
