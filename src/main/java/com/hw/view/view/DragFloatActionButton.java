/*
 * Image view the user can drag around inside its parent; when released it snaps to the nearer side
 * edge. ACTION_DOWN records the raw touch point and the parent's size. Each ACTION_MOVE shifts the
 * view by the raw finger delta and clamps it within those cached bounds. ACTION_UP either lets the
 * press count as an ordinary click or, after a drag, starts a 500 ms animation to the edge. The
 * dragging flag carries state across one gesture and is reset on every down.
 */
package com.hw.view.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.hw.okm.utils.DensityUtils;

public class DragFloatActionButton extends ImageView {

    /**
     * 上一次触摸的 x 坐标
     */
    private int lastX;
    /**
     * 上一次触摸的 y 坐标
     */
    private int lastY;

    /**
     * 父 view 的view
     */
    private ViewGroup parentView;

    private int parentHeight;
    private int parentWidth;


    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isNotDragging() {
        return !dragging;
    }

    // 吸附至边缘
    private void settleToEdge(int rawX) {
        // The side is chosen by comparing the finger's raw screen x with half the parent width.
        // The right branch moves by the gap needed to end at parentWidth - width - 12dp: e.g.
        // parent 1080, view 150 and 12dp = 36 px end at x 894. The left branch ends at x = 12dp.
        if (rawX >= parentWidth / 2) {
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).
                    xBy(parentWidth
                            - getWidth()
                            - getX()
                            - DensityUtils.dpToPx(getContext(), 12)
                    ).start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0 + DensityUtils.dpToPx(getContext(), 12));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                if (getParent() != null) {
                    parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A cached parent size of zero means there are no bounds to clamp against, so the
                // move is not treated as a drag.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    dragging = false;
                    break;
                }
                dragging = true;
                setAlpha(0.9f);
                // 偏移量
                int offX = rawX - lastX;
                int offY = rawY - lastY;
                // 判断是否是移动
                int distance = (int) Math.sqrt(offX * offX + offY * offY);
                // A move with no offset clears dragging, so it is handled as an ordinary touch.
                if (distance == 0) {
                    dragging = false;
                    return super.onTouchEvent(event);
                }
                float x = getX() + offX;
                float y = getY() + offY;
                //检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = y < 0 ? 0 : y + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                // When no drag happened, the superclass handles the up so a normal click can fire,
                // and the pressed state and alpha are restored.
                if (isNotDragging()) {
                    super.onTouchEvent(event);
                    setPressed(false);
                    setAlpha(1f);
                    return true;
                }
                setPressed(false);

                settleToEdge(rawX);
                break;
        }
        // Returning true while not dragging keeps this view receiving the rest of the gesture
        // after the down.
        if (isNotDragging()) {
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

}
