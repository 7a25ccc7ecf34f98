// Stand-in for GSYVideoPlayer's LockClickListener (full-screen lock button).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    void onClick(View view, boolean lock);
}
