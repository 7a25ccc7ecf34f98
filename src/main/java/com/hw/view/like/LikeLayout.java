package com.hw.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The touch area over a video that takes single and double taps (see DoubleTapTouchListener).
 */
public class LikeLayout extends FrameLayout {
    public LikeLayout(Context context) {
        super(context);
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
