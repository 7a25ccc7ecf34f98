/*
 * Requests the logged-in user's full history once on creation, using the source from the intent,
 * and lays the entries out in three columns when the reply message arrives. A logged-out user sees
 * only the empty text, and nothing is requested.
 */
package com.hw.okm.xmly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.hw.okm.xmly.adapter.XmlyMyAdapter;
import com.hw.okm.xmly.bean.XmlyMyBean;

/**
 * 全部收听历史（服务端记录），三列显示，点击进入专辑详情。
 */
public class XmlyMyHistoryActivity extends BaseActivity implements View.OnClickListener {
    private TextView emptyText;
    private XmlyMyAdapter historyAdapter;
    /**
     * 请求历史时带的来源（from）
     */
    private int source;

    public static Intent createIntent(Context context, int source) {
        Intent intent = new Intent(context, XmlyMyHistoryActivity.class);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_xmly_my_history);
    }

    @Override
    public void initListeners() {
        // Defaults to 0 when the intent has no source; XmlyMyActivity passes 1.
        source = getIntent().getIntExtra("source", 0);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("收听历史");
        leftIcon.setOnClickListener(this);
        emptyText = findViewById(R.id.xmly_history_empty);
        RecyclerView historyList = findViewById(R.id.xmly_history_list);
        historyList.setLayoutManager(new GridLayoutManager(this, 3));
        historyAdapter = new XmlyMyAdapter(this);
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public void initData() {
        if (UserSession.isLoggedIn()) {
            // Asks with 60 where the my page asks with 6; the reply returns through
            // handleAppMessage.
            OkmApplication.getApiRequester().getXmlyHistory(UserSession.getUserInfo().getUserCookie(), source, 1, 60, messageHandler);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // As on the my page, 36869 brings the bean and 36870 becomes null, which gives the
        // no-network toast.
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
            // Missing data, a missing list and an empty list all count as empty and show the empty
            // text; a non-empty reply hides it and refills the adapter.
            boolean empty = myBean.getData() == null || myBean.getData().getHistory() == null
                    || myBean.getData().getHistory().isEmpty();
            emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (!empty) {
                historyAdapter.setAlbums(myBean.getData().getHistory());
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            // Other error values keep the current list and show a toast built from the error and
            // msg fields.
            showToastMessage(ErrorMessages.getErrorMessage(myBean.getError(), myBean.getMsg()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
