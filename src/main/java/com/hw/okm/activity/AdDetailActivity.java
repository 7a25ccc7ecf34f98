/*
 * Shows an ad's landing page in a WebView with back, forward, refresh, share and close controls.
 * createIntent packs an AdData as a serializable extra, and initListeners reads it back.
 * initBehavior binds and configures the views, then initData installs a WebChromeClient and loads
 * a redirect URL built from the ad id and the device, location and user values. A page that asks
 * for a file goes through fileCallback: a dialog offers photo, video or gallery, a permission
 * request follows, and onActivityResult hands the chosen Uri back to the page. Full-screen video
 * from the page is shown in a separate container over the WebView.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.bean.AdData;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.PhotoVideoDialog;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.UserSession;

public class AdDetailActivity extends BaseShareActivity implements View.OnClickListener {

    private FrameLayout customViewContainer;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Holds the page's pending file request. Each path that ends the request delivers a value
     * (null on cancel or failure) and then clears the field so the request is not answered twice.
     */
    private ValueCallback<Uri[]> fileCallback;  //文件上传回调
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView refreshButton;
    private ImageView shareButton;
    private ImageView closeButton;

    private PhotoVideoDialog photoDialog;
    /**
     * Created before the camera starts so onActivityResult can hand it back to the page; the
     * camera is told to write into this Uri.
     */
    private Uri cameraUri;  //拍照保存的图片或视频的路径
    /**
     * Set to 0 for photo or 1 for video by the dialog buttons, and read later by openCamera once
     * the permission result comes in.
     */
    private int captureType;   //拍摄类型
    private AdData adData;   //广告内容

    /**
     * 创建带参数的activity的intent
     */
    public static Intent createIntent(Context context, AdData adData) {
        // The extra key "Ad" has to match the lookup in initListeners.
        Intent intent = new Intent(context, AdDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Ad", adData);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 返回
     */
    private void goBack() {
        // Steps back through page history first and closes the activity only when no earlier page
        // exists. After a step back, the forward button is enabled if a page now lies ahead.
        if (webView.canGoBack()) {
            webView.goBack();
            if (webView.canGoForward()) {
                forwardButton.setEnabled(true);
            } else {
                forwardButton.setEnabled(false);
            }
        } else {
            closeActivity();
        }
    }

    /**
     * 打开拍照
     */
    private void openCamera() {
        Intent captureIntent;
        // captureType 1 selects video; any other value takes a photo.
        if (captureType == 1) {
            captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // Inserts a new media entry titled with the current time in milliseconds, so each capture
        // gets a fresh Uri, which is passed as EXTRA_OUTPUT.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Request code 1009 marks camera results in onActivityResult; 1010 in openGallery marks
        // gallery results.
        startActivityForResult(captureIntent, 1009);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        // The wildcard type combined with EXTRA_MIME_TYPES limits the picker to images and videos
        // while still allowing both.
        pickIntent.setType("*/*");
        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(pickIntent, 1010);
    }

    /**
     * 拍照或图库选择
     */
    private void showFileChooserDialog() {
        // The dialog and its listeners are built once and reused for later file requests.
        if (photoDialog == null) {
            photoDialog = new PhotoVideoDialog(this);
            //拍照
            photoDialog.setFirstListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Permission request codes link the buttons to permissionCallback3: 126 leads
                    // to openCamera and 124 to openGallery. The dialog closes at once, and the
                    // permission result arrives later.
                    captureType = 0;
                    PermissionUtils.requestPermission(AdDetailActivity.this, Manifest.permission.CAMERA,
                            126, permissionCallback3);
                    photoDialog.dismiss();
                }
            });

            //拍段视频
            photoDialog.setSecondListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    captureType = 1;
                    PermissionUtils.requestPermission(AdDetailActivity.this, Manifest.permission.CAMERA,
                            126, permissionCallback3);
                    photoDialog.dismiss();
                }
            });

            //选择已有文件
            photoDialog.setThirdListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //从相册选取图片
                    PermissionUtils.requestPermission(AdDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            124, permissionCallback3);
                    photoDialog.dismiss();
                }
            });

            //取消
            photoDialog.setCancelable(false);
            // The dialog is not cancelable, so this button is the only way out without a file, and
            // it answers the page with null.
            photoDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.show();
    }

    @Override
    public void initContentView() {
        setContentView(2131558430);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that is not OK, for example backing out of the camera, ends the page's
        // request with null.
        if (resultCode != RESULT_OK) {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            return;
        }

        // With no pending request, for example one already answered by cancel, there is nothing to
        // deliver.
        if (fileCallback == null) {
            return;
        }

        //获得拍照或图片获取回调值
        if (requestCode == 1009) {
            // For the camera, the Uri created in openCamera is passed back instead of anything in
            // data.
            fileCallback.onReceiveValue(new Uri[]{cameraUri});
            fileCallback = null;
        } else if (requestCode == 1010) {
            // Gallery results hold the picked Uri in data. If data is null, the page gets an array
            // with one null entry.
            Uri fileUri = data == null ? null : data.getData();
            fileCallback.onReceiveValue(new Uri[]{fileUri});
            fileCallback = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_web_back:
                //返回
                goBack();
                break;

            case R.id.item_close:
                //关闭
                closeActivity();
                break;

            case R.id.item_forward:
                //前进
                webView.goForward();
                // Forward stays enabled only while another page lies ahead after the step.
                if (webView.canGoForward()) {
                    forwardButton.setEnabled(true);
                } else {
                    forwardButton.setEnabled(false);
                }
                break;

            case R.id.item_refresh:
                //刷新
                webView.reload();
                break;

            case R.id.item_share:
                //分享
                setShareFromAd(adData);
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView through the base class once the activity is being destroyed.
        destroyWebView(webView);
    }

    /**
     * 处理返回事件,允许局部返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks page history just like the on-screen back button. It is always
        // consumed, so it never reaches the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by every permission request in this activity. It dispatches only on request code, so
     * codes other than 124 and 126 do nothing.
     */
    private PermissionUtils.PermissionCallback permissionCallback3 = new PermissionUtils.PermissionCallback() {

        @Override
        public void onPermissionResult(int requestCode) {
            if (requestCode == 126) {
                openCamera();
            } else if (requestCode == 124) {
                openGallery();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionUtils, which decides whether to call
        // permissionCallback3.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback3);
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        //设置绘制WebView的事件
        webView.setWebChromeClient(new WebChromeClient() {

            private View customView;
            private CustomViewCallback customViewCallback;

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the page's callback and returns true, which tells the WebView the app will
                // answer the request itself; the dialog then lets the user pick the source.
                fileCallback = filePathCallback;
                showFileChooserDialog();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user about the requesting origin. Deny passes allow=false and
                // retain=false; allow passes true for both, so the grant is remembered for that
                // origin.
                final CustomDialog dialog = new CustomDialog(AdDetailActivity.this);
                dialog.setTitle("允许" + origin + "访问你当前的地理位置信息？");
                dialog.setLeftButton("不允许", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        callback.invoke(origin, false, false);
                    }
                });
                dialog.setRightButton("允许", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        callback.invoke(origin, true, true);
                    }
                });
                dialog.show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100. Any lower value shows it again if hidden, so a new load
                // after a finished one is visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                // Only one full-screen view is shown at a time; a second request is told right
                // away that its view is hidden.
                if (customView != null) {
                    //如果已经有视频显示，就禁用后来的请求
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                // The container is brought to the front so the video covers the WebView, and the
                // status bar turns black while it shows.
                customViewContainer.addView(customView);
                customViewContainer.setVisibility(View.VISIBLE);
                customViewContainer.bringToFront();

                ImmersionBar.with(AdDetailActivity.this)
                        .statusBarColor(com.bytedance.volc.vod.scenekit.R.color.black)
                        .autoDarkModeEnable(true)
                        .fitsSystemWindows(true)
                        .init();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

                // There is nothing to hide if no custom view is showing.
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);

                customViewContainer.removeView(customView);
                customView = null;
                customViewContainer.setVisibility(View.GONE);
                // Exceptions from the page's callback are swallowed so the status bar is still
                // restored below.
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }

                // Restores the white status bar used outside full-screen.
                ImmersionBar.with(AdDetailActivity.this)
                        .statusBarColor(R.color.white)
                        .autoDarkModeEnable(true)
                        .fitsSystemWindows(true)
                        .init();
            }
        });

        //拼接访问网址
        StringBuilder stringBuilder = new StringBuilder(ApiConfig.buildUrl("/apis/count/ad_redirect.action"));
        // Appends adId with ? or & depending on whether buildUrl already returned a query, and
        // ends with & so the fixed parameters can follow. For example, a base with no ? and ad id
        // 7 ends in ad_redirect.action?adId=7&.
        if (stringBuilder.indexOf("?") == -1) {
            stringBuilder.append("?adId=" + adData.getAdId() + "&");
        } else {
            stringBuilder.append("&adId=" + adData.getAdId() + "&");
        }
        // The placeholders are filled in order from the arguments below. bigFont is 1 when the
        // large-text preference is set and 0 otherwise.
        stringBuilder.append(String.format("isOpenJD=1&isApp=1&clientType=3&deviceId=%s&appId=1&appVersion=%s&osVersion=%s&location=%s&userCookie=%s&bigFont=%d",
                ApiConfig.fallbackBaseUrl, ApiConfig.defaultBaseUrl, Build.VERSION.RELEASE, MainActivity.getLocationCode(), UserSession.getUserInfo().getUserCookie(),
                OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter) ? 1 : 0));

        // The built URL carries the user's cookie, so it is only loaded here and adData keeps its
        // own link for the later share call.
        webView.loadUrl(stringBuilder.toString());
    }

    @Override
    public void initListeners() {
        // Expects the Ad extra set by createIntent. initData reads adData, so this has to run
        // before initData.
        adData = (AdData) getIntent().getExtras().get("Ad");
    }

    @Override
    public void initBehavior() {
        customViewContainer = findViewById(R.id.video_layout);
        webView = findViewById(R.id.item_webview);

        backButton = findViewById(R.id.item_web_back);
        forwardButton = findViewById(R.id.item_forward);
        refreshButton = findViewById(R.id.item_refresh);
        shareButton = findViewById(R.id.item_share);
        closeButton = findViewById(R.id.item_close);

        progressBar = findViewById(R.id.item_progress);

        // The base-class WebView setup runs here, before initData installs the chrome client and
        // loads the page.
        initWebView(webView);

        // Forward starts disabled because a new WebView has no forward history.
        forwardButton.setEnabled(false);
    }

    @Override
    public void handleAppMessage(Message msg) {

    }
}
