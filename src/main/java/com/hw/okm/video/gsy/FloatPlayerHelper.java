/*
 * Gates two global player calls on the floating window: each method returns early while
 * FloatWindowManager.getFloatView() is non-null, and otherwise acts on the shared GSYVideoManager,
 * releasing all videos in one method and pausing in the other.
 */
package com.hw.okm.video.gsy;

import com.hw.okm.video.gsy.floatUtil.FloatWindowManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class FloatPlayerHelper {

    public static boolean isFloatNotShown() {
        return FloatWindowManager.getFloatView() == null;
    }

    /** Resumes the video only while no floating window is shown. */
    public static void resumeVideo() {
        if (FloatWindowManager.getFloatView() != null) {
            return;
        }
        GSYVideoManager.releaseAllVideos();
    }

    public static void pauseVideo() {
        if (FloatWindowManager.getFloatView() != null) {
            return;
        }
        GSYVideoManager.onPause();
    }

}
