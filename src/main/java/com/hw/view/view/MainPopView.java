/*
 * Full-size layout hosting an inflated floating container that the user can drag and that snaps to
 * the nearer side edge on release. The constructor places the container at 55% of the screen
 * height with a 12dp right margin. A touch listener on the container moves it with
 * container.layout by the raw finger delta, keeping it about 12dp inside the side edges and within
 * the top and bottom. On release, a short press also fires a click and the callback, and
 * animateLayout then slides the container horizontally for a time proportional to the remaining
 * distance.
 */
package com.hw.view.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hw.view.R;
import com.hw.okm.utils.DensityUtils;

public class MainPopView extends RelativeLayout {

	private OnClickCallback clickCallback;

	private long pressTime;

	private int downX;
	private int downY;

//	view的偏移值 +12 / -12
	private int edgeOffset = -12;

	private LinearLayout container;
	private ImageView closeView,iconView;


	public ImageView getCloseView() {
		return closeView;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public MainPopView(Context context) {
		this(context, null);
	}

	public MainPopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	

	public MainPopView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.view_main_pop, this);
		container = (LinearLayout) findViewById(R.id.ll_main_pop);
		closeView = (ImageView) findViewById(R.id.iv_main_pop_close);
		iconView = (ImageView) findViewById(R.id.iv_main_pop_icon);
		edgeOffset = DensityUtils.dpToPx(context, edgeOffset);
		LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();

		layoutParams.setMargins(0, (int) (DensityUtils.getScreenHeight(getContext()) * 0.55), -edgeOffset, 0);
		container.setLayoutParams(layoutParams);
		setupTouchListener();
	}

	/**
	 * Animates only the left coordinate, keeping the target's top, width and bottom, and treats a
	 * negative duration as zero.
	 */
	private void animateLayout(final View target, int from, int to, int durationMillis) {
		ValueAnimator v = ValueAnimator.ofInt(from, to);
		v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = ((Integer) animation.getAnimatedValue()).intValue();
				target.layout(value, target.getTop(), value + target.getWidth(), target.getBottom());
			}
		});
		v.setDuration(durationMillis < 0 ? 0 : durationMillis);
		v.start();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupTouchListener() {
		container.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downX = (int) event.getRawX();
						downY = (int) event.getRawY();
						pressTime = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_MOVE:
						int top = container.getTop();
						int left = container.getLeft();
						int bottom = container.getBottom();
						int right = container.getRight();
						int deltaX = (int) (event.getRawX() - downX);
						int deltaY = (int) (event.getRawY() - downY);
						// Bounds are corrected on the current position before the delta is added,
						// and each left/right pair is updated together so the width stays
						// constant.
						if (top < 0) {
							top = 0;
							bottom = container.getHeight();
						}
						int parentBottom = MainPopView.this.getHeight();
						int parentRight = MainPopView.this.getWidth();
						if (bottom > parentBottom) {
							top = parentBottom - container.getHeight();
							bottom = parentBottom;
						}
						if (left < -edgeOffset) {
							left = -edgeOffset;
							right = container.getWidth() - edgeOffset;
						}
						if (right > parentRight + edgeOffset) {
							right = parentRight + edgeOffset;
							left = parentRight - container.getWidth() + edgeOffset;
						}
						container.layout(left + deltaX, top + deltaY, right + deltaX, bottom + deltaY);
						downX = (int) event.getRawX();
						downY = (int) event.getRawY();
						break;
					case MotionEvent.ACTION_UP:

						final int duration = 500;
						// Any gesture shorter than 200 ms counts as a click, whether or not it
						// moved; performClick runs on the outer layout before the callback.
						if (System.currentTimeMillis() - pressTime < 200) {
							performClick();
							if (clickCallback != null) {
								clickCallback.onClick();
							}
						}

						// This is the left value that would centre the container; the container
						// snaps toward whichever side of it its left edge lies on.
						int parentHorizontalCenter = (MainPopView.this.getWidth() - container.getWidth()) / 2;
						if (container.getLeft() < parentHorizontalCenter) {
							// Duration scales with the distance to the edge, e.g. parent width
							// 1080, container 200 and edgeOffset -36 give a centre of 440, and
							// left 220 gives (220 - 36) * 500 / 404 = 227 ms.
							int actual = (container.getLeft() + edgeOffset) * duration / (parentHorizontalCenter + edgeOffset);
							animateLayout(container, container.getLeft(), -edgeOffset, actual);
						} else {
							int actual = (MainPopView.this.getWidth() + edgeOffset - container.getRight()) * duration / (parentHorizontalCenter + edgeOffset);
							animateLayout(container, container.getLeft(), MainPopView.this.getWidth() - container.getWidth() + edgeOffset, actual);
						}
						break;
				}
				// Returning true consumes every event, so the container's own onTouchEvent is
				// never called for these touches.
				return true;
			}
		});
	}

	public void setOnClickCallback(OnClickCallback callback) {
		this.clickCallback = callback;
	}

	public interface OnClickCallback {
		void onClick();
	}
}
