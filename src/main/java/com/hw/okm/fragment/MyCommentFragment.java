/*
 * Shows the signed-in user's comments in a paged list built on BaseListFragment, with a search box
 * that filters by keyword. requestData asks the API for a page of 20, and handleData appends the
 * result to dataList, dropping comments whose status is below zero. Typing, the search key or the
 * clear button resets to page 1 and reloads. Message 305 opens a bottom dialog whose click deletes
 * the chosen comment on the server and removes it from the list at once. The later server reply
 * (12297 or 12298) only shows a toast.
 */
package com.hw.okm.fragment;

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
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.CommentListAdapter;
import com.hw.okm.base.BaseListFragment;
import com.hw.okm.bean.AdData;
import com.hw.okm.bean.CommentData;
import com.hw.okm.bean.CommentPack;
import com.hw.okm.bean.DataBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论列表Fragment
 */
public class MyCommentFragment extends BaseListFragment<CommentData> implements View.OnClickListener {
    private EditText searchEdit;
    private ImageView clearButton;

    private String keyword;
    private List<AdData> adList;
    /**
     * Index of the row picked for deletion, or -1 when none is picked; the dialog click returns
     * early on -1.
     */
    private int selectedPosition = -1;

    public static MyCommentFragment newInstance() {
        MyCommentFragment fragment = new MyCommentFragment();

        return fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class handles its own messages first; only the three codes below are handled
        // here.
        super.dispatchMessage(msg);

        int what = msg.what;
        // 12297: 删除评论返回; 12298: 删除评论失败; 305: 长按评论条目
        if (what == 12297) {
            DataBean data = (DataBean) msg.obj;
            handleDeleteResult(data);
        } else if (what == 12298) {
            handleDeleteResult(null);
        } else if (what == 305) {
            // The tapped comment's index (arg1) is copied here so that the click handler uses the
            // row chosen when the dialog opened.
            selectedPosition = msg.arg1;
            showBottomDialog(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedPosition == -1) {
                        return;
                    }

                    // articleId stays 0 for source types other than 1 and 2, and is then sent as
                    // "0". Type 1 takes the news id and type 2 the feed id.
                    long articleId = 0;
                    if (dataList.get(selectedPosition).getSourceType() == 1) {
                        articleId = dataList.get(selectedPosition).getNews().getNewsId();
                    } else if (dataList.get(selectedPosition).getSourceType() == 2) {
                        articleId = dataList.get(selectedPosition).getFeed().getFeedId();
                    }
                    OkmApplication.getApiRequester().deleteComment(UserSession.getUserInfo()
                                    .getUserCookie()
                            , "" + articleId
                            , dataList.get(selectedPosition).getCommentId()
                            , handler);

                    // The row is removed locally without waiting for the delete response. That
                    // response arrives later through dispatchMessage and only shows a toast.
                    bottomDialog.dismiss();
                    removeItem(selectedPosition);
                    adapter.notifyDataSetChanged();
                    selectedPosition = -1;

                    // Deleting the last comment switches the list to the empty layout.
                    if (dataList.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * null means the request failed and shows a no-network toast. Otherwise the error code decides
     * the toast.
     */
    private void handleDeleteResult(DataBean data) {
        if (data == null) {
            showToast("当前无网络，请稍后再试");
        } else {
            // Only the code "A00000" counts as success. Any other code is turned into text by
            // ErrorMessages from the code and the server message.
            if ("A00000".equals(data.getError())) {
                showToast("删除成功");
            } else {
                showToast(ErrorMessages.getErrorMessage(data.getError(), data.getMsg()));
            }
        }
    }

    @Override
    protected void requestData() {
        // Shows the loading state until handleData reports the outcome.
        showErrorState(R.drawable.ic_state_loading, R.string.msg_loading);

        // keyword is null until the user types; page comes from the base class, and 20 is the page
        // size.
        OkmApplication.getApiRequester().fetchUserComments(UserSession.getUserInfo().getUserCookie()
                , UserSession.getUserInfo().getUid()
                , keyword
                , page
                , 20
                , handler);
    }

    @Override
    protected void handleData(Message msg) {
        CommentPack pack = (CommentPack) msg.obj;
        boolean isEmpty = false;
        // Emptiness is judged before deleted comments are filtered out. A page of three comments
        // that all have status -1 is therefore not empty, yet it adds nothing.
        if (pack == null || pack.getData() == null || pack.getData().getComments() == null || pack.getData().getComments().size() == 0) {
            isEmpty = true;
        }
        // A refresh replaces the list. Otherwise the new page is appended after the rows already
        // loaded.
        if (isPullRefresh) {
            dataList.clear();
        }

        boolean remaining = false;
        List<CommentData> temp = null;
        if (pack != null && pack.getData() != null) {
            temp = dataList;

            List<CommentData> list = pack.getData().getComments();
            if (list != null) {
                removeDeletedComments(list);

                temp.addAll(list);
            }

            // Tells the base class whether another page can be requested.
            remaining = pack.getData().isRemaining();
        }

        ((CommentListAdapter)adapter).setSource(keyword);
        // A null pack passes a null error and message, which the base class receives as a failed
        // response.
        handleResponse(pack == null ? null : pack.getError()
                , pack == null ? null : pack.getMsg()
                , isEmpty, remaining);
    }

    /**
     * 从数据源中移除状态小于0的评论
     *
     * @param comments 评论数据源
     */
    private List<CommentData> removeDeletedComments(List<CommentData> comments) {
        // Removes matching elements from the given list in place. i is stepped back after each
        // removal so the element shifted into slot i is checked too. For [-1, -1, 0] both -1
        // entries are removed and [0] is returned.
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getStatus() < 0) {
                comments.remove(i);
                i--;
            }
        }

        return comments;
    }

    @Override
    protected void initAdapter() {
        // The adapter shares dataList and the fragment's handler, so removing items from dataList
        // changes what it shows.
        adapter = new CommentListAdapter(getActivity(), dataList, handler);
        ((CommentListAdapter) adapter).setAds(adList);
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
                // Each change in the text reruns the search from page 1, refreshing the list.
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
                // event can be null for editor actions, so it is checked before reading its key
                // code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = searchEdit.getText().toString();
                    isPullRefresh = true;
                    page = 1;
                    loadData();

                    hideSoftKeyboard();

                    // Returning true consumes the action so the keyboard's default handling does
                    // not run as well.
                    return true;
                }
                return false;
            }
        });

        clearButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        // Created only once, and kept across later initView calls; initAdapter passes this list to
        // the adapter.
        if (adList == null) {
            adList = new ArrayList<AdData>();
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        searchEdit = (EditText) view.findViewById(R.id.edtSearch);
        searchEdit.setHint(R.string.hint_search);
        clearButton = (ImageView) view.findViewById(R.id.imgClear);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.imgClear) {
            // Clearing the text fires the text watcher, which resets the keyword, hides the clear
            // button and reloads from page 1.
            searchEdit.setText(null);
            hideSoftKeyboard();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

}
