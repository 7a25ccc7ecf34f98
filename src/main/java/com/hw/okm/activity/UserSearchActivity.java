/*
 * Searches the feeds of one user, identified by uid and filtered by type, into an AutoListView
 * that pages 20 items at a time. search() stores the keyword, resets pageNumber to 1 and requests.
 * The load listener increments pageNumber and requests again with the stored keyword. Replies 8323
 * and 8324 go to showResult, which replaces the list on page 1 and appends on later pages.
 * pageNumber belongs to the base class and is shared by both request paths.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.SpotFeedAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在某位用户发布的动态中搜索。type 1 只搜视频。
 */
public class UserSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent unchanged to searchFeeds. It is 0 when the extra is missing.
     */
    private int type;
    private long uid;
    /**
     * The keyword of the last search. Load-more requests reuse it instead of rereading the box.
     */
    private String keyword;
    private EditText searchInput;
    private AutoListView listView;
    private List<SpotData> spots;
    private SpotFeedAdapter adapter;

    public static Intent newIntent(Context context, int type, long uid) {
        Intent intent = new Intent(context, UserSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_user_search);
    }

    /**
     * Requests page pageNumber, 20 items, for keyword, uid and type. The reply arrives on
     * messageHandler.
     */
    @Override
    protected void onDataReady() {
        OkmApplication.getApiRequester().searchFeeds(UserSession.getUserInfo().getUserCookie(), keyword, uid, type,
                pageNumber, 20, messageHandler);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        if (msg.what == 8323) {
            showResult((SpotPack) msg.obj);
        } else if (msg.what == 8324) {
            showResult(null);
        }
    }

    private void showResult(SpotPack pack) {
        // Ends the list's loading state before any early return, so it also clears after a failed
        // or error reply.
        listView.onLoadComplete();
        if (pack == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if (!"A00000".equals(pack.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
            return;
        }
        // Example: page 1 replaces the list with its items, and page 2 appends its items after
        // them.
        if (pageNumber == 1) {
            spots.clear();
        }
        if (pack.getData() != null && pack.getData().getFeeds() != null) {
            spots.addAll(pack.getData().getFeeds());
        }
        emptyLayout.setVisibility(spots.size() == 0 ? View.VISIBLE : View.GONE);
        // More pages are allowed only when the data says items remain. A reply without data stops
        // further loading.
        listView.setHasMore(pack.getData() != null && pack.getData().isRemaining());
        adapter.notifyDataSetChanged();
    }

    private void search() {
        keyword = searchInput.getText().toString().trim();
        // Blank input sends nothing and keeps the current results.
        if (TextHelper.isBlank(keyword)) {
            return;
        }
        hideSoftInput();
        // A new keyword starts from the first page, so showResult clears the old results.
        pageNumber = 1;
        onDataReady();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    @Override
    public void initListeners() {
        type = getIntent().getIntExtra("type", 0);
        uid = getIntent().getLongExtra("uid", 0);
        spots = new ArrayList<SpotData>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("搜索TA的动态");
        searchInput = findViewById(R.id.et_search);
        listView = findViewById(R.id.list_view);
        adapter = new SpotFeedAdapter(this, spots, messageHandler);
        listView.setAdapter(adapter);
        initEmptyViews();
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Moves to the next page before requesting it, and showResult appends the reply.
                ++pageNumber;
                onDataReady();
            }
        });
    }
}
