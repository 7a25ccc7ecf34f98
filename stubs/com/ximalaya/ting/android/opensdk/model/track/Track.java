// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): a track (one episode) of an album.
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

/**
 * Every value is fixed by the constructor; the stub has no setters, unlike the SDK's Track.
 */
public class Track extends PlayableModel {
    private final SubordinatedAlbum album;
    private final int orderNum;
    private final String trackTitle;
    private final long createdAt;
    private final long playCount;
    private final int duration;

    public Track(long dataId, SubordinatedAlbum album, int orderNum, String trackTitle, long createdAt,
                 long playCount, int duration) {
        this.dataId = dataId;
        this.album = album;
        this.orderNum = orderNum;
        this.trackTitle = trackTitle;
        this.createdAt = createdAt;
        this.playCount = playCount;
        this.duration = duration;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    /** 0-based position in the album. */
    public int getOrderNum() {
        return orderNum;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    /** Milliseconds. */
    public long getCreatedAt() {
        return createdAt;
    }

    public long getPlayCount() {
        return playCount;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }
}
