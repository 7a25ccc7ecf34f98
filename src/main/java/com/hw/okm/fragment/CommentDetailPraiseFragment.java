/*
 * Shows the paged list of users who praised one comment and lets each row follow or unfollow that
 * user. The comment id is stored in the arguments by newInstance and read back in initView.
 * requestData asks for 20 users per page, and handleData appends them to dataList, clearing it
 * first on pull refresh, before passing the status to handleResponse. A follow tap arrives as
 * message 401 with the row index in arg1. The index is kept in pendingPosition until the follow or
 * unfollow reply returns through the same handler, which then flips that row's flag and refreshes
 * the adapter.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.UserListAdapter3;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

/**
 * 评论详情-赞列表fragment
 */
public class CommentDetailPraiseFragment extends BaseListFragment<UserData> {

    /**
     * Index into dataList of the row whose follow request is in flight; -1 means none. It is set
     * in dispatchMessage and reset only after a successful reply.
     */
    private int pendingPosition = -1;
    private String commentId;

    /**
     * The id is stored under "commentId", which is the key initView reads back.
     */
    public static CommentDetailPraiseFragment newInstance(String commentId) {
        CommentDetailPraiseFragment fragment = new CommentDetailPraiseFragment();
        Bundle args = new Bundle();
        args.putString("commentId", commentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies an unfollow reply in three ways. A null response shows the fixed network toast. An
     * error field equal to "A00000" marks the pending row as not followed. Any other code shows
     * the text from ErrorMessages, and pendingPosition keeps its value.
     */
    private void onUnfollowResult(BaseBean response) {
        if(response == null){
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if("A00000".equals(response.getError())){
            if(pendingPosition != -1){
                dataList.get(pendingPosition).setFollow(false);
            }
            // The adapter is notified even when no row was pending.
            adapter.notifyDataSetChanged();
            pendingPosition = -1;
        }else{
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * Same flow as onUnfollowResult, but a success sets the pending row's follow flag to true.
     */
    private void onFollowResult(BaseBean response) {
        if(response == null){
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if("A00000".equals(response.getError())){
            if(pendingPosition != -1){
                dataList.get(pendingPosition).setFollow(true);
            }
            adapter.notifyDataSetChanged();
            pendingPosition = -1;
        }else{
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class sees every message first; this switch adds only the follow-related codes.
        super.dispatchMessage(msg);
        switch (msg.what) {

            case 401:
                pendingPosition = msg.arg1;
                // The row's current flag picks the call: a followed user gets cancelFollow,
                // otherwise followUser. Both reply to handler. No login check is made here, so
                // UserSession.getUserInfo() has to return a user.
                if (dataList.get(pendingPosition).isFollow()) {
                    // 已关注，取消关注
                    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(),
                            dataList.get(pendingPosition).getUid(), handler);
                } else {
                    // 未关注，添加关注
                    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(),
                            dataList.get(pendingPosition).getUid(), handler);
                }
                break;

            case 8279:
                onFollowResult((BaseBean) msg.obj);
                break;

            case 8280:
                // This code carries no response, so passing null makes onFollowResult show the
                // network toast; 8288 does the same for unfollow.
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
        // page is managed by the base class; each request asks for 20 users.
        OkmApplication.getApiRequester().fetchCommentAgreeList(UserSession.getUserInfo().getUserCookie(), commentId, page, 20, handler);
    }

    @Override
    protected void handleData(Message msg) {
        RelationPack response = (RelationPack) msg.obj;
        // The list counts as empty when any level is missing or the user list has no entries. For
        // example, a response whose data has users == null gives true.
        boolean isEmptyData = response == null || response.getData() == null
                || response.getData().getUsers() == null || response.getData().getUsers().size() == 0;

        // Clearing only on pull refresh makes each later page append to the rows already shown.
        if (isPullRefresh) {
            dataList.clear();
        }

        boolean isRemaining = false;
        if(response != null && response.getData() != null){
            if(response.getData().getUsers() != null){
                dataList.addAll(response.getData().getUsers());
            }
            // isRemaining is still read from data when users is null.
            isRemaining = response.getData().isRemaining();
        }

        // A null response forwards null for both the error and the message.
        handleResponse(response == null? null : response.getError(),
                response == null? null : response.getMsg(), isEmptyData, isRemaining);
    }

    @Override
    protected void initAdapter() {
        // The adapter shares dataList and handler with this fragment, so changes to the list show
        // after notifyDataSetChanged.
        adapter = new UserListAdapter3(getActivity(), dataList, handler);
        listView.setAdapter(adapter);
        ((UserListAdapter3) adapter).setHideFollow(true);
    }

    @Override
    public void initView() {
        super.initView();
        // requestData sends whatever commentId holds, so this read must happen before the first
        // request.
        commentId = getArguments().getString("commentId");
    }
}
