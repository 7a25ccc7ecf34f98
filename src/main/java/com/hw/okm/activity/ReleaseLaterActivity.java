/*
 * Hosts ReleaseLaterFragment and, on leaving, reports how many items it deleted so the caller can
 * adjust its own count. The system back key and the title-left button both go through
 * onBackPressed. It sets RESULT_OK with a "removeLaterCount" extra and then finishes.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.ReleaseLaterFragment;

public class ReleaseLaterActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    public void initListener() {
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initTitleBar(0);
        titleView.setText("稍后参与");
    }

    @Override
    public void setLayout() {
        setContentView(2131558445);
    }

    @Override
    public void initView() {
        // No tag is set, so onBackPressed finds the fragment by container id instead.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,
                        ReleaseLaterFragment.newInstance(),
                        null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The cast assumes the container still holds a ReleaseLaterFragment.
        ReleaseLaterFragment fragment = (ReleaseLaterFragment)getSupportFragmentManager().findFragmentById(R.id.container);
        int deletedCount = fragment.getDeletedCount();
        Intent intent = new Intent();
        intent.putExtra("removeLaterCount", deletedCount);
        // The result is RESULT_OK even with zero deletions, so the caller subtracts 0 in that
        // case.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void handleMessage2(Message msg) {

    }
}
