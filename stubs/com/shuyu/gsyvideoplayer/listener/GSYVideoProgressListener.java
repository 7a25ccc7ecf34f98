// Stand-in for GSYVideoPlayer's GSYVideoProgressListener under its own name; f.e_2 is its shrunk name.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener extends com.shuyu.gsyvideoplayer.f.e_2 {

    void onProgress(int progress, int secProgress, int currentPosition, int duration);

    @Override
    default void a(int progress, int secProgress, int currentPosition, int duration) {
        onProgress(progress, secProgress, currentPosition, duration);
    }
}
