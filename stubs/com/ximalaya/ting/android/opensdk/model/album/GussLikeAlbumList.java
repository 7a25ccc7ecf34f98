// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): albums guessed for the listener.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class GussLikeAlbumList {
    private final List<Album> albums;

    public GussLikeAlbumList(List<Album> albums) {
        this.albums = albums;
    }

    public List<Album> getAlbumList() {
        return albums;
    }
}
