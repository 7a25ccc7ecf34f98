/*
 * List of the users someone follows. It reuses RelationFansFragment's list handling and changes
 * only the request and the adapter. The uid and type arguments come from newInstance and are read
 * again on each request and when the adapter is built.
 */
package com.hw.okm.fragment;

import android.os.Bundle;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.UserListAdapter3;
import com.hw.okm.utils.UserSession;

/**
 * 关注页面，与粉丝页面相同，只是列出的是关注的人。
 * uid 为 0 时按关键字搜索自己关注的人；type 为 1 时点击用户返回其名字（@ 选人）。
 */
public class RelationFollowFragment extends RelationFansFragment {

	public static RelationFollowFragment newInstance(long uid, int type) {
		RelationFollowFragment fragment = new RelationFollowFragment();
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void requestData() {
		// Sets the not-following image and tip for the error state before each request.
		showErrorState(R.mipmap.ic_empty_not_attention, R.string.user_tip);
		long uid = getArguments().getLong("uid");
		// uid 0 searches the signed-in user's follows by the keyword; any other uid loads that
		// user's follows page by page. Both ask for 20 items and reply to the same handler.
		if (uid == 0) {
			OkmApplication.getApiRequester().searchFollowUsers(UserSession.getUserInfo().getUserCookie(), keyword, page, 20, handler);
		} else {
			OkmApplication.getApiRequester().loadFollowUsersOfUser(UserSession.getUserInfo().getUserCookie(), uid, page, 20, handler);
		}
	}

	@Override
	protected void initAdapter() {
		// type is passed unchanged to UserListAdapter3, which decides what tapping a user does.
		adapter = new UserListAdapter3(getActivity(), dataList, getArguments().getInt("type"), handler);
		listView.setAdapter(adapter);
	}
}
