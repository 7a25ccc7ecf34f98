/*
 * Lays a fixed-height header above the content view and shifts both down by pullDistance, which
 * the touch handlers grow at half the finger's travel. onInterceptTouchEvent takes over a downward
 * move past the touch slop only when the content shows its top and no refresh runs. onTouchEvent
 * then tracks the pull and chooses INIT or RELEASE_TO_REFRESH from the distance. Lifting the
 * finger either starts a refresh with the header fully shown or sends the header back to 0. Each
 * distance change goes through moveHeader, which requests a layout and tells the status listener.
 */
package com.hw.view.pulltorefresh.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-down refresh around one content view (its first child). Pulling the content down while it
 * is at its top shows a header; releasing past the header height starts a refresh, which the owner
 * ends with refreshFinish. The status listener gets the header offset in pixels whenever it
 * changes: above 0 while pulled or refreshing, 0 once the header is hidden again.
 */
public class PullToRefreshLayout extends ViewGroup {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);
	}

	public interface OnRefreshStatusListener {
		void onStatusChanged(int status);
	}

	/**
	 * The state sets the header text and decides whether a release starts a refresh. REFRESHING
	 * also blocks new pulls.
	 */
	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private int state = INIT;
	/**
	 * How far the header and content are shifted down, in pixels, never below 0. onLayout reads
	 * it.
	 */
	private float pullDistance;
	/**
	 * downY measures the slop from the press, and lastY the step between two moves.
	 */
	private float downY;
	private float lastY;
	/**
	 * True from the move that passes the slop until the finger lifts or refreshFinish runs.
	 */
	private boolean dragging;
	private int touchSlop;
	private LinearLayout headerView;
	private TextView stateText;
	private TextView timeText;
	private int headerHeight;
	private boolean autoRefresh;
	private boolean firstLayout = true;
	private OnRefreshListener onRefreshListener;
	private OnRefreshStatusListener onRefreshStatusListener;

	public PullToRefreshLayout(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// A 60dp header is 180 pixels at density 3, and a pull must reach this distance to
		// refresh.
		headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		stateText = new TextView(context);
		stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		stateText.setTextColor(0xFF666666);
		stateText.setText("下拉刷新");
		headerView.addView(stateText);
		timeText = new TextView(context);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		timeText.setTextColor(0xFF999999);
		timeText.setVisibility(View.GONE);
		headerView.addView(timeText);
		// Added first, so the header is child 0 and the content given to the layout is child 1.
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnRefreshStatusListener(OnRefreshStatusListener onRefreshStatusListener) {
		this.onRefreshStatusListener = onRefreshStatusListener;
	}

	public void setRefreshTime(String time) {
		timeText.setText(time);
		timeText.setVisibility(time == null || time.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * With true, the layout starts one refresh by itself after its first layout.
	 */
	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	/**
	 * False while a refresh is running.
	 */
	public boolean isRefreshEnabled() {
		return state != REFRESHING;
	}

	/**
	 * Shows the header and starts a refresh, unless one is running already.
	 */
	public void autoRefresh() {
		if (state == REFRESHING) {
			return;
		}
		state = REFRESHING;
		stateText.setText("正在刷新...");
		moveHeader(headerHeight);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	/**
	 * Ends the running refresh and hides the header. Result 0 is success, any other value a
	 * failure.
	 */
	public void refreshFinish(int result) {
		stateText.setText(result == 0 ? "刷新成功" : "刷新失败");
		state = INIT;
		dragging = false;
		moveHeader(0);
	}

	private View getContentView() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	/**
	 * The content may be pulled when it shows its top.
	 */
	private boolean canPullDown() {
		View content = getContentView();
		if (content == null) {
			// With no content, a pull is always allowed.
			return true;
		}
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			// A list is at its top when it is empty, or when row 0 shows and is not scrolled above
			// the top padding.
			return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return !content.canScrollVertically(-1);
	}

	private void moveHeader(float distance) {
		int old = (int) pullDistance;
		pullDistance = Math.max(0, distance);
		requestLayout();
		// The values are compared as whole pixels, so sub-pixel moves do not call the listener.
		if (old != (int) pullDistance && onRefreshStatusListener != null) {
			onRefreshStatusListener.onStatusChanged((int) pullDistance);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Taking the move here steals the gesture from the content, and from then on
			// onTouchEvent gets the events.
			if (state != REFRESHING && ev.getY() - downY > touchSlop && canPullDown()) {
				dragging = true;
				lastY = ev.getY();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			// Claiming the down lets the later moves of a gesture that no child took arrive here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				// Without an intercepted drag, the same slop and top checks apply, and moves are
				// consumed until they pass.
				if (state == REFRESHING || event.getY() - downY <= touchSlop || !canPullDown()) {
					return true;
				}
				dragging = true;
				lastY = event.getY();
			}
			// Half the finger movement, so the header follows with some resistance.
			float distance = pullDistance + (event.getY() - lastY) / 2;
			lastY = event.getY();
			state = distance >= headerHeight ? RELEASE_TO_REFRESH : INIT;
			stateText.setText(state == RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
			moveHeader(distance);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Released past the header height, autoRefresh switches to REFRESHING and holds
				// the header at its full height.
				if (state == RELEASE_TO_REFRESH) {
					autoRefresh();
				} else {
					moveHeader(0);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The header is always exactly headerHeight tall, whatever the parent allows.
		measureChild(headerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
		View content = getContentView();
		int contentHeight = 0;
		if (content != null) {
			measureChild(content, widthMeasureSpec, heightMeasureSpec);
			contentHeight = content.getMeasuredHeight();
		}
		// The layout's own height follows the content only. The header shows just when it is
		// pulled.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int top = getPaddingTop() + (int) pullDistance;
		// The header ends where the content begins, so at pullDistance 0 it lies wholly above the
		// visible area.
		headerView.layout(0, top - headerHeight, width, top);
		View content = getContentView();
		if (content != null) {
			content.layout(0, top, width, top + content.getMeasuredHeight());
		}
		if (firstLayout) {
			firstLayout = false;
			if (autoRefresh) {
				// Posted so the refresh starts after this layout pass instead of requesting a
				// layout inside it.
				post(new Runnable() {
					@Override
					public void run() {
						autoRefresh();
					}
				});
			}
		}
	}
}
