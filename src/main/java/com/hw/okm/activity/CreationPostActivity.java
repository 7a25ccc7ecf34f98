/*
 * Shows the publish-entry screen, which offers three ways to post: a daily long post, a
 * link-publishing help page and the shared release page. Each tap also logs an analytics event.
 * initBehavior shifts the header down by the status bar height and binds the three entries, and
 * initData then attaches this activity as their click listener.
 */
package com.hw.okm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 创作中心发布入口页面
 **/

public class CreationPostActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout headerLayout;

    private LinearLayout postLinkLayout;
    private LinearLayout postDailyLayout;
    private LinearLayout postEventLayout;

    @Override
    public void initContentView() {
        setContentView(2131558461);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_creation_post_daily:
                startActivity(LongActivity.createIntent(this));
                MobclickAgent.onEvent(this, "A1202");
                break;
            case R.id.ll_creation_post_link:
                startActivity(WebActivity.getUrlIntent(this, "https://www.appsite.example/llhProcess.html"));
                MobclickAgent.onEvent(this, "A1201");
                break;
            case R.id.ll_creation_post_new:
                openReleasePage();
                MobclickAgent.onEvent(this, "A1203");
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        leftIcon.setOnClickListener(this);
        postLinkLayout.setOnClickListener(this);
        postDailyLayout.setOnClickListener(this);
        postEventLayout.setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initBehavior() {
        // Assigns the inherited leftIcon here, so initData can attach the back-button listener to
        // it.
        headerLayout = findViewById(R.id.ll_creation_post);
        leftIcon = findViewById(R.id.iv_left);
        // Sets the header's top margin to the status bar height; this needs the header's parent to
        // give it RelativeLayout params, or the cast fails.
        int statusHeight = DensityUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        headerLayout.setLayoutParams(params);

        postLinkLayout = findViewById(R.id.ll_creation_post_link);
        postDailyLayout = findViewById(R.id.ll_creation_post_daily);
        postEventLayout = findViewById(R.id.ll_creation_post_new);
    }
}
