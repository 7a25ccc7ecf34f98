// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (shrunk name com.shuyu.gsyvideoplayer.d.a):
// collects the options and hands them to the player in build().
package com.shuyu.gsyvideoplayer.d;

import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.f.b;
import com.shuyu.gsyvideoplayer.f.e_2;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class a {

    protected String mUrl;
    protected String mVideoTitle;
    protected Object mPlayTag;
    protected int mPlayPosition = -22;
    protected int mSeekOnStart = -1;
    protected boolean mIsTouchWiget = true;
    protected ImageView mThumbImageView;
    protected b mVideoAllCallBack;
    protected e_2 mProgressListener;
    protected LockClickListener mLockClickListener;

    public a setUrl(String url) {
        mUrl = url;
        return this;
    }

    public a setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public a setPlayTag(Object playTag) {
        mPlayTag = playTag;
        return this;
    }

    public a setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public a setSeekOnStart(int seekOnStart) {
        mSeekOnStart = seekOnStart;
        return this;
    }

    public a setLooping(boolean looping) {
        return this;
    }

    public a setThumbImageView(ImageView view) {
        mThumbImageView = view;
        return this;
    }

    public a setVideoAllCallBack(b callBack) {
        mVideoAllCallBack = callBack;
        return this;
    }

    public a setGSYVideoProgressListener(e_2 listener) {
        mProgressListener = listener;
        return this;
    }

    public a setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
        return this;
    }

    public a setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public a setLockLand(boolean lockLand) {
        return this;
    }

    public a setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        return this;
    }

    public a setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    public a setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public a setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public a setNeedLockFull(boolean needLockFull) {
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
