/*
 * Plays one video path passed through createIntent in a full-screen scene-kit player. onCreate
 * stacks layers on a VideoView, binds a PlaybackController and a URL media source and starts
 * playback, and the lifecycle methods pause, resume and stop the same view. finish adds a slide
 * transition, and onBackClicked routes to it.
 */
package com.hw.okm.video.qiniu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.volc.vod.scenekit.ui.video.layer.LoadingLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PauseLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PlayErrorLayer;
import com.bytedance.volc.vod.scenekit.ui.video.layer.PlayerConfigLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer.ShortVideoCoverLayer;
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer.ShortVideoProgressBarLayer;
import com.hw.okm.R;

public class VideoPlayActivity extends AppCompatActivity {

    private VideoView videoView;

    /**
     * onCreate reads the path back under the same videoPath key.
     */
    public static Intent createIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoPath",videoPath);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.layer_short_video_slide_in_from_left, R.anim.layer_short_video_slide_out_to_right);
    }

    /**
     * Takes a View, matching the signature a layout onClick handler needs.
     */
    public void onBackClicked(View view) {
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenekit_demo_activity_detail_test);
        String mVideoPath=getIntent().getStringExtra("videoPath");
        videoView = findViewById(R.id.video_view);
        // Layers are added in this order before the host is attached to the view.
        VideoLayerHost host = new VideoLayerHost(this);
        host.addLayer(new PlayerConfigLayer());
        host.addLayer(new ShortVideoCoverLayer());
        host.addLayer(new LoadingLayer());
        host.addLayer(new PauseLayer());
        host.addLayer(new ShortVideoProgressBarLayer());

        host.addLayer(new PlayErrorLayer());
        host.attachToVideoView(videoView);
        videoView.selectDisplayView(0);
        videoView.setDisplayMode(3);
        videoView.setPlayScene(1);
        PlaybackController controller = new PlaybackController();
        controller.bind(videoView);

        // Only the URL is given; the other two arguments are null.
        MediaSource tmpMediaSource = MediaSource.createUrlSource(null,mVideoPath, null);
        videoView.bindDataSource(tmpMediaSource);

       videoView.startPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.startPlayback();
    }
}
