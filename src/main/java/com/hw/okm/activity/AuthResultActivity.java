/*
 * Shows the text of an approved certification and offers a link to edit it. type and info come
 * from the intent. Both the title and the edit target branch on type, and any value other than 1
 * or 2 is treated as company certification. Editing opens the matching form in alter mode, so the
 * form loads the submitted data first.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;

/**
 * 已通过的认证：type 1 职业，2 兴趣，3 单位，info 为认证信息，可修改。
 */
public class AuthResultActivity extends BaseActivity implements View.OnClickListener {
    private int type;
    private String info;

    public static Intent createIntent(Context context, int type, String info) {
        Intent intent = new Intent(context, AuthResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("info", info);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_result);
    }

    @Override
    public void initListeners() {
        // A missing type defaults to 1, the occupation variant.
        type = getIntent().getIntExtra("type", 1);
        info = getIntent().getStringExtra("info");
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText(type == 1 ? "职业认证" : type == 2 ? "兴趣认证" : "单位认证");
        ((TextView) findViewById(R.id.tv_auth_info)).setText(info);
        findViewById(R.id.tv_auth_alter).setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.tv_auth_alter:
                // The form opens without finishing this page, so Back returns here.
                if (type == 1) {
                    startActivity(AuthOccupationWriteActivity.createIntent(this, true));
                } else if (type == 2) {
                    startActivity(AuthInterestWriteActivity.createIntent(this, true));
                } else {
                    startActivity(AuthCompanyWriteActivity.createIntent(this, true));
                }
                break;
        }
    }
}
