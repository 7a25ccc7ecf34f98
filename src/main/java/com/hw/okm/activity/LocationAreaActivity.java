/*
 * Third step of location picking: lists the areas under a city chosen on earlier screens and
 * returns the one the user taps. initListeners reads province and city from the launch intent.
 * initBehavior titles the screen and binds the list, and initData registers the click handlers and
 * asks the API for the city's areas. The reply arrives through handleAppMessage and refills the
 * list. A tap saves the choice to common locations, preferences and cache, then ends with
 * RESULT_OK.
 */
package com.hw.okm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.LocationAdapter2;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.LocationBean;
import com.hw.okm.bean.LocationData;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址三级-区域，县或地
 */
public class LocationAreaActivity extends BaseActivity implements View.OnClickListener {

    // 地址
    private ListView listView;
    private List<LocationData> areaList;
    private LocationAdapter2 adapter;

    // 查询地址
    private LocationData province;
    private LocationData city;

    /**
     * 获取启动器对象
     *
     * @param province    上一级省
     * @param city        上一级市
     */
    public static Intent createIntent(Context context, LocationData province, LocationData city) {
        Intent intent = new Intent(context, LocationAreaActivity.class);
        // Both LocationData objects travel as Serializable extras; initListeners reads them back
        // under the same keys.
        intent.putExtra("locationDataProvince", province);
        intent.putExtra("locationDataCity", city);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558477);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(2131363412).setOnClickListener(this);

        // 设置区域点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 保存选择的 区code、区name
                LocationData data = areaList.get(i);
                String cityCode = data.getCode();
                String cityName = data.getName();
                // 保存选择的地址全称
                String fullAddress = province.getName() + "，" + city.getName() + "，" + cityName;
                // 保存到常用地址列表
                LocationUtils.addCommonLocation(LocationAreaActivity.this, cityCode, cityName, fullAddress);
                // 保存手动选择的code
                OkmApplication.getPreferences().putString(PrefKeys.locationCodeManual, cityCode);
                // 最后一次切换的code
                CacheManager.getInstance(LocationAreaActivity.this).put("cache_location_code_last", cityCode, true, true, -1);
                CacheManager.getInstance(LocationAreaActivity.this).put("cache_location_district_last", cityName, true, true, -1);
                // 保存当前的code
                OkmApplication.getPreferences().putString(PrefKeys.locationCodeCurrent, cityCode);

                Intent intent = new Intent();
                intent.putExtra("LocationCode", cityCode);
                // The district returned to the caller is the label when it has text, otherwise the
                // plain name.
                if (!TextHelper.isBlank(data.getLabel())) {
                    intent.putExtra("LocationDistrict", data.getLabel());
                } else {
                    intent.putExtra("LocationDistrict", cityName);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Without a city code no request is sent and the list stays empty.
        if (city != null && !TextHelper.isBlank(city.getCode())) {
            String cookie = UserSession.getUserInfo().getUserCookie();
            OkmApplication.getApiRequester().getAreaCode(cookie, "area", city.getCode(), messageHandler);
        }
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);

        // 设置标题名称
        titleText.setText(province.getName() + "," + city.getName());

        // 查询地址
        listView = (ListView) findViewById(2131363824);
        // areaList must already exist from initListeners, and initData later relies on the
        // listView set here.
        adapter = new LocationAdapter2(this, areaList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        if (getIntent() != null) {
            province = (LocationData) getIntent().getSerializableExtra("locationDataProvince");
            city = (LocationData) getIntent().getSerializableExtra("locationDataCity");
        }
        areaList = new ArrayList<>();
    }

    /**
     * 显示更新数据
     */
    private void showLocationData(LocationBean locationBean) {
        if (locationBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else {
            // Only the code A00000 counts as success. The list is refilled in place, keeping the
            // same instance that was given to the adapter. Any other code shows its mapped error
            // text.
            if ("A00000".equals(locationBean.getError())) {
                areaList.clear();
                areaList.addAll(locationBean.getData());
                adapter.notifyDataSetChanged();
            } else {
                showToastMessage(ErrorMessages.getErrorMessage(locationBean.getError(), locationBean.getMsg()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case 2131363412:
                finish();
                break;

        }

    }

    @Override
    public void handleAppMessage(Message msg) {
        switch (msg.what) {
            // 16387 carries the parsed reply, while 16388 carries none and shows as the no-network
            // toast.
            case 16387:
                showLocationData((LocationBean) msg.obj);
                break;

            case 16388:
                showLocationData(null);
                break;

            default:
                break;
        }
    }
}
