package com.hw.okm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads what a screen shows: the text of its visible TextViews, in layout order. Draws it at phone
 * size and taps what shows, found by its text, as a user does (tests under
 * {@code @GraphicsMode(NATIVE)} and {@code @Config(qualifiers = Screens.PHONE)}).
 */
public final class Screens {

    /** 1080 x 2200 pixels. */
    public static final String PHONE = "w360dp-h733dp-xxhdpi";

    private Screens() {
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen when the start command asks for it (-Dokm.print=true). */
    public static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    public static void print(String name, View root) {
        if (Boolean.getBoolean("okm.print")) {
            System.out.println("[" + name + "] " + text(root));
        }
    }

    /** Draws the window that holds root into target/screens/NAME.png and returns the picture. */
    public static Bitmap draw(String name, View root) {
        shadowOf(Looper.getMainLooper()).idle();
        View window = root.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return bitmap;
    }

    public static Bitmap draw(Activity activity) {
        return draw(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /**
     * The view that shows text to a user: a TextView with that text (or else containing it), or a
     * view with that content description, shown, of some size and inside the window.
     */
    public static View find(View root, String text) {
        View found = find(root.getRootView(), text, true);
        if (found == null) {
            found = find(root.getRootView(), text, false);
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" shows on " + text(root));
        }
        return found;
    }

    private static View find(View view, String text, boolean whole) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (shown == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        boolean match = whole ? shown.toString().trim().equals(text) : shown.toString().contains(text);
        return match && view.getGlobalVisibleRect(new Rect()) ? view : null;
    }

    /**
     * Taps the middle of what shows text, as a finger does: a down and an up on the window, which
     * sends them to whatever lies there. A view off screen in a scrolling parent is scrolled to first.
     */
    public static void tap(View root, String text) {
        View target = find(root, text);
        View window = target.getRootView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        if (at[1] + target.getHeight() / 2 > window.getHeight() || at[1] < 0) {
            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        touch(target);
    }

    /** A down and an up at the middle of target, sent to its window as a finger sends them. */
    public static void touch(View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        View window = target.getRootView();
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }
}
