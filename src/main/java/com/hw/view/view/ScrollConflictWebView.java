package com.hw.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView inside a scrolling or paging parent. The parent is kept from taking the touch while the
 * page itself can still scroll in the direction of the gesture.
 */
public class ScrollConflictWebView extends WebView {
	private float downX;
	private float downY;

	public ScrollConflictWebView(Context context) {
		super(context);
	}

	public ScrollConflictWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollConflictWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			// The parent gets the gesture back once the page has reached its edge in that
			// direction.
			boolean canScroll = Math.abs(dx) > Math.abs(dy)
					? canScrollHorizontally(dx > 0 ? -1 : 1)
					: canScrollVertically(dy > 0 ? -1 : 1);
			getParent().requestDisallowInterceptTouchEvent(canScroll);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.onTouchEvent(event);
	}
}
