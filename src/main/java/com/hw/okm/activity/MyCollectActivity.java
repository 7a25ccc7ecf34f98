/*
 * Shows the user's saved items by placing MyCollectFragment in the container of the shared
 * activity_common layout, under the title 我的收藏. The title's back button finishes the activity. The
 * system back key first lets the GSY video player leave full screen.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.fragment.MyCollectFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class MyCollectActivity extends BaseShareAppCompatActivity implements View.OnClickListener {

    @Override
    public void initData2() {
        // Clicks reach onClick, which acts only on btn_back.
        titleLayout.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        initTitleBar(0);
        titleText.setText("我的收藏");
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_common);
    }

    @Override
    public void initView() {
        // replace leaves a single fragment in the container, and the tag lets it be found by name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,MyCollectFragment.newInstance(),"MyCollectFragment")
                .commit();
    }

    /**
     * The back press is consumed when GSYVideoManager.backFromWindowFull(this) returns true. Only otherwise does the activity go
     * back.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onSlideProgress() {
        super.onSlideProgress();
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
    }
}
