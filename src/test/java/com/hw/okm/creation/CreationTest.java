/*
 * Drives the search, creation-centre, long-article and draft screens under Robolectric, one test
 * per user path, and checks results against backend rows read through OkmServer and against the
 * local draft store. Each screen is built by open from whatever intent the previous screen
 * recorded as started, so a test follows the same chain of screens a user would. List contents are
 * read through rows and row, which inflate every adapter position afresh and gather TextView text,
 * so rows that are not on screen are seen too. Results that arrive asynchronously are awaited with
 * waitFor rather than asserted at once.
 */
package com.hw.okm.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.AppTest;
import com.hw.okm.OkmApplication;
import com.hw.okm.bean.DraftData;
import com.hw.okm.R;
import com.hw.okm.Screens;
import com.hw.okm.activity.CreationActivity;
import com.hw.okm.activity.DraftActivity;
import com.hw.okm.activity.LongActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SearchActivity;
import com.hw.okm.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.Objects;

import server.OkmServer;
import java.util.List;

/** Search, creation centre, my works, long articles and drafts (J60–J65). */
public class CreationTest extends AppTest {

    /** Opens SearchActivity on the given tab, searches for the word and returns the results list. */
    private static ListView search(int tab, String word) {
        // The tab index goes straight into createIntent; with 4 the club test expects club names,
        // with 0 every kind of result.
        Activity search = open(SearchActivity.createIntent(app(), tab));
        EditText input = search.findViewById(2131362397);
        input.setText(word);
        // Sends the search through the editor action, the path the keyboard's search key takes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list is returned at once and may still be empty, so callers poll it with waitFor.
        return search.findViewById(2131363844);
    }

    @Test
    public void searchAllFindsNewsThenTheUsersTabFindsUsers() {
        // NiceFragment's search icon: SearchActivity.createIntent(getActivity(), 0).
        Activity search = open(SearchActivity.createIntent(app(), 0));
        EditText input = search.findViewById(2131362397);
        input.setText("古城");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(2131363844);
        // Tab 0 searches everything, so a news title is expected among the first results.
        waitFor(() -> rows(results).contains("古城墙夜景灯光秀今晚开启"));

        // The same results reference is kept, so the new tab must refill that list: the user name
        // appears and the news title is gone.
        search.findViewById(2131364228).performClick();
        waitFor(() -> rows(results).contains("古城吃货"));
        assertFalse(rows(results).contains("古城墙夜景灯光秀今晚开启"));
    }

    @Test
    public void clubSearchListsTheClubsFound() {
        ListView results = search(4, "徒步");
        waitFor(() -> rows(results).contains("秦岭徒步社"));
    }

    @Test
    public void praiseInTheResultsCountsOnTheTappedRowOnly() {
        login("13960000602");
        ListView results = search(0, "直播");
        waitFor(() -> rows(results).contains("直播：马拉松赛现场") && rows(results).contains("直播预告：城墙跨年夜"));
        // Both counters are read before any tap, so the later checks compare against the starting
        // values instead of fixed numbers.
        String run = likes(results, "直播：马拉松赛现场"), eve = likes(results, "直播预告：城墙跨年夜");
        // the more button of one row, closed again without a choice; then a praise on the other row
        row(results, "直播：马拉松赛现场").findViewById(2131362999).performClick();
        // The dialog appears asynchronously, so the test waits until it is showing before
        // dismissing it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        row(results, "直播预告：城墙跨年夜").findViewById(2131363542).performClick();
        // waitFor serves as a fixed pause of about one second: the condition becomes true only
        // after the deadline, giving the praise request time to finish.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // row re-inflates the adapter views, so the texts come from the adapter's current data. If
        // eve was "12", the tapped row must now read "13" while the other row keeps its old count.
        assertEquals(run, likes(results, "直播：马拉松赛现场"));
        assertEquals(String.valueOf(Integer.parseInt(eve) + 1), likes(results, "直播预告：城墙跨年夜"));
    }

    @Test
    public void creationCentreShowsMyStatsAndOpensMyWorks() {
        UserInfoBean a = login("13960000601");
        // The post is created through the API before the creation centre opens, so the works
        // screen has this text to list.
        post(a, "J62我的动态");

        // BaseListFragment / the JS openWritingCenter: new Intent(context, CreationActivity.class).
        Activity creation = open(new Intent(app(), CreationActivity.class));
        waitFor(() -> Screens.text(creation).contains("新手创作者"));
        // Not awaited: this line is expected to be present once the level text has appeared.
        assertTrue(Screens.text(creation).contains("创作值 10/100"));

        // A cell of the works grid opens MyNewsActivity on its own tab.
        ViewGroup grid = creation.findViewById(R.id.gv_creation_content);
        // The first grid cell should open the list of the user's own posts, where the text posted
        // above must show.
        grid.getChildAt(0).performClick();
        Activity works = open(shadowOf(creation).getNextStartedActivity());
        waitFor(() -> Screens.text(works).contains("J62我的动态"));
    }

    @Test
    public void creationCentreWithoutAdsOpensNothingFromTheAdImages() {
        login("13960000602");
        Activity creation = open(new Intent(app(), CreationActivity.class));
        waitFor(() -> Screens.text(creation).contains("新手创作者"));
        creation.findViewById(R.id.iv_creation_ad_one).performClick();
        creation.findViewById(R.id.iv_creation_ad_two).performClick();
        // Both images are tapped before the single check, so neither may start any activity.
        assertNull(shadowOf(creation).getNextStartedActivity());
    }

    @Test
    public void longArticleIsWrittenPreviewedAndPublishedWithTemplateAndOrder() {
        UserInfoBean a = login("13960000631");
        // ReleaseDialog / CreationActivity: LongActivity.createIntent(context).
        LongActivity edit = (LongActivity) open(LongActivity.createIntent(app()));
        // Fills the title and one text block through the editor's own flow, which enables the
        // preview button.
        writeArticle(edit, "J63长文标题", "J63第一段");

        edit.findViewById(R.id.tv_right).performClick();
        // The preview is started for a result; it is built from that recorded intent.
        Activity preview = open(shadowOf(edit).getNextStartedActivityForResult().intent);
        WebView web = preview.findViewById(R.id.wv_preview);
        // The preview renders through loadDataWithBaseURL, so the WebView shadow's last call holds
        // the HTML searched for the paragraph.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("J63第一段"));

        preview.findViewById(R.id.layout_template).performClick();
        RecyclerView templates = ShadowDialog.getLatestDialog().findViewById(2131364278);
        // The template list fills asynchronously; three items are expected, and the third, at
        // position 2, is the one chosen.
        waitFor(() -> templates.getAdapter().getItemCount() == 3);
        // A holder for position 2 is created and bound by hand to get an item view to click,
        // instead of relying on laid-out children.
        RecyclerView.ViewHolder third = templates.getAdapter().createViewHolder(templates, templates.getAdapter().getItemViewType(2));
        templates.getAdapter().bindViewHolder(third, 2);
        third.itemView.performClick();
        preview.findViewById(R.id.layout_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131363441).performClick();
        // The order label changing to this text confirms the choice made in the order dialog took
        // effect.
        waitFor(() -> Screens.text(preview).contains("字下图上"));

        preview.findViewById(R.id.tv_right).performClick();
        // waitForStart passes over starts of other screens, so only the jump to MainActivity after
        // publishing satisfies it.
        Intent main = waitForStart(preview, MainActivity.class);
        assertTrue(main.getBooleanExtra("isRelease", false));
        // The feed row is found by its content column, which holds the title; feedType 6 and the
        // template=3 and textOrder=1 parameters are what the choices above must produce.
        Map<String, Object> feed = row("feeds", "content", "J63长文标题");
        assertEquals(6, ((Number) feed.get("feedType")).intValue());
        assertTrue(feed.get("meipian").toString().contains("template=3"));
        assertTrue(feed.get("meipian").toString().contains("textOrder=1"));
    }

    @Test
    public void longArticleWithoutTitleIsNotPreviewed() {
        login("13960000641");
        LongActivity edit = (LongActivity) open(LongActivity.createIntent(app()));
        writeArticle(edit, "", "J64只有正文");
        // With an empty title the preview button is disabled, and a click on it anyway must start
        // nothing.
        assertFalse(edit.findViewById(R.id.tv_right).isEnabled());
        edit.findViewById(R.id.tv_right).performClick();
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
    }

    @Test
    public void draftIsSavedListedReopenedAndDeleted() {
        login("13960000651");
        LongActivity edit = (LongActivity) open(LongActivity.createIntent(app()));
        writeArticle(edit, "J65草稿标题", "J65草稿正文");
        // Back on an unsaved article opens a dialog; the click on the view with that id must save
        // the draft and close the editor, which isFinishing confirms.
        edit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(2131362282).performClick();
        assertTrue(edit.isFinishing());

        // MyFragment's drafts entry: new Intent(getActivity(), DraftActivity.class).
        Activity drafts = open(new Intent(app(), DraftActivity.class));
        // Not awaited: the list is expected to be filled from the local store during setup.
        assertTrue(Screens.text(drafts).contains("J65草稿标题"));
        ListView list = drafts.findViewById(R.id.nslv_draft);
        // Clicking position 0 reopens the draft in the editor, so the newly saved draft is
        // expected first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        LongActivity again = (LongActivity) open(shadowOf(drafts).getNextStartedActivity());
        assertTrue(Screens.text(again).contains("J65草稿正文"));
        assertEquals("J65草稿标题", ((EditText) again.findViewById(R.id.et_title)).getText().toString());

        // This click puts the list into a selection mode, after which item clicks select rows
        // instead of opening them.
        drafts.findViewById(R.id.tv_right).performClick();
        // List positions are matched to the order getDrafts returns, so only the draft with this
        // title is selected for deletion.
        List<DraftData> rows = OkmApplication.getLocalDataDao().getDrafts(drafts);
        for (int row = 0; row < rows.size(); row++) {
            if ("J65草稿标题".equals(rows.get(row).getContent())) {
                list.performItemClick(list.getChildAt(row), row, row);
            }
        }
        drafts.findViewById(R.id.tv_draft_bottom_delete).performClick();
        // Both the adapter and the store must shrink by exactly one: three drafts before deletion
        // leave two.
        assertEquals(rows.size() - 1, list.getAdapter().getCount());
        assertEquals(rows.size() - 1, OkmApplication.getLocalDataDao().getDrafts(drafts).size());
    }

    @Test
    public void draftPickedBeforeLeavingIsKeptWhenAnotherIsDeleted() {
        login("13960000652");
        // Two drafts are written straight into the local store so the list's contents are known
        // exactly.
        OkmApplication.getLocalDataDao().saveDraft(app(), "J65草稿甲", 1, null, null, "", null);
        OkmApplication.getLocalDataDao().saveDraft(app(), "J65草稿乙", 1, null, null, "", null);
        ActivityController<DraftActivity> screen = Robolectric.buildActivity(DraftActivity.class,
                new Intent(app(), DraftActivity.class)).setup();
        DraftActivity drafts = screen.get();
        ListView list = drafts.findViewById(R.id.nslv_draft);
        List<DraftData> rows = OkmApplication.getLocalDataDao().getDrafts(drafts);
        // The store's order is not assumed: first is the position of 甲, and 1 - first that of 乙.
        int first = "J65草稿甲".equals(rows.get(0).getContent()) ? 0 : 1;

        drafts.findViewById(R.id.tv_right).performClick();
        list.performItemClick(list.getChildAt(first), first, first);
        // The activity leaves and returns between the two picks; afterwards deleting must remove
        // only the row picked after the return, so exactly one draft, 甲, remains.
        screen.pause().stop().restart().start().resume();
        list.performItemClick(list.getChildAt(1 - first), 1 - first, 1 - first);
        drafts.findViewById(R.id.tv_draft_bottom_delete).performClick();
        List<DraftData> left = OkmApplication.getLocalDataDao().getDrafts(drafts);
        assertEquals(1, left.size());
        assertEquals("J65草稿甲", left.get(0).getContent());
    }

    /** Types the title, then adds one text block the way the editor does: cover tap, 文字, LongEditActivity. */
    private static void writeArticle(LongActivity edit, String title, String text) {
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        // The cover tap opens a popup menu, found as the application's latest PopupWindow.
        edit.findViewById(R.id.iv_cover).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_menu_text).performClick();
        // Idling the main looper runs any work queued by the menu click before the started intent
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult forText = shadowOf(edit).getNextStartedActivityForResult();
        Activity textScreen = open(forText.intent);
        ((EditText) textScreen.findViewById(R.id.et_name)).setText(text);
        textScreen.findViewById(R.id.tv_right).performClick();
        // Hands the text screen's result code and data back to the editor through receiveResult,
        // as returning from that screen would.
        shadowOf(edit).receiveResult(forText.intent, shadowOf(textScreen).getResultCode(), shadowOf(textScreen).getResultIntent());
    }

    private static void post(UserInfoBean u, String content) {
        // Posts plain text for user u through the API, with the other arguments left empty or
        // zero.
        request(h -> OkmApplication.getApiRequester().postFeedWithTemplate(u.getUserCookie(), content, 0, 0, "",
                null, null, 1, null, 0, 0, 0, h));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Activity open(Intent intent) {
        try {
            // The activity class comes from the intent's component name, so any screen can be
            // built without naming its type; an intent without a component throws a
            // NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class named in the intent but absent from the classpath fails the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen to start the given one (earlier starts of other screens are passed over). */
    private static Intent waitForStart(Activity from, Class<?> screen) {
        final Intent[] next = new Intent[1];
        // Each poll consumes one started intent; intents for other screens are dropped and cannot
        // be read later.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    private static View row(ListView list, String text) {
        // Starts after the header rows so the header views are skipped, and inflates each row
        // freshly with a null convertView.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            StringBuilder out = new StringBuilder();
            View v = list.getAdapter().getView(i, null, list);
            collect(v, out);
            if (out.toString().contains(text)) {
                return v;
            }
        }
        // A missing row fails at once instead of returning null.
        throw new AssertionError("no row " + text);
    }

    private static String likes(ListView list, String text) {
        return ((android.widget.TextView) row(list, text).findViewById(2131365147)).getText().toString();
    }

    /** The text of every row the list's adapter gives, as the list would show it. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // A null adapter yields an empty string, so waitFor keeps polling until the list has one.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    /**
     * Walks the view tree depth-first; each TextView's text, including that of its subclasses such
     * as Button and EditText, is appended with a " | " separator.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : OkmServer.rows(table)) {
            // Both sides are compared as strings, so a stored 6 matches "6"; null is returned when
            // no row matches.
            if (Objects.equals(String.valueOf(r.get(key)), String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }
}
