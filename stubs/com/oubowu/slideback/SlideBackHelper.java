// Stand-in for SlideBack's SlideBackHelper: attach(activity, helper, config, listener) wraps the
// activity's content in a frame that follows a rightward drag (from the left edge when edgeOnly)
// and finishes the activity when the drag passes slideOutPercent of the width.
package com.oubowu.slideback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oubowu.slideback.callbak.OnSlideListenerAdapter;

public class SlideBackHelper {

    /**
     * The helper is ignored here, so nothing is drawn beneath the sliding page; SlideBack uses it
     * to draw the previous activity there.
     */
    public static void attach(Activity activity, ActivityHelper helper, SlideConfig config, OnSlideListenerAdapter listener) {
        if (config == null || config.lock) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null || content instanceof Frame) {
            return;
        }
        decor.removeView(content);
        Frame frame = new Frame(activity, activity, config, listener);
        frame.addView(content);
        decor.addView(frame, 0, new ViewGroup.LayoutParams(-1, -1));
    }

    private static class Frame extends FrameLayout {
        private final Activity activity;
        private final SlideConfig config;
        private final OnSlideListenerAdapter listener;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean tracking;

        Frame(Context context, Activity activity, SlideConfig config, OnSlideListenerAdapter listener) {
            super(context);
            this.activity = activity;
            this.config = config;
            this.listener = listener;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                tracking = !config.edgeOnly || downX < getWidth() * config.edgePercent;
                return false;
            }
            return tracking && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && ev.getX() - downX > touchSlop && ev.getX() - downX > Math.abs(ev.getY() - downY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!tracking || getChildCount() == 0 || getWidth() == 0) {
                return super.onTouchEvent(ev);
            }
            View content = getChildAt(0);
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    slide(dx / getWidth());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx / getWidth() > config.slideOutPercent) {
                        slide(1f);
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        content.animate().translationX(0).setDuration(200).start();
                        slide(0f);
                    }
                    return true;
                default:
                    return true;
            }
        }

        private void slide(float fraction) {
            if (listener != null) {
                listener.onSlide(fraction);
            }
        }
    }
}
