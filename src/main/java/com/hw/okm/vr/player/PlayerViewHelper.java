package com.hw.okm.vr.player;

import android.view.View;
import android.widget.ImageView;

/**
 * Small view helpers of the VR video page.
 */
public class PlayerViewHelper {

    public static void setPlayIconVisible(ImageView playIcon, boolean visible) {
        if (playIcon != null) {
            playIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The toast text for a player error code.
     */
    public static CharSequence getErrorText(int code) {
        return "视频播放出错（" + code + "），请稍后重试";
    }
}
