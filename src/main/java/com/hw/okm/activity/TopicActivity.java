/*
 * Hosts a TopicFragment in a plain container and passes it a mode number and an optional club id,
 * both read from the launching Intent. The two static factories build those Intents. initData
 * reads the extras and picks the title text for the mode. initView builds the fragment from the
 * same fields, so it needs initData to have run first.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.TopicFragment;

public class TopicActivity extends BaseFragmentActivity implements View.OnClickListener{

    private String clubId;
    /**
     * Any other value leaves the title as initTitleBar set it.
     */
    private int type; //0,展示话题 1，选择话题 2，更多话题 3，我的话题

    @Override
    public void initListener() {
        titleLeftLayout.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Defaults to 0 (show topics) when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        // Null when the activity was started through newIntent, which puts no clubId.
        clubId = getIntent().getStringExtra("clubId");

        initTitleBar(0);
        if (type == 0) {
            titleView.setText("话题");
        } else if (type == 1) {
            titleView.setText("选择话题");
        } else if (type == 2) {
            titleView.setText("更多话题");
        } else if (type == 3) {
            titleView.setText("我的话题");
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.core_frame_layout);
    }

    public int getType() {
        return type;
    }

    @Override
    public void initView() {
        // replace removes any fragment already in the container, and the tag lets this fragment be
        // found later by that name.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                TopicFragment.newInstance(type, clubId), "TopicFragment").commit();
    }

    @Override
    public void handleMessage2(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_left) {
            finish();
        }
    }

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent newClubIntent(Context context, int type,String clubId) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("clubId",clubId);
        return intent;
    }
}
