// Stand-in for the UtoVR player's UVPlayerCallBack (implemented by the activity that hosts the player).
package com.utovr.player;

public interface UVPlayerCallBack {

    /** The player's environment is ready: set it up (initPlayer, listeners, source). */
    void createEnv();

    void updateProgress(long position);
}
