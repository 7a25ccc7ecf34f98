/*
 * Second step of location picking: lists the cities of a province and either returns the tapped
 * city or, when that city has sub-areas, opens LocationAreaActivity and passes its result back.
 * initListeners reads the province and creates the list. initBehavior titles the screen and binds
 * the list, and initData wires the taps and requests the province's cities. handleAppMessage
 * refills the list from the reply. A direct pick saves the city to common locations, preferences
 * and cache before returning RESULT_OK.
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
 * 地址二级-城市
 */
public class LocationCityActivity extends BaseActivity implements View.OnClickListener {

    // 地址
    private ListView listView;
    private List<LocationData> cityList;
    private LocationAdapter2 adapter;

    private LocationData province;

    /**
     * 获取启动器对象
     *
     * @param province    上一级省
     */
    public static Intent createIntent(Context context, LocationData province) {
        Intent intent = new Intent(context, LocationCityActivity.class);
        // The province travels as a Serializable extra and is read back in initListeners under the
        // same key.
        intent.putExtra("locationDataProvince", province);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558478);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(2131363412).setOnClickListener(this);

        // 设置城市点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // isNext marks a city that has a lower level; tapping one opens the area screen
                // with request code 0 and saves nothing here, and this screen waits for its
                // result.
                if (cityList.get(i).isNext()) {
                    // 有下级
                    startActivityForResult(LocationAreaActivity.createIntent(LocationCityActivity.this, province, cityList.get(i)), 0);
                } else {
                    // 保存选择的市code、市name
                    LocationData data = cityList.get(i);
                    String cityCode = data.getCode();
                    String cityName = data.getName();
                    // 保存选择的地址全称
                    String fullAddress = province.getName() + "，" + data.getName();
                    // 保存到常用地址列表
                    LocationUtils.addCommonLocation(LocationCityActivity.this, cityCode, cityName, fullAddress);
                    // 保存手动选择的code
                    OkmApplication.getPreferences().putString(PrefKeys.locationCodeManual, cityCode);
                    // 最后一次切换的code
                    CacheManager.getInstance(LocationCityActivity.this).put("cache_location_code_last", cityCode, true, true, -1);
                    CacheManager.getInstance(LocationCityActivity.this).put("cache_location_district_last", cityName, true, true, -1);
                    // 保存当前的code
                    OkmApplication.getPreferences().putString(PrefKeys.locationCodeCurrent, cityCode);

                    Intent intent = new Intent();
                    intent.putExtra("LocationCode", cityList.get(i).getCode());
                    // The district returned to the caller is the label when it has text, otherwise
                    // the plain name.
                    if (!TextHelper.isBlank(cityList.get(i).getLabel())) {
                        intent.putExtra("LocationDistrict", cityList.get(i).getLabel());
                    } else {
                        intent.putExtra("LocationDistrict", cityList.get(i).getName());
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        // The cities are requested with the "city" type and the province code; without a code no
        // request is sent and the list stays empty.
        if (province != null && !TextHelper.isBlank(province.getCode())) {
            String cookie = UserSession.getUserInfo().getUserCookie();
            OkmApplication.getApiRequester().getAreaCode(cookie, "city", province.getCode(), messageHandler);
        }
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);

        // 设置标题名称
        titleText.setText(province.getName());

        // 查询地址
        listView = (ListView) findViewById(2131363825);
        // cityList must already exist from initListeners, and initData later relies on the
        // listView set here.
        adapter = new LocationAdapter2(this, cityList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        if (getIntent() != null) {
            province = (LocationData) getIntent().getSerializableExtra("locationDataProvince");
        }
        cityList = new ArrayList<>();
    }

    /**
     * 显示更新数据
     */
    private void showLocationData(LocationBean locationBean) {
        if (locationBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else {
            // Only A00000 counts as success; the list is refilled in place, so the adapter keeps
            // the same instance, and any other code shows its mapped error text.
            if ("A00000".equals(locationBean.getError())) {
                cityList.clear();
                cityList.addAll(locationBean.getData());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the area screen is forwarded, unchanged, so its code and district
        // reach the caller and both screens close in turn; backing out of the area screen leaves
        // this list open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
