/*
 * Shows a paged spot-video feed in a list fragment using SpotPairAdapter. requestData asks
 * getSpotVideoFeed for pages of 10 items, and each reply is appended to dataList in handleData,
 * after the list is cleared when the load came from a pull. handleResponse then gets the reply's
 * error, whether it was empty, and whether more pages remain.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.SpotPairAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.utils.UserSession;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;

public class VideoSpotFragment extends BaseListFragment<SpotData> {

    public static VideoSpotFragment newInstance(long param1) {
        VideoSpotFragment fragment = new VideoSpotFragment();
        Bundle args = new Bundle();
        args.putLong("uid", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }

    /**
     * Asks for page number page with 10 items per page.
     */
    @Override
    protected void requestData() {
        showEmptyImage(2131232045);
        OkmApplication.getApiRequester().getSpotVideoFeed(UserSession.getUserInfo().getUserCookie(), 0L, page, 10, handler);
    }

    /**
     * The clear on pull refresh runs before any null check, so a null reply on refresh still
     * empties the list. More pages are taken from isRemaining even when feeds is null.
     */
    @Override
    protected void handleData(Message msg) {
        int pageSize;
        String error, message;
        if (isPullRefresh) {
            dataList.clear();
        }
        SpotPack spotPack = (SpotPack) msg.obj;
        boolean emptyData;
        emptyData = spotPack == null || spotPack.getData() == null
                || spotPack.getData().getFeeds() == null || spotPack.getData().getFeeds().size() == 0;
        if (spotPack != null && spotPack.getData() != null) {
            if (spotPack.getData().getFeeds() != null) {
                dataList.addAll(spotPack.getData().getFeeds());
            }
            pageSize = spotPack.getData().isRemaining() ? 1 : 0;
        } else {
            pageSize = 0;
        }

        if (spotPack == null) {
            error = null;
            message = null;
        } else {
            error = spotPack.getError();
            message = spotPack.getMsg();
        }
        handleResponse(error, message, emptyData, pageSize > 0);
    }

    @Override
    public void stopRefresh() {
        scrollToTop();
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.refreshFinish(0);
        }
    }

    @Override
    protected void initAdapter() {
        adapter = new SpotPairAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        page = 0;
        // page starts at 0 and each pull increments it before loading, so the first refresh asks
        // for page 1.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isPullRefresh = true;
                page++;
                loadData();
            }
        });
    }

    @Override
    public void initView() {
        getArguments().getLong("uid");
        super.initView();
    }
}
