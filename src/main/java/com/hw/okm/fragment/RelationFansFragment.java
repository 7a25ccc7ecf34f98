/*
 * Shows a paged list of fans with follow buttons, a search box and one native ad. With uid 0 from
 * newInstance, the user's own fans are fetched and filtered by the search keyword, and the search
 * bar is shown; with any other uid, that user's fans are fetched and the bar is hidden. A follow
 * tap (401) stores the row in selectedPosition and sends follow or unfollow based on the row's
 * state, and the reply handlers update that row. Each pull refresh also posts 602 to reload the
 * ad, and the first view it returns becomes the only entry in adList, which the adapter shares.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.UserListAdapter3;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.RelationPack;
import com.hw.okm.bean.UserData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝页面
 */
public class RelationFansFragment extends BaseListFragment<UserData> implements View.OnClickListener,
		NativeExpressAD.NativeExpressADListener{
	// 用户id
	private long userId;
	// 搜索栏
	private LinearLayout searchLayout;
	// 搜索框
	private EditText searchInput;
	// 清除数据
	private ImageView clearButton;
	// 搜索关键字
	protected String keyword;
	//选中位置
	private int selectedPosition = -1;
	//广告集合
	private List<AdData> adList;

	/**
	 * fragment实例化
	 */
	public static RelationFansFragment newInstance(long uid) {
		RelationFansFragment fragment = new RelationFansFragment();
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * 取消关注操作结束响应
	 */
	private void onUnfollowResult(BaseBean response) {
		// A null response comes from the failure code 8288 and is shown as no network.
		if (response == null) {
			showToast("当前无网络，请稍后再试");
			return;
		}
		// On success the row loses both the friend and follow flags; the list is redrawn and
		// selectedPosition cleared even when no row is pending.
		if ("A00000".equals(response.getError())) {
			//取消关注
			if (selectedPosition != -1) {
				dataList.get(selectedPosition).setFriend(false);
				dataList.get(selectedPosition).setFollow(false);
			}
			adapter.notifyDataSetChanged();
			selectedPosition = -1;
		} else {
			String err = ErrorMessages.getErrorMessage(response.getError(), response.getMsg());
			showToast(err);
		}
	}

	/**
	 * 关注操作响应
	 */
	private void onFollowResult(BaseBean response) {
		// A null response comes from the failure code 8280.
		if (response == null) {
			showToast("当前无网络，请稍后再试");
			return;
		}
		// On success the row is marked both friend and followed.
		if ("A00000".equals(response.getError())) {
			//关注
			if (selectedPosition != -1) {
				dataList.get(selectedPosition).setFriend(true);
				dataList.get(selectedPosition).setFollow(true);
			}
			adapter.notifyDataSetChanged();
			selectedPosition = -1;
		} else {
			String err = ErrorMessages.getErrorMessage(response.getError(), response.getMsg());
			showToast(err);
		}
	}

	/**
	 * 刷新广告数据
	 */
	private void refreshAdData(){
		if (adList != null) {
			adList.clear();
		}
		//装填广告数据
		AdData adData = new AdData(0 , nativeAdView);
		adList.add(adData);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
			//关注操作事件
			case 401:
				// The row's isFollow picks the call: a followed row sends cancelFollow (reply 8281
				// or 8288), any other row sends followUser (reply 8279 or 8280).
				selectedPosition = msg.arg1;
				if (dataList.get(selectedPosition).isFollow()) {
					OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), dataList.get(selectedPosition).getUid(), handler);
				} else {
					OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), dataList.get(selectedPosition).getUid(), handler);
				}
				break;
			//关注请求返回
			case 8279:
				onFollowResult((BaseBean) msg.obj);
				break;
			//关注请求失败
			case 8280:
				onFollowResult(null);
				break;
			//取消关注请求返回
			case 8281:
				onUnfollowResult((BaseBean) msg.obj);
				break;
			case 8288:
				onUnfollowResult(null);
				break;
			//更新广告数据
			case 602:
				// This fragment is the listener, so the ad comes back in onADLoaded.
				loadFeedAdType1(this);
				break;
			default:
				break;
		}
	}

	@Override
	protected void requestData() {
		showErrorState(R.mipmap.ic_empty_not_attention, R.string.user_tip);
		// userId 0 means the own fan list filtered by keyword; any other id means that user's
		// fans, with no keyword.
		if (userId == 0) {
			OkmApplication.getApiRequester().getFansUsers(UserSession.getUserInfo().getUserCookie(), keyword, page, 20, handler);
		} else {
			OkmApplication.getApiRequester().getUserFans(UserSession.getUserInfo().getUserCookie(), userId, page, 20, handler);
		}
	}

	@Override
	protected void handleData(Message msg) {
		RelationPack nPack = (RelationPack) msg.obj;
		// empty is decided before dataList changes.
		boolean empty = nPack == null || nPack.getData() == null || nPack.getData().getUsers() == null || nPack.getData().getUsers().size() == 0;
		// A refresh clears the rows and posts 602, so the ad is loaded again with each new first
		// page.
		if (isPullRefresh) {
			dataList.clear();
			//关注列表刷新时，同时刷新广告列表
			handler.sendEmptyMessage(602);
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

		((UserListAdapter3) adapter).setKeyword(keyword);
		handleResponse(error, msg1, empty, remaining);
	}

	@Override
	protected void initAdapter() {
		adapter = new UserListAdapter3(getActivity(), dataList, handler);
		((UserListAdapter3) adapter).setAds(adList);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		super.initData();
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each text change restarts from page 1 as a refresh, so each keystroke sends a
				// new request.
				keyword = s.toString();
				if (TextHelper.isBlank(keyword)) {
					clearButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
				isPullRefresh = true;
				page = 1;
				loadData();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A search action from the keyboard or an Enter key event reloads page 1 with the
				// current text; returning true marks the event as handled.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					keyword = searchInput.getText().toString();
					isPullRefresh = true;
					page = 1;
					loadData();
					hideSoftKeyboard();

					return true;
				} else {
					return false;
				}
			}
		});
		clearButton.setOnClickListener(this);
	}

	@Override
	public void initView() {
		super.initView();
		// A uid of 0 selects own-list mode in requestData and bindViews.
		userId = getArguments().getLong("uid");
		if (adList == null) {
			adList = new ArrayList<>();
		}
	}

	@Override
	public void bindViews(View root) {
		super.bindViews(root);
		searchLayout = (LinearLayout) root.findViewById(R.id.ll_search);
		if (userId == 0) {
			searchLayout.setVisibility(View.VISIBLE);
		} else {
			searchLayout.setVisibility(View.GONE);
		}
		searchInput = (EditText) root.findViewById(R.id.et_input);
		searchInput.setHint(R.string.search_user_tip);

		clearButton = (ImageView) root.findViewById(R.id.iv_clear);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_clear:
				// Setting null text fires onTextChanged, which hides this button and reloads the
				// list without a filter.
				searchInput.setText(null);
				hideSoftKeyboard();
				break;
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_relation, container, false);
	}

	@Override
	public void onADLoaded(List<NativeExpressADView> list) {
		if (list != null && list.size() != 0) {
			// Only the first view of a batch is kept.
			nativeAdView = list.get(0);
			refreshAdData();
		}
	}

	@Override
	public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onRenderFail(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpressADView) {
		if (adapter != null && adList != null && adList.size() > 0) {
			for (AdData obj : adList) {
				// Matched by reference; the first match is removed and the loop stops right after
				// it.
				if (obj.getNativeExpressADView() == nativeExpressADView) {
					adList.remove(obj);
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onNoAD(AdError adError) {

	}

}
