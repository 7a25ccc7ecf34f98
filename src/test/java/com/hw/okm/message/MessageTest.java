/*
 * Exercises the message screens end to end, as a user reaches them. Each test signs users in with
 * login, creates comments, praises or letters through the app's API requester via request, and
 * sets UserSession to the user whose inbox is viewed. It then opens the screen with the intent the
 * app builds and waits for the text to show. Most tests then check the stored result by scanning
 * OkmServer.rows. The private helpers resolve intents to activities, post comments, read table
 * rows and dig the ListView out of a notice-centre page.
 */
package com.hw.okm.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.CommentDetailActivity;
import com.hw.okm.activity.MsgLetterDetailActivity;
import com.hw.okm.activity.MsgPraiseActivity;
import com.hw.okm.activity.NoticeActivity;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.PostBean;
import com.hw.okm.bean.UserInfoBean;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.dialog.LetterDetailDialog;
import com.hw.okm.fragment.MsgCommentFragment;
import com.hw.okm.fragment.MsgLetterFragment;
import com.hw.okm.fragment.NoticeFragment;
import com.hw.okm.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.fragment.app.FragmentActivity;
import server.OkmServer;

/** Messages and comment threads (J55–J59), each screen opened as the app opens it. */
public class MessageTest extends AppTest {

    @Test
    public void commentThreadShowsRepliesAndWhoLiked() {
        // A posts a top-level comment and B replies to it, so the thread holds exactly one reply
        // for the count text checked below.
        UserInfoBean a = login("13955000551");
        String main = comment(a, "J55主评论", null);
        UserInfoBean b = login("13955000552");
        comment(b, "J55回复", main);

        // CommentActivity opens the thread of a tapped comment this way; B likes it there.
        Activity detail = open(CommentDetailActivity.newIntent(app(), 1, 101, main));
        waitFor(() -> Screens.text(detail).contains("J55回复"));
        assertTrue(Screens.text(detail).contains("J55主评论"));
        assertTrue(Screens.text(detail).contains("1条回复"));
        // The like count must read "1" because only this one like exists on the comment.
        detail.findViewById(R.id.likeLayout).performClick();
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.likeCountText)).getText().toString()));
        // The count changes at once; the like itself may still be on its way to the server.
        waitFor(() -> {
            // Pages the comment's likers from the server (page 1, up to 20) until B appears; the
            // requester's result arrives in the obj field and can be null or empty while the like
            // is in flight.
            RelationPack likes = (RelationPack) request(h -> OkmApplication.getApiRequester()
                    .fetchCommentAgreeList(b.getUserCookie(), main, 1, 20, h)).obj;
            return likes != null && likes.getData() != null && likes.getData().getUsers() != null
                    && !likes.getData().getUsers().isEmpty();
        });

        // Robolectric records the started intent rather than launching it, so the likers screen is
        // built from that intent.
        detail.findViewById(R.id.tv_right).performClick();
        Activity likers = open(shadowOf(detail).getNextStartedActivity());
        waitFor(() -> Screens.text(likers).contains(name(b)));
    }

    @Test
    public void noticeCentreListsRepliesToMeAndSendsMyReply() {
        UserInfoBean a = login("13956000561");
        String mine = comment(a, "J56我的评论", null);
        UserInfoBean b = login("13956000562");
        comment(b, "J56回复你", mine);
        // The session is set to A, the author, so the notice centre loads A's replies.
        UserSession.setUserInfo(a);

        // NiceFragment's message icon: new Intent(getActivity(), NoticeActivity.class).
        Activity notice = open(new Intent(app(), NoticeActivity.class));
        waitFor(() -> Screens.text(notice).contains("J56回复你"));
        // A fresh view for row 0 is built from the adapter and clicked, which shows the reply
        // dialog for that comment.
        ListView list = list(notice, MsgCommentFragment.class);
        list.getAdapter().getView(0, null, list).performClick();
        // The latest shown dialog must be the CommentDialog; any other dialog shown after it would
        // fail this cast.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("J56我的回复");
        dialog.findViewById(R.id.comment_send_txt).performClick();
        // Waiting for the stored row before checking its uid shows the reply was sent as A.
        waitFor(() -> row("comments", "content", "J56我的回复") != null);
        assertEquals(a.getUid(), ((Number) row("comments", "content", "J56我的回复").get("uid")).longValue());
    }

    @Test
    public void praisesReceivedAreListed() {
        UserInfoBean a = login("13957000571");
        // The created feed's id comes back as a string in the PostBean and is parsed to a long for
        // praiseFeed.
        String feedId = ((PostBean) request(h -> OkmApplication.getApiRequester().postFeedWithTemplate(a.getUserCookie(),
                "J57动态", 0, 0, "", null, null, 1, null, 0, 0, 0, h)).obj).getData().getFeedId();
        UserInfoBean b = login("13957000572");
        request(h -> OkmApplication.getApiRequester().praiseFeed(b.getUserCookie(), Long.parseLong(feedId), 1, h));
        UserSession.setUserInfo(a);

        // MyFragment's praise entry: MsgPraiseActivity.newIntent(getActivity()).
        Activity praise = open(MsgPraiseActivity.newIntent(app()));
        waitFor(() -> Screens.text(praise).contains(name(b)));
        assertTrue(Screens.text(praise).contains("J57动态"));
    }

    @Test
    public void mentionsAreListedOnTheAtTab() {
        UserInfoBean a = login("13958000581");
        UserInfoBean b = login("13958000582");
        // The mention uses A's name as stored in the users table.
        comment(b, "J58你好 @" + name(a), null);
        UserSession.setUserInfo(a);

        Activity notice = open(new Intent(app(), NoticeActivity.class));
        // Page 4 of the notice centre's pager is expected to list mentions; page 3 holds the
        // letters used below.
        tab(notice, 4);
        waitFor(() -> Screens.text(notice).contains(name(b)));
    }

    @Test
    public void lettersListOpenConversationAndReply() {
        UserInfoBean a = login("13959000591");
        UserInfoBean b = login("13959000592");
        // B writes to A, so A's letter list has B's conversation on top.
        request(h -> OkmApplication.getApiRequester().sendLetter(b.getUserCookie(), a.getUid(), "J59你好", h));
        UserSession.setUserInfo(a);

        Activity notice = open(new Intent(app(), NoticeActivity.class));
        tab(notice, 3);
        waitFor(() -> Screens.text(notice).contains("J59你好"));
        ListView list = list(notice, MsgLetterFragment.class);
        list.getAdapter().getView(0, null, list).performClick();
        Activity talk = open(shadowOf(notice).getNextStartedActivity());
        waitFor(() -> Screens.text(talk).contains("J59你好"));

        talk.findViewById(R.id.input_bar).performClick();
        LetterDetailDialog reply = (LetterDetailDialog) ShadowDialog.getLatestDialog();
        reply.getReplyInput().setText("J59回信");
        reply.getSendButton().performClick();
        waitFor(() -> Screens.text(talk).contains("J59回信"));
        // The reply must be addressed to B, the sender of the first letter.
        assertEquals(b.getUid(), ((Number) row("letters", "content", "J59回信").get("to")).longValue());
    }

    @Test
    public void letterIsDeletedFromTheConversation() {
        UserInfoBean a = login("13959100593");
        UserInfoBean b = login("13959100594");
        request(h -> OkmApplication.getApiRequester().sendLetter(b.getUserCookie(), a.getUid(), "J59删掉我", h));
        UserSession.setUserInfo(a);

        // LetterAdapter opens a conversation with MsgLetterDetailActivity.newIntent(uid, name).
        Activity talk = open(MsgLetterDetailActivity.newIntent(app(), b.getUid(), name(b)));
        waitFor(() -> Screens.text(talk).contains("J59删掉我"));
        ListView list = talk.findViewById(R.id.list_view);
        // The long-click listener is called directly for position 0 with no row view, which the
        // listener must tolerate.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Clicks the view with this id in the dialog the long click showed; the test then expects
        // the letter gone from both the screen and the letters table.
        ShadowDialog.getLatestDialog().findViewById(2131364921).performClick();
        waitFor(() -> !Screens.text(talk).contains("J59删掉我"));
        assertEquals(null, row("letters", "content", "J59删掉我"));
    }

    @Test
    public void blankLetterCannotBeSent() {
        UserInfoBean a = login("13959200595");
        UserInfoBean b = login("13959200596");
        UserSession.setUserInfo(a);

        Activity talk = open(MsgLetterDetailActivity.newIntent(app(), b.getUid(), name(b)));
        talk.findViewById(R.id.input_bar).performClick();
        LetterDetailDialog reply = (LetterDetailDialog) ShadowDialog.getLatestDialog();
        // A whitespace-only reply must leave the send button disabled.
        reply.getReplyInput().setText("   ");
        assertFalse(reply.getSendButton().isEnabled());
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Needs an explicit component in the intent; setup drives the activity through create, start
     * and resume.
     */
    private static Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of surfacing as a checked exception.
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Posts a comment on news 101 through the app's API, or a reply to another comment; answers its id. */
    private static String comment(UserInfoBean u, String text, String replyTo) {
        // The reply flag is 1 only when replyTo is given, and replyTo is also passed as the parent
        // comment id.
        return ((CommentSendBean) request(h -> OkmApplication.getApiRequester().postComment(u.getUserCookie(), 1, 101,
                text, "{}", replyTo == null ? 0 : 1, 0, null, replyTo, null, null, null, null, 0, 0, 0, null, h)).obj).isData();
    }

    private static String name(UserInfoBean u) {
        // A missing user makes row return null and this call throw.
        return String.valueOf(row("users", "uid", u.getUid()).get("name"));
    }

    /**
     * Both sides are compared as strings, so a numeric column matches a long uid or a string id;
     * the first matching row wins, and null means none.
     */
    private static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : OkmServer.rows(table)) {
            if (Objects.equals(String.valueOf(r.get(key)), String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    private static NoticeFragment notice(Activity activity) {
        return (NoticeFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("NoticeFragment");
    }

    private static void tab(Activity activity, int index) {
        // Idling the main looper runs the page switch's queued work before callers start waiting
        // on text.
        notice(activity).getViewPager().setCurrentItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list of the notice centre's page of the given fragment class. */
    private static ListView list(Activity activity, Class<?> page) {
        // Only page fragments already added to the child manager are searched; no match fails the
        // test.
        List<androidx.fragment.app.Fragment> pages = notice(activity).getChildFragmentManager().getFragments();
        for (androidx.fragment.app.Fragment f : pages) {
            if (page.isInstance(f)) {
                return find(f.getView());
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Depth-first, in child order; answers the first ListView found, or null when the subtree has
     * none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
