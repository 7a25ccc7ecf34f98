/*
 * Hosts a SpotNewFragment list for one feed type taken from the intent and offers a right-hand
 * title button for posting to that type. initData reads the type, initView sets the title for the
 * known types and installs the fragment, and onClick handles the back and post buttons.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareFragmentActivity;
import com.hw.okm.fragment.SpotNewFragment;
import com.hw.okm.utils.UrlBuilder;
import com.hw.okm.utils.UserSession;

public class SpotTypeActivity extends BaseShareFragmentActivity implements OnClickListener {

    private int feedType;

    public static Intent createIntent(Context context, int feedType) {
        Intent intent = new Intent(context, SpotTypeActivity.class);
        intent.putExtra("feedType", feedType);
        return intent;
    }

    @Override
    public void initListener() {
        titleLeftLayout.setOnClickListener(this);
        titleRightLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Type 2 is used when the extra is missing. Types without a branch below leave the title
        // text unset.
        feedType = getIntent().getIntExtra("feedType", 2);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.spot_type_a);
    }

    @Override
    public void initView() {
        initTitleBar(2);

        if (feedType == 2) {
            titleView.setText("爆料");
        } else if (feedType == 3) {
            titleView.setText("小广告");
        } else if (feedType == 7) {
            titleView.setText("房屋租售");
        } else if (feedType == 8) {
            titleView.setText("招聘信息");
        } else if (feedType == 9) {
            titleView.setText("二手交易");
        } else if (feedType == 10) {
            titleView.setText("万能求助");
        }

        rightIcon.setImageResource(R.drawable.new_issue_e);

        // Using replace rather than add keeps a single fragment under the "SpotNewFragment" tag in
        // the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SpotNewFragment.newInstance(feedType), "SpotNewFragment").commit();

    }


    @Override
    public void handleMessage2(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_left:
                finish();
                break;

            case R.id.rl_title_right:
                // Posting requires a session: a logged-out user is sent to login and nothing else
                // opens.
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                // some feed types are posted through web pages instead of the native form
                if (feedType == 7) {
                    startActivity(WebActivity.getUrlIntent(this, UrlBuilder.buildUrl("https://listings.example/#/house-sort")));
                } else if (feedType == 8) {
                    startActivity(WebActivity.getUrlIntent(this, UrlBuilder.buildUrl("https://listings.example/#/bath-fulltime")));
                } else if (feedType == 9) {
                    startActivity(WebActivity.getUrlIntent(this, UrlBuilder.buildUrl("https://listings.example/#/second-hand")));
                } else {
                    // Every other type, including the default 2, opens the native post form for
                    // that type.
                    startActivity(SpotPostActivity.createFeedIntent(this, feedType));
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
