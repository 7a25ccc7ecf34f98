/*
 * Map screen whose layout and setup hooks are all empty; its click handler only closes the screen
 * when the back button is tapped.
 */
package com.hw.okm.activity;

import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;

/**
 * 作用：地图
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initContentView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initBehavior() {

    }

}
