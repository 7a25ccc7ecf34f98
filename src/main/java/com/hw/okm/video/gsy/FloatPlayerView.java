/*
 * Builds a FrameLayout that hosts one FloatingVideo filling it, set up for the given URL and
 * started in float mode while the view is being constructed.
 */
package com.hw.okm.video.gsy;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class FloatPlayerView extends FrameLayout {

    private FloatingVideo floatPlayer;
    private String videoUrl;

    public FloatPlayerView(Context context, String videoUrl) {
        super(context);
        // Assigned before initPlayer runs because setUp reads videoUrl.
        this.videoUrl = videoUrl;
        initPlayer();
    }

    private void initPlayer() {
        floatPlayer = new FloatingVideo(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(floatPlayer, params);
        floatPlayer.setUp(videoUrl, true, "直播");
        floatPlayer.setIsTouchWiget(false);
        floatPlayer.startFloatPlay();
    }
}
