/*
 * Hosts NoticeFragment under a titled bar and loads an interstitial ad with this activity as its
 * listener. The ad is shown only after rendering succeeds and it still reports valid. Tapping the
 * title bar layout closes the page, while the other ad callbacks and dispatchMessage do nothing.
 */
package com.hw.okm.activity;

import android.os.Message;
import android.view.View;

import com.aliyun.demo.R;
import com.hw.okm.base.BaseShareAppCompatActivity;
import com.hw.okm.fragment.NoticeFragment;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class NoticeActivity extends BaseShareAppCompatActivity implements View.OnClickListener, UnifiedInterstitialADListener {

    @Override
    public void initData2() {
        titleLayout.setOnClickListener(this);
        findViewById(R.id.title_bar_layout).setOnClickListener(this);

        // replace puts a single NoticeFragment into the container, under the tag NoticeFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, NoticeFragment.newInstance(), "NoticeFragment")
                .commit();

        loadInterstitialAd(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_notice);
    }

    @Override
    public void initView() {
        initTitleBar(0);
        titleText.setText("消息通知");
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_layout:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
    }

    @Override
    public void onADReceive() {
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADClosed() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onRenderSuccess() {
        // Shown only when the ad field is set and the ad still reports valid.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onRenderFail() {
    }
}
