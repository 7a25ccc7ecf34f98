/*
 * Shows one unpaged list of comment ranking entries inside SearchRankActivity. requestData asks
 * for 20 entries without a page number. handleData fills dataList, has the host activity refresh
 * its title, then reports to handleResponse with isRemaining fixed at false, so no further page is
 * signalled.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.SearchRankActivity;
import com.hw.okm.adapter.CommentRankAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.CommentRankBean;
import com.hw.okm.bean.CommentRankData;
import com.hw.okm.utils.UserSession;

public class CommentRankFragment extends BaseListFragment<CommentRankData> {

    public static CommentRankFragment newInstance() {
        CommentRankFragment fragment = new CommentRankFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData() {
        showEmptyImage(R.drawable.no_user);
        // Unlike the other lists here, no page value is sent, only a count of 20.
        OkmApplication.getApiRequester().fetchCommentRank(UserSession.getUserInfo().getUserCookie(), 20, handler);
    }

    @Override
    protected void handleData(Message msg) {
        CommentRankBean response = (CommentRankBean) msg.obj;
        // Empty means no response, no data, or a data list with zero entries.
        boolean isEmptyData = response == null || response.getData() == null
                || response.getData().size() == 0;

        if (isPullRefresh) {
            dataList.clear();
        }

        // Entries are added only when both the response and its data exist; the title refresh on
        // the next line runs in every case.
        if(response != null && response.getData() != null){
            dataList.addAll(response.getData());
        }

        ((SearchRankActivity) getActivity()).refreshTitle();
        // The preceding cast to SearchRankActivity throws a ClassCastException in any other host
        // activity, and isRemaining is always false here.
        handleResponse(response == null? null : response.getError(),
                response == null? null : response.getMsg(), isEmptyData, false);
    }

    @Override
    protected void initAdapter() {
        adapter = new CommentRankAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    /**
     * Adds nothing to the base behaviour; only delegates.
     */
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
    }
}
