/*
 * Hosts a WebView that pages drive through custom URLs and a script bridge named
 * "androidjsinterface". bindViews finds the views and calls initWebView, which sets up the
 * settings, the bridge, link interception, the download handler and the long-press handler;
 * initView seeds cookies, and initData adds the chrome client for progress, location prompts and
 * full-screen video, so it must run after bindViews has set webView. Recognised link schemes
 * become app screens or system intents instead of loading in place. onPageStarted sets ownPage,
 * and every bridge method checks it before acting. pendingImageUrl and permissionCallback tie the
 * long-press dialog, the bridge and permission results together.
 */
package com.hw.okm.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.demo.R;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.AppConfig;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.AuthActivity;
import com.hw.okm.activity.BindActivity;
import com.hw.okm.activity.ClubDetailActivity;
import com.hw.okm.activity.CreationActivity;
import com.hw.okm.activity.FollowActivity;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.InviteActivity;
import com.hw.okm.activity.LoginWebActivity;
import com.hw.okm.activity.LongActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MsgCommentActivity;
import com.hw.okm.activity.MsgLetterDetailActivity;
import com.hw.okm.activity.MyCenterActivity;
import com.hw.okm.activity.MyCommentActivity;
import com.hw.okm.activity.MyWalletActivity;
import com.hw.okm.activity.RelationFansActivity;
import com.hw.okm.activity.SetActivity;
import com.hw.okm.activity.SpotDetailActivity;
import com.hw.okm.activity.SpotPostActivity;
import com.hw.okm.activity.SpotTypeActivity;
import com.hw.okm.activity.SuggestActivity;
import com.hw.okm.activity.TaskActivity;
import com.hw.okm.activity.TopicSearchActivity;
import com.hw.okm.activity.UserActivity;
import com.hw.okm.activity.VipActivity;
import com.hw.okm.activity.WebActivity;
import com.hw.okm.activity.WebNoTitleActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.ImageDialog;
import com.hw.okm.fragment.NiceFragment;
import com.hw.okm.fragment.SpotFragment;
import com.hw.okm.fragment.VideoFragment;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.SystemUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UrlParamParser;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.hw.view.view.ScrollConflictWebView;
import com.mpaas.aar.demo.custom.ScanHelper;

import java.net.URISyntaxException;
import java.util.Map;

/**
 * Abstract base for web screens; webView, progressBar and customViewContainer are null until
 * bindViews runs, and callbacks installed later read them without rechecking.
 */
public abstract class BaseWebFragment extends BaseFragment {
    /**
     * Protected so subclasses can load content; onDestroy checks it for null because bindViews may
     * never have run.
     */
    protected ScrollConflictWebView webView;
    /**
     * Shown and filled by onProgressChanged, hidden again once a load reaches 100.
     */
    private ProgressBar progressBar;
    /**
     * Found only when the host is MainActivity; when it stays null, onShowCustomView turns every
     * full-screen request down.
     */
    private FrameLayout customViewContainer;

    /**
     * Image waiting to be saved, written by a long press on an image or by the bridge's saveImage,
     * and read when request code 124 is granted; the last writer wins.
     */
    private String pendingImageUrl;
    // Whether the page now loading is on the app's own hosts; JsBridge answers only then.
    private volatile boolean ownPage;
    /**
     * Built on first use by showImageDialog and reused after that.
     */
    private ImageDialog imageDialog;

    /**
     * Routes granted requests by code: 100 comes from putVideoAction and starts recording, and 124
     * comes from requestStoragePermission and saves pendingImageUrl. Other codes do nothing.
     * onRequestPermissionsResult passes in this same instance.
     */
    private PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            switch (requestCode) {
                case 100:
                    startVideoRecord();
                    break;
                case 124:
                    FileUtils.saveImageToGallery(getActivity(), pendingImageUrl);
                    break;
            }
        }
    };

    /**
     * Message 815 on the fragment's handler starts the storage request, which then saves
     * pendingImageUrl through code 124; other codes are ignored here.
     */
    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 815) {
            requestStoragePermission();
        }
    }

    /**
     * The layout must contain R.id.webView and R.id.web_progress_bar, which bindViews looks up.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    /**
     * The steps touch separate parts of the WebView, so their order doesn't matter.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void initWebView(WebView webView) {
        configureWebSettings(webView);
        injectJsBridge(webView);
        setupWebViewClient(webView);
        setupDownloadListener(webView);
        setupLongClickListener(webView);
        // setWebContentsDebuggingEnabled is static, so this switches remote debugging for every
        // WebView in the process, not just this one.
        if (AppConfig.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        } else {
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    /**
     * The bridge keeps the activity that is attached at this moment as its context. Pages call it
     * as androidjsinterface.name(...), and each call runs off the UI thread.
     */
    private void injectJsBridge(WebView webView) {
        webView.addJavascriptInterface(new JsBridge(getActivity()), "androidjsinterface");
    }

    /**
     * DOM storage, app cache, geolocation and multiple windows are switched on, while the cache
     * mode below still makes every load go to the network.
     */
    private void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE ignores the HTTP cache, so each page is fetched again even though the app
        // cache is enabled above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // On API 21+, mixed content is allowed in compatibility mode; initData sets the same mode
        // a second time.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // A text zoom of 100 keeps page text at its CSS size whatever the system font scale is.
        settings.setTextZoom(100);
        // Lets media start playing without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Code 124 leads back to permissionCallback, which saves whatever pendingImageUrl holds when
     * the grant arrives.
     */
    private void requestStoragePermission() {
        PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 124, permissionCallback);
    }

    /**
     * The client intercepts navigation and records on each page start whether the page is one of
     * the app's own.
     */
    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            // Returning true means the app handled the URL and the page stays put; false lets
            // WebView load it. The branches are tested in order, so the custom schemes must come
            // before the final "http" prefix check, which catches every http and https link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("kilo://news?")) {
                    Map<String, String> params = UrlParamParser.parseQueryParams(url);
                    long newsId = -1;
                    int newsType = -1;
                    try {
                        newsId = Long.parseLong(params.get("newsId"));
                        newsType = Integer.parseInt(params.get("newsType"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // -1 marks a failed parse, so a real id or type of -1 is also treated as
                    // invalid.
                    if (newsId != -1 && newsType != -1) {
                        startActivity(BaseShareNewsActivity.createIntentByLongId(getActivity(), newsId, newsType));
                        return true;
                    } else {
                        return false;
                    }
                } else if (url.startsWith("kilo://link?")) {
                    int index = url.indexOf("url=");
                    String link = url.substring(index + 4);
                    startActivity(WebActivity.getUrlIntent(getActivity(), link));

                    return true;
                } else if (url.startsWith("kilo://linkf?")) {
                    int index = url.indexOf("url=");
                    String link = url.substring(index + 4);
                    startActivity(WebNoTitleActivity.getUrlIntent(getActivity(), link));

                    return true;
                } else if (url.startsWith("kilo://feed?")) {
                    Map<String, String> params = UrlParamParser.parseQueryParams(url);
                    long feedId = -1;
                    try {
                        feedId = Long.parseLong(params.get("feedId"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (feedId == -1) {
                        return false;
                    } else {
                        startActivity(SpotDetailActivity.intentForFeed(getActivity(), feedId, false));
                        return true;
                    }
                } else if (url.startsWith("kilo://openAdFeedPage")) {
                    startActivity(SpotTypeActivity.createIntent(getActivity(), 3));
                    return true;
                } else if (url.startsWith("kilo://img?")) {
                    // Returns true even when the url parameter is empty, so such a link is
                    // consumed without any effect.
                    Map<String, String> params = UrlParamParser.parseQueryParams(url);
                    String imgUrl = params.get("url");
                    if (!TextUtils.isEmpty(imgUrl)) {
                        startActivity(ImageActivity.newIntentForUrl(getActivity(), imgUrl));
                        // The fade pair replaces the default transition for the image viewer.
                        getActivity().overridePendingTransition(R.anim.web_fade_in, R.anim.activity_alpha_out);
                    }

                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true;
                } else if (url.contains("alipays://platformapi")) {
                    Intent intent;
                    try {
                        // Adding BROWSABLE and clearing the component means the intent resolves
                        // only among browsable activities, and any explicit target named in the
                        // URL is dropped. A parse failure returns false.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    SystemUtils.dialPhone(getActivity(), url);
                    return true;
                } else if (url.startsWith("sms:")) {
                    SystemUtils.sendSms(getActivity(), url.substring(4), null);
                    return true;
                } else if (url.startsWith("blank:")) {
                    view.loadUrl(url.replace("blank:", ""));
                    return true;
                } else if (url.startsWith("http")) {
                    startActivity(WebActivity.getUrlIntent(getActivity(), url));
                    return true;
                }
                // Other schemes, such as file: or about:, are left for WebView to load.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set again at the start of each page, so a redirect or navigation away from the
                // app's hosts turns the bridge off before the new page can call it.
                ownPage = ApiConfig.isOwnUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    /**
     * The file isn't downloaded in the app; its URL goes to any activity that can view it, and the
     * other download details go unused.
     */
    private void setupDownloadListener(WebView webView) {
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Uri.parse does not check the URL, so whatever string the page supplies becomes
                // the intent data.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Only image hits claim the press. Every other type returns false so WebView's default
     * long-press handling still runs.
     */
    private void setupLongClickListener(WebView webView) {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test reports the last thing touched on the page; for images getExtra
                // holds the image URL.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result == null) {
                    return false;
                }
                int type = result.getType();
                if (type == WebView.HitTestResult.PHONE_TYPE) {
                    return false;
                } else if (type == WebView.HitTestResult.EMAIL_TYPE) {
                    return false;
                } else if (type == WebView.HitTestResult.GEO_TYPE) {
                    return false;
                } else if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    return false;
                } else if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // A blank URL leaves the press unclaimed and shows no dialog.
                    pendingImageUrl = result.getExtra();
                    if (TextHelper.isBlank(pendingImageUrl)) {
                        return false;
                    }
                    showImageDialog();
                    return true;
                } else if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }

                return false;
            }
        });
    }

    /**
     * Runs only after code 100 is granted. Duration runs from 3,000 to 60,000 ms, with hardware
     * H.264, SSD quality and a GOP of 5.
     */
    private void startVideoRecord() {
        AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(3 * 1000)
                .setVideoQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();

        AlivcSvideoRecordActivity.startRecord(getActivity(), recordParam);
    }

    /**
     * The dialog receives the fragment's handler.
     */
    protected void showImageDialog() {
        if (imageDialog == null) {
            imageDialog = new ImageDialog(getActivity(), handler);
        }
        imageDialog.show();
    }

    /**
     * Uses webView, so bindViews must have run first.
     */
    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The chrome client holds the full-screen video state and drives the progress bar.
        webView.setWebChromeClient(new WebChromeClient() {
            // customView is non-null exactly while a full-screen view is shown; customViewCallback
            // is what tells WebView that view has gone.
            private CustomViewCallback customViewCallback;
            private View customView;

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            // The prompt asks whether the page may read the location and shows its origin. OK
            // grants access and Cancel refuses, both with retain false, so the page asks again
            // next time. The dialog can't be dismissed without choosing.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("允许该网页获取您的位置吗？\n" + origin)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Example: at 35 the bar becomes visible at 35, and at 100 it is hidden until the next
            // load reports less than 100.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            // Only one full-screen view is shown at a time.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Calling onCustomViewHidden at once tells WebView the request was refused, either
                // because a view is already showing or because the host has no container.
                if (this.customView != null || customViewContainer == null) {
                    callback.onCustomViewHidden();
                } else {
                    this.customView = view;
                    this.customView.setVisibility(View.VISIBLE);
                    this.customViewCallback = callback;
                    // The video is overlaid in the activity's container and brought above the
                    // other content.
                    customViewContainer.addView(this.customView);
                    customViewContainer.setVisibility(View.VISIBLE);
                    customViewContainer.bringToFront();

                    // The status bar turns black while video plays full screen; onHideCustomView
                    // sets it back to white.
                    ImmersionBar.with(getActivity())
                            .statusBarColor(com.bytedance.volc.vod.scenekit.R.color.black)
                            .autoDarkModeEnable(true)
                            .fitsSystemWindows(true)
                            .init();
                }
            }

            // Does nothing if no view is showing.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (this.customView == null) {
                    return;
                }

                this.customView.setVisibility(View.GONE);
                customViewContainer.removeView(this.customView);
                // The fields are cleared before WebView is told, so a later show request is
                // accepted.
                this.customView = null;
                customViewContainer.setVisibility(View.GONE);
                // Any exception from the callback is ignored so that the status bar is still reset
                // below.
                try {
                    this.customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }

                ImmersionBar.with(getActivity())
                        .statusBarColor(R.color.white)
                        .autoDarkModeEnable(true)
                        .fitsSystemWindows(true)
                        .init();
            }
        });
    }

    /**
     * Session cookies are cleared first, so earlier session state is dropped while persistent
     * cookies stay. Then the client fields are set again for the app's URL.
     */
    @Override
    public void initView() {
        CookieManager cookieManager = CookieManager.getInstance();
        // API 21+ uses removeSessionCookies and flush; older versions use the CookieSyncManager
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.createInstance(getActivity());
            CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);

        // Each setCookie call stores one name=value pair for that URL.
        cookieManager.setCookie("https://app.example?isOpenJD=1", "clientType" + "=" + 3);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "deviceId" + "=" + ApiConfig.fallbackBaseUrl);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "appId" + "=" + 1);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "appVersion" + "=" + ApiConfig.defaultBaseUrl);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "osVersion" + "=" + Build.VERSION.RELEASE);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "location" + "=" + MainActivity.getLocationCode());
        // Reads the current user's cookie from UserSession, so a user must be present when
        // initView runs.
        cookieManager.setCookie("https://app.example?isOpenJD=1", "userCookie" + "=" + UserSession.getUserInfo().getUserCookie());
    }

    /**
     * Looks up the fragment's own views and then sets up the WebView, which initData relies on.
     */
    @Override
    public void bindViews(View rootView) {
        // The full-screen container is part of MainActivity's layout, so other hosts leave it
        // null.
        if (getActivity() instanceof MainActivity) {
            customViewContainer = (FrameLayout) getActivity().findViewById(R.id.customViewContainer);
        }

        webView = (ScrollConflictWebView) rootView.findViewById(R.id.webView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.web_progress_bar);
        initWebView(webView);
    }

    /**
     * After destroy the WebView must not be used; the null check covers a fragment whose views
     * were never bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Passes the callback that handles codes 100 and 124 to PermissionUtils.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Every method is callable from page script and starts by checking ownPage, so pages outside
     * the app's hosts get no effect, or 0 from getUserid. Calls arrive off the UI thread.
     */
    private class JsBridge {
        /**
         * The activity that was attached when initWebView ran.
         */
        private Context context;

        private JsBridge(Context context) {
            this.context = context;
        }

        /**
         * The jump methods map to jumpToMainTab codes: home 0, feed 1, club 11, topic 13, hot 12,
         * video news 31, video feed 3 and my tab 4.
         */
        @JavascriptInterface
        public void jumpHomeLocal() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(0);
        }

        @JavascriptInterface
        public void jumpFeed() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(1);
        }

        @JavascriptInterface
        public void jumpFeedClub() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(11);
        }

        @JavascriptInterface
        public void jumpFeedTopic() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(13);
        }

        @JavascriptInterface
        public void jumpFeedHot() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(12);
        }

        @JavascriptInterface
        public void jumpVideoNews() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(31);
        }

        @JavascriptInterface
        public void jumpVideoFeed() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(3);
        }

        @JavascriptInterface
        public void jumpMy() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(4);
        }

        /**
         * This and the other login-gated methods open login and drop the request when no user is
         * signed in, so the page has to call again afterwards.
         */
        @JavascriptInterface
        public void jumpMyCenter() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }

            startActivity(new Intent(context, MyCenterActivity.class));
        }

        @JavascriptInterface
        public void jumpMyInvite() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }
            startActivity(new Intent(context, InviteActivity.class));
        }

        /**
         * Opens without checking login, as do jumpVip, jumpMyFansAdd and jumpSuggest.
         */
        @JavascriptInterface
        public void jumpMySet() {
            if (!ownPage) {
                return;
            }
            startActivity(new Intent(context, SetActivity.class));
        }

        @JavascriptInterface
        public void jumpMyTask() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }
            startActivity(new Intent(context, TaskActivity.class));
        }

        @JavascriptInterface
        public void jumpMyPendant() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }

            // Opens a fixed shop page in WebActivity with its own title.
            startActivity(WebActivity.getUrlTitleIntent(context, "https://app.example/Pendantshop/index", "挂件商城"));
        }

        @JavascriptInterface
        public void jumpMyAccount() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }
            startActivity(new Intent(context, BindActivity.class));
        }

        @JavascriptInterface
        public void jumpMyWelfare() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }

            startActivity(new Intent(context, MyWalletActivity.class));
        }

        @JavascriptInterface
        public void jumpMyAuth() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }
            startActivity(new Intent(context, AuthActivity.class));
        }

        @JavascriptInterface
        public void jumpMyFans() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }
            // Passes 0L as the id, unlike the user-specific screens elsewhere.
            startActivity(RelationFansActivity.newIntent(context, 0L));
        }

        @JavascriptInterface
        public void jumpVip() {
            if (!ownPage) {
                return;
            }
            startActivity(new Intent(context, VipActivity.class));
        }

        @JavascriptInterface
        public void jumpMyFansAdd() {
            if (!ownPage) {
                return;
            }
            startActivity(FollowActivity.newIntent(context));
        }

        @JavascriptInterface
        public void jumpSuggest() {
            if (!ownPage) {
                return;
            }
            startActivity(SuggestActivity.createIntent(context, 0));
        }

        /**
         * The two strings are wrapped in an AdData and passed on unchanged.
         */
        @JavascriptInterface
        public void jumpWechatApplets(String appId, String url) {
            if (!ownPage) {
                return;
            }
            WXEntryActivity.launchAdMiniProgram(context, new AdData(appId, url));
        }

        /**
         * uidStr must be a decimal number; for example "123" opens the letter thread with user 123
         * under the given name.
         */
        @JavascriptInterface
        public void toMsgLetter(String uidStr, String userName) {
            if (!ownPage) {
                return;
            }
            long uid = Long.valueOf(uidStr);
            startActivity(MsgLetterDetailActivity.newIntent(context, uid, userName));
        }

        /**
         * Starts login for a result delivered to this fragment; context is cast to Activity, which
         * holds because the bridge was built with getActivity().
         */
        @JavascriptInterface
        public void toLogin() {
            if (!ownPage) {
                return;
            }
            UserSession.startLoginForFragmentResult((Activity) context, BaseWebFragment.this);
        }

        @JavascriptInterface
        public void toNotiPageForComment() {
            if (!ownPage) {
                return;
            }
            // Resets the unread-comment count to 0 before opening comment notices.
            OkmApplication.getPreferences().putInt(PrefKeys.unreadComment, 0);
            startActivity(MsgCommentActivity.newIntent(context));
        }

        /**
         * Opens the current user's own page with the flag set to true.
         */
        @JavascriptInterface
        public void toMeOnlooker() {
            if (!ownPage) {
                return;
            }
            context.startActivity(UserActivity.newIntentJumpEnd(context, UserSession.getUserInfo().getUid(), true));
        }

        @JavascriptInterface
        public void toComnentPage() {
            if (!ownPage) {
                return;
            }
            startActivity(new Intent(context, MyCommentActivity.class));
        }

        @JavascriptInterface
        public void openWritingCenter() {
            if (!ownPage) {
                return;
            }
            startActivity(new Intent(context, CreationActivity.class));
        }

        @JavascriptInterface
        public void openExploreWithdraw() {
            if (!ownPage) {
                return;
            }
            AppUtils.openApp(context);
        }

        @JavascriptInterface
        public void putTopicAction() {
            if (!ownPage) {
                return;
            }
            startActivity(TopicSearchActivity.createIntent(context));
        }

        @JavascriptInterface
        public void putLongAction() {
            if (!ownPage) {
                return;
            }
            startActivity(LongActivity.createIntent(context));
        }

        /**
         * Asks for camera, microphone and storage under code 100; permissionCallback then starts
         * recording.
         */
        @JavascriptInterface
        public void putVideoAction() {
            if (!ownPage) {
                return;
            }
            PermissionUtils.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100, permissionCallback);
        }

        /**
         * The club id takes priority over the topic id. For example, ("5", "Run", "77") opens type
         * 4 for club 5, ("", "", "77") opens content type 1 for topic 77, and all-blank arguments
         * open a plain feed post.
         */
        @JavascriptInterface
        public void putFeedAction(String clubId, String clubName, String topicId) {
            if (!ownPage) {
                return;
            }
            if (!TextHelper.isBlank(clubId)) {
                startActivity(SpotPostActivity.createTopicContentIntent(context, 4, clubId, clubName, topicId, 0));
            } else if (!TextHelper.isBlank(topicId)) {
                startActivity(SpotPostActivity.createContentIntent(context, 1, topicId));
            } else {
                startActivity(SpotPostActivity.createFeedIntent(context, 1));
            }
        }

        /**
         * Login-gated; the club screen opens with joining switched on for the given code.
         */
        @JavascriptInterface
        public void joinAndEnterClub(String code) {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }

            context.startActivity(ClubDetailActivity.newIntentWithJoin(context, code, true));
        }

        /**
         * The launch intent is null when the package isn't installed or has no launcher activity,
         * and nothing happens then.
         */
        @JavascriptInterface
        public void otherApp(String packageName) {
            if (!ownPage) {
                return;
            }
            Intent it = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (it != null) {
                context.startActivity(it);
            }
        }

        /**
         * The push alias is the uid as text, so it is read before UserSession.logout runs.
         */
        @JavascriptInterface
        public void logout() {
            if (!ownPage) {
                return;
            }
            PushServiceFactory.getCloudPushService().removeAlias(String.valueOf(UserSession.getUserInfo().getUid()), null);

            UserSession.logout();
        }

        /**
         * Returns 0 for other pages or when there is no user info; otherwise it returns the uid as
         * a JS number.
         */
        @JavascriptInterface
        public long getUserid() {
            if (!ownPage) {
                return 0;
            }
            if (UserSession.getUserInfo() == null) {
                return 0;
            }

            return UserSession.getUserInfo().getUid();
        }

        /**
         * Saving waits for code 124; until then pendingImageUrl holds this URL, and a later long
         * press on an image replaces it.
         */
        @JavascriptInterface
        public void saveImage(String imgUrl) {
            if (!ownPage) {
                return;
            }
            pendingImageUrl = imgUrl;
            requestStoragePermission();
        }

        /**
         * Acts only when the host is BaseShareAppCompatActivity, and switches to the UI thread
         * because the dialog touches views. Note the argument order: image comes first in
         * fillFromUrl.
         */
        @JavascriptInterface
        public void shareAction(final String url, final String title, final String desc, final String image) {
            if (!ownPage) {
                return;
            }
            if (getActivity() instanceof BaseShareAppCompatActivity) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseShareAppCompatActivity) getActivity()).fillFromUrl(image, url, title, desc);
                        ((BaseShareAppCompatActivity) getActivity()).showShareDialog();
                    }
                });

            }
        }

        /**
         * Same host check and UI-thread switch as shareAction, but the poster dialog is shown.
         */
        @JavascriptInterface
        public void shareImageAction(final String image) {
            if (!ownPage) {
                return;
            }
            if (getActivity() instanceof BaseShareAppCompatActivity) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseShareAppCompatActivity) getActivity()).setPaperImage(image);
                        ((BaseShareAppCompatActivity) getActivity()).showPosterDialog();
                    }
                });

            }
        }

        /**
         * Opens this app's store listing by package name; NEW_TASK is added to the intent.
         */
        @JavascriptInterface
        public void market() {
            if (!ownPage) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        /**
         * A cancelled scan does nothing. Success without a URI shows a retry toast. A URI from the
         * app's own hosts containing "kilos_check_qrcode.json" after its first character is a
         * login code; any other URI is sent to scanQrCode with the user's cookie.
         */
        @JavascriptInterface
        public void scan() {
            if (!ownPage) {
                return;
            }
            ScanHelper.getInstance().startScan(context, new ScanHelper.ScanCallback() {

                @Override
                public void onScanResult(boolean success, Intent data) {
                    if (!success) {
                        return;
                    }
                    if (data == null || data.getData() == null) {
                        Toast.makeText(context, "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String url = data.getData().toString();
                    if (!TextHelper.isBlank(url) && url.indexOf("kilos_check_qrcode.json") > 0 && ApiConfig.isOwnUrl(url)) {
                        // A login code needs a signed-in user; otherwise login opens and the code
                        // is dropped.
                        if (!UserSession.isLoggedIn()) {
                            UserSession.startLogin(context);
                        } else {
                            // Opens the confirmation screen and also fetches the URL, with the
                            // reply going to the handler.
                            BaseWebFragment.this.startActivity(LoginWebActivity.newIntent(context, url));
                            OkmApplication.getApiRequester().fetchDirect(url, handler);
                        }

                    } else {
                        OkmApplication.getApiRequester().scanQrCode(UserSession.getUserInfo().getUserCookie(), url, handler);
                    }
                }
            });
        }

        /**
         * Shows the text passed in by the page.
         */
        @JavascriptInterface
        public void toast(String message) {
            if (!ownPage) {
                return;
            }
            showToast(message);
        }

        /**
         * Both progress methods act only when the host is BaseAppCompatActivity.
         */
        @JavascriptInterface
        public void showProgress(String message) {
            if (!ownPage) {
                return;
            }
            if (getActivity() instanceof BaseAppCompatActivity) {
                ((BaseAppCompatActivity) context).showProgress(message);
            }
        }

        @JavascriptInterface
        public void hideProgress() {
            if (!ownPage) {
                return;
            }
            if (getActivity() instanceof BaseAppCompatActivity) {
                ((BaseAppCompatActivity) context).dismissProgress();
            }
        }

        /**
         * Closes the host activity, not just this fragment.
         */
        @JavascriptInterface
        public void finish() {
            if (!ownPage) {
                return;
            }
            getActivity().finish();
        }
    }

    /**
     * Inside MainActivity it switches the bottom tab, then after 200 ms picks a page in the
     * fragment found in pager_container. The mapping is: 0 to tab 0, page 0; 1, 12, 13 and 11 to
     * tab 1, sub-tabs 0, 1, 2 and 3; 3 and 31 to tab 3, sub-tabs 1 and 2; 4 to tab 4 only. Unknown
     * codes do nothing.
     */
    private void jumpToMainTab(int jumpType) {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            switch (jumpType) {
                case 0:
                    activity.switchTab(0);
                    // The delay lets the lookup find the fragment that switchTab puts in place; if
                    // the fragment found is not the expected type, no page is chosen.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pager_container);
                            if (fragment instanceof NiceFragment) {
                                ((NiceFragment) fragment).setCurrentPage(0);
                            }
                        }
                    }, 200);
                    break;
                case 1:
                    activity.switchTab(1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pager_container);
                            if (fragment instanceof SpotFragment) {
                                ((SpotFragment) fragment).selectTab(0);
                            }
                        }
                    }, 200);
                    break;
                case 11:
                    activity.switchTab(1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pager_container);
                            if (fragment instanceof SpotFragment) {
                                ((SpotFragment) fragment).selectTab(3);
                            }
                        }
                    }, 200);
                    break;
                case 13:
                    activity.switchTab(1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pager_container);
                            if (fragment instanceof SpotFragment) {
                                ((SpotFragment) fragment).selectTab(2);
                            }
                        }
                    }, 200);
                    break;
                case 12:
                    activity.switchTab(1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pager_container);
                            if (fragment instanceof SpotFragment) {
                                ((SpotFragment) fragment).selectTab(1);
                            }
                        }
                    }, 200);
                    break;
                case 31:
                    activity.switchTab(3);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pager_container);
                            if (fragment instanceof VideoFragment) {
                                ((VideoFragment) fragment).selectTab(2);
                            }
                        }
                    }, 200);
                    break;
                case 3:
                    activity.switchTab(3);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pager_container);
                            if (fragment instanceof VideoFragment) {
                                ((VideoFragment) fragment).selectTab(1);
                            }
                        }
                    }, 200);
                    break;
                // Tab 4 has no page to choose, so nothing is posted.
                case 4:
                    activity.switchTab(4);
                    break;
            }
        } else {
            // Outside the main screen the jump is passed on to MainActivity as extras
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("isJump", true);
            intent.putExtra("jumpType", jumpType);
            // CLEAR_TOP brings back an existing MainActivity in this task and closes the
            // activities above it, and MainActivity reads isJump and jumpType from the extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
