/*
 * Shows a web page built from the "url" argument plus app, device, user and font parameters.
 * initView reads the arguments after base setup, and initData sends the same url with the user
 * cookie through sendCallbackLink. appendParamsAndLoad rebuilds and loads the page on every
 * resume, after an OK result for request 1015, and after an OK sticky CropEvent. pendingReload
 * connects the crop handling to the next load. The EventBus registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package com.hw.okm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.hw.okm.CropEvent;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.base.BaseWebFragment;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends BaseWebFragment {

    /**
     * Base address from the arguments; query parameters are appended to a copy on each load.
     */
    private String url;
    /**
     * When true, the next appendParamsAndLoad schedules one extra reload.
     */
    private boolean pendingReload = false;

    public static WebFragment newInstance(String title, String callback) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putString("url", callback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        OkmApplication.getApiRequester().sendCallbackLink(UserSession.getUserInfo().getUserCookie(), url, handler);
    }

    @Override
    public void initView() {
        super.initView();
        pageTitle = getArguments().getString("name");
        url = getArguments().getString("url");
    }

    public void appendParamsAndLoad() {
        StringBuilder sb = new StringBuilder(url);
        // Chooses the separator, so "page" becomes "page?" and "page?a=1" becomes "page?a=1&"
        // before the fixed parameters.
        if (sb.indexOf("?") == -1) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        // 1 when the big-character preference is on, otherwise 0.
        int isBigFont = OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter) ? 1 : 0;
        sb.append(String.format("isOpenJD=1&isApp=1&clientType=3&deviceId=%s&appId=1&appVersion=%s&osVersion=%s&location=%s&userCookie=%s&bigFont=%d", ApiConfig.fallbackBaseUrl, ApiConfig.defaultBaseUrl, Build.VERSION.RELEASE, MainActivity.getLocationCode(), UserSession.getUserInfo().getUserCookie(), isBigFont));
        webView.loadUrl(sb.toString());
        // The extra reload runs 500 ms after the load starts, and the flag is cleared so it
        // happens only once.
        if (pendingReload) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            }, 500);
            pendingReload = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1015) {
            appendParamsAndLoad();
            // History is cleared one second after the new load starts, so back navigation cannot
            // return to pages from before the result.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            }, 1000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onCropEvent run; because it is sticky, an event posted before
        // registration is delivered at registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up the current cookie, location and font preference.
        appendParamsAndLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCropEvent(CropEvent event) {
        // Only OK events are handled and removed; a non-OK event stays sticky and is delivered
        // again at the next registration.
        if (event.getResultCode() == Activity.RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Loads with fresh parameters and reloads, then sets pendingReload so the
                    // following appendParamsAndLoad reloads once more.
                    appendParamsAndLoad();
                    webView.clearHistory();
                    webView.reload();
                    pendingReload = true;// 标记需要再刷新一次
                }
            }, 500);
            // 处理完毕移除粘性
            CropEvent sticky = EventBus.getDefault().getStickyEvent(CropEvent.class);
            if (sticky != null) {
                EventBus.getDefault().removeStickyEvent(sticky);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registration in onCreate, so no further events reach a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
