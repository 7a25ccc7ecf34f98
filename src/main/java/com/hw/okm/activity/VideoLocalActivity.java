/*
 * Shows a VideoNewsFragment, created with argument 2 and a null name, in a screen whose only
 * control is a back icon. initParams sets the layout, and initView then looks up views in it, so
 * initParams must run first. The back key first gives the shared video player a chance to leave
 * its full-screen window.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.fragment.VideoNewsFragment;
import com.hw.okm.utils.DensityUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 本地视频
 *
 */
public class VideoLocalActivity extends BaseShareAppCompatActivity implements View.OnClickListener{

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, VideoLocalActivity.class);
        return intent;
    }

    private ImageView leftIcon;

    @Override
    public void initParams() {
        setContentView(R.layout.aliyun_activity_news);
    }

    @Override
    public void initView() {
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        // The icon is moved down by the status bar height so it is not drawn under the status bar.
        int padding = DensityUtils.getStatusBarHeight(this);
        // The cast requires the icon's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)(leftIcon.getLayoutParams());
        layoutParam.setMargins(0,padding,0,0);
        leftIcon.setLayoutParams(layoutParam);
        // replace is used instead of add, so running this again still leaves only one fragment in
        // the container under this tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, VideoNewsFragment.newInstance(2,null),
                        "VideoNewsFragment")
                .commit();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {
        leftIcon.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        // When the player is in its full-screen window, this call leaves it and the press is
        // consumed, so the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
