package com.hw.view.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load-more list of the coordinated list fragments; it behaves as AutoListView.
 */
public class AutoListView3 extends AutoListView {
	public AutoListView3(Context context) {
		super(context);
	}

	public AutoListView3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoListView3(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
