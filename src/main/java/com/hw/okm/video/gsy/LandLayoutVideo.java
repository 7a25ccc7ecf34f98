/*
 * Customizes the standard GSY player in three ways: layouts switch with fullscreen state, a toggle
 * icon drives the manager-wide mute flag, and playback on a mobile network waits for a dialog
 * answer kept in static fields shared by every instance. hideAllControls and setHidePlay only set
 * flags that updateStartImage reads on later icon refreshes.
 */
package com.hw.okm.video.gsy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hw.okm.R;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.dialog.VideoDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class LandLayoutVideo extends StandardGSYVideoPlayer {

    /**
     * Set when the user picks the primary dialog button; once true, showWifiDialog returns
     * silently in every instance, and no shown code resets it.
     */
    private static boolean wifiDialogCancelled;
    /**
     * Set by the secondary dialog button; once true, later showWifiDialog calls start playback
     * directly without asking.
     */
    private static boolean allowPlayOnMobile = false;

    private VideoDialog wifiDialog;

    /**
     * Set only by hideAllControls; while true and playing outside fullscreen, updateStartImage
     * hides the start button instead of showing the pause icon.
     */
    private boolean controlsHidden;
    protected ImageView toggleImage;
    /**
     * One-shot request: the next non-playing, non-error icon refresh outside fullscreen hides the
     * start button and clears this flag.
     */
    private boolean hidePlay;

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        // The loading animation is started only when its getCurrentState() returns 0, so it is not
        // restarted in any other state.
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    /**
     * Uses GONE so the hidden controls give up their layout space; the flag set last changes later
     * updateStartImage calls.
     */
    public void hideAllControls() {
        mTopContainer.setVisibility(View.GONE);
        mBackButton.setVisibility(View.GONE);
        mBottomContainer.setBackground(null);
        mBottomContainer.setVisibility(View.GONE);
        toggleImage.setVisibility(GONE);
        mCurrentTimeTextView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mTotalTimeTextView.setVisibility(GONE);
        mFullscreenButton.setVisibility(GONE);
        mLoadingProgressBar.setVisibility(GONE);
        controlsHidden = true;
    }

    /**
     * Keeps the GSYVideoManager.instance() flag and the toggle icon in step. The click handler in init picks between
     * this and showPlayingIcon by GSYVideoManager.instance().isNeedMute().
     */
    public void showPausedIcon() {
        GSYVideoManager.instance().setNeedMute(false);
        toggleImage.setImageResource(R.drawable.svg_play_disabled);
    }

    /**
     * Counterpart of showPausedIcon: mute is turned on in the shared manager, so it affects every
     * player using GSYVideoManager.instance(), and the svg_pause_decent icon is shown.
     */
    public void showPlayingIcon() {
        GSYVideoManager.instance().setNeedMute(true);
        toggleImage.setImageResource(R.drawable.svg_pause_decent);
    }

    @Override
    public int getLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.landlayout_video_land;
        } else {
            return R.layout.landlayout_video;
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Looked up after super.init so the layout is already inflated; a layout without
        // standard_play leaves toggleImage null and no listener is attached.
        toggleImage = (ImageView) findViewById(R.id.standard_play);
        if (toggleImage != null) {
            toggleImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the shared mute flag: muted becomes unmuted with the play_disabled
                    // icon, and unmuted becomes muted with the pause_decent icon.
                    if (GSYVideoManager.instance().isNeedMute()) {
                        showPausedIcon();
                    } else {
                        showPlayingIcon();
                    }
                }
            });
        }
    }

    public void setHidePlay(boolean hidePlay) {
        this.hidePlay = hidePlay;
    }

    @Override
    protected void showWifiDialog() {
        // Checks run in a fixed order: no network shows a tip and stops, a prior allow plays at
        // once, a prior decline does nothing, and only otherwise is the dialog shown.
        if (!NetworkUtils.isAvailable(mContext)) {
            TipDialog.make(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }

        if (allowPlayOnMobile) {
            startPlayLogic();
            return;
        }
        if (wifiDialogCancelled) {
            return;
        }
        if (wifiDialog == null) {
            wifiDialog = new VideoDialog(mContext);
            wifiDialog.setPrimaryClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiDialog.dismiss();
                    wifiDialogCancelled = true;
                }
            });
            wifiDialog.setSecondaryClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiDialog.dismiss();
                    allowPlayOnMobile = true;
                    startPlayLogic();
                }
            });
        }
        wifiDialog.show();
    }

    /**
     * In fullscreen the icon follows state alone: pause while playing, play for error and every
     * other state.
     */
    @Override
    protected void updateStartImage() {
        if (mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.svg_pause);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.svg_play);
                } else {
                    imageView.setImageResource(R.drawable.svg_play);
                }
            }
        } else {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    if (controlsHidden) {
                        imageView.setVisibility(GONE);
                    } else {
                        imageView.setImageResource(R.drawable.svg_pause);
                    }
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.svg_play);
                } else {
                    if (hidePlay) {
                        // Consumes the request, so later refreshes in this branch only set the
                        // play icon and leave visibility as it is.
                        hidePlay = false;
                        imageView.setVisibility(GONE);
                    } else {
                        imageView.setImageResource(R.drawable.svg_play);
                    }
                }
            }
        }
    }

}
