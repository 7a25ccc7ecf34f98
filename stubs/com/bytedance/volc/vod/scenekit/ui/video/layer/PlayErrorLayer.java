// Stand-in for the Volcengine VOD scenekit's PlayErrorLayer: a message shown when playback fails.
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoView;

public class PlayErrorLayer extends VideoLayer {

    private TextView mText;

    @Override
    protected View createView(VideoView videoView) {
        mText = new TextView(videoView.getContext());
        mText.setText("播放失败");
        mText.setTextColor(Color.WHITE);
        mText.setGravity(Gravity.CENTER);
        mText.setVisibility(View.GONE);
        return mText;
    }

    @Override
    protected void onPlaybackStateChanged(VideoView videoView, int state) {
        if (mText != null) {
            mText.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        }
    }
}
