/*
 * Lets a caller resume or pause the video an implementer is playing.
 */
package com.hw.okm.video.qiniu;

public interface VideoVisibilityCallback {
    void resumeVideo();

    void pauseVideo();
}
