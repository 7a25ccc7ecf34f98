// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): albums related to an album.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class RelativeAlbums {
    private final List<Album> albums;

    public RelativeAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public List<Album> getRelativeAlbumList() {
        return albums;
    }
}
