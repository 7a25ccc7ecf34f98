/*
 * Lists, pages, likes, deletes and posts comments for either a news item or a spot feed, depending
 * on which extra the launching intent carries. Every request passes source type 2 for a spot and 1
 * for news. Message 701 resets pageNumber to 1 and calls onBackAction; onDataReady fetches the
 * current page (20 per page) and onMessageReceived merges it into the shared comments list behind
 * the adapter. The static commentCount and commentChanged are kept in sync with local edits, and
 * onResume consumes CommentDetailActivity.needRefresh to trigger a reload.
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
import com.hw.okm.bean.SpotData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻评论页面。
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    /** 新闻Id */
    private long newsId;
    /** 如果评论是关于现场的，此项不为空 */
    private SpotData spotData;
    /** 数据列表 */
    private List<CommentData> comments;
    /** 适配器 */
    private CommentAdapter adapter;
    /** 评论条 */
    private LinearLayout inputBar;
    /** 输入框 */
    private TextView inputField;
    /** 列表 */
    private AutoListView listView;
    /** 赞的位置 */
    private int praisePosition = -1;
    /** 删除的位置 */
    private int deletePosition = -1;
    /** 评论总数 */
    public static int commentCount;
    /** 有关键变化 */
    public static boolean commentChanged;

    /**
     * initListeners checks for the "newsId" extra first, so an intent built here runs in news mode
     * with spotData null.
     */
    public static Intent createIntentForNews(Context context, long newsId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("newsId", newsId);
        return intent;
    }

    /**
     * In spot mode, newsId is later set from the spot's feedId, so both modes send the same id
     * field.
     */
    public static Intent createIntentForSpot(Context context, SpotData spotData) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("spotData", spotData);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558457);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);

        // Message 701 is the shared "reload from page 1" path, posted at startup, after a
        // successful post, on a tap of the empty layout and on a refresh from onResume.
        if (701 == msg.what) {
            pageNumber = 1;
            onBackAction();
            return;
        }

        if (12291 == msg.what) {
            handleSendResult((CommentSendBean) msg.obj);
            return;
        }

        if (12292 == msg.what) {
            handleSendResult(null);
            return;
        }

        // arg1 is the index of the tapped row in comments, and it selects which comment's id is
        // opened.
        if (301 == msg.what) {
            startActivity(
                    CommentDetailActivity.newIntent(this, spotData != null ? 2 : 1,
                            newsId, comments.get(msg.arg1).getCommentId()));
            return;
        }

        // Messages 302 and 303 differ only in the final argument, 1 versus 0. The index is stored
        // so handlePraiseResult can update that row when the reply arrives.
        if (302 == msg.what) {
            praisePosition = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                    spotData != null ? 2 : 1, String.valueOf(newsId),
                    comments.get(praisePosition).getCommentId(), null,
                    1, messageHandler);
            return;
        }

        if (303 == msg.what) {
            praisePosition = msg.arg1;
            OkmApplication.getApiRequester().agreeComment(UserSession.getUserInfo().getUserCookie(),
                    spotData != null ? 2 : 1, String.valueOf(newsId),
                    comments.get(praisePosition).getCommentId(), null,
                    0, messageHandler);
            return;
        }

        if (12293 == msg.what) {
            handlePraiseResult((CommentPraiseBean) msg.obj);
            return;
        }

        if (12294 == msg.what) {
            handlePraiseResult(null);
            return;
        }

        // The row index is kept until the dialog button is tapped, because the click listener runs
        // later than this message.
        if (304 == msg.what) {
            deletePosition = msg.arg1;
            /**
             展示一个底部对话框，点击删除评论直接删除。
             */

            showBottomDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 marks that no delete is pending, so a repeated tap after a delete does
                    // nothing.
                    if (deletePosition == -1) {
                        return;
                    }

                    String commentId = comments.get(deletePosition).getCommentId();
                    OkmApplication.getApiRequester().deleteComment(UserSession.getUserInfo().getUserCookie(),
                            newsId + "", commentId, messageHandler);
                    commonBottomDialog.dismiss();
                    // The row is removed and the count lowered at once, without waiting for the
                    // server. handleDeleteResult only shows a toast, so a failed delete still
                    // leaves the row gone until the next reload.
                    comments.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                    deletePosition = -1;
                    commentChanged = true;
                    --commentCount;
                    updateCountView();
                }
            });
            return;
        }

        if (12297 == msg.what) {
            handleDeleteResult((DataBean) msg.obj);
            return;
        }

        if (12298 == msg.what) {
            handleDeleteResult(null);
        }
    }

    @Override
    protected void onDataReady() {
        // Spot mode sends type 2 with the feedId, and news mode sends type 1 with newsId; both ask
        // for page pageNumber with 20 comments.
        showEmptyImage(2131232047);
        if (spotData != null) {
            OkmApplication.getApiRequester().fetchComments(UserSession.getUserInfo().getUserCookie(),
                    2, String.valueOf(spotData.getFeedId()), null, 0, pageNumber, 20, messageHandler);
        } else {
            OkmApplication.getApiRequester().fetchComments(UserSession.getUserInfo().getUserCookie(),
                    1, String.valueOf(newsId), null, 0, pageNumber, 20, messageHandler);
        }
    }

    @Override
    protected void onMessageReceived(Message msg) {
        CommentPack bean = (CommentPack) msg.obj;
        if ("A00000".equals(bean.getError())) {
            // An empty success reply means either there are no comments at all, which shows the
            // empty layout, or a later page came back empty, which shows a toast and stops further
            // loading.
            if (bean.getData() == null ||
                    bean.getData().getComments() == null ||
                    bean.getData().getComments().size() == 0) {
                if (comments.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    showToastResId(2131887209);
                    listView.setHasMore(false);
                    listView.onLoadComplete();
                }
                return;
            }

            emptyLayout.setVisibility(View.GONE);
            // Only page 1 clears the list and takes the total from the server, so later pages
            // append.
            if (pageNumber == 1) {
                comments.clear();
                commentCount = bean.getData().getCount();
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(String.format(getString(2131886640), commentCount));
            }

            // isRemaining decides whether the list will fire onLoad again when scrolled to the
            // end.
            listView.setHasMore(bean.getData().isRemaining());
            listView.onLoadComplete();
            comments.addAll(bean.getData().getComments());
            adapter.notifyDataSetChanged();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            // On failure, the page number is rolled back so the next load retries the same page.
            // For example, a failed page 3 sets pageNumber back to 2, and the next onLoad asks for
            // 3 again; page 1 is never lowered.
            if (pageNumber > 1) {
                --pageNumber;
            }
            listView.onLoadComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.title_layout:
                finish();
                break;

            case R.id.input_bar:
                // The input bar does not take text itself; it opens the comment dialog, and
                // posting continues in onUploadComplete.
                showCommentDialog(null, inputField);
                break;

            case R.id.empty_layout:
                messageHandler.sendEmptyMessage(701);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload is scheduled, so each refresh request triggers
        // only one reload, 500 ms later.
        if (CommentDetailActivity.needRefresh) {
            CommentDetailActivity.needRefresh = false;
            messageHandler.sendEmptyMessageDelayed(701, 500);
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        inputBar.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page number is advanced before the reload, and onMessageReceived undoes this
                // if the request fails.
                ++pageNumber;
                onBackAction();
            }
        });
        messageHandler.sendEmptyMessage(701);
    }

    @Override
    public void initListeners() {
        // Without a "newsId" extra, the intent must carry a SpotData, because its getFeedId() is
        // called with no null check.
        if (getIntent().hasExtra("newsId")) {
            newsId = getIntent().getLongExtra("newsId", -1);
        } else {
            spotData = (SpotData) getIntent().getSerializableExtra("spotData");
            newsId = spotData.getFeedId();
        }
        // The list is created only once, so the adapter built in initBehavior keeps pointing at
        // the same object; initListeners must therefore run before initBehavior.
        if (comments == null) {
            comments = new ArrayList<CommentData>();
        }
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        inputBar = (LinearLayout)findViewById(R.id.input_bar);
        inputField = (TextView)findViewById(R.id.input_field);
        listView = (AutoListView)findViewById(R.id.list_view);
        adapter = new CommentAdapter(this, comments, messageHandler);
        listView.setAdapter(adapter);
        initEmptyViews();
    }

    /**
     　删除评论返回的结果
     @see com.hw.okm.bean.DataBean
     */
    private void handleDeleteResult(DataBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(bean.getError())) {
            showToastMessage("删除成功");
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * 赞或者踩的返回结果
     * @see com.hw.okm.bean.CommentPraiseBean
     */
    private void handlePraiseResult(CommentPraiseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(bean.getError())) {
            // The result 0 undoes a like and 1 adds one; other values change nothing. For example,
            // a count of 7 becomes 8 with agree set to true when the result is 1.
            if (bean.getData() == 0) {
                if (praisePosition != -1) {
                    comments.get(praisePosition).setAgreeCount(comments.get(praisePosition).getAgreeCount() - 1);
                    comments.get(praisePosition).setAgree(false);
                    adapter.notifyDataSetChanged();
                    praisePosition = -1;
                }
            } else if (bean.getData() == 1) {
                if (praisePosition != -1) {
                    comments.get(praisePosition).setAgreeCount(comments.get(praisePosition).getAgreeCount() + 1);
                    comments.get(praisePosition).setAgree(true);
                    adapter.notifyDataSetChanged();
                    praisePosition = -1;
                }
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * 发送评论的处理结果
     * @see com.hw.okm.bean.CommentSendBean
     */
    private void handleSendResult(CommentSendBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(bean.getError())) {
            showToastMessage("评论成功");
            // After a successful post, the input is reset and message 701 reloads from page 1, so
            // the new comment and the server's total are shown.
            resetState();
            inputField.setText("");
            messageHandler.sendEmptyMessage(701);
            commentChanged = true;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * 如果有评论，更新评论总数
     */
    private void updateCountView() {
        // For example, deleting the last comment drops the count from 1 to 0, which hides the
        // title and shows the empty layout.
        if (commentCount > 0) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(String.format(getString(2131886640), commentCount));
            emptyLayout.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onUploadComplete() {
        super.onUploadComplete();
        // A user who is not logged in is sent to the login screen, and the comment is not posted.
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
            return;
        }
        String content = commentDialog.getEditText().getText().toString();
        // This local flag comes from the forward checkbox and is separate from the field
        // this.extra, which is passed in the earlier argument.
        int extra = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;
        JsonObject jsonObject = new JsonObject();
        // The JSON carries the source id, type, recorder and title. In spot mode they come from
        // spotData; in news mode they come from CommentDetailActivity's static getters. A
        // timestamp of 0 sends flag 0, and any other value sends 1.
        if (spotData != null) {
            jsonObject.addProperty("feedId", spotData.getFeedId());
            jsonObject.addProperty("sourceType", 2);
            jsonObject.addProperty("recorder", spotData.getUser().getUid());
            jsonObject.addProperty("newsTitle", spotData.getTitle());
            OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(),
                    2, spotData.getFeedId(), content, jsonObject.toString(),
                    (timestamp == 0 ? 0 : 1),
                    timestamp, tag, this.extra, keyword, null, uploadUrl, uploadSize, extra,
                    latitude, longitude, address, messageHandler);
        } else {
            jsonObject.addProperty("newsId", newsId);
            jsonObject.addProperty("sourceType", 1);
            jsonObject.addProperty("recorder", CommentDetailActivity.getRecorderId());
            jsonObject.addProperty("newsTitle", CommentDetailActivity.getNewsTitle());
            OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(),
                    1, newsId, content, jsonObject.toString(),
                    (timestamp == 0 ? 0 : 1),
                    timestamp, tag, this.extra, keyword, null, uploadUrl, uploadSize, extra,
                    latitude, longitude, address, messageHandler);
        }
    }
}
