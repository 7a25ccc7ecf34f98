/*
 * A sibling of the same customized GSY player with an extra more button exposed to callers and no
 * control hiding: the start icon simply follows playback state in both layouts. Its mobile-network
 * consent flags are static but separate from LandLayoutVideo's, so allowing or declining in one
 * class does not carry over to the other. The toggle icon still drives the manager-wide mute flag
 * shared with every player.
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

public class LandLayoutVideo1 extends StandardGSYVideoPlayer {

    private VideoDialog wifiDialog;
    /**
     * Set by the dialog's primary button; afterwards showWifiDialog in any LandLayoutVideo1
     * returns without playing or asking.
     */
    private static boolean wifiDialogCancelled;
    /**
     * Set by the secondary button; afterwards showWifiDialog starts playback at once.
     */
    private static boolean wifiAllowed;

    protected ImageView toggleImage;
    protected ImageView moreButtonImage;

    public LandLayoutVideo1(Context context) {
        super(context);
    }

    public LandLayoutVideo1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandLayoutVideo1(Context context, Boolean fullFlag) {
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
        // The loading animation starts only when its getCurrentState() is 0.
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    /**
     * Keeps the GSYVideoManager.instance() flag and the toggle icon in step. The toggle click handler picks between
     * this and showPlayingIcon by GSYVideoManager.instance().isNeedMute().
     */
    public void showPausedIcon() {
        GSYVideoManager.instance().setNeedMute(false);
        toggleImage.setImageResource(R.drawable.svg_play_disabled);
    }

    /**
     * Turns mute on in the shared GSYVideoManager and shows svg_pause_decent; the click handler
     * calls it when the flag is currently off.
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
            // Only the inline layout differs from LandLayoutVideo; fullscreen uses the same
            // landlayout_video_land.
            return R.layout.landlayout_video1;
        }
    }

    /**
     * Returns null when the inflated layout has no standard_more view; this class attaches no
     * listener, so callers wire up the click.
     */
    public ImageView getMoreButton() {
        return moreButtonImage;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Both lookups run after super.init has inflated the layout, and either may be null for a
        // layout lacking that id.
        toggleImage = (ImageView) findViewById(R.id.standard_play);
        moreButtonImage = (ImageView) findViewById(R.id.standard_more);
        if (toggleImage != null) {
            toggleImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with mute on, a click calls showPausedIcon, turning mute off and
                    // showing svg_play_disabled; the next click reverses it.
                    if (GSYVideoManager.instance().isNeedMute()) {
                        showPausedIcon();
                    } else {
                        showPlayingIcon();
                    }
                }
            });
        }
    }

    @Override
    protected void showWifiDialog() {
        // Order matters: without network a tip is shown and nothing plays; then a stored allow
        // starts playback, a stored decline returns, and only an undecided user sees the dialog.
        if (!NetworkUtils.isAvailable(mContext)) {
            TipDialog.make(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }

        if (wifiAllowed) {
            startPlayLogic();
            return;
        }
        if (wifiDialogCancelled) {
            return;
        }
        // Built once per instance with its two listeners, then reused by each later call.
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
                    wifiAllowed = true;
                    startPlayLogic();
                }
            });
        }
        wifiDialog.show();
    }

    @Override
    protected void updateStartImage() {
        // Error and other non-playing states both show svg_play; only playing shows svg_pause, in
        // either layout.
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
                    imageView.setImageResource(R.drawable.svg_pause);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.svg_play);
                } else {
                    imageView.setImageResource(R.drawable.svg_play);
                }
            }
        }
    }

}
