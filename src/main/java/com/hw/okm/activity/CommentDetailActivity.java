/*
 * Shows one comment with its replies and lets the user reply, like and delete. onDataReady
 * requests one page of 20 replies for pageNumber, and onMessageReceived merges the result. Page 1
 * replaces the list with the viewed comment followed by its replies; later pages are appended.
 * Adapter rows report taps as handler messages with the row position in arg1: 301 reply, 302/303
 * like/unlike, 304 delete. The reply target is kept in base-class fields and sent in
 * onUploadComplete with an ext JSON built from the static title and recorder id.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.CommentAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.CommentPraiseBean;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.DataBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情：一条评论及其回复，可回复、点赞、删除。
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {
    /** 回复或删除后置为 true，评论列表页回到前台时刷新 */
    public static boolean needRefresh;
    /** 所评内容的标题和作者，随回复一起发出 */
    private static String newsTitle;
    /**
     * recorderId is sent as "recorder" in the comment ext. Like newsTitle it is static, so it
     * holds the last value set by any caller.
     */
    private static long recorderId;

    /** 来源：1 新闻，2 动态 */
    private int source;
    private long sourceId;
    private String commentId;
    /** 第一条是被查看的评论，其后是回复 */
    private List<CommentData> comments;
    private CommentAdapter adapter;
    private LinearLayout inputBar;
    private TextView inputField;
    private AutoListView listView;
    /**
     * -1 means nothing is pending. Each field is set from the tapped row and read when the
     * response arrives, because handleDeleteResult and handlePraiseResult receive only the
     * response bean.
     */
    private int praisePosition = -1;
    private int deletePosition = -1;

    public static Intent newIntent(Context context, int source, long sourceId, String commentId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("commentId", commentId);
        return intent;
    }

    public static void setNewsTitle(String title) {
        newsTitle = title;
    }

    public static String getNewsTitle() {
        return newsTitle;
    }

    public static void setRecorderId(long uid) {
        recorderId = uid;
    }

    public static long getRecorderId() {
        return recorderId;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_comment_detail);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        switch (msg.what) {
            case 701:
                // Resetting to page 1 makes the next load replace the list instead of appending to
                // it.
                pageNumber = 1;
                onBackAction();
                break;
            case 12291:
                handleSendResult((CommentSendBean) msg.obj);
                break;
            case 12292:
                handleSendResult(null);
                break;
            case 301:
                // 回复点中的评论
                showReplyDialog(comments.get(msg.arg1));
                break;
            case 302:
            case 303:
                // Row 0 is the viewed comment itself, so its reply id is sent as null. 302 sends 1
                // (like) and 303 sends 0 (unlike).
                praisePosition = msg.arg1;
                OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                        source, String.valueOf(sourceId), commentId,
                        praisePosition == 0 ? null : comments.get(praisePosition).getCommentId(),
                        msg.what == 302 ? 1 : 0, messageHandler);
                break;
            case 12293:
                handlePraiseResult((CommentPraiseBean) msg.obj);
                break;
            case 12294:
                handlePraiseResult(null);
                break;
            case 304:
                deletePosition = msg.arg1;
                showBottomDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns when deletePosition is -1 because no row is pending.
                        if (deletePosition == -1) {
                            return;
                        }
                        // The row is removed locally right after the request is sent, without
                        // waiting for the 12297 result; that result only shows a toast.
                        OkmApplication.getApiRequester().deleteComment(UserSession.getUserInfo().getUserCookie(),
                                String.valueOf(sourceId), comments.get(deletePosition).getCommentId(), messageHandler);
                        commonBottomDialog.dismiss();
                        // 删除的是被查看的评论时关闭本页
                        if (deletePosition == 0) {
                            needRefresh = true;
                            finish();
                            return;
                        }
                        // Example: deleting row 2 of [comment, r1, r2, r3] leaves [comment, r1,
                        // r3].
                        comments.remove(deletePosition);
                        adapter.notifyDataSetChanged();
                        deletePosition = -1;
                        needRefresh = true;
                    }
                });
                break;
            case 12297:
                handleDeleteResult((DataBean) msg.obj);
                break;
            case 12298:
                handleDeleteResult(null);
                break;
        }
    }

    @Override
    protected void onDataReady() {
        // 0 and 20 are passed along with pageNumber, so each page asks for 20 replies.
        OkmApplication.getApiRequester().fetchComments(UserSession.getUserInfo().getUserCookie(),
                source, String.valueOf(sourceId), commentId, 0, pageNumber, 20, messageHandler);
    }

    @Override
    protected void onMessageReceived(Message msg) {
        CommentPack bean = (CommentPack) msg.obj;
        // On an error or empty data the page counter steps back, never below 1, so the next
        // load-more retries the same page.
        if (!"A00000".equals(bean.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            if (pageNumber > 1) {
                --pageNumber;
            }
            listView.onLoadComplete();
            return;
        }
        if (bean.getData() == null) {
            if (pageNumber > 1) {
                --pageNumber;
            }
            listView.onLoadComplete();
            return;
        }
        // Page 1 rebuilds the list with the viewed comment first, and the title shows the reply
        // count reported by the server.
        if (pageNumber == 1) {
            comments.clear();
            if (bean.getData().getComment() != null) {
                comments.add(bean.getData().getComment());
            }
            titleText.setText(bean.getData().getCount() + "条回复");
        }
        if (bean.getData().getComments() != null) {
            comments.addAll(bean.getData().getComments());
        }
        emptyLayout.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
        // Load-more stays enabled only while the server reports that more replies remain.
        listView.setHasMore(bean.getData().isRemaining());
        listView.onLoadComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.tv_right:
                startActivity(MsgPraiseActivity.newIntent(this, commentId));
                break;
            case R.id.input_bar:
                // Replying from the input bar targets the viewed comment, which is only present
                // after the first page has loaded.
                if (comments.size() > 0) {
                    showReplyDialog(comments.get(0));
                }
                break;
        }
    }

    /**
     * 回复对象记在 timestamp（用户 id）、tag（用户名）、extra（评论 id）、keyword（评论内容）中，发送时带上。
     */
    private void showReplyDialog(CommentData comment) {
        // These base-class fields hold the reply target and are read back in onUploadComplete.
        timestamp = comment.getUser().getUid();
        tag = comment.getUser().getName();
        extra = comment.getCommentId();
        keyword = comment.getContent();
        showCommentDialog(comment.getUser().getName(), inputField);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        inputBar.setOnClickListener(this);
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                ++pageNumber;
                onBackAction();
            }
        });
        // Starts the first load through the same 701 path used for a refresh.
        messageHandler.sendEmptyMessage(701);
    }

    @Override
    public void initListeners() {
        source = getIntent().getIntExtra("source", 1);
        sourceId = getIntent().getLongExtra("sourceId", 0);
        commentId = getIntent().getStringExtra("commentId");
        // The adapter holds this same list instance, so the list is changed in place and never
        // replaced.
        comments = new ArrayList<CommentData>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        rightText.setText("赞");
        rightText.setOnClickListener(this);
        inputBar = (LinearLayout) findViewById(R.id.input_bar);
        inputField = (TextView) findViewById(R.id.input_field);
        listView = (AutoListView) findViewById(R.id.list_view);
        adapter = new CommentAdapter(this, comments, messageHandler);
        listView.setAdapter(adapter);
        initEmptyViews();
    }

    private void handleDeleteResult(DataBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            showToastMessage("删除成功");
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    private void handlePraiseResult(CommentPraiseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if (!"A00000".equals(bean.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            return;
        }
        // Only a server result of 0 or 1 updates the row: 1 marks it liked and adds one, 0 unmarks
        // it and subtracts one. Any other value leaves both the row and praisePosition unchanged.
        if (praisePosition != -1 && (bean.getData() == 0 || bean.getData() == 1)) {
            CommentData comment = comments.get(praisePosition);
            comment.setAgree(bean.getData() == 1);
            comment.setAgreeCount(comment.getAgreeCount() + (bean.getData() == 1 ? 1 : -1));
            adapter.notifyDataSetChanged();
            praisePosition = -1;
        }
    }

    private void handleSendResult(CommentSendBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(bean.getError())) {
            showToastMessage("评论成功");
            // After a successful reply the base state and the input are cleared, and the list
            // reloads from page 1.
            resetState();
            inputField.setText("");
            needRefresh = true;
            messageHandler.sendEmptyMessage(701);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    protected void onUploadComplete() {
        super.onUploadComplete();
        // Users who are not logged in are sent to login and nothing is posted.
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
            return;
        }
        String content = commentDialog.getEditText().getText().toString();
        int forward = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;
        JsonObject ext = new JsonObject();
        // ext identifies the item as feedId for source 2 and as newsId otherwise, and adds its
        // type, recorder and title.
        ext.addProperty(source == 2 ? "feedId" : "newsId", sourceId);
        ext.addProperty("sourceType", source);
        ext.addProperty("recorder", recorderId);
        ext.addProperty("newsTitle", newsTitle);
        // Sends the reply-target fields set by showReplyDialog together with the upload and
        // location fields from the base class.
        OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(),
                source, sourceId, content, ext.toString(), 1, timestamp, tag, extra, keyword, commentId,
                uploadUrl, uploadSize, forward, latitude, longitude, address, messageHandler);
    }
}
