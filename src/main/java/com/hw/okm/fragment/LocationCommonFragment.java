/*
 * Reads the saved list synchronously in fetchData, with no request made, and shows it through
 * LocationHistoryAdapter. That adapter also gets the handler. Message 100 on the handler switches
 * the screen to its empty state.
 */
package com.hw.okm.fragment;

import android.os.Message;

import com.hw.okm.adapter.LocationHistoryAdapter;
import com.hw.okm.base.BaseListNoRefreshFragment;
import com.hw.okm.bean.LocationSearchData;
import com.hw.okm.cache.CacheManager;

import java.util.List;

/**
 * Lists locations saved under "cache_location_common_new". Nothing is fetched from the network, so
 * handleResponse is empty.
 */
public class LocationCommonFragment extends BaseListNoRefreshFragment<LocationSearchData> {

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Any message with what 100 shows the empty view; the list items are left as they are.
        if (msg.what == 100) {
            showEmpty();
        }
    }

    @Override
    protected void fetchData() {
        // The cached value is cast unchecked to a list of LocationSearchData; null or an empty
        // list adds nothing and leads to showEmpty.
        List<LocationSearchData> listCache = (List<LocationSearchData>) CacheManager.getInstance(getActivity()).get("cache_location_common_new");
        if (null != listCache && listCache.size() > 0) {
            items.addAll(listCache);
        }

        if (items.size() == 0) {
            showEmpty();
            return;
        }

        listView.onLoadComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleResponse(Message msg) {
    }

    @Override
    protected void initViews() {
        adapter = new LocationHistoryAdapter(getContext(), items, handler);
        listView.setAdapter((LocationHistoryAdapter) adapter);
    }
}
