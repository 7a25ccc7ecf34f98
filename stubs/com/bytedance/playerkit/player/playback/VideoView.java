// Stand-in for the Volcengine VOD playerkit's VideoView: a FrameLayout with the data source and display
// settings; playback calls go to the PlaybackController bound to it (none bound: they do nothing).
package com.bytedance.playerkit.player.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.source.MediaSource;

public class VideoView extends FrameLayout {

    private MediaSource mDataSource;
    private VideoLayerHost mLayerHost;
    PlaybackController mController;
    private int mDisplayView;
    private int mDisplayMode;
    private int mPlayScene;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindDataSource(MediaSource source) {
        mDataSource = source;
        notifyState(VideoLayer.STATE_IDLE);
    }

    public MediaSource getDataSource() {
        return mDataSource;
    }

    public void startPlayback() {
        if (mController != null) {
            mController.startPlayback();
        }
    }

    public void pausePlayback() {
        if (mController != null) {
            mController.pausePlayback();
        }
    }

    public void stopPlayback() {
        if (mController != null) {
            mController.stopPlayback();
        }
    }

    public void selectDisplayView(int displayViewType) {
        mDisplayView = displayViewType;
    }

    /**
     * Only stores the mode, and nothing here reads it, so the picture is never rescaled as the
     * playerkit's VideoView does.
     */
    public void setDisplayMode(int displayMode) {
        mDisplayMode = displayMode;
    }

    public void setPlayScene(int playScene) {
        mPlayScene = playScene;
    }

    void setLayerHost(VideoLayerHost host) {
        mLayerHost = host;
        notifyState(VideoLayer.STATE_IDLE);
    }

    void notifyState(int state) {
        if (mLayerHost != null) {
            mLayerHost.notifyState(this, state);
        }
    }
}
