/*
 * Shows a paged feed of posts and news from followed users, turns each row action (praise, follow,
 * share, report, delete, vote, comment agree, republish) into an API request, and updates the
 * matching row when the reply arrives through the shared handler. dispatchMessage first stores the
 * row index from the message in a position field and sends the request. The reply code then passes
 * the bean, or null on failure, to a handle method that reads that same field and resets it to -1.
 * A static list of spots still being posted is put back on top of every loaded page by
 * handlePendingResponse, and a receiver registered in onCreate writes in the server feed id and
 * image URLs once the post service reports back. A scroll listener feeds ListAutoPlayHelper so the
 * video in the middle band of the screen plays.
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
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.adapter.SpotFeedAdapter;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.FollowSpotData;
import com.hw.okm.bean.FollowSpotPack;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotDelayDataEntity;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are SpotData. A news item is wrapped in an otherwise empty SpotData whose getNews() is
 * non-null, and most handlers branch on that to choose between the row's own fields and its news
 * object.
 */
public class MyFollowFragment extends BaseListFragment<SpotData> {
    /**
     * Row index of the feed or news whose praise request is in flight; -1 means none, and the
     * reply handlers skip the count change when it is -1.
     */
    private int praisePosition = -1;
    /**
     * Row index for a top-level follow toggle. Case 209 sets it to -1 so that the follow reply
     * handlers take the nested-feed branch instead.
     */
    private int followPosition = -1;
    /**
     * Row picked for reporting; the report, block-user and report-success cases all read it, and
     * the report-success case removes that row.
     */
    private int deletePosition = -1;
    /**
     * Group row and index into that row's getFeeds() list for a follow toggle on a nested feed;
     * both must be set for a reply to change anything.
     */
    private int feedFollowGroupPosition = -1,childIndex=-1;
    private ListAutoPlayHelper autoPlayHelper;
    /**
     * Row whose own-post menu is open; the edit and delete cases that follow the dialog read it,
     * so it must stay set between them.
     */
    private int menuPosition = -1;
    private BroadcastReceiver receiver;
    private int selectedIndex;
    /**
     * Static, so every instance of this fragment shares it and it lives beyond one view; holds
     * spots posted locally but not yet confirmed, newest at index 0.
     */
    private static List<SpotData> pendingSpots = new ArrayList<>();
    /**
     * Row index for a vote request; its reply replaces the whole row at this index.
     */
    private int votePosition = -1;
    /**
     * Row whose attached comment is being agreed or un-agreed.
     */
    private int commentPosition = -1;

    @Override
    protected void requestData() {
        showEmptyImage(2131232049);
        // Asks for the base class's current page, 20 items at a time; the reply comes back into
        // handleData through handler.
        OkmApplication.getApiRequester().loadFollowSpots(UserSession.getUserInfo().getUserCookie(), page, 20, handler);
    }

    @Override
    protected void handleData(Message msg) {
        boolean empty, remaining;
        String errCode = null, errMsg = null;
        FollowSpotPack followSpotPack = (FollowSpotPack) msg.obj;
        // empty is true for a null pack, null data, a null follows list or zero follows, and is
        // passed as the third argument of handlePendingResponse.
        empty = followSpotPack == null || followSpotPack.getData() == null
                || followSpotPack.getData().getFollows() == null || followSpotPack.getData().getFollows().size() == 0;
        // A pull refresh replaces the rows and the adapter's user set; loading a further page
        // keeps the existing rows and appends.
        if (isPullRefresh) {
            dataList.clear();
            if (followSpotPack != null && followSpotPack.getData() != null)
                ((SpotFeedAdapter) adapter).setUsers(followSpotPack.getData().getUsers());
        }

        if (followSpotPack != null && followSpotPack.getData() != null && followSpotPack.getData().getFollows() != null) {
            for (FollowSpotData data : followSpotPack.getData().getFollows()) {
                // Source type 1 is news and is wrapped in a new SpotData; 0 and 2 add the feed
                // object itself; any other source type is dropped, so a page can add fewer rows
                // than it returned.
                if (data.getSourceType() == 1) {
                    SpotData bean = new SpotData();
                    bean.setNews(data.getNews());
                    dataList.add(bean);
                } else if (data.getSourceType() == 0 || data.getSourceType() == 2) {
                    dataList.add(data.getFeed());
                }
            }
            // Without a readable follows list there is nothing further to load, so remaining
            // becomes false.
            remaining = followSpotPack.getData().isRemaining();
        } else {
            remaining = false;
        }
        errCode = followSpotPack == null ? null : followSpotPack.getError();
        errMsg = followSpotPack == null ? null : followSpotPack.getMsg();
        // Goes through handlePendingResponse rather than handleResponse so that locally pending
        // spots stay at the top after every page.
        handlePendingResponse(errCode, errMsg, empty, remaining);
    }

    @Override
    protected void initAdapter() {
        // The adapter gets the same handler, so its row buttons post the request codes that
        // dispatchMessage handles.
        adapter = new SpotFeedAdapter(getActivity(), dataList, handler);
        listView.setAdapter((SpotFeedAdapter) adapter);
    }

    @Override
    public void initData() {
        // 关注的时候默认自动刷新
        if (!UserSession.isLoggedIn()) {
            // A logged-out user sees the error state with no automatic refresh; tapping the empty
            // view then starts login.
            showErrorState(2131232050, 2131887204);
            emptyLayout.setVisibility(View.VISIBLE);
            autoRefresh = false;
        } else {
            autoRefresh = true;
        }
        // autoRefresh is chosen before super.initData() so the value is already in place when the
        // base setup runs.
        super.initData();
        //滚动的时候，找到屏幕中间播放
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The third argument is one past the last visible row, e.g. first visible 4 with 3
                // visible rows gives 7.
                autoPlayHelper.onScroll((ListView) view, firstVisibleItem, firstVisibleItem + visibleItemCount, visibleItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list's own scroll handling runs first, then the play helper sees the same
                // state change.
                listView.handleScrollStateChanged(view, scrollState);
                autoPlayHelper.onScrollStateChanged((ListView) view, scrollState);
            }
        });
        // 未登录时点击空页面去登录，否则刷新
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                    // Marks that login was started from here; on the next resume, onResume clears
                    // the flag and stops the refresh spinner.
                    firstStaticFlag = true;
                    return;
                }
                pullToRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void initView() {
        // The title comes from the "name" argument and is set before super.initView() runs.
        pageTitle = getArguments().getString("name");
        super.initView();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // The play band reaches 266 dp above and below the screen centre; on a 1920 px screen at
        // density 3, 266 dp is about 798 px, so top is 162 and bottom is 1758.
        int top = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 266.0F);
        int bottom =  CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 266.0F);
        // The helper finds the player in each row by R.id.video_view and plays only inside the
        // band from top to bottom.
        autoPlayHelper = new ListAutoPlayHelper(R.id.video_view, top, bottom);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class handles the message first; the cases below then act on the same code.
        super.dispatchMessage(msg);
        String feedId, userCookie;
        switch (msg.what) {
            // Feed praise: 201 sends flag 1 and 202 sends flag 0 for the row in arg1; the reply
            // arrives as 8263 with a bean or 8264 with none.
            case 201:
                praisePosition = msg.arg1;
                OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), dataList.get(praisePosition).getFeedId(), 1, handler);
                break;
            case 202:
                praisePosition = msg.arg1;
                OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), dataList.get(praisePosition).getFeedId(), 0, handler);
                break;
            case 8263:
                handleSpotPraise((SpotPraiseBean) msg.obj);
                break;
            case 8264:
                handleSpotPraise(null);
                break;
            // The target is the news author for a news row and the row's user otherwise; the
            // current follow state chooses between cancelFollow and followUser.
            case 203:
                followPosition = msg.arg1;
                long uid;
                boolean isFollow;
                if (dataList.get(followPosition).getNews() != null) {
                    uid = dataList.get(followPosition).getNews().getUser().getUid();
                    isFollow = dataList.get(followPosition).getNews().getUser().isFollow();
                } else {
                    uid = dataList.get(followPosition).getUser().getUid();
                    isFollow = dataList.get(followPosition).isFollow();
                }
                if (isFollow) {
                    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), uid, handler);
                } else {
                    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), uid, handler);
                }
                break;
            // 8279/8280 are follow replies and 8281/8288 unfollow replies; the second code of each
            // pair passes null, which shows the no-network toast.
            case 8279:
                handleNewsFollow((BaseBean) msg.obj);
                break;
            case 8280:
                handleNewsFollow(null);
                break;
            case 8281:
                handleNewsUnFollow((BaseBean) msg.obj);
                break;
            case 8288:
                handleNewsUnFollow(null);
                break;
            // The share dialog is filled from the spot or from its news; the host activity must be
            // a BaseShareAppCompatActivity, or the cast throws.
            case 204:
                int pos = msg.arg1;
                SpotData sData = dataList.get(pos);
                BaseShareAppCompatActivity shareActivity = (BaseShareAppCompatActivity) getActivity();
                if (sData.getNews() == null) {
                    shareActivity.fillFromSpot(sData);
                } else {
                    shareActivity.fillFromNews(sData.getNews());
                }
                shareActivity.showShareDialog();
                break;
            case 205:
                // Only records the row; the later 803, 805 and report-success cases act on this
                // index.
                deletePosition = msg.arg1;
                showReportDialog();
                break;
            case 803:
                userCookie = UserSession.getUserInfo().getUserCookie();
                // The string in obj is passed after the feed id or news id of the recorded row.
                feedId = (String) msg.obj;
                if (dataList.get(deletePosition).getNews() == null)
                    OkmApplication.getApiRequester().reportFeedback(userCookie, dataList.get(deletePosition).getFeedId(), feedId, handler);
                else
                    OkmApplication.getApiRequester().reportFeedback(userCookie, dataList.get(deletePosition).getNews().getNewsId(), feedId, handler);
                break;
            case 805:
                userCookie = UserSession.getUserInfo().getUserCookie();
                // The author uid is turned into a string and parsed back into a long for
                // rejectUser, with 1 passed as the last value.
                if (dataList.get(deletePosition).getNews() == null)
                    feedId = dataList.get(deletePosition).getUser().getUid() + "";
                else
                    feedId = dataList.get(deletePosition).getNews().getUser().getUid() + "";
                OkmApplication.getApiRequester().rejectUser(userCookie, Long.parseLong(feedId), 1, handler);
                break;
            // Both codes only show the no-network toast.
            case 8337:
            case 8417:
                showToast("当前无网络，请稍后再试");
                break;
            case 8336:
            case 8416:
                showToastRes(2131887297);
                // The reported row is removed and deletePosition cleared, so a repeated success
                // code removes no further row.
                if (deletePosition != -1) {
                    dataList.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                    deletePosition = -1;
                }
                break;
            // News praise: 207 sends 1 and 208 sends 0; replies arrive as 8197 with a bean or 8198
            // with none.
            case 207:
                praisePosition = msg.arg1;
                userCookie = UserSession.getUserInfo().getUserCookie();
                OkmApplication.getApiRequester().praiseNews(userCookie, dataList.get(praisePosition).getNews().getNewsId(), 1, handler);
                break;
            case 208:
                praisePosition = msg.arg1;
                userCookie = UserSession.getUserInfo().getUserCookie();
                OkmApplication.getApiRequester().praiseNews(userCookie, dataList.get(praisePosition).getNews().getNewsId(), 0, handler);
                break;
            case 8197:
                handleNewsPraise((NewsPraiseBean) msg.obj);
                break;
            case 8198:
                handleNewsPraise(null);
                break;
            case 209:
                // Nested feed follow: arg1 is the group row and arg2 the child index in its
                // getFeeds(); clearing followPosition sends the reply to the nested branch of the
                // follow handlers.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                    return;
                }
                feedFollowGroupPosition = msg.arg1;
                childIndex = msg.arg2;
                followPosition = -1;
                SpotData newsBean = dataList.get(feedFollowGroupPosition).getFeeds().get(childIndex);
                if (newsBean.isFollow()) {
                    OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(), newsBean.getUser().getUid(), handler);
                } else {
                    OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), newsBean.getUser().getUid(), handler);
                }
                break;
            case 810:
                menuPosition = msg.arg1;
                //直播、众投、抢手、直播回放,不能私密
                boolean isShow;
                // isShow is false for a row with video, a vote, pretty equal to 1 or feed type 6,
                // 11 or 12, and is passed to showMyReleaseDialog together with the row's top flag.
                if (dataList.get(menuPosition).getVideo() != null || dataList.get(menuPosition).getVote() != null
                        || dataList.get(menuPosition).getFeedType() == 6 || dataList.get(menuPosition).getFeedType() == 11
                        || dataList.get(menuPosition).getFeedType() == 12 || dataList.get(menuPosition).getPretty() == 1) {
                    isShow = false;
                } else {
                    isShow = true;
                }
                showMyReleaseDialog(isShow, false, dataList.get(menuPosition).isIstop());
                break;
            case 811:
                // Edit uses request code 103, which onActivityResult checks.
                Intent intent = SpotPostActivity.createEditIntent(getActivity(), dataList.get(menuPosition));
                startActivityForResult(intent, 103);
                break;
            case 813:
                // The row is removed and redrawn at once without waiting for the reply;
                // handleSpotDelete then only shows a toast for the outcome.
                OkmApplication.getApiRequester().deleteFeed2(UserSession.getUserInfo().getUserCookie(), dataList.get(menuPosition).getFeedId(), handler);
                removeItem(menuPosition);
                adapter.notifyDataSetChanged();
                menuPosition = -1;
                // The empty view follows the row count after the removal, e.g. deleting the last
                // row shows it.
                if (dataList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
            case 8289:
                handleSpotDelete((BaseBean) msg.obj);
                break;
            case 8290:
                handleSpotDelete(null);
                break;
            case 206:
                // obj carries the row index as an Integer; a negative feed id is set to 0 before
                // the row is redrawn and handed to republishSpot.
                selectedIndex = (Integer) msg.obj;
                final SpotData feedBean = dataList.get(selectedIndex);
                if (feedBean.getFeedId() < 0) {
                    feedBean.setFeedId(0);
                }
                adapter.notifyDataSetChanged();
                republishSpot(dataList.get(selectedIndex));
                break;
            case 214:
                // Voting: arg1 indexes the vote's item list and arg2 is the row, so the item id is
                // looked up from both.
                votePosition = msg.arg2;
                OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(),
                        dataList.get(votePosition).getVote().getVoteItem().get(msg.arg1).getItemId(),
                        dataList.get(votePosition).getFeedId(), handler);
                break;
            case 8460:
                handleSpotVote((SpotVoteBean) msg.obj);
                break;
            case 8461:
                handleSpotVote(null);
                break;
            case 215:
                votePosition = msg.arg2;
                // Sends item id -1 for the row in arg2; its reply takes the same 8460/8461 path as
                // case 214.
                OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(), -1, dataList.get(votePosition).getFeedId(), handler);
                break;
            case 302:
                commentPosition = msg.arg1;
                // Comment agree on the row's attached comment: 302 sends 1 and 303 sends 0;
                // replies arrive as 12293 with a bean or 12294 with none.
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),  2, String.valueOf(dataList.get(commentPosition).getFeedId()), dataList.get(commentPosition).getComment().getCommentId(), null, 1, handler);
                break;
            case 303:
                commentPosition = msg.arg1;
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),  2, String.valueOf(dataList.get(commentPosition).getFeedId()), dataList.get(commentPosition).getComment().getCommentId(), null, 0, handler);
                break;
            case 12293:
                handleCommentPraise((CommentPraiseBean) msg.obj);
                break;
            case 12294:
                handleCommentPraise(null);
                break;
        }
    }

    //点赞
    private void handleSpotPraise(SpotPraiseBean handleSpotPraiseBean) {
        // A null bean means the request failed, so only the no-network toast is shown.
        if (handleSpotPraiseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // On code "A00000", isData true means the row is now praised and the count rises, e.g. 10
        // becomes 11; false lowers it to 9 and clears the up flag.
        if ("A00000".equals(handleSpotPraiseBean.getError())) {
            if (handleSpotPraiseBean.isData()) {
                if (praisePosition != -1) {
                    dataList.get(praisePosition).setUpCount(dataList.get(praisePosition).getUpCount() + 1);
                    dataList.get(praisePosition).setUp(true);
                }
            } else {
                if (praisePosition != -1) {
                    dataList.get(praisePosition).setUpCount(dataList.get(praisePosition).getUpCount() - 1);
                    dataList.get(praisePosition).setUp(false);
                }
            }
            praisePosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(handleSpotPraiseBean.getError(), handleSpotPraiseBean.getMsg()));
        }
    }

    /**
     * Same steps as handleSpotPraise, but the count and flag live on the row's news object, and
     * the list is redrawn.
     */
    private void handleNewsPraise(NewsPraiseBean newsPraiseBean) {
        if (newsPraiseBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(newsPraiseBean.getError())) {
            if (newsPraiseBean.isData()) {
                if (praisePosition != -1) {
                    dataList.get(praisePosition).getNews().setUpCount(dataList.get(praisePosition).getNews().getUpCount() + 1);
                    dataList.get(praisePosition).getNews().setUp(true);
                }
            } else {

                if (praisePosition != -1) {
                    dataList.get(praisePosition).getNews().setUpCount(dataList.get(praisePosition).getNews().getUpCount() - 1);
                    dataList.get(praisePosition).getNews().setUp(false);
                }
            }
            adapter.notifyDataSetChanged();
            praisePosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(newsPraiseBean.getError(), newsPraiseBean.getMsg()));
        }
    }

    private void handleNewsUnFollow(BaseBean baseNBean) {
        if (baseNBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // On success every row by the same author is marked unfollowed, not only the tapped one,
        // so repeated authors stay in step; news rows compare news author uids and feed rows
        // compare row user uids.
        if ("A00000".equals(baseNBean.getError())) {
            if (followPosition != -1) {
                if (dataList.get(followPosition).getNews() != null) {
                    dataList.get(followPosition).getNews().getUser().setFollow(false);
                    for (SpotData bean : dataList) {
                        if (bean.getNews() != null && bean.getNews().getUser().getUid() == dataList.get(followPosition).getNews().getUser().getUid())
                            bean.getNews().getUser().setFollow(false);
                    }
                } else {
                    dataList.get(followPosition).setFollow(false);
                    for (SpotData bean : dataList) {
                        if (bean.getUser() != null && bean.getUser().getUid() == dataList.get(followPosition).getUser().getUid())
                            bean.setFollow(false);
                    }
                }
                adapter.notifyDataSetChanged();
                followPosition = -1;
            }else if (feedFollowGroupPosition != -1&& childIndex!=-1) {
                SpotData bean=dataList.get(feedFollowGroupPosition).getFeeds().get(childIndex);
                bean.setFollow(false);
                adapter.notifyDataSetChanged();
                feedFollowGroupPosition = -1;
                childIndex=-1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(baseNBean.getError(), baseNBean.getMsg()));
        }
    }
    /**
     * Mirror of handleNewsUnFollow that sets the follow flag to true on the tapped row and on
     * every row by the same author.
     */
    private void handleNewsFollow(BaseBean baseNBean) {
        if (baseNBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(baseNBean.getError())) {
            if (followPosition != -1) {
                if (dataList.get(followPosition).getNews() != null) {
                    dataList.get(followPosition).getNews().getUser().setFollow(true);
                    for (SpotData bean : dataList) {
                        if (bean.getNews() != null && bean.getNews().getUser().getUid() == dataList.get(followPosition).getNews().getUser().getUid())
                            bean.getNews().getUser().setFollow(true);
                    }
                } else {
                    dataList.get(followPosition).setFollow(true);
                    for (SpotData bean : dataList) {
                        if (bean.getUser() != null && bean.getUser().getUid() == dataList.get(followPosition).getUser().getUid())
                            bean.setFollow(true);
                    }
                }
                adapter.notifyDataSetChanged();
                followPosition = -1;
            }else if (feedFollowGroupPosition != -1&& childIndex!=-1) {
                SpotData bean=dataList.get(feedFollowGroupPosition).getFeeds().get(childIndex);
                bean.setFollow(true);
                adapter.notifyDataSetChanged();
                feedFollowGroupPosition = -1;
                childIndex=-1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(baseNBean.getError(), baseNBean.getMsg()));
        }
    }


    /**
     * The row was already removed in case 813, so this only reports success or the mapped error
     * text.
     */
    private void handleSpotDelete(BaseBean baseNBean) {
        if (baseNBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(baseNBean.getError())) {
            showToast("删除成功");
        } else {
            showToast(ErrorMessages.getErrorMessage(baseNBean.getError(), baseNBean.getMsg()));
        }
    }

    private void handleSpotVote(SpotVoteBean voteBean) {
        if (voteBean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // The reply's data replaces the whole row with setAnim(true) on its vote, and the list is
        // redrawn.
        if ("A00000".equals(voteBean.getError())) {
            if (votePosition != -1) {
                voteBean.getData().getVote().setAnim(true);
                dataList.set(votePosition, voteBean.getData());
                adapter.notifyDataSetChanged();
                votePosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(voteBean.getError(), voteBean.getMsg()));
        }
    }

    //点赞
    private void handleCommentPraise(CommentPraiseBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // data 0 means the agree was withdrawn and the count drops by one; 1 means it was added
        // and the count rises; any other value changes nothing and leaves commentPosition set.
        if ("A00000".equals(bean.getError())) {
            if (bean.getData() == 0) {
                if (commentPosition != -1) {
                    dataList.get(commentPosition).getComment().setAgreeCount(dataList.get(commentPosition).getComment().getAgreeCount() - 1);
                    dataList.get(commentPosition).getComment().setAgree(false);
                    adapter.notifyDataSetChanged();
                    commentPosition = -1;
                }
            } else if (bean.getData() == 1) {
                if (commentPosition != -1) {
                    dataList.get(commentPosition).getComment().setAgreeCount(dataList.get(commentPosition).getComment().getAgreeCount() + 1);
                    dataList.get(commentPosition).getComment().setAgree(true);
                    adapter.notifyDataSetChanged();
                    commentPosition = -1;
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 103 comes from the edit case 811; an OK result calls
        // stopRefreshAndScroll(false).
        if (requestCode == 103) {
            stopRefreshAndScroll(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receives post-service results; the row is matched by comparing its create time with the
        // int extra "create", which reads as 0 when absent.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                SpotData data;
                for (int i = 0; i < dataList.size(); i++) {
                    data = dataList.get(i);
                    if (data.getCreateTime() == intent.getIntExtra("create", 0)) {
                        data = dataList.get(i);
                        // The "feedId" extra is parsed as a long; -2 removes the matched row and
                        // empties pendingSpots, then stops.
                        long feedId = Long.parseLong(intent.getStringExtra("feedId"));
                        if (feedId == -2L) {
                            dataList.remove(i);
                            adapter.notifyDataSetChanged();
                            if (pendingSpots != null && pendingSpots.size() > 0) {
                                pendingSpots.clear();
                            }
                            return;
                        }
                        data.setFeedId(feedId);
                        if (intent.hasExtra("imgs")) {
                            //替换Url
                            List<String> newImgs = intent.getStringArrayListExtra("imgs");
                            // Image URLs are replaced index by index only when the counts match,
                            // e.g. 3 images with 3 new URLs; otherwise the old URLs stay.
                            if (data.getImgs().size() == newImgs.size()) {
                                for (int j = 0; j < data.getImgs().size(); j++) {
                                    data.getImgs().get(j).setUrl(newImgs.get(j));
                                }
                            }
                        }

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        showTip(feedId);
                        //feedId>0，成功删除临时列表
                        if (pendingSpots != null && pendingSpots.size() > 0) {
                            for (int j = 0; j < pendingSpots.size(); j++) {
                                if (pendingSpots.get(j).getFeedId() > 0) {
                                    pendingSpots.remove(j);
                                    j--;
                                }
                            }
                        }
                        // Only the first row with a matching create time is updated.
                        break;
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hw.okm.fragment.MyFollowFragment");
        // Registered on the host activity as not exported, so only broadcasts from this app
        // arrive; onDestroy unregisters it on the same activity.
        getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is set in onCreate, so this check only skips the call when onCreate did not get
        // that far.
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static list is emptied with the view, so pending rows are not merged again into a
        // later list.
        if (pendingSpots != null && pendingSpots.size() > 0) {
            pendingSpots.clear();
        }
        // Leaving this view resumes the floating player that onPause paused.
        FloatPlayerHelper.resumeVideo();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the floating player while this fragment is not in the foreground.
        FloatPlayerHelper.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            if (pullToRefreshLayout != null) {
                // The flag set by setNeedRefresh makes the resume rebuild the list with pending
                // spots on top and report success with more pages; the login flag from the empty
                // view only stops the refresh.
                if (secondStaticFlag) {
                    secondStaticFlag = false;
                    handlePendingResponse("A00000", null, false, true);
                } else if (firstStaticFlag) {
                    firstStaticFlag = false;
                    stopRefresh();
                }
            }
        } else {
            // Still logged out, so the error state and empty view stay shown.
            showErrorState(2131232049, 2131887204);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        GSYVideoManager.onResume();
    }

    //需要view初始化完毕才加载视频
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Waits 500 ms, then reports the idle scroll state (0) to the helper so it picks the
            // video to play.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoPlayHelper.onScrollStateChanged(listView, 0);
                    autoPlayHelper.onScrollStateChanged(listView, 0);
                }
            }, 500);
        } else {
            // When the page is hidden, the floating player is resumed.
            FloatPlayerHelper.resumeVideo();
        }
    }

    public void handlePendingResponse(String response, String msg, boolean isRefresh, boolean hasMore) {
        // Pending rows already shown are taken out first, so none matches its own row.
        dataList.removeAll(pendingSpots);
        // Walks backwards so removing index i leaves the lower, unvisited indices unchanged. A
        // pending spot is dropped when a loaded feed row that is not news and not feed type 14
        // already has its feed id, e.g. pending ids [0, 55] against a page holding 55 leaves only
        // 0 to put back.
        for (int i = pendingSpots.size() - 1; i >= 0; i--) {
            for (SpotData spotBean : dataList) {
                if (spotBean.getFeedType() != 14 && spotBean.getNews() == null) {
                    if (pendingSpots.get(i).getFeedId() == spotBean.getFeedId()) {
                        //如果feedid已存在，删除pendingspots里的这条信息
                        pendingSpots.remove(i);
                        break;
                    }
                }
            }
        }
        // The remaining pending spots go back in at index 0 in their newest-first order, ahead of
        // all loaded rows.
        dataList.addAll(0, pendingSpots);
        // The isRefresh parameter carries the empty flag that handleData passes in.
        handleResponse(response, msg, isRefresh, hasMore);
    }

    public static void addPendingSpot(SpotData spotBean) {
        // Index 0 keeps the newest pending spot first, matching the order used when they are put
        // back on top of the list.
        pendingSpots.add(0, spotBean);
    }

    private void republishSpot(SpotData spotData) {
        //重新发布
        List<SpotPicData> imgs = spotData.getImgs();
        // Returns without a broadcast when a spot other than a long post (feed type 6) has no
        // images. A long post with no images is sent with an empty image list.
        if (spotData.getFeedType() != 6 && (imgs == null || imgs.size() <= 0)) return;
        if (imgs == null) imgs = new ArrayList<>();

        List<PhotoModel> models = new ArrayList<>();
        String item;
        for (int i = 0; i < imgs.size(); i++) {
            item = imgs.get(i).getUrl();
            if (item.startsWith("file://")) {
                item = item.substring("file://".length());
                models.add(new PhotoModel(item));
            }
        }
        Intent intent = new Intent();
        // Sent as a broadcast with this action, limited by setPackage to components of this app.
        intent.setAction("com.hw.okm.service.SpotPostService");
        intent.setPackage(getActivity().getPackageName());
        // A long post carries its text blocks, template and text order instead of photos; other
        // spots carry the photo models, declarations, topic id and title (null without a topic)
        // and mobile.
        if (spotData.getFeedType() == 6) {
            intent.putExtra("SpotPostActivity.entity", new SpotDelayDataEntity(spotData.getContent(),
                    spotData.getLongDatas(),
                    spotData.getTemplate(),
                    spotData.getTextOrder(),
                    spotData.getAddr(),
                    spotData.getLng(),
                    spotData.getLat(),
                    spotData.getCreateTime(),
                    spotData.getFeedType(),
                    spotData.getFeedId(),
                    spotData.getDraftId()));
        } else {
            intent.putExtra("SpotPostActivity.entity", new SpotDelayDataEntity(models,
                    spotData.getContent(),
                    spotData.getAddr(),
                    spotData.getSelfDeclaration(),
                    spotData.getStatement(),
                    spotData.getLng(),
                    spotData.getLat(),
                    spotData.getCreateTime(),
                    spotData.getTopic() != null ? spotData.getTopic().getTopicId() : null,
                    spotData.getTopic() != null ? spotData.getTopic().getTitle() : null,
                    spotData.getFeedType(),
                    spotData.getMobile(),
                    spotData.getDraftId()));
        }
        getActivity().sendBroadcast(intent);
    }

    public static void setNeedRefresh(boolean needRefresh) {
        // Read and cleared by the next onResume, which then merges pending spots into the list
        // once.
        secondStaticFlag = needRefresh;
    }
}
