/*
 * Keeps at most one floating window in a static field. Builder.setView releases any earlier window
 * and creates the new FloatWindow, and the other builder setters only adjust that window's fields.
 * show() sizes the window from the screen and orientation, adds it as an overlay and fades it in.
 * The drag listener moves it or reports a tap, and release() removes it and clears the field.
 */
package com.hw.okm.video.gsy.floatUtil;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * One floating window over other apps, holding a view (the live player). builder() starts a new
 * window description; once its view is set, getFloatWindow() returns the window, and show() puts it
 * on screen. The window can be dragged; a tap calls the click callback. release() removes it.
 */
public class FloatWindowManager {
    /**
     * Shared by the builder, the getters and release; a new setView replaces it.
     */
    private static FloatWindow floatWindow;

    public static Builder builder(Context context) {
        // Keeps the application context, not the caller's, for the window and its metrics.
        return new Builder(context.getApplicationContext());
    }

    /**
     * The window described by the last builder that got a view, or null.
     */
    public static FloatWindow getFloatWindow() {
        return floatWindow;
    }

    /**
     * The view of the window on screen, or null when none is shown.
     */
    public static View getFloatView() {
        // A window that was built but not yet shown also returns null here.
        return floatWindow != null && floatWindow.shown ? floatWindow.view : null;
    }

    public static void release() {
        if (floatWindow != null) {
            floatWindow.dismiss();
            floatWindow = null;
        }
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            // Releases the earlier window before creating a new one, so two windows are never on
            // screen at once.
            release();
            floatWindow = new FloatWindow(context, view);
            return this;
        }

        /**
         * Width in portrait as a part of the screen width (base 0) or height (base 1).
         */
        public Builder setPortraitRatio(int base, float ratio) {
            // Call this and the other setters after setView, which creates the window they change.
            floatWindow.portraitBase = base;
            floatWindow.portraitRatio = ratio;
            return this;
        }

        public Builder setLandscapeRatio(int base, float ratio) {
            floatWindow.landscapeBase = base;
            floatWindow.landscapeRatio = ratio;
            return this;
        }

        public Builder setMaxWidthRatio(int base, float ratio) {
            floatWindow.maxWidthBase = base;
            floatWindow.maxWidthRatio = ratio;
            return this;
        }

        public Builder setMaxHeightRatio(int base, float ratio) {
            floatWindow.maxHeightBase = base;
            floatWindow.maxHeightRatio = ratio;
            return this;
        }

        public Builder setGravity(int gravity) {
            floatWindow.gravity = gravity;
            return this;
        }

        /**
         * True makes the window snap to the nearer side edge when let go.
         */
        public Builder setSticky(boolean sticky) {
            floatWindow.sticky = sticky;
            return this;
        }

        /**
         * Fade-in when shown.
         */
        public Builder setAnimation(long duration, TimeInterpolator interpolator) {
            floatWindow.duration = duration;
            floatWindow.interpolator = interpolator;
            return this;
        }

        public Builder setClickListener(FloatCallbacks.OnClickCallback clickCallback) {
            floatWindow.clickCallback = clickCallback;
            return this;
        }
    }

    public static class FloatWindow {
        private final Context context;
        private final View view;
        private final WindowManager windowManager;
        private WindowManager.LayoutParams params;
        private boolean shown;
        /**
         * Only maxHeightBase starts at 1 (screen height); the other three bases start at 0 (screen
         * width).
         */
        private int portraitBase, landscapeBase, maxWidthBase, maxHeightBase = 1;
        private float portraitRatio = 0.4f, landscapeRatio = 0.4f, maxWidthRatio = 1f, maxHeightRatio = 1f;
        private int gravity = Gravity.LEFT;
        private boolean sticky;
        private long duration;
        private TimeInterpolator interpolator;
        private FloatCallbacks.OnClickCallback clickCallback;

        FloatWindow(Context context, View view) {
            this.context = context;
            this.view = view;
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        private int base(int which) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return which == 0 ? metrics.widthPixels : metrics.heightPixels;
        }

        public void show() {
            if (shown) {
                return;
            }
            // Orientation is read once here; the size is not recalculated when the screen rotates
            // while shown.
            boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // For example a 1080 px wide portrait screen with ratio 0.4 gives a 432 x 243 window.
            int width = (int) (landscape ? base(landscapeBase) * landscapeRatio : base(portraitBase) * portraitRatio);
            // The width is capped by the max-width ratio, by default the full chosen base.
            width = Math.min(width, (int) (base(maxWidthBase) * maxWidthRatio));
            // Height is 16:9 of the width, capped by the max-height ratio, so a low cap can change
            // the aspect.
            int height = Math.min(width * 9 / 16, (int) (base(maxHeightBase) * maxHeightRatio));
            // From Android O only TYPE_APPLICATION_OVERLAY is accepted for overlays; older
            // versions use TYPE_PHONE.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // FLAG_NOT_FOCUSABLE leaves key input with whatever is underneath; TRANSLUCENT allows
            // transparent pixels.
            params = new WindowManager.LayoutParams(width, height, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Adding TOP makes params.y an offset from the top edge, which the drag code changes
            // directly.
            params.gravity = gravity | Gravity.TOP;
            // The window starts one third of the way down the screen.
            params.y = base(1) / 3;
            view.setOnTouchListener(new DragListener());
            windowManager.addView(view, params);
            shown = true;
            // The fade runs only when setAnimation gave a positive duration.
            if (duration > 0) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
            }
        }

        void dismiss() {
            if (shown) {
                // Only removes the view when it was added, so calling dismiss twice does nothing
                // the second time.
                windowManager.removeView(view);
                shown = false;
            }
        }

        /**
         * Tells a tap from a drag using the touch slop, and moves the window by how far the finger
         * has travelled since it went down.
         */
        private class DragListener implements View.OnTouchListener {
            private float downRawX, downRawY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        // Records where the window was at the start of the gesture; moves are
                        // applied as offsets from here.
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // Movement within the touch slop still counts as a tap.
                        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
                        // Once the slop is passed, moved stays true for the rest of the gesture,
                        // so small later moves keep dragging.
                        if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            moved = true;
                            // Raw screen coordinates are used because the view itself moves under
                            // the finger.
                            params.x = startX + (int) dx;
                            params.y = startY + (int) dy;
                            windowManager.updateViewLayout(view, params);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            if (clickCallback != null) {
                                clickCallback.onClick();
                            }
                        } else if (sticky) {
                            // The window snaps to the side of the screen nearer to the release
                            // point: on a 1080 px screen, a release at x 400 sets x to 0, and one
                            // at 700 sets x to 1080 minus the view width.
                            params.x = event.getRawX() < base(0) / 2f ? 0 : base(0) - view.getWidth();
                            windowManager.updateViewLayout(view, params);
                        }
                        return true;
                }
                // Other actions, such as cancel, are not handled and return false.
                return false;
            }
        }
    }
}
