/*
 * Hosts MyNewsFragment and passes it the position and froms values that newIntent put into the
 * launching intent. initListeners reads those values and initData2 hands them to the fragment, so
 * the reading must happen first. Back first lets the GSY video player leave full screen, and
 * messages given to dispatchMessage are dropped.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.fragment.MyNewsFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class MyNewsActivity extends BaseShareAppCompatActivity {

    private int position;
    private int[] froms;

    public static Intent newIntent(Context context, int position, int[] froms) {
        Intent intent = new Intent(context, MyNewsActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("froms", froms);
        return intent;
    }

    @Override
    public void initData2() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MyNewsFragment.newInstance(position, froms), "MyNewsFragment")
                .commit();
    }

    @Override
    public void initListeners() {
        // position falls back to 0. getIntArrayExtra returns null when the extra is missing, so
        // froms can reach the fragment as null.
        position = getIntent().getIntExtra("position", 0);
        froms = getIntent().getIntArrayExtra("froms");
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_my_news);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void dispatchMessage(Message message) {

    }

    @Override
    protected void onSlideProgress() {
        super.onSlideProgress();
    }
}
