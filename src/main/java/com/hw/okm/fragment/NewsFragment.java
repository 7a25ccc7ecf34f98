/*
 * Shows one tab of a news feed list: it loads pages of news rows, puts banner rows at the top,
 * places ad entries among the rows, and reacts to taps on rows. Taps arrive from the adapter and
 * dialogs as handler messages in dispatchMessage. An action message stores the tapped row in an
 * index field and sends an API request with the same handler. The reply comes back as a success
 * code or a failure code, and both feed one handle method that updates that row and resets its
 * index to -1. The fragment also checks for app updates at most once a day and drives video
 * autoplay and marquee flipping from scroll and visibility events.
 */
package com.hw.okm.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hw.okm.AppConfig;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.AdPack;
import com.hw.okm.bean.BannerBean;
import com.hw.okm.bean.BannerData;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.BnData;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.UpdateBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.BigCharacterDialog;
import com.hw.okm.dialog.UpdateDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.Md5Utils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.hw.view.pulltorefresh.pullable.PullToRefreshLayout;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the base list fragment over NewsData rows and also listens for native express ad SDK
 * callbacks, whose views end up in adList through buildAdList.
 */
public class NewsFragment extends BaseListFragment<NewsData> implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {
    /**
     * The -1 fields below hold the row of a request that has not been answered yet; -1 means none,
     * and each reply handler reads its field before clearing it.
     */
    private int feedPraiseIndex = -1;
    private int followFeedIndex = -1;
    private int deleteFeedIndex = -1;
    private int deleteNewsIndex = -1;
    private int deleteAdIndex = -1;
    /**
     * The value -2 means the tapped user sits in the follow recommendation users of the row at
     * followRecommendIndex. Any other value other than -1 is a row whose getUsers list holds the
     * user. Set by message 151.
     */
    private int followUserListIndex = -1;
    /**
     * Position of the tapped user inside the list chosen by followUserListIndex; the reply's user
     * is put back at this same position.
     */
    private int followUserPosition = -1;
    private int followUserIndex = -1;
    /**
     * Row that receives recommended users; messages 203 and 159 set it to the row being followed,
     * and it is not reset, so message 151 can still find that row later.
     */
    private int followRecommendIndex = -1;
    private int videoFeedIndex = -1;
    private int voteFeedIndex = -1;
    private int commentIndex = -1;
    /**
     * Banner rows from the latest banner reply, each flagged as a banner; handleData reuses them
     * on a pull refresh of a non-zero tab whose reply carries no banners.
     */
    private List<NewsData> bannerNews;
    private UpdateDialog updateDialog;
    private BigCharacterDialog bigCharacterDialog;
    /**
     * Last first-visible position seen in onScroll; when it is 0 the recycler listener skips
     * stopping marquees, and setUserVisibleHint stops them itself.
     */
    private int firstVisibleItem;
    /**
     * Ad entries shared with the adapter through setAdList, so clearing or filling this list and
     * then notifying the adapter changes the ads on screen.
     */
    private List<AdData> adList;
    /**
     * Last value passed to setUserVisibleHint; onScroll only moves a playing video to the float
     * player while this is true.
     */
    private boolean visibleToUser4;

    /**
     * Built in bindViews with a band around the screen centre; scroll and visibility events are
     * forwarded to it for autoplay.
     */
    private ListAutoPlayHelper scrollHelper;

    /**
     * Follow type taken from message 151's obj and sent with followUserByType.
     */
    private int pendingPraiseType;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Receives download progress for the update dialog; registered in initData and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver progressReceiver;

    /**
     * Creates the dialog on first use and shows the same instance on later calls.
     */
    private void showBigCharacterDialog() {
        if (bigCharacterDialog == null) {
            bigCharacterDialog = new BigCharacterDialog(getActivity());
        }
        bigCharacterDialog.show();
    }

    /**
     * Returns when the fragment has no activity. The dialog is built with the arguments of the
     * first call; later calls show that same dialog again and ignore the new content, url and
     * force flag.
     */
    private void showUpdateDialog(List<String> updateContent, String url, boolean force) {
        if (getActivity() == null) {
            return;
        }
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(getActivity(), updateContent, url, force);
        }
        updateDialog.show();
    }

    /**
     * Rebuilds bannerNews from every banner's news row, then inserts all of them at the top unless
     * the list already starts with the first banner. Example: the list starts with news 42 and the
     * first banner is 7, so the banners are inserted; if the list starts with 7 already, nothing
     * is added. With an empty list the banners are only kept for handleData.
     */
    private void handleBanner(BannerBean result) {
        if (result != null
                && result.getData() != null
                && "A00000".equals(result.getError())) {
            bannerNews = new ArrayList<>();
            for (BannerData banner : result.getData()) {
                banner.getNews().setBanner(true);
                bannerNews.add(banner.getNews());
            }
            if (bannerNews != null
                    && bannerNews.size() > 0
                    && dataList != null
                    && dataList.size() > 0) {
                if (bannerNews.get(0).getNewsId() != dataList.get(0).getNewsId()) {
                    dataList.addAll(0, bannerNews);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Discards the current entries and makes one AdData per SDK view, placed at list slot 9 + 5·i.
     * Example: three views go to slots 9, 14 and 19 (i = 0 gives 9 through the first branch too).
     * The adapter is notified so the slots show at once.
     */
    private void buildAdList() {
        if (adList != null) {
            adList.clear();
        }
        for (int i = 0; i < nativeAdViews.size(); ++i) {
            int index;
            if (i != 0) {
                index = 9 + i * 5;
            } else {
                index = 9;
            }
            AdData adData = new AdData(index, nativeAdViews.get(i));
            adList.add(adData);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A server ad list replaces every current entry. With no server ads but the SDK flag set,
     * message 602 starts SDK loading, whose views later reach onADLoaded. A null reply or error
     * code changes nothing and shows nothing.
     */
    private void handleAd(AdPack result) {
        if (result != null
                && "A00000".equals(result.getError())) {
            if (result.getData().getAds() != null && result.getData().getAds().size() > 0) {
                if (adList != null) {
                    adList.clear();
                }
                adList.addAll(result.getData().getAds());
                adapter.notifyDataSetChanged();
            } else if (result.getData().isTencent()) {
                handler.sendEmptyMessage(602);
            }
        }
    }

    /**
     * Puts the recommended users on the feed of the row when it has one, else on the row itself,
     * which is where message 151 later looks for them. followRecommendIndex is kept, not cleared.
     */
    private void handleFollowRecommend(FollowRecommendBean result) {
        if (result == null) {
            return;
        }
        if ("A00000".equals(result.getError())) {
            if (followRecommendIndex != -1) {
                if (dataList.get(followRecommendIndex).getFeed() != null) {
                    dataList.get(followRecommendIndex).getFeed().setFollowRecommendUsers(result.getData());
                } else {
                    dataList.get(followRecommendIndex).setFollowRecommendUsers(result.getData());
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * pendingIndex is cleared only on success, so a failed reply leaves it set.
     */
    private void handleCollect(NewsCollectBean result) {
       if (result == null) {
           showToast("当前无网络，请稍后再试");
       } else {
           if ("A00000".equals(result.getError())) {
               showToast("收藏成功");
               if (pendingIndex != -1) {
                   dataList.get(pendingIndex).setStore(true);
                   pendingIndex = -1;
               }
           } else {
               showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
           }
       }
    }

    /**
     * Mirror of handleCollect: success marks the row as not stored and clears pendingIndex, and a
     * failed reply leaves the index set.
     */
    private void handleCancelCollect(NewsCollectBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                showToast("取消收藏");
                if (pendingIndex != -1) {
                    dataList.get(pendingIndex).setStore(false);
                    pendingIndex = -1;
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * Applies the result to the row at pendingIndex, which message 154 sets. isData true means
     * now praised and adds one to the count; false takes one away. The index is cleared only when
     * a row was updated.
     */
    private void handleNewsPraise(NewsPraiseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                if (pendingIndex != -1) {
                   if (result.isData()) {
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
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * Shows the update dialog only when the server's version code is higher than the installed
     * one. Example: installed 30 and server 31 show the dialog; 31 and 31 do nothing. A null reply
     * or missing data returns without a toast.
     */
    private void handleUpdate(UpdateBean result) {
        if (result == null || result.getData() == null) {
            return;
        }
        if ("A00000".equals(result.getError())) {
            if (AppUtils.getVersionCode(getActivity()) < result.getData().getVersionCode()) {
                showUpdateDialog(result.getData().getUpdateContent(), result.getData().getUrl(), result.getData().isForce());
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * The reply's data is the new agree state: 0 takes one from the comment's agree count and
     * clears the flag, 1 adds one and sets it. Example: count 5 becomes 6 on 1. Any other value
     * leaves the row and commentIndex as they are.
     */
    private void handleCommentPraise(CommentPraiseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                if (result.getData() == 0) {
                    if (commentIndex != -1) {
                        dataList.get(commentIndex).getFeed().getComment().setAgreeCount(dataList.get(commentIndex).getFeed().getComment().getAgreeCount() - 1);
                        dataList.get(commentIndex).getFeed().getComment().setAgree(false);
                        adapter.notifyDataSetChanged();
                        commentIndex = -1;
                    }
                } else if (result.getData() == 1) {
                    if (commentIndex != -1) {
                        dataList.get(commentIndex).getFeed().getComment().setAgreeCount(dataList.get(commentIndex).getFeed().getComment().getAgreeCount() + 1);
                        dataList.get(commentIndex).getFeed().getComment().setAgree(true);
                        adapter.notifyDataSetChanged();
                        commentIndex = -1;
                    }
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * Replaces the whole feed of the voted row with the feed from the reply, so counts come from
     * the server. Its vote is flagged to animate before the adapter redraws it.
     */
    private void handleSpotVote(SpotVoteBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                if (voteFeedIndex != -1) {
                    result.getData().getVote().setAnim(true);
                    dataList.get(voteFeedIndex).setFeed(result.getData());
                    adapter.notifyDataSetChanged();
                    voteFeedIndex = -1;
                }
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * Only shows a toast; message 813 has already removed the row before sending the request.
     */
    private void handleDelete(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                showToast("删除成功");
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * isData true means the feed is now praised. On success feedPraiseIndex is cleared even when
     * it was already -1, and on an error code it stays set.
     */
    private void handleSpotPraise(SpotPraiseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                if (result.isData()) { // 点赞
                    if (feedPraiseIndex != -1) {
                        dataList.get(feedPraiseIndex).getFeed().setUpCount(dataList.get(feedPraiseIndex).getFeed().getUpCount() + 1);
                        dataList.get(feedPraiseIndex).getFeed().setUp(true);
                    }
                } else { // 取消点赞
                    if (feedPraiseIndex != -1) {
                        dataList.get(feedPraiseIndex).getFeed().setUpCount(dataList.get(feedPraiseIndex).getFeed().getUpCount() - 1);
                        dataList.get(feedPraiseIndex).getFeed().setUp(false);
                    }
                }
                feedPraiseIndex = -1;
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * The feed branch is checked first, so a pending feed follow wins over a pending user follow.
     * Every row by the same uid is marked, so other posts by that author agree. Example: author 88
     * appears in rows 2 and 9, and following from row 2 marks both.
     */
    private void handleFollowResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                if (followFeedIndex != -1) {
                    dataList.get(followFeedIndex).getFeed().setFollow(true);
                    for (NewsData data : dataList) {
                        if (data.getFeed() != null && data.getFeed().getUser().getUid() == dataList.get(followFeedIndex).getFeed().getUser().getUid()) {
                            data.getFeed().setFollow(true);
                        }
                    }
                    followFeedIndex = -1;
                } else if (followUserIndex != -1) {
                    dataList.get(followUserIndex).getUser().setFollow(true);
                    for (NewsData data : dataList) {
                        if (data.getUser() != null && data.getUser().getUid() == dataList.get(followUserIndex).getUser().getUid()) {
                            data.getUser().setFollow(true);
                        }
                    }
                    followUserIndex = -1;
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * Mirror of handleFollowResult that clears the follow flag on every row by the same uid as the
     * stored row.
     */
    private void handleUnfollowResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                if (followFeedIndex != -1) {
                    dataList.get(followFeedIndex).getFeed().setFollow(false);
                    for (NewsData data : dataList) {
                        if (data.getFeed() != null && data.getFeed().getUser().getUid() == dataList.get(followFeedIndex).getFeed().getUser().getUid()) {
                            data.getFeed().setFollow(false);
                        }
                    }
                    followFeedIndex = -1;
                } else if (followUserIndex != -1) {
                    dataList.get(followUserIndex).getUser().setFollow(false);
                    for (NewsData data : dataList) {
                        if (data.getUser() != null && data.getUser().getUid() == dataList.get(followUserIndex).getUser().getUid()) {
                            data.getUser().setFollow(false);
                        }
                    }
                    followUserIndex = -1;
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * The first user in the reply replaces the tapped user at the same position; remove then add
     * keeps the list size, so the other positions do not shift. Both indexes are cleared after any
     * success, also when neither branch ran.
     */
    private void handleUserFollow(UserFollowBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(result.getError())) {
                if (followUserListIndex == -2 && followUserPosition != -1) {
                    if (followRecommendIndex != -1) {
                        if (dataList.get(followRecommendIndex).getFeed() != null) {
                            dataList.get(followRecommendIndex).getFeed().getFollowRecommendUsers().remove(followUserPosition);
                            dataList.get(followRecommendIndex).getFeed().getFollowRecommendUsers().add(followUserPosition, result.getData().get(0));
                        } else {
                            dataList.get(followRecommendIndex).getFollowRecommendUsers().remove(followUserPosition);
                            dataList.get(followRecommendIndex).getFollowRecommendUsers().add(followUserPosition, result.getData().get(0));
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if (followUserListIndex != -1 && followUserPosition != -1) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        dataList.get(followUserListIndex).getUsers().remove(followUserPosition);
                        dataList.get(followUserListIndex).getUsers().add(followUserPosition, result.getData().get(0));
                    }
                    adapter.notifyDataSetChanged();
                }

                followUserListIndex = -1;
                followUserPosition = -1;
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    /**
     * Runs the base class handling first, then routes this fragment's codes. Codes come in two
     * kinds: action codes carry the row in arg1 (and sometimes arg2 or obj), and reply codes come
     * in pairs whose second code passes null to the same handler as a failure.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // Redraw request with no data; it is ignored before the adapter exists.
            case 150: {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            case 105: {
                // Checks at most once per 24 h, which is 24·60·60·1000 = 86,400,000 ms. A stored
                // time of 0 means no check has run yet. The time is saved before the request, so a
                // failed check still waits a full day.
                long lastTime = OkmApplication.getPreferences().getLong(PrefKeys.updateVersion);
                long currentTime = System.currentTimeMillis();
                if (lastTime == 0 || currentTime - lastTime > 24 * 60 * 60 * 1000) {
                    OkmApplication.getPreferences().putLong(PrefKeys.updateVersion, currentTime);
                    OkmApplication.getApiRequester().checkLatestVersion(handler);
                }
                break;
            }
            // Reply pair for the version check; a failure goes in as null, which handleUpdate
            // ignores.
            case 16385: {
                handleUpdate((UpdateBean) msg.obj);
                break;
            }
            case 16386: {
                handleUpdate(null);
                break;
            }
            // SDK ad loading, started by handleAd. The tab titled "直播" uses the video feed ad
            // policy, and other tabs use feed ad type 2; passing this makes onADLoaded receive the
            // views.
            case 602: {
                if (!TextHelper.isBlank(pageTitle) && pageTitle.equals("直播")) {
                    // 直播
                    loadVideoFeedAdPolicy(this);
                } else {
                    loadFeedAdType2(this);
                }
                break;
            }
            // 201 sends praise type 1 and 202 sends type 0 for the feed in row arg1; the row is
            // kept in feedPraiseIndex for handleSpotPraise.
            case 201:
            case 202: {
                feedPraiseIndex = msg.arg1;
                long feedId = dataList.get(feedPraiseIndex).getFeed().getFeedId();
                int type;
                if (msg.what == 201) {
                    type = 1;
                } else {
                    type = 0;
                }
                OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), feedId, type, handler);
                break;
            }
            case 8263: {
                handleSpotPraise((SpotPraiseBean) msg.obj);
                break;
            }
            case 8264: {
                handleSpotPraise(null);
                break;
            }
            // The row's current follow flag picks the call: true sends followUser; false sends
            // cancelFollow and also asks for recommended users. followRecommendIndex is set to the
            // same row, so the recommendation reply lands on it.
            case 203: {
                followFeedIndex = msg.arg1;
                followRecommendIndex = followFeedIndex;
                long followUserId = dataList.get(followFeedIndex).getFeed().getUser().getUid();
                if (dataList.get(followFeedIndex).getFeed().isFollow()) {
                    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), followUserId, handler);
                } else {
                    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), followUserId, handler);
                    OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), followUserId, handler);
                }
                break;
            }
            case 8279: {
                handleFollowResult((BaseBean) msg.obj);
                break;
            }
            case 8280: {
                handleFollowResult(null);
                break;
            }
            case 8281: {
                handleUnfollowResult((BaseBean) msg.obj);
                break;
            }
            case 8288: {
                handleUnfollowResult(null);
                break;
            }
            // Fills the share data from the row's feed and opens the share dialog; the host
            // activity must be a BaseShareAppCompatActivity, or the cast throws.
            case 204: {
                int position = msg.arg1;
                SpotData data = dataList.get(position).getFeed();
                BaseShareAppCompatActivity activity = (BaseShareAppCompatActivity) getActivity();
                activity.fillFromSpot(data);
                activity.showShareDialog();
                break;
            }
            // Opens the report dialog for a feed row; its follow-up messages 803 and 805 read
            // deleteFeedIndex.
            case 205: {
                deleteFeedIndex = msg.arg1;
                showReportDialog();
                break;
            }
            case 803: {
                // The report tag chosen in the dialog arrives as a String in obj.
                String tag = (String) msg.obj;
                OkmApplication.getApiRequester().reportFeedback(
                        UserSession.getUserInfo().getUserCookie(),
                        dataList.get(deleteFeedIndex).getFeed().getFeedId(),
                        tag,
                        handler);
                break;
            }
            case 805: {
                // Rejects the author of the reported feed, passing 1 as the type.
                long uid = dataList.get(deleteFeedIndex).getFeed().getUser().getUid();
                OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(), uid, 1, handler);
                break;
            }
            // Failure replies of the report, reject-user and reject-news requests share one toast
            // and leave their indexes set.
            case 8337:
            case 8417:
            case 8419: {
                showToast("当前无网络，请稍后再试");
                break;
            }
            // Both replies remove the row at deleteFeedIndex and clear the index.
            case 8336:
            case 8416: {
                showToastRes(2131887297);
                if (deleteFeedIndex != -1) {
                    dataList.remove(deleteFeedIndex);
                    adapter.notifyDataSetChanged();
                    deleteFeedIndex = -1;
                }
                break;
            }
            // Reply to the news rejection from message 807: removes the news row stored by message
            // 157.
            case 8418: {
                showToastRes(2131887297);
                if (deleteNewsIndex != -1) {
                    dataList.remove(deleteNewsIndex);
                    adapter.notifyDataSetChanged();
                    deleteNewsIndex = -1;
                }
                break;
            }
            // Opens the news report dialog; message 807 then rejects the stored news row by its
            // id.
            case 157: {
                deleteNewsIndex = msg.arg1;
                showReportNewsDialog();
                break;
            }
            case 807: {
                OkmApplication.getApiRequester().rejectTag(UserSession.getUserInfo().getUserCookie(), dataList.get(deleteNewsIndex).getNewsId(), handler);
                break;
            }
            // Opens the ad report dialog for the ad entry at arg1.
            case 158: {
                deleteAdIndex = msg.arg1;
                showReportAdDialog();
                break;
            }
            // Removes the ad entry from adList, not dataList, without sending any request.
            case 808: {
                showToastRes(2131887297);
                adList.remove(deleteAdIndex);
                adapter.notifyDataSetChanged();
                deleteAdIndex = -1;
                break;
            }
            // Reply pair for the banner request sent by requestData on a pull refresh of a
            // non-zero tab.
            case 8334: {
                handleBanner((BannerBean) msg.obj);
                break;
            }
            case 8335: {
                handleBanner(null);
                break;
            }
            case 159: {
                // Same flow as message 203, for a row that holds a user instead of a feed; replies
                // go to handleFollowResult or handleUnfollowResult through the user branch.
                followUserIndex = msg.arg1;
                followRecommendIndex = followUserIndex;
                long followUserId = dataList.get(followUserIndex).getUser().getUid();
                if (dataList.get(followUserIndex).getUser().isFollow()) {
                    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), followUserId, handler);
                } else {
                    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), followUserId, handler);
                    OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), followUserId, handler);
                }
                break;
            }
            // Reply pair for loadFollowRecommend from messages 203 and 159.
            case 8452: {
                handleFollowRecommend((FollowRecommendBean) msg.obj);
                break;
            }
            case 8453: {
                handleFollowRecommend(null);
                break;
            }
            // Voting needs a login; without one the login screen opens and nothing is sent. arg2
            // is the row and arg1 the option index inside the vote items, whose item id is sent.
            case 214: {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                    return;
                }
                voteFeedIndex = msg.arg2;
                long feedId = dataList.get(voteFeedIndex).getFeed().getFeedId();
                OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(),
                        dataList.get(voteFeedIndex).getFeed().getVote().getVoteItem().get(msg.arg1).getItemId(),
                        feedId, handler);
                break;
            }
            case 8460: {
                handleSpotVote((SpotVoteBean) msg.obj);
                break;
            }
            case 8461: {
                handleSpotVote(null);
                break;
            }
            case 215: {
                // Same request as message 214 but without a login check, sending -1 in place of an
                // item id.
                voteFeedIndex = msg.arg2;
                int identity = -1;
                long feedId = dataList.get(voteFeedIndex).getFeed().getFeedId();
                OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), identity, feedId, handler);
                break;
            }

            // Reply pair for loadNewsAds sent on each pull refresh.
            case 8486: {
                handleAd((AdPack) msg.obj);
                break;
            }
            case 8487: {
                handleAd(null);
                break;
            }
            // 点赞
            case 302: {
                // The last argument is the wanted state, 1 here and 0 in message 303; the reply's
                // 0 or 1 tells handleCommentPraise which way to change the count.
                commentIndex = msg.arg1;
                long spotId = dataList.get(commentIndex).getFeed().getFeedId();
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(spotId),
                        dataList.get(commentIndex).getFeed().getComment().getCommentId(), null, 1, handler);
                break;
            }
            // 取消点赞
            case 303: {
                commentIndex = msg.arg1;
                long spotId = dataList.get(commentIndex).getFeed().getFeedId();
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(spotId),
                        dataList.get(commentIndex).getFeed().getComment().getCommentId(), null, 0, handler);
                break;
            }
            case 12293: {
                handleCommentPraise((CommentPraiseBean) msg.obj);
                break;
            }
            case 12294: {
                handleCommentPraise(null);
                break;
            }
            // Reply pair for followUserByType from message 151.
            case 8372: {
                handleUserFollow((UserFollowBean) msg.obj);
                break;
            }
            case 8373: {
                handleUserFollow(null);
                break;
            }
            // 收藏或取消收藏
            case 156: {
                // Toggles collection by the row's current store flag; the row comes from
                // pendingIndex, so message 154 must have run first.
                NewsData data = dataList.get(pendingIndex);
                if (data.isStore()) {
                    OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(), data.getNewsId(), handler);
                } else {
                    OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(), data.getNewsId(), handler);
                }
                break;
            }
            // Remove-collect replies go to handleCancelCollect, and collect replies below go to
            // handleCollect.
            case 8201: {
                handleCancelCollect((NewsCollectBean) msg.obj);
                break;
            }
            case 8208: {
                handleCancelCollect(null);
                break;
            }
            case 8199: {
                handleCollect((NewsCollectBean) msg.obj);
                break;
            }
            case 8200: {
                handleCollect(null);
                break;
            }
            case 154: {
                // Stores the row for messages 155 and 156 and the praise and collect replies,
                // fills the share data from the news row, and opens the menu with its praise and
                // store flags.
                pendingIndex = msg.arg1;
                NewsData news = dataList.get(pendingIndex);
                BaseShareAppCompatActivity activity = (BaseShareAppCompatActivity) getActivity();
                activity.fillFromNews(news);
                showMoreVideoDialog(news.isUp(), news.isStore());
                break;
            }
            case 152: {
                // The adapter has already updated the tapped row, so a row left from 154 must not
                // take the reply.
                int position = msg.arg1;
                pendingIndex = -1;
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), dataList.get(position).getNewsId(), 1, handler);
                break;
            }
            case 153: {
                // Same as message 152 with praise type 0.
                int position = msg.arg1;
                pendingIndex = -1;
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), dataList.get(position).getNewsId(), 0, handler);
                break;
            }
            // Reply pair for praiseNews from messages 152, 153 and 155.
            case 8197: {
                handleNewsPraise((NewsPraiseBean) msg.obj);
                break;
            }
            case 8198: {
                handleNewsPraise(null);
                break;
            }
            // Toggles the praise of the row at pendingIndex according to its current isUp.
            case 155: {
                NewsData data = dataList.get(pendingIndex);
               if (data.isUp()) {
                   OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), data.getNewsId(), 0, handler);
               } else {
                   OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), data.getNewsId(), 1, handler);
               }
                break;
            }
            case 810: {
                // Opens the menu for the user's own feed. The respond option is hidden for rows
                // with video or vote, feed types 6, 11 and 12, or pretty 1. The third argument is
                // the row's top flag; videoFeedIndex is kept for messages 811 and 813.
                videoFeedIndex = msg.arg1;
                boolean showRespond;
                if (dataList.get(videoFeedIndex).getFeed().getVideo() != null
                        || dataList.get(videoFeedIndex).getFeed().getVote() != null
                        || dataList.get(videoFeedIndex).getFeed().getFeedType() == 6
                        || dataList.get(videoFeedIndex).getFeed().getFeedType() == 11
                        || dataList.get(videoFeedIndex).getFeed().getFeedType() == 12
                        || dataList.get(videoFeedIndex).getFeed().getPretty() == 1) {
                    showRespond = false;
                } else {
                    showRespond = true;
                }
                showMyReleaseDialog(showRespond,
                        false,
                        dataList.get(videoFeedIndex).getFeed().isIstop());

                break;
            }
            case 811: {
                // Opens the editor for the stored feed with request code 103, which
                // onActivityResult handles.
                startActivityForResult(SpotPostActivity.createEditIntent(getActivity(), dataList.get(videoFeedIndex).getFeed()), 103);
                break;
            }
            case 813: {
                // The row is removed right after the delete request is sent, without waiting for
                // the reply. The empty layout then shows when no rows remain.
                OkmApplication.getApiRequester().deleteFeed(UserSession.getUserInfo().getUserCookie(), dataList.get(videoFeedIndex).getFeed().getFeedId(), handler);
                removeItem(videoFeedIndex);
                adapter.notifyDataSetChanged();
                videoFeedIndex = -1;
                if (dataList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Reply pair for deleteFeed; it only shows a toast.
            case 8289: {
                handleDelete((BaseBean) msg.obj);
                break;
            }
            case 8290: {
                handleDelete(null);
                break;
            }
            case 151: {
                // Builds a comma list of every other uid in the same user list and sends it with
                // the tapped uid. Example: uids 5, 8 and 9 with 8 tapped give "5,9". A null user
                // at the position breaks out with no request. The -2 branch needs
                // followRecommendIndex from an earlier message 203 or 159.
                followUserListIndex = msg.arg1;
                followUserPosition = msg.arg2;
                int followType = (Integer) msg.obj;
                pendingPraiseType = followType;
                UserData user = null;
                StringBuilder uids = new StringBuilder();
                if (followUserListIndex == -2) {
                    if (dataList.get(followRecommendIndex).getFeed() != null) {
                        user = dataList.get(followRecommendIndex).getFeed().getFollowRecommendUsers().get(followUserPosition);
                        if (user == null) break;
                        for (UserData data : dataList.get(followRecommendIndex).getFeed().getFollowRecommendUsers()) {
                            if (user.getUid() == data.getUid()) continue;
                            uids.append(data.getUid()).append(",");
                        }
                    } else {
                        user = dataList.get(followRecommendIndex).getFollowRecommendUsers().get(followUserPosition);
                        if (user == null) break;
                        for (UserData data : dataList.get(followRecommendIndex).getFollowRecommendUsers()) {
                            if (user.getUid() == data.getUid()) continue;
                            uids.append(data.getUid()).append(",");
                        }
                    }
                } else {
                    user = dataList.get(followUserListIndex).getUsers().get(followUserPosition);
                    if (user == null) break;
                    // msg.arg1 is the same value as followUserListIndex, so this walks the list
                    // the user was taken from.
                    for (UserData data : dataList.get(msg.arg1).getUsers()) {
                        if (user.getUid() == data.getUid()) continue;
                        uids.append(data.getUid()).append(",");
                    }
                }
                // Removes the trailing comma; a list holding only the tapped user leaves an empty
                // string.
                if (uids.length() > 0) {
                    uids.deleteCharAt(uids.length() - 1);
                }
                OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), pendingPraiseType, user.getUid(), uids.toString(), handler);
                break;
            }
            // Posted once from initData when the large text guide is due.
            case 110: {
                showBigCharacterDialog();
                break;
            }
        }
    }


    /**
     * Tab 0 asks for news with the device location, and other tabs ask for the home list by page
     * title; both request 10 items of the current page. Only a pull refresh also clears the SDK ad
     * views, asks for banners on non-zero tabs and reloads the ad config.
     */
    @Override
    protected void requestData() {
        showEmptyImage(2131232045);
        if (position == 0) {
            OkmApplication.getApiRequester().getNewsList(UserSession.getUserInfo().getUserCookie(), page, 10,
                    LocationUtils.getLongitude(),
                    LocationUtils.getLatitude(), handler);
        } else {
            OkmApplication.getApiRequester().getHomeList(UserSession.getUserInfo().getUserCookie(), pageTitle, page, 10, handler);
        }

        if (isPullRefresh) {
            if (nativeAdViews != null) {
                nativeAdViews.clear();
            }
            if (position != 0) {
                OkmApplication.getApiRequester().getBanner(pageTitle, handler);
            }
            // 请求广告配置
            OkmApplication.getApiRequester().loadNewsAds(UserSession.getUserInfo().getUserCookie(), 2, handler);
        }
    }

    /**
     * On success the reply's banners and news are added to the list. An empty pull refresh keeps
     * the current rows with a zero-count tip, or shows the empty layout when there are none. Error
     * A00001 opens the login screen and ends the load; other errors only show a toast.
     */
    @Override
    protected void handleData(Message msg) {
        BnBean resultBean = (BnBean) msg.obj;
        if ("A00000".equals(resultBean.getError())) {
            // Empty means no data at all, or both the banner and news lists are null or empty;
            // this check only applies to a pull refresh.
            if (isPullRefresh
                    && (resultBean.getData() == null
                    || ((resultBean.getData().getBanner() == null || resultBean.getData().getBanner().size() == 0) &&
                    (resultBean.getData().getNews() == null || resultBean.getData().getNews().size() == 0)))) {
                if (dataList != null && dataList.size() != 0) {
                    showCountTip(0);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    pullToRefreshLayout.setVisibility(View.GONE);
                }
                return;
            }
            emptyLayout.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            /*
             * 更新cache
             */
            if (isPullRefresh) {
                if (position == 0) {
                    // Only tab 0 is cached, under the same key initView reads back at start.
                    CacheManager.getInstance(getActivity()).put(Md5Utils.md5Upper("/apis/news/"), resultBean.getData(), true, true, -1);
                }
                // A refresh replaces all rows: banners from the reply first, or, on non-zero tabs,
                // the saved bannerNews, then the news.
                dataList.clear();
                if (resultBean.getData().getBanner() != null && resultBean.getData().getBanner().size() > 0) {
                    for (BannerData banner : resultBean.getData().getBanner()) {
                        banner.getNews().setBanner(true);
                        dataList.add(banner.getNews());
                    }
                } else if (position != 0 && bannerNews != null && bannerNews.size() > 0) {
                    dataList.addAll(bannerNews);
                }
                // The new-items tip counts only the news rows, and is shown only when the reply's
                // pull flag is false.
                if (!resultBean.getData().isPull() && resultBean.getData().getNews() != null) {
                    showCountTip(resultBean.getData().getNews().size());
                }
            }
            if (resultBean.getData().getNews() != null) {
                dataList.addAll(resultBean.getData().getNews());
            }
            // More pages are always allowed after a successful load, so load-more keeps requesting
            // until an error.
            listView.setHasMore(true);
            listView.onLoadComplete();
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(resultBean.getError(), resultBean.getMsg()));
            if ("A00001".equals(resultBean.getError())) {
                UserSession.startLogin(getActivity());
                listView.setHasMore(true);
                listView.onLoadComplete();
            }
        }
    }

    @Override
    protected void initAdapter() {
        // The adapter gets the handler, which is how row taps reach dispatchMessage, and shares
        // adList so ad changes show on the next notify.
        adapter = new NewsFeedAdapter(getActivity(), dataList, handler);
        ((NewsFeedAdapter) adapter).setAdList(adList);
        listView.setAdapter(adapter);
    }

    /**
     * The arguments are read back in initView as the tab position and page title.
     */
    public static NewsFragment newInstance(int position, String name) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();

        // Non-zero tabs start at page 0, and each pull refresh asks for the next page instead of
        // resetting it, so the first pull loads page 1 and the second page 2.
        if (position != 0) {
            page = 0;
            pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    isPullRefresh = true;
                    page++;
                    loadData();
               }
            });

            // The first positive status of a pull hides the count tip, cancels its pending message
            // 20482 and shows the stored refresh time. A status of 0 or less re-arms this for the
            // next pull.
            pullToRefreshLayout.setOnRefreshStatusListener(new PullToRefreshLayout.OnRefreshStatusListener() {
                @Override
                public void onStatusChanged(int status) {
                    if (status > 0 && tipEable) {
                        tipEable = false;
                        if (tipText != null) {
                            tipText.setVisibility(View.GONE);
                            handler.removeMessages(20482);
                        }
                        pullToRefreshLayout.setRefreshTime(getStoredValue(NewsFragment.this.getClass().getName()));
                    } else if (status <= 0) {
                        tipEable = true;
                    }
                    onRefreshStatus(status);
                }
            });
        }
        // 视频播放滑动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean visible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listView.handleScrollStateChanged(view, scrollState);
                // The host's float button is hidden while scrolling and shown when idle, but only
                // inside MainActivity with a NiceFragment parent.
                if (getActivity() instanceof MainActivity && getParentFragment() instanceof NiceFragment) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        ((MainActivity) getActivity()).showFloatButton();
                    } else {
                        ((MainActivity) getActivity()).hideFloatButton();
                    }
                }
                // True while the list is moving, so onScroll reacts to user scrolls and not to
                // layout passes while idle.
                visible = !(scrollState == SCROLL_STATE_IDLE);

                scrollHelper.onScrollStateChanged((ListView) view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // When a video plays in a row that scrolled off screen while this tab is visible,
                // playback moves to the float player. Example: playing row 12 with rows 3 to 8
                // visible gives 12 ≥ 3 + 6, so it is off screen.
                if (visibleToUser4
                        && visible
                        && GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int pos = GSYVideoManager.instance().getPlayPosition();
                    if (pos < firstVisibleItem || pos >= firstVisibleItem + visibleItemCount) {

                        FloatPlayerHelper.resumeVideo();
                        adapter.notifyDataSetChanged();
                    }
                }

                NewsFragment.this.firstVisibleItem = firstVisibleItem;
                // The second argument is the position just past the last visible row.
                scrollHelper.onScroll((ListView) view, firstVisibleItem, firstVisibleItem + visibleItemCount, visibleItemCount);
            }
        });

        // When a recycled row is a LinearLayout whose second child is a LinearLayout holding a
        // MarqueeView as its third child, flipping is stopped. This is skipped while the list is
        // at the top.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                if (firstVisibleItem == 0) return;
                if (view instanceof LinearLayout) {
                    View adContent = ((LinearLayout)view).getChildAt(1);
                    if (adContent instanceof LinearLayout) {
                        View cell2 = ((LinearLayout)adContent).getChildAt(2);
                        if (cell2 instanceof MarqueeView) {
                            ((MarqueeView)cell2).stopFlipping();
                        }
                    }
                }
            }
        });

        // Starts the daily update check half a second after setup.
        handler.sendEmptyMessageDelayed(105, 500);

        // The guide flag is stored before the dialog is posted, so the guide shows at most once.
        // It shows only while AppConfig.guideEnabled is on and setBigCharacter is unset.
        if (AppConfig.guideEnabled && !OkmApplication.getPreferences().contains("guide_big_character") && !OkmApplication.getPreferences().contains(PrefKeys.setBigCharacter)) {
            OkmApplication.getPreferences().putBoolean("guide_big_character", true);
            handler.sendEmptyMessageDelayed(110, 500);
        }

        // Progress below 100 updates the update dialog only while it is showing; 100 or more
        // dismisses it. A missing extra reads as 0.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hw.okm.fragment.NewsFragment");
        progressReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                int progress = intent.getIntExtra("progress", 0);
                if (updateDialog != null) {
                    if (progress < 100) {
                        if (updateDialog.isShowing()) {
                            updateDialog.setDownloadProgress(progress);
                        }
                    } else {
                        updateDialog.dismiss();
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(progressReceiver, filter);
    }

    @Override
    public void initView() {
        // Must run before super.initView, since requestData and initData branch on position and
        // pageTitle.
        position = getArguments().getInt("position");
        pageTitle = getArguments().getString("name");
        // Tab 0 fills its list from the cache before any request. Here banner rows are added after
        // the cached news, and a cache with no news list leaves dataList null.
        if (position == 0) {
            BnData bnData = (BnData) CacheManager.getInstance(getActivity()).get(Md5Utils.md5Upper("/apis/news/"));
            if (bnData != null) {
                // A copy: the cached list stays as cached, and banners are not added to it twice.
                dataList = bnData.getNews() == null ? null : new ArrayList<>(bnData.getNews());
                if (dataList != null && bnData.getBanner() != null && bnData.getBanner().size() > 0) {
                    for (BannerData banner : bnData.getBanner()) {
                        banner.getNews().setBanner(true);
                        dataList.add(banner.getNews());
                    }
                }
            }
        }

        // Created once and kept for the fragment's life, so the adapter and the ad handlers share
        // one list.
        if (adList == null) {
            adList = new ArrayList<>();
        }

        super.initView();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Autoplay band of 180 dp above and below the screen centre. Example: a 1920 px screen at
        // density 3 gives 540 px, so the band runs from 420 to 1500.
        int start = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 180);
        int end = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 180);

        scrollHelper = new ListAutoPlayHelper(R.id.gsyVideoPlayer, start, end);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    /**
     * An empty load is ignored. The first load keeps the SDK's list itself. Later loads remove any
     * of the same views and append them, so repeats are not doubled and move to the end before the
     * slots are rebuilt.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
        if (nativeExpressADViews == null || nativeExpressADViews.size() == 0) {
            return;
        }
        if (nativeAdViews == null) {
            nativeAdViews = nativeExpressADViews;
        } else {
            nativeAdViews.removeAll(nativeExpressADViews);
            nativeAdViews.addAll(nativeExpressADViews);
        }
        buildAdList();
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Finds the entry by view identity and stops at the first match, which also avoids changing
     * adList while iterating it.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if (adapter == null || adList == null || adList.size() == 0) {
            return;
        }
        for (AdData data : adList) {
            if (data.getNativeExpressADView() == nativeExpressADView) {
                adList.remove(data);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request 103 comes from the edit screen opened by message 811; it only acts when the
        // result is OK.
        switch (requestCode) {
            case 103: {
                stopRefreshAndScroll(false);
               break;
            }
        }
    }

    /**
     * Pairs with the registration in initData; the null check covers a fragment destroyed before
     * initData ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(progressReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands any playing video to the float player when the list view goes away.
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

    /**
     * When shown, the scroll helper is told after 500 ms that scrolling is idle so it can start a
     * video in the band. When hidden, playback moves to the float player; without an adapter this
     * returns before the marquees are touched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser4 = isVisibleToUser;

        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    scrollHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
            }, 500);
        } else {
            if (adapter == null) return;
            FloatPlayerHelper.resumeVideo();
            adapter.notifyDataSetChanged();
        }

        // Marquees start whenever the tab is shown. They are stopped on hide only at the top of
        // the list, because the recycler listener already stops them elsewhere.
        if (adapter != null) {
            ViewFlipper ad1FlipView = ((NewsFeedAdapter)adapter).getFirstMarquee();
            if (ad1FlipView != null) {
                if (isVisibleToUser) {
                    if (!ad1FlipView.isFlipping()) {
                        ad1FlipView.startFlipping();
                    }
                } else {
                    if (firstVisibleItem == 0) {
                        if (ad1FlipView.isFlipping()) {
                            ad1FlipView.stopFlipping();
                        }
                    }
                }
            }
            ViewFlipper ad2FlipView = ((NewsFeedAdapter)adapter).getSecondMarquee();
            if (ad2FlipView != null) {
                if (isVisibleToUser) {
                    if (!ad2FlipView.isFlipping()) {
                        ad2FlipView.startFlipping();
                    }
                } else {
                    if (firstVisibleItem == 0) {
                        if (ad2FlipView.isFlipping()) {
                            ad2FlipView.stopFlipping();
                        }
                    }
                }
            }
        }
    }
}
