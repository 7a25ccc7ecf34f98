// Stand-in for the UtoVR player's UVEventListener. States: 1 idle, 2 preparing, 3 buffering, 4 ready,
// 5 ended.
package com.utovr.player;

public interface UVEventListener {

    void onStateChanged(int playbackState);

    void onError(Exception e, int errorType);

    void onVideoSizeChanged(int width, int height);
}
