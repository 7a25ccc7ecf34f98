/*
 * Shows a category list beside a paged album list. The intent gives a starting category index; the
 * category request fills the left list and selects that index, and each selection clears the
 * albums and requests page 1 for that category. Scrolling to the end of the album list raises the
 * page field and requests the next page. Click handlers and asynchronous replies share the
 * category list, album list, selected index and page, and each album reply checks that its
 * category and page are still current before touching the list.
 */
package com.hw.okm.xmly.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.xmly.adapter.AlbumDetailAdapter;
import com.hw.okm.xmly.adapter.CategoryAdapter;
import com.hw.view.view.AutoListView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 喜马拉雅分类：左侧分类列表，右侧所选分类的专辑（最火排序，每页 20 个，滑到底加载下一页）。
 */
public class XmlyAlbumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Also the end-of-list test: a page that returns exactly 20 albums means more may follow, so
     * 20 keeps loading on and 13 stops it.
     */
    private static final int PAGE_SIZE = 20;

    private ListView categoryListView;
    private AutoListView albumListView;
    private CategoryAdapter categoryAdapter;
    private AlbumDetailAdapter albumAdapter;
    private List<Category> categories;
    private List<Album> albums;
    private int categoryIndex;
    /**
     * Pages count from 1; selectCategory resets this to 1 and onLoad raises it before each
     * request.
     */
    private int page = 1;

    /**
     * @param index 分类在分类列表中的位置
     */
    public static Intent createCategoryIntent(Context context, int index) {
        Intent intent = new Intent(context, XmlyAlbumActivity.class);
        intent.putExtra("categoryIndex", index);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_xmly_album);
    }

    @Override
    public void initListeners() {
        // The two lists are created here and afterwards only changed in place, never replaced, so
        // this must run before initBehavior hands them to the adapters.
        categoryIndex = getIntent().getIntExtra("categoryIndex", 0);
        categories = new ArrayList<>();
        albums = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("分类");
        leftIcon.setOnClickListener(this);
        categoryListView = findViewById(R.id.xmly_album_category);
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setCategories(categories);
        categoryListView.setAdapter(categoryAdapter);
        albumListView = findViewById(R.id.xmly_album_list);
        albumAdapter = new AlbumDetailAdapter(this);
        albumAdapter.setAlbums(albums);
        albumListView.setAdapter(albumAdapter);
    }

    @Override
    public void initData() {
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCategory(position);
            }
        });
        albumListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is raised before the request so the reply can compare its captured page
                // with this field.
                page++;
                loadAlbums();
            }
        });
        CommonRequest.getCategories(new HashMap<String, String>(), new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList categoryList) {
                categories.clear();
                categories.addAll(categoryList.getCategories());
                // An index past the end, such as 5 with 3 categories, only refreshes the list:
                // nothing is selected and no albums are requested.
                if (categoryIndex < categories.size()) {
                    selectCategory(categoryIndex);
                } else {
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {
                showToastMessage("当前无网络，请稍后再试");
            }
        });
    }

    private void selectCategory(int index) {
        categoryIndex = index;
        categoryAdapter.setSelectedIndex(index);
        categoryAdapter.notifyDataSetChanged();
        titleText.setText(categories.get(index).getCategoryName());
        // Old albums are cleared and the adapter is told right away, so the previous category's
        // albums are gone before the new reply arrives.
        albums.clear();
        albumAdapter.notifyDataSetChanged();
        page = 1;
        loadAlbums();
    }

    private void loadAlbums() {
        // The category and page are captured at request time so the reply can tell whether the
        // user has since switched category or moved to another page.
        final Category category = categories.get(categoryIndex);
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("category_id", "" + category.getId());
        params.put("calc_dimension", "1");
        params.put("page", "" + requestPage);
        params.put("count", "" + PAGE_SIZE);
        CommonRequest.getAlbumList(params, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                // A reply for a category or page left meanwhile is dropped.
                if (category != categories.get(categoryIndex) || requestPage != page) {
                    return;
                }
                albums.addAll(albumList.getAlbums());
                albumListView.setHasMore(albumList.getAlbums().size() == PAGE_SIZE);
                albumListView.onLoadComplete();
                albumAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                if (category == categories.get(categoryIndex) && requestPage == page) {
                    // Stepping back only for the current request lets the next scroll ask for the
                    // same page again: if page 2 fails, page drops to 1, and the next onLoad
                    // requests 2 once more.
                    page--;
                }
                // Load completion is signalled even when the failed reply is stale.
                albumListView.onLoadComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
