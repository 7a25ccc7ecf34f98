// Stand-in for the Volcengine VOD scenekit's PauseLayer: a play icon shown while paused.
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoView;

public class PauseLayer extends VideoLayer {

    private ImageView mIcon;

    @Override
    protected View createView(VideoView videoView) {
        mIcon = new ImageView(videoView.getContext());
        mIcon.setImageResource(android.R.drawable.ic_media_play);
        mIcon.setScaleType(ImageView.ScaleType.CENTER);
        mIcon.setVisibility(View.GONE);
        return mIcon;
    }

    @Override
    protected void onPlaybackStateChanged(VideoView videoView, int state) {
        if (mIcon != null) {
            mIcon.setVisibility(state == STATE_PAUSED ? View.VISIBLE : View.GONE);
        }
    }
}
