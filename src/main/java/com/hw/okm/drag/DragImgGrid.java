package com.hw.okm.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 发帖页图片格子。显示全部行不滚动；长按一张图片拖动可调整顺序（“添加”格不参与）。
 */
public class DragImgGrid extends GridView {
    private int dragPosition = INVALID_POSITION;

    public DragImgGrid(Context context) {
        super(context);
        init();
    }

    public DragImgGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragImgGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!(getAdapter() instanceof DragImgGridAdapter)
                        || position >= ((DragImgGridAdapter) getAdapter()).getPhotoCount()) {
                    return false;
                }
                dragPosition = position;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    DragImgGridAdapter adapter = (DragImgGridAdapter) getAdapter();
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (target != INVALID_POSITION && target < adapter.getPhotoCount() && target != dragPosition) {
                        adapter.exchange(dragPosition, target);
                        dragPosition = target;
                    }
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
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
