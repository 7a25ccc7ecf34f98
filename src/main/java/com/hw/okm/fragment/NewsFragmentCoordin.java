/*
 * Shows one news channel as a pull-to-refresh list that mixes news, feed posts, recommended users,
 * banners and ads, and runs most of its behaviour through dispatchMessage, which branches on
 * Message.what. A request code carries a row index in arg1 or arg2. The fragment keeps that index
 * in a pending-position field and calls the API requester with the same handler, so the reply
 * comes back as another code that one of the handle methods turns into an edit of that row of
 * items, a reset of the field to -1 and an adapter refresh. initView reads the arguments and the
 * cached home data, bindViews builds the video autoplay helper, and initData wires the scroll,
 * refresh and broadcast listeners and schedules a version check. fetchData and onVisible request
 * pages that handleResponse merges with banners, while ads reach the shared adItems list from
 * server ad packs or from the native express ad callbacks.
 */
package com.hw.okm.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hw.okm.base.BaseListFragmentCoordin;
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
import com.hw.okm.cache.CacheManager;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.BigCharacterDialog;
import com.hw.okm.dialog.UpdateDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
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
 * List fragment specialised to NewsData rows. It is also its own click listener and a
 * NativeExpressADListener: dispatchMessage passes this fragment to loadFeedAdType2 or
 * loadVideoFeedAdPolicy, and the ad callbacks at the end of the class update adItems.
 */
public class NewsFragmentCoordin extends BaseListFragmentCoordin<NewsData> implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {

    /**
     * Ad entries shown among the rows. The adapter receives this list once in initViews, and after
     * initView no code here assigns a new list; refreshAdItems, handleAdPack, onADClosed and code
     * 808 only clear, fill or remove in place.
     */
    private List<AdData> adItems;
    /**
     * Banner news from the latest getBanner reply, each already flagged with setBanner(true). On a
     * refresh of a channel other than position 0, handleResponse re-adds these when the list reply
     * itself carries no banners.
     */
    private List<NewsData> bannerNews;
    /**
     * Built on the first showUpdateDialog call and reused after that. The progress receiver from
     * initData feeds it download progress or dismisses it.
     */
    private UpdateDialog updateDialog;
    /**
     * Built on first use by showBigCharacterDialog and reused after that.
     */
    private BigCharacterDialog bigCharacterDialog;
    /**
     * First visible row from the latest onScroll call; 0 means the list is at its top. The
     * recycler listener and setUserVisibleHint use it to decide whether marquees are stopped.
     */
    private int firstVisiblePos;
    /**
     * Last value passed to setUserVisibleHint. onScroll reacts to a playing video leaving the
     * screen only while this is true.
     */
    private boolean userVisible;
    /**
     * Created in bindViews and fed every scroll event and state change, plus the delayed idle
     * state after the page becomes visible.
     */
    private ListAutoPlayHelper videoScrollHelper;
    /**
     * Reason id taken from msg.obj of code 151 and sent with followUserByType.
     */
    private int reasonId;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver progressReceiver;

    /**
     * The int fields from here to commentPos hold row indexes of requests still waiting for a
     * reply; -1 means none is pending. Each is set by a request code and read, and most of them
     * reset, by the matching reply, so rows inserted or removed while a request is outstanding
     * change which row the reply edits.
     */
    private int spotPraisePos = -1;
    private int followFeedPos = -1;
    private int deleteFeedPos = -1;
    private int deleteNewsPos = -1;
    private int deleteAdPos = -1;
    //取消推荐的位置
    private int recommendType = -1;
    /**
     * recommendType comes from arg1 of code 151: -2 means the follow-recommend strip of row
     * followRecommendPos, and any other value other than -1 is the row whose getUsers list holds
     * the user. recommendUserPos, from arg2, is the user's index inside that list.
     */
    private int recommendUserPos = -1;
    private int followUserPos = -1;
    /**
     * Set to the tapped row by codes 203 and 159 and never reset here, because the later
     * follow-recommend reply (8452) and a dismissal of type -2 (151) both still need it.
     */
    private int followRecommendPos = -1;
    /**
     * Row chosen through code 810's own-post menu; codes 811 (edit) and 813 (delete) read it.
     */
    private int topFeedPos = -1;
    /**
     * Row of the vote, taken from arg2 of code 214 or 215 and cleared by handleVoteResult after a
     * successful reply.
     */
    private int votePos = -1;
    /**
     * Row whose shown comment is being agreed or un-agreed through codes 302 and 303.
     */
    private int commentPos = -1;



    /**
     * Shows the update dialog only when the reply succeeds and its version code is higher than the
     * installed one. For example, installed 30 and server 31 opens the dialog, while 30 and 30
     * does nothing. A null bean or missing data returns quietly, so the failure code 16386 shows
     * nothing.
     */
    private void handleUpdateResult(UpdateBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }

        // "A00000" is the reply code this file treats as success everywhere; any other code is
        // turned into a toast through ErrorMessages.
        if ("A00000".equals(bean.getError())) {
            if (AppUtils.getVersionCode(getActivity()) < bean.getData().getVersionCode()) {
                showUpdateDialog(bean.getData().getUpdateContent(), bean.getData().getUrl(), bean.getData().isForce());
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Reply to cancelFollow from code 203 or 159. A null bean means no reply arrived and only
     * shows the no-network toast. When both positions are set, followFeedPos takes precedence, and
     * followUserPos stays set until a later reply.
     */
    private void handleUnfollowResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(bean.getError())) {
            if (followFeedPos != -1) {
				items.get(followFeedPos).getFeed().setFollow(false);
                for (NewsData item: items) {
                    // Each row showing the same user uid is cleared as well, so every card of that
                    // author shows the same follow state. The tapped row matches itself, so the
                    // assignment just above is repeated here.
                    if (item.getFeed() != null && item.getFeed().getUser().getUid() == items.get(followFeedPos).getFeed().getUser().getUid()) {
                        item.getFeed().setFollow(false);
                    }
                }
				// Resetting the position keeps a later reply without a new request from editing
				// this row again.
				followFeedPos = -1;
            } else if (followUserPos != -1) {
				items.get(followUserPos).getUser().setFollow(false);
                for (NewsData item: items) {
                    if (item.getUser() != null && item.getUser().getUid() == items.get(followUserPos).getUser().getUid()) {
                        item.getUser().setFollow(false);
                    }
                }
				followUserPos = -1;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Mirror of handleUnfollowResult for followUser: sets the follow flag on the tapped row and on
     * every row with the same uid. The recommendation request sent with the follow is answered
     * separately through handleFollowRecommendResult.
     */
    private void handleFollowResult(BaseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(bean.getError())) {
            if (followFeedPos != -1) {
				items.get(followFeedPos).getFeed().setFollow(true);
                for (NewsData item: items) {
                    if (item.getFeed() != null && item.getFeed().getUser().getUid() == items.get(followFeedPos).getFeed().getUser().getUid()) {
                        item.getFeed().setFollow(true);
                    }
                }
				followFeedPos = -1;
            } else if (followUserPos != -1) {
				items.get(followUserPos).getUser().setFollow(true);
                for (NewsData item: items) {
                    if (item.getUser() != null && item.getUser().getUid() == items.get(followUserPos).getUser().getUid()) {
                        item.getUser().setFollow(true);
                    }
                }
				followUserPos = -1;
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Reply to followUserByType from code 151. On success the dismissed user is replaced in place
     * by the first user of the reply, so the list keeps its length. For example, [A, B, C] with B
     * dismissed at index 1 and a reply of [D] becomes [A, D, C]. An empty reply replaces nothing
     * but still refreshes the adapter. On an error the two position fields keep their values.
     */
    private void handleRecommendFollowResult(UserFollowBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            if (recommendType == -2 && recommendUserPos != -1) {
                if (followRecommendPos != -1 && bean.getData() != null && bean.getData().size() > 0) {
                    if (items.get(followRecommendPos).getFeed() != null) {
                        // remove followed by add at the same index swaps the entry without
                        // shifting the other users; the feed's list is used when the row has a
                        // feed, otherwise the row's own list, as in code 151.
                        items.get(followRecommendPos).getFeed().getFollowRecommendUsers().remove(recommendUserPos);
                        items.get(followRecommendPos).getFeed().getFollowRecommendUsers().add(recommendUserPos,bean.getData().get(0));
                    }else {
                        items.get(followRecommendPos).getFollowRecommendUsers().remove(recommendUserPos);
                        items.get(followRecommendPos).getFollowRecommendUsers().add(recommendUserPos,bean.getData().get(0));
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (recommendType != -1 && recommendUserPos != -1) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    items.get(recommendType).getUsers().remove(recommendUserPos);
                    items.get(recommendType).getUsers().add(recommendUserPos,bean.getData().get(0));
                }
                adapter.notifyDataSetChanged();
            }
            // Both fields are reset after any successful reply, including one that carried no
            // replacement user.
            recommendType = -1;
            recommendUserPos = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    private void showBigCharacterDialog() {
        if (bigCharacterDialog == null) {
            bigCharacterDialog = new BigCharacterDialog(getActivity());
        }
        bigCharacterDialog.show();
    }

    /**
     * Returns at once when the fragment is detached. The dialog is built only on the first call,
     * so later calls show it again with the content, url and force flag from that first call.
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
     * Rebuilds adItems from nativeAdViews, pairing each view with a number that starts at 9 and
     * grows by 5: view 0 gets 9, view 1 gets 14 and view 2 gets 19.
     */
    private void refreshAdItems() {
        if (adItems != null) {
            adItems.clear();
        }
        // nativeAdViews comes from onADLoaded and is emptied by fetchData on a refresh.
        for (int i = 0; i < nativeAdViews.size(); i++) {
            AdData adData = new AdData(i == 0 ? 9 : 9 + i * 5, nativeAdViews.get(i));
            adItems.add(adData);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keys "position" and "name" are read back in initView as position and pageTitle, so they must
     * stay in step.
     */
    public static NewsFragmentCoordin newInstance(int position, String pageTitle) {
        NewsFragmentCoordin newsFragmentCoordin = new NewsFragmentCoordin();
        Bundle itemData = new Bundle();
        itemData.putInt("position", position);
        itemData.putString("name", pageTitle);
        newsFragmentCoordin.setArguments(itemData);
        return newsFragmentCoordin;
    }

    /**
     * A null pack or an error code is ignored. A non-empty ad list replaces the contents of
     * adItems; an empty list whose pack reports isTencent instead posts 602 to load native express
     * ads through the SDK.
     */
    private void handleAdPack(AdPack adPack) {
        if (adPack == null || !"A00000".equals(adPack.getError())) {
            return;
        }

        if (adPack.getData().getAds() != null && adPack.getData().getAds().size() > 0) {
            if (adItems != null) {
				adItems.clear();
			}
            adItems.addAll(adPack.getData().getAds());
            adapter.notifyDataSetChanged();
        } else if (adPack.getData().isTencent()) {
            // Code 602 chooses between the two ad loaders by the channel title.
            handler.sendEmptyMessage(602);
        }
    }

    /**
     * Reply to agreeComment from code 302 or 303. Data 1 adds one to the agree count and sets the
     * flag, and data 0 takes one off and clears it; for example, a count of 5 becomes 6 on 1. Any
     * other value changes nothing and leaves commentPos set.
     */
    private void handleCommentPraiseResult(CommentPraiseBean commentPraiseBean) {
        if (commentPraiseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(commentPraiseBean.getError())) {
            if (commentPraiseBean.getData() == 0) {
				if (commentPos != -1) {
					items.get(commentPos).getFeed().getComment().setAgreeCount(items.get(commentPos).getFeed().getComment().getAgreeCount() - 1);
					items.get(commentPos).getFeed().getComment().setAgree(false);
                    adapter.notifyDataSetChanged();
					commentPos = -1;
				}
            } else if (commentPraiseBean.getData() == 1) {
				if (commentPos != -1) {
				    items.get(commentPos).getFeed().getComment().setAgreeCount(items.get(commentPos).getFeed().getComment().getAgreeCount() + 1);
					items.get(commentPos).getFeed().getComment().setAgree(true);
                    adapter.notifyDataSetChanged();
					commentPos = -1;
				}
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(commentPraiseBean.getError(), commentPraiseBean.getMsg()));
        }
    }

    /**
     * Reply to loadFollowRecommend, sent by codes 203 and 159 only when a user is followed. It
     * stores the reply's users on row followRecommendPos, on the feed if the row has one,
     * otherwise on the row itself. A null bean returns without a toast.
     */
    private void handleFollowRecommendResult(FollowRecommendBean followRecommendBean) {
        if (followRecommendBean == null) {
            return;
        }

        if ("A00000".equals(followRecommendBean.getError())) {
            if (followRecommendPos != -1) {
                if (items.get(followRecommendPos).getFeed() != null) {
                    items.get(followRecommendPos).getFeed().setFollowRecommendUsers(followRecommendBean.getData());
                } else {
                    items.get(followRecommendPos).setFollowRecommendUsers(followRecommendBean.getData());
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(followRecommendBean.getError(), followRecommendBean.getMsg()));
        }
    }

    /**
     * Reply to collectNews from code 156. lastState is the row chosen through code 154, so the
     * store flag lands on that row and the index is then cleared.
     */
    private void handleCollectResult(NewsCollectBean collectBean) {
        if (collectBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(collectBean.getError())) {
            showToast("收藏成功");

            if (lastState != -1) {
				items.get(lastState).setStore(true);
                lastState = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(collectBean.getError(), collectBean.getMsg()));
        }
    }

    /**
     * Reply to removeNewsCollect from code 156; it clears the store flag of row lastState.
     */
    private void handleCancelCollectResult(NewsCollectBean collectBean) {
        if (collectBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(collectBean.getError())) {
            showToast("取消收藏");

            if (lastState != -1) {
				items.get(lastState).setStore(false);
                lastState = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(collectBean.getError(), collectBean.getMsg()));
        }
    }

    /**
     * isData true means the news is now liked, so the count goes up by one; false means it goes
     * down by one. lastState comes from code 154; 152/153 clear it.
     */
    private void handleNewsPraiseResult(NewsPraiseBean praiseBean) {
        if (praiseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(praiseBean.getError())) {
            // With lastState at -1, a successful reply changes no row and skips the adapter
            // refresh. With a row set, true raises the count by one and false lowers it, for
            // example 12 becomes 13 on true.
            if (lastState != -1) {
                if (praiseBean.isData()) {
					items.get(lastState).setUp(true);
                    items.get(lastState).setUpCount(items.get(lastState).getUpCount() + 1);
                } else {
					items.get(lastState).setUp(false);
					items.get(lastState).setUpCount(items.get(lastState).getUpCount() - 1);
                }
                adapter.notifyDataSetChanged();
                lastState = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(praiseBean.getError(), praiseBean.getMsg()));
        }
    }

    /**
     * Keeps the banners in bannerNews and puts them at the top of items only when items already
     * holds rows and its first row is not the first banner. For example, if items starts with news
     * 7 and the first banner is news 7, nothing is inserted, which keeps banners that
     * handleResponse already placed first from appearing twice. If items is still empty, the
     * banners wait in bannerNews for handleResponse.
     */
    private void handleBannerResult(BannerBean bannerBean) {
        if (bannerBean == null || bannerBean.getData() == null) {
            return;
        }

        if ("A00000".equals(bannerBean.getError())) {
            bannerNews = new ArrayList<>();
            // Each banner entry is assumed to carry a news object; it is flagged as a banner
            // before it joins the list.
            for (BannerData data : bannerBean.getData()) {
                data.getNews().setBanner(true);
                bannerNews.add(data.getNews());
            }
            if (bannerNews != null && bannerNews.size() > 0) {
                if (items != null && items.size() > 0 && bannerNews.get(0).getNewsId() != items.get(0).getNewsId()) {
                    items.addAll(0, bannerNews);

                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reply to deleteFeed from code 813. The row was already removed when the request was sent, so
     * this only reports the outcome, and a failure does not put the row back.
     */
    private void handleDeleteResult(BaseBean data) {
        if (data == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(data.getError())) {
            showToast("删除成功");
        } else {
            showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
        }
    }

    /**
     * Reply to praiseFeed from code 201 or 202. True raises the feed's up count by one and sets
     * the flag, and false lowers it and clears the flag; for example, 4 becomes 5 on true. The
     * position is reset after any successful reply, but there is no adapter refresh call here.
     */
    private void handleSpotPraiseResult(SpotPraiseBean praiseBean) {
        if (praiseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(praiseBean.getError())) {
            if (praiseBean.isData()) {
				if (spotPraisePos != -1) {
					items.get(spotPraisePos).getFeed().setUpCount(items.get(spotPraisePos).getFeed().getUpCount() + 1);
					items.get(spotPraisePos).getFeed().setUp(true);
				}
            } else {
				if (spotPraisePos != -1) {
					items.get(spotPraisePos).getFeed().setUpCount(items.get(spotPraisePos).getFeed().getUpCount() - 1);
					items.get(spotPraisePos).getFeed().setUp(false);
				}
            }
            spotPraisePos = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(praiseBean.getError(), praiseBean.getMsg()));
        }
    }

    /**
     * Reply to voteSpot from code 214 or 215. The row's whole feed is replaced by the feed in the
     * reply, and that feed's vote gets setAnim(true) before it is stored.
     */
    private void handleVoteResult(SpotVoteBean spotVoteBean) {
        if (spotVoteBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(spotVoteBean.getError())) {
			if (votePos != -1) {
                spotVoteBean.getData().getVote().setAnim(true);
				items.get(votePos).setFeed(spotVoteBean.getData());
                adapter.notifyDataSetChanged();
				votePos = -1;
			}
        } else {
            showToast(ErrorMessages.getErrorMessage(spotVoteBean.getError(), spotVoteBean.getMsg()));
        }
    }

    /**
     * super.dispatchMessage runs first, then the codes below. The first if-chain ends with 154; a
     * second chain begins with 156, so every message is also tested against the second chain. The
     * two chains share no code, so at most one branch runs. The return statements inside codes 151
     * and 214 leave the whole method.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Code 150 only redraws the rows.
        if (msg.what == 150) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (msg.what == 105) {
            // 每天最多检查一次版本更新
            long now = System.currentTimeMillis();
            long lastTime = OkmApplication.getPreferences().getLong(PrefKeys.updateVersion);
            // The check runs when no time is stored yet (0) or more than 86,400,000 ms have
            // passed; for example, 25 hours after the last check runs again, and 2 hours does not.
            // The time is saved before the request, so a failed request still uses up that day.
            if (lastTime == 0 || ((now - lastTime) > (1000 * 60 * 60 * 24))) {
                OkmApplication.getPreferences().putLong(PrefKeys.updateVersion, now);
                OkmApplication.getApiRequester().checkLatestVersion(handler);
            }
        } else if (msg.what == 16385) {
            // 16385 carries the parsed version reply and 16386 marks a failed request.
            UpdateBean respBean = (UpdateBean) msg.obj;
            handleUpdateResult(respBean);
        } else if (msg.what == 16386) {
            handleUpdateResult(null);
        } else if (msg.what == 602) {
            // A blank title or any title other than "视频" loads feed ads with loadFeedAdType2; the
            // "视频" channel uses loadVideoFeedAdPolicy. Both are given this fragment as the ad
            // listener.
            if (TextHelper.isBlank(pageTitle) || !pageTitle.equals("视频")) {
                loadFeedAdType2(this);
            } else {
                loadVideoFeedAdPolicy(this);
            }
        } else if (msg.what == 201 || msg.what == 202) {
            // 201 sends like = 1 and 202 sends like = 0 for the feed in row arg1; the reply
            // arrives as 8263 or 8264.
            spotPraisePos = msg.arg1;
            long feedId = items.get(spotPraisePos).getFeed().getFeedId();
            int like = msg.what == 201 ? 1 : 0;
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), feedId, like, handler);
        } else if (msg.what == 8263) {
            handleSpotPraiseResult((SpotPraiseBean) msg.obj);
        } else if (msg.what == 8264) {
            handleSpotPraiseResult(null);
        } else if (msg.what == 203) {
            // Code 203 is the follow button of a feed row. The row goes into both followFeedPos
            // and followRecommendPos, and the current follow flag decides between cancelFollow and
            // followUser. Only a new follow also asks for recommendations for that user.
            followFeedPos = msg.arg1;
            followRecommendPos = msg.arg1;
            long uid = items.get(followFeedPos).getFeed().getUser().getUid();
            if (items.get(followFeedPos).getFeed().isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
                OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), uid, handler);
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
            // Shares the feed of row arg1 through the host activity, which must be a
            // BaseShareAppCompatActivity or the cast throws ClassCastException.
            int position = msg.arg1;
            SpotData spotData = items.get(position).getFeed();
            BaseShareAppCompatActivity baseShareAppCompatActivity = ((BaseShareAppCompatActivity) getActivity());
            baseShareAppCompatActivity.fillFromSpot(spotData);
            baseShareAppCompatActivity.showShareDialog();
        } else if (msg.what == 205){
            // Code 205 stores the feed row and opens the report dialog; codes 803 and 805 below
            // read deleteFeedPos to report the feed with a reason string or to reject its author.
            deleteFeedPos = msg.arg1;
            showReportDialog();
            // 举报
        } else if (msg.what == 803) {
            String reason = (String) msg.obj;
            SpotData feedBean = items.get(deleteFeedPos).getFeed();
            OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), feedBean.getFeedId(), reason, handler);
        } else if (msg.what == 805) {
            long uid = items.get(deleteFeedPos).getFeed().getUser().getUid();
            OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(), uid , 1, handler);
        } else if (msg.what == 8337 || msg.what == 8417 || msg.what == 8419) {
            // Failure codes of the report and reject requests only show the toast; the stored
            // positions stay set.
            showToast("当前无网络，请稍后再试");
        } else if (msg.what == 8336 || msg.what == 8416) {
            // On a successful report or reject the stored row is removed once, and the index is
            // cleared so a repeated reply removes nothing more.
            showToastRes(2131887297);
            if(deleteFeedPos != -1) {
                items.remove(deleteFeedPos);
                adapter.notifyDataSetChanged();
                deleteFeedPos = -1;
            }
        } else if (msg.what == 157) {
            // Code 157 stores a news row for the news report dialog; 807 sends rejectTag for it,
            // and 8418 removes it after success.
            deleteNewsPos = msg.arg1;
            showReportNewsDialog();
        } else if (msg.what == 807) {
            OkmApplication.getApiRequester().rejectTag(UserSession.getUserInfo().getUserCookie(), items.get(deleteNewsPos).getNewsId(), handler);
        } else if (msg.what == 8418) {
            showToastRes(2131887297);
            if (deleteNewsPos != -1) {
                items.remove(deleteNewsPos);
                adapter.notifyDataSetChanged();
                deleteNewsPos = -1;
            }
        } else if (msg.what == 151) {
            // Code 151 dismisses one recommended user: arg1 picks the list (see recommendType),
            // arg2 the user, and obj must be an Integer reason id, since unboxing a null throws.
            // The uids of the other users in the same list are joined with commas; for example,
            // users 11, 22 and 33 with 22 dismissed send "11,33".
            recommendType = msg.arg1;
            recommendUserPos = msg.arg2;
            reasonId = (Integer) msg.obj;
            // 其余推荐用户的 uid，以逗号分隔
            StringBuilder sb = new StringBuilder();
            UserData cancelRecommendUser;
            if (recommendType == -2) {
                if (items.get(followRecommendPos).getFeed() != null) {
                    cancelRecommendUser = items.get(followRecommendPos).getFeed().getFollowRecommendUsers().get(recommendUserPos);
                    // A null entry ends the message with no request, and recommendType and
                    // recommendUserPos keep the values just stored.
                    if (cancelRecommendUser == null) {
                        return;
                    }

                    for (UserData user : items.get(followRecommendPos).getFeed().getFollowRecommendUsers()) {
                        if (cancelRecommendUser.getUid() == user.getUid()) {
                            continue;
                        }

                        sb.append(user.getUid()).append(",");
                    }
                } else {
                    cancelRecommendUser = items.get(followRecommendPos).getFollowRecommendUsers().get(recommendUserPos);
                    if (cancelRecommendUser == null) {
                        return;
                    }

                    for (UserData user : items.get(followRecommendPos).getFollowRecommendUsers()) {
                        if (cancelRecommendUser.getUid() == user.getUid()) {
                            continue;
                        }

                        sb.append(user.getUid()).append(",");
                    }
                }
            } else {
                cancelRecommendUser = items.get(recommendType).getUsers().get(recommendUserPos);
                if (cancelRecommendUser == null) {
                    return;
                }

                for (UserData user : items.get(recommendType).getUsers()) {
                    if (cancelRecommendUser.getUid() == user.getUid()) {
                        continue;
                    }

                    sb.append(user.getUid()).append(",");
                }
            }

            // Drops the trailing comma left by the loops. When the dismissed user was the only
            // one, the builder stays empty and an empty string is sent.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            // The reply returns as 8372 or 8373 and goes to handleRecommendFollowResult.
            OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), reasonId, cancelRecommendUser.getUid(), sb.toString(), handler);
        } else if (msg.what == 8372) {
            handleRecommendFollowResult((UserFollowBean) msg.obj);
        } else if (msg.what == 8373) {
            handleRecommendFollowResult(null);
        } else if (msg.what == 152) {
            int position = msg.arg1;
            // The adapter has already changed the tapped row, so the reply changes no row.
            lastState = -1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), items.get(position).getNewsId(), 1, handler);
        } else if (msg.what == 153) {
            // Code 153 sends unlike (0) for row arg1 and, like 152, clears lastState so the reply
            // edits no row.
            int position = msg.arg1;
            lastState = -1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), items.get(position).getNewsId(), 0, handler);
        } else if (msg.what == 8197) {
            handleNewsPraiseResult((NewsPraiseBean) msg.obj);
        } else if (msg.what == 8198) {
            handleNewsPraiseResult(null);
        } else if (msg.what == 154) {
            // Code 154 opens the more menu for row arg1. The row is kept in lastState, which codes
            // 155 and 156 and their replies use, and the dialog gets the row's current up and
            // store flags.
            lastState = msg.arg1;
            NewsData newsData = items.get(lastState);
            ((BaseShareAppCompatActivity) getActivity()).fillFromNews(newsData);
            showMoreVideoDialog(newsData.isUp(), newsData.isStore());
        }
        if (msg.what == 156) {
            // Code 156 toggles the collection of row lastState: a stored row is removed, any other
            // is collected, and the replies are 8201/8208 and 8199/8200.
            NewsData newsData = items.get(lastState);
            if (newsData.isStore()) {
                OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(), newsData.getNewsId(), handler);
            } else {
                OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(), newsData.getNewsId(), handler);
            }
        } else if (msg.what == 8201) {
            handleCancelCollectResult((NewsCollectBean) msg.obj);
        } else if (msg.what == 8208) {
            handleCancelCollectResult(null);
        } else if (msg.what == 8199) {
            handleCollectResult((NewsCollectBean) msg.obj);
        } else if (msg.what == 8200) {
            handleCollectResult(null);
        } else if (msg.what == 155) {
            // Code 155 sends the opposite of the row's current up flag, and handleNewsPraiseResult
            // updates row lastState from the reply.
            NewsData newsData = items.get(lastState);
            if (newsData.isUp()) {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), newsData.getNewsId(), 0, handler);
            } else {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), newsData.getNewsId(), 1, handler);
            }
        } else if (msg.what == 810) {
            // Code 810 opens the menu for the user's own post. The post counts as a spot when it
            // has a video or a vote, has feed type 6, 11 or 12, or has getPretty() equal to 1, and
            // the first dialog argument is the negation of that.
            topFeedPos = msg.arg1;
            boolean isSpot = items.get(topFeedPos).getFeed().getVideo() != null
                    || items.get(topFeedPos).getFeed().getVote() != null
                    || items.get(topFeedPos).getFeed().getFeedType() == 6
                    || items.get(topFeedPos).getFeed().getFeedType() == 11
                    || items.get(topFeedPos).getFeed().getFeedType() == 12
                    || items.get(topFeedPos).getFeed().getPretty() == 1;
            showMyReleaseDialog(!isSpot, false, items.get(topFeedPos).getFeed().isIstop());
        } else if (msg.what == 811) {
            // Code 811 opens the editor for the chosen post with request code 100*1+3, that is
            // 103, which onActivityResult answers.
            startActivityForResult(SpotPostActivity.createEditIntent(getActivity(),
                    items.get(topFeedPos).getFeed()), 100 * 1 + 3);
        } else if (msg.what == 813) {
            // Code 813 sends the delete and removes the row right away without waiting for the
            // reply, then shows the empty view when no rows are left.
            OkmApplication.getApiRequester().deleteFeed(UserSession.getUserInfo().getUserCookie(),
                    items.get(topFeedPos).getFeed().getFeedId(), handler);
            removeItem(topFeedPos);
            adapter.notifyDataSetChanged();
            topFeedPos = -1;

            // 空布局
            if (items.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else if (msg.what == 8289) {
            handleDeleteResult((BaseBean) msg.obj);
        } else if (msg.what == 8290) {
            handleDeleteResult(null);
        } else if (msg.what == 158) {
            // Code 158 stores an index into adItems, not items; code 808 removes that ad after the
            // report and clears the index.
            deleteAdPos = msg.arg1;
            showReportAdDialog();
        } else if (msg.what == 808) {
            showToastRes(2131887297);
            adItems.remove(deleteAdPos);
            adapter.notifyDataSetChanged();
            deleteAdPos = -1;
        } else if (msg.what == 8334) {
            handleBannerResult((BannerBean) msg.obj);
        } else if (msg.what == 8335) {
            handleBannerResult(null);
        } else if (msg.what == 159) {
            // Code 159 works like 203 but for a user row, reading getUser() instead of the feed's
            // user.
            followUserPos = msg.arg1;
            followRecommendPos = msg.arg1;
            long uid = items.get(followUserPos).getUser().getUid();
            if (items.get(followUserPos).getUser().isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
                OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), uid, handler);
            }
        } else if (msg.what == 8452) {
            handleFollowRecommendResult((FollowRecommendBean) msg.obj);
        } else if (msg.what == 8453) {
            handleFollowRecommendResult(null);
        } else if (msg.what == 214) {
            // Voting needs a logged-in user; otherwise the login screen opens and the method
            // returns.
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(getActivity());
                return;
            }

            votePos = msg.arg2;
            // arg1 is the index of the chosen option in the vote's item list and arg2 is the row;
            // the option's item id is sent with the feed id.
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), items.get(votePos).getFeed().getVote().getVoteItem().get(msg.arg1).getItemId(), items.get(votePos).getFeed().getFeedId(), handler);
        } else if (msg.what == 8460) {
            handleVoteResult((SpotVoteBean) msg.obj);
        } else if (msg.what == 8461) {
            handleVoteResult(null);
        } else if (msg.what == 215) {
            votePos = msg.arg2;
            // Code 215 sends the same vote request with -1 as the item id for row arg2.
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), -1, items.get(votePos).getFeed().getFeedId(), handler);
        } else if (msg.what == 8486) {
            handleAdPack((AdPack) msg.obj);
        } else if (msg.what == 8487) {
            handleAdPack(null);
        } else if (msg.what == 302 || msg.what == 303) {
            // Code 302 sends agree (1) and 303 sends 0 for the comment shown under the feed of row
            // arg1, with the feed id passed as a string.
            commentPos = msg.arg1;
            boolean up = msg.what == 302;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(items.get(commentPos).getFeed().getFeedId()), items.get(commentPos).getFeed().getComment().getCommentId(), null, up ? 1 : 0, handler);
        } else if (msg.what == 12293) {
            handleCommentPraiseResult((CommentPraiseBean) msg.obj);
        } else if (msg.what == 12294) {
            handleCommentPraiseResult(null);
        } else if (msg.what == 110) {
            // Code 110 is posted once from initData for the big-character guide.
            showBigCharacterDialog();
        }
    }

    /**
     * Requests page page of this channel with 10 rows per page. On a refresh it also drops the
     * loaded native ad views, and it asks for banners only for channels other than position 0.
     */
    @Override
    protected void fetchData() {
        showEmpty(2131232045);

        OkmApplication.getApiRequester().getNewsList(UserSession.getUserInfo().getUserCookie(), pageTitle, page, 10, handler);
        if (refreshing) {
            if (nativeAdViews != null) {
                nativeAdViews.clear();
            }
            if (position != 0) {
                OkmApplication.getApiRequester().getBanner(pageTitle, handler);
            }
        }
    }

    /**
     * Parses a BnBean reply; msg.obj must not be null. A successful refresh without banners and
     * news either shows a tip of 0 when rows exist, or shows the empty view and hides the refresh
     * layout, and returns without ending the list's load state.
     */
    @Override
    protected void handleResponse(Message msg) {
        BnBean bnBean = (BnBean) msg.obj;

        if ("A00000".equals(bnBean.getError())) {
            if (refreshing && (bnBean.getData() == null || ((bnBean.getData().getBanner() == null || bnBean.getData().getBanner().size() == 0) && (bnBean.getData().getNews() == null || bnBean.getData().getNews().size() == 0)))) {
                // 有可用数据，显示提示
                if (items != null && items.size() != 0) {
                    showTip(0);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    if (refreshLayout != null) {
                        refreshLayout.setVisibility(View.GONE);
                    }
                }

                return;
            }

            emptyView.setVisibility(View.GONE);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.VISIBLE);
            }

            if (refreshing) {
                // 首页
                if (position == 0) {
                    // Only the home channel is cached, under the MD5 of "/apis/news/", which is
                    // the key initView reads on start.
                    CacheManager.getInstance(getActivity()).put(Md5Utils.md5Upper("/apis/news/"),
                            bnBean.getData(), true, true, -1L);
                }
                // A refresh rebuilds the list: banners from this reply come first, flagged as
                // banners, otherwise the kept bannerNews for channels other than 0, then the news
                // below.
                items.clear();

                // 有轮播就添加，否则被清除
                if (bnBean.getData().getBanner() != null && bnBean.getData().getBanner().size() > 0) {
                    for (BannerData data : bnBean.getData().getBanner()) {
                        data.getNews().setBanner(true);
                        items.add(data.getNews());
                    }
                } else if (position != 0 && bannerNews != null && bannerNews.size() > 0) {
                    items.addAll(bannerNews);
                }

                // When the reply is not a pull, the tip shows how many news items arrived, for
                // example showTip(10) for a page of 10.
                if (!bnBean.getData().isPull() && bnBean.getData().getNews() != null) {
                    showTip(bnBean.getData().getNews().size());
                }
            }
            if (bnBean.getData().getNews() != null) {
                // On page 1 outside a refresh the list is cleared here, so only the news of this
                // reply remain; a refresh already cleared it above and keeps its banners.
                if (page == 1 && !refreshing) {
					items.clear();
                }
                items.addAll(bnBean.getData().getNews());
            }

            // Load-more stays enabled after every successful reply, however many items came back.
            listView.setHasMore(true);
            listView.onLoadComplete();
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(bnBean.getError(), bnBean.getMsg()));

            // "A00001" opens the login screen and ends the load state; other error codes show only
            // the toast.
            if ("A00001".equals(bnBean.getError())) {
                UserSession.startLogin(getActivity());

                listView.setHasMore(true);
                listView.onLoadComplete();
            }
        }
    }

    @Override
    protected void initViews() {
        // The adapter is given items, the handler this class serves, and adItems.
        adapter = new NewsFeedAdapter(getActivity(), items, handler);
        ((NewsFeedAdapter)adapter).setAdList(adItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        // Channels other than position 0 start at page 0, and each pull sets refreshing, adds one
        // to page and requests again, so the first pull asks for page 1 and the next for page 2.
        // Position 0 keeps the listeners set before this point.
        if (position != 0) {
            page = 0;
            if (refreshLayout != null) {
                refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        refreshing = true;
                        page++;
                        requestData();
                    }
                });
                refreshLayout.setOnRefreshStatusListener(new PullToRefreshLayout.OnRefreshStatusListener() {

                    @Override
                    public void onStatusChanged(int refreshState) {
                        // A positive state hides the tip and cancels its pending 20482 message
                        // once per pull; isTipEnable re-arms when the state drops to zero or below.
                        if (refreshState > 0 && isTipEnable) {
                            isTipEnable = false;
                            if (tipView != null) {
                                tipView.setVisibility(View.GONE);
                                handler.removeMessages(20482);
                            }
                            // Shows the refresh time stored under this class's name when a pull
                            // starts.
                            refreshLayout.setRefreshTime(getStoredValue(NewsFragmentCoordin.this.getClass().getName()));
                        } else if (refreshState <= 0) {
                            isTipEnable = true;
                        }
                        // Every state is passed on to onRefreshStatusChanged after the tip
                        // handling.
                        onRefreshStatusChanged(refreshState);
                    }
                });
            }
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean scrolling;

            @Override
            public void onScroll(AbsListView view,
                                 int firstItem, int visibleItems, int totalItems) {
                // While the page is visible and the user is scrolling, a playing video whose row
                // leaves the visible range triggers resumeVideo and a redraw. For example, with
                // first row 4 and 5 visible rows, rows 4 to 8 are on screen, so play position 10
                // counts as off screen; a negative play position is skipped.
                if (userVisible && scrolling) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (playPosition >= 0) {
                        // 正在播放的条目滑出屏幕
                        if (playPosition < firstItem || playPosition >= firstItem + visibleItems) {
                            FloatPlayerHelper.resumeVideo();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                firstVisiblePos = firstItem;

                // The helper receives the first row, first plus visible count, and the visible
                // count.
                videoScrollHelper.onScroll((ListView) view, firstItem, firstItem + visibleItems, visibleItems);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list's own scroll handling runs first.
                listView.onScrollStateChanged(view, scrollState);

                // The host's float button is hidden during any scroll and shown again when idle,
                // but only when the host is MainActivity and the parent fragment is a
                // NiceFragment.
                if (getActivity() instanceof MainActivity) {
                    if (getParentFragment() instanceof  NiceFragment) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            ((MainActivity) getActivity()).showFloatButton();
                        } else {
                            ((MainActivity) getActivity()).hideFloatButton();
                        }
                    }
                }
                // Records whether a scroll is under way, which gates the play-position check in
                // onScroll.
                scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

                videoScrollHelper.onScrollStateChanged((ListView) view, scrollState);
            }
        });
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                // Nothing is stopped while the list is at its top. Otherwise a MarqueeView found
                // as child 2 of child 1 of a LinearLayout row stops flipping, so the row layout
                // must keep that shape for this to find it.
                if (firstVisiblePos == 0) {
                    return;
                }

                if (view instanceof LinearLayout) {
                    View tempView = ((LinearLayout) view).getChildAt(1);
                    if (tempView instanceof LinearLayout) {
                        if (((LinearLayout) tempView).getChildAt(2) instanceof MarqueeView) {
                            MarqueeView firstMarquee = (MarqueeView) ((LinearLayout) tempView).getChildAt(2);
                            firstMarquee.stopFlipping();
                        }
                    }
                }
            }
        });

        // Posts code 105 after 500 ms, which runs the once-a-day version check.
        handler.sendEmptyMessageDelayed(105, 500);

        // The big-character guide appears once: it needs AppConfig.guideEnabled and both
        // preference flags false, and the guide flag is saved before code 110 is posted.
        if (AppConfig.guideEnabled && !OkmApplication.getPreferences().getBoolean("guide_big_character")
                && !OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
            OkmApplication.getPreferences().putBoolean("guide_big_character", true);
            handler.sendEmptyMessageDelayed(110, 500);
        }

        // Listens on the local broadcast action "com.hw.okm.fragment.NewsFragment" for update
        // download progress; the receiver is unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hw.okm.fragment.NewsFragment");
        // 更新包下载进度
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // A missing "progress" extra reads as 0. Values below 100 update the dialog only
                // while it is showing, and 100 or more dismiss it.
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
        // position 0 is the home channel, the only one cached. The assignment inside the condition
        // runs whenever cached data exists, so items becomes a copy of the cached news list even
        // without banners (a copy: every page of position 0 would otherwise fill the one cached
        // list). Here banners are appended after the news, whereas handleResponse puts them first.
        position = getArguments().getInt("position");
        pageTitle = getArguments().getString("name");
        if (position == 0) {
            BnData cataData = (BnData)CacheManager.getInstance(getActivity()).get(Md5Utils.md5Upper("/apis/news/"));
            if (cataData != null && (items = cataData.getNews() == null ? null : new ArrayList<>(cataData.getNews())) != null
                    && cataData.getBanner() != null && cataData.getBanner().size() > 0) {
                for (BannerData data : cataData.getBanner()) {
                    data.getNews().setBanner(true);
                    items.add(data.getNews());
                }
            }
        }
        // Created only when null, so the list the adapter receives in initViews is never swapped.
        if(adItems == null) {
            adItems = new ArrayList<AdData>();
        }
        // The base setup runs after items and adItems are ready.
        super.initView();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        // The autoplay band spans 180 dp above and below the screen centre; for example, a 1920 px
        // screen at density 3 gives 420 to 1500 px.
        int playTop = CommonUtil.getScreenHeight(getActivity()) /2 - CommonUtil.dip2px(getActivity(), 180);
        int playBottom = CommonUtil.getScreenHeight(getActivity()) /2 + CommonUtil.dip2px(getActivity(), 180);
        // The helper looks for player views with id R.id.gsy inside that band.
        videoScrollHelper= new ListAutoPlayHelper(R.id.gsy, playTop, playBottom);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, the first page is requested again without setting
        // refreshing, so neither banners nor native ads are requested here.
        page = 1;
        OkmApplication.getApiRequester().getNewsList(UserSession.getUserInfo().getUserCookie(), pageTitle, page, 10, handler);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Does nothing until the adapter exists and adItems holds entries.
        if(adapter == null || adItems == null || adItems.size() <= 0) {
            return;
        }
        for (AdData adData : adItems) {
            if(adData.getNativeExpressADView() == nativeExpressADView){
                // Removes only the first entry holding this exact view, compared by reference; the
                // break ends the loop right after the removal, which avoids a
                // ConcurrentModificationException from the for-each iterator.
                adItems.remove(adData);
                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The first batch becomes the held list itself.
        if(nativeAdViews == null) {
            nativeAdViews = list;
        } else {
            // 去掉重复加载的广告
            nativeAdViews.removeAll(list);
            // removeAll followed by addAll moves views already held to the end instead of adding
            // them twice; for example, [a, b] plus [b, c] becomes [a, b, c]. refreshAdItems then
            // renumbers all of them.
            nativeAdViews.addAll(list);
        }
        refreshAdItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored; request code 103 comes from the editor started by code
        // 811 and calls stopRefreshing(false).
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100*1+3:
                stopRefreshing(false);
                break;
        }
    }

    /**
     * The remaining ad callbacks are empty, so exposure, clicks, a load with no ad and render
     * results all leave adItems unchanged.
     */
    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }



    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // The guard covers a fragment destroyed before initData created the manager.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(progressReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Makes the same FloatPlayerHelper.resumeVideo call as a playing row scrolling away or the
        // page being hidden.
        FloatPlayerHelper.resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused while the fragment is paused; onResume hands the resume to
        // GSYVideoManager.
        FloatPlayerHelper.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Saved for onScroll, then used to pick between restarting autoplay and releasing the
        // player.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // After 500 ms the helper is given the idle state so it can pick the video to autoplay
            // in the band.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoScrollHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    videoScrollHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
            }, 500);
        } else if (adapter != null) {
            // On hide, the playing video gets the same resumeVideo call as on scroll-off, and the
            // rows are redrawn.
            FloatPlayerHelper.resumeVideo();
            adapter.notifyDataSetChanged();
        }

        if (adapter != null) {
            // The adapter's two marquees start flipping when the page is shown. On hide they stop
            // only when the list is at its top; rows scrolled away were already handled by the
            // recycler listener.
            ViewFlipper firstMarquee = ((NewsFeedAdapter) adapter).getFirstMarquee();
            if (firstMarquee != null) {
                if (isVisibleToUser) {
                    if (!firstMarquee.isFlipping()) {
                        firstMarquee.startFlipping();
                    }
                } else {
                    if (firstVisiblePos == 0 && firstMarquee.isFlipping()) {
                        firstMarquee.stopFlipping();
                    }
                }
            }

            ViewFlipper secondMarquee = ((NewsFeedAdapter) adapter).getSecondMarquee();
            if (secondMarquee != null) {
                if (isVisibleToUser) {
                    if (!secondMarquee.isFlipping()) {
                        secondMarquee.startFlipping();
                    }
                } else {
                    if (firstVisiblePos == 0 && secondMarquee.isFlipping()) {
                        secondMarquee.stopFlipping();
                    }
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // The root is inflated without attaching it, since the fragment's container adds the
        // returned view itself.
        return inflater.inflate(2131558964, viewGroup, false);
    }

   
}
