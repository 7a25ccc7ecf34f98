/*
 * Hosts a WebView page under a title bar with a share button, and answers the page's file inputs
 * with a camera photo, a camera video or a gallery pick. A file request from the page is parked in
 * fileCallback and a PhotoVideoDialog picks the source. PermissionUtils then asks for camera or
 * storage access, and its callback starts the camera or the gallery. onActivityResult, the
 * dialog's cancel button or a refused permission hands back a Uri or null and clears fileCallback.
 * Back presses and title-bar taps walk the WebView history while popTitle trims titleHistory in
 * step.
 */
package com.hw.okm.base;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.PhotoVideoDialog;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareWebActivity extends BaseShareActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a gallery
     * result from a camera result.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1010;
    private static final int CAMERA_CHOOSE_PHOTO = 1009;

    /**
     * Permission request codes passed to PermissionUtils; they come back in permissionCallback20
     * and in onRequestPermissionsResult.
     */
    private final static int CAMERA_REQUEST_CODE = 126;
    private final static int STORAGE_REQUEST_CODE = 124;

    private FrameLayout customViewContainer;
    private ProgressBar progressBar;
    protected WebView webView;
    protected List<String> titleHistory;

    /**
     * MediaStore row made before the camera opens so the capture lands at a known Uri; it is
     * deleted again if the capture is not confirmed.
     */
    private Uri captureUri;
    /**
     * 0 means photo and 1 means video; a dialog button sets it before the permission request, and
     * openCamera reads it later from the permission callback.
     */
    private int captureType;

    private PhotoVideoDialog photoVideoDialog;
    /**
     * Pending answer for the page's file input, set in onShowFileChooser; every result path calls
     * it once and then nulls it.
     */
    private ValueCallback<Uri[]> fileCallback;

    /**
     * Picks the video or image capture action by captureType, so captureType 1 gives
     * ACTION_VIDEO_CAPTURE and anything else gives ACTION_IMAGE_CAPTURE.
     */
    private void openCamera() {
        Intent takePictureIntent;
        if (captureType == 1) {
            takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        //如果不新建文件，直接在MediaStore.EXTRA_OUTPUT制定新的URI,这里返回的是原图
        ContentValues values = new ContentValues();
        // The current time in milliseconds serves as the row title, so each capture gets its own
        // title.
        values.put(MediaStore.MediaColumns.TITLE, Long.valueOf(System.currentTimeMillis()));
        // The row goes into the video or image collection to match the capture action; the
        // returned Uri is both the camera's output target and the value later sent to the page.
        captureUri = getContentResolver().insert(captureType == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(takePictureIntent, CAMERA_CHOOSE_PHOTO);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    // 权限申请通过后的回调
    private PermissionUtils.PermissionCallback permissionCallback20 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            // Routes a permission result by request code; storage opens the gallery, camera opens
            // the camera, and other codes do nothing.
            switch (requestCode) {
                case STORAGE_REQUEST_CODE://读写sd卡权限
                    openGallery();
                    break;
                case CAMERA_REQUEST_CODE://相机权限
                    openCamera();
                    break;
            }
        }
    };

    /**
     * Hook that onReceivedTitle calls with every title the page reports; empty here, so subclasses
     * override it to show or record titles.
     */
    protected void onTitleReceived(String title) {

    }

    /**
     * Needs at least two entries, since the entry left after removal becomes the shown title; with
     * ["A","B","C"] it drops "C" and shows "B", and with one entry nothing changes.
     */
    private void popTitle() {
        if (titleHistory.size() < 2) {
            return;
        }
        titleHistory.remove(titleHistory.size() - 1);
        titleText.setText(titleHistory.get(titleHistory.size() - 1));
    }

    /**
     * The dialog is built once with its listeners and reused on later file requests.
     */
    private void showPhotoVideoDialog() {
        if (photoVideoDialog == null) {
            photoVideoDialog = new PhotoVideoDialog(this);
            photoVideoDialog.setFirstListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before asking permission because openCamera runs only after the grant,
                    // from the callback, and reads this value then.
                    captureType = 0;
                    PermissionUtils.requestPermission(BaseShareWebActivity.this, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE, permissionCallback20);
                    photoVideoDialog.dismiss();
                }
            });
            photoVideoDialog.setSecondListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    captureType = 1;
                    PermissionUtils.requestPermission(BaseShareWebActivity.this, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE, permissionCallback20);
                    photoVideoDialog.dismiss();
                }
            });
            photoVideoDialog.setThirdListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery path needs storage access rather than the camera, so it uses its
                    // own request code and ends in openGallery.
                    PermissionUtils.requestPermission(BaseShareWebActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE_REQUEST_CODE, permissionCallback20);
                    photoVideoDialog.dismiss();
                }
            });
            // With back-press dismissal off, the dialog closes only through its buttons, and each
            // either starts a pick or answers fileCallback with null.
            photoVideoDialog.setCancelable(false);
            photoVideoDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                    photoVideoDialog.dismiss();
                }
            });
        }
        photoVideoDialog.show();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_share_web);
    }

    @Override
    public void initData() {
        // Both title-bar areas report to this activity's onClick, which tells them apart by view
        // id.
        titleBarLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        // webView must already be bound by initBehavior, since the chrome client is attached to it
        // here.
        webView.setWebChromeClient(new WebChromeClient() {

            private CustomViewCallback customViewCallback;
            private View customView;

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // 创建一个新的WebView
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        // The popup's first navigation is loaded into the main webView instead, so
                        // the new window never shows content itself.
                        webView.loadUrl(url);
                        return true; // 覆盖对其的处理
                    }
                });
                // 返回新建的WebView给调用的窗口
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                // 使消息被传送给它的目标
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user per origin; "allow" invokes the callback with retain set to true
                // so the grant is remembered, while "deny" neither grants nor retains.
                CustomDialog dialog = new CustomDialog(BaseShareWebActivity.this);
                dialog.setTitle("允许" + origin + "访问你当前的地理位置信息？");
                dialog.setLeftButton("不允许", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.invoke(origin, false, false);
                    }
                });
                dialog.setRightButton("允许", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.invoke(origin, true, true);
                    }
                });
                dialog.show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Nothing is in full screen, so there is nothing to remove or report.
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                customViewContainer.removeView(customView);
                customView = null;
                customViewContainer.setVisibility(View.GONE);
                // The callback's exceptions are swallowed so the status bar is still restored
                // below.
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                // Returns the status bar to white after the black bar used during full-screen
                // video.
                ImmersionBar.with(BaseShareWebActivity.this).statusBarColor(R.color.white).autoDarkModeEnable(true).fitsSystemWindows(true).init();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; any lower value shows it again if hidden and sets its
                // progress, so a new load after a finished one brings it back.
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
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onTitleReceived(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one full-screen view is held; a second request is refused at once by
                // reporting it hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                customViewContainer.addView(customView);
                customViewContainer.setVisibility(View.VISIBLE);
                // The container is raised above the page so the full-screen view covers it.
                customViewContainer.bringToFront();
                ImmersionBar.with(BaseShareWebActivity.this).statusBarColor(com.bytedance.volc.vod.scenekit.R.color.black).autoDarkModeEnable(true).fitsSystemWindows(true).init();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this activity will answer the callback, which
                // happens later through the dialog and activity result.
                fileCallback = filePathCallback;
                showPhotoVideoDialog();
                return true;
            }
        });
    }

    @Override
    public void initListeners() {
        // Session cookies are cleared first, with the API 21+ calls or the older CookieSyncManager
        // path, before the app cookies are written.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }
        cookieManager.setAcceptCookie(true);
        // Each setCookie writes one name=value pair for the same URL, carrying client, app, OS,
        // location and user values to the page.
        cookieManager.setCookie("https://app.example?isOpenJD=1", "clientType=" + 3);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "deviceId=" + ApiConfig.fallbackBaseUrl);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "appId=" + 1);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "appVersion=" + ApiConfig.defaultBaseUrl);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "osVersion=" + Build.VERSION.RELEASE);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "location=" + MainActivity.getLocationCode());
        cookieManager.setCookie("https://app.example?isOpenJD=1", "userCookie=" + UserSession.getUserInfo().getUserCookie());
        // popTitle depends on this list, so it must exist before any back navigation.
        titleHistory = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        // Binds the views that initData and the chrome client use; customViewContainer hosts
        // full-screen video.
        initTitleBar(2);
        rightIcon.setImageResource(R.mipmap.ic_share);
        customViewContainer = findViewById(R.id.video_fullView);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        initWebView(webView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or failure a camera capture's empty MediaStore row is deleted, and the page
        // gets null so its pending request ends.
        if (resultCode != RESULT_OK) {
            if (requestCode == CAMERA_CHOOSE_PHOTO && captureUri != null) {
                getContentResolver().delete(captureUri, null, null);
                captureUri = null;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            return;
        }

        // No page request is waiting, so a successful result has nowhere to go.
        if (fileCallback == null) {
            return;
        }

        // The camera wrote to captureUri through EXTRA_OUTPUT, so that Uri is returned rather than
        // anything in data.
        if (requestCode == CAMERA_CHOOSE_PHOTO) {
            fileCallback.onReceiveValue(new Uri[]{captureUri});
            fileCallback = null;
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // A gallery pick without a result Intent yields an array holding null.
            Uri selectedMediaUri = data == null ? null : data.getData();
            fileCallback.onReceiveValue(new Uri[]{selectedMediaUri});
            fileCallback = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                showShareDialog();
                break;
            case R.id.ll_title_bar:
                // Going back in the page also drops the top title, keeping titleHistory in step
                // with the history; with no history left the activity closes or returns to main.
                if (webView.canGoBack()) {
                    webView.goBack();//返回webview的上一页面
                    popTitle();
                } else {
                    finishOrBackToMain();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the page has history; otherwise normal back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();//返回webview的上一页面
            popTitle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils calls permissionCallback20 for the granted case; the check below reads
        // only the first grant result.
        PermissionUtils.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults, permissionCallback20);
        // A refusal answers the page with null, so its file input can be used again.
        if ((requestCode == CAMERA_REQUEST_CODE || requestCode == STORAGE_REQUEST_CODE) && fileCallback != null
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

}
