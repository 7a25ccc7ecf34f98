/*
 * Shows a paged video feed with an optional three-channel header, ad slots and inline autoplay.
 * Row actions from NewsFeedAdapter arrive as handler messages in dispatchMessage, which saves the
 * touched index in pendingIndex, pendingFollowPosition, recommendOwnerPosition or
 * pendingDeletePosition and starts an ApiRequester call on the same handler. The reply message
 * then reads that index back to patch dataList and redraw. Ads come from the ad request made on
 * pull refresh or, when that reply's isTencent flag is set, from native express views that
 * buildAdList places in slots. Scroll and visibility callbacks drive ListAutoPlayHelper and
 * release playback when the playing row leaves view.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.VideoNewsActivity;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.AdPack;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.ChannelData;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.hw.okm.video.qiniu.VideoVisibilityCallback;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoNewsFragment extends BaseListFragment<NewsData> implements VideoVisibilityCallback,
        NativeExpressAD.NativeExpressADListener {

    /**
     * Inflated at most once, on a pull refresh whose reply has at least three video categories
     * while the list has no header yet.
     */
    private View headerView;
    private LinearLayout firstChannelLayout;
    private ImageView firstChannelIcon;
    private TextView firstChannelName;
    private LinearLayout secondChannelLayout;
    private ImageView secondChannelIcon;
    private TextView secondChannelName;
    private LinearLayout thirdChannelLayout;
    private ImageView thirdChannelIcon;
    private TextView thirdChannelName;
    /**
     * Ad slots handed to the adapter in initAdapter; created in initView, changed in place by
     * handleAdResponse, buildAdList, case 808 and onADClosed, each followed by a redraw.
     */
    private List<AdData> adDataList;
    /**
     * Last value passed to setUserVisibleHint; onScroll only releases off-screen playback while
     * this is true.
     */
    private boolean visibleToUser5;
    /**
     * Built in bindViews with a vertical band centred on the screen; fed every scroll event and
     * state change.
     */
    private ListAutoPlayHelper videoScrollHelper;
    /**
     * Index into adDataList, not dataList: set by message 158 and consumed and reset by 808.
     */
    private int pendingDeletePosition = -1;
    /**
     * dataList row whose author follow or unfollow is in flight, or -1; the follow replies read it
     * and reset it.
     */
    private int pendingFollowPosition = -1;
    /**
     * Operation value taken from message 151 and passed unchanged to followUserByType.
     */
    private int followOperation;
    /**
     * recommendOwnerPosition is the dataList row that owns the recommended-user list and is not
     * reset after replies; recommendUserPosition is the entry within that list being followed,
     * reset after a successful reply.
     */
    private int recommendUserPosition = -1, recommendOwnerPosition = -1;

    /**
     * Stores the arguments that initView reads back; position 3 switches to a separate mode with
     * no channel header, no pull refresh, no dark adapter and white backgrounds.
     */
    public static VideoNewsFragment newInstance(int param1, String param2) {
        VideoNewsFragment fragment = new VideoNewsFragment();
        Bundle args = new Bundle();
        args.putInt("position", param1);
        args.putString("name", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The base class handles the message first. Codes in the 150s come from the adapter with a
     * dataList index in arg1; codes in the 8000s are ApiRequester replies, where the first of each
     * pair carries the parsed bean and the second passes null. Every handler shows the no-network
     * toast for null except handleAdResponse and handleRecommendResponse, which ignore it.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // handleAdResponse sends this when the ad reply has no ads but isTencent is set; this
            // fragment is passed as the native ad listener, so results return through onADLoaded.
            case 602:
                loadVideoFeedAdPolicy(this);
                break;
            //点赞视频
            case 152:
                // arg1 is a dataList index; 152 sends 1 and 153 sends 0 for the same news id.
                // The adapter has already changed the row, so the reply must not touch a row a share
                // (154) left in pendingIndex.
                int upPosition = msg.arg1;
                pendingIndex = -1;
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(),
                        dataList.get(upPosition).getNewsId(), 1, handler);
                break;
            case 153:
                int unupPosition = msg.arg1;
                pendingIndex = -1;
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(),
                        dataList.get(unupPosition).getNewsId(), 0, handler);
                break;
            case 8197:
                handlePraiseResponse((NewsPraiseBean) msg.obj);
                break;
            case 8198:
                handlePraiseResponse(null);
                break;
            //分享
            case 154:
                // The chosen row stays in pendingIndex so that the later 155 and 156 cases and
                // their replies act on the same row; the dialog is given its current like and
                // collect states.
                pendingIndex = msg.arg1;
                NewsData newsData = dataList.get(pendingIndex);
                if (getActivity() instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) getActivity()).fillFromNews(newsData);
                } else if (getActivity() instanceof BaseShareAppCompatActivity) {
                    ((BaseShareAppCompatActivity) getActivity()).fillFromNews(newsData);
                }
                showMoreVideoDialog(newsData.isUp(), newsData.isStore());
                break;
            //收藏或取消收藏视频
            case 156:
                // Requires pendingIndex from an earlier 154. The request is picked from the row's
                // current isStore value, and pendingIndex is kept so handleCollectResponse or
                // handleUncollectResponse can flip the flag on reply.
                NewsData detailStore = dataList.get(pendingIndex);
                if (detailStore.isStore()) {
                    OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(), detailStore.getNewsId(), handler);
                } else {
                    OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(), detailStore.getNewsId(), handler);
                }
                break;
            case 8201:
                handleUncollectResponse((NewsCollectBean) msg.obj);
                break;
            case 8208:
                handleUncollectResponse(null);
                break;
            case 8199:
                handleCollectResponse((NewsCollectBean) msg.obj);
                break;
            case 8200:
                handleCollectResponse(null);
                break;
            case 155:
                // Sends 0 when the row is already liked and 1 when it is not. Unlike 152 and 153,
                // pendingIndex is kept, so handlePraiseResponse updates the flag and count on
                // reply.
                NewsData detailUp = dataList.get(pendingIndex);
                if (detailUp.isUp()) {
                    OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), detailUp.getNewsId(), 0, handler);
                } else {
                    OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), detailUp.getNewsId(), 1, handler);
                }
                break;
            case 158:
                // arg1 here indexes adDataList; the report dialog's outcome arrives as 808, which
                // removes this entry.
                pendingDeletePosition = msg.arg1;
                showReportAdDialog();
                break;
            case 808:
                showToastRes(2131887297);
                // Relies on 158 having set pendingDeletePosition; the removal shifts every later
                // ad in the list down by one.
                adDataList.remove(pendingDeletePosition);
                adapter.notifyDataSetChanged();
                pendingDeletePosition = -1;
                break;
            case 159:
                // The row is saved both for the follow reply and as the owner of any recommended
                // users. Only a follow, not an unfollow, also requests recommendations for that
                // uid; the two replies touch different fields, so they may arrive in either order.
                int followPosition = msg.arg1;
                pendingFollowPosition = followPosition;
                recommendOwnerPosition = followPosition;
                long followUid = dataList.get(followPosition).getUser().getUid();
                if (dataList.get(pendingFollowPosition).getUser().isFollow()) {
                    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), followUid, handler);
                } else {
                    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), followUid, handler);
                    OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), followUid, handler);
                }
                break;
            case 8279:
                handleFollowResponse((BaseBean) msg.obj);
                break;
            case 8280:
                handleFollowResponse(null);
                break;
            case 8281:
                handleUnfollowResponse((BaseBean) msg.obj);
                break;
            case 8288:
                handleUnfollowResponse(null);
                break;
            case 8452:
                handleRecommendResponse((FollowRecommendBean) msg.obj);
                break;
            case 8453:
                handleRecommendResponse(null);
                break;
            case 151:
                // arg2 indexes the owner row's recommended list and obj must unbox to an int.
                // Requires recommendOwnerPosition from an earlier 159.
                recommendUserPosition = msg.arg2;
                followOperation = (int) msg.obj;
                UserData recommendData = dataList.get(recommendOwnerPosition).getFollowRecommendUsers().get(recommendUserPosition);
                if (recommendData == null) {
                    return;
                }
                // Joins the uids of every other recommended user with commas. With uids 11, 22 and
                // 33 and 22 chosen, the loop builds "11,33," and the trailing comma is removed to
                // give "11,33"; with a single user the string stays empty.
                StringBuilder followRecommendIds = new StringBuilder();
                for (UserData user : dataList.get(recommendOwnerPosition).getFollowRecommendUsers()) {
                    if (recommendData.getUid() != user.getUid()) {
                        followRecommendIds.append(user.getUid()).append(",");
                    }
                }
                if (followRecommendIds.length() > 0) {
                    followRecommendIds.deleteCharAt(followRecommendIds.length() - 1);
                }
                OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), followOperation,
                        recommendData.getUid(), followRecommendIds.toString(), handler);
                break;
            case 8372:
                handleRecommendFollowResponse((UserFollowBean) msg.obj);
                break;
            case 8373:
                handleRecommendFollowResponse(null);
                break;
            case 8486:
                handleAdResponse((AdPack) msg.obj);
                break;
            case 8487:
                handleAdResponse(null);
                break;
        }
    }

    /**
     * On a success reply with a non-empty ad list, the list replaces adDataList's contents. An
     * empty list with isTencent set defers to message 602. A null or failed reply changes nothing
     * and shows no toast.
     */
    private void handleAdResponse(AdPack adPacket) {
        if (adPacket != null
                && "A00000".equals(adPacket.getError())) {
            if (adPacket.getData().getAds() != null
                    && adPacket.getData().getAds().size() > 0) {
                if (adDataList != null) {
                    adDataList.clear();
                }
                adDataList.addAll(adPacket.getData().getAds());
                adapter.notifyDataSetChanged();
            } else if (adPacket.getData().isTencent()) {
                handler.sendEmptyMessage(602);
            }
        }
    }

    /**
     * A success reply attaches the users to the row saved by 159. recommendOwnerPosition is left
     * set, so later 151 messages can still find that row.
     */
    private void handleRecommendResponse(FollowRecommendBean followRecommendBean) {
        if (followRecommendBean == null) {
            return;
        }
        if ("A00000".equals(followRecommendBean.getError())) {
            if (recommendOwnerPosition != -1) {
                dataList.get(recommendOwnerPosition).setFollowRecommendUsers(followRecommendBean.getData());
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(followRecommendBean.getError(), followRecommendBean.getMsg()));
        }
    }

    /**
     * Marks the row collected only when pendingIndex is still set, then clears it; no redraw is
     * made here, so the flag is seen on the next redraw or dialog.
     */
    private void handleCollectResponse(NewsCollectBean newsCollectBean) {
        if (newsCollectBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(newsCollectBean.getError())) {
            showToast("收藏成功");
            if (pendingIndex != -1) {
                dataList.get(pendingIndex).setStore(true);
                pendingIndex = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(newsCollectBean.getError(), newsCollectBean.getMsg()));
        }
    }

    /**
     * Mirror of handleCollectResponse that clears the collected flag.
     */
    private void handleUncollectResponse(NewsCollectBean newsUncollectBean) {
        if (newsUncollectBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(newsUncollectBean.getError())) {
            showToast("取消收藏");
            if (pendingIndex != -1) {
                dataList.get(pendingIndex).setStore(false);
                pendingIndex = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(newsUncollectBean.getError(), newsUncollectBean.getMsg()));
        }
    }

    /**
     * The new state comes from the reply's isData, not from the request. With a count of 7, true
     * gives 8 and liked; false gives 6 and not liked. The row is skipped when pendingIndex is -1.
     */
    private void handlePraiseResponse(NewsPraiseBean praiseBean) {
        if (praiseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(praiseBean.getError())) {
            if (pendingIndex != -1) {
                if (praiseBean.isData()) {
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
            showToast(ErrorMessages.getErrorMessage(praiseBean.getError(), praiseBean.getMsg()));
        }
    }

    /**
     * The flag is cleared on every row whose author has the same uid, so one author shown on
     * several rows stays consistent; rows with no user are skipped. The list is redrawn even when
     * no row was pending.
     */
    private void handleUnfollowResponse(BaseBean unfollowBean) {
        if (unfollowBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(unfollowBean.getError())) {
            if (pendingFollowPosition != -1) {
                dataList.get(pendingFollowPosition).getUser().setFollow(false);
                for (NewsData data : dataList) {
                    if (data.getUser() != null &&
                            data.getUser().getUid() == dataList.get(pendingFollowPosition).getUser().getUid()) {
                        data.getUser().setFollow(false);
                    }
                }
                pendingFollowPosition = -1;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(unfollowBean.getError(), unfollowBean.getMsg()));
        }
    }

    /**
     * Mirror of handleUnfollowResponse that sets the follow flag on every row by that author.
     */
    private void handleFollowResponse(BaseBean followBean) {
        if (followBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(followBean.getError())) {
            if (pendingFollowPosition != -1) {
                dataList.get(pendingFollowPosition).getUser().setFollow(true);
                for (NewsData data : dataList) {
                    if (data.getUser() != null &&
                            data.getUser().getUid() == dataList.get(pendingFollowPosition).getUser().getUid()) {
                        data.getUser().setFollow(true);
                    }
                }
                pendingFollowPosition = -1;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(followBean.getError(), followBean.getMsg()));
        }
    }

    /**
     * The followed entry is replaced in place by the first user in the reply, so the list keeps
     * its order and size. recommendUserPosition is reset on success whether or not an owner row
     * was set, and left as is on error.
     */
    private void handleRecommendFollowResponse(UserFollowBean userFollowBean) {
        if (userFollowBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(userFollowBean.getError())) {
            if (recommendUserPosition != -1) {
                if (recommendOwnerPosition != -1) {
                    dataList.get(recommendOwnerPosition).getFollowRecommendUsers().remove(recommendUserPosition);
                    dataList.get(recommendOwnerPosition).getFollowRecommendUsers().add(recommendUserPosition,
                            userFollowBean.getData().get(0));
                }
                adapter.notifyDataSetChanged();
            }
            recommendUserPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(userFollowBean.getError(), userFollowBean.getMsg()));
        }
    }

    /**
     * Always asks for page number page, 20 items, for this position and pageTitle; only a pull
     * refresh also sends the ad request, whose reply arrives as 8486 or 8487.
     */
    @Override
    protected void requestData() {
        showEmptyImage(2131232045);
        if (isPullRefresh) {
            //下拉刷新时同时获取广告
            OkmApplication.getApiRequester().loadVideos(UserSession.getUserInfo().getUserCookie(), position,
                    pageTitle, page, 20, handler);
            OkmApplication.getApiRequester().loadNewsAds(UserSession.getUserInfo().getUserCookie(), 10, handler);
        } else {
            OkmApplication.getApiRequester().loadVideos(UserSession.getUserInfo().getUserCookie(), position,
                    pageTitle, page, 20, handler);
        }
    }

    /**
     * emptyData is computed from the reply before dataList changes; a null reply gives emptyData
     * true, no more pages, and null error and message. On pull refresh the list is cleared even
     * when the reply is null, then every incoming item is tagged with show type 4 and appended.
     */
    @Override
    protected void handleData(Message msg) {
        int pageSize;
        String error, message;
        BnBean bnBean = (BnBean) msg.obj;
        boolean emptyData;
        emptyData = bnBean == null || bnBean.getData() == null
                || bnBean.getData().getNews() == null || bnBean.getData().getNews().size() == 0;
        if (isPullRefresh) {
            dataList.clear();
            //位置3不添加频道头部
            if (position != 3) {
                // The header is only added while the list has none, so later refreshes keep the
                // first header and the channels its listeners captured; only the first three
                // categories are used.
                if (listView.getHeaderViewsCount() == 0 && bnBean != null && bnBean.getData() != null
                        && bnBean.getData().getVideoCate() != null
                        && bnBean.getData().getVideoCate().size() >= 3) {
                    headerView = LayoutInflater.from(getActivity()).inflate(2131559228, null);
                    firstChannelLayout = headerView.findViewById(R.id.first_channel_layout);
                    firstChannelIcon = headerView.findViewById(R.id.first_channel_icon);
                    firstChannelName = headerView.findViewById(R.id.first_channel_name);
                    secondChannelLayout = headerView.findViewById(R.id.second_channel_layout);
                    secondChannelIcon = headerView.findViewById(R.id.second_channel_icon);
                    secondChannelName = headerView.findViewById(R.id.second_channel_name);
                    thirdChannelLayout = headerView.findViewById(R.id.third_channel_layout);
                    thirdChannelIcon = headerView.findViewById(R.id.third_channel_icon);
                    thirdChannelName = headerView.findViewById(R.id.third_channel_name);

                    listView.addHeaderView(headerView);
                    final ChannelData firstChannel = bnBean.getData().getVideoCate().get(0);
                    GlideImageUtils.loadUrlImageWithFlag(getActivity(), firstChannel.getIcon(), firstChannelIcon, false);
                    firstChannelName.setText(firstChannel.getName());
                    firstChannelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(VideoNewsActivity.getStartIntent(getActivity(), firstChannel.getName()));
                            MobclickAgent.onEvent(getActivity(), "D0201");
                        }
                    });

                    final ChannelData secondChannel = bnBean.getData().getVideoCate().get(1);
                    GlideImageUtils.loadUrlImageWithFlag(getActivity(), secondChannel.getIcon(), secondChannelIcon, false);
                    secondChannelName.setText(secondChannel.getName());
                    secondChannelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(VideoNewsActivity.getStartIntent(getActivity(), secondChannel.getName()));
                            MobclickAgent.onEvent(getActivity(), "D0202");
                        }
                    });

                    final ChannelData thirdChannel = bnBean.getData().getVideoCate().get(2);
                    GlideImageUtils.loadUrlImageWithFlag(getActivity(), thirdChannel.getIcon(), thirdChannelIcon, false);
                    thirdChannelName.setText(thirdChannel.getName());
                    thirdChannelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(VideoNewsActivity.getStartIntent(getActivity(), thirdChannel.getName()));
                            MobclickAgent.onEvent(getActivity(), "D0203");
                        }
                    });

                    LinearLayout fourthChannelLayout = headerView.findViewById(R.id.fourth_channel_layout);
                    ImageView fourthChannelIcon = headerView.findViewById(R.id.fourth_channel_icon);
                    TextView fourthChannelName = headerView.findViewById(R.id.fourth_channel_name);
                }
            }
        }
        if (bnBean != null && bnBean.getData() != null && bnBean.getData().getNews() != null) {
            for (NewsData data : bnBean.getData().getNews()) {
                data.setShowType(4);
            }
            dataList.addAll(bnBean.getData().getNews());
            // A 1 or 0 flag rather than a count, turned into the has-more boolean for
            // handleResponse.
            pageSize = bnBean.getData().isRemaining() ? 1 : 0;
        } else {
            pageSize = 0;
        }

        if (bnBean == null) {
            error = null;
            message = null;
        } else {
            error = bnBean.getError();
            message = bnBean.getMsg();
        }
        handleResponse(error, message, emptyData, pageSize > 0);
    }


    /**
     * Playback cleanup goes through FloatPlayerHelper on destroy and pause, while onResume and
     * resumeVideo go straight to GSYVideoManager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void resumeVideo() {
        GSYVideoManager.onResume();
    }

    /**
     * VideoVisibilityCallback entry points matching onResume and onPause.
     */
    @Override
    public void pauseVideo() {
        FloatPlayerHelper.pauseVideo();
    }

    /**
     * Scrolls to the top first, then ends the pull animation if the layout was bound.
     */
    @Override
    public void stopRefresh() {
        scrollToTop();
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.refreshFinish(0);
        }
    }

    /**
     * Giving the adapter the handler is what makes row actions arrive as the 150s messages.
     * adDataList must already exist, which initView ensures; every position but 3 uses dark mode.
     */
    @Override
    protected void initAdapter() {
        adapter = new NewsFeedAdapter(getActivity(), dataList, handler);
        ((NewsFeedAdapter) adapter).setAdList(adDataList);
        if (position != 3) {
            ((NewsFeedAdapter) adapter).setDarkMode(true);
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // page starts at 0 and each pull increments it rather than resetting it, so successive
        // refreshes ask for pages 1, 2 and 3, each replacing the list.
        if (position != 3) {
            page = 0;
            //位置3以外支持下拉刷新
            pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    isPullRefresh = true;
                    page++;
                    loadData();
                }
            });
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // True from a non-idle scroll state until idle, so releases happen during real
            // scrolling and not on scroll events caused by layout.
            private boolean scrolling;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleToUser5 && scrolling && GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //如果当前播放的条目滑出可见区域
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Visible rows span [firstVisibleItem, firstVisibleItem + visibleItemCount).
                    // Example: first 4 and count 3 cover rows 4 to 6, so a play position of 3 or 7
                    // triggers GSYVideoManager.releaseAllVideos() and a redraw.
                    if ((position < firstVisibleItem) || (position >= (firstVisibleItem + visibleItemCount))) {
                        GSYVideoManager.releaseAllVideos();
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs on every scroll, whether or not playback was released, with the first
                // visible index and the one-past-last index.
                videoScrollHelper.onScroll((ListView) view, firstVisibleItem, firstVisibleItem + visibleItemCount, visibleItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list's own handling runs before the flag and the autoplay helper are
                // updated.
                listView.handleScrollStateChanged(view, scrollState);

                scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                videoScrollHelper.onScrollStateChanged((ListView) view, scrollState);
            }
        });
    }

    @Override
    public void initView() {
        // Arguments must come from newInstance; position, pageTitle and adDataList are set before
        // super.initView() so anything it calls already sees them.
        position = getArguments().getInt("position");
        pageTitle = getArguments().getString("name");
        if (adDataList == null) {
            adDataList = new ArrayList<>();
        }
        super.initView();
    }

    /**
     * Bound only when hosted in MainActivity.
     */
    private RelativeLayout headLayout;

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        if (getActivity() instanceof MainActivity) {
            headLayout = view.findViewById(R.id.head_view_layout);
            // Inside MainActivity, the existing layout params are changed in place to give a 40dp
            // top margin.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headLayout.getLayoutParams();
            params.setMargins(0, DensityUtils.dpToPx(getActivity(), 40.0F), 0, 0);
        }
        // The autoplay band is half the screen height plus or minus 180dp. With a 2000px screen
        // where 180dp is 540px, min is 460 and max is 1540.
        int min = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 180.0F);
        int max = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 180.0F);
        videoScrollHelper = new ListAutoPlayHelper(R.id.info_layout, min, max);
        // position must already hold the argument value; position 3 gets white backgrounds, and
        // the others only recolour the list footer.
        if (position == 3) {
            //位置3的背景单独处理
            view.findViewById(R.id.head_view).setBackgroundResource(2131099805);
            view.findViewById(R.id.pager_tabs_layout).setBackgroundResource(R.color.white);
            ((ImageView) view.findViewById(R.id.empty_image)).setImageResource(2131232045);
            loadingImage.setBackgroundResource(R.color.white);
        } else {
            listView.getFooter().setBackgroundResource(2131100244);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558986, container, false);
    }

    /**
     * Rebuilds every slot from nativeAdViews: ad i goes to row 9 + 5 × i, giving 9, 14, 19 and so
     * on.
     */
    private void buildAdList() {
        if (adDataList != null) {
            adDataList.clear();
        }
        //第一个广告在位置9，之后每隔5条一个
        for (int i = 0; i < nativeAdViews.size(); i++) {
            int position = 9;
            if (i != 0) {
                position += 5 * i;
            }
            AdData adData = new AdData(position, nativeAdViews.get(i));
            adDataList.add(adData);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * On show, after 500 ms the helper is given two idle events so autoplay can choose a row
     * without a scroll. On hide, all playback is released and rows redrawn once the adapter
     * exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser5 = isVisibleToUser;
        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoScrollHelper.onScrollStateChanged(listView,
                            AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    videoScrollHelper.onScrollStateChanged(listView,
                            AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
            }, 500);
        } else {
            if (adapter != null) {
                GSYVideoManager.releaseAllVideos();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {

    }

    /**
     * Empty batches are ignored. The first batch becomes nativeAdViews; later views are removed
     * and then appended, so a repeated view moves to the end instead of appearing twice, and every
     * slot is rebuilt.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (nativeAdViews == null) {
            nativeAdViews = list;
        } else {
            nativeAdViews.removeAll(list);
            nativeAdViews.addAll(list);
        }
        buildAdList();
    }

    public void onADClicked(NativeExpressADView adView) {
    }

    public void onADExposure(NativeExpressADView adView) {

    }

    /**
     * Removes the first slot holding this exact view, compared by identity. The loop stops
     * straight after the removal because a for-each iterator can fail once its list has changed;
     * the remaining slots keep their row numbers.
     */
    public void onADClosed(NativeExpressADView v) {
        if (adapter != null) {
            if (adDataList != null && adDataList.size() > 0) {
                for (AdData adData : adDataList) {
                    if (adData.getNativeExpressADView() == v) {
                        adDataList.remove(adData);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onADLeftApplication(NativeExpressADView adView) {

    }

    public void onRenderSuccess(NativeExpressADView adView) {

    }

    public void onRenderFail(NativeExpressADView adView) {
    }
}
