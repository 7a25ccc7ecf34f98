/*
 * Shows the private-message conversation with one user, loaded page by page into an AutoListView,
 * and lets the user reply to or delete letters. uid and name come from the launching intent, and
 * letters is the list shared with LetterAdapter2, so changes to it appear after
 * notifyDataSetChanged. Page replies land in onMessageReceived. Send results and the 8404/8405
 * results go through handleSendResult, which on success sets needRefresh, resets pageNumber to 1
 * and calls onBackAction. The long-click listener records deletePosition before the 801 message
 * uses it to pick the letter to remove.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.LetterAdapter2;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.LetterData;
import com.hw.okm.bean.LetterPack;
import com.hw.okm.dialog.LetterDetailDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 与一位用户的私信往来，可回复。
 */
public class MsgLetterDetailActivity extends BaseActivity implements View.OnClickListener {
    /** 发出私信后置为 true，私信列表回到前台时刷新 */
    public static boolean needRefresh;

    private long uid;
    private String name;
    private List<LetterData> letters;
    private LetterAdapter2 adapter;
    private AutoListView listView;
    private LetterDetailDialog replyDialog;
    /**
     * Row index chosen by the last long click; -1 means none yet, which keeps message 801 from
     * triggering a delete.
     */
    private int deletePosition = -1;

    public static Intent newIntent(Context context, long uid, String name) {
        Intent intent = new Intent(context, MsgLetterDetailActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_msg_letter_detail);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        if (msg.what == 8364) {
            handleSendResult((BaseBean) msg.obj);
        } else if (msg.what == 8365) {
            handleSendResult(null);
        } else if (msg.what == 801 && deletePosition != -1) {
            // 长按菜单的“删除”
            OkmApplication.getApiRequester().removeLetter(UserSession.getUserInfo().getUserCookie(), uid,
                    letters.get(deletePosition).getLetterId(), messageHandler);
        } else if (msg.what == 8404 || msg.what == 8405) {
            // Both codes are handled like a send reply; a null obj on either one shows the
            // no-network toast.
            handleSendResult((BaseBean) msg.obj);
        }
    }

    @Override
    protected void onDataReady() {
        // Requests page pageNumber with 20 letters per page.
        OkmApplication.getApiRequester().loadLetterDetail(UserSession.getUserInfo().getUserCookie(), uid, pageNumber, 20, messageHandler);
    }

    @Override
    protected void onMessageReceived(Message msg) {
        LetterPack pack = (LetterPack) msg.obj;
        // On a failed reply the list and the load-more state are left untouched.
        if (!"A00000".equals(pack.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
            return;
        }
        // Page 1 replaces the list, and later pages append, so page 2's letters are added after
        // page 1's.
        if (pageNumber == 1) {
            letters.clear();
        }
        if (pack.getData() != null && pack.getData().getList() != null) {
            letters.addAll(pack.getData().getList());
        }
        emptyLayout.setVisibility(letters.size() == 0 ? View.VISIBLE : View.GONE);
        // Load-more stays enabled only while the reply reports remaining letters.
        listView.setHasMore(pack.getData() != null && pack.getData().isRemaining());
        listView.onLoadComplete();
        adapter.notifyDataSetChanged();
    }

    private void handleSendResult(BaseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            needRefresh = true;
            if (replyDialog != null) {
                // Clears the draft so the next reply starts empty.
                replyDialog.getReplyInput().setText(null);
            }
            // Setting page 1 makes the next page reply clear and rebuild the list.
            pageNumber = 1;
            onBackAction();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    private void showReplyDialog() {
        // The dialog is created once and reused, so the reply target and send listener are set
        // only on first use.
        if (replyDialog == null) {
            replyDialog = new LetterDetailDialog(this);
            replyDialog.setReplyTarget(name);
            replyDialog.setOnSendClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = replyDialog.getReplyInput().getText().toString();
                    // The content is read before the dialog closes.
                    replyDialog.dismiss();
                    OkmApplication.getApiRequester().sendLetter(UserSession.getUserInfo().getUserCookie(), uid, content, messageHandler);
                }
            });
        }
        replyDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.input_bar:
                showReplyDialog();
                break;
        }
    }

    @Override
    public void initListeners() {
        // A missing uid defaults to 0. initBehavior reads the name and letters set here for the
        // title and the adapter.
        uid = getIntent().getLongExtra("uid", 0);
        name = getIntent().getStringExtra("name");
        letters = new ArrayList<LetterData>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText(name);
        listView = (AutoListView) findViewById(R.id.list_view);
        adapter = new LetterAdapter2(this, letters);
        listView.setAdapter(adapter);
        initEmptyViews();
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.input_bar).setOnClickListener(this);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deletePosition = position;
                showLetterDialog();
                return true;
            }
        });
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Moves to the next page, so onMessageReceived appends to the list instead of
                // clearing it.
                ++pageNumber;
                onBackAction();
            }
        });
        // Issues the first load with the current pageNumber.
        onDataReady();
    }
}
