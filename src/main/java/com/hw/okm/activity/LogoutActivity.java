/*
 * Shows the account-deletion notice with a tappable link to the deletion agreement. The logout
 * button moves on to LogoutCauseActivity, and tapping the title bar or back icon closes the
 * screen.
 */
package com.hw.okm.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;

public class LogoutActivity extends BaseActivity implements View.OnClickListener {

    private TextView agreementText;
    private Button logoutButton;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_logout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_logout:
                startActivity(new Intent(this, LogoutCauseActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initBehavior() {
        // Views are bound here, before initData attaches listeners to them.
        initTitleBar(0);
        titleText.setText("账号注销");
        agreementText = findViewById(2131364965);
        logoutButton = findViewById(R.id.btn_logout);
        // The span from 13 to 19 is end-exclusive and covers 《注销协议》 with its brackets, the last
        // six of the 19 characters, so changing the text means recounting it. The link drops its
        // underline and uses the master colour instead.
        SpannableStringBuilder agreement =
                new SpannableStringBuilder("开始注销即代表已阅读并同意《注销协议》");
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(WebActivity.getUrlIntent(LogoutActivity.this,
                        "https://www.app-portal.example/logOffAgree.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.master)),
                13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setBackgroundResource(2131232257);
        // A transparent highlight plus LinkMovementMethod let the link take taps without showing a
        // selection background.
        agreementText.setHighlightColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.transparent));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(agreement);
    }
}
