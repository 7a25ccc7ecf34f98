/*
 * Refreshes two things each time the page resumes: the latest recently heard album, read from the
 * local data store, and, for a logged-in user, a short server history list that arrives later
 * through handleAppMessage. Tapping the recent row opens that album's detail page. The history
 * entry opens the full history when the user is logged in and starts login otherwise.
 */
package com.hw.okm.xmly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.xmly.adapter.XmlyMyAdapter;
import com.hw.okm.xmly.bean.XmlyMyBean;
import com.hw.okm.xmly.bean.XmlyRecentData;

/**
 * 我的喜马拉雅：本机最近收听的专辑，和最近的收听历史（登录后），可进入全部历史。
 */
public class XmlyMyActivity extends BaseActivity implements View.OnClickListener {
    private View recentLayout;
    private TextView recentTitle;
    private RecyclerView historyList;
    private XmlyMyAdapter historyAdapter;
    /**
     * Set from the local record on resume and used by the recent-row click; stays 0 if no record
     * has been read.
     */
    private long recentAlbumId;

    public static Intent createIntent(Context context) {
        return new Intent(context, XmlyMyActivity.class);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_xmly_my);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("我的");
        leftIcon.setOnClickListener(this);
        recentLayout = findViewById(R.id.xmly_my_recent);
        recentTitle = findViewById(R.id.xmly_my_recent_title);
        historyList = findViewById(R.id.xmly_my_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        historyList.setLayoutManager(layoutManager);
        historyAdapter = new XmlyMyAdapter(this);
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public void initData() {
        recentLayout.setOnClickListener(this);
        findViewById(R.id.xmly_my_history_entry).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume, so a record written while another page was on top shows on return;
        // with no record, the row's visibility is not changed here.
        XmlyRecentData recent = OkmApplication.getLocalDataDao().getLatestXmly(this);
        if (recent != null) {
            recentAlbumId = recent.getAlbumId();
            recentLayout.setVisibility(View.VISIBLE);
            recentTitle.setText("最近收听 丨 " + recent.getAlbumTitle());
        }
        if (UserSession.isLoggedIn()) {
            // The same request the full history page makes, with source 1, but with 6 where that
            // page passes 60; the reply comes back as a message.
            OkmApplication.getApiRequester().getXmlyHistory(UserSession.getUserInfo().getUserCookie(), 1, 1, 6, messageHandler);
        } else {
            // Hidden for logged-out users; the list is shown again only after a logged-in reply
            // with entries.
            historyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // 36869 carries the reply bean in obj. 36870 carries none and is passed on as null, which
        // shows the no-network toast. Other codes go only to the base class.
        if (msg.what == 36869 || msg.what == 36870) {
            showHistory(msg.what == 36869 ? (XmlyMyBean) msg.obj : null);
        }
    }

    private void showHistory(XmlyMyBean myBean) {
        if (myBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(myBean.getError())) {
            // Missing data, a missing list or an empty list all hide the strip instead of showing
            // an empty row.
            if (myBean.getData() != null && myBean.getData().getHistory() != null && !myBean.getData().getHistory().isEmpty()) {
                historyList.setVisibility(View.VISIBLE);
                historyAdapter.setAlbums(myBean.getData().getHistory());
                historyAdapter.notifyDataSetChanged();
            } else {
                historyList.setVisibility(View.GONE);
            }
        } else {
            // Any other error value is turned into a toast built from the error and msg fields.
            showToastMessage(ErrorMessages.getErrorMessage(myBean.getError(), myBean.getMsg()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.xmly_my_recent) {
            startActivity(XmlyAlbumDetailActivity.createIntent(this, recentAlbumId));
        } else if (id == R.id.xmly_my_history_entry) {
            if (UserSession.isLoggedIn()) {
                startActivity(XmlyMyHistoryActivity.createIntent(this, 1));
            } else {
                UserSession.startLogin(this);
            }
        }
    }
}
