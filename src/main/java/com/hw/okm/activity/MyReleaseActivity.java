/*
 * Shows the user's own posts (我的动态) by placing MyReleaseFragment in the container of
 * activity_common, under a title bar with a search icon on the right. The left title area finishes
 * the activity. The right one starts SearchActivity for a result with request code 1026.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.fragment.MyReleaseFragment;

public class MyReleaseActivity extends BaseShareFragmentActivity implements View.OnClickListener {

    /**
     * 初始化点击事件
     */
    @Override
    public void initListener() {
        titleLeftLayout.setOnClickListener(this);
        titleRightLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initTitleBar(2);
        titleView.setText("我的动态");
        rightIcon.setImageResource(R.drawable.ic_search_black);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common);
    }

    @Override
    public void initView() {
        // Added with a null tag, so it can be found only by its container id.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MyReleaseFragment.newInstance(), null)
                .commit();
    }

    @Override
    public void handleMessage2(Message msg) {
        super.handleMessage2(msg);
    }


    /**
     * 点击事件
     *
     * @param v 响应事件的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_left:
                finish();
                break;
            case R.id.rl_title_right: {
                // Built by createMyReleaseIntent with 2 and true. The braces limit intent to this
                // case.
                Intent intent = SearchActivity.createMyReleaseIntent(MyReleaseActivity.this, 2, true);
                startActivityForResult(intent, 1026);
            }
            break;
        }
    }
}
