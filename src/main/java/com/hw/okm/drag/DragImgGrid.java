/*
 * Photo grid for the post page that reuses DragGrid's drag handling but limits dragging and
 * dropping to photo cells, leaving out the trailing add cell, and swaps through a
 * DragImgGridAdapter.
 */
package com.hw.okm.drag;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发帖页图片格子。显示全部行不滚动；长按一张图片拖动可调整顺序（“添加”格不参与）。
 */
public class DragImgGrid extends DragGrid {
    public DragImgGrid(Context context) {
        super(context);
    }

    public DragImgGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImgGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 只有图片可拖，“添加”格不可
     */
    @Override
    boolean canDrag(int position) {
        // Photos take positions 0 to count-1 and the add cell comes last. With 4 photos, cells 0
        // to 3 can be dragged and cell 4 cannot. A different adapter type blocks dragging
        // entirely.
        return getAdapter() instanceof DragImgGridAdapter
                && position < ((DragImgGridAdapter) getAdapter()).getPhotoCount();
    }

    @Override
    boolean canDrop(int target) {
        DragImgGridAdapter adapter = (DragImgGridAdapter) getAdapter();
        // INVALID_POSITION is tested on its own because -1 would otherwise pass the check against
        // the photo count.
        return target != INVALID_POSITION && target < adapter.getPhotoCount();
    }

    @Override
    void exchange(int from, int to) {
        ((DragImgGridAdapter) getAdapter()).exchange(from, to);
    }
}
