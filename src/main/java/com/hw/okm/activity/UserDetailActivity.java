/*
 * Shows the profile of the user passed in the "userData" extra and lets a logged-in viewer change
 * the remark name. Tapping the remark row opens a RemarkDialog that is reused once created. The
 * dialog's message 809 carries the new remark, which is saved in pendingRemark and sent with
 * changeRemark. The reply comes back as 4139 with a BaseBean, or 4140 on failure, and
 * handleRemarkResult applies the remark and sets the result only on success.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.UserData;
import com.hw.okm.dialog.RemarkDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;

/**
 * 用户资料，可设置备注名。备注改过后把用户放在 "userData" 中返回。
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the extra in initListeners. initBehavior dereferences it, so the extra must be
     * present.
     */
    private UserData user;
    private TextView remarkText;
    private RemarkDialog remarkDialog;
    /** 提交中的备注，成功后写回 user */
    private String pendingRemark;

    public static Intent newIntent(Context context, UserData user) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userData", user);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_user_detail);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        switch (msg.what) {
            case 809:
                // Saved because the success reply carries no remark. handleRemarkResult copies it
                // into user and the label.
                pendingRemark = (String) msg.obj;
                OkmApplication.getApiRequester().changeRemark(UserSession.getUserInfo().getUserCookie(),
                        user.getUid(), pendingRemark, messageHandler);
                break;
            case 4139:
                handleRemarkResult((BaseBean) msg.obj);
                break;
            case 4140:
                // A failed request takes the same path as a null reply.
                handleRemarkResult(null);
                break;
        }
    }

    private void handleRemarkResult(BaseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(bean.getError())) {
            // The local copy and the label change only after the server accepts the remark.
            user.setRemark(pendingRemark);
            remarkText.setText(pendingRemark);
            Intent data = new Intent();
            data.putExtra("userData", user);
            // The result is set without finishing, so the caller receives it when the user leaves.
            // Each later success replaces it.
            setResult(RESULT_OK, data);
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
            case R.id.ll_remark:
                // A guest is sent to login instead of seeing the dialog.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                // Built on first use and reused after that.
                if (remarkDialog == null) {
                    remarkDialog = new RemarkDialog(this, messageHandler);
                }
                remarkDialog.show();
                break;
        }
    }

    @Override
    public void initListeners() {
        user = (UserData) getIntent().getSerializableExtra("userData");
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("个人资料");
        GlideImageUtils.loadUrlImageWithOptions(this, user.getIcon(), (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_name)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_description)).setText(user.getDescription());
        ((TextView) findViewById(R.id.tv_ip_land)).setText(user.getIpLand());
        remarkText = findViewById(R.id.tv_remark);
        remarkText.setText(user.getRemark());
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.ll_remark).setOnClickListener(this);
    }
}
