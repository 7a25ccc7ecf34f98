/*
 * Shows a paged, non-refreshing list of feed posts for either a topic or a club, and handles every
 * user action on those rows through one message handler. The adapter and both dialogs are built
 * with the same handler, so row taps, dialog choices and server replies all arrive in
 * dispatchMessage; a request stores the affected row index in a position field, and the matching
 * result method reads that index to update the row and then resets it to -1. A static newest-first
 * cache of locally posted spots is merged into the list on resume, and a broadcast receiver
 * patches a row once its background upload reports a feed id. Video playback is paused, resumed or
 * released as the fragment is paused, resumed, shown or hidden.
 */
package com.hw.okm.fragment;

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
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.TopicDetailActivity;
import com.hw.okm.adapter.SpotFeedAdapter;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.base.BaseListNoRefreshFragment;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.FollowRecommendBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotDelayDataEntity;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.bean.SpotVoteBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.bean.UserFollowBean;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.dialog.MyReleaseDialog;
import com.hw.okm.dialog.ReportDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.gsy.FloatPlayerHelper;
import com.hw.okm.video.gsy.ListAutoPlayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SpotTopicFragment extends BaseListNoRefreshFragment<SpotData> {

    /**
     * Static, so one flag is shared by every instance; onResume consumes it once and then resets
     * it to false.
     */
    protected static boolean needRefreshOnResume = false;
    /**
     * Static cache shared by every instance of this fragment, kept newest-first because
     * addCachedSpot always inserts at index 0; it is cleared when any instance's view is
     * destroyed.
     */
    private static List<SpotData> cachedSpots = new ArrayList<>();

    public static void addCachedSpot(SpotData spotData) {
        cachedSpots.add(0, spotData);
    }

    /**
     * Created in bindViews and driven by the list's scroll callbacks and by setUserVisibleHint, so
     * those paths need bindViews to have run first.
     */
    private ListAutoPlayHelper scrollHelper;

    /**
     * Each of these index fields remembers which row an in-flight request belongs to, so the
     * matching result method can update that row; -1 means no request is pending.
     */
    private int upPosition = -1;
    private int followPosition = -1;
    private int recommendSpotPosition = -1;
    private int topPosition = -1;
    private int selectedPosition = -1;
    private int recommendUserPosition = -1;
    /**
     * Uid read from the message object when a recommended user is followed, and passed as the
     * first id to followUserByType.
     */
    private int recommendUid;
    private int votePosition = -1;

    private BroadcastReceiver feedUpdateReceiver;
    /**
     * Row whose post is being resent through sendSpotPostService.
     */
    private int pendingSpotPosition;
    private ReportDialog reportDialog;
    private MyReleaseDialog releaseDialog;
    private int commentPosition = -1;

    /**
     * The index is stored under "position" and the title under "name"; initView reads both back,
     * and fetchData uses them to choose the topic or club endpoint.
     */
    public static SpotTopicFragment newInstance(int position, String pageTitle) {
        SpotTopicFragment fragment = new SpotTopicFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds a post from a list row and broadcasts it inside this app's package so that the
     * posting service can upload it again.
     */
    private void sendSpotPostService(SpotData data) {
        List<SpotPicData> imgs = data.getImgs();
        // A spot with no images returns here, so nothing is broadcast for it, even for the
        // long-text type.
        if (imgs == null || imgs.size() <= 0) {
            return;
        }

        List<PhotoModel> photoModels = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            String url = imgs.get(i).getUrl();
            if (url.startsWith("file://")) {
                String path = url.substring(7);
                photoModels.add(new PhotoModel(path));
            }
        }

        Intent intent = new Intent();
        intent.setAction("com.hw.okm.service.SpotPostService");
        // Restricting the intent to this app's package keeps the broadcast inside the app.
        intent.setPackage(getActivity().getPackageName());

        // 长文类型
        if (data.getFeedType() == 6) {
            // Long-text posts carry their own block list, template and text order instead of
            // photos, so they use the other entity constructor.
            SpotDelayDataEntity entity = new SpotDelayDataEntity(data.getContent(),
                    data.getLongDatas(), data.getTemplate(), data.getTextOrder(), data.getAddr(), data.getLng(),
                    data.getLat(), data.getCreateTime(), data.getFeedType(), data.getFeedId(), data.getDraftId());
            intent.putExtra("SpotPostActivity.entity", entity);
        } else {
            // topic可能为null
            SpotDelayDataEntity entity = new SpotDelayDataEntity(photoModels, data.getContent(),
                    data.getAddr(), data.getSelfDeclaration(), data.getStatement(), data.getLng(),
                    data.getLat(), data.getCreateTime(), data.getTopic() != null ? data.getTopic().getTopicId() : null,
                    data.getTopic() != null ? data.getTopic().getTitle() : null, data.getFeedType(), data.getMobile(), data.getDraftId());
            intent.putExtra("SpotPostActivity.entity", entity);
        }
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        int what = msg.what;
        // Both codes toggle a like on the row in arg1: 201 sends action 1 and 202 sends action 0,
        // and the reply comes back as 8263 with a result or 8264 with null.
        if (what == 201 ||
                what == 202) {
            upPosition = msg.arg1;
            long feedId = items.get(upPosition).getFeedId();
            int action = 0;
            if (msg.what == 201) {
                action = 1;
            }
            OkmApplication.getApiRequester().praiseFeed(UserSession.getUserInfo().getUserCookie(), feedId, action, handler);
        } else if (what == 8263) {
            // Across these reply pairs, the first code carries the parsed bean, while its partner
            // passes null, which the result methods report as a no-network toast.
            onUpResult((SpotPraiseBean) msg.obj);
        } else if (what == 8264) {
            onUpResult(null);
        } else if (what == 206) {
            // Resends a post whose upload has not finished. A negative feed id is reset to 0 and
            // the list is redrawn before the post is handed to sendSpotPostService again.
            int position = (int) msg.obj;
            pendingSpotPosition = position;
            SpotData data = items.get(position);
            if (data.getFeedId() < 0) {
                data.setFeedId(0);
            }
            adapter.notifyDataSetChanged();
            sendSpotPostService(items.get(pendingSpotPosition));
        } else if (what == 203) {
            // The same row is stored twice: followPosition serves the follow or unfollow reply,
            // and recommendSpotPosition tells onFollowRecommendResult where to attach the
            // suggested users.
            followPosition = recommendSpotPosition = msg.arg1;
            long uid = items.get(followPosition).getUser().getUid();
            if (items.get(followPosition).isFollow()) {
                OkmApplication.getApiRequester().cancelFollow(UserSession.getUserInfo().getUserCookie(),
                        uid, handler);
            } else {
                // Following also asks for follow recommendations for that user; cancelling a
                // follow does not.
                OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(),
                        uid, handler);
                OkmApplication.getApiRequester().loadFollowRecommend(UserSession.getUserInfo().getUserCookie(),
                        uid, handler);
            }
        } else if (what == 8279) {
            onFollowResult((BaseBean) msg.obj);
        } else if (what == 8280) {
            onFollowResult(null);
        } else if (what == 8281) {
            onUnfollowResult((BaseBean) msg.obj);
        } else if (what == 8288) {
            onUnfollowResult(null);
        } else if (what == 204) {
            int position = msg.arg1;
            SpotData spot = items.get(position);
            // Sharing depends on which share-capable base class hosts the fragment; any other host
            // does nothing.
            if (getActivity() instanceof BaseShareFragmentActivity) {
                BaseShareFragmentActivity activity = (BaseShareFragmentActivity) getActivity();
                activity.fillShareData(spot);
                activity.showShareDialog();
            } else if (getActivity() instanceof BaseShareAppCompatActivity) {
                BaseShareAppCompatActivity activity = (BaseShareAppCompatActivity) getActivity();
                activity.fillFromSpot(spot);
                activity.showShareDialog();
            }
        } else if (what == 205) {
            // topPosition stays set while the report dialog is open, because the dialog's choices
            // (803, 805, 814) act on this row.
            topPosition = msg.arg1;
            showReportDialog(((SpotFeedAdapter) adapter).isTopicMode(), items.get(topPosition).isIstop());
        } else if (what == 803) {
            String reason = (String) msg.obj;
            OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(),
                    items.get(topPosition).getFeedId(), reason, handler);
        } else if (what == 805) {
            // Rejects the author of the row held in topPosition, with a flag of 1.
            long uid = items.get(topPosition).getUser().getUid();
            OkmApplication.getApiRequester().rejectUser(UserSession.getUserInfo().getUserCookie(),
                    uid, 1, handler);
        } else if (what == 8336 || what == 8337
                || what == 8416 || what == 8417) {
            // Report and reject replies share one branch; only 8336 and 8416 carry a bean, so the
            // other two codes always fall to the no-network toast. On success the row is removed
            // from the list and topPosition is cleared.
            BaseBean result = (what == 8336 || what == 8416) ? (BaseBean) msg.obj : null;
            if (result == null) {
                showToast("当前无网络，请稍后再试");
                return;
            }
            if (!"A00000".equals(result.getError())) {
                showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
                return;
            }
            showToastRes(2131887297);
            if (topPosition != -1) {
                items.remove(topPosition);
                adapter.notifyDataSetChanged();
                topPosition = -1;
            }
        } else if (what == 810) {
            // A post can be edited only when it has no video and no vote, its feed type is not 6,
            // 11 or 12, and its pretty value is not 1; the dialog receives this as its first
            // option.
            selectedPosition = msg.arg1;
            boolean editable = items.get(selectedPosition).getVideo() == null
                    && items.get(selectedPosition).getVote() == null
                    && items.get(selectedPosition).getFeedType() != 6
                    && items.get(selectedPosition).getFeedType() != 11
                    && items.get(selectedPosition).getFeedType() != 12
                    && items.get(selectedPosition).getPretty() != 1;
            showReleaseDialog(editable, ((SpotFeedAdapter) adapter).isTopicMode(), items.get(selectedPosition).isIstop());
        } else if (what == 811) {
            // Starts the editor with request code 103, from the host activity so that the result
            // goes to that activity.
            getActivity().startActivityForResult(SpotPostActivity.createEditIntent(
                    getActivity(), items.get(selectedPosition)), 103);
        } else if (what == 813) {
            // The row is removed and the list redrawn at once, without waiting for the server; the
            // 8289/8290 reply only shows a toast.
            OkmApplication.getApiRequester().deleteFeed2(UserSession.getUserInfo().getUserCookie(),
                    items.get(selectedPosition).getFeedId(), handler);
            removeSpotAt(selectedPosition);
            adapter.notifyDataSetChanged();
            selectedPosition = -1;
        } else if (what == 8289) {
            onDeleteResult((BaseBean) msg.obj);
        } else if (what == 8290) {
            onDeleteResult(null);
        } else if (what == 8452) {
            onFollowRecommendResult((FollowRecommendBean) msg.obj);
        } else if (what == 8453) {
            onFollowRecommendResult(null);
        } else if (what == 151) {
            // Here arg2 is the index inside the recommended-user list, not a feed row, and the row
            // itself comes from recommendSpotPosition, which 203 set earlier.
            recommendUserPosition = msg.arg2;
            recommendUid = (int) msg.obj;

            StringBuilder builder = new StringBuilder();
            UserData selectedUser = items.get(recommendSpotPosition).getFollowRecommendUsers().get(recommendUserPosition);
            if (selectedUser == null) {
                return;
            }
            // Collects the uids of the other suggested users as a comma list. For suggestions with
            // uids 5, 7 and 9 and user 7 chosen, the builder holds "5,9," and the trailing comma
            // is removed below to give "5,9".
            for (UserData userData : items.get(recommendSpotPosition).getFollowRecommendUsers()) {
                if (selectedUser.getUid() != userData.getUid()) {
                    builder.append(userData.getUid()).append(",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            OkmApplication.getApiRequester().followUserByType(UserSession.getUserInfo().getUserCookie(),
                    recommendUid, selectedUser.getUid(), builder.toString(), handler);
        } else if (what == 8372) {
            onRecommendFollowResult((UserFollowBean) msg.obj);
        } else if (what == 8373) {
            onRecommendFollowResult(null);
        } else if (what == 214) {
            // Voting needs a signed-in user; otherwise the login screen opens and no request is
            // sent.
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(getActivity());
                return;
            }
            // Here arg2 is the feed row and arg1 is the index of the chosen option in that row's
            // vote items.
            votePosition = msg.arg2;
            OkmApplication.getApiRequester().voteSpot(
                    UserSession.getUserInfo().getUserCookie(),
                    items.get(votePosition).getVote().getVoteItem().get(msg.arg1).getItemId(), items.get(votePosition).getFeedId(), handler);
        } else if (what == 8460) {
            onVoteResult((SpotVoteBean) msg.obj);
        } else if (what == 8461) {
            onVoteResult(null);
        } else if (what == 215) {
            votePosition = msg.arg2;
            // 制空票ID为-1
            OkmApplication.getApiRequester().voteSpot(
                    UserSession.getUserInfo().getUserCookie(),
                    -1, items.get(votePosition).getFeedId(), handler);
        } else if (what == 814) {
            // Takes over the row from the report dialog and clears topPosition. The request flips
            // the top state: a row already on top sends 0 and any other row sends 1, and a
            // successful reply reloads the whole list.
            selectedPosition = topPosition;
            topPosition = -1;
            boolean isTop = items.get(selectedPosition).isIstop();
            OkmApplication.getApiRequester().setFeedTop(UserSession.getUserInfo().getUserCookie(),
                    items.get(selectedPosition).getFeedId(), isTop ? 0 : 1, pageTitle, handler);
        } else if (what == 8424) {
            onRefreshResult((BaseBean) msg.obj);
        } else if (what == 8425) {
            onRefreshResult(null);
        } else if (what == 812) {
            // Same toggle as 814, but for the row chosen through the release dialog in
            // selectedPosition.
            boolean isTop = items.get(selectedPosition).isIstop();
            OkmApplication.getApiRequester().setFeedTop(UserSession.getUserInfo().getUserCookie(),
                    items.get(selectedPosition).getFeedId(), isTop ? 0 : 1, pageTitle, handler);
        } else if (what == 302) {
            // Likes the comment shown on the row in arg1 (action 1), while 303 removes the like
            // (action 0); both pass 2 and the feed id as a string.
            commentPosition = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                    2, String.valueOf(items.get(commentPosition).getFeedId()),
                    items.get(commentPosition).getComment().getCommentId(), null, 1, handler);
        } else if (what == 303) {
            commentPosition = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                    2, String.valueOf(items.get(commentPosition).getFeedId()),
                    items.get(commentPosition).getComment().getCommentId(), null, 0, handler);
        } else if (what == 12293) {
            onAgreeResult((CommentPraiseBean) msg.obj);
        } else if (what == 12294) {
            onAgreeResult(null);
        }
    }

    /**
     * The server's data field sets the direction: 1 adds one to the comment's like count and marks
     * it liked, 0 takes one away and unmarks it. Any other value leaves the row and
     * commentPosition as they are.
     */
    private void onAgreeResult(CommentPraiseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // 错误码处理
        if ("A00000".equals(result.getError())) {
            if (result.getData() == 0) {
                if (commentPosition != -1) {
                    items.get(commentPosition).getComment().setAgreeCount(items.get(commentPosition).getComment().getAgreeCount() - 1);
                    items.get(commentPosition).getComment().setAgree(false);
                    adapter.notifyDataSetChanged();
                    commentPosition = -1;
                }
            } else if (result.getData() == 1) {
                if (commentPosition != -1) {
                    items.get(commentPosition).getComment().setAgreeCount(items.get(commentPosition).getComment().getAgreeCount() + 1);
                    items.get(commentPosition).getComment().setAgree(true);
                    adapter.notifyDataSetChanged();
                    commentPosition = -1;
                }
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * A null reply is ignored without a toast, unlike the other result methods, because this
     * request only adds suggestions after a follow.
     */
    private void onFollowRecommendResult(FollowRecommendBean results) {
        if (results == null) {
            return;
        }
        // 错误码处理
        if ("A00000".equals(results.getError())) {
            if (recommendSpotPosition != -1) {
                // Replaces the row's suggested users with the list from the server; the adapter
                // redraws even when no row index is stored.
                items.get(recommendSpotPosition).setFollowRecommendUsers(results.getData());
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(results.getError(), results.getMsg()));
        }
    }

    private void onDeleteResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // 错误码处理
        if ("A00000".equals(result.getError())) {
            showToast("删除成功");
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * isData() true means the like now holds, so the count goes up by one; false means it was
     * removed, so the count goes down by one. upPosition is cleared only on success.
     */
    private void onUpResult(SpotPraiseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // 错误码处理
        if ("A00000".equals(result.getError())) {
            if (result.isData()) {
                if (upPosition != -1) {
                    items.get(upPosition).setUpCount(items.get(upPosition).getUpCount() + 1);
                    items.get(upPosition).setUp(true);
                }
            } else {
                if (upPosition != -1) {
                    items.get(upPosition).setUpCount(items.get(upPosition).getUpCount() - 1);
                    items.get(upPosition).setUp(false);
                }
            }
            upPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * A successful top-state change reloads the list from the server instead of patching one row,
     * because the order of the rows can change.
     */
    private void onRefreshResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // 错误码处理
        if ("A00000".equals(result.getError())) {
            reload();
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    private void onVoteResult(SpotVoteBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }

        // The server returns the whole updated post, which replaces the row; its vote is marked to
        // animate so that the adapter can show the change.
        if ("A00000".equals(result.getError())) {
            if (votePosition != -1) {
                result.getData().getVote().setAnim(true);
                items.set(votePosition, result.getData());
                adapter.notifyDataSetChanged();
                votePosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * The flag is written on the row's news user when the row wraps news, otherwise on the row
     * itself. Then every row by the same author is marked unfollowed, so that duplicate posts by
     * that author stay consistent.
     */
    private void onUnfollowResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // 错误码处理
        if ("A00000".equals(result.getError())) {
            if (followPosition != -1) {
                if (items.get(followPosition).getNews() != null) {
                    items.get(followPosition).getNews().getUser().setFollow(false);
                } else {
                    items.get(followPosition).setFollow(false);
                }
                for (SpotData item : items) {
                    if (item.getUser().getUid() == items.get(followPosition).getUser().getUid()) {
                        item.setFollow(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            followPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Mirrors onUnfollowResult but sets the flag to true, both on the tapped row and on every
     * other row by the same author.
     */
    private void onFollowResult(BaseBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // 错误码处理
        if ("A00000".equals(result.getError())) {
            if (followPosition != -1) {
                if (items.get(followPosition).getNews() != null) {
                    items.get(followPosition).getNews().getUser().setFollow(true);
                } else {
                    items.get(followPosition).setFollow(true);
                }
                for (SpotData item : items) {
                    if (item.getUser().getUid() == items.get(followPosition).getUser().getUid()) {
                        item.setFollow(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            followPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * When the server returns a user, that user replaces the followed suggestion in the same slot.
     * For slot 1 of [A, B, C], B is removed and the returned user is inserted at 1, so the list
     * length does not change.
     */
    private void onRecommendFollowResult(UserFollowBean result) {
        if (result == null) {
            showToast("当前无网络，请稍后再试");
            return;
        }
        // 错误码处理
        if ("A00000".equals(result.getError())) {
            if (recommendUserPosition != -1) {
                if (result.getData() != null && result.getData().size() > 0) {
                    items.get(recommendSpotPosition).getFollowRecommendUsers().remove(recommendUserPosition);
                    items.get(recommendSpotPosition).getFollowRecommendUsers().add(recommendUserPosition, result.getData().get(0));
                }
                adapter.notifyDataSetChanged();
            }
            recommendUserPosition = -1;
        } else {
            showToast(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Appends each page of feeds to items before handleResult runs, so the base class sees the new
     * rows. emptyData is true when any level of the reply is missing or the feed list is empty,
     * and hasMore comes from isRemaining().
     */
    @Override
    protected void handleResponse(Message msg) {
        SpotPack feed = (SpotPack) msg.obj;
        boolean emptyData = feed == null || feed.getData() == null
                || feed.getData().getFeeds() == null || feed.getData().getFeeds().size() == 0;
        boolean hasMore = false;
        if (feed != null && feed.getData() != null &&
                feed.getData().getFeeds() != null) {
            items.addAll(feed.getData().getFeeds());
            hasMore = feed.getData().isRemaining();
        }

        handleResult(feed == null ? null : feed.getError(),
                feed == null ? null : feed.getMsg(), emptyData, hasMore);

        // Once a page arrives, the host activity is told: a topic host hides its loading dialog
        // and a club host reloads.
        if (getActivity() instanceof TopicDetailActivity) {
            ((TopicDetailActivity) getActivity()).hideLoadingDialog();
        } else if (getActivity() instanceof ClubDetailActivity) {
            ((ClubDetailActivity) getActivity()).reload();
        }
    }

    @Override
    protected void initViews() {
        // The adapter gets the shared items list and the handler, which is how row actions reach
        // dispatchMessage.
        adapter = new SpotFeedAdapter(getContext(), items, handler);
        listView.setAdapter(adapter);
    }

    /**
     * Returns false and leaves the list unchanged when the index is outside 0 to size-1; for a
     * list of 3 items, position 3 or -1 returns false.
     */
    protected boolean removeSpotAt(int position) {
        if (items == null || (items.size() - 1) < position ||
                position < 0) {
            return false;
        }
        items.remove(position);
        return true;
    }

    @Override
    protected void fetchData() {
        if (position == 0) {
            OkmApplication.getApiRequester().getTopicFeedsPage(UserSession.getUserInfo().getUserCookie(),
                    pageTitle, page, 20, handler);
        } else {
            OkmApplication.getApiRequester().getClubFeeds(UserSession.getUserInfo().getUserCookie(),
                    pageTitle, position, false, page, 20, handler);
        }
    }

    public SpotFeedAdapter getSpotAdapter() {
        return (SpotFeedAdapter) adapter;
    }

    @Override
    public void initData() {
        super.initData();
        // Forwards scroll events both to the list view and to the auto-play helper. The helper is
        // given the last visible index as firstVisibleItem + visibleItemCount, so rows 4 to 9
        // visible give 4 and 10.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listView.onScrollStateChanged(view, scrollState);
                scrollHelper.onScrollStateChanged((ListView) view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                scrollHelper.onScroll((ListView) view, firstVisibleItem,
                        firstVisibleItem + visibleItemCount, visibleItemCount);
            }
        });
    }

    @Override
    public void initView() {
        // The arguments are read before super.initView so that position and pageTitle are set
        // before the base setup runs.
        position = getArguments().getInt("position");
        pageTitle = getArguments().getString("name");
        super.initView();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        // Auto-play window of 266dp on either side of the screen's centre. For a 1920px screen at
        // 3x density, 266dp is 798px, which gives a window from 162 to 1758.
        int height = CommonUtil.getScreenHeight(getActivity()) / 2 -
                CommonUtil.dip2px(getActivity(), 266);
        int end = CommonUtil.getScreenHeight(getActivity()) / 2 +
                CommonUtil.dip2px(getActivity(), 266);
        scrollHelper = new ListAutoPlayHelper(R.id.videoPlayer, height, end);
    }

    public void restoreCachedSpots() {
        // Walks the cache backwards so that removing entry i does not shift entries still to be
        // checked. A cached spot is dropped when a plain row (not type 14 and not wrapping news)
        // already has the same feed id.
        for (int i = cachedSpots.size() - 1; i >= 0; i--) {
            for (SpotData spotData : items) {
                if (spotData.getFeedType() != 14 &&
                        spotData.getNews() == null &&
                        cachedSpots.get(i).getFeedId() == spotData.getFeedId()) {
                    cachedSpots.remove(i);
                    break;
                }
            }
        }
        // Whatever remains is prepended, keeping the cache's newest-first order. A list that was
        // empty (hidden behind the empty view) is shown again.
        items.addAll(0, cachedSpots);
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    protected void showReportDialog(boolean isTopicMode, boolean isTopStatus) {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(getActivity(), handler);
        }
        reportDialog.setTopState(isTopicMode, isTopStatus);
        reportDialog.show();
    }

    protected void showReleaseDialog(boolean show, boolean isTopicMode, boolean isTopStatus) {
        if (releaseDialog == null) {
            releaseDialog = new MyReleaseDialog(getActivity(), handler);
        }
        releaseDialog.setOptions(show, isTopicMode, isTopStatus);
        releaseDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for upload results from the posting service. A row is matched by its create
        // time, compared with the "create" extra, and its feed id comes from the "feedId" string
        // extra.
        feedUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                for (int i = 0; i < items.size(); i++) {
                    int createTime = intent.getIntExtra("create", 0);
                    if (items.get(i).getCreateTime() == createTime) {
                        SpotData spotData = items.get(i);
                        long feedId = Long.parseLong(intent.getStringExtra("feedId"));
                        // A feed id of -2 removes the matched row and empties the whole cache,
                        // then stops without any toast.
                        if (feedId == -2) {
                            items.remove(i);
                            adapter.notifyDataSetChanged();
                            if (cachedSpots != null && cachedSpots.size() > 0) {
                                cachedSpots.clear();
                            }
                            return;
                        }

                        spotData.setFeedId(feedId);

                        if (intent.hasExtra("imgs")) {
                            List<String> images = intent.getStringArrayListExtra("imgs");
                            // New image URLs are copied only when their count matches the row's
                            // images, so each one replaces the local URL at the same index.
                            if (spotData.getImgs().size() == images.size()) {
                                for (int j = 0; j < spotData.getImgs().size(); j++) {
                                    spotData.getImgs().get(j).setUrl(images.get(j));
                                }
                            }
                        } else if (intent.hasExtra("videoId")) {
                            String videoId = intent.getStringExtra("videoId");
                            spotData.getVideo().setVideoUrl(videoId);
                        }

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Any positive feed id counts as uploaded; any other value shows the
                        // internal-error message.
                        if (feedId > 0) {
                            showToastRes(R.string.spot_upload_success);
                        } else {
                            showToastRes(R.string.spot_upload_internal_error);
                        }
                        if (cachedSpots != null && cachedSpots.size() > 0) {
                            // Drops cached spots that now have a real feed id; remove(j--) steps
                            // back so the entry that moves into slot j is checked next.
                            for (int j = 0; j < cachedSpots.size(); j++) {
                                if (cachedSpots.get(j).getFeedId() > 0) {
                                    cachedSpots.remove(j--);
                                }
                            }
                        }

                        break;
                    }
                }
            }
        };
        // The receiver is registered on the host activity as not exported, so only broadcasts from
        // inside the app reach it; onDestroy unregisters it from the same activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hw.okm.fragment.SpotTopicFragment");
        getActivity().registerReceiver(feedUpdateReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static cache shared by every instance, and lets the floating player, paused
        // in onPause, play again.
        if (cachedSpots != null && cachedSpots.size() > 0) {
            cachedSpots.clear();
        }
        FloatPlayerHelper.resumeVideo();
    }

    @Override
    public void onDestroy() {
        if (feedUpdateReceiver != null) {
            getActivity().unregisterReceiver(feedUpdateReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        FloatPlayerHelper.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the merge so that the cached spots are merged once per request.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            restoreCachedSpots();
        }
        GSYVideoManager.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible waits 500ms and then reports an idle scroll to the helper, so it can
        // start a video in view; becoming hidden releases all videos.
        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    scrollHelper.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
            }, 500);
        } else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Sets the static flag for every instance; the next onResume of any instance merges the cached
     * spots.
     */
    public static void setNeedRefreshOnResume(boolean needRefresh) {
        needRefreshOnResume = needRefresh;
    }
}
