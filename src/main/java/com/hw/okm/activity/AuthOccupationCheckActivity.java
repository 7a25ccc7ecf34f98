/*
 * Shows the checklist for occupation certification, built from an AuthStatusData that createIntent
 * puts in the launching intent. The requirements are an identity card, a bound mobile and a feed
 * requirement. initBehavior shows either each requirement's row or its done icon, and enables
 * submit only when the card status is 3 and both mobile and feed are non-zero. onClick sends each
 * row to the screen that fulfils it, and submit opens AuthOccupationWriteActivity as a new
 * application. initListeners must run before initBehavior, which reads the data, and initBehavior
 * before initData, which attaches listeners to the views it found.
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

public class AuthOccupationCheckActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout professionRuleLayout;
    private LinearLayout idCardLayout;
    private TextView idCardStatusText;
    private ImageView idCardIcon, idCardDoneIcon;
    private LinearLayout mobileLayout;
    private ImageView mobileDoneIcon;
    private LinearLayout feedLayout;
    private ImageView feedDoneIcon;
    private Button submitButton;

    /**
     * Read once from the intent in initListeners. Nothing here reloads it, so the rows reflect the
     * values at launch.
     */
    private AuthStatusData authStatusData;

    public static Intent createIntent(Context context, AuthStatusData authStatusData) {
        Intent intent = new Intent(context, AuthOccupationCheckActivity.class);
        intent.putExtra("authStatusData", authStatusData);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_occupation_check);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.activity_auth_occupation_check_id_card_layout:
                startIdentifyVerify();
                break;
            case R.id.activity_auth_occupation_check_mobile_layout:
                startActivity(new Intent(this, BindActivity.class));
                break;
            // The feed row is visible only while getFeed is 0. Tapping it opens the release page.
            case R.id.activity_auth_occupation_check_feed_layout:
                openReleasePage();
                break;
            case R.id.activity_auth_occupation_check_occupation_rule_layout:
                startActivity(WebActivity.getUrlIntent(this, "https://www.app-portal.example/standard/profession.html"));
                break;
            // Passing false makes the write screen start a new application rather than an edit of
            // existing data.
            case R.id.activity_auth_occupation_check_submit_button:
                startActivity(AuthOccupationWriteActivity.createIntent(this, false));
                break;
            case R.id.tv_right:
                startActivity(WebActivity.getUrlIntent(this, "https://www.app-portal.example/help/"));
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.titlebar_back).setOnClickListener(this);
        rightText.setOnClickListener(this);
        professionRuleLayout.setOnClickListener(this);
        idCardLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        feedLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // The activity must be started through createIntent. Otherwise this is null, and
        // initBehavior fails on its first getIdcard call.
        authStatusData = (AuthStatusData) getIntent().getSerializableExtra("authStatusData");
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("职业认证");
        rightText.setText("常见问题");
        professionRuleLayout = findViewById(R.id.activity_auth_occupation_check_occupation_rule_layout);
        idCardLayout = findViewById(R.id.activity_auth_occupation_check_id_card_layout);
        idCardStatusText = findViewById(R.id.activity_auth_occupation_check_id_card_status_text);
        idCardIcon = findViewById(R.id.activity_auth_occupation_check_id_card_icon);
        idCardDoneIcon = findViewById(R.id.activity_auth_occupation_check_id_card_done_icon);
        mobileLayout = findViewById(R.id.activity_auth_occupation_check_mobile_layout);
        mobileDoneIcon = findViewById(R.id.activity_auth_occupation_check_mobile_done_icon);
        feedLayout = findViewById(R.id.activity_auth_occupation_check_feed_layout);
        feedDoneIcon = findViewById(R.id.activity_auth_occupation_check_feed_done_icon);
        submitButton = findViewById(R.id.activity_auth_occupation_check_submit_button);

        // id card status: 3 = verified, 1 = under review
        if (authStatusData.getIdcard() == 3) {
            idCardLayout.setVisibility(View.GONE);
            idCardDoneIcon.setVisibility(View.VISIBLE);
        } else {
            idCardLayout.setVisibility(View.VISIBLE);
            idCardDoneIcon.setVisibility(View.GONE);
            if (authStatusData.getIdcard() == 1) {
                idCardLayout.setEnabled(false);
                idCardStatusText.setText("审核中");
                idCardStatusText.setTextColor(getResources().getColor(R.color.master));
                idCardIcon.setVisibility(View.GONE);
            }
        }
        if (authStatusData.getMobile() == 0) {
            mobileLayout.setVisibility(View.VISIBLE);
            mobileDoneIcon.setVisibility(View.GONE);
        } else {
            mobileLayout.setVisibility(View.GONE);
            mobileDoneIcon.setVisibility(View.VISIBLE);
        }
        // As with mobile, any non-zero feed value counts as met and shows the done icon.
        if (authStatusData.getFeed() == 0) {
            feedLayout.setVisibility(View.VISIBLE);
            feedDoneIcon.setVisibility(View.GONE);
        } else {
            feedLayout.setVisibility(View.GONE);
            feedDoneIcon.setVisibility(View.VISIBLE);
        }
        // These are the same three conditions the rows use, so submit is enabled exactly when all
        // three rows are hidden.
        if (authStatusData.getIdcard() == 3
                && authStatusData.getMobile() != 0
                && authStatusData.getFeed() != 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
}
