/*
 * Hosts a HistoryFragment in R.id.container under the tag "HistoryActivity", and dispatchMessage
 * ignores every message. Back presses are first offered to GSYVideoManager.backFromWindowFull.
 */
package com.hw.okm.activity;

import android.os.Message;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.fragment.HistoryFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class HistoryActivity extends BaseShareAppCompatActivity {

    @Override
    public void initParams() {
        setContentView(2131558470);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2() {
        HistoryFragment fragment = HistoryFragment.newInstance();
        // replace swaps out any fragment already in the container, and the tag lets
        // findFragmentByTag locate this one later.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "HistoryActivity").commit();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void dispatchMessage(Message msg) {

    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.backFromWindowFull returns true, the back press is consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSlideProgress() {
        super.onSlideProgress();
    }
}
