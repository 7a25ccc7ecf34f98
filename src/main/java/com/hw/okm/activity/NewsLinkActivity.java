/*
 * Shows a news item or a spot detail as an H5 page in a WebView, with a native author card above
 * it and a bottom bar for praise, collect, share and comments. initBehavior finds the views, and
 * initData wires the listeners and the WebChromeClient before issuing the first request. Server
 * replies come back through handleAppMessage, which routes each message code to a handler. Each
 * handler fills the author card, builds and loads the H5 URL, and sets the inherited isLiked,
 * pendingFlags, pendingCount and isCollected fields that the bottom bar draws from. H5 file inputs
 * go through a source dialog, a runtime permission and a camera or gallery activity, whose result
 * reaches the stored ValueCallback in onActivityResult. Static flags on CommentActivity and
 * UserActivity are read and reset in onStart and onResume.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.CommentSendBean;
import com.hw.okm.bean.NewsCollectBean;
import com.hw.okm.bean.NewsDetailBean;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.bean.NewsPraiseBean;
import com.hw.okm.bean.SpotDetailBean;
import com.hw.okm.bean.SpotPraiseBean;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.PhotoVideoDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.NewsEventTracker;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.PermissionUtils.PermissionCallback;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

/**
 * 链接资讯页面：通过 H5 展示资讯与足迹详情
 */
public class NewsLinkActivity extends BaseShareNewsActivity implements View.OnClickListener {

    private LinearLayout userInfoLayout;
    private ImageView avatarView;
    private ImageView levelBadge;
    private TextView nameText;
    private TextView descriptionText;
    private TextView followStatusText;
    private WebView webView;
    private LinearLayout commentLayout;
    private TextView commentInput;
    private ImageView shareButton;
    private ImageView praiseButton;
    private TextView praiseCountText;
    private ImageView collectButton;
    private ImageView commentButton;
    private TextView commentCountText;
    private ProgressBar loadingProgress;

    /**
     * Hosts the WebView's fullscreen custom view; it stays GONE except between onShowCustomView
     * and onHideCustomView.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Set only by handleNewsDetail and handleSpotDetail, so it stays null until one of them
     * succeeds; both loadH5Page and the geolocation origin check read it.
     */
    private String h5Url;
    private String newsTitle;
    /**
     * Assigned only on the news path, so events reported with it on the spot path carry null.
     */
    private NewsDetailData newsDetailData;

    /**
     * Registered in initListeners and unregistered in onDestroy; the null check there covers a
     * destroy that happens before registration.
     */
    private BroadcastReceiver feedChangeReceiver;

    // ========== 媒体采集 ==========

    /** 图片/视频来源选择弹窗 */
    private PhotoVideoDialog photoVideoDialog;
    /** 已拍摄的图片/视频临时保存路径 */
    private Uri cameraImageUri;
    /** H5 文件选择回调 */
    private ValueCallback<Uri[]> fileChooserCallback;
    /** 0-图片 1-视频 */
    private int captureMode;

    /**
     * 创建指定足迹ID 的 Intent
     * 
     * @param context 上下文
     * @param pendingId 足迹ID
     * @return Intent
     */
    public static Intent createIntentById(Context context, long pendingId) {
        // The id goes in as a long under "feedId", while createIntentByStringId stores a String
        // under the same key, so the reader must use the getter that matches whichever factory
        // built the intent.
        Intent intent = new Intent();
        intent.setClass(context, NewsLinkActivity.class);
        intent.putExtra("feedId", pendingId);
        return intent;
    }

    /**
     * 创建指定字符串ID 的 Intent
     *
     * @param context 上下文
     * @param pendingId 字符串ID
     * @return Intent
     */
    public static Intent createIntentByStringId(Context context, String pendingId) {
        // Same key as createIntentById but a String value, so a long getter on this extra will not
        // find it.
        Intent intent = new Intent();
        intent.setClass(context, NewsLinkActivity.class);
        intent.putExtra("feedId", pendingId);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.news_source_link);
    }

    @Override
    public void handleAppMessage(Message msg) {
        // The base class handles the message first; the codes below only add page-specific
        // handling on top.
        super.handleAppMessage(msg);
        // Codes come in pairs: the first carries a response bean, and its partner passes null,
        // which each handler treats as a network failure and answers with the no-network toast.
        if (msg.what == 8195) {
            NewsDetailBean newsDetailBean = (NewsDetailBean) msg.obj;
            handleNewsDetail(newsDetailBean);
        } else if (msg.what == 8196) {
            handleNewsDetail(null);
        } else if (msg.what == 8197) {
            NewsPraiseBean newsPraiseBean = (NewsPraiseBean) msg.obj;
            handlePraiseResult(newsPraiseBean);
        } else if (msg.what == 8198) {
            handlePraiseResult(null);
        } else if (msg.what == 8199) {
            NewsCollectBean newsCollectBean = (NewsCollectBean) msg.obj;
            handleCollectResult(newsCollectBean);
        } else if (msg.what == 8200) {
            handleCollectResult(null);
        } else if (msg.what == 8201) {
            NewsCollectBean newsCollectBean = (NewsCollectBean) msg.obj;
            handleCancelCollectResult(newsCollectBean);
        } else if (msg.what == 8208) {
            handleCancelCollectResult(null);
        } else if (msg.what == 12291) {
            CommentSendBean commentSendBean = (CommentSendBean) msg.obj;
            handleCommentResult(commentSendBean);
        } else if (msg.what == 12292) {
            handleCommentResult(null);
        } else if (msg.what == 8263) {
            SpotPraiseBean spotPraiseBean = (SpotPraiseBean) msg.obj;
            handleSpotPraise(spotPraiseBean);
        } else if (msg.what == 8264) {
            handleSpotPraise(null);
        } else if (msg.what == 8275) {
            handleCollectBaseResult((BaseBean) msg.obj);
        } else if (msg.what == 8276) {
            handleCollectBaseResult(null);
        } else if (msg.what == 8277) {
            handleCancelCollectBaseResult((BaseBean) msg.obj);
        } else if (msg.what == 8278) {
            handleCancelCollectBaseResult(null);
        } else if (msg.what == 8273) {
            SpotDetailBean spotDetailBean = (SpotDetailBean) msg.obj;
            handleSpotDetail(spotDetailBean);
        } else if (msg.what == 8274) {
            handleSpotDetail(null);
        } else if (msg.what == 103) {
            // Uses spotData and pendingId, so this branch expects a spot detail to have loaded
            // already.
            startActivity(LongActivity.createBpIntent(this, spotData.getContent(), spotData.getMeipian(),
                    pendingId));
        } else if (msg.what == 803) {
            String msgId = (String) msg.obj;
            // The message object is a String id that is sent together with the shared targetId,
            // and the reply comes back on the same messageHandler.
            OkmApplication.getApiRequester().reportFeedback(
                    UserSession.getUserInfo().getUserCookie(), BaseShareActivity.targetId, msgId, messageHandler);
        } else if (msg.what == 8337) {
            showToastMessage("当前无网络，请稍后再试");
        } else if (msg.what == 8336) {
            // Unlike the no-network case, this one closes the page after the toast.
            showToastResId(R.string.msg_capacity_limit);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result still has to answer a pending H5 file chooser, so it
        // receives null and is cleared before the early return.
        if (resultCode != Activity.RESULT_OK) {
            // 取消选择，回调返回 null
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
            return;
        }

        // Handled before the chooser check, so a reload happens even when no file chooser is
        // pending.
        if (requestCode == 1015) {
            loadH5Page();// 重新加载后清除页面历史记录
            // clearHistory keeps the current entry, so the 1000 ms delay lets the reloaded page
            // become current before the older entries are dropped.
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            }, 1000);
            return;
        }

        // Camera and gallery results are useful only to a waiting chooser; without one they are
        // dropped.
        if (fileChooserCallback == null) {
            return;
        }

        // The camera result arrives through the Uri that openCamera created in advance, not
        // through the returned Intent.
        if (requestCode == 1009) {
            fileChooserCallback.onReceiveValue(new Uri[]{cameraImageUri});
            fileChooserCallback = null;
        } else if (requestCode == 1010) {
            // A missing Intent or data Uri becomes a one-element array holding null.
            Uri uri = data == null ? null : data.getData();
            fileChooserCallback.onReceiveValue(new Uri[]{uri});
            fileChooserCallback = null;
        }
    }

    /** 权限请求回调 */
    private PermissionCallback permissionCallback15 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int permissionCode) {
            // These codes match the ones passed to PermissionUtils.requestPermission in
            // showImageSourceDialog; any other code is ignored.
            switch (permissionCode) {
                case 124:// 读取文件
                    openGallery();
                    break;
                case 126: // 照相
                    openCamera();
                    break;
            }
        }
    };

    /** 打开系统相机，保存拍照图片 */
    private void openCamera() {
        Intent captureIntent;
        // captureMode is set by the dialog button before the permission request, so it picks video
        // (1) or photo (any other value) here.
        if (captureMode == 1) {
            captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // 保存捕获到的图片
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis());
        // Inserting a MediaStore row first yields a content Uri for the camera app to write into,
        // and onActivityResult later hands that Uri to the chooser; the current time in millis is
        // used as the title.
        cameraImageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Request 1009 routes the result to the camera branch of onActivityResult.
        startActivityForResult(captureIntent, 1009);
    }

    /** 跳转系统图库 */
    private void openGallery() {
        // The wildcard type combined with EXTRA_MIME_TYPES lets the picker offer both images and
        // videos; request 1010 routes the result to the gallery branch.
        Intent selectIntent = new Intent(Intent.ACTION_PICK);
        selectIntent.setType("*/*");
        selectIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(selectIntent, 1010);
    }

    @Override
    public void onClick(View v) {
        // Praise, comment input and collect require login and open the login flow instead of
        // acting; share, comments and more work without a session.
        switch (v.getId()) {
            case R.id.btn_praise: // 点赞
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                // Kept disabled until handlePraiseResult or handleSpotPraise re-enables it in
                // every branch, which stops repeated taps from sending several toggles.
                praiseButton.setEnabled(false);
                toggleLike();
                break;
            case R.id.btn_share: // 分享
                showShareDialog();
                NewsEventTracker.reportNewsEvent(NewsLinkActivity.this, "SHARE_EVENT", newsDetailData);
                break;
            case R.id.btn_comment:// 打开留言
                openComments();
                break;
            case R.id.ll_comment_layout:
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                showCommentDialog(null, commentInput);
                break;
            case R.id.btn_collect: // 收藏
                if (!UserSession.isLoggedIn()) {
                    UserSession.startLogin(this);
                    return;
                }
                toggleCollect();
                break;
            case R.id.ll_right:
            case R.id.btn_more:
                // The owner of the loaded spot (same uid as the session user) gets mode 2, and
                // everyone else gets mode 0.
                if (spotData != null && spotData.getUser() != null
                        && spotData.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                    showMoreDialog(2);
                } else {
                    showMoreDialog(0);
                }
                break;
            case R.id.ll_title_bar: // 重新加载
                // Reload repeats whichever request the page started with: spot detail once
                // spotData exists, otherwise submitTrack for the shared targetId.
                if (spotData != null) {
                    loadNewsDetail();
                } else if (BaseShareActivity.targetId != -1) {
                    submitTrack(BaseShareActivity.targetId, false);
                }
                break;
            case R.id.btn_left:
                finishOrBackToMain();
                break;
        }
    }

    @Override
    public void initData() {
        // All listeners route to this activity's onClick, which dispatches on the view id.
        titleBarLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);

        // The client keeps its own fullscreen view and callback, and shares fileChooserCallback
        // with the activity so that results from other screens can reach it.
        webView.setWebChromeClient(new WebChromeClient() {

            private View customView;
            private CustomViewCallback customViewCallback;

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only to the page's own origin and never retained, so each
                // prompt is decided again.
                callback.invoke(origin, isH5Origin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            /**
             * 退出全屏时移除 WebView 的自定义视图
             */
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Nothing was shown through onShowCustomView, so there is nothing to tear down.
                if (customView == null) {
                    return;
                }

                customView.setVisibility(View.GONE);
                fullscreenContainer.removeView(customView);
                customView = null;
                fullscreenContainer.setVisibility(View.GONE);
                // The callback is told only after the view is out of the container; any exception
                // it throws is swallowed so that the status bar is still restored.
                try {// 忽略回调中的异常
                    customViewCallback.onCustomViewHidden();
                } catch (Exception ignored) {
                }
                // 恢复默认状态栏样式
                ImmersionBar.with(NewsLinkActivity.this)
                        .statusBarColor(R.color.white)
                        .autoDarkModeEnable(true)
                        .fitsSystemWindows(true)
                        .init();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar hides, and any lower value shows it again, so a new navigation
                // brings it back.
                if (newProgress == 100) {
                    loadingProgress.setVisibility(View.GONE);
                } else {
                    if (loadingProgress.getVisibility() == View.GONE) {
                        loadingProgress.setVisibility(View.VISIBLE);
                    }
                    loadingProgress.setProgress(newProgress);
                }
            }

            /**
             * 进入全屏时显示 WebView 提供的自定义视图
             *
             * @param view     全屏显示的视图
             * @param callback 视图隐藏回调
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one custom view is hosted at a time; a second request is refused at once by
                // telling its callback it is hidden.
                if (customView != null) {// 不处理已经显示的情况
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;

                fullscreenContainer.addView(customView);
                fullscreenContainer.setVisibility(View.VISIBLE);
                // bringToFront keeps the fullscreen container above the WebView and bars in the
                // same parent.
                fullscreenContainer.bringToFront();
                // 全屏状态栏样式
                ImmersionBar.with(NewsLinkActivity.this)
                        .statusBarColor(com.bytedance.volc.vod.scenekit.R.color.black)
                        .autoDarkModeEnable(true)
                        .fitsSystemWindows(true)
                        .init();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true means this activity now owns the callback and must answer it
                // exactly once, through the dialog's cancel button or onActivityResult.
                fileChooserCallback = filePathCallback;
                showImageSourceDialog();
                return true;
            }
        });

        // pendingId marks a spot page and is checked first; without it, the shared targetId is
        // used; with neither, nothing is requested.
        if (pendingId != -1) {
            loadNewsDetail();
        } else if (BaseShareActivity.targetId != -1) {
            submitTrack(BaseShareActivity.targetId, false);
        }
    }

    /**
     * 判断请求来源是否与当前 H5 页面同源
     *
     * @param origin 请求来源
     * @return 是否同源
     */
    private boolean isH5Origin(String origin) {
        // A null page URL (no detail loaded yet) or a null origin always denies access.
        if (h5Url == null || origin == null) {
            return false;
        }
        Uri page = Uri.parse(h5Url);
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requester.getHost())
                && page.getPort() == requester.getPort();
    }

    /**
     * 加载足迹详情
     */
    private void loadNewsDetail() {
        // The reply arrives on messageHandler as a SpotDetailBean or null and is handled by
        // handleSpotDetail.
        String userCookie = UserSession.getUserInfo().getUserCookie();
        OkmApplication.getApiRequester().getSpotDetail(userCookie, pendingId, sourceTag, messageHandler);
    }

    @Override
    public void initListeners() {
        feedChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // The id is read as a string extra and parsed; only a positive value closes the
                // page with a success toast.
                long feedId = Long.parseLong(intent.getStringExtra("feedId"));
                if (feedId > 0) {
                    hideLoadingAnimation();
                    showToastMessage("修改成功");
                    finish();
                }
            }
        };

        // 添加广播过滤器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hw.okm.fragment.SpotNewFragment");
        // 注册广播接收器
        registerReceiver(feedChangeReceiver, filter);
    }

    @Override
    public void initBehavior() {
        // 初始化标题栏
        initTitleBar(2);

        // initData and the handlers dereference these fields, so this lookup has to run before
        // them.
        fullscreenContainer = findViewById(R.id.full_screen_container);

        // 初始化用户信息视图
        userInfoLayout = findViewById(R.id.ll_user_info);
        avatarView = findViewById(R.id.iv_avatar);
        levelBadge = findViewById(R.id.level_badge);
        nameText = findViewById(R.id.tv_name);
        descriptionText = findViewById(R.id.tv_description);
        followStatusText = findViewById(R.id.tv_follow_status);

        // 初始化资讯视图
        webView = findViewById(R.id.webView);
        commentLayout = findViewById(R.id.ll_comment_layout);
        commentInput = findViewById(R.id.tv_comment_input);
        shareButton = findViewById(R.id.btn_share);
        praiseButton = findViewById(R.id.btn_praise);
        praiseCountText = findViewById(R.id.tv_praise_count);
        collectButton = findViewById(R.id.btn_collect);
        commentButton = findViewById(R.id.btn_comment);
        commentCountText = findViewById(R.id.tv_comment_count);
        loadingProgress = findViewById(R.id.progress_bar);

        // 初始化WebView
        initWebView(webView);

        // This sets up the inherited emptyLayout, which initData and the detail handlers use.
        initEmptyViews();
    }

    /**
     * 显示拍摄/选择图片视频的弹窗
     */
    private void showImageSourceDialog() {
        // The dialog and its listeners are built once and reused, so each later H5 file input just
        // shows it again.
        if (photoVideoDialog == null) {
            photoVideoDialog = new PhotoVideoDialog(this);
            // 拍照
            photoVideoDialog.setFirstListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode is set before the permission request because openCamera runs later,
                    // from the permission callback, and reads it then.
                    captureMode = 0;
                    PermissionUtils.requestPermission(NewsLinkActivity.this,
                            Manifest.permission.CAMERA, 126,
                            permissionCallback15);
                    photoVideoDialog.dismiss();
                }
            });
            // 拍视频
            photoVideoDialog.setSecondListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    captureMode = 1;
                    PermissionUtils.requestPermission(NewsLinkActivity.this,
                            Manifest.permission.CAMERA, 126,
                            permissionCallback15);
                    photoVideoDialog.dismiss();
                }
            });
            // 从相册中选择
            photoVideoDialog.setThirdListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gallery access asks for storage permission under code 124, which
                    // permissionCallback15 maps to openGallery.
                    PermissionUtils.requestPermission(NewsLinkActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            124,
                            permissionCallback15);
                    photoVideoDialog.dismiss();
                }
            });
            // 点击取消
            photoVideoDialog.setCancelable(false);
            // The dialog is not cancelable, so this button is its dismissal path that answers the
            // chooser with null and clears it.
            photoVideoDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                    photoVideoDialog.dismiss();
                }
            });
        }
        photoVideoDialog.show();
    }

    /**
     * 加载H5页面
     */
    private void loadH5Page() {
        // h5Url must be non-null here, since both callers assign it just before calling.
        StringBuilder urlBuilder = new StringBuilder(h5Url);
        if (urlBuilder.indexOf("?") == -1) {
            urlBuilder.append("?");
        } else {
            urlBuilder.append("&");
        }
        // bigFont is 1 when the large-text preference is on and 0 otherwise.
        int fontSize = 0;
        if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
            fontSize = 1;
        }
        // The session cookie, OS release and location code are appended as query values exactly as
        // they are.
        urlBuilder.append(String.format(
                "isOpenJD=1&isApp=1&clientType=3&deviceId=%s&appId=1&appVersion=%s&osVersion=%s" +
                        "&location=%s&userCookie=%s&bigFont=%d",
                ApiConfig.fallbackBaseUrl, ApiConfig.defaultBaseUrl, Build.VERSION.RELEASE,
                MainActivity.getLocationCode(), UserSession.getUserInfo().getUserCookie(), fontSize));
        webView.loadUrl(urlBuilder.toString());
    }

    /**
     * 处理发布评论结果
     *
     * @param commentSendBean 评论信息
     */
    private void handleCommentResult(CommentSendBean commentSendBean) {
        // A null bean means a failed request, "A00000" means success, and anything else shows the
        // server message through ErrorMessages.
        if (commentSendBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(commentSendBean.getError())) {
            showToastMessage("评论成功");
            resetState();
            commentInput.setText("");
            openComments();
            // The flag makes the next onStart copy CommentActivity.commentCount into the comment
            // badge.
            CommentActivity.commentChanged = true;
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(commentSendBean.getError(),
                    commentSendBean.getMsg()));
        }
    }
    
    /**
     * Only the success branch changes isCollected and the icon, so a failure leaves the previous
     * state showing.
     */
    private void handleCollectResult(NewsCollectBean newsCollectBean) {
        if (newsCollectBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(newsCollectBean.getError())) {
            showToastMessage("收藏成功");
            isCollected = true;
            collectButton.setImageResource(R.drawable.ic_source_collected);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(newsCollectBean.getError(),
                    newsCollectBean.getMsg()));
        }
    }
    
    /**
     * Mirrors handleCollectResult and restores the uncollected icon on success.
     */
    private void handleCancelCollectResult(NewsCollectBean newsCancelCollectBean) {
        if (newsCancelCollectBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(newsCancelCollectBean.getError())) {
            showToastMessage("取消收藏");
            isCollected = false;
            collectButton.setImageResource(R.drawable.ic_source_collect);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(newsCancelCollectBean.getError(),
                    newsCancelCollectBean.getMsg()));
        }
    }

    /**
     * 处理资讯详情
     *
     * @param newsDetailBean 资讯详情
     */
    private void handleNewsDetail(NewsDetailBean newsDetailBean) {
        // Failure paths show emptyLayout, whose click repeats the request through onClick.
        if (newsDetailBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            emptyLayout.setVisibility(View.VISIBLE);
        } else if ("A00000".equals(newsDetailBean.getError())) {
            // The server message is shown in a tip dialog even on success, and its title depends
            // on fromPush.
            if (!TextHelper.isBlank(newsDetailBean.getMsg())) {
                if (fromPush) {
                    TipDialog.make(this, newsDetailBean.getMsg(), R.drawable.ic_tip,
                            R.string.one_tip_title2, 0).show();
                } else {
                    TipDialog.make(this, newsDetailBean.getMsg(), R.drawable.ic_tip, R.string.one_tip_title1,
                            0).show();
                }
            }

            // Without an author, the card is hidden and user keeps whatever value it had before.
            if (newsDetailBean.getData().getUser() == null) {
                userInfoLayout.setVisibility(View.GONE);
            } else {
                userInfoLayout.setVisibility(View.VISIBLE);
                user = newsDetailBean.getData().getUser();
                bindUserCard(newsDetailBean.getData().getUser(), 0, userInfoLayout, avatarView,
                        levelBadge,
                        nameText, descriptionText, followStatusText);
            }

            // The URL must be stored before loadH5Page, which builds the request from this field.
            h5Url = newsDetailBean.getData().getH5Url();
            loadH5Page();

            isLiked = newsDetailBean.getData().isUp();
            // pendingFlags holds the praise count that handlePraiseResult later adjusts by ±1.
            pendingFlags = newsDetailBean.getData().getUpCount();
            updatePraiseView();
            // When noComment is 1, the input, button and count are hidden and the comment count is
            // not loaded.
            if (newsDetailBean.getData().getNoComment() == 1) {
                commentLayout.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
                commentCountText.setVisibility(View.GONE);
            } else {
                commentLayout.setVisibility(View.VISIBLE);
                commentButton.setVisibility(View.VISIBLE);
                pendingCount = newsDetailBean.getData().getCommentCount();
                updateCommentCount();
            }
            // When disableReward is 1, the praise button and its count are hidden.
            if (newsDetailBean.getData().getDisableReward() == 1) {
                praiseButton.setVisibility(View.GONE);
                praiseCountText.setVisibility(View.GONE);
            } else {
                praiseButton.setVisibility(View.VISIBLE);
                praiseCountText.setVisibility(View.VISIBLE);
            }

            // The icon is set only for true, so the uncollected icon depends on the layout
            // default.
            isCollected = newsDetailBean.getData().isStore();
            if (isCollected) {
                collectButton.setImageResource(R.drawable.ic_source_collected);
            }

            // The share content and the comment screen's static title and recorder id are fed from
            // this response, so those screens show this item.
            setShareFromNews(newsDetailBean.getData());
            CommentDetailActivity.setNewsTitle(newsDetailBean.getData().getTitle());
            if (user != null) {
                CommentDetailActivity.setRecorderId(user.getUid());
            }
            newsTitle = newsDetailBean.getData().getTitle();
            // Stored before the visit event and reused later by share and praise events.
            newsDetailData = newsDetailBean.getData();
            NewsEventTracker.reportNewsEvent(this, "VISIT_EVENT", newsDetailData);
            emptyLayout.setVisibility(View.GONE);
        } else if ("A00001".equals(newsDetailBean.getError())) {
            UserSession.startLogin(this);
            emptyLayout.setVisibility(View.VISIBLE);
            dismissProgress();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(newsDetailBean.getError(), newsDetailBean.getMsg()));
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理点赞结果
     *
     * @param newsPraiseBean 点赞结果
     */
    private void handlePraiseResult(NewsPraiseBean newsPraiseBean) {
        // isData holds the state after the toggle. For example, a count of 999 that turns liked
        // becomes 1000 and shows as "999+".
        if (newsPraiseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(newsPraiseBean.getError())) {
            if (newsPraiseBean.isData()) {
                isLiked = true;
                pendingFlags += 1;
            } else {
                isLiked = false;
                pendingFlags -= 1;
            }
            updatePraiseView();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(newsPraiseBean.getError(), newsPraiseBean.getMsg()));
        }

        // This runs in every branch, which undoes the disable done in onClick.
        praiseButton.setEnabled(true);
    }

    /**
     * Same outcome as handleCollectResult, but for the BaseBean reply.
     */
    private void handleCollectBaseResult(BaseBean baseBean) {
        if (baseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(baseBean.getError())) {
            showToastMessage("收藏成功");
            isCollected = true;
            collectButton.setImageResource(R.drawable.ic_source_collected);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(baseBean.getError(), baseBean.getMsg()));
        }
    }

    private void handleCancelCollectBaseResult(BaseBean cancelBaseBean) {
        if (cancelBaseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(cancelBaseBean.getError())) {
            showToastMessage("取消收藏");
            isCollected = false;
            collectButton.setImageResource(R.drawable.ic_source_collect);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(cancelBaseBean.getError(), cancelBaseBean.getMsg()));
        }
    }

    /**
     * The null case returns early, so dismissProgress at the end runs only for success and server
     * errors.
     */
    private void handleSpotDetail(SpotDetailBean spotDetailBean) {
        if (spotDetailBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        } else if ("A00000".equals(spotDetailBean.getError())) {
            spotData = spotDetailBean.getData();
            // The author card is hidden both when the spot has no author and when the author is
            // the current user.
            if (spotData.getUser() == null || spotData.getUser().getUid() == UserSession.getUserInfo().getUid()) {
                userInfoLayout.setVisibility(View.GONE);
            } else {
                userInfoLayout.setVisibility(View.VISIBLE);
                user = spotData.getUser();
                bindUserCard(user, 0, userInfoLayout, avatarView, levelBadge, nameText, descriptionText,
                        followStatusText);
            }

            h5Url = spotData.getH5Url();
            loadH5Page();

            pendingCount = spotData.getCommentCount();
            updateCommentCount();
            isLiked = spotData.isUp();
            pendingFlags = spotData.getUpCount();
            updatePraiseView();
            isCollected = spotData.isStore();
            // Unlike the news path, the icon is set for both states here.
            collectButton.setImageResource(isCollected ? R.drawable.ic_source_collected : R.drawable.ic_source_collect);
            setShareFromSpot(spotData);
            emptyLayout.setVisibility(View.GONE);
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(spotDetailBean.getError(), spotDetailBean.getMsg()));
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The progress indicator is dismissed whether the detail loaded or the server returned an
        // error.
        dismissProgress();
    }

    /**
     * 处理足迹点赞结果
     *
     * @param spotPraiseBean 点赞结果
     */
    private void handleSpotPraise(SpotPraiseBean spotPraiseBean) {
        // Same flow as handlePraiseResult, plus a praise event when the new state is liked.
        if (spotPraiseBean == null) {
            showToastMessage("当前无网络，请稍后再试");
        } else if ("A00000".equals(spotPraiseBean.getError())) {
            if (spotPraiseBean.isData()) {
                isLiked = true;
                pendingFlags += 1;
                NewsEventTracker.reportNewsEvent(this, "PRAISE_EVENT", newsDetailData);
            } else {
                isLiked = false;
                pendingFlags -= 1;
            }
            updatePraiseView();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(spotPraiseBean.getError(), spotPraiseBean.getMsg()));
        }

        praiseButton.setEnabled(true);
    }

    /**
     * 更新留言数量
     */
    private void updateCommentCount() {
        // Zero or negative counts hide the badge; for example, 42 shows "42" and 1200 shows
        // "999+".
        if (pendingCount > 0) {
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText(pendingCount > 999 ? "999+" : "" + pendingCount);
        } else {
            commentCountText.setVisibility(View.GONE);
        }
    }
    
    /**
     * The icon and text color follow isLiked, and the count follows pendingFlags with the same
     * 999+ cap and zero-hiding as updateCommentCount.
     */
    private void updatePraiseView() {
        if (isLiked) {
            praiseButton.setImageResource(R.drawable.ic_world_praised);
            praiseCountText.setTextColor(getResources().getColor(R.color.master));
        } else {
            praiseButton.setImageResource(R.drawable.ic_world_praise);
            praiseCountText.setTextColor(getResources().getColor(com.bytedance.volc.vod.scenekit.R.color.black));
        }
        if (pendingFlags > 0) {
            praiseCountText.setVisibility(View.VISIBLE);
            praiseCountText.setText(pendingFlags > 999 ? "999+" : "" + pendingFlags);
        } else {
            praiseCountText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUploadComplete() {
        super.onUploadComplete();
        // The session is checked again because the upload may have finished after it expired.
        if (!UserSession.isLoggedIn()) {
            UserSession.startLogin(this);
            return;
        }
        String uploadContent = commentDialog.getEditText().getText().toString();
        int forward = commentDialog.getForwardCheckBox().isChecked() ? 1 : 0;
        JsonObject trackDataJob = new JsonObject();
        // A loaded spotData picks source type 2 with pendingId; otherwise the comment goes to the
        // news with source type 1 and targetId.
        if (spotData != null) {
            trackDataJob.addProperty("feedId", pendingId);
            trackDataJob.addProperty("sourceType", 2);
            if (spotData.getUser() != null) {
                trackDataJob.addProperty("recorder", spotData.getUser().getUid());
            }
            trackDataJob.addProperty("newsTitle", spotData.getTitle());
            // The flag before timestamp is 0 when timestamp is 0 and 1 otherwise; the trackData
            // JSON is sent as a string.
            OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(),
                    2, pendingId, uploadContent, trackDataJob.toString(),
                    timestamp == 0 ? 0 : 1, timestamp, tag, extra, keyword, null, uploadUrl, uploadSize,
                    forward, latitude, longitude, address, messageHandler);
        } else {
            // On the news path, the recorder comes from the author card's user, and it is omitted
            // when no author loaded.
            trackDataJob.addProperty("newsId", BaseShareActivity.targetId);
            trackDataJob.addProperty("sourceType", 1);
            if (user != null) {
                trackDataJob.addProperty("recorder", user.getUid());
            }
            trackDataJob.addProperty("newsTitle", newsTitle);
            OkmApplication.getApiRequester().postComment(UserSession.getUserInfo().getUserCookie(),
                    1, BaseShareActivity.targetId, uploadContent, trackDataJob.toString(),
                    timestamp == 0 ? 0 : 1, timestamp, tag, extra, keyword, null, uploadUrl, uploadSize,
                    forward, latitude, longitude, address, messageHandler);
        }
    }

    @Override
    protected void onCheckSuccess() {
        super.onCheckSuccess();
        // Passes false for the follow label shown on the author card.
        updateFollowButton(false, followStatusText);
    }

    @Override
    protected void onShareSuccess() {
        super.onShareSuccess();
        // Passes true for the same follow label.
        updateFollowButton(true, followStatusText);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // Consumed once: the flag and the shared count are reset, so a later onStart does not
        // apply them again.
        if (CommentActivity.commentChanged) {
            CommentActivity.commentChanged = false;
            pendingCount = CommentActivity.commentCount;
            CommentActivity.commentCount = 0;
            updateCommentCount();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Zero means no pending change; 1 passes true and any other non-zero value passes false,
        // and the state is then reset so it applies once.
        if (UserActivity.followState != 0) {
            updateFollowButton(UserActivity.followState == 1, followStatusText);
            UserActivity.followState = 0;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Results go through the same callback, so a grant here leads on to openCamera or
        // openGallery.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback15);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only if initListeners registered the receiver.
        if (feedChangeReceiver != null) {
            unregisterReceiver(feedChangeReceiver);
        }

        // The WebView is released after the base class finishes its own teardown.
        destroyWebView(webView);
    }
}
