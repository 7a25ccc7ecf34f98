/*
 * Shows a name and an ID card number passed through createIntent as the "name" and "idCard"
 * extras. initListeners reads them and initBehavior writes them into two text views, so
 * initListeners must run first for the values to appear; the only handled tap is back, which
 * finishes the screen.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;

/**
 * 身份信息
 */
public class AuthIdentifyResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameText;
    private TextView idCardText;

    private String name;
    private String idCard;

    public static Intent createIntent(Context context, String name, String idCard) {
        Intent intent = new Intent(context, AuthIdentifyResultActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("idCard", idCard);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_identify_result);
    }

    @Override
    public void onClick(View v) {
        // Back is the only view with a case here; taps on other registered views do nothing.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        // With no intent or no extras, the fields stay null and the two text views are left empty.
        if (intent != null) {
            name = intent.getStringExtra("name");
            idCard = intent.getStringExtra("idCard");
        }
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("身份信息");

        nameText = (TextView) findViewById(R.id.tv_name);
        idCardText = (TextView) findViewById(R.id.tv_id_card);

        nameText.setText(name);
        idCardText.setText(idCard);
    }

}
