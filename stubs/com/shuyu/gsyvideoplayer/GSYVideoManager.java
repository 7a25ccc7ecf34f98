// Stand-in for GSYVideoPlayer's GSYVideoManager: one shared
// manager that keeps the mute flag, the list position and the player now playing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private boolean mNeedMute;
    private int mPlayPosition = -22;
    private GSYBaseVideoPlayer mPlayer;
    private GSYBaseVideoPlayer mFullPlayer;

    GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** Closes the full-window player; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoManager m = instance();
        if (m.mFullPlayer == null) {
            return false;
        }
        GSYBaseVideoPlayer full = m.mFullPlayer;
        m.mFullPlayer = null;
        full.quitWindowFullscreen();
        return true;
    }

    public static void onPause() {
        GSYVideoManager m = instance();
        if (m.mPlayer != null) {
            m.mPlayer.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoManager m = instance();
        if (m.mPlayer != null) {
            m.mPlayer.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        backFromWindowFull(null);
        GSYBaseVideoPlayer p = m.mPlayer;
        m.mPlayer = null;
        m.mPlayPosition = -22;
        if (p != null) {
            p.release();
        }
    }

    /** Called by a player when it starts: the one playing before it stops. */
    public void setPlayer(GSYBaseVideoPlayer player, int playPosition) {
        GSYBaseVideoPlayer old = mPlayer;
        mPlayer = player;
        mPlayPosition = playPosition;
        if (old != null && old != player) {
            old.release();
        }
    }

    /** Called when a player hands its media to another (full window and back). */
    public void swap(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        if (mPlayer == from) {
            mPlayer = to;
        }
    }

    /** Called by a player when it stops. */
    public void clearPlayer(GSYBaseVideoPlayer player) {
        if (mPlayer == player) {
            mPlayer = null;
            mPlayPosition = -22;
        }
    }

    public void setFullPlayer(GSYBaseVideoPlayer full) {
        mFullPlayer = full;
    }
}
