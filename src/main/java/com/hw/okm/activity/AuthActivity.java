/*
 * Shows the user's profile header and the state of four account checks: identity, vocation,
 * interest and industry. onResume requests the status each time the screen comes back, so changes
 * made on the check screens it opens appear on return. handleAppMessage passes the reply to
 * showAuthStatus, which keeps it in authStatus and styles each row. The click handler reads the
 * same authStatus to choose which screen to open for each check, and does nothing until a status
 * has loaded.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.AuthStatusBean;
import com.hw.okm.bean.AuthStatusData;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.UserSession;

public class AuthActivity extends BaseActivity implements View.OnClickListener {

    private ImageView avatarImage;
    private ImageView vipImage;
    private TextView nameText;

    private LinearLayout identityLayout;
    private TextView identityStatusText;
    private ImageView identityIcon;

    private TextView vocationButton;
    private TextView interestButton;
    private TextView industryButton;

    /**
     * Null until the first successful reply; every click case for a check returns early while it
     * is null.
     */
    private AuthStatusData authStatus;   //身份、职业、兴趣、单位的认证状态

    /**
     * 查询认证状态信息
     */
    private void loadAuthStatus() {
        // Passes messageHandler so the reply can be posted back; handleAppMessage maps its two
        // codes to showAuthStatus.
        OkmApplication.getApiRequester().getAuthStatus(UserSession.getUserInfo().getUserCookie(),
                messageHandler);
    }

    /**
     * 显示认证状态信息
     */
    private void showAuthStatus(AuthStatusBean authBean) {
        // A null bean is how a failed request arrives; the previous authStatus and row states are
        // left as they were.
        if (authBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // Only A00000 updates the screen. Any other code leaves it unchanged and shows no message.
        if ("A00000".equals(authBean.getError())) {
            //加载成功
            authStatus = authBean.getData();
            // Each load first resets the identity row to visible, clickable and with an icon,
            // because the under-review case below turns those off and a later load has to undo
            // that.
            identityLayout.setVisibility(View.VISIBLE);
            identityLayout.setEnabled(true);
            identityIcon.setVisibility(View.VISIBLE);
            // Identity status: 0 means not yet verified and the row stays clickable, 1 means under
            // review with the row disabled and the icon hidden, and any other value means
            // verified.
            if (authStatus.getIdcard() == 0) {
                //用户为**实名认证**步骤
                identityStatusText.setText("身份未验证");
                identityStatusText.setTextColor(getResources().getColor(R.color.master));
                identityIcon.setImageResource(2131231083);
            } else if (authStatus.getIdcard() == 1) {
                //用户为**实名认证**审核步骤
                identityLayout.setEnabled(false);
                identityStatusText.setText("审核中");
                identityStatusText.setTextColor(getResources().getColor(R.color.master));
                identityIcon.setVisibility(View.GONE);
            } else {
                identityStatusText.setText("身份已验证");
                identityStatusText.setTextColor(getResources().getColor(2131100059));
                identityIcon.setImageResource(2131231082);
            }

            //设置职业认证状态
            vocationButton.setVisibility(View.VISIBLE);
            // The same rule applies to all three check buttons. Status 0 and -1 both show the
            // start label in white on the colored background, but only 0 is enabled; any other
            // value shows the view label. For example, vocation -1 shows the start label but
            // cannot be tapped.
            if (authStatus.getVocation() == 0 || authStatus.getVocation() == -1) {
                //用户为**职业认证**步骤
                vocationButton.setText("去认证");
                vocationButton.setTextColor(getResources().getColor(R.color.white));
                vocationButton.setBackgroundResource(2131231130);
                //未验证用户可点击
                if (authStatus.getVocation() == 0) {
                    vocationButton.setEnabled(true);
                } else {
                    vocationButton.setEnabled(false);
                }
            } else {
                vocationButton.setText("查看");
                vocationButton.setTextColor(getResources().getColor(2131100059));
                vocationButton.setBackgroundResource(2131231477);
            }

            // Interest uses the same status rule as vocation.
            interestButton.setVisibility(View.VISIBLE);
            if (authStatus.getInterest() == 0 || authStatus.getInterest() == -1) {
                //用户为***兴趣认证**步骤
                interestButton.setText("去认证");
                interestButton.setTextColor(getResources().getColor(R.color.white));
                interestButton.setBackgroundResource(2131231130);
                //未验证用户可点击
                if (authStatus.getInterest() == 0) {
                    interestButton.setEnabled(true);
                } else {
                    interestButton.setEnabled(false);
                }
            } else {
                interestButton.setText("查看");
                interestButton.setTextColor(getResources().getColor(2131100059));
                interestButton.setBackgroundResource(2131231477);
            }

            // Industry uses the same status rule as vocation.
            industryButton.setVisibility(View.VISIBLE);
            if (authStatus.getIndustry() == 0 || authStatus.getIndustry() == -1) {
                //用户为**单位认证**步骤
                industryButton.setText("去认证");
                industryButton.setTextColor(getResources().getColor(R.color.white));
                industryButton.setBackgroundResource(2131231130);
                //未验证用户可点击
                if (authStatus.getIndustry() == 0) {
                    industryButton.setEnabled(true);
                } else {
                    industryButton.setEnabled(false);
                }
            } else {
                industryButton.setText("查看");
                industryButton.setTextColor(getResources().getColor(2131100059));
                industryButton.setBackgroundResource(2131231477);
            }
        }
    }

    @Override
    public void initContentView() {
        setContentView(2131558431);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // The base handler runs first, then the two status codes are handled here; any other code
        // falls through.
        super.handleAppMessage(msg);
        switch (msg.what) {
            case 8448:
                showAuthStatus((AuthStatusBean) msg.obj);
                break;
            case 8449:
                showAuthStatus(null);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_back:
                //返回
                finish();
                break;
            case R.id.tv_right:
                //常见问题
                startActivity(WebActivity.getUrlIntent(this, "https://www.newsapp.example/help/"));
                break;

            // Status 0 starts identity verification, and any other value opens the result screen
            // with the stored name and number. The row is disabled at status 1, so taps only
            // arrive at 0 or at the verified state.
            case R.id.item_identity:
                //身份认证
                if (authStatus == null) {
                    return;
                }
                if (authStatus.getIdcard() == 0) {
                    //未审核,去验证
                    startIdentifyVerify();
                } else {
                    //已审核，查看信息
                    startActivity(AuthIdentifyResultActivity.createIntent(AuthActivity.this,
                            authStatus.getIdcardName(), authStatus.getIdcardNum()));
                }
                break;

            case R.id.item_btn_vocation:
                //职业认证
                if (authStatus == null) {
                    return;
                }
                // Code mapping: 0 opens the form, 1 the reviewing page, 2 the rejected page with
                // its remark, and anything else the approved result. The type codes are 1
                // vocation, 2 interest and 3 industry. createIntent takes (status, type)
                // while createRejectedIntent takes (type, status).
                if (authStatus.getVocation() == 0) {
                    //未审核，去认证
                    startActivity(AuthOccupationCheckActivity.createIntent(this, authStatus));
                } else if (authStatus.getVocation() == 1) {
                    //待审核，去查看
                    startActivity(AuthStatusActivity.createIntent(AuthActivity.this,
                            authStatus.getVocation(), 1));

                } else if (authStatus.getVocation() == 2) {
                    //未通过审核，去查看
                    startActivity(AuthStatusActivity.createRejectedIntent(AuthActivity.this,
                            1, authStatus.getVocation(), authStatus.getVocationRemark()));
                } else {
                    //已通过审核，去查看
                    startActivity(AuthResultActivity.createIntent(this, 1, authStatus.getVocationInfo()));
                }
                break;

            case R.id.item_btn_interest:
                //兴趣认证
                if (authStatus == null) {
                    return;
                }
                // Same mapping as the vocation case, using the interest status, remark and info.
                if (authStatus.getInterest() == 0) {
                    //未审核,去验证
                    startActivity(AuthInterestCheckActivity.createIntent(AuthActivity.this, authStatus));
                } else if (authStatus.getInterest() == 1) {
                    //待审核，去查看
                    startActivity(AuthStatusActivity.createIntent(AuthActivity.this, authStatus.getInterest(), 2));
                } else if (authStatus.getInterest() == 2) {
                    //未通过审核，去查看
                    startActivity(AuthStatusActivity.createRejectedIntent(AuthActivity.this,
                            2, authStatus.getInterest(), authStatus.getInterestRemark()));
                } else {
                    //已通过审核，去查看
                    startActivity(AuthResultActivity.createIntent(AuthActivity.this, 2,
                            authStatus.getInterestInfo()));
                }
                break;

            case R.id.item_btn_industry:
                //单位认证
                if (authStatus == null) {
                    return;
                }
                // Same mapping as the vocation case, using the industry status, remark and info.
                if (authStatus.getIndustry() == 0) {
                    //未审核，去认证
                    startActivity(AuthCompanyCheckActivity.createIntent(AuthActivity.this, authStatus));
                } else if (authStatus.getIndustry() == 1) {
                    //待审核，去查看
                    startActivity(AuthStatusActivity.createIntent(AuthActivity.this, authStatus.getIndustry(), 3));
                } else if (authStatus.getIndustry() == 2) {
                    //未通过审核，去查看
                    startActivity(AuthStatusActivity.createRejectedIntent(AuthActivity.this,
                            3, authStatus.getIndustry(), authStatus.getIndustryRemark()));
                } else {
                    //已通过审核，去查看
                    startActivity(AuthResultActivity.createIntent(AuthActivity.this, 3,
                            authStatus.getIndustryInfo()));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows after returning from a check screen that
        // may have changed a status.
        loadAuthStatus();
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        // The back icon has no field, so it is looked up here just to attach the listener.
        findViewById(R.id.item_back).setOnClickListener(this);
        rightText.setOnClickListener(this);

        identityLayout.setOnClickListener(this);
        vocationButton.setOnClickListener(this);
        interestButton.setOnClickListener(this);
        industryButton.setOnClickListener(this);
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("账号认证");
        rightText.setText("常见问题");

        avatarImage = findViewById(R.id.item_icon);
        vipImage = findViewById(R.id.item_vip);
        nameText = findViewById(R.id.item_name);

        identityLayout = findViewById(R.id.item_identity);
        identityStatusText = findViewById(R.id.item_identity_status);
        identityIcon = findViewById(R.id.item_identity_icon);

        vocationButton = findViewById(R.id.item_btn_vocation);
        interestButton = findViewById(R.id.item_btn_interest);
        industryButton = findViewById(R.id.item_btn_industry);

        // The avatar falls back to a bundled image when the session icon is empty or null.
        if (!TextUtils.isEmpty(UserSession.getUserInfo().getData().getIcon())) {
            GlideImageUtils.loadUrlImageWithOptions(this, UserSession.getUserInfo().getData().getIcon(),
                    avatarImage);
        } else {
            avatarImage.setImageResource(2131231890);
        }

        // The VIP badge and name come from the stored session rather than the status request, so
        // they show before the reply arrives.
        ImageViewUtil.setLevelIcon(AuthActivity.this, UserSession.getUserData().getVip(), vipImage);
        nameText.setText(UserSession.getUserInfo().getData().getName());
    }

    @Override
    public void initListeners() {

    }
}
