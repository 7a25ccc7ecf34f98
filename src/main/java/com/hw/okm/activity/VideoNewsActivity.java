/*
 * Shows a titled page holding a VideoNewsFragment built with argument 3 and the name passed in the
 * start intent. initListeners reads that name, and initView uses it for both the title text and
 * the fragment, so initListeners must run before initView or both get null. Tapping the title bar
 * closes the page, and the back key first leaves full-screen video.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.fragment.VideoNewsFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class VideoNewsActivity extends BaseShareAppCompatActivity implements View.OnClickListener{

    public static Intent getStartIntent(Context context,String name) {
        Intent intent = new Intent(context, VideoNewsActivity.class);
        // The key "name" must match the one read in initListeners.
        intent.putExtra("name",name);
        return intent;
    }

    private String newsName;

    @Override
    public void initParams() {
        setContentView(R.layout.aliyun_activity_news_other);
    }

    @Override
    public void initView() {
        initTitleBar(2);
        titleText.setText(newsName);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, VideoNewsFragment.newInstance(3,newsName),
                        "VideoNewsFragment")
                .commit();
    }

    @Override
    public void initListeners() {
        // This is read here rather than in initView because initView needs the value as soon as it
        // runs.
        newsName = getIntent().getStringExtra("name");
    }

    @Override
    protected void onSlideProgress() {
        super.onSlideProgress();
    }

    /**
     * Messages dispatched to this activity are ignored.
     */
    @Override
    public void dispatchMessage(Message msg) {

    }

    @Override
    public void initData2() {
        titleLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        // While the player is full-screen, back only leaves full-screen and keeps the page open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_layout:
                finish();
                break;
        }
    }
}
