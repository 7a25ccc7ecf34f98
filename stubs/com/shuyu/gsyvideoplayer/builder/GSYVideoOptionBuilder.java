// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder under its own name; the options live in d.a (its shrunk name).
package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder extends com.shuyu.gsyvideoplayer.d.a {
}
