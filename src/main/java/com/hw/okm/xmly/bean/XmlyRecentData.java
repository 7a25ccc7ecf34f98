/*
 * Holds one listening record, built either by Gson from the history reply or locally through the
 * constructor.
 */
package com.hw.okm.xmly.bean;

import com.google.gson.annotations.Expose;

/**
 * 一条收听记录：专辑、其中听到的声音（position 从 0 起）。服务端的收听历史还带专辑封面。
 */
public class XmlyRecentData {
    @Expose
    private int position;
    @Expose
    private String trackTitle;
    @Expose
    private long albumId;
    @Expose
    private String albumTitle;
    @Expose
    private String coverUrlMiddle;

    /**
     * Leaves coverUrlMiddle null, so records built this way have no cover URL.
     */
    public XmlyRecentData(int position, String trackTitle, long albumId, String albumTitle) {
        this.position = position;
        this.trackTitle = trackTitle;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
    }

    public int getPosition() {
        return position;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }
}
