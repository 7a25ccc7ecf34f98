/*
 * Shows the signed-in user's own feed posts as a paged list and handles the actions that the
 * adapter and dialogs post to the shared handler. Each request case stores the tapped row in a
 * pending index field and sends an API call. The matching result message reads that index back to
 * update the row, then resets it to -1. A video auto-play helper is built in bindViews and driven
 * by the scroll listener set in initData, so bindViews must run first. The floating player is
 * paused and resumed with the fragment lifecycle.
 */
package com.hw.okm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.adapter.SpotFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * 我的发布
 * 
 */

public class MyReleaseFragment extends BaseListFragment<SpotData> {

	/**
	 * Auto-plays video rows inside a band of plus or minus 266dp around the vertical centre of the
	 * screen; the band is computed in bindViews.
	 */
	private ListAutoPlayHelper videoHelper;

	
	public static MyReleaseFragment newInstance() {
		return new MyReleaseFragment();
	}

	@Override
	protected void requestData() {
		// Sets the empty-state image and tip before fetching. The fetch asks for 20 feeds of the
		// current page using the user's cookie, with the reply delivered to handler.
		showErrorState(R.drawable.ic_empty_release,R.string.my_release_empty_tips);
		OkmApplication.getApiRequester().fetchUserFeeds(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
	}


	@Override
	protected void handleData(Message msg) {
		SpotPack pack = (SpotPack) msg.obj;
		// A missing pack, missing data or a null or empty feed list all count as empty.
		boolean isEmpty = pack == null || pack.getData() == null || pack.getData().getFeeds() == null ||
				pack.getData().getFeeds().size() == 0;
		boolean hasMore = false;

		// Page 1 replaces the list, and later pages append to it.
		if (page == 1) {
			dataList.clear();
		}

		if (pack != null && pack.getData() != null) {
			if (pack.getData().getFeeds() != null) {
				dataList.addAll(pack.getData().getFeeds());
			}
			// hasMore stays false when the response carries no data.
			hasMore = pack.getData().isRemaining();
		}
		
		handleResponse(pack == null ? null : pack.getError(), pack != null ? pack.getMsg() : null, isEmpty,hasMore);
	}

	@Override
	protected void initAdapter() {
		adapter = new SpotFeedAdapter(getActivity(),dataList,handler);
		listView.setAdapter(adapter);
	}

	/**
	 * Row indices of in-flight requests. -1 means none is pending.
	 */
	private int pendingPraiseIndex = -1;
	private int pendingActionIndex = -1;
	private int pendingVoteIndex = -1;
	private int pendingCommentIndex = -1;

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// Request messages (201, 202, 204, 214, 215, 302, 303 and 810 to 813) carry row indices in
		// arg1 or arg2. Each result comes as a pair of codes. The second code of each pair is
		// handled as a null bean, which shows the no-network toast.
		switch (msg.what) {
			// praise a feed
			case 201: {
				pendingPraiseIndex = msg.arg1;
				SpotData data = dataList.get(pendingPraiseIndex);
				String key = UserSession.getUserInfo().getUserCookie();
				// The fourth argument is 1 to praise. Case 202 sends 0 to cancel.
				OkmApplication.getApiRequester().praiseFeed(key, data.getFeedId(), 1, handler);
			}
			break;

			// cancel praise of a feed
			case 202: {
				pendingPraiseIndex = msg.arg1;
				SpotData data = dataList.get(pendingPraiseIndex);
				String key = UserSession.getUserInfo().getUserCookie();
				OkmApplication.getApiRequester().praiseFeed(key, data.getFeedId(), 0, handler);
			}
			break;
			
			case 8263: {
				handleSpotPraise((SpotPraiseBean) msg.obj);
			}
			break;

			case 8264: {
				handleSpotPraise(null);
			}
			break;
			
			// share a feed
			case 204: {
				int index = msg.arg1;
				SpotData data = dataList.get(index);
				// The host activity must be a BaseShareFragmentActivity, or this cast throws
				// ClassCastException.
				BaseShareFragmentActivity activity = (BaseShareFragmentActivity) getActivity();
				activity.fillShareData(data);
				activity.showShareDialog();
			}
			break;
			
			// open the action dialog of a feed
			case 810: {
				pendingActionIndex = msg.arg1;
				// quiet is true only when the post has no video and no vote, its feed type is not
				// 6, 11 or 12, and getPretty is not 1.
				boolean quiet = (dataList.get(pendingActionIndex).getVideo() == null) 
						&& (dataList.get(pendingActionIndex).getVote() == null) 
						&& (dataList.get(pendingActionIndex).getFeedType() != 6) 
						&& (dataList.get(pendingActionIndex).getFeedType() != 11) 
						&& (dataList.get(pendingActionIndex).getFeedType() != 12) 
						&& (dataList.get(pendingActionIndex).getPretty() != 1);
				showMyReleaseDialog(quiet, true, dataList.get(pendingActionIndex).isIstop());
			}
			break;
			
			// edit the selected feed
			case 811: {
				// Cases 811 to 813 act on the row chosen by the last 810 message. The edit
				// screen's result comes back as request 103 in onActivityResult.
				Intent intent = SpotPostActivity.createEditIntent(getActivity(), dataList.get(pendingActionIndex));
				startActivityForResult(intent, 103);
			}
			break;
			
			// toggle sticking the selected feed to the top
			case 812: {
				String key = UserSession.getUserInfo().getUserCookie();
				// Sends 0 when the post is already on top and 1 otherwise, which flips its current
				// state.
				OkmApplication.getApiRequester().setFeedTop(key, dataList.get(pendingActionIndex).getFeedId(), 
						dataList.get(pendingActionIndex).isIstop() ? 0 : 1, null, handler);
			}
			break;
			
			case 8424: {
				handleRefreshResult((BaseBean) msg.obj);
			}
			break;

			case 8425: {
				handleRefreshResult(null);
			}
			break;
			
			// delete the selected feed
			case 813: {
				String key = UserSession.getUserInfo().getUserCookie();
				OkmApplication.getApiRequester().deleteFeed2(key, dataList.get(pendingActionIndex).getFeedId(), handler);
				// The row is removed as soon as the request is sent, without waiting for the
				// reply. handleDeleteResult only shows a toast.
				removeItem(pendingActionIndex);
				adapter.notifyDataSetChanged();
	            pendingActionIndex = -1;
	            // The empty layout is toggled here because removing the last row leaves the list
	            // empty.
	            if (dataList.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.GONE);
				}
			}
			break;
			
			case 8289: {
				handleDeleteResult((BaseBean) msg.obj);
			}
			break;

			case 8290: {
				handleDeleteResult(null);
			}
			break;
			
			// vote for an item
			case 214: {
				// In vote messages arg2 is the row and arg1 is the position of the chosen item
				// within that post's vote item list.
				pendingVoteIndex = msg.arg2;
				SpotData data = dataList.get(pendingVoteIndex);
				OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), 
						data.getVote().getVoteItem().get(msg.arg1).getItemId(),
						data.getFeedId(), handler);
			}
			break;
			
			case 8460: {
				handleVoteResult((SpotVoteBean) msg.obj);
			}
			break;

			case 8461: {
				handleVoteResult(null);
			}
			break;
			
			// reset the vote
			case 215: {
				pendingVoteIndex = msg.arg2;
				SpotData data = dataList.get(pendingVoteIndex);
				// An item id of -1 is sent to reset the user's vote on this post.
				OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), 
						-1, data.getFeedId(), handler);
			}
			break;
			
			// praise a comment
			case 302: {
				pendingCommentIndex = msg.arg1;
				String key = UserSession.getUserInfo().getUserCookie();
				// The second-to-last argument is 1 to agree. Case 303 sends 0 to withdraw.
				OkmApplication.getApiRequester().agreeComment(key, 2, 
						String.valueOf(dataList.get(pendingCommentIndex).getFeedId()), 
						dataList.get(pendingCommentIndex).getComment().getCommentId(), null, 1, handler);
			}
			break;
			
			// cancel praise of a comment
			case 303: {
				pendingCommentIndex = msg.arg1;
				String key = UserSession.getUserInfo().getUserCookie();
				OkmApplication.getApiRequester().agreeComment(key, 2, 
						String.valueOf(dataList.get(pendingCommentIndex).getFeedId()), 
						dataList.get(pendingCommentIndex).getComment().getCommentId(), null, 0, handler);
			}
			break;
			
			case 12293: {
				handleCommentPraise((CommentPraiseBean) msg.obj);
			}
			break;

			case 12294: {
				handleCommentPraise(null);
			}
			break;
			
			default: {
			}
			break;
		}
	}
	
	/**
	 * On success, data true adds one to the up count and marks the row as up. Data false subtracts
	 * one and clears the mark. For example, a count of 7 becomes 8 or 6. On an error code, a toast
	 * is shown and pendingPraiseIndex is kept.
	 */
	private void handleSpotPraise(SpotPraiseBean bean) {
		if (bean == null) {
 			showToast("当前无网络，请稍后再试");
 		} else {
 			// "A00000" is the success code checked by every result handler in this class.
 			if ("A00000".equals(bean.getError())) {
 				if(bean.isData()) {
 					if (pendingPraiseIndex != -1) {
 						dataList.get(pendingPraiseIndex).setUpCount(dataList.get(pendingPraiseIndex).getUpCount() + 1);
 						dataList.get(pendingPraiseIndex).setUp(true);
 					} 
        		} else {
        			if (pendingPraiseIndex != -1) {
        				dataList.get(pendingPraiseIndex).setUpCount(dataList.get(pendingPraiseIndex).getUpCount() - 1);
        				dataList.get(pendingPraiseIndex).setUp(false);
        			}
        		}
                pendingPraiseIndex = -1;
            } else {
                showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            }
 		}
	}
	
	private void handleRefreshResult(BaseBean bean) {
		if (bean == null) {
			showToast("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(bean.getError())) {
				// stopRefresh runs only when the server reports success.
				stopRefresh();
			} else {
				showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		}
	}
	
	private void handleDeleteResult(BaseBean bean) {
		if (bean == null) {
 			showToast("当前无网络，请稍后再试");
 		} else {
 			if ("A00000".equals(bean.getError())) {
 				showToast("删除成功");
 			} else {
 				showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
 			}
 		}
	}
	
	/**
	 * On success the whole row is replaced with the SpotData the server returns, flagged to
	 * animate its vote, and the list is redrawn.
	 */
	private void handleVoteResult(SpotVoteBean bean) {
		if (bean == null) {
 			showToast("当前无网络，请稍后再试");
 		} else {
 			if ("A00000".equals(bean.getError())) {
 				if (pendingVoteIndex != -1) {
 					bean.getData().getVote().setAnim(true);
 					dataList.set(pendingVoteIndex, bean.getData());
 					adapter.notifyDataSetChanged();
 					pendingVoteIndex = -1;
 				}
 			} else {
 				showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
 			}
 		}
	}
	
	private void handleCommentPraise(CommentPraiseBean bean) {
		if (bean == null) {
			showToast("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(bean.getError())) {
				// Data 0 means the agree was withdrawn and 1 means it was added; the agree count
				// moves by one either way. Any other value changes nothing and keeps
				// pendingCommentIndex.
				if (bean.getData() == 0) {
					if (pendingCommentIndex != -1) {
						dataList.get(pendingCommentIndex).getComment()
							.setAgreeCount(dataList.get(pendingCommentIndex).getComment().getAgreeCount() - 1L);
						dataList.get(pendingCommentIndex).getComment().setAgree(false);
	                    adapter.notifyDataSetChanged();
	                    pendingCommentIndex = -1;
	                }
				} else if (bean.getData() == 1) {
					if (pendingCommentIndex != -1) {
	                    dataList.get(pendingCommentIndex).getComment()
	                    	.setAgreeCount(dataList.get(pendingCommentIndex).getComment().getAgreeCount() + 1L);
	                    dataList.get(pendingCommentIndex).getComment().setAgree(true);
	                    adapter.notifyDataSetChanged();
	                    pendingCommentIndex = -1;
	                }
				}
			} else {
				showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		}
	}
	
	@Override
	public void initData() {
		super.initData();
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The scroll state goes to listView itself as well as to the video helper.
				listView.onScrollStateChanged(view, scrollState);
				videoHelper.onScrollStateChanged((ListView) view, scrollState);
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The third argument is the exclusive end of the visible range. For example, first
				// 3 and count 4 gives 7.
				videoHelper.onScroll((ListView) view, firstVisibleItem, 
						firstVisibleItem + visibleItemCount, visibleItemCount);
			}
		});
	}
	
	@Override
	public void bindViews(View view) {
		super.bindViews(view);
		// Example: a 1920px-high screen at density 3 turns 266dp into 798px, giving top 162 and
		// bottom 1758.
		int top = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 266);
		int bottom = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 266);
		videoHelper = new ListAutoPlayHelper(R.id.video_container, top ,bottom);
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child activities are ignored.
		if (resultCode != Activity.RESULT_OK) {
            return;
        }
		switch (requestCode) {
			case 103: {
				// Only request 103, the edit screen, is acted on.
				stopRefreshAndScroll(false);
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		GSYVideoManager.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The floating player resumes once this view is gone, after onPause paused it.
		FloatPlayerHelper.resumeVideo();
	}

	/**
	 * 停止
	 */
	@Override
	public void onPause() {
		super.onPause();
		FloatPlayerHelper.pauseVideo();
	}
}
