/*
 * Hosts a single hot-news fragment in a container. It hides the placeholder layout and lets the
 * video player leave full-window mode on a back press before the screen itself closes.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.fragment.NewsHotFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class NewsHotActivity extends BaseShareAppCompatActivity implements View.OnClickListener {

    private RelativeLayout placeholderLayout;

    /**
     * Builds an intent with no extras, so the screen always starts in the same state.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, NewsHotActivity.class);
        return intent;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_news_hot);
    }

    @Override
    public void initView() {
        placeholderLayout = findViewById(R.id.placeholderLayout);
        placeholderLayout.setVisibility(View.GONE);
        // The fragment is put in the container by replace, under the tag "NewsHotFragment", so the
        // fragment manager can look it up again by that tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, NewsHotFragment.newInstance(0, null), "NewsHotFragment").commit();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.backFromWindowFull(this) returns true the back press is consumed and the activity stays open;
        // otherwise the default back handling runs.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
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
