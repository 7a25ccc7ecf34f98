// Stand-in for GSYVideoPlayer's GSYVideoType (global display type).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int sShowType;

    public static void setShowType(int type) {
        sShowType = type;
    }
}
