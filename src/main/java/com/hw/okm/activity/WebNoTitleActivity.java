/*
 * Shows the URL from the start intent in a WebView without a title bar, with app query parameters
 * appended. The activity is registered with EventBus from onCreate to onDestroy. A sticky
 * CropEvent with RESULT_OK rebuilds the URL and reloads the page. A RESULT_OK for request 1015
 * also rebuilds the URL, then clears history one second later.
 */
package com.hw.okm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.hw.okm.CropEvent;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareWebNoTitleActivity;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebNoTitleActivity extends BaseShareWebNoTitleActivity {

    private String url;

    public static Intent getUrlIntent(Context sender, String url) {
        Intent intent = new Intent(sender, WebNoTitleActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    private void loadUrlWithParams() {

        // url must be non-null, because StringBuilder throws on null.
        StringBuilder sb = new StringBuilder(url);

        // The separator is "?" when the URL has no query yet, and "&" otherwise, so the parameters
        // are always added as a valid query.
        if (sb.indexOf("?") == -1) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        sb.append(String.format(
                "isOpenJD=1&isApp=1&clientType=3&deviceId=%s&appId=1&appVersion=%s&osVersion=%s&location=%s&userCookie=%s&bigFont=%d",
                ApiConfig.fallbackBaseUrl,
                ApiConfig.defaultBaseUrl,
                Build.VERSION.RELEASE,
                MainActivity.getLocationCode(),
                UserSession.getUserInfo().getUserCookie(),
                OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter) ? 1 : 0));


        webView.loadUrl(sb.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1015:
                loadUrlWithParams();
                // The one-second delay lets the new load start before history is cleared, so back
                // does not reach pages from before it.
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.clearHistory();
                    }
                }, 1000);
                break;
        }

    }

    /**
     * 用作接收裁切图片的刷新ui
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the subscription is sticky, a CropEvent posted before this registration is
        // delivered right away.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCropEvent(CropEvent cropEvent) {
        // Events with any other result code are ignored and stay sticky.
        if (cropEvent.getResultCode() == RESULT_OK) {
            // The rebuild and reload run 500 ms later on the main thread, since the subscriber
            // runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUrlWithParams();
                    webView.reload();
                }
            }, 500);
            // Removing the sticky event keeps it from being redelivered on the next registration,
            // for example after the activity is re-created.
            CropEvent stickyEvent = EventBus.getDefault().getStickyEvent(CropEvent.class);
            if(stickyEvent != null){
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        loadUrlWithParams();
        OkmApplication.getApiRequester().sendCallbackLink(
                UserSession.getUserInfo().getUserCookie(),
                url,
                messageHandler);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        url = getIntent().getStringExtra("url");
        // url is read before initData, which loads it.
        setShareForHelpPage(url);
    }
}
