/*
 * Lets the user pick an interest category and submit it for interest certification, and shows
 * their avatar, level icon and name. Network replies arrive as Messages in handleAppMessage, which
 * passes each reply to handleAssortResult, handleSubmitResult or handleInfoResult, and passes null
 * for the failure codes. When the isAlter extra is true, initData fetches the existing auth info
 * and showInterest fills in the earlier choice. selectedInterest, set through showInterest, is the
 * value that submit sends and that the category dialog preselects. initBehavior must run before
 * initData and before any reply arrives, since both use the views it finds.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.volc.vod.scenekit.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.AuthAssortBean;
import com.hw.okm.bean.AuthInfoBean;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.dialog.AuthInterestDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.TextHelper;

public class AuthInterestWriteActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout interestLayout;
    private TextView interestText;
    private ImageView avatarView;
    private ImageView vipIcon;
    private TextView nameText;
    private TextView interestHintText;
    private Button submitButton;

    /**
     * Created on the first tap of the interest row and then reused, so subcategories loaded once
     * stay in it.
     */
    private AuthInterestDialog interestDialog;
    /**
     * True from the moment loadAuthAssort is called. Only the failure branches of
     * handleAssortResult set it back to false.
     */
    private boolean assortRequested;
    /**
     * Blank until showInterest runs. The submit branch of onClick refuses to post while it is
     * blank.
     */
    private String selectedInterest;

    /**
     * Set from the intent in initListeners. When true, initData loads the current auth info to
     * fill in the form.
     */
    private boolean isAlter;

    public static Intent createIntent(Context context, boolean isAlter) {
        Intent intent = new Intent(context, AuthInterestWriteActivity.class);
        intent.putExtra("isAlter", isAlter);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_auth_interest);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // response / failure codes: 8444/8445 assort list, 8344/8345 submit, 8342/8343 auth info
        if (msg.what == 8444) {
            AuthAssortBean bean = (AuthAssortBean) msg.obj;
            handleAssortResult(bean);
        } else if (msg.what == 8445) {
            handleAssortResult(null);
        } else if (msg.what == 8344) {
            BaseBean bean = (BaseBean) msg.obj;
            handleSubmitResult(bean);
        } else if (msg.what == 8345) {
            handleSubmitResult(null);
        } else if (msg.what == 8342) {
            AuthInfoBean bean = (AuthInfoBean) msg.obj;
            handleInfoResult(bean);
        } else if (msg.what == 8343) {
            handleInfoResult(null);
        }
    }

    /**
     * A null bean (the failure code) and a reply with null data are handled the same way. Clearing
     * assortRequested lets the next tap on the interest row request the list again. An empty list
     * or a null first entry leaves the flag true, so no new request is made.
     */
    private void handleAssortResult(AuthAssortBean bean) {
        if (bean == null || bean.getData() == null) {
            assortRequested = false;
            showToastMessage("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(bean.getError())) {
                // The result is dropped if the list is empty. Only the first entry's sub list is
                // used.
                if (interestDialog != null && bean.getData().size() > 0 && bean.getData().get(0) != null) {
                    // When an interest is already chosen, for example one filled in from the auth
                    // info, the dialog gets the subcategories and is told to select that interest
                    // among them.
                    if (!TextHelper.isBlank(selectedInterest)){
                        interestDialog.setSubTitlesAndSelect(bean.getData().get(0).getSub(), selectedInterest);
                    } else {
                        interestDialog.setSubTitles(bean.getData().get(0).getSub());
                    }
                }
            } else {
                assortRequested = false;
                showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            }
        }
    }

    /**
     * On success this opens AuthStatusActivity with arguments 0 and 2. This screen does not
     * finish, so back returns to it. Any error code other than "A00000" is shown through
     * ErrorMessages.
     */
    private void handleSubmitResult(BaseBean bean) {
        if (bean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(bean.getError())) {
                startActivity(AuthStatusActivity.createIntent(this, 0, 2));
            } else {
                showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            }
        }
    }

    /**
     * The auth info is requested only when isAlter is true, so in a new application this runs only
     * if such a reply still reaches this handler.
     */
    private void handleInfoResult(AuthInfoBean bean){
        if (bean == null || bean.getData() == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else {
            if ("A00000".equals(bean.getError())) {
                showInterest(bean.getData().getInterest());
            } else {
                showToastMessage(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
            }
        }
    }

    /**
     * Records the value that submit sends and that the dialog preselects, turns the text black,
     * and fills the description format string with the interest.
     */
    public void showInterest(String interest) {
        this.selectedInterest = interest;
        interestText.setText(interest);
        interestText.setTextColor(getResources().getColor(R.color.black));
        interestHintText.setText(String.format(getString(R.string.auth_interest_desc_text), interest));
    }
    
    private void showInterestDialog() {
        // The dialog is created only once. Later taps reopen the same dialog, and the categories
        // are fetched again only after a failed request.
        if (interestDialog == null) {
            interestDialog = new AuthInterestDialog(this);
        }
        if (!assortRequested) {
            assortRequested = true;
            OkmApplication.getApiRequester().loadAuthAssort("interest", messageHandler);
        }
        interestDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.activity_auth_interest_interest_layout:
                showInterestDialog();
                break;
            case R.id.activity_auth_interest_submit_button:
                // Submission requires a chosen interest. The request uses the session cookie, and
                // the reply reaches handleSubmitResult through messageHandler.
                if (TextHelper.isBlank(selectedInterest)) {
                    showToastMessage("请选择从事职业");
                    return;
                }
                OkmApplication.getApiRequester().postInterest(UserSession.getUserInfo().getUserCookie(),
                        selectedInterest, messageHandler);
                break;
            case com.aliyun.demo.R.id.tv_right:
                startActivity(WebActivity.getUrlIntent(this, "https://www.app-portal.example/help/"));
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.titlebar_back).setOnClickListener(this);
        rightText.setOnClickListener(this);
        interestLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The reply is sent to handleInfoResult, which calls showInterest with the stored
        // interest.
        if (isAlter){
            OkmApplication.getApiRequester().getAuthInfo(UserSession.getUserInfo().getUserCookie(), messageHandler);
        }
    }

    @Override
    public void initListeners() {
        // A missing extra gives false, which means a new application.
        isAlter = getIntent().getBooleanExtra("isAlter", false);
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("填写认证信息");
        rightText.setText("常见问题");
        interestLayout = findViewById(R.id.activity_auth_interest_interest_layout);
        interestText = findViewById(R.id.activity_auth_interest_interest_text);
        avatarView = findViewById(R.id.activity_auth_interest_avatar);
        vipIcon = findViewById(R.id.activity_auth_interest_vip);
        nameText = findViewById(R.id.activity_auth_interest_name);
        interestHintText = findViewById(R.id.activity_auth_interest_desc_text);
        submitButton = findViewById(R.id.activity_auth_interest_submit_button);

        // When the user has no icon URL, the bundled default header image is shown instead.
        if (!TextUtils.isEmpty(UserSession.getUserInfo().getData().getIcon())) {
            GlideImageUtils.loadUrlImageWithOptions(this, UserSession.getUserInfo().getData().getIcon(), avatarView);
        } else {
            avatarView.setImageResource(R.mipmap.user_header);
        }
        ImageViewUtil.setLevelIcon(this, UserSession.getUserData().getVip(), vipIcon);
        nameText.setText(UserSession.getUserInfo().getData().getName());
    }
}
