// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape
// on request (no sensor listening).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private Activity mActivity;
    private GSYBaseVideoPlayer mVideoPlayer;
    private boolean mEnable = true;
    private int mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
        mVideoPlayer = gsyVideoPlayer;
    }

    /**
     * Only stored here, since this stub has no sensor listener to switch, unlike GSYVideoPlayer's
     * OrientationUtils, which uses it to turn sensor-driven rotation on or off.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setIsLand(int isLand) {
        mIsLand = isLand;
    }

    /** Toggles between landscape and portrait. */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        if (mIsLand == 0) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
        }
    }

    /** Back to portrait if landscape. */
    public void backToProtVideo() {
        if (mIsLand > 0 && mActivity != null) {
            mIsLand = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        mActivity = null;
        mVideoPlayer = null;
    }
}
