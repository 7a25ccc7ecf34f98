/*
 * Ranking list for hot search words or hot articles, chosen by the type argument. requestData asks
 * for 20 entries of that type. handleData fills dataList, refreshes the host activity's title and
 * always reports no further pages, so the list never pages. initView reads type from the
 * arguments, so requestData and initAdapter must run after it or they use 0.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.SearchRankActivity;
import com.hw.okm.adapter.HotWordAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.HotNewsWordBean;
import com.hw.okm.bean.HotNewsWordData;
import com.hw.okm.utils.UserSession;

/**
 * 热搜榜（type 1，点击搜索该词）与热文榜（type 2，点击打开文章），一次取 20 条，不分页。
 */
public class SearchRankFragment extends BaseListFragment<HotNewsWordData> {
    private int type;

    public static SearchRankFragment newInstance(int type) {
        SearchRankFragment fragment = new SearchRankFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        showEmptyImage(R.drawable.no_user);
        // The same type is sent to the server and given to the adapter, so the rows and their tap
        // behaviour match.
        OkmApplication.getApiRequester().getHotNewsWords(UserSession.getUserInfo().getUserCookie(), type, 20, handler);
    }

    @Override
    protected void handleData(Message msg) {
        HotNewsWordBean response = (HotNewsWordBean) msg.obj;
        boolean isEmptyData = response == null || response.getData() == null
                || response.getData().size() == 0;

        if (isPullRefresh) {
            dataList.clear();
        }
        if (response != null && response.getData() != null) {
            dataList.addAll(response.getData());
        }

        ((SearchRankActivity) getActivity()).refreshTitle();
        // false for remaining ends paging after the single request of 20.
        handleResponse(response == null ? null : response.getError(),
                response == null ? null : response.getMsg(), isEmptyData, false);
    }

    @Override
    protected void initAdapter() {
        adapter = new HotWordAdapter(getActivity(), dataList);
        ((HotWordAdapter) adapter).setMode(type);
        listView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        type = getArguments().getInt("type");
    }
}
