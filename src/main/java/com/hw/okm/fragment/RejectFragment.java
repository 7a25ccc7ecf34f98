/*
 * Lists rejected users page by page and lets each one be removed from the list. A remove tap (403)
 * sends rejectUser with 2 for that uid and drops the row at once, without waiting for the reply.
 * The reply codes 8416 and 8417 only show errors as toasts. requestData asks for 20 users per
 * page, and handleData merges each reply into dataList.
 */
package com.hw.okm.fragment;

import android.os.Message;
import android.view.View;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.UserListAdapter2;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UsersPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

/**
 * 拒绝界面
 */
public class RejectFragment extends BaseListFragment<UserData> {
	/**
	 * fragment实例
	 * @return  新的fragment对象
	 */
	public static RejectFragment newInstance() {
		RejectFragment fragment = new RejectFragment();
		return fragment;
	}

	private void handleResponseError(BaseBean response) {
		// A null response comes from the failure code 8417 and is shown as no network; a success
		// code shows nothing.
		if (response == null) {
			showToast("当前无网络，请稍后再试");
			return;
		}
		if (!"A00000".equals(response.getError())) {
			String err = ErrorMessages.getErrorMessage(response.getError(), response.getMsg());
			showToast(err);
		}
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
			case 403:
				//删除消息黑名单并更新状态
				int position = msg.arg1;
				// The uid is read before removal, since remove shifts later rows up by one.
				OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(), dataList.get(position).getUid(),
						2, handler);
				dataList.remove(position);
				// When the last row goes, the empty layout is shown instead of the list being
				// redrawn.
				if (dataList.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			//黑名单更新响应
			case 8416:
				handleResponseError((BaseBean) msg.obj);
				break;
			case 8417:
				handleResponseError(null);
				break;
			default:
				break;
		}
	}

	@Override
	protected void requestData() {
		showEmptyImage(R.mipmap.empty_image);
		OkmApplication.getApiRequester().loadRejectedUsers(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
	}

	@Override
	protected void handleData(Message msg) {
		UsersPack nPack = (UsersPack) msg.obj;
		// empty is decided before dataList changes and covers every null level as well as zero
		// users.
		boolean empty = nPack == null || nPack.getData() == null || nPack.getData().getUsers() == null
				|| nPack.getData().getUsers().size() == 0;
		// A pull refresh replaces the list; later pages are appended.
		if (isPullRefresh) {
			dataList.clear();
		}

		boolean remaining = false;
		if (nPack != null && nPack.getData() != null) {
			if (nPack.getData().getUsers() != null) {
				dataList.addAll(nPack.getData().getUsers());
			}
			remaining = nPack.getData().isRemaining();
		}
		String error = nPack == null ? null : nPack.getError();
		String msg1 = nPack == null ? null : nPack.getMsg();

		handleResponse(error, msg1, empty, remaining);
	}

	@Override
	protected void initAdapter() {
		adapter = new UserListAdapter2(getActivity(), dataList, handler);

		listView.setAdapter(adapter);
	}

}
