/*
 * Shows a paged topic list whose source depends on the position argument given to newInstance,
 * with a search box that reloads page 1 whenever its text changes or the search key is pressed.
 * requestData picks the request, and the reply arrives as a Message in handleData, which rebuilds
 * or extends dataList before passing the status to handleResponse. Messages 210 and 211 on the
 * shared handler, which is also given to TopicListAdapter, start a vote request. The row index is
 * held in pendingPosition until reply 8458, or 8459 for no reply, updates that row through
 * handleVoteResult.
 */
package com.hw.okm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.TopicListAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.TopicDetailBean;
import com.hw.okm.bean.TopicPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

public class TopicFragment extends BaseListFragment<TopicData> implements View.OnClickListener {

    private String keyword;
    private LinearLayout searchBarLayout;
    private EditText searchEdit;
    private ImageView clearButton;
    /**
     * Row index of the vote request in flight, or -1 when none; handleVoteResult replaces only
     * this row and then resets it.
     */
    private int pendingPosition = -1;

    /**
     * The "position" and "name" arguments are read back in initView; position 2 hides the search
     * bar, and positions 2 and 3 each select their own request in requestData.
     */
    public static TopicFragment newInstance(int position, String title) {
        TopicFragment f = new TopicFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {

            case 210:

                // Without a login no request is sent, and pendingPosition keeps its previous
                // value.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(getActivity());
                } else {
                    // arg2 is the row in dataList and arg1 indexes that row's vote items; the
                    // chosen item's id and the row's topic id both go to pkTopic.
                    pendingPosition = msg.arg2;
                    OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(),
                            dataList.get(pendingPosition).getVote().getVoteItem().get(msg.arg1).getItemId(),
                            dataList.get(pendingPosition).getTopicId(), handler);
                }
                break;

            case 8458:

                handleVoteResult((TopicDetailBean) msg.obj);
                break;

            case 8459:
                handleVoteResult(null);
                break;

            case 211:
                pendingPosition = msg.arg2;
                // Sends -1 in place of an item id for the row at arg2.
                OkmApplication.getApiRequester().pkTopic(UserSession.getUserInfo().getUserCookie(), -1,
                        dataList.get(pendingPosition).getTopicId(), handler);
                break;
        }
    }

    /**
     * A null bean means no reply and shows the no-network toast. On the matching error code, the
     * returned topic, with its vote anim flag set, replaces the pending row. Any other code is
     * mapped through ErrorMessages to a toast.
     */
    private void handleVoteResult(TopicDetailBean bean) {
        if (bean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            bean.getData().getVote().setAnim(true);
            if (pendingPosition != -1) {
                dataList.set(pendingPosition, bean.getData());
                adapter.notifyDataSetChanged();
                // Resetting keeps a later reply from overwriting a row when no vote is pending.
                pendingPosition = -1;
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    protected void requestData() {
        showEmptyImage(R.drawable.topic_empty_image);
        // Every branch asks for page `page` with 20 items and replies to handler. Position 2
        // searches with pageTitle and keyword, and position 3 calls fetchUserTopics with 0L. Any
        // other position uses getTopicAreaHots when keyword is blank and searchTopics with keyword
        // otherwise.
        if (position == 2) {
            OkmApplication.getApiRequester().searchTopics(UserSession.getUserInfo().getUserCookie(), pageTitle, keyword,
                    page, 20, handler);
        } else if (position == 3) {
            OkmApplication.getApiRequester().fetchUserTopics(UserSession.getUserInfo().getUserCookie(), 0L, keyword,
                    page, 20, handler);
        } else {
            if (TextHelper.isBlank(keyword)) {
                OkmApplication.getApiRequester().getTopicAreaHots(UserSession.getUserInfo().getUserCookie(), page,
                        20, handler, 0);
            } else {
                OkmApplication.getApiRequester().searchTopics(UserSession.getUserInfo().getUserCookie(), keyword, 0L,
                        page, 20, handler);
            }
        }
    }

    @Override
    protected void handleData(Message msg) {
        TopicPack topicPack = (TopicPack) msg.obj;

        // noData is true when the pack or its data is null, or when both topics and lately topics
        // are null or empty; one non-empty list is enough to count as data.
        boolean noData = topicPack == null || topicPack.getData() == null ||
                (topicPack.getData().getTopics() == null || topicPack.getData().getTopics().size() == 0) &&
                        (topicPack.getData().getLatelyTopics() == null || topicPack.getData().getLatelyTopics().size() == 0);
        boolean isLast = false;
        if (topicPack != null && topicPack.getData() != null) {
            // Only a pull refresh clears the list; later pages just append topics, so lately
            // topics and their markers appear only once, at the top.
            if (isPullRefresh) {
                dataList.clear();
                if (position != 2 && position != 3) {
                    if (topicPack.getData().getLatelyTopics() != null && topicPack.getData().getLatelyTopics().size() > 0) {
                        // 最近话题
                        if (position == 1) {
                            // At position 1 the lately topics lose their vote data before they are
                            // listed.
                            for (TopicData to : topicPack.getData().getLatelyTopics()) {
                                to.setVote(null);
                            }
                        }
                        // Marker rows with ids "-1" and "-2" bracket the lately topics. For
                        // example, 2 lately topics and 5 topics give 9 rows: marker, 2 lately,
                        // marker, 5 topics.
                        TopicData flagData = new TopicData("-1");
                        dataList.add(flagData);
                        dataList.addAll(topicPack.getData().getLatelyTopics());
                        flagData = new TopicData("-2");
                        dataList.add(flagData);
                    }
                }
            }
            if (topicPack.getData().getTopics() != null) {
                dataList.addAll(topicPack.getData().getTopics());
            }
            // isRemaining is passed as the last argument of handleResponse; it stays false when
            // the pack or its data is null.
            isLast = topicPack.getData().isRemaining();
        }
        ((TopicListAdapter) adapter).setKeyword(keyword);
        handleResponse(topicPack == null ? null : topicPack.getError(),
                topicPack == null ? null : topicPack.getMsg(), noData, isLast);
    }

    @Override
    protected void initAdapter() {
        adapter = new TopicListAdapter(getActivity(), dataList, position, handler);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit, including the clear button's setText(null), resets to page 1 and
                // reloads with the new keyword. A blank keyword therefore returns positions other
                // than 2 and 3 to getTopicAreaHots.
                keyword = s.toString();
                if (TextHelper.isBlank(keyword)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                isPullRefresh = true;
                page = 1;
                loadData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search key or Enter reloads page 1 with the box's current text and hides the
                // keyboard. Returning true consumes the action, and other actions are left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = searchEdit.getText().toString();
                    isPullRefresh = true;
                    page = 1;
                    loadData();
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
        clearButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Arguments are read before super.initView() runs, and position defaults to 0 when it is
        // absent.
        position = getArguments().getInt("position", 0);
        pageTitle = getArguments().getString("name");
        super.initView();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        searchBarLayout = view.findViewById(R.id.topic_search_layout);
        searchEdit = view.findViewById(R.id.topic_search_edit);
        searchEdit.setHint(R.string.play_search_feed_key);
        clearButton = view.findViewById(R.id.topic_search_clear_btn);

        // At position 2 the search bar is hidden, so keyword cannot be typed and requestData
        // searches with pageTitle.
        if (position == 2) {
            searchBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_search_clear_btn:
                // Clearing the text fires onTextChanged, which does the reload; besides that, this
                // case only hides the keyboard.
                searchEdit.setText(null);
                hideSoftKeyboard();
                break;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_fragment_topic_list, container, false);
    }
}
