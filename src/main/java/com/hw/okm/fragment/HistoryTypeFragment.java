/*
 * Shows one paged news list, either saved items or viewing history depending on the "position"
 * argument, with native express ads mixed in and inline video playback. Each page's store records
 * are filtered down to news items and added to the shared list, and then an ad load is triggered
 * whose returned views are placed at fixed list slots. Taps from the adapter and network replies
 * both arrive as handler messages in dispatchMessage. A tap usually records the affected row in a
 * pending-position field and starts a request, and the matching result handler later updates that
 * row and resets the field to -1. Videos are released when the page is hidden or when the playing
 * row scrolls out of view.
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
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CollectPack;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.StoreData;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.hw.okm.video.gsy.FloatPlayerHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryTypeFragment extends BaseListFragment<NewsData> implements NativeExpressAD.NativeExpressADListener {

    /**
     * Creates the fragment with the tab index stored in its arguments; initView reads it back, and
     * requestData treats 0 as the saved list and 1 as history, requesting nothing for any other
     * value.
     */
    public static HistoryTypeFragment newInstance(int position) {
        HistoryTypeFragment fragment = new HistoryTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Row of the news item being reported; -1 means no report is pending, and message 8418 removes
     * a row only while this is set.
     */
    private int deletePosition = -1;
    /**
     * Index into ads, not into dataList, of the ad being reported; set by message 158 and used by
     * 808.
     */
    private int removePosition = -1;
    /**
     * Row whose author is being followed or unfollowed; the follow result handlers update that
     * author and reset this to -1.
     */
    private int followPosition = -1;
    /**
     * Row that receives the follow recommendations loaded after a follow; unlike followPosition it
     * is never reset, so later 151 messages still refer to it.
     */
    private int recommendPosition = -1;
    /**
     * Index, within that row's recommended users, of the user being followed from the
     * recommendation strip.
     */
    private int recommendUserPosition = -1;
    /**
     * Source type sent with the recommended-user follow request, taken from the 151 message
     * object.
     */
    private int recommendSource;

    /**
     * Ad placements handed to the adapter; cleared and rebuilt whenever new ad views load.
     */
    private List<AdData> ads;

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);

        // These two codes are handled here and all others in the if chain below; 8262 opens the
        // detail screen for a news item.
        switch (message.what) {
            case 8262:
                if (message.obj instanceof NewsData) {
                    NewsData newsData = (NewsData) message.obj;
                    startActivity(BaseShareNewsActivity.createIntentByLongId(getActivity(), newsData.getNewsId(), newsData.getNewsType()));
                }
                break;
            case 602:
                // Reached through the 602 message that handleData sends after every page, so an ad
                // load runs once per page with this fragment as the listener.
                loadFeedAdType2(this);
                break;
        }

        if (message.what == 152) {
            int pos = message.arg1;
            // The adapter has already changed the tapped row, so the reply changes no row.
            pendingIndex = -1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), dataList.get(pos).getNewsId(), 1, handler);
        } else if (message.what == 153) {
            int pos = message.arg1;
            pendingIndex = -1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), dataList.get(pos).getNewsId(), 0, handler);
        } else if (message.what == 8197) {
            handlePraiseResult((NewsPraiseBean) message.obj);
        } else if (message.what == 8198) {
            handlePraiseResult(null);
        } else if (message.what == 154) {
            // Remembers the row so that later menu choices (155, 156) and their results act on it;
            // the dialog receives the item's current like and save state.
            pendingIndex = message.arg1;
            NewsData newsData = dataList.get(pendingIndex);
            BaseShareAppCompatActivity activity = (BaseShareAppCompatActivity) getActivity();
            activity.fillFromNews(newsData);
            showMoreVideoDialog(newsData.isUp(), newsData.isStore());
        } else if (message.what == 156) {
            // Toggles the save state of the menu row: an item that is already saved is removed
            // from saves, otherwise it is saved.
            NewsData newsData = dataList.get(pendingIndex);
            if (newsData.isStore()) {
                OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(), newsData.getNewsId(), handler);
            } else {
                OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(), newsData.getNewsId(), handler);
            }
        } else if (message.what == 8201) {
            handleUncollectResult((NewsCollectBean) message.obj);
        } else if (message.what == 8208) {
            handleUncollectResult(null);
        } else if (message.what == 8199) {
            handleCollectResult((NewsCollectBean) message.obj);
        } else if (message.what == 8200) {
            handleCollectResult(null);
        } else if (message.what == 155) {
            // Same toggle for likes, 0 for an item already liked and 1 otherwise; pendingIndex
            // stays set, so handlePraiseResult updates this row.
            NewsData newsData = dataList.get(pendingIndex);
            if (newsData.isUp()) {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), newsData.getNewsId(), 0, handler);
            } else {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), newsData.getNewsId(), 1, handler);
            }
        } else if (message.what == 157) {
            // Reporting takes two steps: this stores the row and opens the dialog, and message 807
            // then sends the request for the stored row.
            deletePosition = message.arg1;
            showReportNewsDialog();
        } else if (message.what == 807) {
            OkmApplication.getApiRequester().rejectTag(UserSession.getUserInfo().getUserCookie(), dataList.get(deletePosition).getNewsId(), handler);
        } else if (message.what == 8418) {
            showToastRes(R.string.report_success);
            // The item is removed only when a delete position is pending.
            if (deletePosition != -1) {
                dataList.remove(deletePosition);
                adapter.notifyDataSetChanged();
                deletePosition = -1;
            }
        } else if (message.what == 8419) {
            // On failure the pending row is dropped, so a later success message cannot remove a
            // stale item.
            showToast("当前无网络，请稍后再试");
            deletePosition = -1;
        } else if (message.what == 158) {
            removePosition = message.arg1;
            showReportAdDialog();
        } else if (message.what == 808) {
            showToastRes(R.string.report_success);
            ads.remove(removePosition);
            adapter.notifyDataSetChanged();
            removePosition = -1;
        } else if (message.what == 8279) {
            handleFollowResult((BaseBean) message.obj);
        } else if (message.what == 8280) {
            handleFollowResult(null);
        } else if (message.what == 8281) {
            handleUnfollowResult((BaseBean) message.obj);
        } else if (message.what == 8288) {
            handleUnfollowResult(null);
        } else if (message.what == 159) {
            // Both positions point at the same row: the follow result clears followPosition, while
            // recommendPosition stays for the recommendations loaded next.
            followPosition = message.arg1;
            recommendPosition = message.arg1;
            long uid = dataList.get(followPosition).getUser().getUid();
            // An author who is already followed is unfollowed; otherwise the follow request and
            // the recommendation load are both sent.
            if (dataList.get(followPosition).getUser().isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
                OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), uid, handler);
            }
        } else if (message.what == 8452) {
            handleFollowRecommend((FollowRecommendBean) message.obj);
        } else if (message.what == 8453) {
            handleFollowRecommend(null);
        } else if (message.what == 151) {
            // arg2 picks a user inside the recommendations of recommendPosition, which still holds
            // the row from the last 159 message.
            recommendUserPosition = message.arg2;
            recommendSource = (int) message.obj;
            StringBuilder userIds = new StringBuilder();
            UserData userData = dataList.get(recommendPosition).getFollowRecommendUsers().get(recommendUserPosition);
            if (userData == null) {
                return;
            }
            // Collects the ids of the other recommended users, comma-separated; for users 11, 22
            // and 33 with 22 chosen, the loop builds "11,33," and the trailing comma is then
            // trimmed to "11,33".
            for (UserData recommendUser : dataList.get(recommendPosition).getFollowRecommendUsers()) {
                if (userData.getUid() != recommendUser.getUid()) {
                    userIds.append(recommendUser.getUid()).append(",");
                }
            }
            // The check avoids deleteCharAt(-1) when the chosen user was the only one.
            if (userIds.length() > 0) {
                userIds.deleteCharAt(userIds.length() - 1);
            }
            OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), recommendSource, userData.getUid(),
                    userIds.toString(), handler);
        } else if (message.what == 8372) {
            handleRecommendUserResult((UserFollowBean) message.obj);
        } else if (message.what == 8373) {
            handleRecommendUserResult(null);
        }
    }

    @Override
    protected void requestData() {
        // Page size is fixed at 20, and the empty image is set before the reply arrives.
        if (position == 0) {
            showEmptyImage(R.drawable.collect_img);
            OkmApplication.getApiRequester().fetchCollectList(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
        } else if (position == 1) {
            showEmptyImage(R.drawable.collect_img);
            OkmApplication.getApiRequester().getHistoryList(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
        }
    }

    @Override
    protected void handleData(Message msg) {
        CollectPack response = (CollectPack) msg.obj;

        // Emptiness is judged on the raw store list before filtering, so a page whose stores are
        // all skipped below still counts as non-empty.
        boolean dataEmpty = response == null || response.getData() == null || response.getData().getStores() == null || response.getData().getStores().size() == 0;

        // A pull refresh replaces the list; other loads append to it.
        if (isPullRefresh) {
            dataList.clear();
        }

        boolean hasMore = false;
        if (response != null && response.getData() != null) {
            if (response.getData().getStores() != null) {
                for (StoreData change : response.getData().getStores()) {
                    // Only records with source type 1 that carry a news object become rows; all
                    // others are dropped.
                    if (change.getSourceType() == 1 && change.getNews() != null) {
                        dataList.add(change.getNews());
                    }
                }
            }
            // hasMore stays false when the reply or its data is missing.
            hasMore = response.getData().isRemaining();
        }

        // Requests an ad load for every page, including failed or empty ones.
        handler.sendEmptyMessage(602);
        // 处理响应结果
        handleResponse(response == null ? null : response.getError(), response == null ? null : response.getMsg(), dataEmpty, hasMore);
    }

    @Override
    protected void initAdapter() {
        // The adapter reads rows from dataList and ad placements from ads, and it posts taps back
        // through handler as the messages that dispatchMessage handles.
        adapter = new NewsFeedAdapter(getActivity(), dataList, handler);
        ((NewsFeedAdapter) adapter).setAdList(ads);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean isScrolling;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Forwards the state to the list first, then records whether a scroll is in
                // progress.
                listView.handleScrollStateChanged(view, scrollState);
                isScrolling = (scrollState != SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Acts only while the page is visible, a scroll is in progress and a video is
                // playing, which means a play position of 0 or more.
                if (visibleToUser2 && isScrolling && GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playingPos = GSYVideoManager.instance().getPlayPosition();

                    // Releases the player once its row leaves the visible range: with
                    // firstVisibleItem 4 and 6 visible rows, rows 4 to 9 keep playing, and a video
                    // at row 3 or row 10 is released.
                    if (playingPos < firstVisibleItem || playingPos >= (firstVisibleItem + visibleItemCount)) {
                        GSYVideoManager.releaseAllVideos();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Reads the tab index stored by newInstance.
        position = getArguments().getInt("position");
        // The list is created only once per instance, so insertAds and onADClosed keep working on
        // the same object.
        if (ads == null) {
            ads = new ArrayList<>();
        }
    }

    @Override
    public void onNoAD(AdError error) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // An empty delivery leaves the existing placements untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        // The first delivery is adopted as it is; later ones drop views equal to the new ones
        // before appending, so a view delivered again moves to the end instead of appearing twice.
        if (nativeAdViews == null) {
            nativeAdViews = list;
        } else {
            nativeAdViews.removeAll(list);
            nativeAdViews.addAll(list);
        }
        // Rebuilds every placement from the combined list.
        insertAds();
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
        // Removes the ad whose view is the closed one, compared by identity; the loop stops right
        // after removing it, so it does not go on iterating a list that has just changed.
        if (adapter != null && ads != null && ads.size() > 0) {
            for (AdData socialAdData : ads) {
                if (socialAdData.getNativeExpressADView() == nativeExpressADView) {
                    ads.remove(socialAdData);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the floating player continue once this view is destroyed; onPause pauses it.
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
        // Resumes the list's video manager; releasing is done in setUserVisibleHint and in the
        // scroll listener.
        GSYVideoManager.onResume();
    }

    /**
     * Visibility from setUserVisibleHint, read by the scroll listener so that scrolling a hidden
     * page does not release videos.
     */
    private boolean visibleToUser2;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser2 = isVisibleToUser;
        // Hiding the page stops every video and redraws the rows; the adapter check skips this
        // when the hint arrives before initAdapter has run.
        if (!isVisibleToUser) {
            if (adapter != null) {
                GSYVideoManager.releaseAllVideos();
                adapter.notifyDataSetChanged();
            }
        }
    }

    // The first ad goes at position 9, every following one five items later
    private void insertAds() {
        // Placements are rebuilt from scratch, so a view that is still in nativeAdViews gets a
        // fresh placement instead of a duplicate.
        if (ads != null) {
            ads.clear();
        }
        for (int i = 0; i < nativeAdViews.size(); i++) {
            // With three ad views the slots are 9, 14 and 19; the i == 0 case yields the same 9
            // that the formula would.
            int pos = i == 0 ? 9 : (9 + 5 * i);
            AdData nativeAdData = new AdData(pos, nativeAdViews.get(i));
            ads.add(nativeAdData);
        }
        adapter.notifyDataSetChanged();
    }

    private void handleFollowResult(BaseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // "A00000" is the only code treated as success; any other code is shown as a message
        // looked up from the code and text.
        if ("A00000".equals(response.getError())) {
            // Marks every row by the same author as followed, not only the tapped row, then clears
            // the pending row.
            if (followPosition != -1) {
                dataList.get(followPosition).getUser().setFollow(true);
                for (NewsData newsData : dataList) {
                    if (newsData.getUser() != null && newsData.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                        newsData.getUser().setFollow(true);
                    }
                }
                followPosition = -1;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void handleFollowRecommend(FollowRecommendBean response) {
        if (response == null) {
            return;
        }
        // Replaces the row's recommendations with the returned list; a null reply is ignored
        // without a toast, unlike in the other handlers.
        if ("A00000".equals(response.getError())) {
            if (recommendPosition != -1) {
                dataList.get(recommendPosition).setFollowRecommendUsers(response.getData());
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void handleRecommendUserResult(UserFollowBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (recommendUserPosition != -1) {
                if (recommendPosition != -1) {
                    // Swaps the followed user for the first user in the reply at the same index,
                    // which keeps the strip's order and length.
                    dataList.get(recommendPosition).getFollowRecommendUsers().remove(recommendUserPosition);
                    dataList.get(recommendPosition).getFollowRecommendUsers().add(recommendUserPosition, response.getData().get(0));
                }
                adapter.notifyDataSetChanged();
            }
            // Reset only on success; after an error the index is kept.
            recommendUserPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void handleUnfollowResult(BaseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (followPosition != -1) {
                // Mirror of handleFollowResult: every row by this author is marked unfollowed.
                dataList.get(followPosition).getUser().setFollow(false);
                // 更新相关的数据
                for (NewsData newsData : dataList) {
                    if (newsData.getUser() != null && newsData.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                        newsData.getUser().setFollow(false);
                    }
                }
                followPosition = -1;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void handlePraiseResult(NewsPraiseBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // pendingIndex is -1 for likes from the row buttons (152 and 153), so only likes from the
        // menu change a row here.
        if ("A00000".equals(response.getError())) {
            if (pendingIndex != -1) {
                // isData gives the new state: true marks the item liked and adds one (5 becomes
                // 6), false clears the mark and subtracts one.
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
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void handleUncollectResult(NewsCollectBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            showToast("取消收藏");
            // Only the saved flag changes; the row stays in the list.
            if (pendingIndex != -1) {
                dataList.get(pendingIndex).setStore(false);
                pendingIndex = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void handleCollectResult(NewsCollectBean response) {
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            showToast("收藏成功");
            if (pendingIndex != -1) {
                // Sets the saved flag of the menu row and clears pendingIndex; a null reply
                // returns earlier and leaves pendingIndex set.
                dataList.get(pendingIndex).setStore(true);
                pendingIndex = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }
}
