/*
 * Hosts one of two like-list fragments, chosen by the launching intent. Without a commentId extra
 * it shows MsgPraiseFragment, the user's received likes. With one it shows
 * CommentDetailPraiseFragment for that comment.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.hw.okm.R;
import com.hw.okm.base.BaseFragmentActivity;
import com.hw.okm.fragment.CommentDetailPraiseFragment;
import com.hw.okm.fragment.MsgPraiseFragment;

/**
 * 收到的赞。
 */
public class MsgPraiseActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, MsgPraiseActivity.class);
    }

    /** 点赞某条评论的用户（评论详情页标题栏右侧“赞”） */
    public static Intent newIntent(Context context, String commentId) {
        // Passing a null commentId still adds the key, so the comment variant is chosen.
        return newIntent(context).putExtra("commentId", commentId);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fragment_host);
    }

    @Override
    public void initData() {
        initTitleBar(0);
        titleView.setText("赞");
    }

    @Override
    public void initView() {
        // Both variants use the tag "MsgPraiseFragment", so a lookup by tag cannot tell them
        // apart.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, getIntent().hasExtra("commentId")
                        ? CommentDetailPraiseFragment.newInstance(getIntent().getStringExtra("commentId"))
                        : MsgPraiseFragment.newInstance(), "MsgPraiseFragment")
                .commit();
    }

    @Override
    public void initListener() {
        // Only the left title area is clickable, and it closes the screen.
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
