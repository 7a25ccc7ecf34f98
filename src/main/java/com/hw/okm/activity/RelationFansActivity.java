/*
 * Hosts RelationFansFragment for one user. The user id travels in the "uid" extra: newIntent
 * writes it, initData reads it, and initView passes it to the fragment.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.RelationFansFragment;

public class RelationFansActivity extends BaseFragmentActivity implements View.OnClickListener {

    private long userId;

    public static Intent newIntent(Context context, long userId) {
        Intent i = new Intent(context, RelationFansActivity.class);
        i.putExtra("uid", userId);
        return i;
    }

    @Override
    public void initListener() {
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Falls back to 0 when the extra is missing.
        userId = getIntent().getLongExtra("uid", 0);
    }

    @Override
    public void setLayout() {
        setContentView(2131558445);
    }

    @Override
    public void initView() {
        initTitleBar(0);
        titleView.setText("粉丝");
        // Uses userId as read by initData. If this transaction were built before that read, the
        // fragment would receive 0.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,
                        RelationFansFragment.newInstance(userId),
                        "RelationFansFragment")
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
