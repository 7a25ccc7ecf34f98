// Stand-in for the Volcengine VOD playerkit's Player (the playing flag).
package com.bytedance.playerkit.player;

public interface Player {

    boolean isPlaying();
}
