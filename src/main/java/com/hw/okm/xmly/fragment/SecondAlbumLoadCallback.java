/*
 * Runs the second rank-row stage. It appends four albums from the calc_dimension 2 reply to the
 * list held by the first-stage callback, padding short replies, then requests dimension 3 for
 * ThirdAlbumLoadCallback.
 */
package com.hw.okm.xmly.fragment;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.HashMap;
import java.util.Map;

class SecondAlbumLoadCallback implements IDataCallBack<AlbumList> {
    final AlbumLoadCallback callback;

    SecondAlbumLoadCallback(AlbumLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(AlbumList albumList) {
        if(albumList != null && albumList.getAlbums() != null) {
            if (albumList.getAlbums().size() >= 4) {
                callback.albums.addAll(albumList.getAlbums().subList(0, 4));
            } else {
                callback.fragment.padAlbums(albumList, callback.albums);
            }
        }
        Map<String, String> params2 = new HashMap<>();
        params2.put("category_id", "" + 0);
        params2.put("calc_dimension", "" + 3);
        CommonRequest.getAlbumList(params2, new ThirdAlbumLoadCallback(this));
    }

    /**
     * An error ends the chain here, so the albums gathered in stage one are never shown.
     */
    @Override
    public void onError(int i, String s) {

    }
}
