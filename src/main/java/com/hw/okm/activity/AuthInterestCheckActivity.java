/*
 * Shows the checklist a user must meet before applying for interest certification, built from an
 * AuthStatusData that createIntent stores in the launching intent. initListeners reads that extra.
 * initBehavior then binds the views and, for each requirement (identity card, mobile, fans, posts,
 * creation points), shows either the row that leads to completing it or its done icon, and enables
 * submit only when every requirement holds. initData registers this activity as the click
 * listener, and onClick sends each row to the screen that fulfils it. The code needs initListeners
 * to run before initBehavior and initBehavior before initData, because each uses what the earlier
 * one set.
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
import com.hw.okm.utils.TextHelper;

/**
 * All taps go through the single onClick. The view fields are null until initBehavior looks them
 * up.
 */
public class AuthInterestCheckActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout interestRuleLayout;
    private LinearLayout idCardLayout;
    private TextView idCardStatusText;
    private ImageView idCardIcon, idCardDoneIcon;
    private LinearLayout mobileLayout;
    private ImageView mobileDoneIcon;
    private TextView fansRequirementText;
    private TextView fansCountText;
    private LinearLayout fansLayout;
    private ImageView fansDoneIcon;
    private TextView postRequirementText;
    private TextView postCountText;
    private LinearLayout postLayout;
    private ImageView postDoneIcon;
    private TextView creationRequirementText;
    private TextView creationPointText;
    private LinearLayout creationLayout;
    private ImageView creationDoneIcon;
    private Button submitButton;

    /**
     * Assigned only in initListeners and never reloaded here, so the checklist shows the values it
     * had at launch.
     */
    private AuthStatusData authStatusData;

    /**
     * The data travels as a Serializable extra, which initListeners reads back with
     * getSerializableExtra under the same "authStatusData" key.
     */
    public static Intent createIntent(Context context, AuthStatusData authStatusData) {
        Intent intent = new Intent(context, AuthInterestCheckActivity.class);
        intent.putExtra("authStatusData", authStatusData);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_interest_check);
    }

    @Override
    public void onClick(View view) {
        // Rows for requirements that are already met are GONE, so only unmet requirements can
        // reach these cases.
        switch (view.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.activity_auth_interest_check_id_card_layout:
                startIdentifyVerify();
                break;
            case R.id.activity_auth_interest_check_mobile_layout:
                startActivity(new Intent(this, BindActivity.class));
                break;
            case R.id.activity_auth_interest_check_creation_layout:
                startActivity(new Intent(this, CreationActivity.class));
                break;
            case R.id.activity_auth_interest_check_fans_layout:
                showToastMessage("发布更多优质的内容能快速获得粉丝");
                // falls through: more posts also bring more fans
            case R.id.activity_auth_interest_check_post_layout:
                openReleasePage();
                break;
            case R.id.activity_auth_interest_check_interest_rule_layout:
                startActivity(WebActivity.getUrlIntent(this, "https://www.app-portal.example/standard/interest.html"));
                break;
            // Passing false means AuthInterestWriteActivity starts a new application and skips
            // loading existing auth info.
            case R.id.activity_auth_interest_check_submit_button:
                startActivity(AuthInterestWriteActivity.createIntent(this, false));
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
        interestRuleLayout.setOnClickListener(this);
        idCardLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        postLayout.setOnClickListener(this);
        creationLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // The activity must be started through createIntent. Without the extra this is null, and
        // initBehavior fails on its first getIdcard call.
        authStatusData = (AuthStatusData) getIntent().getSerializableExtra("authStatusData");
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("兴趣认证");
        rightText.setText("常见问题");
        interestRuleLayout = findViewById(R.id.activity_auth_interest_check_interest_rule_layout);
        idCardLayout = findViewById(R.id.activity_auth_interest_check_id_card_layout);
        idCardStatusText = findViewById(R.id.activity_auth_interest_check_id_card_status_text);
        idCardIcon = findViewById(R.id.activity_bind_id_card_icon);
        idCardDoneIcon = findViewById(R.id.activity_bind_id_card_done_icon);
        mobileLayout = findViewById(R.id.activity_auth_interest_check_mobile_layout);
        mobileDoneIcon = findViewById(R.id.activity_auth_interest_check_mobile_done_icon);
        fansRequirementText = findViewById(R.id.activity_auth_interest_check_fans_requirement_text);
        fansCountText = findViewById(R.id.activity_auth_interest_check_fans_count_text);
        fansLayout = findViewById(R.id.activity_auth_interest_check_fans_layout);
        fansDoneIcon = findViewById(R.id.activity_auth_interest_check_fans_done_icon);
        postRequirementText = findViewById(R.id.activity_auth_interest_check_post_requirement_text);
        postCountText = findViewById(R.id.activity_auth_interest_check_post_count_text);
        postLayout = findViewById(R.id.activity_auth_interest_check_post_layout);
        postDoneIcon = findViewById(R.id.activity_auth_interest_check_post_done_icon);
        creationRequirementText = findViewById(R.id.activity_bind_creation_requirement_text);
        creationPointText = findViewById(R.id.activity_bind_creation_point_text);
        creationLayout = findViewById(R.id.activity_auth_interest_check_creation_layout);
        creationDoneIcon = findViewById(R.id.activity_auth_interest_check_creation_done_icon);
        submitButton = findViewById(R.id.activity_auth_interest_check_submit_button);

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

        // Any mobile value other than 0 counts as bound.
        if (authStatusData.getMobile() == 0) {
            mobileLayout.setVisibility(View.VISIBLE);
            mobileDoneIcon.setVisibility(View.GONE);
        } else {
            mobileLayout.setVisibility(View.GONE);
            mobileDoneIcon.setVisibility(View.VISIBLE);
        }

        fansRequirementText.setText("粉丝数≥" + authStatusData.getFansMax());
        fansCountText.setText("当前粉丝数:" + authStatusData.getFans());
        // getFans is a string. For example "120" with fansMax 100 parses to 120 and passes. A
        // blank value gives 0 and passes only when fansMax is 0 or less. A value such as "1.2k"
        // takes the catch branch and becomes exactly fansMax, so the check below passes.
        int rFans = 0;
        if (TextHelper.isBlank(authStatusData.getFans())) {
            rFans = 0;
        } else {
            try {
                rFans = Integer.parseInt(authStatusData.getFans());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // an unparsable fan count is treated as meeting the requirement
                rFans = authStatusData.getFansMax();
            }
        }
        // A requirement counts as met when the value is greater than or equal to its threshold.
        // The same rule is used for fans, posts and creation points, and again in the submit
        // check.
        if (rFans < authStatusData.getFansMax()) {
            fansLayout.setVisibility(View.VISIBLE);
            fansDoneIcon.setVisibility(View.GONE);
        } else {
            fansLayout.setVisibility(View.GONE);
            fansDoneIcon.setVisibility(View.VISIBLE);
        }
        postRequirementText.setText("近30天发文数≥" + authStatusData.getPostMax());
        postCountText.setText("已完成:" + authStatusData.getPost());
        // For example post 3 with postMax 5 keeps the row visible, and tapping it opens the
        // release page through onClick.
        if (authStatusData.getPost() < authStatusData.getPostMax()) {
            postLayout.setVisibility(View.VISIBLE);
            postDoneIcon.setVisibility(View.GONE);
        } else {
            postLayout.setVisibility(View.GONE);
            postDoneIcon.setVisibility(View.VISIBLE);
        }
        creationRequirementText.setText("创作值≥" + authStatusData.getCreationNextPoint());
        creationPointText.setText("当前创作值:" + authStatusData.getCreationPoint());
        // For example creationPoint 40 with creationNextPoint 50 leaves the row visible, and
        // tapping it opens CreationActivity.
        if (authStatusData.getCreationPoint() < authStatusData.getCreationNextPoint()) {
            creationLayout.setVisibility(View.VISIBLE);
            creationDoneIcon.setVisibility(View.GONE);
        } else {
            creationLayout.setVisibility(View.GONE);
            creationDoneIcon.setVisibility(View.VISIBLE);
        }

        // This repeats each row's condition instead of reading view visibility, so the button
        // state depends only on authStatusData and rFans. A single unmet requirement leaves submit
        // disabled.
        if (authStatusData.getIdcard() == 3
                && authStatusData.getMobile() != 0
                && rFans >= authStatusData.getFansMax()
                && authStatusData.getPost() >= authStatusData.getPostMax()
                && authStatusData.getCreationPoint() >= authStatusData.getCreationNextPoint()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
}
