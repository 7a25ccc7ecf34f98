// Stand-in for GSYVideoPlayer's GSYSampleCallBack under its own name (callbacks as in f.b, its shrunk name).
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack extends com.shuyu.gsyvideoplayer.f.b {
}
