/*
 * Hosts MsgCommentFragment in a container and routes activity-level calls to it. The fragment is
 * created and attached in initView, and setImagePath and getHost just hand on that stored
 * reference, so both depend on initView having run. Tapping the left title area finishes the
 * activity.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.hw.okm.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.MsgCommentFragment;

/**
 * 收到的评论。列表与回复都在 MsgCommentFragment 中，评论框选图、@ 的结果也交给它。
 */
public class MsgCommentActivity extends BaseFragmentActivity implements View.OnClickListener {
    private MsgCommentFragment fragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, MsgCommentActivity.class);
    }

    /**
     * 评论框里选的表情图片。
     */
    public void setImagePath(String imagePath) {
        // Forwards to the fragment field, which is null before initView runs.
        fragment.setPendingImagePath(imagePath);
    }

    /**
     * 选图、@ 用户时由它发起，结果回到它。
     */
    public MsgCommentFragment getHost() {
        return fragment;
    }

    public void showSoftInput() {
        toggleSoftInput();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fragment_host);
    }

    @Override
    public void initData() {
        initTitleBar(0);
        titleView.setText("评论");
    }

    @Override
    public void initView() {
        fragment = MsgCommentFragment.newInstance();
        // replace removes any fragment already in the container, and the tag lets this one be
        // found again by name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, "MsgCommentFragment")
                .commit();
    }

    @Override
    public void initListener() {
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_left) {
            finish();
        }
    }

    @Override
    public void handleMessage2(Message msg) {
    }
}
