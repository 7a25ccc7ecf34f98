/*
 * Shows one page-loaded feed of posts for the type given to newInstance and turns each row action
 * into an API call, then patches its in-memory lists when the reply comes back. The adapter posts
 * Messages on the shared handler carrying a request code, a row index and a list choice.
 * dispatchMessage stores the index in a per-action field and sends the request with the same
 * handler. The reply arrives as another code and is routed to an on… helper, which edits dataList
 * or tops and calls notifyDataSetChanged. handleData fills the lists from each SpotPack, and the
 * scroll listener, lifecycle callbacks and visibility hint drive list video autoplay.
 */
package com.hw.okm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.adapter.SpotFeedAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.TopicSpotBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

/**
 * Feed list of SpotData rows, plus a separate pinned list `tops` and a topic that the adapter
 * shows alongside. Row actions arrive as Messages in dispatchMessage. The row index and list
 * choice are kept in fields until the API reply comes back on handler.
 */
public class SpotTypeFragment extends BaseListFragment<SpotData> {

    /**
     * Pinned rows, replaced only on a pull refresh that also returns feeds; it stays null until
     * such a load arrives, and the follow result handlers check for null before looping over it.
     */
    private List<SpotData> tops;
    /**
     * Set alongside tops during a pull refresh and passed with it to the adapter on every load.
     */
    private TopicSpotBean topic ;

    /**
     * Row index of the praise request in flight; -1 means none, and onSpotPraised clears it only
     * on a success code.
     */
    private int upPosition = -1;
    /**
     * followPosition and recommendPosition both come from the same arg1 at code 203.
     * onFollowResult and onUnfollowResult clear followPosition, but recommendPosition is kept so
     * the later recommend reply (8452) and a tap on a recommended user (151) still address that
     * row.
     */
    private int followPosition = -1;
    private int recommendPosition = -1;

    /**
     * Row picked at code 205 for report or blacklist; codes 803 and 805 read it, and the 8336/8416
     * success branch removes that row and resets it.
     */
    private int deletePosition = -1;

    /**
     * Index into dataList only, never tops; set at 810, read by 811 and 813, and reset by 813
     * after the row is removed.
     */
    private int menuPosition = -1;
    /**
     * Index inside the recommended-user list of row recommendPosition, taken from arg2 at code 151
     * and cleared by onRecommendFollowResult on success.
     */
    private int recommendUserPosition = -1;

    /**
     * Row of the vote in flight, taken from arg2 in codes 214 to 217, where arg1 instead carries
     * the vote item index.
     */
    private int votePosition = -1;
    /**
     * One flag serves every pending action. Handlers set it from msg.arg2 (0 means dataList,
     * anything else means tops), 214/215 set it to false and 216/217 to true. The result handlers
     * read it later, so they must run against the same flag value the request was made with.
     */
    private boolean usingTopList;

    /**
     * Built in bindViews; the scroll listener and the delayed task in setUserVisibleHint call it,
     * so they expect bindViews to have run.
     */
    private ListAutoPlayHelper videoHelper;

    /**
     * Index into dataList only, set by codes 302 and 303; onCommentPraised resets it after it
     * applies a reply of 0 or 1.
     */
    private int commentPosition = -1;

    /**
     * Stores the type under the "position" argument; initView copies it into the base field
     * position, which requestData sends with each page request.
     */
    public static SpotTypeFragment newInstance(int type) {
        SpotTypeFragment fragment = new SpotTypeFragment();
        Bundle args = new Bundle();
        args.putInt("position", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class sees every message first; the else-if chain below then handles at most
        // one code per message.
        super.dispatchMessage(msg);
        //点赞
        if (msg.what == 201 || msg.what == 202) {
            upPosition = msg.arg1;
            // arg1 is the row index and arg2 chooses the list: 0 is dataList, any other value is
            // tops.
            usingTopList = msg.arg2 == 0 ? false : true;
            long feedId;
            if (!usingTopList) {
                feedId = dataList.get(msg.arg1).getFeedId();
            } else {
                feedId = tops.get(msg.arg1).getFeedId();
            }
            // 201 sends 1 and 202 sends 0, but onSpotPraised moves the count by the reply's isData
            // value, not by this flag.
            int upFlag = msg.what == 201 ? 1 : 0;
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie()
                    , feedId, upFlag, handler);
        } else if (msg.what == 8263) {
            //点赞成功
            onSpotPraised((SpotPraiseBean) msg.obj);
        } else if (msg.what == 8264) {
            //点赞失败
            onSpotPraised(null);
        } else if (msg.what == 203) {
            //点击关注
            followPosition = msg.arg1;
            // Kept so the follow-recommend reply and any later 151 tap attach to this same row.
            recommendPosition = msg.arg1;
            usingTopList = msg.arg2 == 0 ? false : true;
            long uid;
            boolean follow;
            if (!usingTopList) {
                uid = dataList.get(msg.arg1).getUser().getUid();
                follow = dataList.get(followPosition).isFollow();
            } else {
                uid = tops.get(msg.arg1).getUser().getUid();
                follow = tops.get(followPosition).isFollow();
            }
            // The row's current follow state picks the call: already following sends cancelFollow,
            // otherwise followUser plus a load of recommended users for that uid.
            if (follow) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(),
                        uid, handler);
            } else {
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(),
                        uid, handler);

                // Its reply comes back as 8452 or 8453 on the same handler and may arrive before
                // or after the follow reply.
                OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(),
                        uid, handler);
            }

        } else if (msg.what == 8279) {
            //关注成功
            onFollowResult((BaseBean) msg.obj);
        } else if (msg.what == 8280) {
            onFollowResult(null);
        } else if (msg.what == 8281) {
            //取消关注成功
            onUnfollowResult((BaseBean) msg.obj);
        } else if (msg.what == 8288) {
            onUnfollowResult(null);
        }
        //点击分享
        else if (msg.what == 204) {
            // arg1 is used here as the row index.
            int shareType = msg.arg1;
            usingTopList = msg.arg2 == 0 ? false : true;
            SpotData spotData;
            if (!usingTopList) {
                spotData = dataList.get(shareType);
            } else {
                spotData = tops.get(shareType);
            }
            // BaseShareFragmentActivity is tried first; if the host is neither share base, the tap
            // does nothing.
            if (getActivity() instanceof BaseShareFragmentActivity) {
                BaseShareFragmentActivity shareAppCompatActivity = (BaseShareFragmentActivity) getActivity();
                shareAppCompatActivity.fillShareData(spotData);
                shareAppCompatActivity.showShareDialog();
            } else if (getActivity() instanceof BaseShareAppCompatActivity) {
                BaseShareAppCompatActivity shareAppCompatActivity = (BaseShareAppCompatActivity) getActivity();
                shareAppCompatActivity.fillFromSpot(spotData);
                shareAppCompatActivity.showShareDialog();
            }
        } else if (msg.what == 205) {
            // Only records the row and list; codes 803 and 805 later read both fields, so they
            // rely on the flag still holding the value set here.
            deletePosition = msg.arg1;
            usingTopList = msg.arg2 == 0 ? false : true;
            showReportDialog();
        } else if (msg.what == 803) {
            //提交了举报
            String reason = (String) msg.obj;
            // Reports the feed recorded at 205 with the reason string carried in msg.obj.
            long feedId;
            if (!usingTopList) {
                feedId = dataList.get(deletePosition).getFeedId();
            } else {
                feedId = tops.get(deletePosition).getFeedId();
            }
            OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(),
                    feedId, reason, handler);
        } else if (msg.what == 805) {
            //加入黑名单
            long uid;
            if (!usingTopList) {
                uid = dataList.get(deletePosition).getUser().getUid();
            } else {
                uid = tops.get(deletePosition).getUser().getUid();
            }
            // Blocks the author of the row recorded at 205; its reply joins the report reply in
            // the 8336/8416 branch.
            OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(),
                    uid, 1, handler);
        } else if (msg.what == 8337 || msg.what == 8417) {
            // Network failure for a report or blacklist request; the row stays in place and
            // deletePosition keeps its value.
            showToast("当前无网络，请稍后再试");
        } else if (msg.what == 8336 || msg.what == 8416) {
            //举报或加入黑名单的结果，移除该条
            showToastRes(2131887297);
            // Guarded and reset so that, if more than one of these results arrives, only the
            // first removes a row.
            if (deletePosition != -1) {
                if (!usingTopList) {
                    dataList.remove(deletePosition);
                } else {
                    tops.remove(deletePosition);
                }
                // Runs only when a row was actually removed, after the list edit so the adapter
                // redraws the shortened list.
                adapter.notifyDataSetChanged();
                deletePosition = -1;
                // Returns the flag to its default of dataList once the removal is done.
                usingTopList = false;
            }
        } else if (msg.what == 810) {
            menuPosition = msg.arg1;
            // The first argument is the negation of the condition: true only when the row has no
            // video, no vote, a feedType other than 6, 11 or 12, and pretty not equal to 1. For
            // example, a plain text row with feedType 6 passes false. The second argument is
            // always false here and the third is the row's top flag.
            showMyReleaseDialog((dataList.get(menuPosition).getVideo() != null
                            || dataList.get(menuPosition).getVote() != null
                            || dataList.get(menuPosition).getFeedType() ==6
                            || dataList.get(menuPosition).getFeedType() == 11
                            || dataList.get(menuPosition).getFeedType() == 12
                            || dataList.get(menuPosition).getPretty() ==1
                    ) ? false : true, false
                    , dataList.get(menuPosition).isIstop());
        } else if (msg.what == 811) {
            // Request code 103 comes back to onActivityResult, which on RESULT_OK calls
            // stopRefreshAndScroll(false).
            Intent intent = SpotPostActivity.createEditIntent(getActivity(), dataList.get(menuPosition));
            startActivityForResult(intent, 103);
        } else if (msg.what == 813) {
            //删除
            OkmApplication.getApiRequester().deleteFeed2(UserSession.getUserInfo().getUserCookie(),
                    dataList.get(menuPosition).getFeedId(), handler);
            // The feed id was read for the delete call above before this removal, since removing
            // first would shift later rows into menuPosition. The row leaves the list at once
            // instead of waiting for the reply, so onSpotDeleted only shows a toast.
            removeItem(menuPosition);
            adapter.notifyDataSetChanged();
            menuPosition = -1;
            // Shows the empty layout once the last row has been deleted.
            if (dataList.size() == 0)
                emptyLayout.setVisibility(View.VISIBLE);
            else
                emptyLayout.setVisibility(View.GONE);
        } else if (msg.what == 8289) {
            onSpotDeleted((BaseBean) msg.obj);
        } else if (msg.what == 8290) {
            onSpotDeleted(null);
        }
        //为你推荐的结果
        else if (msg.what == 8452) {
            onFollowRecommendLoaded((FollowRecommendBean) msg.obj);
        } else if (msg.what == 8453) {
            onFollowRecommendLoaded(null);
        } else if (msg.what == 151) {
            //关注了推荐的用户
            recommendUserPosition = msg.arg2;
            // msg.obj holds a boxed int that is unboxed here; the field is declared further down
            // and sent as the first id of followUserByType.
            recommendId = (int) msg.obj;
            UserData data;
            // Collects the uids of every other recommended user on that row, comma-separated. For
            // users 5, 7 and 9 with 7 tapped, the loop builds "5,9," and the trailing comma is
            // dropped below to give "5,9". An empty result stays empty.
            StringBuilder builder = new StringBuilder();
            // Uses whatever list choice the last action left in the flag, along with
            // recommendPosition from code 203.
            if (usingTopList) {
                data = tops.get(recommendPosition).getFollowRecommendUsers().get(recommendUserPosition);
                // A null entry at the tapped index ends the branch without any request.
                if (data == null)
                    return;
                for (UserData userData : tops.get(recommendPosition).getFollowRecommendUsers()) {
                    if (data.getUid() != userData.getUid())
                        builder.append(userData.getUid()).append(",");
                }
            } else {
                data = dataList.get(recommendPosition).getFollowRecommendUsers().get(recommendUserPosition);
                if (data == null)
                    return;
                for (UserData userData : dataList.get(recommendPosition).getFollowRecommendUsers()) {
                    if (data.getUid() != userData.getUid())
                        builder.append(userData.getUid()).append(",");
                }
            }
            if (builder.length() > 0)
                builder.deleteCharAt(builder.length() - 1);
            OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(), recommendId,
                    data.getUid(), builder.toString(), handler);

        } else if (msg.what == 8372) {
            //推荐关注的结果
            onRecommendFollowResult((UserFollowBean) msg.obj);
        } else if (msg.what == 8373) {
            onRecommendFollowResult(null);
        } else if (msg.what == 214) {
            //点击了投票的item
            //判断是否登录
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(getActivity());
                return;
            }
            // arg2 is the row and arg1 the chosen vote item; this code always reads dataList, and
            // 216 is its counterpart for tops.
            votePosition = msg.arg2;
            usingTopList = false;
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(),
                    dataList.get(votePosition).getVote().getVoteItem().get(msg.arg1).getItemId(),
                    dataList.get(votePosition).getFeedId(),
                    handler);
        } else if (msg.what == 216) {
            //点击了置顶投票的Item
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(getActivity());
                return;
            }
            usingTopList = true;
            votePosition = msg.arg2;
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(),
                    tops.get(votePosition).getVote().getVoteItem().get(msg.arg1).getItemId(),
                    tops.get(votePosition).getFeedId(),
                    handler);
        } else if (msg.what == 8460) {
            //投票结果
            onVoteResult((SpotVoteBean) msg.obj);
        } else if (msg.what == 8461) {
            onVoteResult(null);
        } else if (msg.what == 215) {
            votePosition = msg.arg2;
            usingTopList = false;
            // Codes 215 and 217 send item id -1 for the row's feed instead of a chosen item; their
            // reply goes through onVoteResult like a normal vote.
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(),
                    -1,
                    dataList.get(votePosition).getFeedId(),
                    handler);
        } else if (msg.what == 217) {
            usingTopList = true;
            votePosition = msg.arg2;
            OkmApplication.getApiRequester().voteSpot(UserSession.getUserInfo().getUserCookie(),
                    -1,
                    tops.get(votePosition).getFeedId(),
                    handler);
        }
        //评论
        else if (msg.what == 12293) {
            //赞评论结果
            onCommentPraised((CommentPraiseBean) msg.obj);
        } else if (msg.what == 12294) {
            onCommentPraised(null);
        } else if (msg.what == 302) {
            // 302 sends 1 as the final argument and 303 sends 0; onCommentPraised changes the
            // count according to the reply's data, not according to which code was sent.
            commentPosition = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                    2,
                    String.valueOf(dataList.get(commentPosition).getFeedId()),
                    dataList.get(commentPosition).getComment().getCommentId(),
                    null,
                    1,
                    handler);

        } else if (msg.what == 303) {
            commentPosition = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                    2,
                    String.valueOf(dataList.get(commentPosition).getFeedId()),
                    dataList.get(commentPosition).getComment().getCommentId(),
                    null,
                    0,
                    handler);
        }
    }

    /**
     * 评论点赞的结果
     */
    private void onCommentPraised(CommentPraiseBean response) {
        // A null response means the failure code 12294 was received.
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // Error code "A00000" is treated as success in every result helper here; any other code is
        // shown through ErrorMessages.
        if ("A00000".equals(response.getError())) {
            // Data 0 removes one agree and clears the flag, and 1 adds one and sets it. Any other
            // value changes nothing and leaves commentPosition set.
            if (response.getData() == 0) {
                if (commentPosition != -1) {
                    dataList.get(commentPosition).
                            getComment().setAgreeCount(dataList.get(commentPosition).getComment().getAgreeCount() - 1);
                    dataList.get(commentPosition).
                            getComment().setAgree(false);
                    adapter.notifyDataSetChanged();
                    commentPosition = -1;
                }
            } else if (response.getData() == 1) {
                if (commentPosition != -1) {
                    dataList.get(commentPosition).
                            getComment().setAgreeCount(dataList.get(commentPosition).getComment().getAgreeCount() + 1);
                    dataList.get(commentPosition).
                            getComment().setAgree(true);
                    adapter.notifyDataSetChanged();
                    commentPosition = -1;
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * 关注为你推荐的结果
     */
    private void onRecommendFollowResult(UserFollowBean response) {
        // A null response means code 8373 was received.
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (recommendUserPosition != -1) {
                // Swaps the tapped user for the first user returned, at the same index, so the
                // list keeps its length. For example, [5, 7, 9] with index 1 tapped and a reply of
                // [12] becomes [5, 12, 9]. An empty reply leaves the list unchanged.
                if (response.getData() != null && response.getData().size() > 0) {
                    if (usingTopList) {
                        tops.get(recommendPosition).getFollowRecommendUsers().remove(recommendUserPosition);
                        tops.get(recommendPosition).getFollowRecommendUsers().add(recommendUserPosition, response.getData().get(0));
                    } else {
                        dataList.get(recommendPosition).getFollowRecommendUsers().remove(recommendUserPosition);
                        dataList.get(recommendPosition).getFollowRecommendUsers().add(recommendUserPosition, response.getData().get(0));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // Cleared on any success reply, even when no replacement user came back.
            recommendUserPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * 提交投票的结果
     */
    private void onVoteResult(SpotVoteBean response) {
        // A null response means code 8461 was received.
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (votePosition != -1) {
                // The returned SpotData replaces the whole row, and its vote is marked to animate
                // before it is stored.
                response.getData().getVote().setAnim(true);
                if (usingTopList) {
                    tops.set(votePosition, response.getData());
                    // Only the tops branch resets the flag; the dataList path leaves it false, as
                    // 214 and 215 set it.
                    usingTopList = false;
                } else {
                    dataList.set(votePosition, response.getData());
                }
                adapter.notifyDataSetChanged();
                votePosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * 删除帖子的结果
     */
    private void onSpotDeleted(BaseBean response) {
        // The row was already removed at code 813, so this only reports the outcome.
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            showToast("删除成功");
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    private void onFollowRecommendLoaded(FollowRecommendBean data) {
        // A failed load (code 8453) ends here silently, unlike the other result helpers, which
        // show a network toast.
        if (data == null)
            return;
        if ("A00000".equals(data.getError())) {
            // Replaces the row's recommended users with the loaded list; recommendPosition is not
            // reset here.
            if (recommendPosition != -1) {
                if (usingTopList) {
                    tops.get(recommendPosition).setFollowRecommendUsers(data.getData());
                } else {
                    dataList.get(recommendPosition).setFollowRecommendUsers(data.getData());
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
        }
    }

    /**
     * Set from msg.obj at code 151 and passed as the first id to followUserByType.
     */
    private int recommendId;

    /**
     * 点赞的结果
     */
    private void onSpotPraised(SpotPraiseBean response) {
        // A null response means code 8264 was received.
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            // The reply's boolean picks the direction: true adds one praise and marks the row as
            // praised, false removes one and unmarks it.
            if (response.isData()) {
                if (upPosition != -1) {
                    if (!usingTopList) {
                        dataList.get(upPosition).setUpCount(dataList.get(upPosition).getUpCount() + 1);
                        dataList.get(upPosition).setUp(true);
                    } else {
                        tops.get(upPosition).setUpCount(tops.get(upPosition).getUpCount() + 1);
                        tops.get(upPosition).setUp(true);
                    }
                }
            } else {
                if (upPosition != -1) {
                    if (!usingTopList) {
                        dataList.get(upPosition).setUpCount(dataList.get(upPosition).getUpCount() - 1);
                        dataList.get(upPosition).setUp(false);
                    } else {
                        tops.get(upPosition).setUpCount(tops.get(upPosition).getUpCount() - 1);
                        tops.get(upPosition).setUp(false);
                    }
                }
            }
            // Both fields reset only on a success code; an error leaves them as they were.
            upPosition = -1;
            usingTopList = false;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * 取消关注的结果
     */
    private void onUnfollowResult(BaseBean response) {
        // A null response means code 8288 was received.
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (followPosition != -1) {
                if (!usingTopList) {
                    // When the row carries a news item, its user's flag is cleared; otherwise the
                    // row's own flag is. The loops below then clear follow on every row in both
                    // lists whose user has the same uid. For uid 42 on dataList rows 0 and 3 and
                    // on tops row 1, all three rows end up unfollowed.
                    if (dataList.get(followPosition).getNews() != null) {
                        dataList.get(followPosition).getNews().getUser().setFollow(false);
                    } else {
                        dataList.get(followPosition).setFollow(false);
                    }
                    if (tops != null && tops.size() > 0) {
                        for (SpotData data : tops) {
                            if (data.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                                data.setFollow(false);
                            }
                        }
                    }
                    for (SpotData data : dataList) {
                        if (data.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                            data.setFollow(false);
                        }
                    }
                } else {
                    if (tops.get(followPosition).getNews() != null) {
                        tops.get(followPosition).getNews().getUser().setFollow(false);
                    } else {
                        tops.get(followPosition).setFollow(false);
                    }
                    for (SpotData data : tops) {
                        if (data.getUser().getUid() == tops.get(followPosition).getUser().getUid()) {
                            data.setFollow(false);
                        }
                    }
                    if (dataList != null && dataList.size() > 0) {
                        for (SpotData data : dataList) {
                            if (data.getUser().getUid() == tops.get(followPosition).getUser().getUid()) {
                                data.setFollow(false);
                            }
                        }
                    }
                }
            }
            // Refreshes and clears followPosition on every success reply, even when followPosition
            // was already -1.
            adapter.notifyDataSetChanged();
            followPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    /**
     * 关注结果
     */
    private void onFollowResult(BaseBean response) {
        // A null response means code 8280 was received.
        if (response == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(response.getError())) {
            if (followPosition != -1) {
                if (!usingTopList) {
                    // Mirrors onUnfollowResult with true: the news user or the row is marked, then
                    // every row in either list whose user uid matches is marked as followed.
                    if (dataList.get(followPosition).getNews() != null) {
                        dataList.get(followPosition).getNews().getUser().setFollow(true);
                    } else {
                        dataList.get(followPosition).setFollow(true);
                    }
                    if (tops != null && tops.size() > 0) {
                        for (SpotData data : tops) {
                            if (data.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                                data.setFollow(true);
                            }
                        }
                    }
                    for (SpotData data : dataList) {
                        if (data.getUser().getUid() == dataList.get(followPosition).getUser().getUid()) {
                            data.setFollow(true);
                        }
                    }
                } else {
                    if (tops.get(followPosition).getNews() != null) {
                        tops.get(followPosition).getNews().getUser().setFollow(true);
                    } else {
                        tops.get(followPosition).setFollow(true);
                    }
                    for (SpotData data : tops) {
                        if (data.getUser().getUid() == tops.get(followPosition).getUser().getUid()) {
                            data.setFollow(true);
                        }
                    }
                    if (dataList != null && dataList.size() > 0) {
                        for (SpotData data : dataList) {
                            if (data.getUser().getUid() == tops.get(followPosition).getUser().getUid()) {
                                data.setFollow(true);
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            followPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(response.getError(), response.getMsg()));
        }
    }

    //request data
    @Override
    protected void requestData() {
        // Sends the cookie, 0L, the type from the arguments, the current page and a page size of
        // 20; the reply reaches handleData.
        OkmApplication.getApiRequester().getUserInfos(UserSession.getUserInfo().getUserCookie(),
                0L,
                position,
                page, 20, handler);
    }

    @Override
    protected void handleData(Message msg) {
        SpotPack spotPack = (SpotPack) msg.obj;
        // && binds tighter than ||, so the page counts as empty when the pack or its data is null,
        // or when feeds, tops and topic are all missing or empty at the same time.
        boolean isEmpty = spotPack == null || spotPack.getData() == null ||
                (spotPack.getData().getFeeds() == null || spotPack.getData().getFeeds().size() == 0)
                        && (spotPack.getData().getTops() == null || spotPack.getData().getTops().size() == 0)
                        && spotPack.getData().getTopic() == null;
        boolean isMore = false;
        // The lists change only when feeds are non-empty, so a reply carrying only tops or a topic
        // leaves topic and tops as they were.
        if (spotPack != null && spotPack.getData() != null && spotPack.getData().getFeeds() != null
                && spotPack.getData().getFeeds().size() > 0) {
            // A pull refresh replaces topic and tops and clears dataList before the new feeds are
            // added; a load-more call only appends. isRemaining decides whether more pages are
            // offered.
            if (isPullRefresh) {
                topic = spotPack.getData().getTopic();
                tops = spotPack.getData().getTops();
                dataList.clear();
            }
            dataList.addAll(spotPack.getData().getFeeds());
            isMore = spotPack.getData().isRemaining();
        }
        ((SpotFeedAdapter) adapter).setTopicData(topic, tops);
        handleResponseSimple(spotPack == null ? null : spotPack.getError(),
                spotPack == null ? null : spotPack.getMsg(), isEmpty, isMore, false);
    }

    @Override
    protected void initAdapter() {
        SpotFeedAdapter feedAdapter = new SpotFeedAdapter(getActivity(), dataList, handler);
        adapter = feedAdapter;
        // The adapter shares dataList and handler, so row clicks come back into dispatchMessage.
        listView.setAdapter(feedAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // The list's own scroll-state handling runs first, then the video helper is given
                // the same state.
                listView.handleScrollStateChanged(view, scrollState);
                videoHelper.onScrollStateChanged((ListView) view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The third argument is the first index past the last visible row:
                // firstVisibleItem 4 with 3 visible rows gives 7.
                videoHelper.onScroll((ListView) view, firstVisibleItem, firstVisibleItem + visibleItemCount, visibleItemCount);
            }
        });
    }

    @Override
    public void initView() {
        // Reads the type stored by newInstance before the base initView runs, so position already
        // holds it by then.
        position = getArguments().getInt("position");
        super.initView();
    }


    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Autoplay window is half the screen height plus or minus 266dp. On a 1920px screen with a
        // density of 3, 266dp is 798px, giving a start of 162 and an end of 1758.
        int start = (CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 266));
        int end = (CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 266));
        videoHelper = new ListAutoPlayHelper(R.id.idPlayer, start, end);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored; only request 103, the edit started at code 811, triggers
        // stopRefreshAndScroll(false).
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 103:
                stopRefreshAndScroll(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the view resumes the floating player, and onPause below pauses it.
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
        if (isVisibleToUser) {
            // When the page becomes visible, the helper is fed an idle scroll state twice after a
            // 500 ms delay, so it can choose a player among the rows on screen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    videoHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
            }, 500);
        } else {
            // When the page is hidden, every GSY video player is released.
            GSYVideoManager.releaseAllVideos();
        }
    }
}
