// Stand-in for GSYVideoPlayer's GSYVideoManager under its own name; the state lives in c (its shrunk name).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager extends c {

    GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return get();
    }

    public static boolean backFromWindowFull(Context context) {
        return q(context);
    }

    public static void onResume() {
        t();
    }

    public static void releaseAllVideos() {
        u();
    }
}
