/*
 * Takes a new mobile number, and optionally an invite code, and passes it to VerificationActivity,
 * either to change the account mobile or, when type is 3, to bind one after a third-party login.
 * Callers build the launch intent with createBindIntent or createThirdPartyBindIntent.
 * initListeners copies those extras into fields, and initBehavior reads bindType from them, so
 * initListeners must run first. When VerificationActivity returns RESULT_OK for request 1017, this
 * activity returns RESULT_OK to its caller and finishes.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.utils.TextHelper;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener{

    private EditText mobileInput;
    private ImageView clearMobileButton;
    private Button submitButton;
    private LinearLayout inviteCodeLayout;
    private EditText inviteCodeInput;
    private ImageView clearInviteButton;
    private TextView inviteToggle;

    /**
     * Read from the "type" extra, with 0 when absent. Type 3 selects the third-party fields below,
     * and any other value uses oldMobile.
     */
    private int bindType;
    private String openId;
    private String wxOpenId;
    private String nickname;
    private String iconUrl;
    private int thirdType;

    /**
     * Filled only for non-third-party launches. The submit handler compares it with the input to
     * reject an unchanged number.
     */
    private String oldMobile;

    /**
     * Checks only emptiness and an exact length of 11 characters, not whether they are digits. For
     * example, a 10-character input shows the format warning. Each failure shows a TipDialog and
     * returns false.
     */
    private boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            TipDialog.make(this, R.drawable.ic_tips_warning, "不能为空", 0).show();
            return false;
        }
        if (mobile.length() != 11) {
            TipDialog.make(this, R.drawable.ic_tips_warning, "格式错误", 0).show();
            return false;
        }
        return true;
    }

    /**
     * The old number travels under the "content" extra. BindActivity always passes type 1.
     */
    public static Intent createBindIntent(Context context, int type, String oldMobile) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", oldMobile);
        return intent;
    }

    /**
     * The extra keys written here must match the ones initListeners reads for type 3.
     */
    public static Intent createThirdPartyBindIntent(Context context, int type, String openId, String wxOpenId, String name, String iconUrl, int thirdType) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("openid", openId);
        intent.putExtra("wxopenid", wxOpenId);
        intent.putExtra("name", name);
        intent.putExtra("icon", iconUrl);
        intent.putExtra("thirdType", thirdType);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_bind_mobile);
    }

    @Override
    public void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            bindType = intent.getIntExtra("type", 0);
            // type 3: binding after a third-party login
            if (bindType == 3) {
                openId = intent.getStringExtra("openid");
                wxOpenId = intent.getStringExtra("wxopenid");
                nickname = intent.getStringExtra("name");
                iconUrl = intent.getStringExtra("icon");
                // thirdType defaults to 1 when the extra is missing.
                thirdType = intent.getIntExtra("thirdType", 1);
            }else {
                oldMobile = intent.getStringExtra("content");
            }
        }
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        mobileInput = findViewById(R.id.et_mobile);
        clearMobileButton = findViewById(R.id.iv_clear_mobile);
        submitButton = findViewById(R.id.btn_next);
        inviteCodeLayout = findViewById(R.id.ll_invite);
        inviteCodeInput = findViewById(R.id.et_invite_code);
        clearInviteButton = findViewById(R.id.iv_clear_invite);
        inviteToggle = findViewById(R.id.tv_invite);

        // The invite-code toggle is shown only for third-party binding. Other launches cannot open
        // the invite field from this code.
        if (bindType == 3) {
            inviteToggle.setVisibility(View.VISIBLE);
        }

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field has non-blank text. inviteCodeInput
                // below follows the same rule.
                if (TextHelper.isBlank(s.toString())) {
                    clearMobileButton.setVisibility(View.GONE);
                }else {
                    clearMobileButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inviteCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextHelper.isBlank(s.toString())) {
                    clearInviteButton.setVisibility(View.GONE);
                }else {
                    clearInviteButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        clearMobileButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearInviteButton.setOnClickListener(this);
        inviteToggle.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return before the switch and before super is called.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 1017 is the request code used when starting VerificationActivity below. Passing
            // RESULT_OK back lets a caller such as BindActivity, with its request 101, refresh.
            case 1017:
                setResult(RESULT_OK);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar:
            case R.id.rl_title:
                finish();
                break;
            case R.id.iv_clear_mobile:
                mobileInput.setText(null);
                break;
            case R.id.btn_next:
                String mobile = mobileInput.getText().toString();
                // The same-number check runs before validation. When oldMobile is null, equals is
                // false and the check passes.
                if (mobile.equals(oldMobile)) {
                    TipDialog.make(this, R.drawable.ic_tips_warning, "与之前相同", 0).show();
                    return;
                }
                final boolean isValid = isValidMobile(mobile);
                if (!isValid) {
                    return;
                }
                String invitationCode = inviteCodeLayout.getVisibility() == View.VISIBLE
                        ? inviteCodeInput.getText().toString() : "";
                // The invite code text is read only while its layout is visible.
                Intent intent = VerificationActivity.newIntent(this, bindType,
                        mobile, openId, wxOpenId, nickname, iconUrl, thirdType, invitationCode);
                startActivityForResult(intent, 1017);
                break;
            case R.id.iv_clear_invite:
                inviteCodeInput.setText(null);
                break;
            case R.id.tv_invite:
                // Opening and closing the invite field swaps the toggle label, and the field's
                // visibility decides whether its text is sent.
                if (inviteCodeLayout.getVisibility() == View.GONE) {
                    inviteCodeLayout.setVisibility(View.VISIBLE);
                    inviteToggle.setText("无邀请码");
                }else {
                    inviteCodeLayout.setVisibility(View.GONE);
                    inviteToggle.setText("我有邀请码");
                }
                break;
        }
    }
}
