package com.hw.okm.spot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the spot and topic tests: the text of every row of a screen's lists (each row drawn by
 * its adapter, as the list does when it scrolls there), and waiting for a screen's text or next screen.
 */
public final class Rows {

    private Rows() {
    }

    /** The text of all rows of every list on the screen, visible or scrolled off. */
    public static String of(Activity activity) {
        return of(activity.getWindow().getDecorView());
    }

    /** The text of all rows of every list under a view. */
    public static String of(View root) {
        StringBuilder out = new StringBuilder();
        for (View list : lists(root, new ArrayList<>())) {
            if (list instanceof AbsListView && ((AbsListView) list).getAdapter() != null) {
                ListAdapter a = ((AbsListView) list).getAdapter();
                for (int i = 0; i < a.getCount(); i++) {
                    text(a.getView(i, null, (ViewGroup) list), out);
                }
            } else if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
                @SuppressWarnings("unchecked")
                RecyclerView.Adapter<RecyclerView.ViewHolder> a = ((RecyclerView) list).getAdapter();
                for (int i = 0; i < a.getItemCount(); i++) {
                    RecyclerView.ViewHolder h = a.createViewHolder((ViewGroup) list, a.getItemViewType(i));
                    a.bindViewHolder(h, i);
                    text(h.itemView, out);
                }
            }
        }
        return out.toString();
    }

    /**
     * Like AppTest.waitFor, but the main looper's clock also moves on (50 ms a turn), so that
     * delayed messages (a reload after a post, a dialog's delayed step) run too.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the rows of the screen's lists show text. */
    public static void waitRow(Activity activity, String text) {
        try {
            waitFor(() -> of(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in rows: " + of(activity));
        }
    }

    /**
     * Clicks the first list row that shows text, as a tap there would: the row's own click
     * listener, else the clicked child's, else the list's item click.
     */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the first row that shows text in the lists under a view. */
    public static void click(View root, String text) {
        for (View list : lists(root, new ArrayList<>())) {
            if (list instanceof AbsListView && ((AbsListView) list).getAdapter() != null) {
                AbsListView l = (AbsListView) list;
                for (int i = 0; i < l.getAdapter().getCount(); i++) {
                    View row = l.getAdapter().getView(i, null, l);
                    if (tap(row, text) || has(row, text) && l.performItemClick(row, i, l.getAdapter().getItemId(i))) {
                        return;
                    }
                }
            } else if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
                @SuppressWarnings("unchecked")
                RecyclerView.Adapter<RecyclerView.ViewHolder> a = ((RecyclerView) list).getAdapter();
                for (int i = 0; i < a.getItemCount(); i++) {
                    RecyclerView.ViewHolder h = a.createViewHolder((ViewGroup) list, a.getItemViewType(i));
                    a.bindViewHolder(h, i);
                    if (tap(h.itemView, text)) {
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + of(root));
    }

    /** Clicks the view with an id inside the first list row that shows text (a row's own button). */
    public static void clickIn(Activity activity, String text, int id) {
        clickIn(activity.getWindow().getDecorView(), text, id);
    }

    /** Clicks the view with an id inside the first row that shows text in the lists under a view. */
    public static void clickIn(View root, String text, int id) {
        for (View list : lists(root, new ArrayList<>())) {
            if (list instanceof AbsListView && ((AbsListView) list).getAdapter() != null) {
                AbsListView l = (AbsListView) list;
                for (int i = 0; i < l.getAdapter().getCount(); i++) {
                    View row = l.getAdapter().getView(i, null, l);
                    if (has(row, text)) {
                        row.findViewById(id).performClick();
                        return;
                    }
                }
            } else if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
                @SuppressWarnings("unchecked")
                RecyclerView.Adapter<RecyclerView.ViewHolder> a = ((RecyclerView) list).getAdapter();
                for (int i = 0; i < a.getItemCount(); i++) {
                    RecyclerView.ViewHolder h = a.createViewHolder((ViewGroup) list, a.getItemViewType(i));
                    a.bindViewHolder(h, i);
                    if (has(h.itemView, text)) {
                        h.itemView.findViewById(id).performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + of(root));
    }

    /** Clicks the text shown by the dialog shown last (a dialog's button). */
    public static void clickDialog(String text) {
        if (!tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) {
            throw new AssertionError("no \"" + text + "\" in " + dialog());
        }
    }

    /** Clicks the deepest view with a click listener on the way down to the text. */
    private static boolean tap(View v, String text) {
        if (!has(v, text)) {
            return false;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return v.hasOnClickListeners() && v.performClick();
    }

    private static boolean has(View v, String text) {
        StringBuilder out = new StringBuilder();
        text(v, out);
        return out.toString().contains(text);
    }

    /** The text of the dialog shown last (a TipDialog is the app's toast). */
    public static String dialog() {
        StringBuilder out = new StringBuilder();
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing()) {
            text(latest.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** Waits until the screen shows text. */
    public static void waitText(Activity activity, String text) {
        try {
            waitFor(() -> com.hw.okm.Screens.text(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + com.hw.okm.Screens.text(activity));
        }
    }

    /** Forgets the screens started so far (Robolectric keeps them for the whole application). */
    public static void clearStarted(Activity any) {
        shadowOf(any).clearNextStartedActivities();
        while (shadowOf(any).getNextStartedActivityForResult() != null) {
            // drained
        }
    }

    /** Waits for the next screen the activity starts. */
    public static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static List<View> lists(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof AbsListView || v instanceof RecyclerView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void text(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                text(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
