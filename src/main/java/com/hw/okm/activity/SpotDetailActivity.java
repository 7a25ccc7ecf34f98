/*
 * Displays one spot (a feed item) with its comments, a bottom action bar and recommended users,
 * and drives every server round trip through messageHandler. Setup runs in three steps:
 * initListeners reads the intent and creates the comments list, initBehavior binds the views and
 * the adapter, and initData wires the listeners and calls loadSpotDetail. Requests pass
 * messageHandler to the API requester. Results come back as Message codes that handleAppMessage
 * routes to the handle* methods, while comment pages arrive in onMessageReceived. The spot, the
 * comments list (shared with SpotFeedAdapter2) and the pending-position fields are the state those
 * handlers share; each position field is -1 when no action is in flight.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.SpotFeedAdapter2;
import com.hw.okm.base.BaseShareSpotActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.DataBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.RewardBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotDetailBean;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.view.view.AutoListView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the title bar, the empty layout and the bottom-bar
 * layouts, and onClick dispatches on the view id.
 */
public class SpotDetailActivity extends BaseShareSpotActivity implements
        View.OnClickListener {

    /**
     * Null until handleDetailLoaded gets a successful response. handleReward and the 803/805
     * branches check for null, but the bottom-bar clicks and most other branches read it directly
     * and so depend on the detail having loaded.
     */
    private SpotData spot;

    /**
     * Written only by message 151, from msg.obj, and passed unchanged to followUserByType.
     */
    private int followType;

    /**
     * Holds the same list instance as comments, so each change to that list here is followed by
     * notifyDataSetChanged.
     */
    private SpotFeedAdapter2 adapter;

    // 评论的位置(当前点赞)
    private int praiseCommentPos = -1;

    // 要删除评论的位置
    private int deleteCommentPos = -1;

    /**
     * Count of rows up to the end of the hot-comment block: its marker row plus the hot comments,
     * so 3 hot comments give 4. It stays 0 until a first page brings hot comments, and the scroll
     * listener reads 0 as no hot section.
     */
    private int hotCommentCount;

    private AutoListView listView;

    // 评论列表
    private List<CommentData> comments;

    /**
     * Filled by handleRecommendUsers. Message 151 indexes it with msg.arg2, and handleUserFollow
     * replaces entries in place.
     */
    private List<UserData> recommendUsers;

    // 操作关注用户的位置
    private int followUserPos = -1;

    // 评论加载后是否滚动到评论列表
    private boolean scrollToCommentPending;

    /**
     * Read from the intent in initListeners, so it is null when the screen is opened with
     * intentForFeed; it is sent with getSpotDetail.
     */
    private String utmUid;

    // 界面控件
    private LinearLayout shareLayout;
    private LinearLayout commentLayout;
    private LinearLayout praiseLayout;
    private ImageView praiseIcon;
    private TextView praiseText;
    private LinearLayout collectLayout;
    /**
     * The bottom action bar, hidden while the first list row is on screen and shown once it
     * scrolls away.
     */
    private LinearLayout floatingBar;
    private TextView commentTabText;
    private ImageView collectIcon;
    private TextView collectText;

    /**
     * Stores feedId as a long. isComment becomes scrollToCommentPending in initListeners, so the
     * first comments page scrolls to row 1.
     */
    public static Intent intentForFeed(Context context, long feedId,
                                       boolean isComment) {
        Intent intent = new Intent(context, SpotDetailActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("isComment", isComment);
        return intent;
    }

    /**
     * Uses the same "feedId" key as intentForFeed but stores a String, and also passes the utmUid
     * read in initListeners.
     */
    public static Intent intentForFeedWithUtm(Context context, String feedId,
                                              boolean isComment, String utmUid) {
        Intent intent = new Intent(context, SpotDetailActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("isComment", isComment);
        intent.putExtra("utmUid", utmUid);
        return intent;
    }

    private void hideBottomBar() {
        floatingBar.setVisibility(View.GONE);
    }

    /**
     * onScroll calls this on every callback, so it only changes visibility when the bar is
     * actually GONE.
     */
    private void showBottomBar() {
        if (floatingBar.getVisibility() == View.GONE) {
            floatingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Message 701 goes first; handleAppMessage resets pageNumber to 1 and calls onBackAction for
     * it. The detail request follows, and its result comes back as 8273 or 8274.
     */
    private void loadSpotDetail() {
        messageHandler.sendEmptyMessage(701);
        OkmApplication.getApiRequester().getSpotDetail(UserSession.getUserInfo().getUserCookie(),
                pendingId, utmUid, messageHandler);
    }

    /**
     * Only reports the outcome. The comment was already removed from the list when the delete
     * dialog was confirmed, so an error here does not put it back.
     */
    private void handleDeleteResult(DataBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        showToastMessage("删除成功");
    }

    /**
     * Applies a comment like result to the row picked by message 302 or 303. A result of 1 adds
     * one to agreeCount and sets agree (7 becomes 8), and 0 subtracts one and clears agree. The
     * early returns on null or an error leave praiseCommentPos as it was; only the success path
     * resets it to -1.
     */
    private void handleCommentPraise(CommentPraiseBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        if (data.getData() == 0) {
            if (praiseCommentPos != -1) {
                this.comments.get(praiseCommentPos).setAgreeCount(
                        this.comments.get(praiseCommentPos).getAgreeCount() - 1);
                this.comments.get(praiseCommentPos).setAgree(false);
            }
        } else if (data.getData() == 1) {
            // 评论点赞处理
            if (praiseCommentPos != -1) {
                this.comments.get(praiseCommentPos).setAgreeCount(
                        this.comments.get(praiseCommentPos).getAgreeCount() + 1);
                this.comments.get(praiseCommentPos).setAgree(true);
            }
        }


        adapter.notifyDataSetChanged();
        praiseCommentPos = -1;
    }

    /**
     * On success it clears state with resetState and schedules a reload of the first comments
     * page.
     */
    private void handleCommentSent(CommentSendBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }
        showToastMessage("评论成功");
        resetState();

        // 重新加载第一页评论数据
        messageHandler.sendEmptyMessageDelayed(701, 500);
        scrollToCommentPending = true;
    }

    /**
     * A null result returns silently here, with no network toast, unlike the other handlers.
     */
    private void handleRecommendUsers(FollowRecommendBean data) {
        if (data == null) {
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        recommendUsers = data.getData();
        if (adapter.getRecommendUserAdapter() != null) {
            // The list is passed on only if the adapter has already created its recommend-user
            // adapter; otherwise it is just kept in recommendUsers for message 151.
            adapter.getRecommendUserAdapter().setUsers(
                    recommendUsers, -2);
            adapter.getRecommendUserAdapter().notifyDataSetChanged();
        }
    }

    private void handleReward(RewardBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        // Checked only after the response checks, so a reward that succeeds before the detail has
        // loaded changes nothing on screen.
        if (spot == null) {
            return;
        }

        // Reward user and count come from the response and replace the spot's values; they are not
        // added to them.
        spot.setRewardUser(data.getData().getRewardUser());
        spot.setRewardCount(data.getData().getRewardCount());
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs for codes 8275 and 8276. On success it sets the same icon and text state that
     * handleDetailLoaded uses for a stored spot.
     */
    private void handleCollect(BaseBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        showToastMessage("收藏成功");
        spot.setStore(true);
        collectIcon.setImageResource(2131232266);
        collectText.setText("取消");
        collectText.setSelected(true);
    }

    /**
     * Runs for codes 8277 and 8278 and mirrors handleCollect with the unstored icon and text.
     */
    private void handleUncollect(BaseBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        showToastMessage("取消收藏");
        spot.setStore(false);
        collectIcon.setImageResource(2131232265);
        collectText.setText("收藏");
        collectText.setSelected(false);
    }

    /**
     * On null or an error it shows the empty layout so the user can reload through tv_reload. On
     * success it hands the spot to the adapter, syncs the bottom bar and share data, and hides the
     * loading state.
     */
    private void handleDetailLoaded(SpotDetailBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoadingAnimation();
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoadingAnimation();
            return;
        }

        spot = data.getData();

        adapter.setSpot(spot);

        // A count of 0 shows the placeholder text instead of a number.
        praiseText.setText(spot.getUpCount() > 0 ? "" + spot.getUpCount()
                : "点赞");
        // 是否有赞
        if (spot.isUp()) {
            // The praise icon depends on both isUp and whether getProcess() is 0, which gives four
            // resources. onClick uses the same four when it toggles.
            if (spot.getProcess() == 0) {
                praiseIcon.setImageResource(2131232301);
            } else {
                praiseIcon.setImageResource(2131232300);
            }
            praiseText.setSelected(true);
        } else {
            if (spot.getProcess() == 0) {
                praiseIcon.setImageResource(2131232298);
            } else {
                praiseIcon.setImageResource(2131232299);
            }
            praiseText.setSelected(false);
        }

        if (spot.isStore()) {
            collectIcon.setImageResource(2131232266);
            collectText.setText("取消");
            collectText.setSelected(true);
        } else {
            collectIcon.setImageResource(2131232265);
            collectText.setText("收藏");
            collectText.setSelected(false);
        }

        // 设置评论详情静态值
        CommentDetailActivity.setNewsTitle(spot.getTitle());
        // 设置评论详情静态值
        CommentDetailActivity.setRecorderId(spot.getUser().getUid());

        // The 500 ms delay lets the list lay out before its first row is searched. Each step of
        // the guard (list, child count, child, instanceof) must hold before the player in that row
        // is started.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView != null && listView.getChildCount() > 0 && listView.getChildAt(0) != null && listView.getChildAt(0).findViewById(R.id.photonews_video_play) instanceof GSYBaseVideoPlayer){
                    GSYBaseVideoPlayer videoView = (GSYBaseVideoPlayer) listView.getChildAt(0).findViewById(R.id.photonews_video_play);
                    videoView.startPlayLogic();
                }
            }
        }, 500);

        // Share data is set only here, so the share dialog has spot data only after a successful
        // load.
        setShareFromSpot(spot);

        emptyLayout.setVisibility(View.GONE);
        hideLoadingAnimation();
    }

    /**
     * The button is re-enabled first, so the praise action becomes usable again even on a failed
     * response. onClick has already updated the bar, so this only syncs the spot model. On failure
     * the optimistic text and icon stay as set.
     */
    private void handleSpotPraise(SpotPraiseBean data) {
        praiseLayout.setClickable(true);

        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        // isData true means the spot is now praised: upCount 5 becomes 6 and up is set. false
        // subtracts one and clears up.
        if (data.isData()){
            spot.setUpCount(spot.getUpCount() + 1);
            spot.setUp(true);
        }else {
            spot.setUpCount(spot.getUpCount() - 1);
            spot.setUp(false);
        }
    }

    private void handleVote(SpotVoteBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        // The new vote is flagged to animate before it replaces the spot's vote, so the next
        // adapter refresh can play the animation.
        data.getData().getVote().setAnim(true);
        spot.setVote(data.getData().getVote());
        spot.setVcStr(data.getData().getVcStr());
        adapter.notifyDataSetChanged();
    }

    /**
     * On success the recommend user at followUserPos is replaced by the first user in the
     * response, when there is one. The position is reset to -1 on the success path only.
     */
    private void handleUserFollow(UserFollowBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if (!"A00000".equals(data.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            return;
        }

        if (followUserPos != -1) {
            if (data.getData() != null && data.getData().size() > 0) {
                recommendUsers.remove(followUserPos);
                recommendUsers.add(followUserPos, data.getData().get(0));
            }
            if (adapter.getRecommendUserAdapter() != null) {
                adapter.getRecommendUserAdapter().notifyDataSetChanged();
            }
        }
        followUserPos = -1;
    }

    /**
     * On success marks the spot's author as followed and redraws; handleActionResult below does
     * the reverse.
     */
    private void handleRefreshResult(BaseBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(data.getError())) {
            spot.setFollow(true);
            adapter.notifyDataSetChanged();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
        }
    }

    private void handleActionResult(BaseBean data) {
        if (data == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(data.getError())) {
            spot.setFollow(false);
            adapter.notifyDataSetChanged();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
        }
    }

    @Override
    public void initContentView() {
        setContentView(2131558528);
    }

    /**
     * super runs first. Code 701 is tested in its own if, so it never blocks the chain below. The
     * else-if chain ends at 111, and a second chain begins at 804.
     */
    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);

        if (msg.what == 701) {
            // Starting again from page 1 also makes onMessageReceived clear and rebuild the
            // comments list when the page arrives.
            pageNumber = 1;
            onBackAction();
        }

        if (msg.what == 8273) {
            handleDetailLoaded((SpotDetailBean) msg.obj);
        } else if (msg.what == 8274) {
            handleDetailLoaded(null);
        }

        else if (msg.what == 8263) {
            handleSpotPraise((SpotPraiseBean) msg.obj);
        } else if (msg.what == 8264) {
            handleSpotPraise(null);
        }

        else if (msg.what == 12291) {
            handleCommentSent((CommentSendBean) msg.obj);
        } else if (msg.what == 12292) {
            handleCommentSent(null);
        }

        else if (msg.what == 102) {
            // 102 and 103 come from the collect button in onClick: 102 stores the feed and 103
            // deletes it.
            OkmApplication.getApiRequester().storeFeed(
                    UserSession.getUserInfo().getUserCookie(), pendingId,
                    messageHandler);
        } else if (msg.what == 103) {
            OkmApplication.getApiRequester().deleteFeed(
                    UserSession.getUserInfo().getUserCookie(), pendingId,
                    messageHandler);
        }

        else if (msg.what == 8275) {
            handleCollect((BaseBean) msg.obj);
        } else if (msg.what == 8276) {
            handleCollect(null);
        }

        else if (msg.what == 8277) {
            handleUncollect((BaseBean) msg.obj);
        } else if (msg.what == 8278) {
            handleUncollect(null);
        }

        else if (msg.what == 302) {
            // The position comes from msg.arg1 and is kept until handleCommentPraise applies the
            // result. 302 sends action 1 and 303 sends action 0.
            praiseCommentPos = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(
                    UserSession.getUserInfo().getUserCookie(), 2,
                    String.valueOf(pendingId),
                    this.comments.get(praiseCommentPos).getCommentId(), null,
                    1, messageHandler);
        } else if (msg.what == 303) {
            praiseCommentPos = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(
                    UserSession.getUserInfo().getUserCookie(), 2,
                    String.valueOf(pendingId),
                    this.comments.get(praiseCommentPos).getCommentId(), null,
                    0, messageHandler);
        }

        else if (msg.what == 12293) {
            handleCommentPraise((CommentPraiseBean) msg.obj);
        } else if (msg.what == 12294) {
            handleCommentPraise(null);
        }

        else if (msg.what == 301) {
            // msg.arg1 is an index into comments, the list that also holds the marker rows.
            startActivity(CommentDetailActivity.newIntent(this, 2,
                    pendingId, this.comments.get(msg.arg1)
                            .getCommentId()));
        }

        else if (msg.what == 304) {
            // The position is read again inside the dialog callback, so it must still point to the
            // same row when the user confirms.
            deleteCommentPos = msg.arg1;

            showBottomDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long articleId = spot.getFeedId();
                    String commentId = comments.get(deleteCommentPos)
                            .getCommentId();
                    OkmApplication.getApiRequester().deleteComment(
                            UserSession.getUserInfo().getUserCookie(),
                            "" + articleId, commentId, messageHandler);
                    commonBottomDialog.dismiss();

                    // The row is removed locally right after the request is sent, without waiting
                    // for the delete result.
                    comments.remove(deleteCommentPos);
                    adapter.notifyDataSetChanged();
                    deleteCommentPos = -1;
                }
            });
        }

        else if (msg.what == 12297) {
            handleDeleteResult((DataBean) msg.obj);
        } else if (msg.what == 12298) {
            handleDeleteResult(null);
        }

        else if (msg.what == 402) {
            // When the user already follows the author, this cancels the follow. Otherwise it
            // follows and also asks for recommended users; that result arrives as 8452 or 8453.
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }

            if (spot.isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(
                        UserSession.getUserInfo().getUserCookie(),
                        spot.getUser().getUid(), messageHandler);
            } else {
                OkmApplication.getApiRequester().followUser(
                        UserSession.getUserInfo().getUserCookie(),
                        spot.getUser().getUid(), messageHandler);
                OkmApplication.getApiRequester().loadFollowRecommend(
                        UserSession.getUserInfo().getUserCookie(),
                        spot.getUser().getUid(), messageHandler);
            }
        }

        else if (msg.what == 8279) {
            handleRefreshResult((BaseBean) msg.obj);
        } else if (msg.what == 8280) {
            handleRefreshResult(null);
        }

        else if (msg.what == 8281) {
            handleActionResult((BaseBean) msg.obj);
        } else if (msg.what == 8288) {
            handleActionResult(null);
        }

        else if (msg.what == 803) {
            // 803 carries the report text in msg.obj, and 805 sends rejectUser with mode 1 for the
            // spot's author; both stop if the spot has not loaded.
            if (spot == null) {
                return;
            }
            String content = (String) msg.obj;
            OkmApplication.getApiRequester().reportFeedback(
                    UserSession.getUserInfo().getUserCookie(),
                    spot.getFeedId(), content, messageHandler);
        }

        else if (msg.what == 805) {
            if (spot == null) {
                return;
            }
            OkmApplication.getApiRequester().rejectUser(
                    UserSession.getUserInfo().getUserCookie(),
                    spot.getUser().getUid(), 1, messageHandler);
        }

        else if (msg.what == 8337
                || msg.what == 8417) {
            showToastMessage("当前无网络，请稍后再试");
        }

        else if (msg.what == 8336
                || msg.what == 8416) {
            // 8336 and 8416 show a resource message and close the screen; 8337 and 8417 only show
            // the network toast.
            showToastResId(2131887297);
            finish();
        }

        else if (msg.what == 111) {
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            // Code 111 opens the reward dialog, but only for a logged-in user; the chosen item
            // arrives as 804.
            showRewardDialog();
        }
        if (msg.what == 804) {

            // An item id of 0 stops here, so no reward request is sent.
            int itemId = msg.arg1;
            if (itemId == 0) {
                return;
            }

            OkmApplication.getApiRequester().rewardUserWithSource(
                    UserSession.getUserInfo().getUserCookie(), itemId,
                    spot.getUser().getUid(), pendingId, messageHandler);
        }

        else if (msg.what == 8400) {
            handleReward((RewardBean) msg.obj);
        } else if (msg.what == 8401) {
            handleReward(null);
        }

        else if (msg.what == 8452) {
            handleRecommendUsers((FollowRecommendBean) msg.obj);
        } else if (msg.what == 8453) {
            handleRecommendUsers(null);
        }

        else if (msg.what == 151) {
            // 根据关注状态变更推荐用户关注状态
            followUserPos = msg.arg2;

            followType = (Integer) msg.obj;

            UserData user = this.recommendUsers.get(followUserPos);
            if (user == null) {
                return;
            }

            // Collects the uids of the other recommended users, comma-separated. For uids 11, 22
            // and 33 with 22 selected, the loop builds "11,33," and the trailing comma is removed.
            StringBuilder sb = new StringBuilder();
            for (UserData u : recommendUsers) {
                if (user.getUid() != u.getUid()) {
                    sb.append(u.getUid()).append(",");
                }
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            OkmApplication
                    .getApiRequester()
                    .followUserByType(UserSession.getUserInfo().getUserCookie(),
                            followType, user.getUid(), sb.toString(), messageHandler);
        }

        else if (msg.what == 8372) {
            handleUserFollow((UserFollowBean) msg.obj);
        } else if (msg.what == 8373) {
            handleUserFollow(null);
        }

        // 投票选项
        else if (msg.what == 214) {
            // The chosen option is looked up by msg.arg1 in the spot's vote items, and its item id
            // is sent.
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }
            OkmApplication
                    .getApiRequester()
                    .voteSpot(UserSession
                                    .getUserInfo().getUserCookie(),
                            spot.getVote().getVoteItem()
                                    .get(msg.arg1).getItemId(),
                            spot.getFeedId(), messageHandler);
        } else if (msg.what == 8460) {
            handleVote((SpotVoteBean) msg.obj);
        } else if (msg.what == 8461) {
            handleVote(null);
        }

        // 不选选项的投票请求
        else if (msg.what == 215) {
            // Code 215 votes with item id -1 and no option chosen; unlike 214, it has no login
            // check.
            OkmApplication
                    .getApiRequester()
                    .voteSpot(UserSession
                                    .getUserInfo().getUserCookie(),
                            -1,
                            spot.getFeedId(), messageHandler);
        }
    }

    /**
     * Runs after the base class finishes its upload step; it reads the dialog text and the forward
     * checkbox, then posts the comment.
     */
    @Override
    protected void onUploadComplete() {
        super.onUploadComplete();

        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
            return;
        }

        String content = commentDialog.getEditText().getText().toString();
        int fwd = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;
        // The JSON holds the feed id, source type 2, the author uid and the spot title, so the
        // spot must have loaded before a comment is posted.
        JsonObject itemJson = new JsonObject();
        itemJson.addProperty("feedId", pendingId);
        itemJson.addProperty("sourceType", 2);
        itemJson.addProperty("recorder", spot.getUser().getUid());
        itemJson.addProperty("newsTitle", spot.getTitle());

        // The flag after the JSON is 1 only when timestamp is non-zero, and the timestamp itself
        // is also sent.
        OkmApplication.getApiRequester().postComment(
                UserSession.getUserInfo().getUserCookie(),
                2, pendingId,
                content,
                itemJson.toString(), timestamp != 0 ? 1 : 0,
                timestamp,
                tag, extra,
                keyword, null,
                uploadUrl, uploadSize,
                fwd, latitude, longitude,
                address, messageHandler);
    }

    /**
     * Asks for one comments page of 20, using the current pageNumber. The reply is handled in
     * onMessageReceived.
     */
    @Override
    protected void onDataReady() {
        OkmApplication.getApiRequester().fetchComments(
                UserSession.getUserInfo().getUserCookie(), 2,
                String.valueOf(pendingId), null, 0,
                pageNumber, 20, messageHandler);
    }

    /**
     * msg.obj must be a CommentPack. A successful reply with null data changes nothing, including
     * the list's load-complete state.
     */
    @Override
    protected void onMessageReceived(Message msg) {
        CommentPack pack = (CommentPack) msg.obj;

        if ("A00000".equals(pack.getError())) {
            if (pack.getData() != null) {
                // Page 1 rebuilds the list from scratch. With hot comments it becomes marker 1,
                // the hot comments, then marker 2 when regular comments exist, or marker 3 with
                // the footer removed when they don't. Later pages only append.
                if (pageNumber == 1) {
                    comments.clear();

                    if (pack.getData().getGods2() != null
                            && pack.getData().getGods2().size() > 0) {
                        comments.add(new CommentData(1));
                        comments.addAll(pack.getData().getGods2());
                        commentTabText.setText("里友热评");
                        // The marker row is counted, so 3 hot comments give 4, which is also the
                        // highlight position handed to the adapter.
                        hotCommentCount = comments.size();
                        adapter.setHighlightPosition(hotCommentCount);
                    } else {
                        commentTabText.setText("全部评论");
                    }

                    if (pack.getData().getComments() != null
                            && pack.getData().getComments().size() > 0) {
                        comments.add(new CommentData(2));
                    } else {
                        comments.add(new CommentData(3));
                        listView.removeFooterView(listView.getFooter());
                    }
                }

                if (pack.getData().getComments() != null) {
                    comments.addAll(pack.getData().getComments());
                }
                // isRemaining controls whether scrolling to the end loads another page.
                listView.setHasMore(pack.getData().isRemaining());
                listView.onLoadComplete();

                adapter.notifyDataSetChanged();

                // Cleared before scrolling, so only the first page that arrives after the flag is
                // set jumps to row 1.
                if (scrollToCommentPending) {
                    scrollToCommentPending = false;
                    listView.setSelection(1);
                }
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
        }
    }

    /**
     * Login-gated actions start the login flow and do nothing else when the user is not logged in.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finishOrBackToMain();
                break;

            case R.id.tv_reload:
                loadSpotDetail();
                break;

            case R.id.btn_report:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                } else {
                    showReportDialog();
                }
                break;

            case R.id.spot_detail_bottombar_commentlayout:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                } else {
                    showCommentDialog(null, null);
                }
                break;

            case R.id.spot_detail_bottombar_praiselayout:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }

                // Clicks are disabled until handleSpotPraise re-enables them, which keeps a second
                // praise request from starting while one is in flight.
                praiseLayout.setClickable(false);

                int flag = 1;
                // Updates the bar at once from the current spot state. For upCount 5 and already
                // praised it shows 4 and sends flag 0. For upCount 0 and not praised it shows 1
                // and sends flag 1.
                if (spot.isUp()) {
                    praiseText.setText(spot.getUpCount() - 1 > 0 ? ""
                            + (spot.getUpCount() - 1) : "点赞");
                    if (spot.getProcess() == 0) {
                        praiseIcon.setImageResource(2131232298);
                    } else {
                        praiseIcon.setImageResource(2131232299);
                    }
                    praiseText.setSelected(false);
                    flag = 0;
                } else {
                    praiseText.setText("" + (spot.getUpCount() + 1));
                    if (spot.getProcess() == 0) {
                        praiseIcon.setImageResource(2131232301);
                    } else {
                        praiseIcon
                                .setImageResource(2131232300);
                    }
                    praiseText.setSelected(true);
                    flag = 1;
                }

                OkmApplication.getApiRequester().praiseFeed(
                        UserSession.getUserInfo().getUserCookie(),
                        spot.getFeedId(), flag, messageHandler);
                break;

            case R.id.spot_detail_bottombar_collectlayout:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }

                // The request goes through messages 103 and 102 rather than a direct call.
                if (spot.isStore()) {
                    messageHandler.sendEmptyMessage(103);
                } else {
                    messageHandler.sendEmptyMessage(102);
                }
                break;

            case R.id.spot_detail_bottombar_sharelayout:
                showShareDialog();
                break;

            default:
                break;
        }
    }

    /**
     * After the base teardown, the floating player is resumed; onPause pauses it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FloatPlayerHelper.resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        FloatPlayerHelper.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CommentDetailActivity sets the static flag. It is cleared here before the 500 ms reload
        // through 701, so one flag gives one reload.
        if (CommentDetailActivity.needRefresh) {
            CommentDetailActivity.needRefresh = false;
            messageHandler.sendEmptyMessageDelayed(701, 500);
        }
        GSYVideoManager.onResume();
    }

    /**
     * Uses views bound in initBehavior, so that must run first. It ends by loading the spot
     * detail.
     */
    @Override
    public void initData() {
        showLoadingAnimation();

        titleBarLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        shareLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);

        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Each load-more raises the page before onBackAction; 701 puts it back to 1.
                ++pageNumber;
                onBackAction();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The minus one offsets firstVisibleItem for the spot row at position 0. With
                // hotCommentCount 4, positions 1 to 4 show the hot-comment label and position 5
                // onward shows the all-comments label.
                if (hotCommentCount != 0
                        && (firstVisibleItem - 1) < hotCommentCount) {
                    commentTabText.setText("里友热评");
                } else {
                    commentTabText.setText("全部评论");
                }

                // The bar stays hidden while the spot row is the first visible item.
                if (firstVisibleItem == 0) {
                    hideBottomBar();
                } else {
                    showBottomBar();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll state is passed to AutoListView because this listener is set on it
                // directly.
                listView.handleScrollStateChanged(view, scrollState);
            }
        });

        loadSpotDetail();
    }

    /**
     * The list created here is the one given to SpotFeedAdapter2 in initBehavior, so this has to
     * run before it.
     */
    @Override
    public void initListeners() {
        scrollToCommentPending = getIntent()
                .getBooleanExtra("isComment", false);
        utmUid = getIntent().getStringExtra("utmUid");

        comments = new ArrayList<CommentData>();
    }

    /**
     * Binds the list, the adapter and the bottom-bar views that the handlers and initData use,
     * then sets up the empty views.
     */
    @Override
    public void initBehavior() {
        initTitleBar(2);

        titleText.setText("详情");
        rightIcon.setImageResource(2131232392);

        listView = (AutoListView) findViewById(R.id.listview);
        adapter = new SpotFeedAdapter2(this, comments, messageHandler);
        listView.setAdapter(adapter);

        shareLayout = (LinearLayout) findViewById(R.id.spot_detail_bottombar_sharelayout);
        commentLayout = (LinearLayout) findViewById(R.id.spot_detail_bottombar_commentlayout);
        praiseLayout = (LinearLayout) findViewById(R.id.spot_detail_bottombar_praiselayout);
        praiseIcon = (ImageView) findViewById(R.id.spot_detail_bottombar_praise_image);
        praiseText = (TextView) findViewById(R.id.spot_detail_bottombar_praisetext);
        collectLayout = (LinearLayout) findViewById(R.id.spot_detail_bottombar_collectlayout);
        floatingBar = (LinearLayout) findViewById(R.id.spot_detail_bottombar);
        commentTabText = (TextView) findViewById(R.id.hng_tab_text);
        collectIcon = (ImageView) findViewById(R.id.collect_icon);
        collectText = (TextView) findViewById(R.id.collect_text);

        initEmptyViews();
    }
}
