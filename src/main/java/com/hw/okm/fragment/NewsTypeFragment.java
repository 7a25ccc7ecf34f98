/*
 * Shows a paged news feed for one tab and places native express ads inside it. Feed pages come in
 * through requestData and handleData, while the adapter's row actions and every network reply
 * arrive as Message codes in dispatchMessage. Share (154) stores the tapped row in pendingIndex,
 * and the later collect (156) or praise-toggle (155) requests and their replies read that same
 * index, so 154 has to come first. adList is handed to the adapter as its ad slots; onADLoaded
 * rebuilds it, and onADClosed or the block-ad confirmation removes entries. Scrolling the playing
 * video out of view, or hiding the tab, releases all videos.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.AbsListView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.hw.okm.video.gsy.FloatPlayerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻fragment
 */
public class NewsTypeFragment extends BaseListFragment<NewsData> implements NativeExpressAD.NativeExpressADListener {
	//插入广告集合
	private List<AdData> adList;
	//广告删除位置
	private int adRemovePosition = -1;
	//删除位置
	private int removePosition = -1;
	//是否用户可见
	private boolean userVisible;

	/**
	 * Only position is read back, in initView, where it becomes the tab index sent with each feed
	 * request.
	 */
	public static NewsTypeFragment newInstance(int position, String tabName) {
		NewsTypeFragment newsFragment = new NewsTypeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("name", tabName);
		newsFragment.setArguments(bundle);
		return newsFragment;
	}

	/**
	 * 收藏操作响应
	 */
	private void onCollectResult(NewsCollectBean response) {
		// A null response comes from the failure code 8200, so it is shown as a no-network toast.
		if (response == null) {
			showToast("当前无网络，请稍后再试");
			return;
		}
		if ("A00000".equals(response.getError())) {
			showToast("收藏成功");
			// pendingIndex is the row stored by the share dialog (154); resetting it to -1 stops a
			// second reply from marking that row again.
			if (pendingIndex != -1) {
				dataList.get(pendingIndex).setStore(true);
				pendingIndex = -1;
			}
		} else {
			String err = ErrorMessages.getErrorMessage(response.getError(), response.getMsg());
			showToast(err);

		}
	}

	/**
	 * 取消收藏操作响应
	 */
	private void onCancelCollectResult(NewsCollectBean response) {
		if (response == null) {
			showToast("当前无网络，请稍后再试");
			return;
		}
		// Mirrors onCollectResult: only success with a pending row clears the row's store flag.
		if ("A00000".equals(response.getError())) {
			showToast("取消收藏");
			if (pendingIndex != -1) {
				dataList.get(pendingIndex).setStore(false);
				pendingIndex = -1;
			}
		} else {
			String err = ErrorMessages.getErrorMessage(response.getError(), response.getMsg());
			showToast(err);
		}
	}

	/**
	 * 点赞操作响应
	 */
	private void onPraiseResult(NewsPraiseBean response) {
		if (response == null) {
			showToast("当前无网络，请稍后再试");
			return;
		}
		if ("A00000".equals(response.getError())) {
			// Cases 152 and 153 set pendingIndex to -1 before sending, so their replies skip this
			// block; only a toggle from the share dialog (155) updates a row here.
			if (pendingIndex != -1) {
				// isData() true means the item is now praised, so a count of 7 becomes 8; false
				// withdraws it, so 7 becomes 6.
				if (response.isData()) {
					dataList.get(pendingIndex).setUp(true);
					dataList.get(pendingIndex).setUpCount(dataList.get(pendingIndex).getUpCount() + 1);
				} else {
					dataList.get(pendingIndex).setUp(false);
					dataList.get(pendingIndex).setUpCount(dataList.get(pendingIndex).getUpCount() - 1);
				}
				adapter.notifyDataSetChanged();
				pendingIndex = -1;
			}
		} else {
			String err = ErrorMessages.getErrorMessage(response.getError(), response.getMsg());
			showToast(err);
		}
	}

	/**
	 * 刷新广告数据
	 */
	private void refreshAdItems(){
		if (adList != null) {
			adList.clear();
		}
		int position;
		// The first ad goes to list position 9 and each next one 5 rows later: with three ad
		// views, i = 0, 1, 2 give positions 9, 14 and 19.
		for (int i = 0; i < nativeAdViews.size(); i++) {
			if (i == 0) {
				position = 9;
			} else {
				position = 9 + i * 5;
			}
			AdData adData = new AdData(position, nativeAdViews.get(i));
			adList.add(adData);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void dispatchMessage(Message msg) {
		// The base class sees every message first; codes not listed below reach default and do
		// nothing here.
		super.dispatchMessage(msg);
		switch (msg.what) {
			//adapter更新
			case 150:
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			case 602:
				// This fragment is the listener, so loaded ads come back in onADLoaded.
				loadFeedAdType2(this);
				break;
			//新闻点赞
			case 152:
				int position = msg.arg1;
				// The adapter has already changed the tapped row, so the reply changes no row.
				pendingIndex = -1;
				String userCookie = UserSession.getUserInfo().getUserCookie();
				// Sends 1 to praise, while case 153 sends 0 to withdraw; either reply arrives as
				// 8197, or as 8198 on failure.
				OkmApplication.getApiRequester().praiseNews(userCookie, dataList.get(position).getNewsId(), 1, handler);
				break;
			//新闻取消点赞
			case 153:
				int position2 = msg.arg1;
				pendingIndex = -1;
				String userCookie2 = UserSession.getUserInfo().getUserCookie();
				OkmApplication.getApiRequester().praiseNews(userCookie2, dataList.get(position2).getNewsId(), 0, handler);
				break;
			//新闻点赞响应
			case 8197:
				onPraiseResult((NewsPraiseBean) msg.obj);
				break;
			case 8198:
				onPraiseResult(null);
				break;
			//新闻分享
			case 154:
				// Stores the tapped row so the dialog's later collect (156) and praise (155)
				// actions, and their replies, act on this item.
				pendingIndex = msg.arg1;
				NewsData newsData = dataList.get(pendingIndex);
				((BaseShareAppCompatActivity) getActivity()).fillFromNews(newsData);
				// The dialog is given the row's current praise and collect flags.
				showMoreVideoDialog(newsData.isUp(), newsData.isStore());
				break;
			//新闻收藏
			case 156:
				// Uses the row stored by 154; a collected item is removed (reply 8201 or 8208),
				// any other item is collected (reply 8199 or 8200).
				NewsData newsData2 = dataList.get(pendingIndex);
				if (newsData2.isStore()) {
					OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(), newsData2.getNewsId(), handler);
				} else {
					OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(), newsData2.getNewsId(), handler);
				}
				break;
			//取消收藏响应
			case 8201:
				onCancelCollectResult((NewsCollectBean) msg.obj);
				break;
			case 8208:
				onCancelCollectResult(null);
				break;
			//收藏响应
			case 8199:
				onCollectResult((NewsCollectBean) msg.obj);
				break;
			case 8200:
				onCollectResult(null);
				break;
			//切换点赞状态
			case 155:
				NewsData newsData3 = dataList.get(pendingIndex);
				// Sends the opposite of the current state: 0 withdraws an existing praise, 1 adds
				// one, and onPraiseResult then updates the row through pendingIndex.
				if (newsData3.isUp()) {
					OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(),newsData3.getNewsId(),0,handler);
				} else {
					OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(),newsData3.getNewsId(),1,handler);
				}
				break;
			//屏蔽广告
			case 158:
				// arg1 is kept until confirmation 808, which uses it as an index into adList, not
				// into dataList.
				adRemovePosition = msg.arg1;
				showReportAdDialog();
				break;
			//确认屏蔽广告
			case 808:
				showToastRes(R.string.check_code_success);
				adList.remove(adRemovePosition);
				adapter.notifyDataSetChanged();
				adRemovePosition = -1;
				break;
			//屏蔽新闻
			case 157:
				// The row index is held until confirmation 807 sends rejectTag for that item;
				// reply 8418 then drops the row, and 8419 shows a no-network toast.
				removePosition = msg.arg1;
				showReportNewsDialog();
				break;
			case 807:
				String userCookie3 = UserSession.getUserInfo().getUserCookie();
				OkmApplication.getApiRequester().rejectTag(userCookie3, dataList.get(removePosition).getNewsId(), handler);
				break;
			case 8419:
				showToast("当前无网络，请稍后再试");
				break;
			// The reply drops the item; the -1 check skips the removal when no block is pending.
			case 8418:
				showToastRes(R.string.check_code_success);
				if (removePosition != -1) {
					dataList.remove(removePosition);
					adapter.notifyDataSetChanged();
					removePosition = -1;
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void requestData() {
		// Asks for page page of 20 items for tab position; the reply comes back through handler.
		showEmptyImage(R.mipmap.empty_image);
		String userCookie2 = UserSession.getUserInfo().getUserCookie();
		OkmApplication.getApiRequester().getUserInfos(userCookie2, 0L, position, page, 20, handler);
	}

	@Override
	protected void handleData(Message msg) {
		BnBean nPack = (BnBean) msg.obj;
		// empty is decided before dataList changes and covers a null pack, null data, a null news
		// list and zero items.
		boolean empty = nPack == null || nPack.getData() == null || nPack.getData().getNews() == null
				|| nPack.getData().getNews().size() == 0;
		// A pull refresh replaces the list; any later page is appended to it.
		if (isPullRefresh) {
			if (position == 1) {
				if (nPack != null && nPack.getData() != null && nPack.getData().getUserExtData() != null) {
					nPack.getData().getUserExtData().getNewsCount();
				}
			}
			dataList.clear();
		}
		boolean remaining = false;
		if (nPack != null && nPack.getData() != null) {
			if (nPack.getData().getNews() != null) {
				dataList.addAll(nPack.getData().getNews());
			}
			// remaining stays false when the pack or its data is null.
			remaining = nPack.getData().isRemaining();
		}
		String error = nPack == null ? null : nPack.getError();
		String msg1 = nPack == null ? null : nPack.getMsg();

		handleResponse(error, msg1, empty, remaining);
	}

	@Override
	protected void initAdapter() {
		// The adapter gets the same dataList, adList and handler that this fragment uses, and it
		// only shows the limit when setLimitHidden allows it.
		adapter = new NewsFeedAdapter(getActivity(), dataList, handler);
		((NewsFeedAdapter) adapter).setAdList(adList);
		((NewsFeedAdapter) adapter).setLimitHidden(true);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		super.initData();
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private boolean scrolling;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The event goes to the list view itself first, then the flag records whether any
				// scroll is in progress.
				listView.onScrollStateChanged(view, scrollState);

				scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Only a scroll in a visible tab is checked: with rows 5 to 12 on screen and the
				// video playing at position 3, 3 is below firstVisibleItem, so all videos are
				// released and rows redrawn.
				if (userVisible && scrolling) {
					int playPosition = GSYVideoManager.instance().getPlayPosition();
					if (playPosition >= 0) {
						if (playPosition < firstVisibleItem || playPosition >= firstVisibleItem
								+ visibleItemCount) {
							GSYVideoManager.releaseAllVideos();
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}

	@Override
	public void initView() {
		super.initView();
		// adList is created once, so the adapter and the ad callbacks keep sharing one list.
		position = getArguments().getInt("position");
		if (adList == null) {
			adList = new ArrayList<>();
		}
	}

	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {
	}

	@Override
	public void onADLoaded(List<NativeExpressADView> adList) {
		if (adList != null && adList.size() != 0) {
			// The first batch is taken as is; later batches first remove views already held and
			// then append them, so a view is never listed twice before the slots are rebuilt.
			if (nativeAdViews == null) {
				nativeAdViews = adList;
			} else {
				//去掉重复广告样式
				nativeAdViews.removeAll(adList);
				nativeAdViews.addAll(adList);
			}
			refreshAdItems();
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
	public void onADClosed(NativeExpressADView nativeExpressADView) {
		if (adapter != null && adList != null && adList.size() > 0) {
			for (AdData obj : adList) {
				// Matched by reference; only the first match is removed, and the loop stops right
				// after removing it.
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Leaving the view resumes the floating player, while onPause pauses it.
		FloatPlayerHelper.resumeVideo();
	}

	@Override
	public void onPause() {
		super.onPause();
		FloatPlayerHelper.pauseVideo();
	}

	@Override
	public void onResume() {
		super.onResume();
		GSYVideoManager.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		// Hiding the tab releases videos, and userVisible also gates the scroll check in initData.
		if (!isVisibleToUser && adapter != null) {
			GSYVideoManager.releaseAllVideos();
			adapter.notifyDataSetChanged();
		}
	}
}
