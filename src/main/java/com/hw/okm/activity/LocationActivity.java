/*
 * Lets the user pick a location: it shows the position saved in preferences, or a failure state
 * with a permission button, and hosts a single "all regions" tab page. initListeners reads
 * province, city and district before initView uses isLocationEmpty to decide which views to show.
 * Confirming the saved location returns "LocationCode" and "LocationDistrict" as the RESULT_OK
 * data and closes the screen. Any RESULT_OK data that comes back from the search screen is passed
 * on to the caller unchanged.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.volc.vod.scenekit.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.BaseVpAdapter;
import com.hw.okm.adapter.LocationHotCityAdapter;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.bean.LocationHotData;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.LocationPermissionDialog;
import com.hw.okm.fragment.LocationAllFragment;
import com.hw.okm.utils.PermissionUtils;
import com.hw.view.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地址选择
 */
public class LocationActivity extends BaseShareAppCompatActivity implements View.OnClickListener, OnTabSelectListener {

    private ImageView backButton;
    private TextView locationText;
    private NoScrollGridView locationHotGrid;
    private LocationHotCityAdapter locationHotCityAdapter;
    private LinearLayout locatingEmptyLayout;
    private TextView locationButton;
    private List<LocationHotData> locationHotDatas;
    private LinearLayout locationSearchLayout;
    private LinearLayout confirmButton;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * One title for the one fragment added in initListeners; BaseVpAdapter receives the titles and
     * fragments as two lists of the same length.
     */
    private String[] defaultTabTitles = {"全部区域"};

    private LocationPermissionDialog permissionDialog;

    /**
     * Filled from preferences in initListeners; isLocationEmpty treats a null or empty district as
     * missing.
     */
    private String provinceRegion;
    private String cityRegion;
    private String districtRegion;

    protected BaseVpAdapter pagerAdapter;
    protected List<String> tabTitles;

    protected List<Fragment> fragments;

    /**
     * 获取启动器对象
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LocationActivity.class);
    }

    @Override
    public void initParams() {
        setContentView(2131558476);
    }

    /**
     * A location counts as missing when the district is null or empty, or when it equals the city;
     * for example city "A" with district "A" gives true, so the failure text shows and confirm
     * does nothing.
     */
    private boolean isLocationEmpty() {
        if (TextUtils.isEmpty(districtRegion)) {
            return true;
        }

        if (districtRegion.equals(cityRegion)) {
            return true;
        }

        return false;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.iv_location_back);
        locationSearchLayout = (LinearLayout) findViewById(R.id.ll_location_search);
        confirmButton = (LinearLayout) findViewById(R.id.ll_location_my);


        // 定位成功显示位置
        locationText = (TextView) findViewById(2131364953);
        if (isLocationEmpty()) {
            locationText.setText("获取位置失败");
            locationText.setTextColor(getResources().getColor(2131099876));
        } else {
            // Full-width commas join the three levels, so province P, city C and district D show
            // as P，C，D.
            locationText.setText(provinceRegion + "，" + cityRegion + "，" + districtRegion);
            locationText.setTextColor(getResources().getColor(R.color.black));
        }

        // 热门城市
        locationHotGrid = (NoScrollGridView) findViewById(2131362544);
        locationHotCityAdapter = new LocationHotCityAdapter(this, locationHotDatas);
        locationHotGrid.setAdapter(locationHotCityAdapter);

        // 定位失败视图
        locatingEmptyLayout = (LinearLayout) findViewById(R.id.ll_location_permission);

        locationButton = (TextView) findViewById(2131364957);

        // The hot-city grid and the permission prompt are never shown together, and they use the
        // same test as the text above, so all three always agree.
        if (isLocationEmpty()) {
            locationHotGrid.setVisibility(View.GONE);
            locatingEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            locationHotGrid.setVisibility(View.VISIBLE);
            locatingEmptyLayout.setVisibility(View.GONE);
        }

        // 多tab切换
        tabLayout = (SlidingTabLayout) findViewById(2131364577);
        // viewpager
        viewPager = (ViewPager) findViewById(R.id.vp_location);
        pagerAdapter = new BaseVpAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);

        // The tab strip takes its tabs from the pager's adapter; onPageSelected(0) then marks the
        // first tab as current.
        tabLayout.setViewPager(viewPager);
        tabLayout.onPageSelected(0);

    }

    @Override
    public void initListeners() {
        // 定位位置
        OkmApplication.getPreferences().getString(PrefKeys.locationLng);
        OkmApplication.getPreferences().getString(PrefKeys.locationLat);
        provinceRegion = OkmApplication.getPreferences().getString(PrefKeys.locationProvince);
        cityRegion = OkmApplication.getPreferences().getString(PrefKeys.locationCity);
        districtRegion = OkmApplication.getPreferences().getString(PrefKeys.locationDistrict);
        // 热门城市集合
        locationHotDatas = new ArrayList<>();

        // 构造tab的自定义对象集合
        tabTitles = new ArrayList<>();

        // 初始化fragment集合
        fragments = new ArrayList<>();
        // Copies the default titles so that tabTitles and fragments stay the same length.
        Collections.addAll(tabTitles, defaultTabTitles);

        // 数据显示的fragment列表
        fragments.add(LocationAllFragment.newInstance());
    }

    @Override
    public void initData2() {
        backButton.setOnClickListener(this);
        locationSearchLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);

        // 顶部tab切换
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.iv_location_back:
                finish();
                break;

            case R.id.ll_location_my:
                // Confirm is ignored while the location is missing, so a result never carries an
                // empty district.
                if (isLocationEmpty()) {
                    return;
                }
                Intent intent = new Intent();
                // The code is read fresh from preferences, while the district comes from the field
                // that initListeners filled.
                intent.putExtra("LocationCode", OkmApplication.getPreferences().getString(PrefKeys.locationCode));
                intent.putExtra("LocationDistrict", districtRegion);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            case R.id.ll_location_search:
                // Request code 0; onActivityResult does not check the code, so any RESULT_OK
                // return also closes this screen.
                startActivityForResult(new Intent(LocationActivity.this, LocationSearchActivity.class), 0);
                break;

            case 2131364957:
                // Asks for fine location with request code 123; the callback reacts only to result
                // -3, by showing the permission dialog.
                PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 123, permissionCallback11);
                break;

            default:
                break;
        }
    }

    private PermissionUtils.PermissionCallback permissionCallback11 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int result) {
            if (result == -3) {
                showPermissionDialog();
            }
        }
    };

    private void showPermissionDialog() {
        // The dialog is built on first need and reused each later time.
        if (permissionDialog == null) {
            permissionDialog = new LocationPermissionDialog(this);
        }
        permissionDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return keeps this screen open; RESULT_OK data is forwarded as-is, so the
        // caller gets the search screen's choice.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void dispatchMessage(Message msg) {

    }
}
