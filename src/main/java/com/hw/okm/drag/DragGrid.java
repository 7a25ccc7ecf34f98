/*
 * Grid that always lays out all of its rows at full height and lets a long-pressed cell be dragged
 * to reorder the adapter's items. A long press stores dragPosition when canDrag allows it. Each
 * move event then finds the cell under the finger, and if canDrop accepts that cell, the two items
 * are swapped through exchange and the drag follows the finger to the new cell. Up or cancel ends
 * the drag. The base rules apply to a MineChannelAdapter in edit mode. Subclasses override
 * canDrag, canDrop and exchange for other adapters, and moveItems offers a separate slide
 * animation.
 */
package com.hw.okm.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 频道格子。显示全部行不滚动；“我的频道”在编辑模式下长按拖动可排序（前两个固定）。
 * 发帖页的图片格子 DragImgGrid 是它的子类，只换哪些格子可拖、拖到哪里换位。
 */
public class DragGrid extends GridView {
    /**
     * The cell being dragged, or INVALID_POSITION when no drag is under way; onTouchEvent passes
     * touches to GridView unless a drag is active.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGrid(Context context) {
        super(context);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unhandled, so GridView's normal handling
                // goes on for cells that cannot be dragged.
                if (!canDrag(position)) {
                    return false;
                }
                dragPosition = position;
                return true;
            }
        });
    }

    /**
     * 是否可拖拽：编辑模式下的“我的频道”
     */
    public boolean isDraggable() {
        return getAdapter() instanceof MineChannelAdapter && ((MineChannelAdapter) getAdapter()).isEditMode();
    }

    /**
     * 长按的格子能否拖动
     */
    boolean canDrag(int position) {
        // Positions 0 and 1 never start a drag, and no cell can be dragged unless the adapter is a
        // MineChannelAdapter in edit mode.
        return isDraggable() && position >= 2;
    }

    /**
     * 拖到的格子能否与拖动中的格子换位
     */
    boolean canDrop(int target) {
        // pointToPosition returns INVALID_POSITION (-1) when the finger is not over a cell, which
        // also fails target >= 2, so the first two cells and empty space never take part in a
        // swap.
        return target >= 2;
    }

    /**
     * The cast relies on canDrag having already required a MineChannelAdapter before any drag
     * could start.
     */
    void exchange(int from, int to) {
        ((MineChannelAdapter) getAdapter()).exchange(from, to);
    }

    /**
     * Slides the cells between from and to one place, towards from when from is before to and away
     * from it otherwise, to close or open the gap of a moved channel.
     */
    public void moveItems(int from, int to) {
        // Example: from 2 to 5 slides cells 3, 4 and 5 onto the places of 2, 3 and 4. From 5 to 2
        // slides cells 2, 3 and 4 onto the places of 3, 4 and 5.
        if (from < to) {
            for (int i = from + 1; i <= to; i++) {
                slide(i, i - 1);
            }
        } else {
            for (int i = to; i < from; i++) {
                slide(i, i + 1);
            }
        }
    }

    private void slide(int position, int target) {
        // getChildAt counts only visible children, so the adapter position is turned into a child
        // index first; a cell that is off screen returns null and is skipped.
        View view = getChildAt(position - getFirstVisiblePosition());
        View targetView = getChildAt(target - getFirstVisiblePosition());
        if (view == null || targetView == null) {
            return;
        }
        // The animation starts at the view's current place and moves it by the gap to the target.
        // It is not set to fill after, so when the 300 ms are up the view is drawn at its own
        // layout place again.
        TranslateAnimation animation = new TranslateAnimation(0, targetView.getLeft() - view.getLeft(),
                0, targetView.getTop() - view.getTop());
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moves are swaps, not shifts: with items A B C D E F, dragging D (3) over F
                    // (5) gives A B C F E D. dragPosition then becomes 5, so the next move is
                    // measured from the new place.
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (canDrop(target) && target != dragPosition) {
                        exchange(dragPosition, target);
                        dragPosition = target;
                    }
                    // Move events are consumed during a drag so GridView does not also scroll or
                    // treat them as a click.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = INVALID_POSITION;
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets GridView measure every row and take their full height
        // instead of scrolling. Shifting by 2 keeps the size within the bits MeasureSpec has for
        // it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
