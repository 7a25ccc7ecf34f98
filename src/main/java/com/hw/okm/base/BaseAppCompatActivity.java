/*
 * Base class for the app's activities. onCreate calls the subclass hooks in a fixed order:
 * initParams, status-bar setup, initListeners, optional swipe-back, initView, then initData2.
 * Subclasses fill in callbacks such as onUploadComplete, onMessageReceived and onSlideProgress.
 * One Handler carries async API replies into dispatchMessage, which handles image-upload and emoji
 * replies itself and forwards a listed set of codes to onMessageReceived. The comment dialog,
 * permissionCallback and onActivityResult share imagePath, uploadUrl and uploadSize: picking an
 * album image sets imagePath, and sending either reuses a remote URL or uploads the local file
 * before onUploadComplete runs.
 */
package com.hw.okm.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.demo.R;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.PhotoChooseActivity;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.bean.EmoticonBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.dialog.CommonBottomDialog;
import com.hw.okm.dialog.CustomProgress;
import com.hw.okm.dialog.ReleaseDialog;
import com.hw.okm.dialog.ReportDialog;
import com.hw.okm.dialog.RewardDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.ActivityTypeUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.oubowu.slideback.SlideConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.thjhsoft.protocal.ChildrenModeManager;
import com.thjhsoft.protocal.ChildrenModeTimeoutDialog;

import java.util.ArrayList;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult treats as a nickname reply: it reads USER_NAME_KEY from
     * the result Intent and inserts that name as a mention in the comment dialog.
     */
    public static final int REPLY_NICKNAME_CODE = 504;
    /**
     * Request code for the photo picker opened from permissionCallback; its result holds a
     * PhotoModel list under "key_jump_album", of which only the first path is used.
     */
    public static final int JUMP_ALBUM_CODE = 1003;

    /**
     * Intent extra key read from REPLY_NICKNAME_CODE results; a blank value is ignored.
     */
    public static final String USER_NAME_KEY = "UserData.name";

    protected CustomProgress progressDialog;// 数据加载进度框

    protected CommentDialog commentDialog;
    protected CommonBottomDialog bottomDialog;
    private ReportDialog reportDialog;
    private RewardDialog rewardDialog;
    private ReleaseDialog releaseDialog;
    private View bottomContentView;

    protected LinearLayout titleLayout;
    protected ImageView titleIcon;
    protected TextView titleText;

    protected LinearLayout rightLayout;
    protected ImageView rightIcon;
    protected TextView rightText;

    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    protected LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * imagePath is the comment's attached image, either a local path or an http URL; uploadUrl and
     * uploadSize are set once that image is remote and are what onUploadComplete reads.
     */
    protected String imagePath;
    protected String uploadUrl;
    protected String uploadSize;

    protected double latitude;
    protected double longitude;
    protected String locationName;

    // 草稿
    protected long draftTime;
    protected String draftTitle;
    protected String draftContent;
    protected String draftExtra;

    private InputMethodManager inputMethodManager;// 软键盘管理类

    /**
     * Set through setImportPending; when request 124 is granted it picks video import over the
     * photo picker, and it is cleared after one use.
     */
    private boolean importPending;
    protected int viewMode = 1;
    // 分页页码
    protected int pageNumber = 1;

    // 广告对象
    protected UnifiedInterstitialAD interstitialAd;
    protected NativeExpressAD nativeExpressAd;
    protected NativeExpressADView nativeExpressAdView;

    /**
     * Every message posted here, including API replies for which this handler is passed by
     * showCommentDialog, the dialogs and onResume, is handed to dispatchMessage on the looper of
     * the thread that built the activity.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            BaseAppCompatActivity.this.dispatchMessage(msg);
        }
    };

    /**
     * Read once in onCreate right after initParams, so a subclass must clear it in a field
     * initializer or in initParams to turn swipe-back off.
     */
    protected boolean slideBackEnabled = true;

    /**
     * Shared with ReleaseDialog; code 124 is the storage request from requestStoragePermission,
     * code 100 starts video recording, and any other code is ignored.
     */
    private PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            switch (requestCode) {
                case 124: {
                    // The pending import takes priority; without it the same grant opens the
                    // single-image picker whose result comes back as JUMP_ALBUM_CODE.
                    if (importPending) {
                        importPending = false;
                        startVideoImport();
                    } else {
                        startActivityForResult(PhotoChooseActivity.createIntent(BaseAppCompatActivity.this, null, 1), JUMP_ALBUM_CODE);
                    }
                    break;
                }

                case 100: {
                    startVideoRecord();
                    break;
                }
            }
        }
    };

    /**
     * 初始化InputMethodManager
     */
    private void initInputMethodManager() {
        // Fetched lazily and cached, so both keyboard helpers share one instance.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    // 初始化参数
    public abstract void initParams();

    // 初始化控件
    public abstract void initView();

    // 初始化事件监听
    public abstract void initListeners();

    // 初始化数据
    public abstract void initData2();

    /**
     * 侧滑返回过程回调
     */
    protected void onSlideProgress() {

    }

    /**
     * 请求权限
     */
    private void requestStoragePermission() {
        // Code 124 lets permissionCallback tell this grant apart from the recording request.
        PermissionUtils.requestPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback);
    }

    /**
     * 获取表情返回
     */
    private void handleEmoticonResult(EmoticonBean emoticonBean) {
        // Null arrives for the second emoji code in dispatchMessage and shows the no-network
        // toast; the list is applied only on "A00000" with a non-empty list, and any other error
        // code shows the text mapped by ErrorMessages.
        if (emoticonBean == null) {
            showToast("当前无网络，请稍后再试");
        } else if ("A00000".equals(emoticonBean.getError())) {
            if (emoticonBean.getData() != null && emoticonBean.getData().size() > 0) {
                // commentDialog exists here because the emoji fetch is only started when
                // showCommentDialog creates it.
                commentDialog.setEmoticons(emoticonBean.getData());
            }
        } else {
            showToast(ErrorMessages.getErrorMessage(emoticonBean.getError(), emoticonBean.getMsg()));
        }
    }

    /**
     * 上传图片返回
     */
    private void handleSpotImgResult(SpotImgPack spotImgPack) {
        // Success needs a non-null pack, error "200" and non-null data; anything else, including
        // the null passed for the failure code, shows a retry toast and leaves uploadUrl
        // unchanged.
        if (spotImgPack != null && "200".equals(spotImgPack.getError()) && spotImgPack.getData() != null) {
            this.uploadUrl = spotImgPack.getData().getUrl();
            this.uploadSize = spotImgPack.getData().getSize();
            onUploadComplete();
        } else {
            showToast("提交失败，请重试");
        }
    }

    /**
     * 完成上传图片
     */
    protected void onUploadComplete() {
    }

    /**
     * 启动视频录制
     */
    private void startVideoRecord() {
        // Recording limits are 60 000 ms maximum and 3 000 ms minimum; the other builder values
        // are passed to the recorder as given.
        AlivcSvideoRecordActivity.startRecord(this, new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(3 * 1000)
                .setVideoQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE).build());
    }

    /**
     * 启动视频导入编辑
     */
    private void startVideoImport() {
        // Import settings: fill scaling, 30 fps, no tail animation; the other builder values are
        // passed on as given.
        MediaActivity.startImport(this, new AlivcEditInputParam.Builder()
                .setRatio(3)
                .setScaleMode(VideoDisplayMode.FILL)
                .setVideoQuality(VideoQuality.SSD)
                .setResolutionMode(3)
                // 片尾水印
                .setHasTailAnimation(false)
                .setFrameRate(30)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE).build());
    }

    public void setImportPending(boolean importPending) {
        this.importPending = importPending;
    }

    /**
     * Returns every draft, attachment and location field to its default and resets the dialog's
     * own state; commentDialog must already exist.
     */
    protected void resetDraft() {
        this.draftTime = 0;
        this.draftTitle = null;
        this.draftContent = null;
        this.draftExtra = null;
        this.imagePath = null;
        this.uploadUrl = null;
        this.uploadSize = null;
        this.latitude = 0;
        this.longitude = 0;
        this.locationName = null;
        commentDialog.reset();
    }

    /**
     * The base version only notifies onDataLoaded; subclasses may override either method.
     */
    protected void loadData() {
        onDataLoaded();
    }

    protected void onDataLoaded() {
    }

    /**
     * 强制隐藏软键盘
     */
    public void hideSoftKeyboard() {
        initInputMethodManager();
        // Hides only when some view holds focus, because the window token is taken from that view.
        if (inputMethodManager != null && inputMethodManager.isActive() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 停止关闭加载图片动画
     */
    protected void hideLoadingImage() {
        // Stops the animation before hiding so the drawable does not keep cycling off screen.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭进度框
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化空状态视图
     */
    protected void initEmptyViews() {
        // Must run after the layout is set and before showEmptyImage, showEmptyState or the
        // null-reply branch of dispatchMessage, all of which use these views.
        emptyLayout = findViewById(R.id.ll_no_data);
        emptyImage = findViewById(R.id.iv_empty_image);
        emptyText = findViewById(R.id.tv_empty_text);
    }

    /**
     * Type 1 shows the right-hand text, type 2 the right-hand icon layout; any other value binds
     * only the title, leaving the right-hand fields null.
     */
    protected void initTitleBar(int type) {
        titleLayout = findViewById(R.id.title_layout);
        titleText = findViewById(R.id.tv_title);

        if (type == 1) {
            rightText = findViewById(R.id.tv_right);
            rightText.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            rightLayout = findViewById(R.id.right_layout);
            rightIcon = findViewById(R.id.iv_right);
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载插页广告
     */
    protected void loadInterstitialAd(UnifiedInterstitialADListener listener) {
        // A new interstitial is built on each call; onDestroy destroys the latest one.
        interstitialAd = new UnifiedInterstitialAD(this, "YOUR_INTERSTITIAL_POS_ID", listener);
        interstitialAd.loadAD();
    }

    /**
     * 加载原生模板广告
     */
    protected void loadNativeExpressAd(NativeExpressAD.NativeExpressADListener listener) {
        // Requests one full-width, auto-height ad; onDestroy destroys nativeExpressAdView if a
        // subclass has stored one there.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(this, adSize, "YOUR_NATIVE_POS_ID", listener);
        nativeExpressAd.loadAD(1);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * 显示空状图片
     */
    protected void showEmptyImage(int resId) {
        // Hides the text so only the given image shows.
        emptyImage.setImageResource(resId);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * 显示空状提示
     */
    protected void showEmptyState() {
        // showEmptyImage hides the text, so this sets it visible again along with the default
        // image and message.
        emptyImage.setImageResource(R.mipmap.ic_empty_common);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.data_empty_content);
    }

    /**
     * The dialog is created once, and the emoji fetch runs only at that point; the listeners are
     * set again on every call so they use the latest draftView.
     */
    protected void showCommentDialog(String replyHint, final TextView draftView) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);

            // 获取表情
            OkmApplication.getApiRequester().fetchKeyboardEmoji(UserSession.getUserInfo().getUserCookie(), handler);
        }

        commentDialog.setReplyHint(replyHint);
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Waits 100 ms after the dialog window shows before toggling the keyboard.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        showKeyboard();
                    }
                }, 100);
            }
        });
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A null draftView means the caller shows no draft marker.
                if (draftView == null) {
                    return;
                }

                // 有未发送的内容时标记为草稿
                String draft = commentDialog.getEditText().getText().toString().trim();
                // Text is trimmed first, so whitespace-only input clears the marker rather than
                // marking a draft.
                if (!TextUtils.isEmpty(draft)) {
                    draftView.setText("草稿");
                } else {
                    draftView.setText("");
                }
            }
        });
        commentDialog.setSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No image calls onUploadComplete at once; a path starting with "http" is already
                // remote, so it becomes uploadUrl with a fixed size "300*300"; a local file is
                // uploaded and onUploadComplete runs later from handleSpotImgResult.
                if (TextHelper.isBlank(BaseAppCompatActivity.this.imagePath)) {
                    onUploadComplete();
                } else {
                    if (BaseAppCompatActivity.this.imagePath.startsWith("http")) {
                        BaseAppCompatActivity.this.uploadUrl = imagePath;
                        BaseAppCompatActivity.this.uploadSize = "300*300";
                        onUploadComplete();
                    } else {
                        OkmApplication.getApiRequester().uploadIcon(BaseAppCompatActivity.this, UserSession.getUserInfo().getUserCookie(),
                                BaseAppCompatActivity.this.imagePath, null, handler);
                    }
                }
                // The dialog closes right after send is pressed, before any upload reply arrives.
                commentDialog.dismiss();
            }
        });
        commentDialog.setSendIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏表情
                commentDialog.hideEmoticons();
                //启动图片选择
                requestStoragePermission();
                commentDialog.setSkipBackAction(true);
            }
        });
        commentDialog.setDeleteReplyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the activity's and the dialog's copy, so the next send takes the
                // no-image branch.
                imagePath = null;
                commentDialog.setImagePath(null);
            }
        });
        commentDialog.show();
    }

    protected void showBottomDialog(final View.OnClickListener clickListener) {
        // A new view is inflated on each call, but after the first call the cached view the dialog
        // was built with is used instead; its listeners are rebound so the latest clickListener
        // applies.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_img_option, null);
        if (bottomDialog == null) {
            bottomDialog = new CommonBottomDialog(this, contentView);
            bottomContentView = contentView;
        }
        if (bottomContentView != null) {
            contentView = bottomContentView;
        }
        contentView.findViewById(R.id.tv_camera).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // Applied on every lookup: scale 1.4 when the large-text preference is on, else 1.0,
        // written back into the Resources through updateConfiguration.
        if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
            config.fontScale = 1.4f;
        } else {
            config.fontScale = 1.0f;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 调用软键盘
     */
    public void showKeyboard() {
        initInputMethodManager();
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // shown may hide it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 开始播放加载动画
     */
    protected void showLoading() {
        // The layout must contain iv_loading with an AnimationDrawable, or the cast below throws
        // ClassCastException.
        if (loadingImage == null) {
            loadingImage = findViewById(R.id.iv_loading);
        }

        loadingImage.setVisibility(View.VISIBLE);

        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        loadingAnimation.start();
    }

    /**
     * 显示进度框
     */
    protected void showProgress(String msg) {
        // One progress dialog is reused; the message is updated even while it is already showing.
        if (progressDialog == null) {
            progressDialog = new CustomProgress(this);
        }

        progressDialog.setMessage(msg);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 显示发布对话框
     */
    public void showReleaseDialog() {
        if (releaseDialog == null) {
            // Built once and given this handler and permissionCallback, so its replies reach
            // dispatchMessage and its permission grants reach the same switch.
            releaseDialog = new ReleaseDialog(this, handler, permissionCallback);
        }
        releaseDialog.show();
    }

    /**
     * 显示举报对话框
     */
    protected void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this, handler);
        }
        // Always shows the report option; showReportDialogFor lets callers hide it by passing
        // false.
        reportDialog.setReportHidden(false);
        reportDialog.show();
    }

    public void showReportDialogFor(boolean reportVisible) {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this, handler);
        }
        reportDialog.setReportHidden(!reportVisible);
        reportDialog.show();
    }

    /**
     * 显示打赏对话框
     */
    protected void showRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(this, handler);
        }
        // A random amount is picked each time the dialog is shown.
        rewardDialog.selectRandomAmount();
        rewardDialog.show();
    }

    protected void showToastRes(int resId) {
        TipDialog.make(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled picker, are dropped before data is read.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == JUMP_ALBUM_CODE) {
            // 从相册选择图片后返回
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Only the first selected photo is used; the dialog preview is updated and the
                // keyboard is reopened after 100 ms.
                ArrayList<PhotoModel> albumList = (ArrayList<PhotoModel>) bundle.getSerializable("key_jump_album");
                if (albumList != null && albumList.size() > 0) {
                    imagePath = albumList.get(0).getPath();
                    commentDialog.setImagePath(imagePath);

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            showKeyboard();
                        }
                    }, 100);
                }
            }
        } else if (requestCode == REPLY_NICKNAME_CODE) {
            String userName = data.getStringExtra(BaseAppCompatActivity.USER_NAME_KEY);
            if (!TextHelper.isBlank(userName)) {
                // Assumes commentDialog exists, since the mention is inserted into it.
                commentDialog.insertMention(userName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initParams runs before the status bar setup and slideBackEnabled check, so a subclass
        // can still change those inputs there.
        super.onCreate(savedInstanceState);

        // 初始化参数
        initParams();
        // 初始化沉浸状态栏
        if (ActivityTypeUtils.isDetailActivity(this)) {
            ImmersionBar
                    .with(this)
                    .transparentStatusBar()
                    .init();
        } else if (ActivityTypeUtils.isVideoActivity(this)) {
            ImmersionBar
                    .with(this)
                    .statusBarColor(R.color.black)
                    .autoDarkModeEnable(true)
                    .statusBarView(R.id.ll_title)
                    .init();
        } else {
            ImmersionBar
                    .with(this)
                    .statusBarColor(R.color.white)
                    .autoDarkModeEnable(true)
                    .fitsSystemWindows(true)
                    .init();
        }


        // 初始化事件监听
        initListeners();
        if (slideBackEnabled) {
            com.oubowu.slideback.ActivityHelper slideHelper = OkmApplication.getSlideBackHelper();
            // Edge-only swipe with edgePercent 0.1 and slideOutPercent 0.3, no screen rotation,
            // unlocked.
            SlideConfig.Builder configBuilder = new SlideConfig.Builder();
            configBuilder.rotateScreen(false);
            configBuilder.edgeOnly(true);
            configBuilder.lock(false);
            configBuilder.edgePercent(0.1f);
            configBuilder.slideOutPercent(0.3f);
            com.oubowu.slideback.SlideBackHelper.attach(this, slideHelper, configBuilder.create(), new com.oubowu.slideback.callbak.OnSlideListenerAdapter() {
                @Override
                public void onSlide(@FloatRange(from = 0.0, to = 1.0) float slidePercent) {
                    super.onSlide(slidePercent);
                    // Each slide step calls onSlideProgress without the percentage.
                    onSlideProgress();
                }
            });
        }

        // 初始化控件
        initView();

        // 初始化数据
        initData2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending post, such as delayed keyboard toggles and API replies, so none
        // reaches dispatchMessage after destroy.
        handler.removeCallbacksAndMessages(null);
        dismissProgress();
        progressDialog = null;
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The children-mode timer stops while the screen is in the background and restarts with
        // elapsedRealtime in onResume.
        ChildrenModeManager.getInstance().stopTiming();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置变更后需要重建本界面
        if (OkmApplication.getPreferences().getBoolean(PrefKeys.bigCharacterChange)) {
            // The flag is cleared before recreate so the new instance does not recreate again.
            OkmApplication.getPreferences().putBoolean(PrefKeys.bigCharacterChange, false);
            recreate();
        }

        ChildrenModeManager.getInstance().startTiming(SystemClock.elapsedRealtime());
        if (!ChildrenModeManager.getInstance().isUsageAllowed(this)) {
            // A dialog that the fragment manager restored under the tag is reused and only gets
            // the listener; only a new one is shown, so the tag never holds two.
            ChildrenModeTimeoutDialog timeoutDialog = (ChildrenModeTimeoutDialog) getSupportFragmentManager().findFragmentByTag("childModeTimeOut");
            boolean restored = timeoutDialog != null;
            if (!restored) {
                timeoutDialog = ChildrenModeTimeoutDialog.newInstance();
            }
            timeoutDialog.setTimeoutListener(new ChildrenModeTimeoutDialog.ChildrenModeTimeoutListener() {
                @Override
                public void onExitApp() {
                    finishAffinity();
                }

                @Override
                public void onCloseChildrenMode() {
                    // Sends "0" to switch the mode off; the reply comes back through this handler.
                    OkmApplication.getApiRequester().changeTeenagerMode(UserSession.getUserInfo().getUserCookie(), "0", handler);
                }
            });
            // Not cancelable, so the user must choose exit or turning the mode off.
            timeoutDialog.setCancelable(false);
            if (!restored) {
                timeoutDialog.show(getSupportFragmentManager(), "childModeTimeOut");
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach the activity here; a press-down there hides the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideSoftKeyboard();
            }
        }
        return super.onTouchEvent(event);
    }

    protected void showToast(String msg) {
        // Messages containing "CORS" are never shown.
        if (msg != null && msg.contains("CORS")) return;
        TipDialog.make(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Codes 24598/24599 go to the upload handler and 12301/12302 to the emoji handler, the second
     * of each pair passing null; for the listed group a null obj shows the no-network toast and
     * empty state, otherwise onMessageReceived gets it; other codes are ignored.
     */
    public void dispatchMessage(Message msg) {
        int what = msg.what;

        if (what == 24598) {
            handleSpotImgResult((SpotImgPack) msg.obj);
        } else if (what == 24599) {
            handleSpotImgResult(null);
        } else if (what == 12301) {
            handleEmoticonResult((EmoticonBean) msg.obj);
        } else if (what == 12302) {
            handleEmoticonResult(null);
        } else if (what == 8224
                || what == 8225
                || what == 8323
                || what == 8324
                || what == 8354
                || what == 8355
                || what == 8380
                || what == 8381
                || what == 8412
                || what == 8413
                || what == 8512
                || what == 8513
                || what == 12289
                || what == 12290
                || what == 16389
                || what == 16390) {
            if (msg.obj == null) {
                showToast("当前无网络，请稍后再试");
                showEmptyState();
                // emptyLayout must already be bound by initEmptyViews.
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                onMessageReceived(msg);
            }
        }
    }

    /**
     * Hook for subclasses; receives only the listed codes with a non-null obj.
     */
    protected void onMessageReceived(Message msg) {
    }
}
