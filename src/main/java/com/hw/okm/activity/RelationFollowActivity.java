/*
 * Hosts RelationFollowFragment for a user id and an int type. Both are carried as the "uid" and
 * "type" extras from newIntent to initData, then passed into the fragment in initView.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.RelationFollowFragment;

public class RelationFollowActivity extends BaseFragmentActivity implements View.OnClickListener {

    private long userId;
    private int type;

    public static Intent newIntent(Context context, long userId, int type) {
        Intent i = new Intent(context, RelationFollowActivity.class);
        i.putExtra("uid", userId);
        i.putExtra("type", type);
        return i;
    }

    @Override
    public void initData() {
        userId = getIntent().getLongExtra("uid", 0);
        // Both extras fall back to 0 when absent, so a bare Intent yields user 0 and type 0.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initListener() {
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        setContentView(2131558445);
    }

    @Override
    public void initView() {
        initTitleBar(0);
        titleView.setText("关注");
        // Uses the values read in initData, so that read has to happen before this transaction is
        // built. Otherwise both values reach the fragment as 0.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,
                        RelationFollowFragment.newInstance(userId, type),
                        "RelationFollowFragment")
                .commit();
    }

    @Override
    public void onClick(View view) {
        // Only title_back finishes the screen; other ids are ignored.
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
        }
    }

    @Override
    public void handleMessage2(Message msg) {

    }
}
