// Stand-in for the Aliyun vodplayerview demo's AliyunVodPlayerView: a RelativeLayout holding a
// ControlView that keeps source, config, auto/loop play, playing and screen mode. There is no media: a
// source with a uri plays once started (auto play); one without a uri reports an error.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.view.control.ControlView;

public class AliyunVodPlayerView extends RelativeLayout {

    private final ControlView mControlView;
    private PlayerConfig mPlayerConfig = new PlayerConfig();
    private UrlSource mSource;
    private String mCoverUri;
    private IPlayer.ScaleMode mScaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private IPlayer.OnErrorListener mOnErrorListener;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    private boolean mAutoPlay;
    private boolean mCirclePlay;
    private boolean mPlaying;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The cover uri is only stored and never drawn in this stub, unlike the player view, which
     * shows the cover image.
     */
    public void setCoverUri(String coverUri) {
        mCoverUri = coverUri;
    }

    public PlayerConfig getPlayerConfig() {
        return mPlayerConfig;
    }

    public void setPlayerConfig(PlayerConfig config) {
        mPlayerConfig = config;
    }

    public void setLocalSource(UrlSource source) {
        mSource = source;
        mPlaying = false;
        if (mAutoPlay) {
            start();
        }
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    public ControlView getControlView() {
        return mControlView;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /**
     * Loop play is only stored here and never read, so nothing restarts; the player view replays
     * the video when this is set.
     */
    public void setCirclePlay(boolean circlePlay) {
        mCirclePlay = circlePlay;
    }

    public void onResume() {
        if (mSource != null && mAutoPlay && !mPlaying) {
            start();
        }
    }

    public void onStop() {
        mPlaying = false;
    }

    public void onDestroy() {
        mPlaying = false;
        mSource = null;
        mOnErrorListener = null;
    }

    /**
     * Playing is only a flag in this stub; the player view prepares and renders the video through
     * the Aliyun player instead.
     */
    private void start() {
        if (TextUtils.isEmpty(mSource.getUri())) {
            mPlaying = false;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(new ErrorInfo(-1, "source has no uri"));
            }
            return;
        }
        mPlaying = true;
    }

    public AliyunScreenMode getCurrentScreenMode() {
        return mScreenMode;
    }

    public void setScreenFull() {
        changeScreenMode(AliyunScreenMode.Full, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setScreenSmall() {
        changeScreenMode(AliyunScreenMode.Small, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void changeScreenMode(AliyunScreenMode mode, int orientation) {
        mScreenMode = mode;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(orientation);
        }
    }

    /** Back in full screen goes to small screen and is consumed (false); anything else is not (true). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mScreenMode == AliyunScreenMode.Full && keyCode == KeyEvent.KEYCODE_BACK) {
            setScreenSmall();
            return false;
        }
        return true;
    }
}
