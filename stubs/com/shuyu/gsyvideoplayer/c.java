// Stand-in for GSYVideoPlayer's GSYVideoManager (shrunk name com.shuyu.gsyvideoplayer.c): one shared
// manager that keeps the mute flag, the list position and the player now playing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class c {

    private static GSYVideoManager sInstance;

    private boolean mNeedMute;
    private int mPlayPosition = -22;
    private GSYBaseVideoPlayer mPlayer;
    private GSYBaseVideoPlayer mFullPlayer;

    /** instance() */
    public static c r() {
        return GSYVideoManager.instance();
    }

    static GSYVideoManager get() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** setNeedMute */
    public void n(boolean needMute) {
        mNeedMute = needMute;
    }

    /** isNeedMute */
    public boolean k() {
        return mNeedMute;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** backFromWindowFull: closes the full-window player; true when there was one. */
    public static boolean q(Context context) {
        c m = get();
        if (m.mFullPlayer == null) {
            return false;
        }
        GSYBaseVideoPlayer full = m.mFullPlayer;
        m.mFullPlayer = null;
        full.quitWindowFullscreen();
        return true;
    }

    /** onPause */
    public static void s() {
        c m = get();
        if (m.mPlayer != null) {
            m.mPlayer.onVideoPause();
        }
    }

    /** onResume */
    public static void t() {
        c m = get();
        if (m.mPlayer != null) {
            m.mPlayer.onVideoResume();
        }
    }

    /** releaseAllVideos */
    public static void u() {
        c m = get();
        q(null);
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
