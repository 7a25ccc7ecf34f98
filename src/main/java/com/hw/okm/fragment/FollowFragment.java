/*
 * Lists the users the current user follows, under a header with a VIP entry link and a separate
 * list of VIP users. One getMoreUsers request returns both lists: handleData appends regular users
 * on every page but replaces the VIP list only on pull refresh. A follow tap arrives as message
 * 401, with the row index in arg1 and the list selector in arg2. pendingPosition and tabIndex
 * record which row of which list awaits the reply, so onFollowResult and onUnfollowResult update
 * that list and its adapter. initData relies on vipEntryView, which bindViews creates.
 */
package com.hw.okm.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.VipActivity;
import com.hw.okm.adapter.UserAdapter2;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的fragment
 */
public class FollowFragment extends BaseListFragment<UserData> implements View.OnClickListener {

    /**
     * Row index within the list chosen by tabIndex whose follow request is pending; -1 means none.
     */
    private int pendingPosition = -1;

    private TextView vipEntryView;  // 头部添加成为VIP入口
    private View headerView;    // 头部
    private NoScrollListView vipListView;   // 头部vip列表
    private UserAdapter2 vipAdapter;    // 头部vip列表adapter
    private List<UserData> vipUsers;    // vip用户列表
    /**
     * Set from msg.arg2 together with pendingPosition. A value of 0 selects dataList and adapter;
     * any other value selects vipUsers and vipAdapter.
     */
    private int tabIndex;   // 当前所在列表 1: 头部 0: 实际列表

    public static FollowFragment newInstance() {
        FollowFragment fragment = new FollowFragment();
        return fragment;
    }

    /**
     * On success only the list named by tabIndex and its own adapter are updated. With
     * pendingPosition at -1 nothing is redrawn.
     */
    private void onUnfollowResult(BaseBean response) {
        if (response == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (pendingPosition != -1) {
                if(tabIndex == 0) {
                    dataList.get(pendingPosition).setFollow(false);
                    adapter.notifyDataSetChanged();
                }else{
                    vipUsers.get(pendingPosition).setFollow(false);
                    vipAdapter.notifyDataSetChanged();
                }
            }
            pendingPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * Mirrors onUnfollowResult but marks the user as followed.
     */
    private void onFollowResult(BaseBean response) {
        if (response == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (pendingPosition != -1) {
                if(tabIndex == 0) {
                    dataList.get(pendingPosition).setFollow(true);
                    adapter.notifyDataSetChanged();
                }else{
                    vipUsers.get(pendingPosition).setFollow(true);
                    vipAdapter.notifyDataSetChanged();
                }
            }
            pendingPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {

            case 401:
                // A logged-out user is sent to login. Nothing is recorded and no request is made.
                if(!UserSession.isLoggedIn()){
                    UserSession.startLogin(getActivity());
                    return;
                }
                pendingPosition = msg.arg1;
                tabIndex = msg.arg2;
                // For example, arg1 = 2 and arg2 = 1 toggle the third VIP user, following or
                // unfollowing according to that user's current flag.
                if(tabIndex == 0) {
                    if (dataList.get(pendingPosition).isFollow()) {
                        // 已关注，取消关注
                        OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(),
                                dataList.get(pendingPosition).getUid(), handler);
                    } else {
                        // 未关注，添加关注
                        OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(),
                                dataList.get(pendingPosition).getUid(), handler);
                    }
                }else{
                    if (vipUsers.get(pendingPosition).isFollow()) {
                        // 已关注，取消关注
                        OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(),
                                vipUsers.get(pendingPosition).getUid(), handler);
                    } else {
                        // 未关注，添加关注
                        OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(),
                                vipUsers.get(pendingPosition).getUid(), handler);
                    }
                }
                break;

            case 8279:
                onFollowResult((BaseBean) msg.obj);
                break;

            // A null reply gives the network toast and leaves the follow flag unchanged.
            case 8280:
                onFollowResult(null);
                break;

            case 8281:
                onUnfollowResult((BaseBean) msg.obj);
                break;

            case 8288:
                onUnfollowResult(null);
                break;

        }
    }

    @Override
    protected void requestData() {
        showEmptyImage(R.drawable.no_user);
        // The second argument is always 0, and each page asks for 20 users.
        OkmApplication.getApiRequester().getMoreUsers(UserSession.getUserInfo().getUserCookie(), 0, page, 20, handler);
    }

    @Override
    protected void handleData(Message msg) {
        UsersPack response = (UsersPack) msg.obj;
        // && binds tighter than ||, so the page is empty only when the response or its data is
        // missing, or when both users and VIP lists are empty. For example, zero users with 3 VIPs
        // is not empty.
        boolean isEmptyData = response == null || response.getData() == null
                || (response.getData().getUsers() == null || response.getData().getUsers().size() == 0)
                && (response.getData().getVip() == null || response.getData().getVip().size() == 0);

        boolean isRemaining = false;

        // When the response or its data is null, both lists are left untouched, even on pull
        // refresh.
        if(response != null && response.getData() != null) {
            // The VIP list is rebuilt only on refresh, so later pages add regular users only.
            if (isPullRefresh) {
                dataList.clear();
                // 刷新vip列表
                vipUsers.clear();
                if (response.getData().getVip() != null) {
                    vipUsers.addAll(response.getData().getVip());
                }
                vipAdapter.notifyDataSetChanged();
            }
            if (response.getData().getUsers() != null) {
                dataList.addAll(response.getData().getUsers());
            }
            isRemaining = response.getData().isRemaining();
        }

        handleResponse(response == null? null : response.getError(),
                response == null? null : response.getMsg(), isEmptyData, isRemaining);
    }

    /**
     * Replaces the base stopRefresh: scrolls to the top, then ends the pull gesture with
     * refreshFinish(0) if the layout exists.
     */
    @Override
    public void stopRefresh() {
        scrollToTop();
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.refreshFinish(0);
        }
    }

    @Override
    protected void initAdapter() {
        adapter = new UserAdapter2(getActivity(), dataList, handler);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // vipEntryView comes from bindViews, so initData depends on bindViews having already run.
        vipEntryView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // vipAdapter is built on this list in bindViews, so the list must exist before bindViews
        // runs.
        vipUsers = new ArrayList<>();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // The header is inflated without a parent, and this adapter writes into vipUsers, the same
        // list that handleData refreshes.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.follow_vip_header_item, null);
        vipEntryView = (TextView) headerView.findViewById(R.id.txt_vip_entry);
        vipListView = (NoScrollListView) headerView.findViewById(R.id.list_vip);
        vipAdapter = new UserAdapter2(getActivity(), vipUsers, handler);
        vipAdapter.setActionPosition(1);
        vipListView.setAdapter(vipAdapter);
        // The header holding the VIP entry and VIP list scrolls as the first item of the main
        // list.
        listView.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The VIP entry view is the only view given this listener, and it opens VipActivity.
        if(vId == R.id.txt_vip_entry){
            startActivity(new Intent(getActivity(), VipActivity.class));
        }
    }
}
