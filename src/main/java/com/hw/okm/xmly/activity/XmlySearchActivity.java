/*
 * Searches albums by keyword and shows the results in a list that grows page by page as the user
 * scrolls. search() checks the typed text, then resets keyword, page and the shared album list
 * before loadPage() requests the current page. The list's load listener advances page and calls
 * loadPage() again. Each async reply compares the keyword and page it captured with the current
 * ones before it touches the list. albums must exist before initBehavior hands it to the adapter,
 * and initData needs the views that initBehavior finds.
 */
package com.hw.okm.xmly.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.xmly.adapter.AlbumSearchAdapter;
import com.hw.view.view.AutoListView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索喜马拉雅专辑：结果中关键字标色，每页 20 个，滑到底加载下一页。
 */
public class XmlySearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText inputEdit;
    private TextView emptyText;
    private AutoListView resultListView;
    private AlbumSearchAdapter resultAdapter;
    /**
     * This is the same list object the adapter reads. It is only created in initListeners and is
     * afterwards cleared or appended in place, so the adapter keeps seeing it.
     */
    private List<Album> albums;
    private String keyword;
    private int page = 1;

    public static Intent createIntent(Context context) {
        return new Intent(context, XmlySearchActivity.class);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_xmly_search);
    }

    @Override
    public void initListeners() {
        albums = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        inputEdit = findViewById(R.id.xmly_search_input);
        emptyText = findViewById(R.id.xmly_search_empty);
        resultListView = findViewById(R.id.xmly_search_list);
        resultAdapter = new AlbumSearchAdapter(this, albums);
        resultListView.setAdapter(resultAdapter);
    }

    @Override
    public void initData() {
        findViewById(R.id.xmly_search_back).setOnClickListener(this);
        findViewById(R.id.xmly_search_button).setOnClickListener(this);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        resultListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Advances before loading; onError rolls it back if this page fails.
                page++;
                loadPage();
            }
        });
    }

    private void search() {
        String text = inputEdit.getText().toString().trim();
        if (TextHelper.isBlank(text)) {
            showToastMessage("请输入搜索内容");
            return;
        }
        keyword = text;
        // A new search always starts again from page 1 with an empty list.
        page = 1;
        albums.clear();
        resultAdapter.setKeyword(keyword);
        resultAdapter.notifyDataSetChanged();
        loadPage();
    }

    private void loadPage() {
        // These captured copies let the callbacks tell whether the user searched again or paged on
        // while this request was in flight.
        final String requestKeyword = keyword;
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("q", requestKeyword);
        params.put("page", "" + requestPage);
        params.put("count", "20");
        CommonRequest.getSearchedAlbums(params, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList result) {
                // A reply for an older search is dropped.
                if (!requestKeyword.equals(keyword) || requestPage != page) {
                    return;
                }
                albums.addAll(result.getAlbums());
                // More pages remain while this page is below the total: page 2 of 5 keeps loading,
                // page 5 of 5 stops.
                resultListView.setHasMore(requestPage < result.getTotalPage());
                resultListView.onLoadComplete();
                resultAdapter.notifyDataSetChanged();
                // Shown only when a successful reply leaves the whole list empty, for example page
                // 1 returning no albums.
                emptyText.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String message) {
                // Only the current request past page 1 rolls page back, so the next scroll retries
                // it. For example, if page 3 fails, page returns to 2 and the next onLoad asks for
                // 3 again.
                if (requestKeyword.equals(keyword) && requestPage == page && requestPage > 1) {
                    page--;
                }
                resultListView.onLoadComplete();
                showToastMessage("当前无网络，请稍后再试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xmly_search_back) {
            finish();
        } else if (v.getId() == R.id.xmly_search_button) {
            search();
        }
    }
}
