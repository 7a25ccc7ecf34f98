/*
 * Requests hot locations without a cookie and shows them in a province adapter. The reply is
 * appended to items, and when nothing came back the empty state is shown instead.
 */
package com.hw.okm.fragment;

import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.LocationHotProvinceAdapter;
import com.hw.okm.base.BaseListNoRefreshFragment;
import com.hw.okm.bean.LocationHotBean;
import com.hw.okm.bean.LocationHotData;

public class LocationHotFragment extends BaseListNoRefreshFragment<LocationHotData> {

    @Override
    protected void fetchData() {
        OkmApplication.getApiRequester().getHotLocations(handler);
    }

    @Override
    protected void handleResponse(Message msg) {

        LocationHotBean result = (LocationHotBean) msg.obj;

        if (null != result && null != result.getData()) {
            items.addAll(result.getData());
        }

        // The empty check runs after appending, so the empty view appears only if no items exist
        // at all.
        if (items.size() == 0) {
            showEmpty();
            return;
        }

        listView.onLoadComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        adapter = new LocationHotProvinceAdapter(getContext(), items);
        listView.setAdapter((LocationHotProvinceAdapter) adapter);
    }
}
