/*
 * Shows a paged list of hot news and user feed rows with ads mixed in, and turns messages posted
 * to the shared handler (which the adapter is also given) into API calls whose replies return on
 * that same handler. requestData asks for 20 items a page, plus ads on a pull refresh; handleData
 * fills dataList; dispatchMessage routes every other message by its what code. Most actions follow
 * one pattern: a request message saves a row index in a field, the reply handler reads it to patch
 * that row, calls notifyDataSetChanged and resets the field to -1. Scroll callbacks drive the top
 * bar fade and the video auto-play helper.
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
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.AdPack;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.BnBean;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the native express ad listener lets the SDK's loaded and closed callbacks add and
 * remove entries in adData. dataList, adapter, handler, page, isPullRefresh, pendingIndex,
 * nativeAdViews and listView are not declared here, so they come from the superclass.
 */
public class NewsHotFragment extends BaseListFragment<NewsData> implements NativeExpressAD.NativeExpressADListener {
    private RelativeLayout topBarLayout;
    private ImageView backButton;
    private LinearLayout overlayLayout;
    private TextView titleView;
    private ImageView rightButton;
    private View shadowView;
    /**
     * headerView and headerTextView are only inflated when position2 is 0, so on any other tab
     * they stay null; updateTitle checks position2 before it touches them.
     */
    private View headerView;
    private TextView headerTextView;

    /**
     * Starts true, so hideBar does nothing until showBar has run once; both methods return early
     * when the bar is already in their target state, so repeated scroll events do not reset the
     * views.
     */
    private boolean barHidden = true;
    /**
     * Kept in step with setUserVisibleHint and read in onScroll, so the out-of-view video check
     * only runs while this page is shown.
     */
    private boolean userVisible;
    private ListAutoPlayHelper videoHelper;
    /**
     * Created in initView and handed to the adapter in initAdapter. showAds, buildAdItems,
     * onADClosed and message 808 only change its contents and never assign a new list, so the
     * adapter keeps the list object it was given.
     */
    private List<AdData> adData;

    /**
     * Each index field holds the row (or ad, or recommended-user) position of a request still
     * waiting for its reply, and -1 means none is pending. Each field tracks one request at a
     * time, so a newer request of the same kind replaces the older one.
     */
    private int praiseIndex = -1;
    private int followFeedIndex = -1;
    private int commentIndex = -1;
    private int deleteAdIndex = -1;
    private int followUserIndex = -1;
    private int followListIndex = -1;
    private int followRecommendPosition = -1;
    /**
     * Set from msg.obj by message 151 and passed unchanged to followUserByType; unlike the index
     * fields it has no -1 default.
     */
    private int followSource;
    private int voteIndex = -1;
    private int commentPraiseIndex = -1;
    private int deleteFeedIndex = -1;
    /**
     * Tab position read from the "position" argument in initView; 0 turns on the top bar, the list
     * header and the title updates.
     */
    private int position2;

    /**
     * The Bundle keys set here must match the keys read back; initView reads "position" with
     * getInt.
     */
    public static NewsHotFragment newInstance(int pos, String name) {
        NewsHotFragment newsFragment = new NewsHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putString("name", name);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    /**
     * A null pack or any other error code changes nothing. With ads in the pack the list contents
     * are replaced; with none and the isTencent flag set, message 602 is posted so the SDK path
     * loads ads instead.
     */
    private void showAds(AdPack adPack) {
        if (adPack != null && ("A00000".equals(adPack.getError()))) {
            if (adPack.getData().getAds() != null && adPack.getData().getAds().size() > 0) {
                if (this.adData != null) {
                    this.adData.clear();
                }
                this.adData.addAll(adPack.getData().getAds());
                this.adapter.notifyDataSetChanged();
            } else if (adPack.getData().isTencent()) {
                // Posting rather than calling loadFeedAdType2 directly sends the SDK load through
                // dispatchMessage like every other action.
                handler.sendEmptyMessage(602);
            }
        }
    }

    /**
     * A null reply shows the no-network toast. With data 0 the comment's agree count drops by one
     * and the flag is cleared; with data 1 the count rises by one and the flag is set. Any other
     * data value changes nothing and leaves commentPraiseIndex as it was.
     */
    private void handleCommentPraise(CommentPraiseBean commentPraiseBean) {
        if (commentPraiseBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(commentPraiseBean.getError())) {
            if (commentPraiseBean.getData() == 0 && this.commentPraiseIndex != -1) {
                // Example: a comment with 5 agrees and agree true becomes 4 and false after a data
                // 0 reply.
                this.dataList.get(this.commentPraiseIndex).getFeed().getComment().setAgreeCount(this.dataList.get(this.commentPraiseIndex).getFeed().getComment().getAgreeCount() - 1);
                this.dataList.get(this.commentPraiseIndex).getFeed().getComment().setAgree(false);
                this.adapter.notifyDataSetChanged();
                this.commentPraiseIndex = -1;
                return;
            }
            if (commentPraiseBean.getData() == 1 && this.commentPraiseIndex != -1) {
                this.dataList.get(this.commentPraiseIndex).getFeed().getComment().setAgreeCount(this.dataList.get(this.commentPraiseIndex).getFeed().getComment().getAgreeCount() + 1);
                this.dataList.get(this.commentPraiseIndex).getFeed().getComment().setAgree(true);
                this.adapter.notifyDataSetChanged();
                this.commentPraiseIndex = -1;
                return;
            }
            return;
        }
        showToast(ErrorMessages.getErrorMessage(commentPraiseBean.getError(), commentPraiseBean.getMsg()));
    }

    /**
     * A null reply returns without a toast, unlike the other handlers. The recommended users go on
     * the row's feed when it has one, else on the row itself; message 151 and
     * handleRecommendFollow read them back from the same place.
     */
    private void handleFollowRecommend(FollowRecommendBean followRecommendBean) {
        if (followRecommendBean == null) {
            return;
        }
        if ("A00000".equals(followRecommendBean.getError())) {
            if (this.followListIndex != -1) {
                if (this.dataList.get(this.followListIndex).getFeed() != null) {
                    this.dataList.get(this.followListIndex).getFeed().setFollowRecommendUsers(followRecommendBean.getData());
                } else {
                    this.dataList.get(this.followListIndex).setFollowRecommendUsers(followRecommendBean.getData());
                }
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        showToast(ErrorMessages.getErrorMessage(followRecommendBean.getError(), followRecommendBean.getMsg()));
    }

    /**
     * The store flag set here is read when message 154 opens the more dialog and when 156 chooses
     * between collect and remove, so the next toggle sends the opposite call.
     */
    private void handleCollect(NewsCollectBean newsCollectBean) {
        if (newsCollectBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(newsCollectBean.getError())) {
            showToast("\u6536\u85cf\u6210\u529f");
            if (this.pendingIndex != -1) {
                this.dataList.get(this.pendingIndex).setStore(true);
                this.pendingIndex = -1;
                return;
            }
            return;
        }
        showToast(ErrorMessages.getErrorMessage(newsCollectBean.getError(), newsCollectBean.getMsg()));
    }

    private void handleUncollect(NewsCollectBean newsCollectBean) {
        if (newsCollectBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(newsCollectBean.getError())) {
            showToast("\u53d6\u6d88\u6536\u85cf");
            if (this.pendingIndex != -1) {
                this.dataList.get(this.pendingIndex).setStore(false);
                this.pendingIndex = -1;
                return;
            }
            return;
        }
        showToast(ErrorMessages.getErrorMessage(newsCollectBean.getError(), newsCollectBean.getMsg()));
    }

    /**
     * isData picks the direction: true sets up and adds one to upCount, false clears it and takes
     * one off. Example: a row at 10 with up false reads 11 and true after a true reply.
     */
    private void handleNewsPraise(NewsPraiseBean newsPraiseBean) {
        if (newsPraiseBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(newsPraiseBean.getError())) {
            if (this.pendingIndex != -1) {
                if (newsPraiseBean.isData()) {
                    this.dataList.get(this.pendingIndex).setUp(true);
                    this.dataList.get(this.pendingIndex).setUpCount(this.dataList.get(this.pendingIndex).getUpCount() + 1);
                } else {
                    this.dataList.get(this.pendingIndex).setUp(false);
                    this.dataList.get(this.pendingIndex).setUpCount(this.dataList.get(this.pendingIndex).getUpCount() - 1);
                }
                this.adapter.notifyDataSetChanged();
                this.pendingIndex = -1;
                return;
            }
            return;
        }
        showToast(ErrorMessages.getErrorMessage(newsPraiseBean.getError(), newsPraiseBean.getMsg()));
    }

    private void handleSpotPraise(SpotPraiseBean spotPraiseBean) {
        if (spotPraiseBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        // The spot row's count and flag change here and the adapter is notified, so the change
        // shows at once.
        if ("A00000".equals(spotPraiseBean.getError())) {
            // isData picks the direction here as well; praiseIndex is reset to -1 even if it
            // already was, and the adapter is notified either way.
            if (spotPraiseBean.isData()) {
                if (this.praiseIndex != -1) {
                    this.dataList.get(this.praiseIndex).getFeed().setUpCount(this.dataList.get(this.praiseIndex).getFeed().getUpCount() + 1);
                    this.dataList.get(this.praiseIndex).getFeed().setUp(true);
                }
            } else if (this.praiseIndex != -1) {
                this.dataList.get(this.praiseIndex).getFeed().setUpCount(this.dataList.get(this.praiseIndex).getFeed().getUpCount() - 1);
                this.dataList.get(this.praiseIndex).getFeed().setUp(false);
            }
            this.adapter.notifyDataSetChanged();
            this.praiseIndex = -1;
            return;
        }
        showToast(ErrorMessages.getErrorMessage(spotPraiseBean.getError(), spotPraiseBean.getMsg()));
    }

    /**
     * The returned SpotData replaces the row's whole feed, not just its vote, so counts and any
     * other fields from the server overwrite the local copy; setAnim(true) is set on the new vote
     * before it is shown.
     */
    private void handleVote(SpotVoteBean spotVoteBean) {
        if (spotVoteBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(spotVoteBean.getError())) {
            if (this.voteIndex != -1) {
                spotVoteBean.getData().getVote().setAnim(true);
                this.dataList.get(this.voteIndex).setFeed(spotVoteBean.getData());
                this.adapter.notifyDataSetChanged();
                this.voteIndex = -1;
                return;
            }
            return;
        }
        showToast(ErrorMessages.getErrorMessage(spotVoteBean.getError(), spotVoteBean.getMsg()));
    }

    /**
     * followFeedIndex (set by message 203) wins over followUserIndex (set by 159); only one branch
     * runs and only its field is reset. After the tapped row every other row with the same uid
     * gets the same flag, so all posts by that user agree.
     */
    private void handleUnfollow(BaseBean baseBean) {
        if (baseBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(baseBean.getError())) {
            if (this.followFeedIndex != -1) {
                this.dataList.get(this.followFeedIndex).getFeed().setFollow(false);
                for (NewsData newsData : this.dataList) {
                    // Example: rows 2 and 7 are both feeds by uid 42; unfollowing from row 2
                    // clears the follow flag on both. A feed row is assumed to have a user, since
                    // getUser() is not null-checked.
                    if (newsData.getFeed() != null && newsData.getFeed().getUser().getUid() == this.dataList.get(this.followFeedIndex).getFeed().getUser().getUid()) {
                        newsData.getFeed().setFollow(false);
                    }
                }
                this.followFeedIndex = -1;
            } else if (this.followUserIndex != -1) {
                this.dataList.get(this.followUserIndex).getUser().setFollow(false);
                for (NewsData newsData2 : this.dataList) {
                    if (newsData2.getUser() != null && newsData2.getUser().getUid() == this.dataList.get(this.followUserIndex).getUser().getUid()) {
                        newsData2.getUser().setFollow(false);
                    }
                }
                this.followUserIndex = -1;
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
    }

    /**
     * Mirrors handleUnfollow with the flag set to true: the tapped row first, then every feed row
     * (or user row) with the same uid.
     */
    private void handleFollow(BaseBean baseBean) {
        if (baseBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(baseBean.getError())) {
            if (this.followFeedIndex != -1) {
                this.dataList.get(this.followFeedIndex).getFeed().setFollow(true);
                for (NewsData newsData : this.dataList) {
                    if (newsData.getFeed() != null && newsData.getFeed().getUser().getUid() == this.dataList.get(this.followFeedIndex).getFeed().getUser().getUid()) {
                        newsData.getFeed().setFollow(true);
                    }
                }
                this.followFeedIndex = -1;
            } else if (this.followUserIndex != -1) {
                this.dataList.get(this.followUserIndex).getUser().setFollow(true);
                for (NewsData newsData2 : this.dataList) {
                    if (newsData2.getUser() != null && newsData2.getUser().getUid() == this.dataList.get(this.followUserIndex).getUser().getUid()) {
                        newsData2.getUser().setFollow(true);
                    }
                }
                this.followUserIndex = -1;
            }
            this.adapter.notifyDataSetChanged();
            return;
        }
        showToast(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
    }

    /**
     * Swaps the followed recommended user for the first user in the reply at the same position, so
     * list size and order stay the same. Example: tapping position 1 of [u1, u2, u3] gives [u1,
     * new, u3]. The reply's data list must hold at least one user.
     */
    private void handleRecommendFollow(UserFollowBean userFollowBean) {
        if (userFollowBean == null) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        }
        if ("A00000".equals(userFollowBean.getError())) {
            if (this.followRecommendPosition != -1) {
                if (this.followListIndex != -1) {
                    if (this.dataList.get(this.followListIndex).getFeed() != null) {
                        this.dataList.get(this.followListIndex).getFeed().getFollowRecommendUsers().remove(this.followRecommendPosition);
                        this.dataList.get(this.followListIndex).getFeed().getFollowRecommendUsers().add(this.followRecommendPosition, userFollowBean.getData().get(0));
                    } else {
                        this.dataList.get(this.followListIndex).getFollowRecommendUsers().remove(this.followRecommendPosition);
                        this.dataList.get(this.followListIndex).getFollowRecommendUsers().add(this.followRecommendPosition, userFollowBean.getData().get(0));
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
            this.followRecommendPosition = -1;
            return;
        }
        showToast(ErrorMessages.getErrorMessage(userFollowBean.getError(), userFollowBean.getMsg()));
    }

    /**
     * Gives the bar a white background and shows the overlay and shadow; 0 is View.VISIBLE.
     */
    private void showBar() {
        if (!barHidden) {
            return;
        }
        barHidden = false;
        topBarLayout.setBackgroundResource(R.color.white);
        overlayLayout.setVisibility(0);
        shadowView.setVisibility(0);
    }

    /**
     * Makes the bar background transparent and hides the overlay and shadow; 8 is View.GONE, so
     * they take no layout space.
     */
    private void hideBar() {
        if (barHidden) {
            return;
        }
        barHidden = true;
        topBarLayout.setBackgroundResource(com.bytedance.volc.vod.scenekit.R.color.transparent);
        overlayLayout.setVisibility(8);
        shadowView.setVisibility(8);
    }


    /**
     * Rebuilds adData from every loaded SDK view, giving each one the number 9 + 5 × i as its
     * first argument; any ads already in adData, including those from showAds, are cleared first.
     */
    private void buildAdItems() {
        if (adData != null) {
            adData.clear();
        }
        for (int i = 0; i < nativeAdViews.size(); i++) {
            int index = 9;
            if (i != 0) {
                // Example: three views get 9, 14 and 19.
                index += i * 5;
            }
            AdData adData2 = new AdData(index, nativeAdViews.get(i));
            adData.add(adData2);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * isAdded guards getString, which throws when the fragment is not attached to an activity; the
     * reply may arrive after the fragment has been detached.
     */
    private void updateTitle() {
        if (!isAdded()) {
            return;
        }
        if (this.position2 == 0) {
            titleView.setText(String.format(getString(R.string.news_hot_title), DateUtils.currentTime()));
            headerTextView.setText(String.format(getString(R.string.update_news_time), DateUtils.currentTime()));
        }

    }

    /**
     * super.dispatchMessage runs first, then codes are matched. Request codes come from posted
     * taps and dialogs; reply codes come from API calls given this handler, and their paired
     * second code is handled like a null reply, which shows the no-network toast.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (msg.what == 150) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (msg.what == 602) {
            loadFeedAdType2(this);
        } else if (msg.what == 152) {
            int position = msg.arg1;
            // 152 sends 1 and 153 sends 0. The adapter has already changed the tapped row, so
            // both clear pendingIndex and the reply changes no row.
            pendingIndex = -1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), dataList.get(position).getNewsId(), 1, handler);
        } else if (msg.what == 153) {
            int position2 = msg.arg1;
            pendingIndex = -1;
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), dataList.get(position2).getNewsId(), 0, handler);
        } else if (msg.what == 8197) {
            handleNewsPraise((NewsPraiseBean) msg.obj);
        } else if (msg.what == 8198) {
            handleNewsPraise(null);
        } else if (msg.what == 154) {
            int position3 = msg.arg1;
            pendingIndex = position3;
            NewsData newsData = dataList.get(position3);
            ((BaseShareAppCompatActivity) getActivity()).fillFromNews(newsData);
            showMoreVideoDialog(newsData.isUp(), newsData.isStore());
        }
        // A separate if chain from the one above; the what values do not overlap, so each message
        // still matches at most one branch.
        if (msg.what == 156) {
            NewsData news = dataList.get(pendingIndex);
            if (news.isStore()) {
                OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(), news.getNewsId(), handler);
            } else {
                OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(), news.getNewsId(), handler);
            }
        } else if (msg.what == 8201) {
            NewsCollectBean newsCollectBean = (NewsCollectBean) msg.obj;
            handleUncollect(newsCollectBean);
        } else if (msg.what == 8208) {
            handleUncollect(null);
        } else if (msg.what == 8199) {
            NewsCollectBean newsCollectBean2 = (NewsCollectBean) msg.obj;
            handleCollect(newsCollectBean2);
        } else if (msg.what == 8200) {
            handleCollect(null);
        } else if (msg.what == 155) {
            NewsData news2 = dataList.get(pendingIndex);
            if (news2.isUp()) {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), news2.getNewsId(), 0, handler);
            } else {
                OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), news2.getNewsId(), 1, handler);
            }
        } else if (msg.what == 201 || msg.what == 202) {
            int position4 = msg.arg1;
            praiseIndex = position4;
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), dataList.get(position4).getFeed().getFeedId(), msg.what == 201 ? 1 : 0, handler);
        } else if (msg.what == 8263) {
            SpotPraiseBean spotPraiseBean = (SpotPraiseBean) msg.obj;
            handleSpotPraise(spotPraiseBean);
        } else if (msg.what == 8264) {
            handleSpotPraise(null);
        } else if (msg.what == 203) {
            int position5 = msg.arg1;
            followFeedIndex = position5;
            followListIndex = followFeedIndex;
            long uid = dataList.get(followFeedIndex).getFeed().getUser().getUid();
            if (dataList.get(followFeedIndex).getFeed().isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
            }
        } else if (msg.what == 8279) {
            BaseBean followBean = (BaseBean) msg.obj;
            handleFollow(followBean);
        } else if (msg.what == 8280) {
            handleFollow(null);
        } else if (msg.what == 8281) {
            BaseBean baseBean = (BaseBean) msg.obj;
            handleUnfollow(baseBean);
        } else if (msg.what == 8288) {
            handleUnfollow(null);
        } else if (msg.what == 204) {
            int position6 = msg.arg1;
            SpotData spot = dataList.get(position6).getFeed();
            BaseShareAppCompatActivity shareAppCompatActivity = (BaseShareAppCompatActivity) getActivity();
            shareAppCompatActivity.fillFromSpot(spot);
            shareAppCompatActivity.showShareDialog();
        } else if (msg.what == 205) {
            // commentIndex is reused by report (803), block (805) and their replies. On either
            // success code (8336, 8416) the row is removed from dataList.
            commentIndex = msg.arg1;
            showReportDialog();
        } else if (msg.what == 803) {
            String content = (String) msg.obj;
            OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), dataList.get(commentIndex).getFeed().getFeedId(), content, handler);
        } else if (msg.what == 805) {
            OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(), dataList.get(commentIndex).getFeed().getUser().getUid(), 1, handler);
        } else if (msg.what == 8337 || msg.what == 8417) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else if (msg.what == 8336 || msg.what == 8416) {
            showToastRes(R.string.report_success_2);
            if (commentIndex != -1) {
                this.dataList.remove(commentIndex);
                adapter.notifyDataSetChanged();
                commentIndex = -1;
            }
        } else if (msg.what == 158) {
            this.deleteAdIndex = msg.arg1;
            showReportAdDialog();
        } else if (msg.what == 808) {
            showToastRes(R.string.report_success_2);
            this.adData.remove(this.deleteAdIndex);
            this.adapter.notifyDataSetChanged();
            this.deleteAdIndex = -1;
        } else if (msg.what == 159) {
            int position7 = msg.arg1;
            this.followUserIndex = position7;
            this.followListIndex = position7;
            long uid2 = this.dataList.get(this.followUserIndex).getUser().getUid();
            if (this.dataList.get(this.followUserIndex).getUser().isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid2, this.handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid2, this.handler);
                OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(), uid2, this.handler);
            }
        } else if (msg.what == 8452) {
            FollowRecommendBean followRecommendBean = (FollowRecommendBean) msg.obj;
            handleFollowRecommend(followRecommendBean);
        } else if (msg.what == 8453) {
            handleFollowRecommend(null);
        } else if (msg.what == 151) {
            this.followRecommendPosition = msg.arg2;
            this.followSource = (Integer) msg.obj;
            StringBuilder sb = new StringBuilder();
            UserData userData = null;
            if (this.dataList.get(this.followListIndex).getFeed() != null) {
                userData = this.dataList.get(this.followListIndex).getFeed().getFollowRecommendUsers().get(this.followRecommendPosition);
                if (userData == null) {
                    return;
                }
                for (UserData userData2 : this.dataList.get(this.followListIndex).getFeed().getFollowRecommendUsers()) {
                    // Collects every other recommended uid; example: uids 11, 22 and 33 with 22
                    // tapped give "11,33,", and the trailing comma is cut below to leave "11,33".
                    if (userData.getUid() != userData2.getUid()) {
                        sb.append(userData2.getUid());
                        sb.append(",");
                    }
                }
            } else {
                userData = this.dataList.get(this.followListIndex).getFollowRecommendUsers().get(this.followRecommendPosition);
                if (userData == null) {
                    return;
                }
                for (UserData userData3 : this.dataList.get(this.followListIndex).getFollowRecommendUsers()) {
                    if (userData.getUid() != userData3.getUid()) {
                        sb.append(userData3.getUid());
                        sb.append(",");
                    }
                }
            }
            // With one recommended user the builder stays empty and an empty string is sent.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), this.followSource, userData.getUid(), sb.toString(), this.handler);
        } else if (msg.what == 8372) {
            UserFollowBean userFollowBean = (UserFollowBean) msg.obj;
            handleRecommendFollow(userFollowBean);
        } else if (msg.what == 8373) {
            handleRecommendFollow(null);
        } else if (msg.what == 214) {
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(getActivity());
                return;
            }
            int voteIndex2 = msg.arg2;
            this.voteIndex = voteIndex2;
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), this.dataList.get(this.voteIndex).getFeed().getVote().getVoteItem().get(msg.arg1).getItemId(), this.dataList.get(this.voteIndex).getFeed().getFeedId(), this.handler);
        } else if (msg.what == 8460) {
            SpotVoteBean spotVoteBean = (SpotVoteBean) msg.obj;
            handleVote(spotVoteBean);
        } else if (msg.what == 8461) {
            handleVote(null);
        } else if (msg.what == 215) {
            this.voteIndex = msg.arg2;
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), -1, this.dataList.get(this.voteIndex).getFeed().getFeedId(), this.handler);
        } else if (msg.what == 8486) {
            AdPack adPack = (AdPack) msg.obj;
            showAds(adPack);
        } else if (msg.what == 8487) {
            showAds(null);
        } else if (msg.what == 302) {
            commentPraiseIndex = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(dataList.get(commentPraiseIndex).getFeed().getFeedId()), dataList.get(commentPraiseIndex).getFeed().getComment().getCommentId(), null, 1, handler);
        } else if (msg.what == 303) {
            commentPraiseIndex = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(), 2, String.valueOf(dataList.get(commentPraiseIndex).getFeed().getFeedId()), dataList.get(commentPraiseIndex).getFeed().getComment().getCommentId(), null, 0, handler);
        } else if (msg.what == 12293) {
            CommentPraiseBean commentBean = (CommentPraiseBean) msg.obj;
            handleCommentPraise(commentBean);
        } else if (msg.what == 12294) {
            handleCommentPraise(null);
        } else if (msg.what == 157) {
            this.deleteFeedIndex = msg.arg1;
            showReportNewsDialog();
        } else if (msg.what == 807) {
            OkmApplication.getApiRequester().rejectTag(UserSession.getUserInfo().getUserCookie(), dataList.get(this.deleteFeedIndex).getNewsId(), handler);
        } else if (msg.what == 8419) {
            showToast("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else if (msg.what == 8418) {
            showToastRes(R.string.report_success_2);
            if (this.deleteFeedIndex != -1) {
                dataList.remove(this.deleteFeedIndex);
                adapter.notifyDataSetChanged();
                this.deleteFeedIndex = -1;
            }
        }
    }

    /**
     * Always asks for 20 items of the current page; ads are only requested on a pull refresh, so
     * paging further keeps the ads already loaded.
     */
    @Override
    protected void requestData() {
        showEmptyImage(R.drawable.maintain);
        OkmApplication.getApiRequester().loadHotNews(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
        if (isPullRefresh) {
            OkmApplication.getApiRequester().loadNewsAds(UserSession.getUserInfo().getUserCookie(), 9, handler);
        }
    }

    /**
     * A null bean, null data, null news or an empty page all count as empty. dataList is cleared
     * only on a pull refresh when data exists, so a failed refresh keeps the old rows. Example: a
     * refresh returning 20 items with remaining true leaves 20 rows and hasMoreData true.
     */
    @Override
    protected void handleData(Message msg) {
        BnBean bnBean = (BnBean) msg.obj;
        boolean empty = bnBean == null || bnBean.getData() == null || bnBean.getData().getNews() == null || bnBean.getData().getNews().size() == 0;
        boolean hasMoreData = false;
        if (bnBean != null && bnBean.getData() != null) {
            if (isPullRefresh) {
                dataList.clear();
            }
            if (bnBean.getData().getNews() != null) {
                dataList.addAll(bnBean.getData().getNews());
            }
            hasMoreData = bnBean.getData().isRemaining();
        }
        // The error code and message are passed as null when the bean is missing, and
        // handleResponse decides what to show.
        handleResponse(bnBean == null ? null : bnBean.getError(), bnBean == null ? null : bnBean.getMsg(), empty, hasMoreData);
        updateTitle();
    }

    /**
     * The adapter gets the shared handler, which is how row taps reach dispatchMessage, and the
     * adData list so it can place ads among the rows.
     */
    @Override
    protected void initAdapter() {
        adapter = new NewsFeedAdapter(getActivity(), this.dataList, handler);
        ((NewsFeedAdapter) adapter).setAdList(this.adData);
        ((NewsFeedAdapter) adapter).setLimitHidden(true);
        this.listView.setAdapter(adapter);
    }


    /**
     * The back button finishes the activity only when one is attached; the right button shares hot
     * news through the hosting activity, which must be a BaseShareAppCompatActivity.
     */
    @Override
    public void initData() {
        super.initData();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseShareAppCompatActivity shareActivity = (BaseShareAppCompatActivity) getActivity();
                shareActivity.fillFromHotNews();
                shareActivity.showShareDialog();
            }
        });
        // onScroll first sets the bar state from how far the first row has scrolled, then checks
        // whether the playing video has left view, and finally passes the range to the auto-play
        // helper.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean isScrolling;

            @Override // android.widget.AbsListView.OnScrollListener
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstView = view.getChildAt(0);
                if (firstView != null) {
                    // offset is how far the first visible child has moved above the list top, so
                    // it is 0 when the list rests at the very top.
                    int offset = -firstView.getTop();
                    int visible = firstView.getHeight();
                    if (firstVisibleItem == 0 && offset == 0) {
                        NewsHotFragment.this.hideBar();
                    } else if (firstVisibleItem != 0 || offset <= 0 || offset > visible) {
                        NewsHotFragment.this.showBar();
                    } else if ((float) offset / visible < 0.85f) {
                        hideBar();
                    } else {
                        showBar();
                    }
                }
                // getPlayPosition is below 0 when nothing plays. Example: rows 3 to 7 visible and
                // playback at 9 counts as out of view, so FloatPlayerHelper.resumeVideo runs and
                // the rows are redrawn.
                if (userVisible && isScrolling && GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (position < firstVisibleItem || position >= firstVisibleItem + visibleItemCount) {
                        FloatPlayerHelper.resumeVideo();
                        adapter.notifyDataSetChanged();
                    }
                }
                NewsHotFragment.this.videoHelper.onScroll((ListView) view, firstVisibleItem, firstVisibleItem + visibleItemCount, visibleItemCount);
            }

            @Override // android.widget.AbsListView.OnScrollListener
            public void onScrollStateChanged(AbsListView view, int state) {
                NewsHotFragment.this.listView.onScrollStateChanged(view, state);
                isScrolling = state != SCROLL_STATE_IDLE;
                NewsHotFragment.this.videoHelper.onScrollStateChanged((ListView) view, state);
            }
        });
    }

    /**
     * position2 and adData are set before super.initView(), since bindViews branches on position2
     * and the adapter is given adData.
     */
    @Override
    public void initView() {
        this.position2 = getArguments().getInt("position");
        if (this.adData == null) {
            adData = new ArrayList<>();
        }
        super.initView();
    }

    /**
     * super.bindViews runs first so listView exists before a header is added to it.
     */
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        this.topBarLayout = (RelativeLayout) view.findViewById(R.id.rl_top_bar);
        this.backButton = (ImageView) view.findViewById(R.id.iv_left);
        this.overlayLayout = (LinearLayout) view.findViewById(R.id.ll_overlay);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.rightButton = (ImageView) view.findViewById(R.id.iv_right);
        this.shadowView = view.findViewById(R.id.view_shadow);
        // With the header added, ListView counts it as position 0, so firstVisibleItem in onScroll
        // includes the header row.
        if (position2 == 0) {
            topBarLayout.setVisibility(View.VISIBLE);
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_news, null);
            headerTextView = headerView.findViewById(R.id.tv_update_time);
            listView.addHeaderView(headerView);
        } else {
            topBarLayout.setVisibility(View.GONE);
        }

        // Auto-play band: 180dp above and below the screen centre
        int videoHeight = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 180.0f);
        // Example: a 1920 px screen at 3× density gives 180 dp = 540 px, so the band runs from 420
        // to 1500 px.
        int videoHeight3 = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 180.0f);
        this.videoHelper = new ListAutoPlayHelper(R.id.video_player, videoHeight, videoHeight3);
    }

    /**
     * Removes the first entry whose view is the same object as the closed one; breaking at once
     * ends the for-each loop before it can touch the list it just changed, which would throw
     * ConcurrentModificationException.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        if (adapter != null && adData != null && adData.size() > 0) {
            for (AdData ad : adData) {
                if (ad.getNativeExpressADView() == adView) {
                    adData.remove(ad);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty or null batch is ignored. The first batch is used as the list itself; later batches
     * are first removed, then appended, so a view sent again moves to the end and is not doubled.
     * Example: [a, b] plus [b, c] gives [a, b, c].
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
        buildAdItems();
    }


    /**
     * FloatPlayerHelper.resumeVideo is called after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatPlayerHelper.resumeVideo();
    }

    /**
     * FloatPlayerHelper.pauseVideo is called whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        FloatPlayerHelper.pauseVideo();
    }

    /**
     * Calls the GSYVideoManager static onResume after the base resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * userVisible is updated first, since onScroll reads it. When shown, the helper is sent an
     * idle scroll state after 500 ms, as if a scroll had just ended; when hidden,
     * FloatPlayerHelper.resumeVideo runs and the rows are redrawn, but only once the adapter
     * exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    videoHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
            }, 500);
        } else if (adapter != null) {
            FloatPlayerHelper.resumeVideo();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each remaining ad callback, including onNoAD, has an empty body, so these events change
     * neither adData nor the list.
     */
    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }


    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news_hot, container, false);
    }
}
