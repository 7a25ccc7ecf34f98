// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (shrunk name com.shuyu.gsyvideoplayer.f.e_2).
package com.shuyu.gsyvideoplayer.f;

public interface e_2 {

    /** onProgress */
    void a(int progress, int secProgress, int currentPosition, int duration);
}
