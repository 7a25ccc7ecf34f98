/*
 * ScrollView that forwards every scroll-position change to an optional listener, passing the new
 * and previous horizontal and vertical offsets after the superclass has handled the change.
 */
package com.hw.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObserveScrollView extends ScrollView {

    private OnScrollListener scrollListener;

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveScrollView(Context context) {
        super(context);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, the change is handled by ScrollView alone.
        if (null != scrollListener) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

}
