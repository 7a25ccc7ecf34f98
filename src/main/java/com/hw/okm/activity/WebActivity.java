/*
 * Opens a page in a WebView, using the URL and optional title from the start intent. initListeners
 * reads the extras and seeds the title history. initData then loads the URL with app query
 * parameters appended and sends the link to the server. The title bar shows the page's own title,
 * unless that title starts with "http", in which case the intent title is shown. A RESULT_OK for
 * request 1015 reloads the page with fresh parameters and clears its history.
 */
package com.hw.okm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareWebActivity;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

public class WebActivity extends BaseShareWebActivity implements View.OnClickListener {

    private String title;
    private String url;

    public static Intent getUrlIntent(Context sender, String url) {

        Intent intent = new Intent(sender, WebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    public static Intent getUrlTitleIntent(Context sender, String url, String title) {
        Intent intent = new Intent(sender, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent getUrlBoolIntent(Context sender, String url,boolean type,boolean drop) {
        Intent intent = new Intent(sender, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isB", type);
        intent.putExtra("isSlideBack", drop);
        return intent;
    }

    private void loadUrlWithParams() {

        // url must be non-null here, because StringBuilder throws on null.
        StringBuilder sb = new StringBuilder(url);

        if (sb.indexOf("?") == -1) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        // bigFont is 1 when the big-character preference is on and 0 otherwise. The user cookie
        // and location are read at call time, so each reload picks up their current values.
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
    protected void onTitleReceived(String newTitle) {
        super.onTitleReceived(newTitle);
        // A blank title leaves the current text unchanged, but it is still added to the history.
        if (!TextHelper.isBlank(newTitle)) {
            if (newTitle.startsWith("http")) {
                titleText.setText(title);
            } else {
                titleText.setText(newTitle);
            }
        }
        titleHistory.add(newTitle);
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
                // History is cleared one second later, after the new load has started. That way
                // back navigation does not lead to pages from before the reload.
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.clearHistory();
                    }
                }, 1000);
                break;
        }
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
        title = getIntent().getStringExtra("title");
        // A missing or blank title becomes "", so the "http" fallback in onTitleReceived never
        // sets null text.
        if (TextHelper.isBlank(title)) {
            title = "";
        }
        titleHistory.add(title);
        setShareForHelpPage(url);
        // Slide-back defaults to on, and the notification flag defaults to off, when the intent
        // lacks them.
        slideBackEnabled = getIntent().getBooleanExtra("isSlideBack", true);
        fromNotification = getIntent().getBooleanExtra("isB", false);
    }
}
