/*
 * Displays one image, loaded from the path given in the "path" extra, with a title-bar back
 * control that closes the screen.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.hw.okm.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.utils.GlideImageUtils;

/**
 * 查看一张本地图片（extra "path"），黑色状态栏。
 */
public class PhotoEditActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_photo_edit);
    }

    @Override
    public void initData() {
        initTitleBar(0);
    }

    @Override
    public void initView() {
        // The extra is passed to the loader as it is, with no check.
        GlideImageUtils.loadUrlImageSimple(this, getIntent().getStringExtra("path"), (ImageView) findViewById(R.id.iv_photo));
    }

    @Override
    public void initListener() {
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_left) {
            finish();
        }
    }

    /**
     * No messages are handled here.
     */
    @Override
    public void handleMessage2(Message msg) {
    }
}
