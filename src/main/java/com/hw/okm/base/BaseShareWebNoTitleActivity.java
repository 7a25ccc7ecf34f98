/*
 * Hosts a full-screen WebView page without a title bar and lets the page's file inputs take a
 * camera photo, a camera video or a gallery item. onShowFileChooser stores the page's callback and
 * shows a PhotoVideoDialog. Each dialog choice requests a permission through PermissionUtils,
 * whose callback launches the camera or the gallery. onActivityResult, the cancel button or a
 * refused permission then answers the stored callback and clears it. Cookies are reset and written
 * in initListeners, and views are bound in initBehavior before initData attaches the chrome
 * client.
 */
package com.hw.okm.base;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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

public abstract class BaseShareWebNoTitleActivity extends BaseShareActivity {

    /**
     * Request codes that separate camera and gallery results in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1010;
    private static final int CAMERA_CHOOSE_PHOTO = 1009;

    /**
     * Permission request codes shared by PermissionUtils, permissionCallback21 and
     * onRequestPermissionsResult.
     */
    private final static int CAMERA_REQUEST_CODE = 126;
    private final static int STORAGE_REQUEST_CODE = 124;

    private FrameLayout customViewContainer;
    private ProgressBar progressBar;
    protected WebView webView;

    /**
     * Uri of the MediaStore row that receives the capture; removed again when the capture is
     * cancelled.
     */
    private Uri captureUri;
    /**
     * Chosen in the dialog as 0 for photo and 1 for video, then read by openCamera once the
     * permission is granted.
     */
    private int captureType;

    private PhotoVideoDialog photoVideoDialog;
    /**
     * The page's pending file request; each outcome answers it once and sets it to null.
     */
    private ValueCallback<Uri[]> fileCallback;

    /**
     * captureType 1 starts video capture, and 0 or any other value starts image capture.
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
        // The row is titled with the current time in milliseconds.
        values.put(MediaStore.MediaColumns.TITLE, Long.valueOf(System.currentTimeMillis()));
        // An empty row in the matching video or image collection gives the camera a known place to
        // save, and its Uri becomes the answer to the page.
        captureUri = getContentResolver().insert(captureType == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(takePictureIntent, CAMERA_CHOOSE_PHOTO);
    }

    /**
     * The picker is set to images and also given image and video in EXTRA_MIME_TYPES, so pickers
     * that read the extra list both.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    // 权限申请通过后的回调
    private PermissionUtils.PermissionCallback permissionCallback21 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            // Storage grants open the gallery and camera grants open the camera; other codes are
            // ignored.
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
     * Built lazily on the first file request and shown again on later ones without rebuilding the
     * listeners.
     */
    private void showPhotoVideoDialog() {
        if (photoVideoDialog == null) {
            photoVideoDialog = new PhotoVideoDialog(this);
            photoVideoDialog.setFirstListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored now because openCamera runs later from the permission callback.
                    captureType = 0;
                    PermissionUtils.requestPermission(BaseShareWebNoTitleActivity.this, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE, permissionCallback21);
                    photoVideoDialog.dismiss();
                }
            });
            photoVideoDialog.setSecondListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    captureType = 1;
                    PermissionUtils.requestPermission(BaseShareWebNoTitleActivity.this, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE, permissionCallback21);
                    photoVideoDialog.dismiss();
                }
            });
            photoVideoDialog.setThirdListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.requestPermission(BaseShareWebNoTitleActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE_REQUEST_CODE, permissionCallback21);
                    photoVideoDialog.dismiss();
                }
            });
            // Back cannot close the dialog, so it ends only through a choice or the cancel button,
            // and cancel answers the page with null.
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
        setContentView(R.layout.activity_share_web_no_title);
    }

    @Override
    public void initData() {
        // Needs webView, which initBehavior binds.
        webView.setWebChromeClient(new WebChromeClient() {

            private CustomViewCallback customViewCallback;
            private View customView;

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Each origin asking for location gets a dialog; allowing grants and remembers it,
                // and denying refuses without remembering.
                CustomDialog dialog = new CustomDialog(BaseShareWebNoTitleActivity.this);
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
                // Without a full-screen view there is nothing to undo.
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                customViewContainer.removeView(customView);
                customView = null;
                customViewContainer.setVisibility(View.GONE);
                // Exceptions from the callback are ignored so the white status bar is still
                // restored.
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                ImmersionBar.with(BaseShareWebNoTitleActivity.this).statusBarColor(R.color.white).autoDarkModeEnable(true).fitsSystemWindows(true).init();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 hides the bar; smaller values reveal it if hidden and update it.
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
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // While one view is in full screen, a new one is refused by telling its callback
                // it is already hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                customViewContainer.addView(customView);
                customViewContainer.setVisibility(View.VISIBLE);
                // Raising the container puts the full-screen view above the page.
                customViewContainer.bringToFront();
                // The status bar turns black while video is in full screen.
                ImmersionBar.with(BaseShareWebNoTitleActivity.this).statusBarColor(com.bytedance.volc.vod.scenekit.R.color.black).autoDarkModeEnable(true).fitsSystemWindows(true).init();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits this activity to answering filePathCallback later.
                fileCallback = filePathCallback;
                showPhotoVideoDialog();
                return true;
            }
        });
    }

    @Override
    public void initListeners() {
        // Session cookies are dropped first, by API level, then the cookie values are written.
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
        // One URL receives each name=value cookie in turn: client type, device, app id, app
        // version, OS release, location and user cookie.
        cookieManager.setCookie("https://app.example?isOpenJD=1", "clientType=" + 3);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "deviceId=" + ApiConfig.fallbackBaseUrl);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "appId=" + 1);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "appVersion=" + ApiConfig.defaultBaseUrl);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "osVersion=" + Build.VERSION.RELEASE);
        cookieManager.setCookie("https://app.example?isOpenJD=1", "location=" + MainActivity.getLocationCode());
        cookieManager.setCookie("https://app.example?isOpenJD=1", "userCookie=" + UserSession.getUserInfo().getUserCookie());
    }

    @Override
    public void initBehavior() {
        // customViewContainer holds full-screen video, and progressBar tracks page loading.
        customViewContainer = findViewById(R.id.video_fullView);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        initWebView(webView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed or cancelled result removes the unused capture row and answers the page with
        // null.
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

        // Without a stored callback a successful result is dropped.
        if (fileCallback == null) {
            return;
        }

        // The camera saved into captureUri, so that Uri is passed on; a gallery pick without a
        // result Intent passes an array holding null.
        if (requestCode == CAMERA_CHOOSE_PHOTO) {
            fileCallback.onReceiveValue(new Uri[]{captureUri});
            fileCallback = null;
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            Uri selectedMediaUri = data == null ? null : data.getData();
            fileCallback.onReceiveValue(new Uri[]{selectedMediaUri});
            fileCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grants reach permissionCallback21 through PermissionUtils; below, only the first grant
        // result is checked.
        PermissionUtils.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults, permissionCallback21);
        // A refusal answers the page with null, so its file input can be used again.
        if ((requestCode == CAMERA_REQUEST_CODE || requestCode == STORAGE_REQUEST_CODE) && fileCallback != null
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView(webView);
    }
}
