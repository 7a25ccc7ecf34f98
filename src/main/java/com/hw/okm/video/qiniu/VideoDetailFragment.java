/*
 * Shows a paged feed of spot videos in a vertically snapping RecyclerView and plays the item that
 * settles fully on screen, while the base class listView shows the same dataList through a
 * paired-spot adapter for list mode. Server replies and adapter actions arrive as Messages on the
 * shared handler and are routed by dispatchMessage to the praise, follow and pop handlers. Page
 * results go through handleData, which merges queued spots via finishLoadWithPending before
 * calling the base handleResponse. A broadcast receiver registered in initView lets other screens
 * switch list or video mode, toggle the cover, or patch or drop a spot matched by creation time.
 * Static pendingFeeds and sNeedRefresh carry newly added spots across instances until they are
 * merged or the view is torn down.
 */
package com.hw.okm.video.qiniu;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.adapter.SpotPairAdapter;
import com.hw.okm.adapter.VideoDetailAdapter;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.VideoDetailPopBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.fragment.VideoFragment;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.xmly.activity.XmlyAlbumDetailActivity;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailFragment extends BaseListFragment<SpotData> implements VideoVisibilityCallback {

    /**
     * Adapter position of the item now playing; -1 until playCurrentVideo first finds a fully
     * visible item, and used by onResume to apply follow changes.
     */
    private int currentPosition = -1;
    /**
     * Position whose follow request is in flight; set by message 203 and reset to -1 once a
     * success reply updates that spot.
     */
    private int pendingFollowPosition = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Positions whose detail and pop data were already requested after a scroll settled, so each
     * is fetched once per fragment instance.
     */
    private List<Integer> playedPositions;
    private RecyclerView recyclerView;
    /**
     * Video pager adapter over dataList, separate from the base class adapter that listView uses.
     */
    private VideoDetailAdapter adapter2;
    private RelativeLayout emptyView;
    private BroadcastReceiver receiver;
    /**
     * Shared by all instances: spots queued by addPendingSpot, merged into the head of dataList on
     * each load and cleared on view teardown or when the receiver updates a spot.
     */
    private static List<SpotData> pendingFeeds = new ArrayList<>();
    /**
     * Set through setRefreshPending; onResume consumes it once to re-run the pending merge.
     */
    private static boolean sNeedRefresh;
    /**
     * Remaining flag from the last page reply; gates the next page request in the scroll listener.
     */
    private boolean hasMorePages;
    /**
     * Becomes true after the first post-load playback, so later pages neither restart playback nor
     * refetch pop data for item 0.
     */
    private boolean initialScrollDone;
    private final PlaybackController playbackController = new PlaybackController();

    /**
     * Inserts at index 0, so the most recently added spot comes first; it is shown only at the
     * next finishLoadWithPending call.
     */
    public static void addPendingSpot(SpotData spot) {
        pendingFeeds.add(0, spot);
    }

    public VideoDetailFragment() {
        playedPositions = new ArrayList<>();
    }

    /**
     * The name argument becomes pageTitle in initView and is sent with every list request.
     */
    public static VideoDetailFragment newInstance(String param1) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putString("name", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    /**
     * A null model (message 8264) shows a fixed toast; on success nothing is changed here, and any
     * other error code becomes a toast through ErrorMessages.
     */
    private void handlePraiseResult(SpotPraiseBean model) {
        if (model == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if (!"A00000".equals(model.getError())) {
            showToast(ErrorMessages.getErrorMessage(model.getError(), model.getMsg()));
        }
    }

    /**
     * On success clears follow for the spot at pendingFollowPosition; on error the position is
     * kept, and the next 203 message overwrites it.
     */
    private void handleUnfollowResult(BaseBean model) {
        if (model == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(model.getError())) {
            if (pendingFollowPosition != -1) {
                dataList.get(pendingFollowPosition).setFollow(false);
            }
            pendingFollowPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(model.getError(), model.getMsg()));
        }
    }

    /**
     * Mirror of handleUnfollowResult that marks the pending spot as followed; it updates only the
     * data, not the item's view.
     */
    private void handleFollowResult(BaseBean model) {
        if (model == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(model.getError())) {
            if (pendingFollowPosition != -1) {
                dataList.get(pendingFollowPosition).setFollow(true);
            }
            pendingFollowPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(model.getError(), model.getMsg()));
        }
    }

    /**
     * Applies pop data, then shows or hides the cover to match the parent VideoFragment; without
     * such a parent the cover is shown. A null model (message 8491) is ignored without a toast.
     */
    private void handlePopResult(VideoDetailPopBean model) {
        if (model == null) {
            return;
        }
        if ("A00000".equals(model.getError())) {
            boolean popHidden = false;
            if (getParentFragment() instanceof VideoFragment) {
                popHidden = ((VideoFragment) getParentFragment()).isPopHidden();
            }
            adapter2.setPopData(model.getData());
            if (popHidden) {
                adapter2.hideCover();
            } else {
                adapter2.showCover();
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(model.getError(), model.getMsg()));
        }
    }

    /**
     * Base handling runs first, then codes are routed: 201 and 202 send praise value 1 or 0 for
     * the spot at arg1, 203 toggles follow, 204 opens the share dialog when the host activity
     * supports sharing, and the 82xx and 84xx codes carry server replies, where the second code of
     * each pair is passed on as null.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (msg.what == 201 || msg.what == 202) {
            int position = msg.arg1;
            long postId = dataList.get(position).getFeedId();
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), postId, msg.what == 201 ? 1 : 0, handler);
        } else if (msg.what == 8263) {
            handlePraiseResult((SpotPraiseBean) msg.obj);
        } else if (msg.what == 8264) {
            handlePraiseResult(null);
        } else if (msg.what == 203) {
            // Remembered so the reply handlers know which spot to update; only one follow request
            // can be tracked at a time.
            pendingFollowPosition = msg.arg1;
            long uid = dataList.get(pendingFollowPosition).getUser().getUid();
            // The spot's current follow flag picks the call: a followed user is unfollowed, any
            // other is followed.
            if (dataList.get(pendingFollowPosition).isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
            }
        } else if (msg.what == 8279) {
            handleFollowResult((BaseBean) msg.obj);
        } else if (msg.what == 8280) {
            handleFollowResult(null);
        } else if (msg.what == 8281) {
            handleUnfollowResult((BaseBean) msg.obj);
        } else if (msg.what == 8288) {
            handleUnfollowResult(null);
        } else if (msg.what == 204) {
            int position = msg.arg1;
            SpotData spot = dataList.get(position);

            if (getActivity() instanceof BaseShareAppCompatActivity) {
                BaseShareAppCompatActivity activity = (BaseShareAppCompatActivity) getActivity();
                activity.fillFromSpot(spot);
                activity.showShareDialog();
            }
        } else if (msg.what == 8490) {
            handlePopResult((VideoDetailPopBean) msg.obj);
        } else if (msg.what == 8491) {
            handlePopResult(null);
        }
    }

    /**
     * Shows the empty placeholder image first, then requests 20 spots for the current page and
     * title; the reply comes back through handleData.
     */
    @Override
    protected void requestData() {
        showEmptyImage(R.drawable.no_data_discovery);
        OkmApplication.getApiRequester().getSpotVideoList(UserSession.getUserInfo().getUserCookie(), pageTitle, page, 20, handler);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void handleData(Message msg) {
        if (isPullRefresh) {
            dataList.clear();
        }

        SpotPack model = (SpotPack) msg.obj;
        boolean isEmpty = (model == null || model.getData() == null || model.getData().getFeeds() == null || model.getData().getFeeds().size() == 0);
        if (model != null && model.getData() != null) {
            if (model.getData().getFeeds() != null) {
                dataList.addAll(model.getData().getFeeds());
            }
            hasMorePages = model.getData().isRemaining();
        }

        finishLoadWithPending(model == null ? null : model.getError(), model != null ? model.getMsg() : null, isEmpty, hasMorePages);
        adapter2.notifyDataSetChanged();

        // In list mode the video pager is hidden and playback paused; otherwise only the first
        // load starts playback.
        boolean isListMode = false;
        if (getParentFragment() instanceof VideoFragment) {
            isListMode = ((VideoFragment) getParentFragment()).isListMode();
        }
        if (isListMode) {
            showEmptyState2();
        } else {
            if (!initialScrollDone) {
                // start playback once the list has been laid out
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout so findLastCompletelyVisibleItemPosition sees a real
                        // item; pop data for item 0 is requested here because the scroll listener
                        // fetches it only after a scroll settles.
                        playCurrentVideo();
                        initialScrollDone = true;
                        if (dataList != null && dataList.size() > 0) {
                            OkmApplication.getApiRequester().fetchVideoPopDetail(UserSession.getUserInfo().getUserCookie(), dataList.get(0).getFeedId(), handler);
                        }
                    }
                });
            }
        }
    }

    public boolean isListEmpty() {
        if (dataList == null || dataList.size() == 0) {
            return true;
        }
        return false;
    }

    public static void setRefreshPending(boolean refresh) {
        sNeedRefresh = refresh;
    }

    /**
     * Hides the video pager behind the empty view and pauses the current video 500 ms later rather
     * than at once.
     */
    private void showEmptyState2() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter2 != null) {
                    adapter2.pauseCurVideo();
                }
            }
        }, 500);
    }

    /**
     * Reverse of showEmptyState2, resuming the current video immediately.
     */
    private void showVideoList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (adapter2 != null) {
            adapter2.startCurVideo();
        }
    }

    /**
     * Picks the last completely visible item, which with a snapping pager is the settled page;
     * does nothing when none is fully visible (-1) or it is already current. The item view is
     * looked up by an Integer tag equal to its position; if none is found the old video is still
     * stopped and currentPosition still moves.
     */
    private void playCurrentVideo() {
        LogUtils.logInfo("videoPlayer", "fragment startCurVideoView");
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = layoutManager.findLastCompletelyVisibleItemPosition();
        if (pos >= 0 && currentPosition != pos) {
            adapter2.stopCurVideo();
            currentPosition = pos;
            LogUtils.logInfo("videoPlayer", "fragment startCurVideoView," + currentPosition);
            View itemView = recyclerView.findViewWithTag(currentPosition);
            if (itemView != null) {
                VideoDetailAdapter.VideoViewHolder holder = (VideoDetailAdapter.VideoViewHolder) recyclerView.getChildViewHolder(itemView);
                adapter2.setCurViewHolder(holder);
                adapter2.startCurVideo();
                adapter2.resetScroll();
            }
        }
    }

    /**
     * Acts only in list mode: scrolls the list to the top and triggers an automatic refresh of the
     * pull layout.
     */
    @Override
    public void stopRefresh() {
        boolean isListMode = false;
        if (getParentFragment() instanceof VideoFragment) {
            isListMode = ((VideoFragment) getParentFragment()).isListMode();
        }
        if (isListMode) {
            scrollToTop();
            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * The base listView shows the same dataList through SpotPairAdapter; the video pager gets its
     * own adapter in bindViews.
     */
    @Override
    protected void initAdapter() {
        adapter = new SpotPairAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    /**
     * Requests page 1 without setting isPullRefresh, so handleData appends the result to whatever
     * dataList already holds.
     */
    public void reloadFirstPage() {
        page = 1;
        OkmApplication.getApiRequester().getSpotVideoList(UserSession.getUserInfo().getUserCookie(), pageTitle, page, 20, handler);
    }

    /**
     * Walks pendingFeeds from the end so removals do not shift indexes still to visit, dropping
     * any spot whose feed id is already in dataList, then inserts the rest at the head in queued
     * order. Example: pending [A, B] with B already loaded prepends only A. Entries stay queued,
     * but the next call finds them in dataList and drops them.
     */
    public void finishLoadWithPending(String error, String msg, boolean isEmpty, boolean hasMore) {
        for (int i = pendingFeeds.size() - 1; i >= 0; i--) {
            for (SpotData p : dataList) {
                if (pendingFeeds.get(i).getFeedId() == p.getFeedId()) {
                    pendingFeeds.remove(i);
                    break;
                }
            }
        }

        dataList.addAll(0, pendingFeeds);
        handleResponse(error, msg, isEmpty, hasMore);
    }

    /**
     * Ignored in list mode, where the pager is hidden; pauseVideo below follows the same rule.
     */
    @Override
    public void resumeVideo() {
        boolean isListMode = false;
        if (getParentFragment() instanceof VideoFragment) {
            isListMode = ((VideoFragment) getParentFragment()).isListMode();
        }
        if (!isListMode && adapter2 != null) {
            adapter2.startCurVideo();
        }
    }

    @Override
    public void pauseVideo() {
        boolean isListMode = false;
        if (getParentFragment() instanceof VideoFragment) {
            isListMode = ((VideoFragment) getParentFragment()).isListMode();
        }
        if (!isListMode && adapter2 != null) {
            adapter2.stopCurVideo();
        }
    }

    @Override
    public void initData() {
        autoRefresh = false;
        super.initData();
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Setting isPullRefresh makes handleData clear dataList; page is advanced here,
                // not reset.
                isPullRefresh = true;
                page++;
                loadData();
            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadFirstPage();
            }
        });

        recyclerView.addOnScrollListener(scrollListener);

        // Any nonzero PlaybackState releases the stored AudioPlayer, after the state is set back
        // to 0.
        if (PlaybackState.getState() != 0) {
            AudioPlayer player = PlaybackState.getPlayer();
            PlaybackState.setState(0);
            player.release();
        }

        if (isListEmpty() && getParentFragment() instanceof VideoFragment) {
            reloadFirstPage();
        }
    }

    @Override
    public void initView() {
        pageTitle = getArguments().getString("name");
        if (XmPlayerManager.getInstance(getActivity()).isConnected()) {
            XmlyAlbumDetailActivity.stopAlbumPlayback(0);
        }

        // Intents without a type extra report a spot by create time: feed id -2 removes it, any
        // other id and the videoId are written into it and a tip is shown. Only the first match is
        // handled, and pendingFeeds is cleared either way. Type 1 switches list or video view and
        // type 2 hides or shows the cover; both are ignored while the list is empty.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!intent.hasExtra("type")) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getCreateTime() == intent.getIntExtra("create", 0)) {
                            SpotData s = dataList.get(i);
                            long feedId = Long.parseLong(intent.getStringExtra("feedId"));
                            if (feedId == -2) {
                                dataList.remove(i);
                                adapter.notifyDataSetChanged();
                                if (adapter2 != null) {
                                    adapter2.notifyDataSetChanged();
                                }

                                if(pendingFeeds!=null && pendingFeeds.size()>0){
                                    pendingFeeds.clear();
                                }
                                return;
                            }
                            s.setFeedId(feedId);
                            String videoId = intent.getStringExtra("videoId");
                            s.getVideo().setVideoUrl(videoId);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            showTip(feedId);

                            if(pendingFeeds!=null && pendingFeeds.size()>0){
                                pendingFeeds.clear();
                            }
                            return;
                        }
                    }
                } else {
                    int type = intent.getIntExtra("type", 1);
                    if (type == 1) {
                        boolean isList = intent.getBooleanExtra("isList", false);
                        if (!isListEmpty()) {
                            if (isList) {
                                showEmptyState2();
                            } else {
                                showVideoList();
                            }
                        }
                    } else if (type == 2) {
                        boolean isHide = intent.getBooleanExtra("isHidePop", false);
                        if (!isListEmpty()) {
                            if (isHide) {
                                adapter2.hideCover();
                            } else {
                                adapter2.showCover();
                            }
                        }
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hw.okm.fragment.VideoDetailFragment");
        // Not exported, so broadcasts from other apps are not delivered; the receiver is
        // unregistered in onDestroy.
        getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        super.initView();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        adapter2 = new VideoDetailAdapter(getActivity(), dataList, playbackController,handler);
        recyclerView.setAdapter(adapter2);
        emptyView = view.findViewById(R.id.empty_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
        // Pushes the empty view down by 40 dp, converted to pixels.
        layoutParams.setMargins(0, DensityUtils.dpToPx(getActivity(), 40.0F), 0, 0);
        listView.getFooter().setBackgroundResource(R.color.seek_progress);
    }

    /**
     * When scrolling stops, playback moves to the settled item. The first time a position becomes
     * current with nothing visible below it, its detail and pop data are fetched, and after a
     * downward scroll into the last two items the next page is requested, or a no-more toast
     * shown. Example: 20 items, settle on 18: 18 >= 20 - 2 loads the next page.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // True when the latest onScrolled step had positive dy, that is, moved toward later items.
        boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                playCurrentVideo();
                int pos = layoutManager.findLastVisibleItemPosition();
                if (pos <= currentPosition && !playedPositions.contains(currentPosition)) {
                    playedPositions.add(currentPosition);
                    OkmApplication.getApiRequester().prefetchFeedDetail(UserSession.getUserInfo().getUserCookie(), dataList.get(currentPosition).getFeedId(), 1, handler);
                    OkmApplication.getApiRequester().fetchVideoPopDetail(UserSession.getUserInfo().getUserCookie(), dataList.get(currentPosition).getFeedId(), handler);
                    if (pos >= layoutManager.getItemCount() - 2 && scrolledDown) {
                        if (hasMorePages) {
                            page++;
                            OkmApplication.getApiRequester().getSpotVideoList(UserSession.getUserInfo().getUserCookie(), pageTitle, page, 20, handler);
                        } else {
                            showToastRes(R.string.load_complete_tip_no_more);
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = dy > 0;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pendingFeeds != null && pendingFeeds.size() > 0) {
            pendingFeeds.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter2 != null) {
            adapter2.pauseCurVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() instanceof VideoFragment && ((VideoFragment) getParentFragment()).getViewPager().getCurrentItem() == 0) {
            if (adapter2 != null) {
                adapter2.startCurVideo();
            }
        }

        if (pullToRefreshLayout != null && sNeedRefresh) {
            sNeedRefresh = false;
            finishLoadWithPending("A00000", null, false, true);
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        }

        if (UserActivity.followState != 0) {
            if (UserActivity.followState == 1 && currentPosition >= 0) {
                dataList.get(currentPosition).setFollow(true);
                adapter2.getCurViewHolder().getFollowButton().setImageResource(R.drawable.follow_icon);
            } else if (UserActivity.followState == 2 && currentPosition >= 0) {
                dataList.get(currentPosition).setFollow(false);
                adapter2.getCurViewHolder().getFollowButton().setImageResource(R.drawable.unfollow_icon);
            }
            UserActivity.followState = 0;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter2 != null) {
            adapter2.stopCurVideo();
        }
    }
}
