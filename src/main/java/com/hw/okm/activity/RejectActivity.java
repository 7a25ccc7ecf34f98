/*
 * Hosts RejectFragment in the shared container layout under a titled bar, and the back control
 * finishes the screen.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.RejectFragment;

public class RejectActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Puts no extras on the Intent, so the fragment is created without arguments.
     */
    public static Intent newIntent(Context context) {
        Intent i = new Intent(context, RejectActivity.class);
        return i;
    }

    @Override
    public void initData() {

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
        titleView.setText("黑名单");
        // replace swaps out whatever is already in the container, and the tag lets other code find
        // the fragment with findFragmentByTag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,
                        RejectFragment.newInstance(),
                        "RejectFragment")
                .commit();
    }

    @Override
    public void onClick(View view) {
        // Only title_back is handled; clicks from views with other ids are ignored.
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
