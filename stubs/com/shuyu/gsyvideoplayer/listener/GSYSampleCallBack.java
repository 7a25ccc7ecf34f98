// Stand-in for GSYVideoPlayer's GSYSampleCallBack: empty
// VideoAllCallBack methods. Arguments: url, then title and the player.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onStartPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** Not called by the stand-in (the project leaves it empty). Shrunk name kept: its real name is not known. */
    public void B(String url, Object... objects) {
    }

    /** Not called by the stand-in (the project leaves it empty). Shrunk name kept: its real name is not known. */
    public void C(String url, Object... objects) {
    }
}
