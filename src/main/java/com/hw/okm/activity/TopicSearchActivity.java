/*
 * Lists topics from the server and lets the user search them. An empty search box loads the hot
 * list, and any keyword runs a search. Both replies reach showTopics, through message 8293 or
 * onMessageReceived, and that method refills the list and sets up the empty view. initListeners
 * must create topics before initBehavior hands it to the adapter. initBehavior saves the default
 * empty text before showTopics can replace it. initData sends the first request.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.TopicAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 选话题发布：先列出热门话题，可按关键字搜索，点话题进入话题页参与。
 */
public class TopicSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchInput;
    /**
     * Created in initListeners and handed to TopicAdapter in initBehavior. showTopics changes this
     * same list in place and then notifies the adapter.
     */
    private List<TopicData> topics;
    private TopicAdapter adapter;
    /**
     * The default empty-view text, saved so it can be restored after the create-topic prompt has
     * been shown.
     */
    private CharSequence emptyText;

    public static Intent createIntent(Context context) {
        return new Intent(context, TopicSearchActivity.class);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_topic_search);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // 8293 carries a TopicPack. 8294 only shows the no-network toast.
        if (msg.what == 8293) {
            showTopics((TopicPack) msg.obj);
        } else if (msg.what == 8294) {
            showToastMessage("当前无网络，请稍后再试");
        }
    }

    @Override
    protected void onMessageReceived(Message msg) {
        showTopics((TopicPack) msg.obj);
    }

    private void showTopics(TopicPack pack) {
        // A null pack leaves the current list untouched.
        if (pack == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        // Any code other than A00000 shows the server's message and keeps the previous results.
        if (!"A00000".equals(pack.getError())) {
            showToastMessage(ErrorMessages.getErrorMessage(pack.getError(), pack.getMsg()));
            return;
        }
        // The list is cleared first, so a reply without data leaves it empty.
        topics.clear();
        if (pack.getData() != null && pack.getData().getTopics() != null) {
            topics.addAll(pack.getData().getTopics());
        }
        emptyLayout.setVisibility(topics.size() == 0 ? View.VISIBLE : View.GONE);
        // 没有这个话题时，点空白页以搜索词为标题创建话题
        final String keyword = searchInput.getText().toString().trim();
        // Example: a search for "cats" that returns zero topics makes the empty view read "创建话题
        // #cats#". Tapping it opens TopicPostActivity with "cats".
        if (topics.size() == 0 && !TextHelper.isBlank(keyword)) {
            ((TextView) findViewById(R.id.tv_empty_text)).setText(String.format("创建话题 #%s#", keyword));
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(TopicPostActivity.createIntent(TopicSearchActivity.this, keyword));
                }
            });
        } else {
            ((TextView) findViewById(R.id.tv_empty_text)).setText(emptyText);
            // The listener is removed so a create prompt from an earlier reply does not stay
            // clickable.
            emptyLayout.setOnClickListener(null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only page 1, with 20 items, is requested in either branch. Results arrive on messageHandler.
     */
    private void search() {
        String keyword = searchInput.getText().toString().trim();
        hideSoftInput();
        // A blank keyword loads the hot list instead of running a search.
        if (TextHelper.isBlank(keyword)) {
            OkmApplication.getApiRequester().getTopicAreaHots(UserSession.getUserInfo().getUserCookie(), 1, 20, messageHandler, 0);
        } else {
            OkmApplication.getApiRequester().searchTopics(UserSession.getUserInfo().getUserCookie(), keyword, 0L, 1, 20, messageHandler);
        }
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
        topics = new ArrayList<TopicData>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("选择话题");
        searchInput = findViewById(R.id.et_search);
        ListView listView = findViewById(R.id.list_view);
        adapter = new TopicAdapter(this, topics, messageHandler);
        listView.setAdapter(adapter);
        initEmptyViews();
        // Read after initEmptyViews, so this is the layout's original empty text.
        emptyText = ((TextView) findViewById(R.id.tv_empty_text)).getText();
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action and consumes it. Other actions keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // The box is empty at this point, so the first load is the hot list.
        search();
    }
}
