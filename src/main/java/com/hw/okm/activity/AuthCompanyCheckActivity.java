/*
 * Shows a checklist screen that comes before the company verification form. The status object
 * passed through createIntent decides which rows and icons are shown and whether the next-step
 * button is enabled. All taps go through one onClick switch, which opens web pages, the bind
 * screen, the identity step or AuthCompanyWriteActivity. initListeners must run before
 * initBehavior, which reads authStatus. initBehavior must run before initData, which attaches
 * listeners to the views that initBehavior looks up.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.AuthStatusData;

/**
 * 企业认证资料检查
 */
public class AuthCompanyCheckActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout standardLayout;
    private LinearLayout actionLayout;

    private TextView statusText;
    private ImageView reviewingIcon;
    private ImageView doneIcon;

    private LinearLayout bindLayout;
    private ImageView mobileStatusIcon;

    private Button submitButton;

    /**
     * Read from the "authStatusData" extra and must be present, because initBehavior dereferences
     * it with no null check.
     */
    private AuthStatusData authStatus;

    /**
     * Puts the status under the same key that initListeners reads back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, AuthStatusData authStatus) {
        Intent intent = new Intent(context, AuthCompanyCheckActivity.class);
        intent.putExtra("authStatusData", authStatus);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_company_check);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The views registered in initData share this switch, and each case maps one view id to
        // one destination.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/help/"));
                break;
            case R.id.layout_std:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/standard/business.html"));
                break;
            case R.id.layout_authentication:
                startIdentifyVerify();
                break;
            case R.id.layout_bind:
                intent = new Intent(this, BindActivity.class);
                startActivity(intent);
                break;
            // Opens the form in non-edit mode (isAlter false); this button can only be tapped when
            // initBehavior enabled it.
            case R.id.btn_next_step:
                intent = AuthCompanyWriteActivity.createIntent(this, false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        rightText.setOnClickListener(this);
        standardLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        authStatus = (AuthStatusData) intent.getSerializableExtra("authStatusData");
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("企业认证");
        rightText.setText("常见问题");

        standardLayout = (LinearLayout) findViewById(R.id.layout_std);
        actionLayout = (LinearLayout) findViewById(R.id.layout_authentication);
        statusText = (TextView) findViewById(R.id.tv_status);
        reviewingIcon = (ImageView) findViewById(R.id.iv_reviewing);
        doneIcon = (ImageView) findViewById(R.id.iv_check_done);
        bindLayout = (LinearLayout) findViewById(R.id.layout_bind);
        mobileStatusIcon = (ImageView) findViewById(R.id.iv_status_mobile);
        submitButton = (Button) findViewById(R.id.btn_next_step);

        // When getIdcard() is 3, the identity row is hidden and the done icon is shown; any other
        // value keeps the row visible and hides the done icon.
        if (authStatus.getIdcard() == 3) {
            actionLayout.setVisibility(View.GONE);

            doneIcon.setVisibility(View.VISIBLE);
        } else {
            actionLayout.setVisibility(View.VISIBLE);

            doneIcon.setVisibility(View.GONE);

            // For the value 1 the row stays visible but is disabled, so tapping it no longer
            // starts the identity step, and the status text and colour change.
            if (authStatus.getIdcard() == 1) {
                actionLayout.setEnabled(false);
                statusText.setText("审核中");
                statusText.setTextColor(getResources().getColor(R.color.master));

                reviewingIcon.setVisibility(View.GONE);
            }
        }

        // A mobile value of 0 shows the bind row; any non-zero value hides that row and shows the
        // mobile status icon instead.
        if (authStatus.getMobile() == 0) {
            bindLayout.setVisibility(View.VISIBLE);
            mobileStatusIcon.setVisibility(View.GONE);
        } else {
            bindLayout.setVisibility(View.GONE);
            mobileStatusIcon.setVisibility(View.VISIBLE);
        }

        // Both conditions are needed: idcard 3 with mobile 1 enables the button, while idcard 3
        // with mobile 0, or idcard 1 with any mobile value, leaves it disabled.
        if (authStatus.getIdcard() == 3 && authStatus.getMobile() != 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

}
