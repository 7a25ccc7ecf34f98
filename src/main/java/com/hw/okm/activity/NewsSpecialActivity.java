/*
 * Shows a news special: a list whose header holds the head image, subtitle and related news,
 * followed by paged comments, with a bottom toolbar for commenting, praise, collect and share.
 * Network results come back as Messages on messageHandler. handleAppMessage routes each one to an
 * on…Result method, which updates state such as isLiked, pendingFlags, pendingCount and
 * isCollected and then redraws the toolbar views. Comment pages are applied in onMessageReceived,
 * which on page 1 rebuilds the list with marker rows before appending comments. The index fields
 * carry a list position from a click message to its later result message, with -1 meaning none
 * pending.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.CommentAdapter;
import com.hw.okm.adapter.NewsFeedAdapter;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.DataBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsDetailBean;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.dialog.ReportNewsDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.NewsEventTracker;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.TextHelper;
import com.hw.view.view.AutoListView;
import com.hw.view.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class NewsSpecialActivity extends BaseShareNewsActivity implements View.OnClickListener {

    /**
     * Last idle scroll position below the header and its top offset, recorded by the scroll
     * listener set in initData and restored when the comment icon is tapped.
     */
    private int savedPosition = 1;
    private int savedOffset = 0;
    /**
     * Top offset of the header row (position 0) at the last idle scroll, used when the comment
     * icon jumps back to the top.
     */
    private int firstItemTop = 0;

    /**
     * List positions saved when a comment praise, a comment delete or a related-news report
     * starts, and read when its result message arrives; -1 means nothing pending.
     */
    private int agreeIndex = -1;
    private int deleteCommentIndex = -1;
    private int deleteNewsIndex = -1;

    private NoScrollListView relatedList;

    private View headerView;
    private TextView subTitleView;

    /**
     * Set from the detail response and passed to NewsEventTracker for visit, praise and share
     * events; null until the detail has loaded.
     */
    private NewsDetailData newsDetail;
    /**
     * Taken from the detail response and sent inside the JSON extra of every posted comment.
     */
    private String newsTitle;

    private ImageView headImage;

    /**
     * Mixes marker rows (CommentData built with 1, 2 or 3) with real comments, so adapter
     * positions and message arg1 values index this list directly.
     */
    private List<CommentData> comments;
    private CommentAdapter commentAdapter;

    private List<NewsData> newsList;
    private NewsFeedAdapter newsAdapter;

    private AutoListView listView;

    private LinearLayout commentLayout;
    private TextView commentInput;

    private ImageView shareButton;

    private ImageView praiseButton;
    private TextView praiseCount;

    private ImageView collectButton;

    private ImageView commentIcon;
    private TextView commentCount;

    @Override
    protected void onUploadComplete() {
        super.onUploadComplete();
        // Signed-out users are sent to login and nothing is posted, so getUserInfo below is only
        // reached with a session.
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
            return;
        }

        // The comment text is read from the shared commentDialog at the moment the upload step
        // completes.
        String comment = commentDialog.getEditText().getText().toString();
        // The forward checkbox state is sent as 1 or 0 near the end of the call.
        boolean ac = commentDialog.getForwardCheckBox().isChecked();
        JsonObject jo = new JsonObject();
        jo.addProperty("newsId", targetId);
        jo.addProperty("sourceType", 1);
        // recorder is added to the JSON only when user is set.
        if (user != null) {
            jo.addProperty("recorder", user.getUid());
        }
        jo.addProperty("newsTitle", newsTitle);
        // Posts the comment. The flag after the JSON is 1 only for a nonzero timestamp (timestamp
        // 0 sends 0 and 0). The result returns as message 12291 or 12292.
        OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(),
                1,
                targetId,
                comment,
                jo.toString(),
                timestamp == 0 ? 0 : 1,
                timestamp,
                tag,
                extra,
                keyword,
                null,
                uploadUrl,
                uploadSize,
                ac ? 1 : 0,
                latitude,
                longitude,
                address,
                messageHandler);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_news_special);
    }

    /**
     * Runs the base handler first, then dispatches on msg.what: result codes from API calls made
     * with messageHandler, and UI events posted with messageHandler that carry a list position in
     * arg1.
     */
    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);

        switch (msg.what) {
            // 获取专题详情 成功
            case 8195:
                onNewsDetailResult((NewsDetailBean) msg.obj);
                break;

            // 获取专题详情 错误
            case 8196:
                onNewsDetailResult(null);
                break;

            // 专题点赞结果 成功
            case 8197:
                onNewsPraiseResult((NewsPraiseBean) msg.obj);
                break;

            // 专题点赞结果 错误
            case 8198:
                onNewsPraiseResult(null);
                break;

            // 收藏专题 成功
            case 8199:
                onCollectResult((NewsCollectBean) msg.obj);
                break;

            // 收藏专题 错误
            case 8200:
                onCollectResult(null);
                break;

            // 取消收藏 成功
            case 8201:
                onUncollectResult((NewsCollectBean) msg.obj);
                break;

            // 取消收藏 错误
            case 8208:
                onUncollectResult(null);
                break;

            // 新闻评论 成功
            case 12291:
                onCommentSendResult((CommentSendBean) msg.obj);
                break;

            // 新闻评论 错误
            case 12292:
                onCommentSendResult(null);
                break;

            // 刷新相关新闻列表
            case 150:
                if (newsAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                }
                break;

            // 专题刷新评论列表
            case 701:
                // Resetting to page 1 makes onMessageReceived clear the comments and rebuild the marker
                // rows.
                pageNumber = 1;
                onBackAction();
                break;

            // 跳转到专题评论页
            case 301:
                // arg1 is used directly as an index into comments, which also holds the marker
                // rows added in onMessageReceived.
                startActivity(CommentDetailActivity.newIntent(this,
                        1,
                        targetId,
                        comments.get(msg.arg1).getCommentId()));
                break;

            // 给专题评论点赞
            case 302:
                // Saved so onCommentPraiseResult can update the same row; the 1 below asks for a
                // praise, while case 303 passes 0 to withdraw it.
                agreeIndex = msg.arg1;
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                        1,
                        String.valueOf(targetId),
                        comments.get(agreeIndex).getCommentId(),
                        null,
                        1,
                        messageHandler);
                break;

            // 取消给专题评论点赞
            case 303:
                agreeIndex = msg.arg1;
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                        1,
                        String.valueOf(targetId),
                        comments.get(agreeIndex).getCommentId(),
                        null,
                        0,
                        messageHandler);
                break;

            // 点赞专题评论 成功
            case 12293:
                onCommentPraiseResult((CommentPraiseBean) msg.obj);
                break;

            // 点赞专题评论 错误
            case 12294:
                onCommentPraiseResult(null);
                break;

            // 删除专题评论
            case 304:
                // Kept in a field because the dialog click runs later. The row is removed locally
                // as soon as the delete is sent, but the toolbar count only drops when 12297
                // reports success.
                deleteCommentIndex = msg.arg1;
                showBottomDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stops a second tap from acting after the index was cleared.
                        if (deleteCommentIndex == -1) {
                            return;
                        }
                        // The id is read before the row is removed, since the index refers to the
                        // list as it is now.
                        String commentId = comments.get(deleteCommentIndex).getCommentId();
                        OkmApplication.getApiRequester().deleteComment(UserSession.getUserInfo().getUserCookie(), "" + targetId, commentId, messageHandler);
                        commonBottomDialog.dismiss();
                        comments.remove(deleteCommentIndex);
                        commentAdapter.notifyDataSetChanged();
                        deleteCommentIndex = -1;
                    }
                });
                break;

            // 删除评论 成功
            case 12297:
                onDeleteCommentResult((DataBean) msg.obj);
                break;

            // 删除评论 错误
            case 12298:
                onDeleteCommentResult(null);
                break;

            // 弹出举报对话框
            case 157:
                // Remembers which related news item the report dialog concerns; messages 807 and
                // 8418 read it.
                deleteNewsIndex = msg.arg1;
                showReportNewsDialog();
                break;

            // 屏蔽标签
            case 807:
                // Uses the deleteNewsIndex saved by the last 157 message.
                OkmApplication.getApiRequester().rejectTag(UserSession.getUserInfo().getUserCookie(), newsList.get(deleteNewsIndex).getNewsId(), messageHandler);
                break;

            // 屏蔽标签 结果
            // On success the toast is shown and the related item is dropped from the list.
            case 8418:
                showToastResId(2131887297);
                if (deleteNewsIndex != -1) {
                    newsList.remove(deleteNewsIndex);
                    newsAdapter.notifyDataSetChanged();
                    deleteNewsIndex = -1;
                }
                break;

            // 提交举报内容
            case 803:
                // The report reason arrives as a String in obj.
                String reason = (String) msg.obj;
                OkmApplication.getApiRequester().reportFeedback(UserSession.getUserInfo().getUserCookie(), targetId, reason, messageHandler);
                break;

            // 投诉反馈 结果
            // Success shows the toast and closes the page.
            case 8336:
                showToastResId(2131887297);
                finish();
                break;

            // Both codes show the same no-network toast and change no state.
            case 8337:
            case 8419:
                showToastMessage("当前无网络，请稍后再试");
                break;
        }
    }

    /**
     * Requests page pageNumber of this special's comments, 20 per page, with replies sent to
     * messageHandler.
     */
    @Override
    protected void onDataReady() {
        OkmApplication.getApiRequester().fetchComments(UserSession.getUserInfo().getUserCookie(),
                1,
                "" + targetId,
                null,
                0,
                pageNumber, 20,
                messageHandler);
    }

    /**
     * Applies one comment page. On page 1 the list is rebuilt as marker 1 and the getGods2
     * comments, then marker 2 if regular comments exist, or marker 3 with the load footer removed
     * if not. Later pages only append regular comments.
     */
    @Override
    protected void onMessageReceived(Message msg) {
        CommentPack bean = (CommentPack) msg.obj;
        // On an error code the list is left as it was, the page number is stepped back and the
        // loading state ends.
        if (!"A00000".equals(bean.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            if (pageNumber > 1) {
                pageNumber--;
            }
            listView.onLoadComplete();
            return;
        }

        if (bean.getData() != null) {
            if (pageNumber == 1) {
                comments.clear();
                if (bean.getData().getGods2() != null && bean.getData().getGods2().size()  > 0) {
                    comments.add(new CommentData(1));
                    comments.addAll(bean.getData().getGods2());
                    // setSplitPosition gets the index of the last getGods2 row: with 3 such
                    // comments the rows are marker 0 and comments 1 to 3, so size 4 gives position
                    // 3.
                    int position = comments.size() - 1;
                    commentAdapter.setSplitPosition(position);
                }
                if (bean.getData().getComments() != null && bean.getData().getComments().size() > 0) {
                    comments.add(new CommentData(2));
                } else {
                    comments.add(new CommentData(3));
                    listView.removeFooterView(listView.getFooter());
                }
            }

            if (bean.getData().getComments() != null && bean.getData().getComments().size() > 0) {
                comments.addAll(bean.getData().getComments());
            }

            // isRemaining decides whether the list keeps offering another page.
            listView.setHasMore(bean.getData().isRemaining());
            listView.onLoadComplete();
            commentAdapter.notifyDataSetChanged();
        }

        // isNewsShare is set after a comment is sent. Selection 1 is the first row after the
        // header, so the reloaded comments are scrolled into view.
        if (isNewsShare) {
            isNewsShare = false;
            listView.setSelection(1);
        }
    }

    @Override
    protected void showReportNewsDialog() {
        // Built on first use and reused afterwards.
        if (reportDialog2 == null) {
            reportDialog2 = new ReportNewsDialog(this, messageHandler);
        }
        reportDialog2.show();
    }

    private ReportNewsDialog reportDialog2;

    // 获取专题详情 后回调
    private void onNewsDetailResult(NewsDetailBean bean) {
        // A null bean is the failure case 8196; the empty layout is shown so the page is not left
        // blank.
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoadingAnimation();
            return;
        }

        if ("A00000".equals(bean.getError())) {
            // A non-blank msg on success is shown as a tip dialog whose text resource depends on
            // fromPush.
            if (!TextHelper.isBlank(bean.getMsg())) {
                // 弹出tips
                if (fromPush) {
                    TipDialog.make(this, bean.getMsg(), R.drawable.dialog_loading, 2131887427, 0).show();
                } else {
                    TipDialog.make(this, bean.getMsg(), R.drawable.dialog_loading, 2131887426, 0).show();
                }
            }

            headImage.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(this, bean.getData().getHeadImage(), headImage);

            subTitleView.setText(bean.getData().getSubTitle());

            // 点赞
            isLiked = bean.getData().isUp();
            // pendingFlags holds the praise count shown beside the praise button;
            // onNewsPraiseResult later moves it by one.
            pendingFlags = bean.getData().getUpCount();
            // 更新点赞视图状态
            updatePraiseView();

            // 评论
            if (bean.getData().getNoComment() == 1) {
                // noComment == 1 hides the input, icon and count. Otherwise pendingCount is seeded
                // from the server's comment count.
                commentLayout.setVisibility(View.GONE);
                commentIcon.setVisibility(View.GONE);
                commentCount.setVisibility(View.GONE);
            } else {
                commentLayout.setVisibility(View.VISIBLE);
                commentIcon.setVisibility(View.VISIBLE);
                pendingCount = bean.getData().getCommentCount();
                // 更新评论视图状态
                updateCommentCount();
            }

            // 打赏
            if (bean.getData().getDisableReward() == 1) {
                // getDisableReward == 1 hides the praise button and its count.
                praiseButton.setVisibility(View.GONE);
                praiseCount.setVisibility(View.GONE);
            } else {
                praiseButton.setVisibility(View.VISIBLE);
                praiseCount.setVisibility(View.VISIBLE);
            }

            // 收藏
            isCollected = bean.getData().isStore();
            // Only the selected state is applied here; when false the icon keeps what it currently
            // shows.
            if (isCollected) {
                collectButton.setImageResource(R.drawable.drawable_toolbar_collect_selected);
            }

            // Every related item except show type 5 is forced to show type 1 before display.
            for (NewsData article : bean.getData().getOther()) {
                if (article.getShowType() == 5) {
                    continue;
                }
                article.setShowType(1);
            }
            newsList.clear();
            newsList.addAll(bean.getData().getOther());
            newsAdapter.notifyDataSetChanged();

            // Share data and the static title and recorder fields on CommentDetailActivity are set
            // from this detail.
            setShareFromNews(bean.getData());
            CommentDetailActivity.setNewsTitle(bean.getData().getTitle());
            if (user != null) {
                CommentDetailActivity.setRecorderId(user.getUid());
            }

            newsTitle = bean.getData().getTitle();

            // newsDetail is assigned inside this call, so later praise and share events reuse the
            // same object.
            NewsEventTracker.reportNewsEvent(this, "VISIT_EVENT", newsDetail = bean.getData());

            emptyLayout.setVisibility(View.GONE);
        } else if ("A00001".equals(bean.getError())) {
            // A00001 sends the user to login and returns early, after showing the empty layout and
            // hiding the loading animation itself.
            UserSession.startLogin(this);
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoadingAnimation();
            return;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Reached after both success and generic error codes.
        hideLoadingAnimation();
    }

    // 专题点赞 后回调
    private void onNewsPraiseResult(NewsPraiseBean bean) {
        // The button is re-enabled on every path, because onClick disabled it before toggleLike to
        // block repeat taps while a request is open.
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            praiseButton.setEnabled(true);
            return;
        }

        if ("A00000".equals(bean.getError())) {
            // 点赞了专题
            if (bean.isData()) {
                // isData tells which way the server toggled, and the count moves by one to match;
                // for example 12 becomes 13 on a praise.
                isLiked = true;
                pendingFlags += 1;
                NewsEventTracker.reportNewsEvent(this, "PRAISE_EVENT", newsDetail);
            }
            // 取消了专题点赞
            else {
                isLiked = false;
                pendingFlags -= 1;
            }
            updatePraiseView();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
        praiseButton.setEnabled(true);
    }

    // 专题收藏 后回调
    private void onCollectResult(NewsCollectBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // Only success sets isCollected and the selected icon; failures leave both unchanged.
        if ("A00000".equals(bean.getError())) {
            showToastMessage("收藏成功");
            isCollected = true;
            collectButton.setImageResource(R.drawable.drawable_toolbar_collect_selected);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    // 专题取消收藏 后回调
    private void onUncollectResult(NewsCollectBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // Only success clears isCollected and restores the normal icon.
        if ("A00000".equals(bean.getError())) {
            showToastMessage("取消收藏");
            isCollected = false;
            collectButton.setImageResource(R.drawable.drawable_toolbar_collect_normal);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    // 专题评论 后回调
    private void onCommentSendResult(CommentSendBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(bean.getError())) {
            showToastMessage("评论成功");
            // The reload is delayed 500 ms through message 701. isNewsShare then scrolls to the
            // comments once onMessageReceived has run.
            resetState();
            commentInput.setText("");
            messageHandler.sendEmptyMessageDelayed(701, 500);
            isNewsShare = true;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    // 点赞专题的某条评论 后回调
    private void onCommentPraiseResult(CommentPraiseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // getData 1 means praised and 0 means unpraised. The row at agreeIndex is changed by one
        // and the index is cleared; any other value changes nothing.
        if ("A00000".equals(bean.getError())) {
            // 操作结果为点赞
            if (bean.getData() == 1) {
                if (agreeIndex != -1) {
                    comments.get(agreeIndex).setAgreeCount(comments.get(agreeIndex).getAgreeCount() + 1);
                    comments.get(agreeIndex).setAgree(true);
                    commentAdapter.notifyDataSetChanged();
                    agreeIndex = -1;
                }
            }
            // 操作结果为取消点赞
            else if (bean.getData() == 0) {
                if (agreeIndex != -1) {
                    comments.get(agreeIndex).setAgreeCount(comments.get(agreeIndex).getAgreeCount() - 1);
                    comments.get(agreeIndex).setAgree(false);
                    commentAdapter.notifyDataSetChanged();
                    agreeIndex = -1;
                }
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    // 删除专题下某条评论 后回调
    private void onDeleteCommentResult(DataBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // pendingCount drops by one for each confirmed delete; the row itself was already removed
        // when the delete was sent.
        if ("A00000".equals(bean.getError())) {
            pendingCount--;
            updateCommentCount();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Counts above 999 show as 999+, and zero or less hides the badge; for example 1000 shows 999+
     * and 0 hides it.
     */
    private void updateCommentCount() {
        if (pendingCount > 0) {
            commentCount.setVisibility(View.VISIBLE);
            commentCount.setText(pendingCount > 999 ? "999+" : ("" + pendingCount));
        } else {
            commentCount.setVisibility(View.GONE);
        }
    }

    /**
     * The icon and text color follow isLiked. The count uses the same 999+ cap and is hidden at
     * zero or below.
     */
    private void updatePraiseView() {
        if (isLiked) {
            praiseButton.setImageResource(R.drawable.drawable_toolbar_praised);
            praiseCount.setTextColor(getResources().getColor(R.color.master));
        } else {
            praiseButton.setImageResource(R.drawable.drawable_toolbar_praise);
            praiseCount.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }

        if (pendingFlags > 0) {
            praiseCount.setVisibility(View.VISIBLE);
            praiseCount.setText(pendingFlags > 999 ? "999+" : ("" + pendingFlags));
        } else {
            praiseCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击顶部 返回键
            case R.id.ll_title_bar:
            case R.id.title_bar_layout:
                finishOrBackToMain();
                break;

            case R.id.ll_right:
            case R.id.title_right_layout:
                submitTrack(targetId, true);
                break;

            // 点击评论输入框
            case R.id.activity_news_comment_layout:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                showCommentDialog(null, commentInput);
                break;

            // 点击评论图标按钮，在评论列表与顶部之间跳转
            case R.id.activity_news_comment_icon:
                // When only the header row is visible (last visible position 0), jump to the saved
                // comment position; otherwise return to the header at its saved offset.
                if (listView.getLastVisiblePosition() == 0) {
                    listView.setSelectionFromTop(savedPosition, savedOffset);
                } else {
                    listView.setSelectionFromTop(0, firstItemTop);
                }
                break;

            // 点击底部工具栏 分享按钮
            case R.id.activity_news_share_button:
                showShareDialog();
                NewsEventTracker.reportNewsEvent(this, "SHARE_EVENT", newsDetail);
                break;

            // 点击底部工具栏 点赞按钮
            case R.id.activity_news_praise_button:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                // Stays disabled until onNewsPraiseResult re-enables it.
                praiseButton.setEnabled(false);
                toggleLike();
                break;

            // 点击底部工具栏 收藏按钮
            case R.id.activity_news_collect_button:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                toggleCollect();
                break;

            // 更多操作
            case R.id.activity_news_body_other:
                showMoreDialog(0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新评论
        if (CommentDetailActivity.needRefresh) {
            // The static flag is cleared before 701 is posted, so one set of the flag triggers one
            // reload.
            CommentDetailActivity.needRefresh = false;
            messageHandler.sendEmptyMessageDelayed(701, 500);
        }
    }

    /**
     * Wires clicks to onClick, paging to onBackAction with the next page number, and scroll
     * tracking. It ends by posting 701, which resets to page 1 for the first comment load.
     */
    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        commentLayout.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);

        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page advances before the request; onMessageReceived steps it back if the
                // reply carries an error code.
                pageNumber++;
                onBackAction();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Forwarded to the list's own handler first, since this listener takes the scroll
                // callbacks.
                listView.handleScrollStateChanged(view, scrollState);

                // Positions are recorded only when scrolling stops: row 0 updates firstItemTop,
                // and any later row updates savedPosition and savedOffset.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int position = view.getFirstVisiblePosition();
                    View v = view.getChildAt(0);
                    if (v != null) {
                        if (position == 0) {
                            firstItemTop = v.getTop();
                        } else {
                            savedPosition = position;
                            savedOffset = v.getTop();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        submitTrack(targetId, true);

        messageHandler.sendEmptyMessage(701);
    }

    @Override
    public void initListeners() {
        // The adapters in initBehavior hold these list instances. They are created only when absent
        // and afterwards cleared in place, never replaced.
        if (comments == null) {
            comments = new ArrayList<>();
        }

        if (newsList == null) {
            newsList = new ArrayList<>();
        }
    }

    /**
     * Finds views and sets adapters. Both adapters take comments and newsList as they are at this
     * point, so these lists must already exist.
     */
    @Override
    public void initBehavior() {
        initTitleBar(2);

        listView = (AutoListView) findViewById(R.id.activity_news_special_list);
        commentAdapter = new CommentAdapter(this, comments, messageHandler);
        listView.setAdapter(commentAdapter);

        // The header holding the head image, subtitle and related news is added as a list header,
        // so it sits at position 0 and comments start at 1.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_view_news_special, null);
        headImage = headerView.findViewById(R.id.imageView);
        subTitleView = headerView.findViewById(R.id.subTitle);
        relatedList = headerView.findViewById(R.id.relatedList);
        newsAdapter = new NewsFeedAdapter(this, newsList, messageHandler);
        relatedList.setAdapter(newsAdapter);
        listView.addHeaderView(headerView);

        commentLayout = (LinearLayout) findViewById(R.id.activity_news_comment_layout);
        commentInput = (TextView) findViewById(R.id.activity_news_comment_input);

        shareButton = (ImageView) findViewById(R.id.activity_news_share_button);

        praiseButton = (ImageView) findViewById(R.id.activity_news_praise_button);
        praiseCount = (TextView) findViewById(R.id.activity_news_praise_count);

        collectButton = (ImageView) findViewById(R.id.activity_news_collect_button);

        commentIcon = (ImageView) findViewById(R.id.activity_news_comment_icon);
        commentCount = (TextView) findViewById(R.id.activity_news_comment_count);

        initEmptyViews();
    }

}
