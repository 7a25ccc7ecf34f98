// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder:
// collects the options and hands them to the player in build().
package com.shuyu.gsyvideoplayer.builder;

import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    protected String mUrl;
    protected String mVideoTitle;
    protected Object mPlayTag;
    protected int mPlayPosition = -22;
    protected int mSeekOnStart = -1;
    protected boolean mIsTouchWiget = true;
    protected ImageView mThumbImageView;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mProgressListener;
    protected LockClickListener mLockClickListener;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(Object playTag) {
        mPlayTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setSeekOnStart(int seekOnStart) {
        mSeekOnStart = seekOnStart;
        return this;
    }

    /**
     * The value is dropped in this stub and build() never passes it on, unlike GSYVideoPlayer,
     * where the builder keeps it and applies it to the player in build().
     */
    public GSYVideoOptionBuilder setLooping(boolean looping) {
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(ImageView view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
        return this;
    }

    /**
     * As with setLooping, this setter and setLockLand, setReleaseWhenLossAudio,
     * setAutoFullWithSize, setShowFullAnimation and setNeedLockFull drop their value in this stub.
     */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(mUrl, false, mVideoTitle);
        player.setThumbImageView(mThumbImageView);
        player.setPlayTag(mPlayTag == null ? null : mPlayTag.toString());
        player.setPlayPosition(mPlayPosition);
        player.setSeekOnStart(mSeekOnStart);
        player.setIsTouchWiget(mIsTouchWiget);
        player.setVideoAllCallBack(mVideoAllCallBack);
        player.setGSYVideoProgressListener(mProgressListener);
        player.setLockClickListener(mLockClickListener);
    }
}
