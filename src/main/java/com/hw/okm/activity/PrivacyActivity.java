/*
 * Privacy settings screen: a menu of rows that open related screens or web pages, plus location
 * and search toggles kept in step with the server. initBehavior finds the views, initData wires
 * the clicks and toggles and requests the current settings, and handleAppMessage passes the reply
 * to applyPrivacyInfo, which sets the toggles. onResume shows or hides the rows meant for
 * logged-in users each time the screen comes to the front. A toggle tap sends its new value
 * through the same getPrivacy call used for the first load.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.PrivacyBean;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;
import com.umeng.analytics.MobclickAgent;

/**
 * 隐私设置页面。
 */
public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout bindRow;
    private LinearLayout permissionRow;
    /**
     * Shown only while a user is logged in, together with userInfoRow, loggedInHint and rejectRow.
     */
    private View loggedInSection;
    private LinearLayout userInfoRow;
    /**
     * Checked when the server's location field is "1"; searchToggle follows the search field the
     * same way.
     */
    private ToggleButton locationToggle;
    private ToggleButton searchToggle;
    private TextView loggedInHint;
    private LinearLayout rejectRow;
    private LinearLayout agreementRow;
    private LinearLayout communityNormsRow;
    private LinearLayout privacyPolicyRow;
    private LinearLayout permissionListRow;
    private LinearLayout infoCollectRow;
    private LinearLayout sdkListRow;
    private LinearLayout licenseRow;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_privacy);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("隐私设置");
        bindRow = (LinearLayout) findViewById(R.id.ll_bind);
        permissionRow = (LinearLayout) findViewById(R.id.ll_permission);
        loggedInSection = findViewById(R.id.ll_is_login);
        userInfoRow = (LinearLayout) findViewById(R.id.ll_user);
        LinearLayout locationRow = (LinearLayout) findViewById(R.id.ll_location);
        locationToggle = (ToggleButton) findViewById(R.id.toggle1);
        LinearLayout searchRow = (LinearLayout) findViewById(R.id.ll_search);
        searchToggle = (ToggleButton) findViewById(R.id.toggle2);
        loggedInHint = (TextView) findViewById(R.id.tv_is_login);
        rejectRow = (LinearLayout) findViewById(R.id.ll_reject);
        agreementRow = (LinearLayout) findViewById(R.id.ll_agreement);
        communityNormsRow = (LinearLayout) findViewById(R.id.ll_community_norms);
        privacyPolicyRow = (LinearLayout) findViewById(R.id.ll_privacy);
        permissionListRow = (LinearLayout) findViewById(R.id.ll_permission_list);
        infoCollectRow = (LinearLayout) findViewById(R.id.ll_info_collect);
        sdkListRow = (LinearLayout) findViewById(R.id.ll_sdk_list);
        licenseRow = (LinearLayout) findViewById(R.id.ll_related_licence);
    }

    @Override
    public void initListeners() {
    }

    /**
     * Code 8504 carries a PrivacyBean in obj; code 8505 carries none and is reported as a network
     * failure.
     */
    @Override
    public void handleAppMessage(Message msg) {
        switch (msg.what) {
            case 8504:
                applyPrivacyInfo((PrivacyBean) msg.obj);
                break;
            case 8505:
                applyPrivacyInfo(null);
                break;
        }
    }

    /**
     * Three outcomes: a null bean shows a no-network toast; a bean whose error equals "A00000"
     * updates both toggles when it has data (and changes nothing when data is null); any other
     * code becomes a toast built by ErrorMessages from the server's code and message.
     */
    private void applyPrivacyInfo(PrivacyBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            if (bean.getData() != null) {
                // setChecked here is not a user press, so the isPressed check in the toggle
                // listeners keeps it from sending a request back.
                locationToggle.setChecked("1".equals(bean.getData().getLocation()));
                searchToggle.setChecked("1".equals(bean.getData().getSearch()));
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        bindRow.setOnClickListener(this);
        permissionRow.setOnClickListener(this);
        userInfoRow.setOnClickListener(this);
        rejectRow.setOnClickListener(this);
        agreementRow.setOnClickListener(this);
        communityNormsRow.setOnClickListener(this);
        privacyPolicyRow.setOnClickListener(this);
        permissionListRow.setOnClickListener(this);
        infoCollectRow.setOnClickListener(this);
        sdkListRow.setOnClickListener(this);
        licenseRow.setOnClickListener(this);
        // The location toggle sends "1" or "0" in the first value slot with null in the second;
        // the search toggle below does the reverse.
        locationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps send a request; a state set from the server reply has isPressed
                // false and would otherwise echo the value straight back.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        OkmApplication.getApiRequester().getPrivacy(UserSession.getUserInfo().getUserCookie(), "1", null, messageHandler);
                    } else {
                        OkmApplication.getApiRequester().getPrivacy(UserSession.getUserInfo().getUserCookie(), "0", null, messageHandler);
                    }
                }
            }
        });
        searchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        OkmApplication.getApiRequester().getPrivacy(UserSession.getUserInfo().getUserCookie(), null, "1", messageHandler);
                    } else {
                        OkmApplication.getApiRequester().getPrivacy(UserSession.getUserInfo().getUserCookie(), null, "0", messageHandler);
                    }
                }
            }
        });

        // Both values null: asks for the current settings; the reply is delivered through
        // messageHandler.
        OkmApplication.getApiRequester().getPrivacy(UserSession.getUserInfo().getUserCookie(), null, null, messageHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so after the user logs in from this screen (for example via
        // the bind row) the logged-in rows appear on return.
        if (UserSession.isLoggedIn()) {
            loggedInSection.setVisibility(View.VISIBLE);
            userInfoRow.setVisibility(View.VISIBLE);
            loggedInHint.setVisibility(View.VISIBLE);
            rejectRow.setVisibility(View.VISIBLE);
        } else {
            loggedInSection.setVisibility(View.GONE);
            userInfoRow.setVisibility(View.GONE);
            loggedInHint.setVisibility(View.GONE);
            rejectRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bind:
                // Logged-out users are sent to login instead of the bind screen.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                } else {
                    startActivity(new Intent(this, BindActivity.class));
                    // Records an Umeng analytics event only when the bind screen is actually
                    // opened.
                    MobclickAgent.onEvent(this, "A0623");
                }
                break;
            case R.id.ll_permission:
                startActivity(new Intent(this, PrivacyPermissionActivity.class));
                break;
            case R.id.ll_user:
                startActivity(new Intent(this, PrivacyUserActivity.class));
                break;
            case R.id.ll_reject:
                startActivity(new Intent(this, RejectActivity.class));
                break;
            // Each of the following rows opens a fixed web page in WebActivity, with no login
            // check.
            case R.id.ll_agreement:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/agreement.html"));
                break;
            case R.id.ll_community_norms:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/communityNorms.html"));
                break;
            case R.id.ll_privacy:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/privacy.html"));
                break;
            case R.id.ll_permission_list:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/permissionList.html"));
                break;
            case R.id.ll_info_collect:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/infoCollect.html"));
                break;
            case R.id.ll_sdk_list:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/SDKList.html"));
                break;
            case R.id.ll_related_licence:
                startActivity(WebActivity.getUrlIntent(this, "https://www.company.example/relatedLicense.html"));
                break;
        }
    }

}
