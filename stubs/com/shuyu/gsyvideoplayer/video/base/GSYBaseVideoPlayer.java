// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (with the GSYVideoView/GSYVideoControlView parts the
// code uses): a FrameLayout that keeps url, title, state, start position and callbacks. There is no media:
// a start with a url goes preparing -> playing at once (onStartPrepared, onPrepared); without a url, error.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import moe.codeest.enviews.ENDownloadView;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mTitle;
    protected String mPlayTag;
    protected int mPlayPosition = -22;
    protected int mSeekOnStart = -1;
    protected int mCurrentPosition;
    protected boolean mLockCurScreen;
    protected boolean mIsTouchWiget = true;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mProgressListener;
    protected LockClickListener mLockClickListener;
    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSmallPlayer;

    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public abstract int getLayoutId();

    /** Inflates getLayoutId(); views the layout lacks (GSY ids by name) are made here. */
    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mThumbImageViewLayout = find("thumb", RelativeLayout.class, new RelativeLayout(context), Gravity.FILL);
        mTopContainer = find("layout_top", ViewGroup.class, new LinearLayout(context), Gravity.TOP);
        mBottomContainer = find("layout_bottom", ViewGroup.class, new LinearLayout(context), Gravity.BOTTOM);
        mBackButton = find("back", ImageView.class, new ImageView(context), Gravity.TOP | Gravity.START);
        mTitleTextView = find("title", TextView.class, new TextView(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mStartButton = find("start", View.class, new ImageView(context), Gravity.CENTER);
        mLoadingProgressBar = find("loading", View.class, new ENDownloadView(context), Gravity.CENTER);
        mLockScreen = find("lock_screen", ImageView.class, new ImageView(context), Gravity.CENTER_VERTICAL | Gravity.START);
        mCurrentTimeTextView = find("current", TextView.class, new TextView(context), Gravity.BOTTOM | Gravity.START);
        mProgressBar = find("progress", SeekBar.class, new SeekBar(context), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mTotalTimeTextView = find("total", TextView.class, new TextView(context), Gravity.BOTTOM | Gravity.END);
        mFullscreenButton = find("fullscreen", ImageView.class, new ImageView(context), Gravity.BOTTOM | Gravity.END);
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class,
                new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal), Gravity.BOTTOM);
        mLoadingProgressBar.setVisibility(INVISIBLE);
        mLockScreen.setVisibility(GONE);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
    }

    private <T extends View> T find(String name, Class<T> type, T made, int gravity) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        addView(made, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return made;
    }

    /** A new url stops what this view was playing. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mUrl != null && !mUrl.equals(url)) {
            release();
        }
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view != null) {
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setSeekOnStart(int seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return (GSYVideoPlayer) mFullPlayer;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return (GSYVideoPlayer) (mFullPlayer != null ? mFullPlayer : this);
    }

    /** The start button: start (after the wifi check), pause or resume. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (mUrl != null && !mUrl.startsWith("file") && !NetworkUtils.isWifiConnected(mContext)) {
                showWifiDialog();
                return;
            }
            if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            prepareVideo();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    /**
     * Starts playback straight away in this stub, unlike GSYVideoPlayer, which first shows a
     * dialog asking whether to play without wifi.
     */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /**
     * No media is opened here, so the state goes from preparing to playing within this one call
     * and onPrepared fires at once, while the library waits for its media player to report that it
     * is prepared.
     */
    protected void prepareVideo() {
        GSYVideoManager.instance().setPlayer(this, mPlayPosition);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        mCurrentPosition = mSeekOnStart > 0 ? mSeekOnStart : 0;
        mSeekOnStart = -1;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        if (mProgressListener != null) {
            mProgressListener.onProgress(0, 0, mCurrentPosition, 0);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Only clears the manager's link and resets the state in this stub; there is no media player
     * to stop.
     */
    public void release() {
        GSYVideoManager.instance().clearPlayer(this);
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            mCurrentPosition = 0;
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public void initState() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PREPAREING) {
            changeUiToPreparingShow();
        } else {
            setViewShowState(mLoadingProgressBar, INVISIBLE);
            setViewShowState(mStartButton, VISIBLE);
            boolean shown = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
            setViewShowState(mThumbImageViewLayout, shown ? INVISIBLE : VISIBLE);
            setViewShowState(mLockScreen, mIfCurrentIsFullscreen ? VISIBLE : GONE);
        }
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    /**
     * Empty in this stub, whereas the library's StandardGSYVideoPlayer changes the start button's
     * icon to match the playing, paused or error state.
     */
    protected void updateStartImage() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Opens a full-window player of the same class over the activity's content; it takes over the media. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.mSmallPlayer = this;
        mFullPlayer = full;
        full.copyFrom(this);
        content.addView(full, new ViewGroup.LayoutParams(-1, -1));
        GSYVideoManager.instance().swap(this, full);
        GSYVideoManager.instance().setFullPlayer(full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Called on the full-window player by GSYVideoManager.backFromWindowFull. */
    public void quitWindowFullscreen() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        mSmallPlayer = null;
        if (small == null) {
            return;
        }
        small.mFullPlayer = null;
        small.copyFrom(this);
        GSYVideoManager.instance().swap(this, small);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, small);
        }
    }

    private void copyFrom(GSYBaseVideoPlayer from) {
        setUp(from.mUrl, false, from.mTitle);
        mPlayTag = from.mPlayTag;
        mPlayPosition = from.mPlayPosition;
        mCurrentPosition = from.mCurrentPosition;
        mVideoAllCallBack = from.mVideoAllCallBack;
        mProgressListener = from.mProgressListener;
        mLockClickListener = from.mLockClickListener;
        setStateAndUi(from.mCurrentState);
    }

    /** Landscape opens the full window, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (mFullPlayer != null) {
                GSYVideoManager.backFromWindowFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }
}
