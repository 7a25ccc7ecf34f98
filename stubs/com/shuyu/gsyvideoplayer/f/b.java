// Stand-in for GSYVideoPlayer's GSYSampleCallBack (shrunk name com.shuyu.gsyvideoplayer.f.b): empty
// VideoAllCallBack methods. Arguments: url, then title and the player.
package com.shuyu.gsyvideoplayer.f;

public class b {

    /** onAutoComplete */
    public void c(String url, Object... objects) {
    }

    /** onQuitFullscreen */
    public void g(String url, Object... objects) {
    }

    /** onPrepared */
    public void k(String url, Object... objects) {
    }

    /** onClickStartIcon */
    public void p(String url, Object... objects) {
    }

    /** onStartPrepared */
    public void y(String url, Object... objects) {
    }

    /** onEnterFullscreen */
    public void z(String url, Object... objects) {
    }

    /** Not called by the stand-in (the project leaves it empty). */
    public void B(String url, Object... objects) {
    }

    /** Not called by the stand-in (the project leaves it empty). */
    public void C(String url, Object... objects) {
    }
}
