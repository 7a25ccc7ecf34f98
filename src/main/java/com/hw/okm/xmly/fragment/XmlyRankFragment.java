/*
 * Shows a ranked list of albums fetched through the Ximalaya open SDK, built on the paging,
 * loading and refresh handling of BaseListFragment. newInstance stores a position in the
 * arguments, initView copies it into the inherited position field, and requestData sends it as
 * calc_dimension with category_id fixed at "0". Results land in the shared dataList that the
 * adapter displays. The base class is then told the load finished, with code 0 on success and 1 on
 * error.
 */
package com.hw.okm.xmly.fragment;

import android.os.Bundle;
import android.os.Message;

import com.hw.okm.base.BaseListFragment;
import com.hw.okm.xmly.adapter.AlbumSearchAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.HashMap;
import java.util.Map;

public class XmlyRankFragment extends BaseListFragment<Album> {

    public static XmlyRankFragment newInstance(int position){
        XmlyRankFragment fragment = new XmlyRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        // The adapter wraps the same dataList that the request callback fills, so the callback
        // only has to change that list before telling the base class.
        adapter = new AlbumSearchAdapter(getActivity(), dataList);
        ((AlbumSearchAdapter) adapter).setShowRank(true);
        listView.setAdapter(adapter);
    }

    @Override
    protected void requestData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("category_id", "0");
        // The int is turned into a string by concatenation, so position 2 is sent as "2".
        map.put("calc_dimension", "" + position);
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                dismissLoading();
                // A pull-refresh drops the old rows so the new page replaces them; any other load
                // appends to what is already shown.
                if (isPullRefresh) {
                    dataList.clear();
                }
                dataList.addAll(albumList.getAlbums());
                handleResponse("A00000", null, false, false);
                finishLoad(0);
            }
            @Override
            public void onError(int i, String s) {
                dismissLoading();
                showToast("当前无网络，请稍后再试");
                listView.onLoadComplete();
                finishLoad(1);
            }
        });
    }

    @Override
    protected void handleData(Message msg) {

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {
        super.initView();
        // getArguments() returns null unless the fragment was made through newInstance, and
        // position must be read here before requestData uses it.
        position = getArguments().getInt("position");
    }
}
