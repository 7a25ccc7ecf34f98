// Stand-in for the Volcengine VOD playerkit's VideoLayer: a layer may put one view over the VideoView
// and hears the playback state (STATE_*) whenever it or the data source changes.
package com.bytedance.playerkit.player.playback;

import android.view.View;

public abstract class VideoLayer {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_ERROR = 3;

    protected View createView(VideoView videoView) {
        return null;
    }

    protected void onPlaybackStateChanged(VideoView videoView, int state) {
    }
}
