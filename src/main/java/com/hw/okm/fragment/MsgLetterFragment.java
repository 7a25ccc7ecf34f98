/*
 * Lists private letters page by page from loadLetters and shows them through LetterAdapter.
 * Letters without a user are removed before they reach the list. On resume, the static
 * MsgLetterDetailActivity.needRefresh flag is checked and cleared, then stopRefresh scrolls to the
 * top and ends the pull-to-refresh state.
 */
package com.hw.okm.fragment;

import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.activity.MsgLetterDetailActivity;
import com.hw.okm.adapter.LetterAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.LetterData;
import com.hw.okm.bean.LetterPack;
import com.hw.okm.utils.UserSession;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;

import java.util.Iterator;

public class MsgLetterFragment extends BaseListFragment<LetterData> {

    public static MsgLetterFragment newInstance() {
        return new MsgLetterFragment();
    }

    @Override
    protected void requestData() {
        showEmptyImage(2131232045);
        OkmApplication.getApiRequester().loadLetters(UserSession.getUserInfo().getUserCookie(),
                page, 20, handler);
    }

    @Override
    protected void handleData(Message message) {
        LetterPack pack = (LetterPack) message.obj;
        boolean isFirstPageEmpty = pack == null || pack.getData() == null
                || pack.getData().getList() == null || pack.getData().getList().size() == 0;
        if (isPullRefresh) {
            dataList.clear();
        }
        boolean hasMore = false;
        if (pack != null && pack.getData() != null && pack.getData().getList() != null) {
            // Drop letters without a sender
            Iterator<LetterData> iterator = pack.getData().getList().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUser() == null) {
                    iterator.remove();
                }
            }
            // Recomputed after filtering, so a page whose letters all lack a user counts as empty.
            // Example: three letters, all with a null user, leave an empty list, and
            // isFirstPageEmpty becomes true.
            isFirstPageEmpty = pack.getData().getList().isEmpty();
            dataList.addAll(pack.getData().getList());
            hasMore = pack.getData().isRemaining();
        }

        handleResponse(pack == null ? null : pack.getError(), pack == null ? null : pack.getMsg(),
                isFirstPageEmpty, hasMore);
    }
    /**
     * Scrolls to the top first, then finishes the refresh animation if the layout exists.
     */
    @Override
    public void stopRefresh() {
        scrollToTop();
        PullToRefreshLayout refreshLayout = pullToRefreshLayout;
        if(refreshLayout != null) {
            refreshLayout.refreshFinish(0);
        }
    }
    @Override
    protected void initAdapter() {
        adapter = new LetterAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before acting, so one setting triggers one stopRefresh.
        if (MsgLetterDetailActivity.needRefresh) {
            MsgLetterDetailActivity.needRefresh = false;
            stopRefresh();
        }
    }

}
