/*
 * Lists the user's fans from getFansUsers page by page and lets each row follow or unfollow.
 * UserAdapter receives the handler and posts message 401 with the row position in arg1.
 * dispatchMessage stores that position and calls cancelFollow or followUser according to the row's
 * current follow flag. The matching reply handler sets the flag on that row and refreshes the
 * adapter. Only one pending position is held at a time.
 */
package com.hw.okm.fragment;

import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.UserAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

/**
 * 订阅fragment
 */
public class MsgFollowFragment extends BaseListFragment<UserData> {

    /**
     * Row index of the follow request in flight. The reply handlers set it to -1 after applying a
     * result and return early while it is -1.
     */
    private int followingPosition;
    public static MsgFollowFragment newInstance() {
        return new MsgFollowFragment();
    }

    /**
     * On "A00000", marks the stored row as not followed and redraws the list. A null bean or an
     * error code shows a toast and leaves the row as it was.
     */
    private void handleUnfollowResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            if (followingPosition == -1) {
                return;
            }
            UserData userData = dataList.get(followingPosition);
            userData.setFollow(false);
            adapter.notifyDataSetChanged();
            followingPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }
    private void handleFollowResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            if (followingPosition == -1) {
                return;
            }
            UserData userData = dataList.get(followingPosition);
            userData.setFollow(true);
            adapter.notifyDataSetChanged();
            followingPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }
    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        // The direction of the request comes from the row's follow flag at tap time: followed rows
        // are unfollowed, and the others are followed.
        if (message.what == 401) {
            followingPosition = message.arg1;
            if (dataList.get(followingPosition).isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(
                        UserSession.getUserInfo().getUserCookie(),
                        dataList.get(followingPosition).getUid(), handler);
            } else {
                OkmApplication.getApiRequester().followUser(
                        UserSession.getUserInfo().getUserCookie(),
                        dataList.get(followingPosition).getUid(), handler);
            }

        } else if (message.what == 8279) {
            handleFollowResult((BaseBean) message.obj);
        } else if (message.what == 8280) {
            handleFollowResult(null);
        } else if (message.what == 8281) {
            handleUnfollowResult((BaseBean) message.obj);
        } else if (message.what == 8288) {
            handleUnfollowResult(null);
        }
    }

    @Override
    protected void requestData() {
        showEmptyImage(2131232045);
        OkmApplication.getApiRequester().getFansUsers(UserSession.getUserInfo().getUserCookie(),
                null, page, 20, handler);
    }

    /**
     * Same paging rule as the other lists: a pull refresh replaces the list, and a later page is
     * appended. hasMore is read only when the users list is non-null.
     */
    @Override
    protected void handleData(Message message) {
        RelationPack pack = (RelationPack) message.obj;
        boolean isFirstPageEmpty = pack == null || pack.getData() == null
                || pack.getData().getUsers() == null || pack.getData().getUsers().size() == 0;
        if (isPullRefresh) {
            dataList.clear();
        }
        boolean hasMore = false;
        if (pack != null && pack.getData() != null && pack.getData().getUsers() != null) {
            dataList.addAll(pack.getData().getUsers());
            hasMore = pack.getData().isRemaining();
        }

        handleResponse(pack == null ? null : pack.getError(), pack == null ? null : pack.getMsg(),
                isFirstPageEmpty, hasMore);
    }

    @Override
    protected void initAdapter() {
        // The adapter gets the handler so its row buttons can post message 401 back here.
        adapter = new UserAdapter(getActivity(), dataList, handler);
        listView.setAdapter(adapter);
    }
}
