/*
 * Declares an activity whose lifecycle hooks and layout setter have empty bodies; its click
 * handler reads the view id and takes no further action.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;

import com.hw.okm.base.BaseFragmentActivity;

public class PoiActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void handleMessage2(Message msg) {

    }

    @Override
    public void setLayout() {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
