// Stand-in for LikeButton (com.like.LikeButton): a heart that toggles liked/unliked on click and
// tells its OnLikeListener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LikeButton extends FrameLayout implements View.OnClickListener {
    private final TextView icon;
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new TextView(context);
        icon.setTextSize(24);
        icon.setGravity(Gravity.CENTER);
        addView(icon, new LayoutParams(-2, -2, Gravity.CENTER));
        setOnClickListener(this);
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        // This stub shows a red or grey heart character and plays no animation; LikeButton draws
        // drawable icons and plays a burst animation when liked.
        icon.setText(liked ? "\u2665" : "\u2661");
        icon.setTextColor(liked ? 0xFFF6404F : 0xFF999999);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }
}
