/*
 * Collects occupation certification details and submits them. Responses come back through
 * handleAppMessage as pairs of success and failure codes; each failure code routes a null bean
 * into the same handler, which then shows the offline message. The occupation picker is created on
 * first tap and filled from a category list that is fetched until it loads once. setOccupation and
 * setOccupationHint are how the picker and the display-mode dialog write their choices back.
 * Submit checks that an occupation and a position are set, then posts all fields with the user's
 * cookie; on success it opens the pending status page and closes this one.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.AuthAssortBean;
import com.hw.okm.bean.AuthInfoBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.dialog.AuthOccupationDialog;
import com.hw.okm.dialog.AuthOccupationShowDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

/**
 * 职业认证资料：职业、单位、职位、补充说明和展示方式。isAlter 为 true 时先载入已提交的资料。
 */
public class AuthOccupationWriteActivity extends BaseActivity implements View.OnClickListener {
    private TextView occupationText;
    private TextView displayText;
    private EditText companyInput;
    private EditText positionInput;
    private EditText additionalInput;

    private AuthOccupationDialog occupationDialog;
    private AuthOccupationShowDialog showDialog;
    /**
     * This is set once the categories are in the dialog, so later taps reuse them instead of
     * fetching again. It stays false after a failure or an empty list, so the next tap retries.
     */
    private boolean occupationLoaded;

    private boolean isAlter;
    /**
     * In alter mode these values are taken as-is from the server.
     */
    private String vocation;
    private String vocationDesc;
    /** 0 展示单位+职位，1 只展示职位 */
    private int display;

    public static Intent createIntent(Context context, boolean isAlter) {
        Intent intent = new Intent(context, AuthOccupationWriteActivity.class);
        intent.putExtra("isAlter", isAlter);
        return intent;
    }

    /**
     * 职业选择对话框确定后回填。
     */
    public void setOccupation(String category, String industry, String occupation) {
        // Example: category A and industry B give the vocation "A/B", while only B is shown on
        // screen; the occupation itself goes into vocationDesc.
        vocation = category + "/" + industry;
        vocationDesc = occupation;
        occupationText.setText(industry);
    }

    /**
     * 展示方式对话框切换后回填。
     */
    public void setOccupationHint(String hint) {
        // The mode is read from the dialog rather than passed in, so display follows whatever the
        // dialog holds at the moment it calls back.
        display = showDialog.getMode();
        displayText.setText(hint);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_occupation_write);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // Each request has a success code and a failure code; the failure code passes null, so the
        // handler shows the offline toast.
        if (msg.what == 8444) {
            handleAssortResult((AuthAssortBean) msg.obj);
        } else if (msg.what == 8445) {
            handleAssortResult(null);
        } else if (msg.what == 8344) {
            handleSubmitResult((BaseBean) msg.obj);
        } else if (msg.what == 8345) {
            handleSubmitResult(null);
        } else if (msg.what == 8342) {
            handleInfoResult((AuthInfoBean) msg.obj);
        } else if (msg.what == 8343) {
            handleInfoResult(null);
        }
    }

    private void handleAssortResult(AuthAssortBean bean) {
        // A null data list is treated as no network, even when the response carries an error code.
        if (bean == null || bean.getData() == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            if (bean.getData().size() > 0) {
                occupationDialog.setCategories(bean.getData());
                // The sub-categories are preloaded from the first category in the list.
                occupationDialog.setSubCategories(bean.getData().get(0).getSub());
                occupationLoaded = true;
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    private void handleSubmitResult(BaseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            // Opens the status page with status 0 (under review) and type 1 (occupation), then
            // finishes so that Back does not return to the form.
            startActivity(AuthStatusActivity.createIntent(this, 0, 1));
            finish();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    private void handleInfoResult(AuthInfoBean bean) {
        if (bean == null || bean.getData() == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            // Server values go into the same fields that submit sends, so an unchanged
            // resubmission reuses them. Here the occupation row shows the full vocation string
            // rather than only the industry.
            vocation = bean.getData().getVocation();
            vocationDesc = bean.getData().getVocationDesc();
            display = bean.getData().getDisplay();
            occupationText.setText(vocation);
            companyInput.setText(bean.getData().getCompany());
            positionInput.setText(bean.getData().getPosition());
            additionalInput.setText(bean.getData().getAdditional());
            // 0 shows the company-plus-position label; any other value shows the position-only
            // label.
            displayText.setText(display == 0 ? "单位/组织+职位/称号" : "职位/称号");
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
                finish();
                break;
            case R.id.ll_occupation:
                // The dialog is built on first tap and kept, so its selection survives closing it.
                if (occupationDialog == null) {
                    occupationDialog = new AuthOccupationDialog(this);
                }
                // The dialog is shown at once; the categories arrive later and fill it when
                // handleAssortResult succeeds.
                if (!occupationLoaded) {
                    OkmApplication.getApiRequester().loadAuthAssort("vocation", messageHandler);
                }
                occupationDialog.show();
                break;
            case R.id.ll_display:
                if (showDialog == null) {
                    // The current display value is passed only when the dialog is first created;
                    // later changes come from the dialog itself.
                    showDialog = new AuthOccupationShowDialog(this, display);
                }
                showDialog.show();
                break;
            case R.id.btn_submit:
                // Only occupation and position are required; company and the additional note may
                // be sent as empty strings.
                if (TextHelper.isBlank(vocation)) {
                    showToastMessage("请选择从事职业");
                    return;
                }
                if (TextHelper.isBlank(positionInput.getText().toString())) {
                    showToastMessage("请填写职位/称号");
                    return;
                }
                OkmApplication.getApiRequester().postTalentInfo(UserSession.getUserInfo().getUserCookie(),
                        vocation, companyInput.getText().toString(), positionInput.getText().toString(),
                        additionalInput.getText().toString(), display, null, vocationDesc, messageHandler);
                break;
        }
    }

    @Override
    public void initListeners() {
        isAlter = getIntent().getBooleanExtra("isAlter", false);
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("填写认证信息");
        occupationText = findViewById(R.id.tv_occupation);
        displayText = findViewById(R.id.tv_display);
        companyInput = findViewById(R.id.et_company);
        positionInput = findViewById(R.id.et_position);
        additionalInput = findViewById(R.id.et_additional);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.ll_occupation).setOnClickListener(this);
        findViewById(R.id.ll_display).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // In alter mode the existing record is fetched, and the fields stay empty until
        // handleInfoResult fills them.
        if (isAlter) {
            OkmApplication.getApiRequester().getAuthInfo(UserSession.getUserInfo().getUserCookie(), messageHandler);
        }
    }
}
