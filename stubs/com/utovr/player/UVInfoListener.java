// Stand-in for the UtoVR player's UVInfoListener (loading events).
package com.utovr.player;

public interface UVInfoListener {

    void onLoadStarted();

    void onLoadCompleted();

    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);
}
