// Stand-in for the Volcengine VOD playerkit's VideoLayerHost: adds its layers' views to a VideoView.
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VideoLayerHost {

    private final List<VideoLayer> mLayers = new ArrayList<>();

    public VideoLayerHost(Context context) {
    }

    public void addLayer(VideoLayer layer) {
        mLayers.add(layer);
    }

    public void attachToVideoView(VideoView videoView) {
        for (VideoLayer layer : mLayers) {
            View view = layer.createView(videoView);
            if (view != null) {
                videoView.addView(view, new ViewGroup.LayoutParams(-1, -1));
            }
        }
        videoView.setLayerHost(this);
    }

    void notifyState(VideoView videoView, int state) {
        for (VideoLayer layer : mLayers) {
            layer.onPlaybackStateChanged(videoView, state);
        }
    }
}
