// Stand-in for KsgLikeView (com.kaisengao.likeview.like.KsgLikeView): floats a heart picture up
// from the bottom each time a like is added.
package com.kaisengao.likeview.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class KsgLikeView extends FrameLayout {
    private final Random random = new Random();
    private int[] images = new int[0];

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImages(int... resIds) {
        images = resIds;
    }

    public void addFavor() {
        if (images.length == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(images[random.nextInt(images.length)]);
        addView(heart, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Each heart here rises in a straight line to 80% of the height while fading over 2 s;
        // KsgLikeView flies its hearts along curved paths.
        heart.animate()
                .translationY(-Math.max(getHeight(), 1) * 0.8f)
                .translationX((random.nextFloat() - 0.5f) * getWidth() * 0.5f)
                .alpha(0f)
                .setDuration(2000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                })
                .start();
    }
}
