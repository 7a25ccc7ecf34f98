package com.hw.view.dslv;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Creates the floating image of a list item while it is dragged for reordering.
 */
public class ListFloatViewManager implements DragSortListView.FloatViewManager {
    /**
     * The float view is built from children of this list, so it must be the list that is being
     * dragged.
     */
    private ListView listView;
    /**
     * the image to show
     */
    private ImageView floatView;
    /**
     * cache of the item is draging
     */
    private Bitmap floatBitmap;
    private int backgroundColor = Color.BLACK;

    public ListFloatViewManager(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        ((ImageView) floatView).setImageDrawable(null);
        // The image is cleared before recycling so the ImageView never draws a recycled bitmap.
        // This expects onCreateFloatView to have produced a bitmap first.
        floatBitmap.recycle();
        floatBitmap = null;
    }

    @Override
    public View onCreateFloatView(int position) {
        // Adapter position becomes child index: position 5, 1 header, first visible 3 gives child
        // 3. An item scrolled off screen has no child, so no float view is made.
        View v = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        if (v == null) {
            return null;
        }
        // hide the highlight when dragging
        v.setPressed(false);
        // Create a copy of the drawing cache so that it does not get recycled
        // by the framework when the list tries to clean up memory
        v.setDrawingCacheEnabled(true);
        floatBitmap = Bitmap.createBitmap(v.getDrawingCache());
        // release the cache
        v.setDrawingCacheEnabled(false);
        // make sure use one object
        if (floatView == null) {
            floatView = new ImageView(listView.getContext());
        }
        floatView.setBackgroundColor(backgroundColor);
        floatView.setPadding(0, 0, 0, 0);
        floatView.setImageBitmap(floatBitmap);
        // the float view takes the size of the dragged item
        floatView.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight()));
        return floatView;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
