/*
 * Lists the user's comments by placing MyCommentFragment in the container of the shared
 * activity_common layout, under the title 我的评论. The title's back button finishes the activity.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.MyCommentFragment;

public class MyCommentActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * 初始化点击事件
     */
    @Override
    public void initListener() {
        // onClick handles only btn_back; any other id does nothing.
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_common);
    }

    @Override
    public void initView() {
        initTitleBar(0);
        titleView.setText("我的评论");

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MyCommentFragment.newInstance(),"MyCommentFragment")
                .commit();
    }

    /**
     * Messages are ignored here.
     */
    @Override
    public void handleMessage2(Message msg) {

    }


    /**
     * 点击事件
     *
     * @param v 响应事件的控件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
