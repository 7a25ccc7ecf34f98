package com.hw.view.dslv;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag controller of a DragSortListView: a touch that lands on a row's drag handle lifts the row,
 * a tap on a row's remove view removes it. Set as the list's float view manager and touch
 * listener.
 */
public class DragSortController extends ListFloatViewManager implements View.OnTouchListener {
    private final DragSortListView listView;
    private int dragHandleId;
    private int clickRemoveId;
    private boolean removeEnabled;
    private boolean sortEnabled;
    private int dragInitMode;
    private int removeMode;
    /**
     * While true no touch starts a drag or a removal.
     */
    private boolean locked;
    private int downPosition = DragSortListView.INVALID_POSITION;
    private boolean onRemoveView;

    public DragSortController(DragSortListView listView) {
        super(listView);
        this.listView = listView;
    }

    /**
     * 拖拽把手的 id
     */
    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    /**
     * 点击删除的 view id
     */
    public void setClickRemoveId(int id) {
        clickRemoveId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    /**
     * 开始拖拽的方式，0 为按下即开始
     */
    public void setDragInitMode(int mode) {
        dragInitMode = mode;
    }

    /**
     * 删除方式，0 为点击删除
     */
    public void setRemoveMode(int mode) {
        removeMode = mode;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPosition = listView.pointToPosition(x, y);
                onRemoveView = false;
                if (locked || downPosition == DragSortListView.INVALID_POSITION) {
                    return false;
                }
                if (removeEnabled && removeMode == 0 && hits(downPosition, clickRemoveId, x, y)) {
                    onRemoveView = true;
                    return true;
                }
                if (sortEnabled && dragInitMode == 0 && hits(downPosition, dragHandleId, x, y)) {
                    return listView.startDrag(downPosition, y);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (listView.isDragging()) {
                    listView.dragTo(y);
                    return true;
                }
                return onRemoveView;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listView.isDragging()) {
                    listView.stopDrag(y);
                    return true;
                }
                if (onRemoveView) {
                    onRemoveView = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && hits(downPosition, clickRemoveId, x, y)) {
                        listView.removeItem(downPosition);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * True when (x, y) lies on the view with the given id inside the row at the list position.
     */
    private boolean hits(int position, int id, int x, int y) {
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        View target = row == null || id == 0 ? null : row.findViewById(id);
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        target.getDrawingRect(rect);
        listView.offsetDescendantRectToMyCoords(target, rect);
        return rect.contains(x, y);
    }
}
