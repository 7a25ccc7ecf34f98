package com.hw.okm.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.CreationActivity;
import com.hw.okm.activity.FollowActivity;
import com.hw.okm.activity.ForwardActivity;
import com.hw.okm.activity.ImageActivity;
import com.hw.okm.activity.ImagesActivity;
import com.hw.okm.activity.InviteActivity;
import com.hw.okm.activity.LoginWebActivity;
import com.hw.okm.activity.LongActivity;
import com.hw.okm.activity.LongPreviewActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.activity.MsgCommentActivity;
import com.hw.okm.activity.MsgLetterDetailActivity;
import com.hw.okm.activity.MyCenterActivity;
import com.hw.okm.activity.MyCommentActivity;
import com.hw.okm.activity.MyWalletActivity;
import com.hw.okm.activity.NewsDetailActivity;
import com.hw.okm.activity.RelationFansActivity;
import com.hw.okm.activity.ScanResultActivity;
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
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.bean.ScanBean;
import com.hw.okm.bean.ScanData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.UserData;
import com.hw.okm.config.ApiConfig;
import com.hw.okm.config.PrefKeys;
import com.hw.okm.dialog.ImageDialog;
import com.hw.okm.dialog.InviteDialog;
import com.hw.okm.dialog.InviteFailDialog;
import com.hw.okm.dialog.MoreDialog;
import com.hw.okm.dialog.ReportAdDialog;
import com.hw.okm.dialog.ReportNewsDialog;
import com.hw.okm.dialog.ShareDialog;
import com.hw.okm.dialog.SharePosterDialog;
import com.hw.okm.dialog.SharePosterNewsDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.AppUtils;
import com.hw.okm.utils.BitmapUtil;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.SystemUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UrlParamParser;
import com.hw.okm.utils.UserSession;
import com.hw.okm.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

/**
 * Abstract: subclasses provide the layout and WebView, and call initWebView, the setShareFrom*
 * methods and the show*Dialog methods. This class keeps the share state and handles the replies
 * that come back through messageHandler.
 */
public abstract class BaseShareActivity extends BaseActivity {

    /**
     * Content kind sent with submitShare and openForward. setShareFromSpot and setShareFromNews
     * set it to 12 for feeds and for forwarded news of type 4 or 11, and to 11 otherwise.
     */
    private int shareContentType;
    /**
     * Header image, title and quote used by the share dialog and ForwardActivity; forwardContent
     * stays null unless a forwarded spot supplies one.
     */
    private String forwardImage;
    private String forwardTitle;
    private String forwardContent;

    private int shareMode; // 1 news, 2 feed, 3 image
    /**
     * Poster source. In mode 3 it is either an http URL or base64 text whose payload follows the
     * first comma. In modes 1 and 2 it is a prefix, and imageIndex is appended to it to form the
     * poster image key. setShareContent resets it to null.
     */
    private String sharePaper;

    /**
     * Set by a poster dialog through setImageIndex; with sharePaper "P" and index 2, the poster
     * key becomes "P2".
     */
    private int imageIndex;
    /**
     * Each dialog is built on first use and reused afterwards, so constructor arguments such as
     * MoreDialog's type or SharePosterNewsDialog's mode are fixed by the first call.
     */
    private ShareDialog shareDialog;
    private SharePosterDialog sharePosterDialog;
    private SharePosterNewsDialog sharePosterNewsDialog;
    private MoreDialog moreDialog;
    private ReportAdDialog reportAdDialog;
    private InviteDialog inviteDialog;
    private InviteFailDialog inviteFailDialog;
    private ImageDialog imageDialog;
    private ReportNewsDialog reportNewsDialog;

    /**
     * When fromPush or fromNotification is set, finishOrBackToMain brings MainActivity forward
     * instead of only finishing. When fromPush is set, submitTrack sends the "push" channel.
     */
    protected boolean fromPush, fromNotification, isNewsShare;
    protected String sourceTag;
    protected int sceneType = 1;
    /**
     * When non-null, collect, like and comments target this feed; when null, they target the
     * static targetId.
     */
    protected SpotData spotData;
    /**
     * Current states shown in MoreDialog; toggleCollect and toggleLike read them to choose between
     * add and remove, but this class never flips them.
     */
    protected boolean isLiked, isCollected;

    /**
     * Author shown on the user card; message 704 reads its follow flag and uid, so it must be set
     * before the follow button can be used.
     */
    protected UserData user;
    protected List<String> imageUrls;
    protected String shareImageUrl;
    /**
     * Read by every share channel; each setter overwrites only the fields it names, so values from
     * an earlier source can remain.
     */
    private String shareUrl, shareTitle, shareDescription;
    /**
     * Zero means no shareable item: submitShare and openForward then return without doing
     * anything.
     */
    private long shareNewsId;
    /**
     * Written by a long press on an image or by the JavaScript saveImage call, and read when
     * permission request 124 succeeds.
     */
    private String saveImageUrl;
    // Whether the page now loading is the app's own; JsBridge answers only then.
    private volatile boolean ownPage;

    /**
     * Static, so every instance shares one news id; it is used by collect, like and comments
     * whenever spotData is null.
     */
    protected static long targetId = -1;
    protected long pendingId = -1;
    /**
     * bindUserCardWithFollow stores its needRefresh flag here just before posting message 704;
     * this class only writes it.
     */
    protected boolean pendingFollow;
    protected int pendingCount, pendingFlags;


    /**
     * Hook run when message 8281 carries a result with error A00000.
     */
    protected void onCheckSuccess() {

    }

    /**
     * Hook run when message 8279 carries a result with error A00000.
     */
    protected void onShareSuccess() {

    }

    /**
     * Hook run on message 702, which the WebViewClient posts after every finished page load,
     * redirects included.
     */
    protected void onPageReady() {

    }

    /**
     * Used for messages 8406 and 8407: null shows nothing, A00000 shows a tip dialog, and any
     * other code shows the mapped error text.
     */
    private void showResultDialog(BaseBean base) {
        if (base == null) {
            return;
        }
        if ("A00000".equals(base.getError())) {
            TipDialog.make(this, 2131232220, 2131886965, 0).show();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(base.getError(), base.getMsg()));
        }
    }

    /**
     * Handles the server reply to a scanned code. Null means the request failed and shows the
     * no-network toast. A00000 with data opens a screen chosen from the URL or the type. Any other
     * error shows the mapped message.
     */
    private void handleScanResult(ScanBean result) {
        if (result == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(result.getError())) {
            if (result.getData() != null) {
                ScanData data = result.getData();
                if (!TextHelper.isBlank(data.getUrl())) {
                    // A non-blank URL takes priority over the type: urlType 1 opens in
                    // WebActivity, and every other urlType goes to ScanResultActivity together
                    // with that urlType.
                    if (data.getUrlType() == 1) {
                        startActivity(WebActivity.getUrlIntent(this, data.getUrl()));
                    } else {
                        startActivity(ScanResultActivity.newIntent(this, data.getUrlType(), data.getUrl()));
                    }
                } else if (data.getType() == 1) {
                    startActivity(BaseShareNewsActivity.createIntentByLongId(this, data.getNewsId(), data.getNewsType()));
                } else if (data.getType() == 2) {
                    startActivity(SpotDetailActivity.intentForFeed(this, data.getNewsId(), false));
                } else if (data.getType() == 3) {
                    startActivity(UserActivity.newIntent(this, data.getUid()));
                } else if (data.getType() == 4) {
                    // Type 4 with a blank money field shows the failure dialog with the server
                    // message; otherwise the invite dialog shows the amount and unit.
                    if (TextHelper.isBlank(data.getMoney())) {
                        if (inviteFailDialog == null) {
                            inviteFailDialog = new InviteFailDialog(this);
                        }
                        inviteFailDialog.setMessage(data.getMessage());
                        inviteFailDialog.show();
                    } else {
                        if (inviteDialog == null) {
                            inviteDialog = new InviteDialog(this);
                        }
                        inviteDialog.setInviteInfo(data.getMoney(), data.getUnit());
                        inviteDialog.show();
                    }
                } else {
                    showToastMessage(data.getContent());
                }
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
        }
    }

    /**
     * Failure and null replies show nothing. On success, a blank msg shows the standard
     * share-success tip, and any msg text is shown in a dialog with a got-it button.
     */
    private void handleFollowResult(BaseBean status) {
        if (status != null && "A00000".equals(status.getError())) {
            if (TextHelper.isBlank(status.getMsg())) {
                TipDialog.make(this, 2131232220, R.string.share_success, 0).show();
            } else {
                TipDialog.make(this, status.getMsg(),
                        2131232399, R.string.got_it, 0).show();
            }
        }
    }

    /**
     * Null means the request failed and shows the no-network toast. A00000 calls onCheckSuccess,
     * and any other code shows the mapped error message.
     */
    private void handleActionResult(BaseBean status) {
        if (status == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }
        if ("A00000".equals(status.getError())) {
            onCheckSuccess();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(status.getError(), status.getMsg()));
        }
    }

    /**
     * Handled the same way as handleActionResult, except that success calls onShareSuccess.
     */
    private void handleRefreshResult(BaseBean status) {
        if (status == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        if ("A00000".equals(status.getError())) {
            onShareSuccess();
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(status.getError(), status.getMsg()));
        }
    }

    /**
     * Dispatches messageHandler events after the base class has seen them. Each result code that
     * carries a bean in msg.obj is paired with a second code that passes null, which the handlers
     * treat as a failed request.
     */
    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        if (msg.what == 702) { // page finished loading
            onPageReady();
        } else if (msg.what == 704) { // follow button clicked
            // The login check comes first because the branch below reads user and the session
            // cookie; a logged-out user is sent to login and the click is dropped.
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(this);
                return;
            }

            // The follow flag kept in user, updated by updateFollowButton, decides whether this
            // click unfollows or follows.
            if (user.isFollow()) {
                unfollowUser();
            } else {
                followUserAndNews();
            }
        } else if (msg.what == 8279) {
            // The cast relies on the sender putting a BaseBean in obj for this code.
            handleRefreshResult((BaseBean) msg.obj);
        } else if (msg.what == 8280) {
            handleRefreshResult(null);
        } else if (msg.what == 8281) {
            handleActionResult((BaseBean) msg.obj);
        } else if (msg.what == 8288) {
            handleActionResult(null);
        } else if (msg.what == 32775) {
            handleFollowResult((BaseBean) msg.obj);
        } else if (msg.what == 32776) {
            handleFollowResult(null);
        } else if (msg.what == 8406) {
            showResultDialog((BaseBean) msg.obj);
        } else if (msg.what == 8407) {
            showResultDialog(null);
        } else if (msg.what == 815) {
            // Message 815 starts the storage permission request; the save that follows reads
            // whatever saveImageUrl already holds.
            requestStoragePermission2();
        } else if (msg.what == 8430) {
            handleScanResult((ScanBean) msg.obj);
        } else if (msg.what == 8431) {
            handleScanResult(null);
        }
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    /**
     * Posts the current share target as a topic feed with the user's cookie and location; the
     * reply comes back through messageHandler.
     */
    public void submitShare() {
        if (shareNewsId == 0) {
            return;
        }

        OkmApplication.getApiRequester().postTopicFeed(
                UserSession.getUserInfo().getUserCookie(),
                null,
                LocationUtils.getLongitude(),
                LocationUtils.getLatitude(),
                null, shareContentType,
                shareNewsId, messageHandler);
    }

    /**
     * An id of -1 means no item, so nothing is requested; load only decides whether the loading
     * animation is shown first.
     */
    protected void submitTrack(long newsId, boolean load) {
        if (newsId == -1) {
            return;
        }

        if (load) {
            showLoadingAnimation();
        }

        // The channel is "push" only for screens opened from a push, and stays null otherwise.
        String channel = null;
        if (fromPush) {
            channel = "push";
        }
        OkmApplication.getApiRequester().getNewsDetail(
                UserSession.getUserInfo().getUserCookie(), newsId, channel, sourceTag, messageHandler);
    }

    /**
     * Produces a local PNG path for the QQ image share. Mode 3 base64 data is decoded and written
     * to share_poster_base64.png. For an http source, or for the other modes, the already cached
     * image file is copied to share_poster.png.
     */
    private String savePosterFile() {
        if (shareMode == 3) {
            if (!sharePaper.startsWith("http")) {
                // Only the text after the first comma is decoded, so a header such as a data-URL
                // prefix is skipped; text without a comma throws ArrayIndexOutOfBoundsException.
                byte[] bitmapArray = Base64.decode(sharePaper.split(",")[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

                File cacheFile = FileUtils.getCacheFile(this, "share_poster_base64.png");
                try {
                    // If writing fails, the trace is printed and the path is still returned.
                    FileUtils.saveBitmap(cacheFile, bitmap); // 把Bitmap 缓存到本地
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return cacheFile.getAbsolutePath();
            }
        }

        String imageUrl = sharePaper;
        // Outside mode 3 the poster key is the prefix plus imageIndex, the same key
        // shareImageToWeChat loads, so it finds the same cached file.
        if (shareMode != 3) {
            imageUrl += imageIndex;
        }

        // The cache path comes from the key, so this copy only works if the poster image has
        // already been loaded into the cache under that key.
        String filePath = ImageUtils.buildCacheFilePath(this, imageUrl);
        File cacheFile = FileUtils.getCacheFile(this, "share_poster.png");

        File file = new File(filePath);
        FileUtils.copyFile(file, cacheFile);
        return cacheFile.getAbsolutePath();
    }

    /**
     * Returns to MainActivity with isJump and the tab code in jumpType. FLAG_ACTIVITY_CLEAR_TOP
     * removes any activities above an existing MainActivity in the task.
     */
    private void jumpToMainTab(int type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isJump", true);
        intent.putExtra("jumpType", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Must run before the WebView loads content, because the bridge, the client and the listeners
     * it attaches decide how the first page is handled.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // Multiple windows and automatic window opening are allowed, but no WebChromeClient is set
        // in this class.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each page come from the network even though the app cache is
        // switched on above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            // The mixed-content setting exists only from API 21; compatibility mode lets some http
            // subresources load inside https pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Every screen except news detail and long preview fixes the text zoom at 100%, so only
        // those two follow the system font size.
        if (!(this instanceof NewsDetailActivity) && !(this instanceof LongPreviewActivity)) {
            webView.getSettings().setTextZoom(100);
        }

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The bridge is attached through every page load, but each of its methods checks ownPage,
        // which the client below sets on every page start.
        addJsBridge(webView);
        bindWebViewClient(webView);
        bindDownloadListener(webView);
        bindLongClickListener(webView);

        // This is a static, process-wide switch that follows the debug flag.
        WebView.setWebContentsDebuggingEnabled(AppConfig.isDebug);
    }

    private void addJsBridge(WebView webView) {
        // Pages call the methods below through the global name androidjsinterface.
        webView.addJavascriptInterface(new JsBridge(this), "androidjsinterface");
    }

    /**
     * Methods called by page JavaScript, on the WebView's bridge thread rather than the UI thread.
     * Each method first checks ownPage and, when it is false, does nothing or returns 0. UI work
     * that needs the main thread is posted with runOnUiThread.
     */
    private class JsBridge {
        private Context context;

        private JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Returns 0 both for a foreign page and when there is no session, so a page cannot tell
         * the two apart.
         */
        @JavascriptInterface
        public long getUserid() {
            if (!ownPage) {
                return 0;
            }
            if (UserSession.getUserInfo() != null) {
                return UserSession.getUserInfo().getUid();
            }
            return 0;
        }

        @JavascriptInterface
        public void shareAction(final String title, final String sub, final String imgUrl, final String url) {
            if (!ownPage) {
                return;
            }
            runOnUiThread(() -> {
                BaseShareActivity.this.setShareContent(url, title, sub, imgUrl);
                BaseShareActivity.this.showShareDialog(); //分享
            });
        }

        @JavascriptInterface
        public void shareImageAction(final String base64) {
            if (!ownPage) {
                return;
            }
            runOnUiThread(() -> {
                BaseShareActivity.this.setShareImageData(base64);
                BaseShareActivity.this.showPosterDialog();
            });
        }

        /**
         * Unlike the share calls, this is called directly on the bridge thread, not posted to the
         * UI thread.
         */
        @JavascriptInterface
        public void showProgress(String tip) {
            if (!ownPage) {
                return;
            }
            BaseShareActivity.this.showProgress2(tip);
        }

        @JavascriptInterface
        public void hideProgress() {
            if (!ownPage) {
                return;
            }
            BaseShareActivity.this.dismissProgress();
        }

        @JavascriptInterface
        public void finish() {
            if (!ownPage) {
                return;
            }
            BaseShareActivity.this.finish();
        }

        @JavascriptInterface
        public void toNotiPageForComment() {
            if (!ownPage) {
                return;
            }
            // The unread comment count is cleared before the comment messages screen opens.
            OkmApplication.getPreferences().putInt(PrefKeys.unreadComment, 0);
            startActivity(MsgCommentActivity.newIntent(context));
        }

        @JavascriptInterface
        public void jumpMySet() {
            if (!ownPage) {
                return;
            }
            startActivity(new Intent(context, SetActivity.class));
        }

        @JavascriptInterface
        public void toMeOnlooker() {
            if (!ownPage) {
                return;
            }
            // Opens the signed-in user's own profile, so it reads the uid from the current
            // session.
            context.startActivity(UserActivity.newIntentJumpEnd(context, UserSession.getUserInfo().getUid(), true));
        }

        @JavascriptInterface
        public void saveImage(String url) {
            if (!ownPage) {
                return;
            }
            // The URL is stored before the request, so callback 124 saves this image and not an
            // earlier one.
            BaseShareActivity.this.saveImageUrl = url;
            BaseShareActivity.this.requestStoragePermission2();
        }

        @JavascriptInterface
        public void jumpMyInvite() {
            if (!ownPage) {
                return;
            }
            // The jumpMy* methods that check login send a logged-out user to login instead of the
            // requested screen; jumpMyFansAdd and jumpSuggest skip that check.
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }
            startActivity(new Intent(context, InviteActivity.class));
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
        public void toComnentPage() {
            if (!ownPage) {
                return;
            }
            startActivity(new Intent(context, MyCommentActivity.class));
        }

        @JavascriptInterface
        public void jumpVip() {
            if (!ownPage) {
                return;
            }
            startActivity(new Intent(context, VipActivity.class));
        }

        @JavascriptInterface
        public void logout() {
            if (!ownPage) {
                return;
            }
            // The push alias is removed first, while the session still holds the uid it was
            // registered under, and only then is the session ended.
            PushServiceFactory.getCloudPushService().removeAlias(String.valueOf(UserSession.getUserInfo().getUid()), null);
            UserSession.logout(); // 注销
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

        @JavascriptInterface
        public void jumpMyFans() {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }
            startActivity(RelationFansActivity.newIntent(context, 0L));
        }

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
        public void jumpFeedTopic() {
            if (!ownPage) {
                return;
            }
            // Tab codes are opaque values passed through jumpToMainTab; the same call shape serves
            // the other jumpFeed*, jumpHome*, jumpVideo* and jumpMy methods.
            jumpToMainTab(13);
        }

        @JavascriptInterface
        public void jumpFeedClub() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(11);
        }

        @JavascriptInterface
        public void jumpFeedHot() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(12);
        }

        @JavascriptInterface
        public void toast(String mes) {
            if (!ownPage) {
                return;
            }
            BaseShareActivity.this.showToastMessage(mes);
        }

        @JavascriptInterface
        public void otherApp(String packageName) {
            if (!ownPage) {
                return;
            }
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launch activity, and in that case nothing happens.
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
            }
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
        public void market() {
            if (!ownPage) {
                return;
            }
            // Opens the store entry for this app's own package. FLAG_ACTIVITY_NEW_TASK starts it
            // in a separate task.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @JavascriptInterface
        public void scan() {
            if (!ownPage) {
                return;
            }
            // Starts the scanner; the callback ignores failed scans and toasts when a successful
            // scan returns no URI data.
            com.mpaas.aar.demo.custom.ScanHelper.getInstance().startScan(context, new com.mpaas.aar.demo.custom.ScanHelper.ScanCallback() {
                @Override
                public void onScanResult(boolean isSuccess, Intent scanResult) {
                    if (!isSuccess) {
                        return;
                    }
                    if (scanResult != null && scanResult.getData() != null) {
                        String url = scanResult.getData().toString();
                        // A login-check URL needs the marker past index 0 and must belong to the
                        // app's own hosts. It then opens LoginWebActivity and fetches the URL
                        // directly. Any other code is sent to the server through scanQrCode, and
                        // the reply comes back through messageHandler.
                        if (!TextHelper.isBlank(url) && url.indexOf("kilos_check_qrcode.json") > 0 && ApiConfig.isOwnUrl(url)) {
                            if (!UserSession.isLoggedIn()) {
                                UserSession.startLogin(context);
                                return;
                            }
                            startActivity(LoginWebActivity.newIntent(context, url));
                            OkmApplication.getApiRequester().fetchDirect(url, messageHandler);
                        } else {
                            OkmApplication.getApiRequester().scanQrCode(
                                    UserSession.getUserInfo().getUserCookie(), url, messageHandler);
                        }
                        return;
                    }
                    Toast.makeText(context, "扫码失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @JavascriptInterface
        public void setStatusBarTransparent() {
            if (!ownPage) {
                return;
            }
            ((Activity) BaseShareActivity.this).runOnUiThread(
                    () -> {
                        // The status bar changes are posted to the UI thread, because ImmersionBar
                        // works on the activity's window.
                        ImmersionBar.with(BaseShareActivity.this)
                                .statusBarColor(com.bytedance.volc.vod.scenekit.R.color.transparent)
                                .statusBarDarkFont(false).init();
                    });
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
            // Builds the pendant shop URL from posterHost plus a fixed path and opens it with its
            // title.
            startActivity(WebActivity.getUrlTitleIntent(
                    context, ApiConfig.posterHost + "/Pendantshop/index", "挂件商城"));
        }

        @JavascriptInterface
        public void setStatusBarWhite() {
            if (!ownPage) {
                return;
            }
            ((Activity) BaseShareActivity.this).runOnUiThread(
                    () -> {
                        ImmersionBar.with(BaseShareActivity.this)
                                .statusBarColor(R.color.white).statusBarDarkFont(true).init();
                    });
        }

        @JavascriptInterface
        public void joinAndEnterClub(String clubId) {
            if (!ownPage) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                UserSession.startLogin(context);
                return;
            }
            context.startActivity(ClubDetailActivity.newIntentWithJoin(context, clubId, true));
        }

        @JavascriptInterface
        public void putLongAction() {
            if (!ownPage) {
                return;
            }
            context.startActivity(LongActivity.createIntent(context));
        }

        @JavascriptInterface
        public void toMsgLetter(String uid, String name) {
            if (!ownPage) {
                return;
            }
            // Long.valueOf throws NumberFormatException on a non-numeric uid, so the message
            // screen opens only for numeric ids.
            long id = Long.valueOf(uid);
            startActivity(MsgLetterDetailActivity.newIntent(context, id, name));
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            if (!ownPage) {
                return 0;
            }
            return DensityUtils.getStatusBarHeight(context);
        }

        @JavascriptInterface
        public void putFeedAction(String hashtag, String hashtagId, String hashtagTitle) {
            if (!ownPage) {
                return;
            }
            // A hashtag opens the topic post screen with the hashtag id and title. With only a
            // title, the content screen opens prefilled with it. With neither, the plain feed
            // composer opens.
            if (!TextHelper.isBlank(hashtag)) {
                startActivity(SpotPostActivity.createTopicContentIntent(
                        context, 4, hashtag, hashtagId, hashtagTitle, 0));
            } else if (!TextHelper.isBlank(hashtagTitle)) {
                startActivity(SpotPostActivity.createContentIntent(context, 1, hashtagTitle));
            } else {
                startActivity(SpotPostActivity.createFeedIntent(context, 1));
            }
        }

        @JavascriptInterface
        public void putTopicAction() {
            if (!ownPage) {
                return;
            }
            context.startActivity(TopicSearchActivity.createIntent(context));
        }

        @JavascriptInterface
        public void putVideoAction() {
            if (!ownPage) {
                return;
            }
            // Request code 100 routes a grant to startVideoRecord through permissionCallback2.
            PermissionUtils.requestPermissions(BaseShareActivity.this,
                    new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                            "android.permission.WRITE_EXTERNAL_STORAGE"},
                    100, permissionCallback2);
        }

        @JavascriptInterface
        public void toLogin() {
            if (!ownPage) {
                return;
            }
            UserSession.startLogin((Activity) context);
        }

        @JavascriptInterface
        public void jumpHomeLocal() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(0);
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
        public void jumpFeed() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(1);
        }

        @JavascriptInterface
        public void jumpMy() {
            if (!ownPage) {
                return;
            }
            jumpToMainTab(4);
        }

        @JavascriptInterface
        public void jumpWechatApplets(String oid, String url) {
            if (!ownPage) {
                return;
            }
            // Wraps the two strings in an AdData so the WeChat mini-program launcher gets the id
            // and URL in one object.
            WXEntryActivity.launchAdMiniProgram(context, new AdData(oid, url));
        }
    }

    private void bindDownloadListener(WebView webView) {
        // Every download is handed to whatever app handles ACTION_VIEW for its URL. The user
        // agent, MIME type and length are ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    private void bindLongClickListener(final WebView webView) {
        // Long presses on anything other than an image, or on an image with no URL, return false,
        // which leaves them to the WebView.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                int type = hitTestResult.getType();
                if (type != WebView.HitTestResult.IMAGE_TYPE
                        && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return false;
                }
                // For image hit types, getExtra holds the image URL; it is kept for a later save
                // started from ImageDialog.
                saveImageUrl = hitTestResult.getExtra();
                if (TextHelper.isBlank(saveImageUrl)) {
                    return false;
                }
                showImageDialog();
                return true;
            }
        });
    }

    private void bindWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            // ownPage is recomputed at every page start, redirects included, so the bridge follows
            // whatever page is loading now.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // about:blank is the app's own HTML, loaded with a null base URL (news detail, long preview).
                ownPage = ApiConfig.isOwnUrl(url) || "about:blank".equals(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The load-finished event goes through the handler, so onPageReady runs on the
                // handler's thread.
                messageHandler.sendEmptyMessage(702);
            }

            // Returning true means the link was handled natively; false lets the WebView load the
            // URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A news link needs numeric newsId and newsType. If either is missing or not a
                // number, it stays -1 and the link falls back to normal loading.
                if (url.startsWith("kilo://news?")) {
                    Map<String, String> map = UrlParamParser.parseQueryParams(url);
                    long newsId = -1;
                    int type = -1;
                    try {
                        newsId = Long.parseLong(map.get("newsId"));
                        type = Integer.parseInt(map.get("newsType"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (newsId == -1 || type == -1) {
                        return false;
                    }

                    startActivity(BaseShareNewsActivity.createIntentByLongId(BaseShareActivity.this, newsId, type));
                    return true;
                } else if (url.startsWith("kilo://image?")) {
                    // With no image list, image links are consumed but open nothing; an index such
                    // as "2" opens the gallery at the third image.
                    if (imageUrls == null) {
                        return true;
                    }

                    Map<String, String> map = UrlParamParser.parseQueryParams(url);
                    String s = map.get("index");
                    if (!TextUtils.isEmpty(s)) {
                        int index = Integer.parseInt(s);
                        startActivity(ImagesActivity.newUrlIntent(BaseShareActivity.this, index, imageUrls));
                        overridePendingTransition(R.anim.scale_in, R.anim.scale_still);
                    }
                    return true;
                } else if (url.startsWith("kilo://link?")) {
                    String realUrl = url.substring(url.indexOf("url=") + 4);
                    startActivity(WebActivity.getUrlIntent(BaseShareActivity.this, realUrl));
                    return true;
                } else if (url.startsWith("kilo://linkf?")) {
                    String realUrl = url.substring(url.indexOf("url=") + 4);
                    startActivity(WebNoTitleActivity.getUrlIntent(BaseShareActivity.this, realUrl));
                    return true;
                } else if (url.startsWith("kilo://feed?")) {
                    // A feed link with a numeric feedId opens the feed detail; otherwise control
                    // falls through to the final return false.
                    Map<String, String> map = UrlParamParser.parseQueryParams(url);

                    long newsId = -1;
                    try {
                        newsId = Long.parseLong(map.get("feedId"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (newsId != -1) {
                        startActivity(SpotDetailActivity.intentForFeed(BaseShareActivity.this, newsId, false));
                        return true;
                    }
                } else if (url.startsWith("kilo://openAdFeedPage")) {
                    startActivity(SpotTypeActivity.createIntent(BaseShareActivity.this, 3));
                    return true;
                } else if (url.startsWith("kilo://img?")) {
                    // A blank url parameter still consumes the link, without opening the image
                    // viewer.
                    Map<String, String> map = UrlParamParser.parseQueryParams(url);
                    String url2 = map.get("url");
                    if (!TextUtils.isEmpty(url2)) {
                        startActivity(ImageActivity.newIntentForUrl(BaseShareActivity.this, url2));
                        overridePendingTransition(R.anim.scale_in, R.anim.scale_still);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // WeChat pay links are passed to the system, which starts WeChat if it is
                    // installed.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("alipays://platformapi")) { // for alipay
                    Intent intent;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        return false;
                    }
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("tel:")) {
                    // Phone and SMS links go to helpers; for sms: the number is the text after the
                    // four-character prefix.
                    SystemUtils.dialPhone(BaseShareActivity.this, url);
                    return true;
                } else if (url.startsWith("sms:")) {
                    SystemUtils.sendSms(BaseShareActivity.this, url.substring(4), null);
                    return true;
                } else if (url.startsWith("blank:")) {
                    view.loadUrl(url.replace("blank:", ""));
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Detaches the view first, then stops loading and turns off JavaScript before clearing and
     * destroying it, so no bridge call can run on a dying view. A null view is ignored.
     */
    protected void destroyWebView(WebView webView) {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * The result arrives on permissionCallback2 with code 124.
     */
    private void requestStoragePermission2() {
        PermissionUtils.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE",
                124, permissionCallback2);
    }

    // 124: storage permission for saving an image, 100: permissions for video recording
    private PermissionUtils.PermissionCallback permissionCallback2 = new PermissionUtils.PermissionCallback() {
        // Runs only after a grant: 124 saves saveImageUrl to the gallery, and 100 opens the video
        // recorder.
        @Override
        public void onPermissionResult(int requestCode) {
            if (requestCode == 124) {
                FileUtils.saveImageToGallery(BaseShareActivity.this, saveImageUrl);
            } else if (requestCode == 100) {
                startVideoRecord();
            }
        }
    };

    /**
     * Forwards the system result to PermissionUtils, which decides whether permissionCallback2 is
     * called.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] premissions, @NonNull final int[] results) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode,
                premissions, results, permissionCallback2);
    }

    /**
     * Calls the page's insert_img function once per image, passing the index and the URL as a
     * single-quoted JS string. An empty or null list does nothing.
     */
    protected void insertImages(WebView webView) {
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        for (int i = 0; i < imageUrls.size(); i++) {
            // escape for use inside a single-quoted JS string
            String imageUrl = imageUrls.get(i).replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are escaped before quotes, so the backslash added in front of a quote is
            // not doubled: a'b becomes a\'b. The page must already define insert_img.
            webView.loadUrl("javascript:insert_img(" + i + ",'" + imageUrl + "')");
        }
    }

    /**
     * 分享
     */
    protected void setShareFromSpot(SpotData spot) {
        // Fills every share field from a feed item and sets mode 2. An H5 URL is preferred over
        // the share URL.
        if (TextHelper.isBlank(spot.getH5Url())) {
            this.shareUrl = spot.getShareUrl();
        } else {
            this.shareUrl = spot.getH5Url();
        }

        // The description is built from the author name and the month and day of creation, and it
        // also serves as the title when the post has no text.
        this.shareDescription = String.format(getString(R.string.format_spot_share_content),
                spot.getUser().getName(), DateUtils.formatMonthDay(spot.getCreateTime()));
        if (TextHelper.isBlank(spot.getContent())) {
            this.shareTitle = shareDescription;
        } else {
            this.shareTitle = spot.getContent();
        }

        // The video cover comes first, then the first image, otherwise null, which makes WeChat
        // fall back to the launcher icon.
        if (spot.getVideo() != null) {
            this.shareImageUrl = spot.getVideo().getCoverUrl();
        } else if (spot.getImgs() != null && spot.getImgs().size() > 0 && spot.getImgs().get(0) != null) {
            this.shareImageUrl = spot.getImgs().get(0).getUrl();
        } else {
            this.shareImageUrl = null;
        }

        // A forwarding post shares the forwarded item, with type 12 for forwarded news of type 4
        // or 11 and 11 otherwise, and quotes the poster as "//@name text".
        if (spot.getForward() != null) {
            this.shareNewsId = spot.getForward().getNewsId();
            if (spot.getForward().getNewsType() == 4
                    || spot.getForward().getNewsType() == 11) {
                this.shareContentType = 12;
            } else {
                this.shareContentType = 11;
            }
            this.forwardImage = spot.getForward().getImage();
            this.forwardTitle = spot.getForward().getTitle();
            // A null post text yields "//@Ann " for author Ann, with a trailing space and no text.
            this.forwardContent = "//@" + spot.getUser().getName() + " "
                    + (spot.getContent() == null ? "" : spot.getContent());
        } else {
            // Otherwise the feed itself is the target, always as type 12, and the forward header
            // reuses the share image and title.
            this.shareNewsId = spot.getFeedId();
            this.shareContentType = 12;
            this.forwardImage = shareImageUrl;
            this.forwardTitle = shareTitle;
            this.forwardContent = null;
        }

        shareMode = 2;
        sharePaper = spot.getPaper();
    }

    /**
     * Fills the share fields from a news item, with type 11 and mode 1.
     */
    public void setShareFromNews(NewsDetailData news) {
        this.shareUrl = news.getShareUrl();
        this.shareTitle = news.getTitle();
        if (TextUtils.isEmpty(news.getSubTitle())) {
            // With an empty subtitle the description copies the raw title, and this happens before
            // any label-7 change to the title.
            this.shareDescription = shareTitle;
        } else {
            this.shareDescription = String.format(getString(R.string.share_news_description),
                    news.getSubTitle());
        }

        // Label 7 wraps the title in the share format. If a user is logged in, the description is
        // replaced by a line naming that user.
        if (news.getLabel() == 7) {
            this.shareTitle = String.format(getString(R.string.share_news_description),
                    news.getTitle());
            if (UserSession.isLoggedIn()) {
                this.shareDescription = UserSession.getUserInfo().getName() + "发布了一条里里号，邀请你来看";
            }
        }

        this.shareImageUrl = news.getHeadImage();
        this.shareNewsId = news.getNewsId();
        this.shareContentType = 11;
        this.forwardImage = shareImageUrl;
        this.forwardTitle = news.getTitle();
        this.shareMode = 1;
        this.sharePaper = news.getPaper();
    }

    /**
     * Only the URL, title, description and image change. shareMode, sharePaper and the news id
     * keep their earlier values, and the image list must hold at least one entry.
     */
    protected void setShareFromAd(AdData ad) {
        this.shareUrl = ad.getLink();
        this.shareTitle = ad.getTitle();
        this.shareDescription = ad.getTitle();
        this.shareImageUrl = ad.getImages().get(0);
    }

    /**
     * Clears sharePaper but leaves shareMode, so this is used by the JavaScript link share before
     * the share dialog opens.
     */
    protected void setShareContent(String url, String title, String sub, String imgurl) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareDescription = sub;
        this.shareImageUrl = imgurl;
        this.sharePaper = null;
    }

    /**
     * Mode 3 makes showPosterDialog, savePosterFile and shareImageToWeChat treat sharePaper as an
     * image rather than a prefix.
     */
    protected void setShareImageData(String base64) {
        this.sharePaper = base64;
        this.shareMode = 3;
    }

    /**
     * Leaves the image URL as it was.
     */
    protected void setShareText(String url, String title, String des) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareDescription = des;
    }

    /**
     * Two fixed help URLs get their own title and description; every other URL uses the app name
     * and description.
     */
    protected void setShareForHelpPage(String url) {
        this.shareUrl = url;
        if ("https://www.app.example/level.html".equals(url)) {
            this.shareTitle = getString(R.string.tip_level_content);
            this.shareDescription = getString(R.string.tip_level_content);
        } else if ("https://www.app.example/help/".equals(url)) {
            this.shareTitle = getString(R.string.help_center);
            this.shareDescription = getString(R.string.form_share_desc);
        } else {
            this.shareTitle = getString(com.qq.e.R.string.app_name);
            this.shareDescription = getString(R.string.app_desc);
        }
    }

    /**
     * Updates the stored follow flag as well as the button, so the next 704 click picks the
     * opposite action. A null user leaves everything unchanged.
     */
    protected void updateFollowButton(boolean follow, TextView textView) {
        if (user == null) {
            return;
        }

        user.setFollow(follow);
        if (follow) {
            textView.setText("已订阅");
            textView.setBackground(getResources().getDrawable(R.drawable.bg_follow));
            textView.setTextColor(getResources().getColor(R.color.followed_font));
        } else {
            textView.setText("订阅");
            textView.setBackground(getResources().getDrawable(R.drawable.bg_unfollow));
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Fills the author card. A positive lastTime shows a relative time, otherwise the fan count is
     * shown. Tapping the avatar opens the profile. The follow button posts 704 to
     * handleAppMessage, or is hidden on the user's own card. UserSession must hold user info for
     * the uid comparison.
     */
    protected void bindUserCard(final UserData user, int lastTime,
                                LinearLayout linearLayout,
                                ImageView imageView, ImageView imageVipView,
                                TextView titleTextView, TextView subtitleTextView,
                                TextView followView) {
        GlideImageUtils.loadUrlImageWithOptions(this, user.getIcon(), imageView);
        ImageViewUtil.setLevelIcon(this, user.getVip(), imageVipView);
        titleTextView.setText(user.getName());

        if (lastTime > 0) {
            subtitleTextView.setText(DateUtils.formatTimeAgo(lastTime));
        } else {
            subtitleTextView.setText(user.getFansCount() + "粉丝");
        }

        if (user.isFollow()) {
            followView.setText("已订阅");
            followView.setBackground(getResources().getDrawable(R.drawable.bg_follow));
            followView.setTextColor(getResources().getColor(R.color.followed_font));
        } else {
            followView.setText("订阅");
            followView.setBackground(getResources().getDrawable(R.drawable.bg_unfollow));
            followView.setTextColor(getResources().getColor(R.color.white));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(UserActivity.newIntent(BaseShareActivity.this, user.getUid()));
            }
        });

        // 用户
        if (user.getUid() != UserSession.getUserInfo().getUid()) {
            // The click only posts 704; the login check and the choice between follow and unfollow
            // happen in handleAppMessage.
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageHandler.sendEmptyMessage(704);
                }
            });
        } else {
            followView.setVisibility(View.GONE);
        }
    }

    /**
     * Same as bindUserCard, except that a follow click also records needRefresh in pendingFollow.
     */
    protected void bindUserCardWithFollow(final UserData user, int lastTime,
                                          LinearLayout linearLayout,
                                          ImageView imageView, ImageView imageVipView,
                                          TextView titleTextView, TextView subtitleTextView,
                                          TextView followView,
                                          boolean needRefresh) {
        GlideImageUtils.loadUrlImageWithOptions(this, user.getIcon(), imageView);
        ImageViewUtil.setLevelIcon(this, user.getVip(), imageVipView);
        titleTextView.setText(user.getName());

        if (lastTime > 0) {
            subtitleTextView.setText(DateUtils.formatTimeAgo(lastTime));
        } else {
            subtitleTextView.setText(user.getFansCount() + "粉丝");
        }

        if (user.isFollow()) {
            followView.setText("已订阅");
            followView.setBackground(getResources().getDrawable(R.drawable.bg_follow));
            followView.setTextColor(getResources().getColor(R.color.followed_font));
        } else {
            followView.setText("订阅");
            followView.setBackground(getResources().getDrawable(R.drawable.bg_unfollow));
            followView.setTextColor(getResources().getColor(R.color.white));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(UserActivity.newIntent(BaseShareActivity.this, user.getUid()));
            }
        });

        // 用户
        if (user.getUid() != UserSession.getUserInfo().getUid()) {
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before the message is posted, so it is already in place when
                    // 704 is handled.
                    pendingFollow = needRefresh;
                    messageHandler.sendEmptyMessage(704);
                }
            });
        } else {
            followView.setVisibility(View.GONE);
        }
    }

    /**
     * Modes 1 and 2 show the news poster dialog keyed by the sharePaper prefix, and mode 3 loads
     * sharePaper as the poster. Any other mode shows nothing.
     */
    protected void showPosterDialog() {
        if (shareMode == 1 || shareMode == 2) {
            if (sharePosterNewsDialog == null) {
                sharePosterNewsDialog = new SharePosterNewsDialog(this, shareMode);
            }
            sharePosterNewsDialog.setUrlPrefix(sharePaper);
            sharePosterNewsDialog.show();
        } else if (shareMode == 3) {
            if (sharePosterDialog == null) {
                sharePosterDialog = new SharePosterDialog(this);
            }
            sharePosterDialog.loadPoster(sharePaper);
            sharePosterDialog.show();
        }
    }

    protected void showReportAdDialog() {
        if (reportAdDialog == null) {
            reportAdDialog = new ReportAdDialog(this, messageHandler);
        }
        reportAdDialog.show();
    }

    protected void showReportNewsDialog() {
        if (reportNewsDialog == null) {
            reportNewsDialog = new ReportNewsDialog(this, messageHandler);
        }
        reportNewsDialog.show();
    }

    protected void showImageDialog() {
        if (imageDialog == null) {
            imageDialog = new ImageDialog(this, messageHandler);
        }
        imageDialog.show();
    }

    /**
     * The menu is refreshed after show, so its favorite and reward marks match isCollected and
     * isLiked every time it opens.
     */
    protected void showMoreDialog(int type) {
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this, messageHandler, type);
        }
        moreDialog.show();
        refreshShareMenu();
    }

    /**
     * The header is refreshed on each show. The share key is passed only outside mode 3, where
     * sharePaper is a prefix rather than image data.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setHeader(shareNewsId, forwardImage, forwardTitle);
        if (shareMode != 3) {
            shareDialog.setShareKey(sharePaper);
        }
        shareDialog.show();
    }

    private void refreshShareMenu() {
        updateCollectState();
        updateLikeState();
    }

    /**
     * Both update methods do nothing until the more menu has been created.
     */
    protected void updateCollectState() {
        if (moreDialog == null) {
            return;
        }
        moreDialog.setFavorite(isCollected);
    }

    protected void updateLikeState() {
        if (moreDialog == null) {
            return;
        }
        moreDialog.setReward(isLiked);
    }

    /**
     * Sends a remove request when isCollected is true and an add request when it is false, for the
     * feed or, without spotData, for targetId. The reply comes through messageHandler, and the
     * flag itself is not changed here.
     */
    public void toggleCollect() {
        if (spotData != null) {
            if (isCollected) {
                OkmApplication.getApiRequester().deleteFeed(
                        UserSession.getUserInfo().getUserCookie(), spotData.getFeedId(), messageHandler);
            } else {
                OkmApplication.getApiRequester().storeFeed(
                        UserSession.getUserInfo().getUserCookie(), spotData.getFeedId(), messageHandler);
            }
        } else {
            if (isCollected) {
                OkmApplication.getApiRequester().removeNewsCollect(
                        UserSession.getUserInfo().getUserCookie(), targetId, messageHandler);
            } else {
                OkmApplication.getApiRequester().collectNews(
                        UserSession.getUserInfo().getUserCookie(), targetId, messageHandler);
            }
        }
    }

    /**
     * Praise value 1 adds a like and 0 removes it; the target is chosen as in toggleCollect.
     */
    public void toggleLike() {
        if (spotData != null) {
            if (isLiked) {
                OkmApplication.getApiRequester().praiseFeed(
                        UserSession.getUserInfo().getUserCookie(), spotData.getFeedId(), 0, messageHandler);
            } else {
                OkmApplication.getApiRequester().praiseFeed(
                        UserSession.getUserInfo().getUserCookie(), spotData.getFeedId(), 1, messageHandler);
            }
        } else {
            if (isLiked) {
                OkmApplication.getApiRequester().praiseNews(
                        UserSession.getUserInfo().getUserCookie(), targetId, 0, messageHandler);
            } else {
                OkmApplication.getApiRequester().praiseNews(
                        UserSession.getUserInfo().getUserCookie(), targetId, 1, messageHandler);
            }
        }
    }

    public void copyShareLink() {
        ClipboardManager clipboardManager = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies shareUrl as plain text; a null URL is copied as given.
        clipboardManager.setText(shareUrl);
        showToastResId(R.string.copy_link_success);
    }

    /**
     * Runs on a worker thread because the image is loaded synchronously. The WeChat install check
     * comes first, so nothing is loaded when WeChat is missing.
     */
    public void shareLinkToWeChat(final int scene) {
        if (!OkmApplication.getWxApi().isWXAppInstalled()) {
            showToastResId(R.string.wechat_not_install);
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                if (BaseShareActivity.this.shareTitle != null
                        && BaseShareActivity.this.shareTitle.length() > 64) {
                    msg.title = BaseShareActivity.this.shareTitle.substring(0, 64);
                } else {
                    msg.title = BaseShareActivity.this.shareTitle;
                }
                msg.description = BaseShareActivity.this.shareDescription;
                Bitmap bitmap;
                if (TextHelper.isBlank(BaseShareActivity.this.shareImageUrl)) {
                    // With no share image, the launcher icon is used as the thumbnail.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_two);
                } else {
                    bitmap = ImageLoader.getInstance().loadImageSync(BaseShareActivity.this.shareImageUrl);
                }

                if (bitmap != null) {
                    msg.thumbData = compressThumbnail(bitmap);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webShare";
                req.message = msg;
                req.scene = scene;
                OkmApplication.getWxApi().sendReq(req);

                // The activity is registered after the request is sent, presumably for
                // WXEntryActivity to refer back to.
                WXEntryActivity.setCurrentActivity(BaseShareActivity.this);

                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }.start();
    }

    /**
     * Chooses the bitmap the same way as savePosterFile: a mode 3 URL is loaded, mode 3 base64 is
     * decoded, and the other modes load prefix plus imageIndex.
     */
    public void shareImageToWeChat(final int scene) {
        if (!OkmApplication.getWxApi().isWXAppInstalled()) {
            showToastResId(R.string.wechat_not_install);
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap;
                if (shareMode == 3) {
                    if (sharePaper.startsWith("http")) {
                        bitmap = ImageLoader.getInstance().loadImageSync(sharePaper);
                    } else {
                        byte[] bitmapArray = Base64.decode(sharePaper.split(",")[1], Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    }
                } else {
                    String url = sharePaper + imageIndex;
                    bitmap = ImageLoader.getInstance().loadImageSync(url);
                }

                // A failed load leaves bitmap null; the image object is still built, but no
                // thumbnail is attached.
                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                if (bitmap != null) {
                    msg.thumbData = compressThumbnail(bitmap);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webShare";
                req.message = msg;
                req.scene = scene;
                OkmApplication.getWxApi().sendReq(req);

                WXEntryActivity.setCurrentActivity(BaseShareActivity.this);

                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }.start();
    }

    /**
     * Shrinks a thumbnail until its PNG bytes from BitmapUtil fit 32 KiB, so 32768 bytes passes.
     * Each pass raises inSampleSize by one, giving 1/2, then 1/3 of the width and height, and
     * decodes the buffered PNG bytes again.
     */
    private byte[] compressThumbnail(Bitmap bitmap) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
        ByteArrayInputStream bais = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        byte[] arrayOfByte = BitmapUtil.bitmapToPngBytes(bitmap, true);
        int scale = 1;
        Bitmap compressBitmap;
        // A bitmap already under the limit returns its bytes without any resampling.
        while (arrayOfByte.length > 32 * 1024) {
            scale++;
            bais = new ByteArrayInputStream(localByteArrayOutputStream.toByteArray());
            options.inSampleSize = scale;
            compressBitmap = BitmapFactory.decodeStream(bais, null, options);
            compressBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
            arrayOfByte = BitmapUtil.bitmapToPngBytes(compressBitmap, true);
        }

        try {
            localByteArrayOutputStream.close();
            if (bais != null) {
                bais.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayOfByte;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Static accessors for the news id shared by all instances.
     */
    public static long getTargetId() {
        return targetId;
    }

    public static void setTargetId(long id) {
        BaseShareActivity.targetId = id;
    }

    protected void openComments() {
        // A feed opens the feed comment list, otherwise the news comments for targetId.
        if (spotData != null) {
            startActivity(CommentActivity.createIntentForSpot(this, spotData));
        } else {
            startActivity(CommentActivity.createIntentForNews(this, targetId));
        }
    }

    /**
     * Opens the forward composer with the stored content type, target and header; without a target
     * it does nothing.
     */
    public void openForward() {
        if (shareNewsId == 0) {
            return;
        }

        startActivity(ForwardActivity.newIntent(this, shareContentType, shareNewsId, forwardImage, forwardTitle, forwardContent));
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    /**
     * Reads the QQ SDK's SSO support check, which this class uses as its "QQ installed" test.
     */
    public boolean isSsoLoginSupported() {
        return OkmApplication.getTencent().isSupportSSOLogin(this);
    }

    /**
     * Link share sends the app name, title, summary, image URL and target URL.
     */
    public void shareLinkToQq() {
        if (!isSsoLoginSupported()) {
            showToastResId(R.string.qq_not_install);
            return;
        }

        Bundle params = new Bundle();
        params.putString("appName",
                getResources().getString(com.qq.e.R.string.app_name));
        params.putInt("req_type", 1);
        params.putString("imageUrl", shareImageUrl);
        params.putString("title", shareTitle);
        params.putString("targetUrl", shareUrl);
        params.putString("summary", shareDescription);
        shareToQq(params);
    }

    public void shareImageToQq() {
        if (!isSsoLoginSupported()) {
            showToastResId(R.string.qq_not_install);
            return;
        }

        Bundle params = new Bundle();
        params.putString("appName",
                getResources().getString(com.qq.e.R.string.app_name));
        params.putInt("req_type", 5);
        // The image share sends only a local file path, produced by savePosterFile from the
        // current poster state.
        String path = savePosterFile();
        params.putString("imageLocalUrl", path);
        shareToQq(params);
    }

    public void shareAsPoster() {
        showPosterDialog();
    }

    /**
     * Lets the user pick any app that accepts plain text; the body combines title and URL through
     * a string resource.
     */
    public void shareByText() {
        Intent sharingAIntent = new Intent(Intent.ACTION_SEND);
        sharingAIntent.setType("text/plain");
        sharingAIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        sharingAIntent.putExtra(Intent.EXTRA_TEXT,
                String.format(getString(R.string.share_news_content), shareTitle, shareUrl));
        startActivity(Intent.createChooser(sharingAIntent, null));
    }

    public void shareToSms() {
        // The recipient is left null, so the SMS app opens with only the body filled in.
        SystemUtils.sendSms(this, null,
                String.format(getString(R.string.format_short_share_content), shareTitle, shareUrl));
    }

    private void shareToQq(Bundle params) {
        // Results come back through onActivityResult to qqListener.
        OkmApplication.getTencent().shareToQQ(this, params, qqListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ share request
        if (requestCode == 10103 && resultCode == Activity.RESULT_OK) {
            // Only successful results are passed to the QQ SDK; the base class sees every result.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opened from a push or notification, the screen brings MainActivity to the front, starting it
     * if needed, before finishing, so the user lands in the app's main screen.
     */
    protected void finishOrBackToMain() {
        if (fromPush || fromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.scale_in, R.anim.scale_still);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so finishOrBackToMain is the only exit path for
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOrBackToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public so subclasses and the QQ result path can pass it on. A completed share by a logged-in
     * user is reported to the server, otherwise a success tip is shown. Errors and cancels each
     * show a tip.
     */
    public IUiListener qqListener = new IUiListener() {
        @Override
        public void onWarning(int i) {
        }

        @Override
        public void onComplete(Object o) {
            if (UserSession.isLoggedIn()) {
                OkmApplication.getApiRequester().shareNews(UserSession.getUserInfo().getUserCookie(), shareUrl, messageHandler);
            } else {
                TipDialog.make(BaseShareActivity.this, 2131232220,
                        R.string.share_success, 0).show();
            }
        }

        @Override
        public void onError(UiError uiError) {
            TipDialog.make(BaseShareActivity.this, 2131232219,
                    R.string.share_fail, 0).show();
        }

        @Override
        public void onCancel() {
            TipDialog.make(BaseShareActivity.this, 2131232219,
                    R.string.share_cancel, 0).show();
        }
    };

    private void startVideoRecord() {
        // Records with hardware H.264, GOP 5 and SSD quality, for between 3 and 60 seconds.
        AlivcRecordInputParam recordInputParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000).setMinDuration(3000)
                .setVideoQuality(VideoQuality.SSD).setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();

        AlivcSvideoRecordActivity.startRecord(BaseShareActivity.this, recordInputParam);
    }

    /**
     * Both follow calls need user to be set and a logged-in session; handleAppMessage checks the
     * login before calling them.
     */
    private void unfollowUser() {
        OkmApplication.getApiRequester().cancelFollow(
                UserSession.getUserInfo().getUserCookie(), user.getUid(), messageHandler);
    }

    private void followUserAndNews() {
        OkmApplication.getApiRequester().followUser(
                UserSession.getUserInfo().getUserCookie(), user.getUid(), messageHandler);
        if (this instanceof NewsDetailActivity) {
            OkmApplication.getApiRequester().followUser(UserSession.getUserInfo().getUserCookie(), user.getUid(), messageHandler);
        }
    }
}
