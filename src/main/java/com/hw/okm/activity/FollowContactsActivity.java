/*
 * Finds which phone contacts are registered users and lets the user follow or unfollow them from a
 * pinned-header list. initData asks for READ_CONTACTS with request code 127; when the callback
 * reports that code, ContactsPresenter loads the contacts and hands them to onContactsFetched.
 * onDataReady encodes the contacts list and sends it to findContactsByPhone. The reply fills
 * followUsers and unfollowUsers, which the adapter shows, and follow taps come back from the
 * adapter as message 401 with the row index in arg1.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.os.Message;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.PinnedUserAdapter;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ContactsData;
import com.hw.okm.bean.FollowContactsBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.contacts.ContactsCallback;
import com.hw.okm.contacts.ContactsPresenter;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.view.pinned.PinnedHeaderListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注通讯录好友列表
 */
public class FollowContactsActivity extends BaseShareActivity implements View.OnClickListener, ContactsCallback {

	private PinnedHeaderListView listView;
	private PinnedUserAdapter adapter;
	
	/**
	 * Users from the reply's use section, indexed by the row number the adapter sends with message
	 * 401; unfollowUsers holds the reply's noUse entries.
	 */
	private List<UserData> followUsers;
	private List<UserData> unfollowUsers;
	
	private ContactsPresenter contactsPresenter;
	
	public List<ContactsData> contacts;
	
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_follow_contacts);
	}
	
	
	/**
	 * Row of the follow or unfollow request in flight, or -1 when none. A second tap before the
	 * reply overwrites it, so that reply then marks the newer row.
	 */
	private int pendingPosition = -1;

	@Override
	public void handleAppMessage(Message msg) {
		if (msg.what == 8360) {
			onContactsLoaded((FollowContactsBean) msg.obj);
		} else if (msg.what == 8361) {
			onContactsLoaded(null);
		} else if (msg.what == 401) {//点击关注
			pendingPosition = msg.arg1;
			// Picks the request from the row's current state: a followed user is unfollowed and
			// anyone else is followed; the reply code then decides which callback flips the flag.
			if (followUsers.get(pendingPosition).isFollow()) {//取消关注
				OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), followUsers.get(pendingPosition).getUid(), messageHandler);
			} else {//关注
				OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), followUsers.get(pendingPosition).getUid(), messageHandler);
			}
		} else if (msg.what == 8279) {
			handleRefreshResult((BaseBean) msg.obj);
		} else if (msg.what == 8280) {
			handleRefreshResult(null);
		} else if (msg.what == 8281) {
			handleActionResult((BaseBean) msg.obj);
		} else if (msg.what == 8288) {
			handleActionResult(null);
		}
	}
	
	/**
	 * 关注成功后标记为已关注
	 */
	private void handleRefreshResult(BaseBean bean) {
		if (bean != null) {
			if ("A00000".equals(bean.getError())) {
				// A success that arrives with no pending row is ignored; otherwise the row is
				// marked followed and the index is released.
				if (pendingPosition == -1) {
					return;
				}
				followUsers.get(pendingPosition).setFollow(true);
				adapter.notifyDataSetChanged();
				pendingPosition = -1;
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		} else {
			showToastMessage("当前无网络，请稍后再试");
		}
	}

	/**
	 * 取消关注成功后标记为未关注
	 */
	private void handleActionResult(BaseBean bean) {
		if (bean != null) {
			if ("A00000".equals(bean.getError())) {
				// Mirror of handleRefreshResult, marking the pending row unfollowed.
				if (pendingPosition == -1) {
					return;
				}
				followUsers.get(pendingPosition).setFollow(false);
				adapter.notifyDataSetChanged();
				pendingPosition = -1;
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		} else {
			showToastMessage("当前无网络，请稍后再试");
		}
	}

	/**
	 * 通讯录好友加载回调
	 */
	private void onContactsLoaded(FollowContactsBean bean) {
		if (bean != null) {
			if ("A00000".equals(bean.getError())) {
				// Both lists are emptied before refilling, so a repeated reply replaces the rows
				// rather than appending; a missing or empty section leaves its list empty.
				followUsers.clear();
				unfollowUsers.clear();
				if (bean.getData() != null && bean.getData().getUse() != null 
						&& bean.getData().getUse().getUsers() != null && bean.getData().getUse().getUsers().size() > 0) {
					followUsers.addAll(bean.getData().getUse().getUsers());
				}
				if (bean.getData() != null && bean.getData().getNoUse() != null && bean.getData().getNoUse().size() > 0) {
					unfollowUsers.addAll(bean.getData().getNoUse());
				}
				adapter.notifyDataSetChanged();
			} else {
				showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		} else {
			showToastMessage("当前无网络，请稍后再试");
		}
	}

	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback7);
	}
	
	private PermissionUtils.PermissionCallback permissionCallback7 = new PermissionUtils.PermissionCallback() {
		
		@Override
		public void onPermissionResult(int requestCode) {
			// Only the contacts permission request code starts the load.
			if (requestCode == 127) {
				contactsPresenter.loadContacts(FollowContactsActivity.this);
			}
		}
	};
	
	
	@Override
	protected void onDataReady() {
		// Only fields marked @Expose go into the JSON, which is UTF-8 encoded and then Base64
		// encoded without line breaks before being sent.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String jsonString = null;
		try {
			jsonString = new String(Base64.encode(gson.toJson(contacts).getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (!TextHelper.isBlank(jsonString)) {
			OkmApplication.getApiRequester().findContactsByPhone(UserSession.getUserInfo().getUserCookie(), jsonString, messageHandler);
		}
		
	}
	
	/**
	 * Runs last (the base class calls initListeners, initBehavior, then initData): the title bar
	 * and the list exist by now.
	 */
	@Override
	public void initData() {
		titleBarLayout.setOnClickListener(this);
		PermissionUtils.requestPermission(this, Manifest.permission.READ_CONTACTS, 
				127, permissionCallback7);
	}

	/**
	 * Runs first: the lists that initBehavior hands to the adapter, and the presenter.
	 */
	@Override
	public void initListeners() {
		
		// These lists must exist before initBehavior passes the two user lists to the adapter.
		contacts = new ArrayList<>();
		followUsers = new ArrayList<>();
		unfollowUsers = new ArrayList<>();
		
		contactsPresenter = new ContactsPresenter(getApplicationContext());
		
		setShareText(getString(R.string.activity_share_range), getString(R.string.inviting_friend_title),
				getString(R.string.share_web_single_text));
	}

	@Override
	public void initBehavior() {
		initTitleBar(0);
		titleText.setText("通讯录好友");
		listView = (PinnedHeaderListView) findViewById(R.id.phlv_follow_music);
		adapter = new PinnedUserAdapter(FollowContactsActivity.this, followUsers, unfollowUsers, messageHandler);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}


	@Override
	public void onContactsFetched(List<ContactsData> c) {
		// Replaces the stored contacts with the fetched ones before onBackAction runs.
		contacts.clear();
		contacts.addAll(c);
		onBackAction();
	}
	
}
