/*
 * Runs a paged list without pull-to-refresh. initData sets up load-more and requests page 1, and
 * replies arrive in dispatchMessage for a fixed set of reply codes. A null payload shows the empty
 * view only when no items are loaded; otherwise handleResponse applies the data and can call
 * handleResult to switch views, roll back the page after an error and refresh the adapter.
 */
package com.hw.okm.base;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hw.okm.R;
import com.hw.okm.error.ErrorMessages;
import com.hw.view.view.AutoListView3;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListNoRefreshFragment<T> extends BaseFragment {
    protected AutoListView3 listView;
    protected LinearLayout emptyView;
    /**
     * Created in initView, so it is null until then.
     */
    protected List<T> items;
    protected BaseAdapter adapter;
    protected int page = 1;

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 8297:
            case 8298:
            case 8442:
            case 8443:
            case 12289:
            case 12290:
            case 16387:
            case 16388:
            case 16391:
            case 16392:
                // A null payload while items are already loaded leaves the list as it is.
                if (msg.obj == null) {
                    if (items == null || items.size() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    handleResponse(msg);
                }
                break;
            default:
                break;
        }
    }

    protected abstract void handleResponse(Message msg);


    protected void requestData() {
        fetchData();
    }

    protected abstract void fetchData();


    public void scrollToTop() {
        if (listView == null) return;
        listView.setSelection(0);
    }

    /**
     * Starts paging again from page 1 at the top of the list.
     */
    public void reload() {
        scrollToTop();
        page = 1;
        requestData();
    }


    protected void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * "A00000" counts as success. A first page always shows the list even when empty, while
     * load-more shows the empty view only if items are still empty. Any other code toasts and,
     * for load-more, steps the page back and ends the footer's loading.
     */
    protected void handleResult(String result, String msg, boolean isLoadMore, boolean isInitFinish) {
        if ("A00000".equals(result)) {
            if (isLoadMore) {
                if (items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // isInitFinish is passed to setHasMore unchanged.
            listView.setHasMore(isInitFinish);
            listView.onLoadComplete();
            adapter.notifyDataSetChanged();
        } else {
            showToast(ErrorMessages.getErrorMessage(result, msg));
            // Only a failed load-more has a page above 1; if loading page 3 fails, page goes back
            // to 2 so the next load-more asks for page 3 again.
            if (page > 1) {
                page--;
                listView.onLoadComplete();
            }
        }
    }

    @Override
    public void initData() {

        listView.setOnLoadListener(new AutoListView3.OnLoadListener() {

			@Override
			public void onLoad() {
				// The page is raised before the request, so fetchData sees the page it must load.
				page++;
				requestData();
			}
		});

        page = 1;
        requestData();
    }


    @Override
    public void initView() {
        // A new empty list is made each time the view is created.
        items = new ArrayList<T>();
    }


    @Override
    public void bindViews(View rootView) {

        listView = rootView.findViewById(R.id.list_container);
        emptyView = rootView.findViewById(R.id.no_list_container);
        initViews();
    }


    protected abstract void initViews();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558964, container, false);
    }
}
