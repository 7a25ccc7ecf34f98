/*
 * Shows or hides an ImageView depending on whether its URL is blank, loading non-blank URLs
 * through GlideImageUtils, and maps a level number to an icon drawable.
 */
package com.hw.okm.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hw.okm.R;

public class ImageViewUtil {
    /*图片为空就隐藏*/
    public static void loadImageOrHide( Context context, String url, ImageView imageView ) {
        // INVISIBLE keeps the view's space in the layout, unlike loadImageOrGone below, which
        // removes it with GONE.
        if (TextHelper.isBlank(url)) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideImageUtils.loadUrlImageWithFlag(context, url, imageView,false);
        }
    }

    /*图片为空就全消失*/
    public static void loadImageOrGone( Context context, String url, ImageView imageView ) {
        if (TextHelper.isBlank(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideImageUtils.loadUrlImageWithFlag(context, url, imageView,false);
        }
    }

    /**
     * Level 0 hides the view. Levels 1 and 4 set the resource directly, while 2, 3 and 5 go
     * through GlideImageUtils. Any other non-zero level shows the view but sets no image, so it
     * keeps whatever it showed before.
     */
    public static void setLevelIcon( Context context, int level, ImageView iv_level ) {
        if (level == 0) {
            iv_level.setVisibility(View.GONE);
        } else {
            iv_level.setVisibility(View.VISIBLE);
        }
        if (level == 1) {
            iv_level.setImageResource(R.drawable.big_shrimp);
        } else if (level == 2) {
            GlideImageUtils.loadResourceImageSimple(context, R.drawable.small_shrimp, iv_level);
        } else if (level == 3) {
            GlideImageUtils.loadResourceImageSimple(context, R.drawable.little_gay_soldier, iv_level);
        } else if (level == 4) {
            iv_level.setImageResource(R.drawable.little_dry_branch);
        } else if (level == 5) {
            GlideImageUtils.loadResourceImageSimple(context, R.drawable.little_new, iv_level);
        }
    }
}
