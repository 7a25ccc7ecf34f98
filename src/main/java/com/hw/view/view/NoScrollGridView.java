/*
 * GridView that always measures at the full height of all its rows and can report taps on empty
 * space. onMeasure replaces the height spec with a very large AT_MOST bound. When a blank-touch
 * listener is set, onTouchEvent tracks down, move and up events that land outside every item, and
 * fires the listener on an up with no move beyond 10 px.
 */
package com.hw.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private OnTouchBlankListener touchBlankListener;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 该参数无意义，不进行测量，设置view的高度为wrap_content  
		 * MeasureSpec.AT_MOST代表measure模式为wrap_content
		 */
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The huge AT_MOST size still fits in the spec's size bits, so the grid sizes itself to
		// all of its rows instead of the parent's height.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 空白区域点击事件监听
	 */
	public interface OnTouchBlankListener {
		void onTouchBlank(MotionEvent event);
	}

	private float downX;
	private float downY;
	private boolean moved;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (null != touchBlankListener) {
			if (!isEnabled()) {
				// A disabled view that is clickable still consumes the touch
				// events, it just doesn't respond to them.
				return isClickable() || isLongClickable();
			}
			final int action = event.getActionMasked();
			float x = event.getX();
			float y = event.getY();
			int position = pointToPosition((int) x, (int) y);
			// Only points outside every item are tracked; downX, downY and moved persist between
			// events, so a move that passes over an item is not seen here.
			if (position == INVALID_POSITION) {// 无效位置.即落在item区域的范围外的时候
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					downX = x;
					downY = y;
					moved = false;
					break;
				case MotionEvent.ACTION_MOVE:
					// 判断是否有移动.防止误判。因为在滑动的时候也会产生ACTION_UP的动作
					if (Math.abs(downX - x) > 10 || Math.abs(downY - y) > 10) {
						moved = true;
						break;
					}
					break;
				case MotionEvent.ACTION_UP:
					downX = 0;
					downY = 0;
					if (!moved) {
						touchBlankListener.onTouchBlank(event);
					}
					moved = false;
					break;
				}
			}
		}
		// The event always reaches GridView afterwards, so scrolling and item clicks still work.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置Grid的空白区域的点击处理监听
	 * 
	 * @param listener
	 */
	public void setOnTouchBlankPositionListener(OnTouchBlankListener listener) {
		touchBlankListener = listener;
	}
}
