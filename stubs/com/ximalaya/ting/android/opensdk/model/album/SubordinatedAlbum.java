// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): the album a track belongs to.
package com.ximalaya.ting.android.opensdk.model.album;

/**
 * Keeps only the id, title and large cover, whereas the SDK class also carries smaller cover
 * sizes.
 */
public class SubordinatedAlbum {
    private final long albumId;
    private final String albumTitle;
    private final String coverUrlLarge;

    public SubordinatedAlbum(long albumId, String albumTitle, String coverUrlLarge) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.coverUrlLarge = coverUrlLarge;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }
}
