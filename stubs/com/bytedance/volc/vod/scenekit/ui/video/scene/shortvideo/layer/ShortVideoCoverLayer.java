// Stand-in for the Volcengine VOD scenekit's ShortVideoCoverLayer: the source's cover (Glide) shown
// until playback starts.
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;

public class ShortVideoCoverLayer extends VideoLayer {

    private ImageView mCover;
    private String mCoverUrl;

    @Override
    protected View createView(VideoView videoView) {
        mCover = new ImageView(videoView.getContext());
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mCover;
    }

    @Override
    protected void onPlaybackStateChanged(VideoView videoView, int state) {
        if (mCover == null) {
            return;
        }
        MediaSource source = videoView.getDataSource();
        String url = source == null ? null : source.getCoverUrl();
        if (url != null && !url.equals(mCoverUrl)) {
            Glide.with(mCover.getContext().getApplicationContext()).load(url).into(mCover);
        }
        mCoverUrl = url;
        mCover.setVisibility(state == STATE_PLAYING || state == STATE_PAUSED ? View.GONE : View.VISIBLE);
    }
}
