// Stand-in for the UtoVR panorama player. It puts a plain surface view into the container and, once
// posted, calls the host's UVPlayerCallBack.createEnv(). There is no media: setSource with a url
// loads at once (onLoadStarted, state 4 ready, onLoadCompleted) and plays; without a url, onError.
// Position is what seekTo set (reported through updateProgress); duration is unknown (0).
package com.utovr.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class UVMediaPlayer {

    public static final int STATE_READY = 4;

    private final UVPlayerCallBack mCallBack;
    private UVEventListener mListener;
    private UVInfoListener mInfoListener;
    private String mUrl;
    private boolean mReleased;
    private boolean mPlaying;
    private boolean mPausedByHost;
    private boolean mDualScreen;
    private boolean mGyro;
    private long mPosition;

    public UVMediaPlayer(Activity activity, RelativeLayout container) {
        mCallBack = activity instanceof UVPlayerCallBack ? (UVPlayerCallBack) activity : null;
        View surface = new View(activity);
        surface.setBackgroundColor(Color.BLACK);
        container.addView(surface, 0, new RelativeLayout.LayoutParams(-1, -1));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased && mCallBack != null) {
                    mCallBack.createEnv();
                }
            }
        });
    }

    public void initPlayer() {
        mReleased = false;
    }

    public void setListener(UVEventListener listener) {
        mListener = listener;
    }

    public void setInfoListener(UVInfoListener listener) {
        mInfoListener = listener;
    }

    public void setSource(UVMediaType type, String url) {
        mUrl = url;
        mPosition = 0;
        if (TextUtils.isEmpty(url)) {
            mPlaying = false;
            if (mListener != null) {
                mListener.onError(new IllegalArgumentException("no source"), 0);
            }
            return;
        }
        if (mInfoListener != null) {
            mInfoListener.onLoadStarted();
        }
        mPlaying = true;
        if (mListener != null) {
            mListener.onStateChanged(STATE_READY);
        }
        if (mInfoListener != null) {
            mInfoListener.onLoadCompleted();
        }
    }

    /**
     * Empty in this stub, so the toolbar, back button and fullscreen button are never shown,
     * hidden or wired to playback, whereas the UtoVR player takes these views over to run its own
     * controls.
     */
    public void setToolbar(RelativeLayout toolbar, View backButton, ImageView fullscreenButton) {
    }

    public void cancelHideToolbar() {
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void play() {
        mPlaying = mUrl != null && !mReleased;
    }

    public void pause() {
        mPlaying = false;
    }

    public void replay() {
        seekTo(0);
        play();
    }

    public void seekTo(long position) {
        mPosition = Math.max(0, position);
        if (mCallBack != null) {
            mCallBack.updateProgress(mPosition);
        }
    }

    public long getCurrentPosition() {
        return mPosition;
    }

    public long getDuration() {
        return 0;
    }

    public long getBufferedPosition() {
        return 0;
    }

    public void setDualScreenEnabled(boolean enabled) {
        mDualScreen = enabled;
    }

    public boolean isDualScreenEnabled() {
        return mDualScreen;
    }

    /**
     * This stub only stores the flag and never reads it, whereas the UtoVR player uses it to turn
     * the panorama view with the device's gyroscope.
     */
    public void setGyroEnabled(boolean enabled) {
        mGyro = enabled;
    }

    public void onPause() {
        mPausedByHost = mPlaying;
        mPlaying = false;
    }

    public void onResume(Activity activity) {
        if (mPausedByHost) {
            mPausedByHost = false;
            play();
        }
    }

    public void release() {
        mReleased = true;
        mPlaying = false;
        mListener = null;
        mInfoListener = null;
    }
}
