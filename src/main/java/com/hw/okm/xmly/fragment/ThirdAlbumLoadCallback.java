/*
 * Ends the rank-row chain: after appending four dimension-3 albums, it hands the shared list to
 * the fragment's rankAdapter and refreshes it.
 */
package com.hw.okm.xmly.fragment;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

class ThirdAlbumLoadCallback implements IDataCallBack<AlbumList> {
    final SecondAlbumLoadCallback parent;

    ThirdAlbumLoadCallback(SecondAlbumLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(AlbumList albumList) {
        if(albumList != null && albumList.getAlbums() != null) {
            if (albumList.getAlbums().size() >= 4) {
                parent.callback.albums.addAll(albumList.getAlbums().subList(0, 4));
            } else {
                parent.callback.fragment.padAlbums(albumList, parent.callback.albums);
            }
        }
        // With all three replies present the list holds 12 items, four per dimension in order 1,
        // 2, 3.
        parent.callback.fragment.rankAdapter.setAlbums(parent.callback.albums);
        parent.callback.fragment.rankAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the earlier stages, an error here still publishes the list, which then holds up to
     * the eight albums from dimensions 1 and 2.
     */
    @Override
    public void onError(int i, String s) {
        parent.callback.fragment.rankAdapter.setAlbums(parent.callback.albums);
        parent.callback.fragment.rankAdapter.notifyDataSetChanged();
    }
}
