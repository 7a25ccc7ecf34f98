// Stand-in for the Volcengine VOD playerkit's PlaybackController: drives one bound VideoView. There is
// no media: start plays the view's source when it has a url, else the player is in error.
package com.bytedance.playerkit.player.playback;

import android.text.TextUtils;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.source.MediaSource;

public class PlaybackController {

    private VideoView mVideoView;
    private SourcePlayer mPlayer;

    public void bind(VideoView videoView) {
        if (mVideoView != null && mVideoView != videoView) {
            stopPlayback();
            mVideoView.mController = null;
        }
        mVideoView = videoView;
        videoView.mController = this;
    }

    public VideoView videoView() {
        return mVideoView;
    }

    public Player player() {
        return mPlayer;
    }

    void startPlayback() {
        MediaSource source = mVideoView.getDataSource();
        if (mPlayer == null || mPlayer.mSource != source) {
            mPlayer = new SourcePlayer(source);
        }
        mPlayer.mPlaying = source != null && !TextUtils.isEmpty(source.getUrl());
        mVideoView.notifyState(mPlayer.mPlaying ? VideoLayer.STATE_PLAYING : VideoLayer.STATE_ERROR);
    }

    void pausePlayback() {
        if (mPlayer != null && mPlayer.mPlaying) {
            mPlayer.mPlaying = false;
            mVideoView.notifyState(VideoLayer.STATE_PAUSED);
        }
    }

    void stopPlayback() {
        if (mPlayer != null) {
            mPlayer = null;
            mVideoView.notifyState(VideoLayer.STATE_IDLE);
        }
    }

    private static class SourcePlayer implements Player {

        final MediaSource mSource;
        boolean mPlaying;

        SourcePlayer(MediaSource source) {
            mSource = source;
        }

        @Override
        public boolean isPlaying() {
            return mPlaying;
        }
    }
}
