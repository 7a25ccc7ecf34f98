/*
 * Searches locations by keyword and shows paged results that grow when the list is scrolled to its
 * end. Typing, the keyboard search key, the action button and a tap on the empty view each post
 * message 701, which handleAppMessage turns into a fresh search from page 1. Loading more raises
 * pageNumber instead. onDataReady asks for 20 rows for keyword2 at pageNumber, and
 * onMessageReceived replaces or appends rows, records whether more pages exist and shows or hides
 * the empty view.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.adapter.LocationAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.LocationData;
import com.hw.okm.bean.LocationSearchPack;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */
public class LocationSearchActivity extends BaseActivity implements View.OnClickListener {

    // 关键字
    private EditText searchInput;

    // 操作按钮
    private TextView actionButton;
    private ImageView clearButton;

    private AutoListView resultList;
    private List<LocationData> results;
    private LocationAdapter resultAdapter;

    /**
     * The latest input text; onDataReady uses it for the request, and it is handed to the adapter
     * when rows arrive.
     */
    private String keyword2;

    @Override
    public void initContentView() {
        setContentView(2131558479);
    }

    @Override
    public void initData() {
        actionButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);

        // 输入变化,请求数据
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that leaves non-blank text posts 701, so each keystroke restarts
                // from page 1; blank text only resets the buttons and hides the empty view, and
                // the rows stay as they are.
                keyword2 = s.toString();
                if (TextHelper.isBlank(keyword2)) {
                    clearButton.setVisibility(View.GONE);
                    actionButton.setText(2131887306);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    actionButton.setText(2131887311);
                    messageHandler.sendEmptyMessage(701);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 键盘搜索动作
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event can be null for editor actions, hence the check before reading its key
                // code; returning false with blank text leaves the key unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (TextHelper.isBlank(keyword2)) {
                        return false;
                    }
                    messageHandler.sendEmptyMessage(701);
                    // 隐藏软键盘
                    hideSoftInput();

                    return true;
                }
                return false;
            }
        });

        resultList.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before reloading; a new search puts it back to 1 through
                // message 701.
                pageNumber++;
                onBackAction();
            }
        });
    }

    @Override
    public void initBehavior() {
        // 输入
        searchInput = (EditText) findViewById(2131362381);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        actionButton = (TextView) findViewById(2131364958);
        clearButton = (ImageView) findViewById(R.id.iv_location_search_delete);

        // 搜索地址
        resultList = (AutoListView) findViewById(2131363826);
        // keyword2 is still null at this point, and onMessageReceived passes the real keyword once
        // rows arrive; results must already exist, which initListeners ensures.
        resultAdapter = new LocationAdapter(this, keyword2, results);
        resultList.setAdapter(resultAdapter);

        initEmptyViews();
    }

    @Override
    public void initListeners() {
        // 结果集合初始化
        if (results == null) {
            results = new ArrayList<>();
        }
    }

    @Override
    protected void onDataReady() {
        // Page size is fixed at 20, and the 701 path starts page numbers at 1.
        OkmApplication.getApiRequester().searchLocations(keyword2, pageNumber, 20, messageHandler);
    }

    @Override
    protected void onMessageReceived(Message msg) {
        LocationSearchPack resultPack = (LocationSearchPack) msg.obj;
        if ("A00000".equals(resultPack.getError())) {
            // An empty first page clears results. With nothing shown the empty view appears;
            // otherwise a toast is shown and the earlier rows stay.
            if (resultPack.getData() == null || resultPack.getData().getAreas() == null || resultPack.getData().getAreas().size() == 0) {
                if (pageNumber == 1) {
                    results.clear();
                    resultAdapter.notifyDataSetChanged();
                }
                resultList.setHasMore(false);
                resultList.onLoadComplete();
                if (results.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    showEmptyImage(2131232045);
                } else {
                    showToastResId(2131887209);
                }
                return;
            }

            // Rows have arrived, so the empty view is hidden before they are added.
            emptyLayout.setVisibility(View.GONE);

            if (pageNumber == 1) {
                results.clear();
            }
            // Example: page 1 with 20 rows and isRemaining true clears old rows, allows more
            // loading and shows the 20; if page 2 then comes back empty, the branch above keeps
            // those 20, stops loading and shows a toast.
            resultList.setHasMore(resultPack.getData().isRemaining());
            resultList.onLoadComplete();

            results.addAll(resultPack.getData().getAreas());
            resultAdapter.setKeyword(keyword2);
            resultAdapter.notifyDataSetChanged();
        } else {
            // On an error code the loading footer is still released and the rows stay.
            resultList.onLoadComplete();
            showToastMessage(ErrorMessages.getErrorMessage(resultPack.getError(), resultPack.getMsg()));
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case 2131364958:
                // The button acts as back when the input is blank and as search otherwise, in line
                // with the label the text watcher sets.
                keyword2 = searchInput.getText().toString();
                if (TextHelper.isBlank(keyword2)) {
                    // 返回
                    finish();
                } else {
                    // 查询
                    messageHandler.sendEmptyMessage(701);
                    hideSoftInput();
                }
                break;

            case R.id.iv_location_search_delete:
                // 清理
                searchInput.setText(null);
                break;

            // A tap on the empty view retries the search; with blank input it only hides that
            // view.
            case R.id.ll_no_data:
                keyword2 = searchInput.getText().toString();
                if (TextHelper.isBlank(keyword2)) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    // 查询
                    messageHandler.sendEmptyMessage(701);
                    hideSoftInput();
                }
                break;

        }
    }

    @Override
    public void handleAppMessage(Message msg) {
        // The base handler runs first, then 701 resets paging to page 1 before reloading.
        super.handleAppMessage(msg);

        // 重新从第一页查询
        if (msg.what == 701) {
            pageNumber = 1;
            onBackAction();
            return;
        }
    }

}
