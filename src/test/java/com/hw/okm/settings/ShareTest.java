/*
 * Opens news 101 in NewsDetailActivity, waits for its title and opens the share sheet from the
 * share icon, taking the latest shown dialog as the sheet. One test forwards the article to the
 * community and looks for a feeds row of the user and news; the other taps channels by label and
 * checks the tips, a chooser wrapping a send of title and link, and the clipboard.
 */
package com.hw.okm.settings;

import static com.hw.okm.account.LoginTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.AppTest;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.account.LoginTest;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.OkmServer;

/** J84: the share sheet of a news article: forward to the community, WeChat and QQ (stand-ins, not installed), the system chooser, copy link. */
public class ShareTest extends AppTest {

    @Before
    public void agreedGuest() {
        LoginTest.agreed();
    }

    /**
     * Waiting for the known title makes sure the article has loaded before the share icon is used.
     */
    static NewsDetailActivity openNews(long newsId) {
        Intent intent = BaseShareNewsActivity.createIntentByLongId(RuntimeEnvironment.getApplication(), newsId, 1);
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> Screens.text(news).contains("古城墙夜景灯光秀今晚开启"));
        return news;
    }

    static Dialog shareSheet(NewsDetailActivity news) {
        news.findViewById(R.id.share_wx_icon).performClick();
        // Relies on the click showing the sheet at once, as getLatestDialog returns whichever
        // dialog was shown last.
        return ShadowDialog.getLatestDialog();
    }

    /** Scrolls the sheet's channel row to the channel with this label and taps it. */
    static void channel(Dialog sheet, String label) {
        // The row binds only items near its scroll position, so each position is scrolled to and
        // the list measured and laid out at 1080 by 200 before its holder is read; without that
        // layout the holder lookup can return null.
        RecyclerView list = sheet.findViewById(R.id.share_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 200);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (label.contentEquals(((TextView) item.findViewById(R.id.share_item_label)).getText())) {
                item.performClick();
                return;
            }
        }
        // Reached only when no item carries the label, and names it in the failure.
        throw new AssertionError("no channel " + label);
    }

    @Test
    public void forwardToCommunity() {
        login("13900000084");
        long uid = UserSession.getUserInfo().getUid();
        Dialog sheet = shareSheet(openNews(101));
        sheet.findViewById(R.id.share_link).performClick();
        // The row must have this user's uid, read as any Number, and a newsId equal to Long 101.
        waitFor(() -> OkmServer.rows("feeds").stream().anyMatch(f -> ((Number) f.get("uid")).longValue() == uid
                && Long.valueOf(101).equals(f.get("newsId"))));
    }

    @Test
    public void channels() {
        // Runs signed out; each channel gets a new sheet, and the two apps answer with their
        // not-installed tips.
        NewsDetailActivity news = openNews(101);
        channel(shareSheet(news), "微信");
        assertEquals("您还没有安装微信", tip());
        channel(shareSheet(news), "QQ");
        assertEquals("您还没有安装QQ", tip());

        channel(shareSheet(news), "更多");
        Intent chooser = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send is carried in the chooser's EXTRA_INTENT; its text must start with the title, a
        // space and a link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("古城墙夜景灯光秀今晚开启 http"));

        channel(shareSheet(news), "复制链接");
        assertEquals("链接已复制", tip());
        ClipboardManager clipboard = (ClipboardManager) news.getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns a missing clip text into "null", which fails the check.
        assertTrue(String.valueOf(clipboard.getText()).startsWith("http"));
    }
}
