/*
 * Shows the province list for picking a location, requested by cookie with type "province" and an
 * empty parent code. Picking a row with no further level stores the choice and ends the host
 * Activity with the result. A row that has another level opens LocationCityActivity for result
 * instead. The reply is appended to items and shown, or the empty state appears.
 */
package com.hw.okm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.hw.okm.OkmApplication;
import com.hw.okm.activity.LocationCityActivity;
import com.hw.okm.adapter.LocationAdapter2;
import com.hw.okm.base.BaseListNoRefreshFragment;
import com.hw.okm.bean.LocationBean;
import com.hw.okm.bean.LocationData;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

public class LocationAllFragment extends BaseListNoRefreshFragment<LocationData>  {

    /**
     * Attaches an empty arguments bundle; this fragment reads no arguments.
     */
    public static LocationAllFragment newInstance() {
        LocationAllFragment fragment = new LocationAllFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void fetchData() {
        // 根据UserCooki 取省级列表
        OkmApplication.getApiRequester().getAreaCode(UserSession.getUserInfo().getUserCookie(), "province", "", handler);
    }

    @Override
    protected void handleResponse(Message msg) {

        LocationBean result = (LocationBean) msg.obj;

        // A null reply or null data adds nothing, which leads to the empty state below when items
        // is still empty.
        if (null != result && null != result.getData()) {
            items.addAll(result.getData());
        }

        if (items.size() == 0) {
            showEmpty();
            return;
        }

        listView.onLoadComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        adapter = new LocationAdapter2(getContext(), items);
        listView.setAdapter((LocationAdapter2) adapter);
    }

    @Override
    public void initData() {
        super.initData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // isNext false marks a final choice; true means the row has a city level to open.
                if (!items.get(position).isNext()) {

                    LocationData result = items.get(position);

                    String code = result.getCode();
                    String district = result.getName();
                    // The district name falls back to the label only when the name is the literal
                    // "其他".
                    if (district.equals("其他"))
                        district = result.getLabel();
                    String province = "" + result.getName();

                    // The choice is recorded as a common location, and its code and district are
                    // stored in the cache and preferences below.
                    LocationUtils.addCommonLocation(getContext(), code, district, province);

                    // The code is written to both locationCodeManual and locationCode. The
                    // code and district also go to the cache with the same arguments.
                    OkmApplication.getPreferences().putString(PrefKeys.locationCodeManual, code);
                    CacheManager.getInstance(getContext()).put("cache_location_code_last", code, true, true, -1L);
                    CacheManager.getInstance(getContext()).put("cache_location_district_last", district, true, true, -1L);
                    OkmApplication.getPreferences().putString(PrefKeys.locationCode, code);

                    Intent intent = new Intent();
                    intent.putExtra("LocationCode", items.get(position).getCode());
                    // The result's district uses the label whenever it is not blank, while the
                    // stored district uses it only for "其他". For a name "X" with label "Y", the
                    // cache holds "X" but the caller receives "Y".
                    if (!TextHelper.isBlank(items.get(position).getLabel()))
                        intent.putExtra("LocationDistrict", items.get(position).getLabel());
                    else
                        intent.putExtra("LocationDistrict", items.get(position).getName());
                    ((Activity)getContext()).setResult(Activity.RESULT_OK, intent);
                    ((Activity)getContext()).finish();

                } else {
                    // Opens the next level with request code 0, passing the tapped row.
                    startActivityForResult(LocationCityActivity.createIntent(getActivity(), items.get(position)), 0);
                }
            }
        });
    }
}
