// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): a page of an album's tracks, with the album's header data.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {
    private final String albumTitle;
    private final String albumIntro;
    private final String coverUrlLarge;
    private final int totalCount;
    private final int totalPage;
    private final List<Track> tracks;

    public TrackList(String albumTitle, String albumIntro, String coverUrlLarge, int totalCount, int totalPage,
                     List<Track> tracks) {
        this.albumTitle = albumTitle;
        this.albumIntro = albumIntro;
        this.coverUrlLarge = coverUrlLarge;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
        this.tracks = tracks;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
