package com.hw.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place or removed. A controller (see {@link DragSortController})
 * starts drags and removals from touches; the owner hears the result through the drop and remove
 * listeners, with positions counted without the header views.
 */
public class DragSortListView extends ListView {

    /**
     * Makes the floating image of a dragged row.
     */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    /**
     * 拖拽结束：从 from 移到 to
     */
    public interface j_2 {
        void drop(int from, int to);
    }

    /**
     * 删除一行
     */
    public interface o {
        void remove(int which);
    }

    private j_2 dropListener;
    private o removeListener;
    private FloatViewManager floatViewManager;
    private boolean dragEnabled = true;
    private View floatView;
    private int dragPosition = INVALID_POSITION;
    private int floatTop;
    private int touchOffset;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDropListener(j_2 dropListener) {
        this.dropListener = dropListener;
    }

    public void setRemoveListener(o removeListener) {
        this.removeListener = removeListener;
    }

    public void setFloatViewManager(FloatViewManager floatViewManager) {
        this.floatViewManager = floatViewManager;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    boolean isDragging() {
        return floatView != null;
    }

    /**
     * Lifts the row at the list position (headers included) under the finger at y.
     */
    boolean startDrag(int position, int y) {
        if (!dragEnabled || floatViewManager == null || dropListener == null || isDragging()
                || position < getHeaderViewsCount() || position >= getCount() - getFooterViewsCount()) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        View image = floatViewManager.onCreateFloatView(position - getHeaderViewsCount());
        if (row == null || image == null) {
            return false;
        }
        image.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        image.layout(0, 0, row.getWidth(), row.getHeight());
        floatView = image;
        dragPosition = position;
        touchOffset = y - row.getTop();
        floatTop = row.getTop();
        invalidate();
        return true;
    }

    void dragTo(int y) {
        floatTop = y - touchOffset;
        invalidate();
    }

    /**
     * Drops the float at the row under y.
     */
    void stopDrag(int y) {
        if (!isDragging()) {
            return;
        }
        int target = pointToPosition(getWidth() / 2, Math.max(0, Math.min(y, getHeight() - 1)));
        if (target == INVALID_POSITION) {
            target = y < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        int headers = getHeaderViewsCount();
        int last = getCount() - getFooterViewsCount() - 1;
        target = Math.max(headers, Math.min(target, last));
        View image = floatView;
        floatView = null;
        floatViewManager.onDestroyFloatView(image);
        invalidate();
        dropListener.drop(dragPosition - headers, target - headers);
        dragPosition = INVALID_POSITION;
    }

    /**
     * Removes the row at the list position (headers included).
     */
    void removeItem(int position) {
        if (removeListener != null && position >= getHeaderViewsCount()) {
            removeListener.remove(position - getHeaderViewsCount());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            canvas.translate(0, floatTop);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
