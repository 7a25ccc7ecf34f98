/*
 * Shows a club's members in one of two modes picked by the "position" argument. Mode 1 pages
 * through members 20 at a time; any other value loads a ranking in a single request.
 * BaseListFragment supplies dataList, adapter, page, isPullRefresh and handleResponse, while
 * requestData and handleData fill them for the chosen mode. Follow toggling starts from message
 * 401 with a row index in arg1; pendingPosition holds that row until the follow or unfollow reply
 * updates its user.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.ClubRankAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ClubRankBean;
import com.hw.okm.bean.ClubRankData;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ClubMemberFragment extends BaseListFragment<ClubRankData> {

    /**
     * Row whose follow change is awaiting a reply; -1 means none.
     */
    private int pendingPosition=-1;

    /**
     * Stores the mode under "position" and the club name under "name"; initView reads both back.
     */
    public static ClubMemberFragment newInstance(int position, String name) {
        ClubMemberFragment fragment = new ClubMemberFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
       // Expects arguments set by newInstance; the name becomes pageTitle, which both request
       // calls send as the club identifier.
       position = getArguments().getInt("position");
        pageTitle = getArguments().getString("name");
    }

    private void handleUnfollowResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(baseBean.getError())) {
            if(pendingPosition!=-1) {
                // Sets the flag rather than toggling it, so a repeated success still leaves the
                // user marked as not followed.
                dataList.get(pendingPosition).getUser().setFollow(false);
                ((ClubRankAdapter) adapter).notifyDataSetChanged();
                pendingPosition=-1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    private void handleFollowResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(baseBean.getError())) {
            if(pendingPosition!=-1) {
                dataList.get(pendingPosition).getUser().setFollow(true);
                ((ClubRankAdapter) adapter).notifyDataSetChanged();
                pendingPosition=-1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class handles its own messages first; only this fragment's follow codes are
        // handled below.
        super.dispatchMessage(msg);
        switch (msg.what){
            case 401:
                // toggles the follow state of the member at arg1
                pendingPosition=msg.arg1;
                // The row's current follow flag picks the call: a followed user gets cancelFollow,
                // anyone else gets followUser.
                if(dataList.get(pendingPosition).getUser().isFollow()){
                    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(),
                            dataList.get(pendingPosition).getUser().getUid(), handler);
                }else {
                    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(),
                            dataList.get(pendingPosition).getUser().getUid(), handler);
                }
                break;
            case 8279:
                handleFollowResult((BaseBean) msg.obj);
                break;
            case 8280:
                handleFollowResult(null);
                break;
            case 8281:
                handleUnfollowResult((BaseBean) msg.obj);
                break;
            case 8288:
                handleUnfollowResult(null);
                break;
            default:break;
        }
    }

    @Override protected void requestData() {
        showErrorState(2131232045, 2131887201);
        // Mode 1 sends the current page with a page size of 20. The ranking call takes no page, so
        // every reply in that mode is a full list.
        if (position == 1) {
            OkmApplication.getApiRequester()
                .getClubMembers(UserSession.getUserInfo().getUserCookie(), pageTitle, page, 20,
                    handler);
        } else {
            OkmApplication.getApiRequester()
                .getClubRanking(UserSession.getUserInfo().getUserCookie(), pageTitle, 0, handler);
        }
    }

    @Override protected void handleData(Message msg) {
        boolean empty;
        boolean remaining = false;
        String error ;
        String errorMsg;
        if (position == 1) {
            RelationPack pack = (RelationPack) msg.obj;

            // A null pack, null data or a missing or empty user list all count as empty, and
            // handleResponse receives that as its empty flag.
            if (pack == null || pack.getData() == null || pack.getData().getUsers() == null
                    || pack.getData().getUsers().size() == 0) {
                empty = true;
            } else {
                empty = false;
            }
            // On pull-to-refresh the list is cleared first, so the new page replaces the old rows
            // instead of appending to them.
            if (isPullRefresh) {
                dataList.clear();
            }

            List<ClubRankData> datas=new ArrayList<ClubRankData>();
            if (pack != null && pack.getData() != null && pack.getData().getUsers() != null) {
                // Each UserData is wrapped in a ClubRankData so both modes share one list element
                // type and one adapter.
                for (UserData data : pack.getData().getUsers()) {
                    datas.add(new ClubRankData(data));
                }
                dataList.addAll(datas);
                remaining = pack.getData().isRemaining();
            }
            // error and errorMsg become null when pack is null, which lets handleResponse deal
            // with the failed request.
            error=pack==null?null:pack.getError();
            errorMsg=pack!=null?pack.getMsg():null;
            handleResponse(error,errorMsg, empty, remaining);
        } else {
            ClubRankBean pack = (ClubRankBean) msg.obj;
            if (pack == null || pack.getData() == null || pack.getData().size() == 0) {
                empty = true;
            } else {
                empty = false;
            }
            if (isPullRefresh) {
                dataList.clear();
            }
            if (pack != null && pack.getData() != null)
                dataList.addAll(pack.getData());
            error=pack==null?null:pack.getError();
            errorMsg=pack!=null?pack.getMsg():null;
            // remaining is always false here because the ranking call is not paged.
            handleResponse(error,errorMsg, empty, false);
        }
    }

    @Override
    protected void initAdapter() {
        adapter = new ClubRankAdapter(getActivity(), dataList, handler);
        ((ClubRankAdapter) adapter).setRankMode(position);
        listView.setAdapter(adapter);
    }


}
