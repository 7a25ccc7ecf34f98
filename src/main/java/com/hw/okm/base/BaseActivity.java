/*
 * Abstract base for the app's screens. onCreate calls initContentView, styles the system bars by
 * activity kind, calls initListeners, may attach edge-swipe back, then calls initBehavior and
 * initData. Subclasses must therefore set their layout in initContentView before any view lookup
 * runs. Network replies come back through messageHandler to handleAppMessage, which handles
 * image-upload and emoticon results here and passes the listed request codes on to
 * onMessageReceived. The shared comment dialog links photo picking, the permission request, upload
 * and mentions through imagePath, uploadUrl and uploadSize, and ends in onUploadComplete.
 */
package com.hw.okm.base;

import android.Manifest;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.AppConfig;
import com.hw.okm.OkmApplication;
import com.hw.okm.activity.AuthIdentifyVerify1Activity;
import com.hw.okm.activity.PhotoChooseActivity;
import com.hw.okm.activity.ReleaseActivity;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.bean.EmoticonBean;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.CommentDialog;
import com.hw.okm.dialog.CommonBottomDialog;
import com.hw.okm.dialog.CustomProgress;
import com.hw.okm.dialog.LetterDialog;
import com.hw.okm.dialog.ReportDialog;
import com.hw.okm.dialog.RewardDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.ActivityTypeUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.qiniu.VideoDetailActivity;
import com.oubowu.slideback.SlideConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.thjhsoft.protocal.ChildrenModeManager;

import java.util.ArrayList;

/**
 * Subclasses implement the four init hooks and may override onMessageReceived, onUploadComplete,
 * onDataReady and onSlideBack, which are empty here.
 */
public abstract class BaseActivity extends Activity {
    protected String adId;
    protected NativeExpressAD nativeExpressAd;
    protected NativeExpressADView nativeExpressAdView;
    private InputMethodManager inputMethodManager;
    protected RewardVideoAD rewardVideoAd;
    protected UnifiedInterstitialAD interstitialAd;
    protected CustomProgress progressDialog;
    /**
     * Starts at 1; nothing in this class changes it, so paging is left to subclasses.
     */
    protected int pageNumber = 1;
    protected CommentDialog commentDialog;
    protected CommonBottomDialog commonBottomDialog;
    private ReportDialog reportDialog;
    private RewardDialog rewardDialog;
    private LetterDialog letterDialog;
    protected LinearLayout titleBarLayout;
    protected ImageView leftIcon;
    protected TextView leftText;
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
     * imagePath holds either a picked local path or an http URL; uploadUrl and uploadSize hold
     * what onUploadComplete should post once a send is ready.
     */
    protected String imagePath, uploadUrl, uploadSize;
    protected double latitude, longitude;
    protected String address;
    protected long timestamp;
    protected String tag, extra, keyword;
    protected SplashAD splashAd;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity,
     * normally the main thread; API replies and dialog messages are handled there, and onDestroy
     * clears its queue.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            handleAppMessage(message);
        }
    };
    /**
     * Read in onCreate, so a subclass must set it to false before super.onCreate runs, for example
     * in a field initializer, to turn swipe-back off.
     */
    protected boolean slideBackEnabled = true;

    /**
     * Requests one full-width, auto-height express ad for the listener; the new ad replaces any
     * earlier one kept in nativeExpressAd.
     */
    protected void loadNativeAd(NativeExpressAD.NativeExpressADListener listener) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(this, adSize, "YOUR_NATIVE_EXPRESS_POS_ID", listener);
        nativeExpressAd.loadAD(1);
    }

    /**
     * Fetches a splash ad and shows it inside the given container; results go to the listener.
     */
    protected void showSplashAd(SplashADListener listener, ViewGroup viewGroup) {
        splashAd = new SplashAD(this, "YOUR_SPLASH_POS_ID", listener);
        splashAd.fetchAndShowIn(viewGroup);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Shows a custom picture with no text; initEmptyViews must have run first.
     */
    protected void showEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * Default empty state: standard icon plus the empty-data text, made visible.
     */
    protected void showEmptyState() {
        emptyImage.setImageResource(R.mipmap.icon_empty);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.empty_data);
    }

    /**
     * Builds the dialog once, and only on that first build asks the server for the keyboard emoji;
     * the reply returns as a message and reaches handleEmoticonResult. The listeners are attached
     * again on each call, so the hint and resultTextView of the latest call are the ones used.
     */
    protected void showCommentDialog(String hint, TextView resultTextView) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
            OkmApplication.getApiRequester().fetchKeyboardEmoji(UserSession.getUserInfo().getUserCookie(), messageHandler);
        }
        commentDialog.setReplyHint(hint);
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The 100 ms delay toggles the keyboard after the dialog window is already
                // showing.
                messageHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSoftInput();
                    }
                }, 100);
            }
        });
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismiss, any unsent text leaves a draft marker on the caller's label, and an
                // empty box clears it; a null label skips this.
                if (resultTextView == null) {
                    return;
                }
                String commentText = commentDialog.getEditText().getText().toString().trim();
                if (!TextUtils.isEmpty(commentText)) {
                    resultTextView.setText("草稿");
                } else {
                    resultTextView.setText("");
                }
            }
        });
        commentDialog.setSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three routes: with no image, the send completes at once. An http path is already
                // remote, so it is reused with a fixed 300*300 size. A local path is uploaded
                // first, and onUploadComplete runs later from handleSpotImgResult.
                if (TextHelper.isBlank(imagePath)) {
                    onUploadComplete();
                } else {
                    if (imagePath.startsWith("http")) {
                        uploadUrl = imagePath;
                        uploadSize = "300*300";
                        onUploadComplete();
                    } else {
                        OkmApplication.getApiRequester().uploadIcon(BaseActivity.this, UserSession.getUserInfo().getUserCookie(), imagePath, null, messageHandler);
                    }
                }
                // In the first two routes this runs after onUploadComplete; in the upload route it
                // runs before the reply arrives.
                commentDialog.dismiss();
            }
        });
        commentDialog.setSendIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.hideEmoticons();
                // Once storage read access is granted, permissionCallback opens the photo chooser
                // with request code 1003, and its result comes back in onActivityResult.
                requestStoragePermission();
                commentDialog.setSkipBackAction(true);
            }
        });
        commentDialog.setDeleteReplyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the activity's copy and the dialog's copy, so the next send takes
                // the no-image route.
                imagePath = null;
                commentDialog.setImagePath(null);
            }
        });
        commentDialog.show();
    }

    /**
     * Inflates a new bottom sheet on each call; only the camera row gets the caller's listener,
     * and cancel just dismisses.
     */
    protected void showBottomDialog(View.OnClickListener listener) {
        View wxView = LayoutInflater.from(this).inflate(R.layout.dialog_share_bottom, null);
        commonBottomDialog = new CommonBottomDialog(this, wxView);
        wxView.findViewById(R.id.tv_camera).setOnClickListener(listener);
        wxView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonBottomDialog.dismiss();
            }
        });
        commonBottomDialog.show();
    }

    /**
     * This toggles rather than forces the keyboard, so calling it while the keyboard is open hides
     * it.
     */
    public void showSoftInput() {
        ensureInputManager();
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void showLetterDialog() {
        if (letterDialog == null) {
            letterDialog = new LetterDialog(this, messageHandler);
        }
        letterDialog.show();
    }

    public abstract void initContentView();

    /**
     * Finds the loading view lazily and casts its drawable to AnimationDrawable; the view must be
     * in the current layout.
     */
    protected void showLoadingAnimation() {
        if (loadingImage == null) {
            loadingImage = (ImageView) findViewById(R.id.ic_loading);
        }
        loadingImage.setVisibility(View.VISIBLE);
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        loadingAnimation.start();
    }

    /**
     * Reuses one progress dialog, changing its text and showing it only when hidden, so repeated
     * calls do not stack dialogs.
     */
    protected void showProgress2(String message) {
        if (progressDialog == null) {
            progressDialog = new CustomProgress(this);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void openReleasePage() {
        Intent intent = new Intent(this, ReleaseActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.fade_out);
    }

    /**
     * Shares one ReportDialog with the boolean overload and behaves like showReportDialog(true).
     */
    public void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this, messageHandler);
        }
        reportDialog.setReportHidden(false);
        reportDialog.show();
    }

    public void showReportDialog(boolean enabled) {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this, messageHandler);
        }
        // enabled false hides the report option; true shows it.
        reportDialog.setReportHidden(!enabled);
        reportDialog.show();
    }

    protected void showRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(this, messageHandler);
        }
        // A new random amount is picked on every show, not only the first.
        rewardDialog.selectRandomAmount();
        rewardDialog.show();
    }

    protected void showToastResId(int resId) {
        TipDialog.make(this, resId, 0).show();
    }

    /**
     * Any message containing CORS is dropped without a toast.
     */
    protected void showToastMessage(String message) {
        if (message != null && message.contains("CORS")) {
            return;
        }
        TipDialog.make(this, message, 0).show();
    }

    /**
     * The null checks let this run even if showLoadingAnimation never did.
     */
    protected void hideLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
        }
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Must run after the layout is set; showEmptyImage, showEmptyState and the no-network branch
     * of handleAppMessage rely on these views.
     */
    protected void initEmptyViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyImage = (ImageView) findViewById(R.id.icon_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty_text);
    }

    /**
     * titleType 1 shows the right-hand text and 2 shows the right-hand icon area. Any other value
     * binds only the left and title views, and the right-hand fields stay null.
     */
    protected void initTitleBar(int titleType) {
        titleBarLayout = (LinearLayout) findViewById(R.id.ll_title_bar);
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        leftText = (TextView) findViewById(R.id.tv_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        if (titleType == 1) {
            rightText = (TextView) findViewById(R.id.tv_right);
            rightText.setVisibility(View.VISIBLE);
        } else if (titleType == 2) {
            rightLayout = (LinearLayout) findViewById(R.id.ll_right);
            rightIcon = (ImageView) findViewById(R.id.iv_right);
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as loadNativeAd, but video ads autoplay only on Wi-Fi and start muted.
     */
    protected void loadVideoNativeAd(NativeExpressAD.NativeExpressADListener listener) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(this, adSize, "YOUR_VIDEO_NATIVE_POS_ID", listener);
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true).build();
        nativeExpressAd.setVideoOption(videoOption);
        nativeExpressAd.loadAD(1);
    }

    /**
     * The interstitial is kept so onDestroy can destroy it.
     */
    protected void loadInterstitialAd(UnifiedInterstitialADListener listener) {
        interstitialAd = new UnifiedInterstitialAD(this, "YOUR_INTERSTITIAL_POS_ID", listener);
        interstitialAd.loadAD();
    }

    /**
     * Same video options as loadVideoNativeAd with another placement id; both overwrite
     * nativeExpressAd.
     */
    protected void loadMutedNativeAd(NativeExpressAD.NativeExpressADListener listener) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAd = new NativeExpressAD(this, adSize, "YOUR_MUTED_NATIVE_POS_ID", listener);
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true).build();
        nativeExpressAd.setVideoOption(videoOption);
        nativeExpressAd.loadAD(1);
    }

    public abstract void initListeners();

    public abstract void initBehavior();

    public abstract void initData();

    /**
     * Empty hook; onBackAction calls it.
     */
    protected void onDataReady() {
    }

    /**
     * Routes by message.what. Each of the two handled pairs has a success code, whose obj is cast
     * to the result type, and a failure code that passes null. The listed group goes on to
     * onMessageReceived unless obj is null, and any other code is ignored.
     */
    public void handleAppMessage(Message message) {
        switch (message.what) {
            case 24598:
                SpotImgPack spotImgPack = (SpotImgPack) message.obj;
                handleSpotImgResult(spotImgPack);
                break;
            case 24599:
                handleSpotImgResult(null);
                break;
            case 12301:
                EmoticonBean emoticonBean = (EmoticonBean) message.obj;
                handleEmoticonResult(emoticonBean);
                break;
            case 12302:
                handleEmoticonResult(null);
                break;
            case 8224:
            case 8225:
            case 8256:
            case 8257:
            case 8258:
            case 8259:
            case 8380:
            case 8381:
            case 8386:
            case 8387:
            case 8402:
            case 8403:
            case 12289:
            case 12290:
            case 16389:
            case 16390:
            case 36869:
            case 36870:
                // A missing result means the request failed for lack of network
                if (message.obj == null) {
                    showToastMessage("当前无网络，请稍后再试");
                    // Shown only when the subclass bound the empty views; they display the default
                    // image and text.
                    if (emptyLayout != null) {
                        showEmptyState();
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                onMessageReceived(message);
                break;
            default:
                break;
        }
    }

    protected void onMessageReceived(Message message) {
    }

    protected void startIdentifyVerify() {
        startActivity(AuthIdentifyVerify1Activity.createIntent(this));
    }

    /**
     * Each call forces fontScale to 1.4 when the big-character preference is on and to 1
     * otherwise, so the system font size no longer scales layouts. Because updateConfiguration
     * stores the forced value, later calls read it: with the preference on, 1.4 exceeds 1.3 and
     * AppConfig.fontSize is set to 16, and nothing here lowers it again.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale > 1.3) {
            AppConfig.fontSize = 16;
        }
        Configuration configuration = resources.getConfiguration();
        if (OkmApplication.getPreferences().getBoolean(PrefKeys.setBigCharacter)) {
            configuration.fontScale = 1.4f;
        } else {
            configuration.fontScale = 1f;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Clears all per-send state, location included, and resets the dialog; commentDialog must
     * already exist, so showCommentDialog must have been called.
     */
    protected void resetState() {
        timestamp = 0;
        tag = null;
        extra = null;
        keyword = null;
        imagePath = null;
        uploadUrl = null;
        uploadSize = null;
        latitude = 0;
        longitude = 0;
        address = null;
        commentDialog.reset();
    }

    protected void closeActivity() {
        finish();
    }

    /**
     * Default back action only calls onDataReady.
     */
    protected void onBackAction() {
        onDataReady();
    }

    protected void onSlideBack() {
    }

    /**
     * Hides the keyboard only when some view has focus, using that view's window token.
     */
    public void hideSoftInput() {
        ensureInputManager();
        if (inputMethodManager != null) {
            if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Empty hook, reached once a comment is ready to post; uploadUrl and uploadSize are set when
     * an image was attached.
     */
    protected void onUploadComplete() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Both branches use commentDialog; the photo branch skips it
        // when it is not built, as after the activity was recreated.
        if (resultCode == RESULT_OK) {
            // 1003 is the photo chooser opened by permissionCallback; only the first returned
            // photo is used.
            if (requestCode == 1003) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ArrayList<PhotoModel> photos = (ArrayList<PhotoModel>) bundle.getSerializable("key_jump_album");
                    if (photos != null && photos.size() > 0) {
                        imagePath = photos.get(0).getPath();
                        if (commentDialog != null) {
                            commentDialog.setImagePath(imagePath);
                        }
                        // Opens the keyboard again after returning from the chooser, with the same
                        // 100 ms delay as when the dialog opens.
                        messageHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSoftInput();
                            }
                        }, 100);
                    }
                }
            } else if (requestCode == 504) {
                // Request 504 returns a user name, which is inserted as a mention into the comment
                // box.
                String name = data.getStringExtra("UserData.name");
                if (!TextHelper.isBlank(name)) {
                    commentDialog.insertMention(name);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because the bar setup and the later init hooks look up views in this layout.
        initContentView();

        // Launch screens hide the bars, special screens get a transparent status bar, and image
        // screens get a colored one. All other screens get white with auto dark mode and
        // fitsSystemWindows.
        if (ActivityTypeUtils.isLaunchActivity(this)) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        } else if (ActivityTypeUtils.isSpecialActivity(this)) {
            ImmersionBar.with(this).transparentStatusBar().init();
        } else if (ActivityTypeUtils.isImageActivity(this)) {
            if (this instanceof VideoDetailActivity) {
                // VideoDetailActivity pads with its top_view instead of using fitsSystemWindows.
                ImmersionBar.with(this).statusBarColor(R.color.color_number).autoDarkModeEnable(true).statusBarView(R.id.top_view).init();
            } else {
                ImmersionBar.with(this).statusBarColor(R.color.color_number).autoDarkModeEnable(true).fitsSystemWindows(true).init();
            }
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.white).autoDarkModeEnable(true).fitsSystemWindows(true).init();
        }

        initListeners();

        if (slideBackEnabled) {
            //设置灵敏度加速度比例
            com.oubowu.slideback.ActivityHelper config = OkmApplication.getSlideBackHelper();
            SlideConfig.Builder slideConfigBuilder = new SlideConfig.Builder();
            slideConfigBuilder.rotateScreen(false);
            slideConfigBuilder.edgeOnly(true);
            slideConfigBuilder.lock(false);
            // The swipe must start within the outer tenth of the screen, and passing 0.3 of the
            // slide closes the page.
            slideConfigBuilder.edgePercent(0.1f);
            slideConfigBuilder.slideOutPercent(0.3f);
            com.oubowu.slideback.SlideConfig slideConfig = slideConfigBuilder.create();
            com.oubowu.slideback.SlideBackHelper.attach(this, config, slideConfig, new com.oubowu.slideback.callbak.OnSlideListenerAdapter() {
                @Override
                public void onSlide(@FloatRange(from = 0.0, to = 1.0) float fraction) {
                    super.onSlide(fraction);
                    // Called on each slide step with a fraction from 0 to 1, not just once.
                    onSlideBack();
                }
            });
        }

        initBehavior();

        // Runs last, after listeners, bars, swipe-back and behavior are set up.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies and delayed keyboard toggles so none runs against a destroyed
        // activity.
        messageHandler.removeCallbacksAndMessages(null);
        dismissProgress();
        progressDialog = null;
        // Only the ads held in nativeExpressAdView and interstitialAd are destroyed here.
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
        }
        //广点通插屏广告
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    private void requestStoragePermission() {
        // Request code 124 matches the only case handled in permissionCallback.
        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                124, permissionCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the children-mode manager; resume passes the
        // elapsed-realtime clock.
        ChildrenModeManager.getInstance().onPagePause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // Hands the result to PermissionUtils with the same callback, which opens the chooser for
        // code 124.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                permissionCallback);
    }

    private void ensureInputManager() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChildrenModeManager.getInstance().onPageResume(SystemClock.elapsedRealtime());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view consumed hides the keyboard; super's result is still returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideSoftInput();
            }
        }
        return super.onTouchEvent(event);
    }

    private void handleSpotImgResult(SpotImgPack spotImgPack) {
        // Success needs a non-null pack, the error string exactly "200" and data. Any other result
        // shows a failure toast and skips onUploadComplete, leaving uploadUrl as it was.
        if (spotImgPack == null || !"200".equals(spotImgPack.getError()) || spotImgPack.getData() == null) {
            showToastMessage("提交失败，请重试");
            return;
        }
        uploadUrl = spotImgPack.getData().getUrl();
        uploadSize = spotImgPack.getData().getSize();
        onUploadComplete();
    }


    private void handleEmoticonResult(EmoticonBean emoticonBean) {
        if (emoticonBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        // "A00000" marks success; an empty or null list leaves the dialog's emoticons unchanged,
        // and other codes are turned into text by ErrorMessages.
        if ("A00000".equals(emoticonBean.getError())) {
            if (emoticonBean.getData() != null && emoticonBean.getData().size() > 0) {
                commentDialog.setEmoticons(emoticonBean.getData());
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(emoticonBean.getError(), emoticonBean.getMsg()));
        }
    }

    /**
     * 权限回调
     */
    private PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int code) {
            // Only code 124 acts: it opens the photo chooser, and the result returns to
            // onActivityResult under 1003.
            switch (code) {
                case 124:
                    startActivityForResult(PhotoChooseActivity.createIntent(BaseActivity.this, null, 1), 1003);
                    break;
                default:
                    break;
            }
        }
    };
}
