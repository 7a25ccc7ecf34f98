package com.hw.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView that asks for the next page when it is scrolled to its last row. The footer shows
 * "加载中..." while a page loads and "没有更多了" once setHasMore(false) was called.
 * A caller that sets its own OnScrollListener passes the scroll state on through
 * handleScrollStateChanged.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 加载更多监听
	 */
	public interface OnLoadListener {
		void onLoad();
	}

	private OnLoadListener onLoadListener;
	private LinearLayout footer;
	private ProgressBar footerProgress;
	private TextView footerText;
	private boolean hasMore = true;
	private boolean loading;

	public AutoListView(Context context) {
		super(context);
		init(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, padding, 0, padding);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footer.addView(footerProgress);
		footerText = new TextView(context);
		footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		footerText.setTextColor(0xFF999999);
		footerText.setPadding(padding / 2, 0, 0, 0);
		footerText.setText("上拉加载更多");
		footer.addView(footerText);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/**
	 * 是否还有下一页，没有时底部显示“没有更多了”并不再触发加载
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		updateFooter();
	}

	/**
	 * 一页加载结束
	 */
	public void onLoadComplete() {
		loading = false;
		updateFooter();
	}

	public View getFooter() {
		return footer;
	}

	/**
	 * Starts a load when scrolling stops with the footer in view, more pages remain and no load is
	 * running.
	 */
	public void handleScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE || loading || !hasMore || onLoadListener == null) {
			return;
		}
		if (getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
			loading = true;
			updateFooter();
			onLoadListener.onLoad();
		}
	}

	private void updateFooter() {
		if (loading) {
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText("加载中...");
		} else {
			footerProgress.setVisibility(View.GONE);
			footerText.setText(hasMore ? "上拉加载更多" : "没有更多了");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		handleScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
