package com.hw.okm.video.gsy;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player inside the floating window. It plays on its own, without the full-screen and wifi
 * prompts of the page players.
 */
public class FloatingVideo extends StandardGSYVideoPlayer {

    public FloatingVideo(Context context) {
        super(context);
    }

    /**
     * Starts playing the url given to setUp.
     */
    public void startFloatPlay() {
        startPlayLogic();
    }
}
