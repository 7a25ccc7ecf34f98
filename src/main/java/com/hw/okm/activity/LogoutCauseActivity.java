/*
 * Lets the user pick a reason for deleting the account from a radio group, then passes the chosen
 * numeric code to LogoutCheckActivity on confirm. The four radio buttons map to codes 1 to 4.
 */
package com.hw.okm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseActivity;

public class LogoutCauseActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup causeGroup;
    private Button confirmButton;

    /**
     * Starts at 4, the code for rb_others, so confirming without touching the group sends 4.
     */
    private int cause = 4;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_logout_cause);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_bar:
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_confirm:
                startActivity(LogoutCheckActivity.newIntent(this, cause));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Maps each radio id to its code; an unknown id leaves the previous value unchanged.
        causeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_temporary:
                        cause = 1;
                        break;
                    case R.id.rb_alternative:
                        cause = 2;
                        break;
                    case R.id.rb_lose_interest:
                        cause = 3;
                        break;
                    case R.id.rb_others:
                        cause = 4;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initBehavior() {
        initTitleBar(0);
        titleText.setText("选择原因");
        causeGroup = findViewById(R.id.rg_cause);
        confirmButton = findViewById(R.id.btn_confirm);
    }
}
