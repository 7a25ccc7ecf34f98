// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): an album of the audio catalogue.
package com.ximalaya.ting.android.opensdk.model.album;

public class Album {
    private long id;
    private String albumTitle;
    private String albumIntro;
    private String albumTags;
    private String coverUrlLarge;
    private long playCount;
    private long includeTrackCount;

    /**
     * This leaves every field zero or null, and since the stub has no setters, unlike the SDK's
     * Album, such an object stays empty.
     */
    public Album() {
    }

    public Album(long id, String albumTitle, String albumIntro, String albumTags, String coverUrlLarge,
                 long playCount, long includeTrackCount) {
        this.id = id;
        this.albumTitle = albumTitle;
        this.albumIntro = albumIntro;
        this.albumTags = albumTags;
        this.coverUrlLarge = coverUrlLarge;
        this.playCount = playCount;
        this.includeTrackCount = includeTrackCount;
    }

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getAlbumTags() {
        return albumTags;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }
}
