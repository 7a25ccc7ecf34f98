/*
 * Runs the first stage of the rank-row load. It takes the calc_dimension 1 reply and appends
 * exactly four albums to the shared list, padding a short reply through XmlyFragment.padAlbums. It
 * then requests dimension 2, whose SecondAlbumLoadCallback reaches this object's fields.
 */
package com.hw.okm.xmly.fragment;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Collects four albums for each ranking dimension in turn before filling the rank list.
class AlbumLoadCallback implements IDataCallBack<AlbumList> {
    final XmlyFragment fragment;
    /**
     * Shared by all three stages; later stages reach it through this field.
     */
    final List albums;

    AlbumLoadCallback(XmlyFragment fragment, List albums) {
        this.fragment = fragment;
        this.albums = albums;
    }

    @Override
    public void onSuccess(AlbumList albumList) {
        // A null reply adds nothing but the chain still continues, so later four-album blocks
        // shift forward.
        if(albumList != null && albumList.getAlbums() != null) {
            if (albumList.getAlbums().size() >= 4) {
                albums.addAll(albumList.getAlbums().subList(0, 4));
            } else {
                fragment.padAlbums(albumList, albums);
            }
        }
        Map<String, String> params1 = new HashMap<>();
        params1.put("category_id", "" + 0);
        params1.put("calc_dimension", "" + 2);
        CommonRequest.getAlbumList(params1, new SecondAlbumLoadCallback(this));
    }

    /**
     * Left empty, so an error here stops the chain and the rank row is never filled.
     */
    @Override
    public void onError(int i, String s) {

    }
}
