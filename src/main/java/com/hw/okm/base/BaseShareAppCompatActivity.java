/*
 * Supplies share, poster, report and menu actions to the activities that extend it. A subclass
 * first calls one of the fill methods, or setPaperImage/setPosterImage, to load the shared fields:
 * url, title, summary, image, item id and type, poster base and poster kind. The share, dialog and
 * poster methods then only read those fields, so a fill call must come before any share call. QQ
 * shares go through the Tencent SDK with qqShareListener taking the outcome, and WeChat shares
 * build their request on a background thread. Network calls post results to the inherited handler,
 * and dispatchMessage turns some result codes into tip dialogs or toasts.
 */
package com.hw.okm.base;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.hw.okm.OkmApplication;
import com.hw.okm.activity.CommentActivity;
import com.hw.okm.activity.ForwardActivity;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.ClubData;
import com.hw.okm.bean.NewsData;
import com.hw.okm.bean.NewsDetailData;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.UserData;
import com.hw.okm.dialog.MoreDialog;
import com.hw.okm.dialog.MyReleaseDialog;
import com.hw.okm.dialog.ReportAdDialog;
import com.hw.okm.dialog.ReportNewsDialog;
import com.hw.okm.dialog.ShareDialog;
import com.hw.okm.dialog.SharePosterDialog;
import com.hw.okm.dialog.SharePosterNewsDialog;
import com.hw.okm.dialog.SharePosterUserDialog;
import com.hw.okm.dialog.TipDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.BitmapUtil;
import com.hw.okm.utils.FileUtils;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.SystemUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.DateUtils;
import com.hw.okm.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.R;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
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

public abstract class BaseShareAppCompatActivity extends BaseAppCompatActivity{

    /**
     * Poster source: for shareKind 3 it is the full poster image key; for kinds 1 and 2 it is a
     * prefix that imageIndex is appended to.
     */
    private String paperUrl;
    protected int extraType, subType;
    private ShareDialog shareDialog;
    private SharePosterNewsDialog posterNewsDialog;
    private SharePosterDialog posterDialog;
    private SharePosterUserDialog posterUserDialog;
    private MoreDialog moreDialog;
    private ReportNewsDialog reportNewsDialog;
    private ReportAdDialog reportAdDialog;
    private MyReleaseDialog myReleaseDialog;
    private int shareKind; //1: news detail, 2: feed, 3: single poster image
    /**
     * Appended to paperUrl when shareKind is not 3, so paperUrl "p" with imageIndex 2 gives the
     * key "p2".
     */
    private int imageIndex;
    protected int defaultMode=1;
    /**
     * Used to build the user poster image keys; fillFromNewsDetail resets it to 0.
     */
    private long userId;
    private String forwardContent;
    private String forwardImage;
    private String forwardTitle;
    /**
     * Zero means there is nothing to forward or post as feed: sendFeedback and openForward return
     * early on 0.
     */
    private long shareItemId;
    /**
     * Either 11 or 12, set by fillFromNews, fillFromNewsDetail and fillFromSpot, and sent along
     * with shareItemId when forwarding or posting feed.
     */
    private int shareType;

    protected boolean collected;
    protected boolean followed;
    protected boolean fromMain;
    protected boolean fromPush;
    protected String shareUrl;
    protected boolean liked;
    protected String pendingUrl;
    protected long pendingId=-1;
    protected String shareTitle, shareSummary, shareImage, commentText;
    /**
     * Static, so one value is shared by every instance of every subclass; it stays -1 until
     * setContentId runs, and toggleLike, toggleFollow and openComments all read it.
     */
    protected static long contentId=-1;

    /*
     * thumbImage要小于32K
     */
    private byte[] compressThumbnail(Bitmap bitmap){
        // Thumbnail shrink loop: each pass raises inSampleSize by one and decodes again from the
        // PNG bytes. A sample size of 2 keeps about a quarter of the pixels; BitmapFactory rounds
        // sample sizes down to a power of two, so 3 decodes like 2.
        int sampleSize = 1;
        byte[] thumb = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream isBm = null;

        // The full-size PNG kept in baos is the source that every shrinking pass decodes from.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        BitmapFactory.Options options = new BitmapFactory.Options();

        thumb = BitmapUtil.bitmapToPngBytes(bitmap, true);
        // Exits only once the PNG bytes are 32768 or fewer; a bitmap that starts small enough
        // returns after the first encode.
        while(thumb.length > 32768) {
            sampleSize+=1;
            isBm = new ByteArrayInputStream(baos.toByteArray());
            options.inSampleSize = sampleSize;
            Bitmap thumbimage = BitmapFactory.decodeStream(isBm, null, options);
            thumbimage.compress(Bitmap.CompressFormat.PNG, 100, baos);
            thumb = BitmapUtil.bitmapToPngBytes(thumbimage, true);
        }

        try {
            baos.close();
            if(isBm != null) {
                isBm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumb;
    }

    private String saveSharePoster() {
        // Uses the same cache key as shareImageToWechat loads, paperUrl alone for kind 3 or
        // paperUrl plus imageIndex otherwise, and copies that cached file to a fixed cache name.
        // Each call overwrites the previous copy, and the QQ image share receives the copy's path.
        String tmpFile = ImageUtils.buildCacheFilePath(this, shareKind==3?paperUrl:paperUrl+imageIndex);

        File posterFile = FileUtils.getCacheFile(this, "share_poster.png");
        FileUtils.copyFile(new File(tmpFile), posterFile);
        return posterFile.getAbsolutePath();
    }

    private String saveUserPoster() {
        // The key divides the current time by 100000, so it only changes every 100 seconds: 250000
        // ms and 299999 ms both give bucket 2. The cached file for that key is copied to a fixed
        // name, and its path is returned for the QQ share.
        String tmpFile = ImageUtils.buildCacheFilePath(this, "https://inner.share.example/poster/user/uid/"+userId+"/"+System.currentTimeMillis()/100000);
        File posterFile = FileUtils.getCacheFile(this, "share_user.png");
        FileUtils.copyFile(new File(tmpFile), posterFile);
        return posterFile.getAbsolutePath();
    }

    private void showBaseResult(BaseBean baseResult) {
        // A null result shows nothing at all; when the error code equals "A00000" a tip dialog is
        // shown, and any other code becomes a toast built by ErrorMessages from the code and the
        // server message.
        if(baseResult==null) return;
        if("A00000".equals(baseResult.getError())){
            TipDialog.make(this, 2131232220, 2131886965, 0).show();
        }else{
            showToast(ErrorMessages.getErrorMessage(baseResult.getError(), baseResult.getMsg()));
        }
    }

    private void showBaseResultMessage(BaseBean baseResult) {
        // Reacts only to a non-null result with error "A00000", showing a fixed tip when the
        // message is blank or the server message otherwise; every other result, null included, is
        // ignored.
        if(baseResult!=null && "A00000".equals(baseResult.getError())){
            if(TextHelper.isBlank(baseResult.getMsg())) {
                TipDialog.make(this, 2131232220, 2131887333, 0).show();
            }else{
                TipDialog.make(this, baseResult.getMsg(), 2131232399, 2131887428, 0).show();
            }
        }
    }

    /**
     * Pushes the current collected and followed flags into the more dialog; it is a no-op until
     * that dialog exists.
     */
    private void refreshMoreMenu() {
        updateMoreLike();
        updateMoreFollow();
    }

    public static void setContentId(long id){
        contentId=id;
    }

    private void shareToQq(Bundle params){
        // The outcome of the share comes back through qqShareListener, either directly or via
        // onActivityResult.
        OkmApplication.getTencent().shareToQQ(this, params, qqShareListener);
    }

    protected void showPosterUserDialog() {
        // Created once and reused; each show reloads the poster for the current userId.
        if(posterUserDialog==null) {
            posterUserDialog=new SharePosterUserDialog(this);
        }
        posterUserDialog.loadPoster(userId);
        posterUserDialog.show();
    }

    public void toggleLike(){
        // Removes the collection when collected is true, otherwise adds it, for the shared
        // contentId; the response goes to handler, and collected is not changed here.
        if(collected)
            OkmApplication.getApiRequester().removeNewsCollect(UserSession.getUserInfo().getUserCookie(), contentId, handler);
        else
            OkmApplication.getApiRequester().collectNews(UserSession.getUserInfo().getUserCookie(), contentId, handler);
    }

    public void sendFeedback() {
        if(shareItemId==0) return;
        // Posts the current item as feed with the last known longitude and latitude; the response
        // arrives on handler.
        OkmApplication.getApiRequester().postTopicFeed(UserSession.getUserInfo().getUserCookie(),null, LocationUtils.getLongitude(), LocationUtils.getLatitude(), null, shareType, shareItemId, handler);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    protected void openComments() {
        // Opens comments for the static contentId, so it shows -1 if setContentId was never
        // called.
        startActivity(CommentActivity.createIntentForNews(this, contentId));
    }

    public void openForward() {
        // Forwarding needs an item; the intent carries shareType, shareItemId and the forward
        // image, title and content left by the last fill call.
        if(shareItemId==0) return;
        startActivity(ForwardActivity.newIntent(this, shareType, shareItemId, forwardImage, forwardTitle, forwardContent));
        overridePendingTransition(2130772048, 2130772047);
    }


    protected void finishToMain() {
        // Only when opened from a push or from the main screen is MainActivity brought back;
        // REORDER_TO_FRONT reuses a running MainActivity instance instead of stacking a new one on
        // top.
        if(fromPush || fromMain) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.startActivity(intent);
            finish();
            overridePendingTransition(2130771980, 2130771981);
        } else {
            finish();
        }
    }

    public boolean isSsoSupported() {
        // Every QQ share first checks this and shows a toast instead of sharing when it is false.
        return OkmApplication.getTencent().isSupportSSOLogin(this);
    }

    public void toggleFollow() {
        // Sends flag 0 when already followed and 1 otherwise, for the shared contentId; followed
        // itself is only updated by other code.
        if(followed)
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), contentId, 0, handler);
        else
            OkmApplication.getApiRequester().praiseNews(UserSession.getUserInfo().getUserCookie(), contentId, 1, handler);
    }

    protected void submitReport(long reportType, boolean isConfirmed){
        // Despite its name this loads the news detail: callers pass the content id as reportType,
        // and -1 sends nothing. The loading indicator appears only when isConfirmed is set.
        if(reportType==-1) return;
        if(isConfirmed)
            showLoading();
        OkmApplication.getApiRequester().getNewsDetail(UserSession.getUserInfo().getUserCookie(), reportType, fromPush?"push":null, commentText, handler);
    }

    protected void fillFromClub(ClubData club) {
        // Club shares carry no item, so shareItemId is reset to 0, which turns off forwarding and
        // feed; paperUrl and shareKind keep their earlier values.
        shareUrl = club.getShareUrl();
        shareTitle = club.getTitle();
        shareSummary = club.getRemark();
        shareImage = club.getThumbnail();
        shareItemId=0;
    }

    protected void fillFromUrl(String url, String title, String summary, String imageUrl) {
        // Clears paperUrl but keeps shareKind and shareItemId from the previous fill.
        shareUrl = url;
        shareTitle = title;
        shareSummary = summary;
        shareImage = imageUrl;
        paperUrl = null;
    }

    protected void setPaperImage(String url) {
        // Marks a single-image poster; setPosterImage does the same thing.
        paperUrl = url;
        shareKind = 3;
    }

    protected void updateMoreLike() {
        // Guards the case where the more dialog has not been shown yet.
        if(moreDialog==null) return;
        moreDialog.setFavorite(collected);
    }
    protected void updateMoreFollow() {
        if(moreDialog==null) return;
        moreDialog.setReward(followed);
    }

    public void fillFromHotNews() {
        // A fixed hot-news page with a fixed title; shareImage is not touched, so the previous
        // image stays.
        shareUrl = "https://www.share.example/hotNews.html";
        shareTitle = "今日热点精选";
        shareSummary = getString(2131886554);
        shareItemId = 0;

    }

    public void fillFromNews(NewsData newsData) {
        shareUrl = newsData.getShareUrl();
        shareTitle = newsData.getTitle();
        // With no subtitle the title doubles as summary; otherwise the subtitle is formatted into
        // a string resource.
        if(TextUtils.isEmpty(newsData.getSubTitle()))
            shareSummary = shareTitle;
        else
            shareSummary = String.format(getString(2131887328), newsData.getSubTitle());
        // Label 7 rewrites the title through the same format and, only for a logged-in user,
        // replaces the summary with text naming that user.
        if(newsData.getLabel()== 7) {
            shareTitle = String.format(getString(2131887328), newsData.getTitle());
            if(UserSession.isLoggedIn())
                shareSummary=UserSession.getUserData().getName()+"发布了一条示例号，邀请你来看";
        }
        // Without images shareImage keeps whatever value an earlier fill left; shareKind and
        // paperUrl are not set here either.
        if(newsData.getImages()!=null && newsData.getImages().size()>0)
            shareImage = newsData.getImages().get(0);
        shareItemId = newsData.getNewsId();
        shareType = 11;
        forwardImage = shareImage;
        forwardTitle = newsData.getTitle();
    }

    protected void fillFromNewsDetail(NewsDetailData newsData) {
        shareUrl = newsData.getShareUrl();
        shareTitle = newsData.getTitle();
        if(TextUtils.isEmpty(newsData.getSubTitle()))
            shareSummary = shareTitle;
        else
            shareSummary = String.format(getString(2131887328), newsData.getSubTitle());
        // Same label 7 handling as fillFromNews.
        if (newsData.getLabel() == 7) {
            shareTitle = String.format(getString(2131887328), newsData.getTitle());
            if (UserSession.isLoggedIn())
                shareSummary = UserSession.getUserData().getName() + "发布了一条示例号，邀请你来看";
        }
        shareImage = newsData.getHeadImage();
        shareItemId =  newsData.getNewsId();
        shareType = 11;
        forwardImage = shareImage;
        forwardTitle = newsData.getTitle();
        // News detail posters use paperUrl as a prefix plus imageIndex, and userId is cleared so
        // no user poster key is left from an earlier fill.
        shareKind = 1;
        paperUrl = newsData.getPaper();
        userId = 0;
    }

    protected void setPosterImage(String url) {
        shareKind = 3;
        paperUrl = url;
    }

    public void setImageIndex(int index) {
        imageIndex = index;
    }

    public void fillFromSpot(SpotData newsData) {
        // A non-blank H5 url takes priority over the share url.
        if(TextHelper.isBlank(newsData.getH5Url()))
            shareUrl = newsData.getShareUrl();
        else
            shareUrl = newsData.getH5Url();
        // The summary is formatted from the author's name and the creation month and day, and
        // doubles as title when the content is blank.
        shareSummary= String.format(getString(2131887346), newsData.getUser().getName(), DateUtils.formatMonthDay(newsData.getCreateTime()));
        if(TextHelper.isBlank(newsData.getContent()))
            shareTitle = shareSummary;
        else
            shareTitle = newsData.getContent();
        // The image comes from the video cover if there is a video, else from the first picture if
        // it is non-null, else it is null.
        if(newsData.getVideo()!=null) {
            shareImage = newsData.getVideo().getCoverUrl();
        } else {
            if (newsData.getImgs()!=null && newsData.getImgs().size()>0 && newsData.getImgs().get(0)!=null) {
                shareImage = newsData.getImgs().get(0).getUrl();
            } else {
                shareImage = null;
            }
        }
        // A forwarded spot shares the original item: type 12 when the original's news type is 4 or
        // 11, 11 otherwise, and the forward text starts with "//@" plus the author name, a space
        // and the spot's content.
        if(newsData.getForward()!=null) {
            shareItemId = newsData.getForward().getNewsId();
            shareType = (newsData.getForward().getNewsType()==4||newsData.getForward().getNewsType()==11)?12:11;
            forwardImage = newsData.getForward().getImage();
            forwardTitle = newsData.getForward().getTitle();
            forwardContent="//@"+newsData.getUser().getName()+" "+(newsData.getContent()==null?"":newsData.getContent());
        } else {
            // An ordinary spot shares its own feed id as type 12 and reuses its own image and
            // title for the forward header.
            shareItemId = newsData.getFeedId();
            shareType = 12;
            forwardImage = shareImage;
            forwardTitle = shareTitle;
            forwardContent = null;
        }
        shareKind = 2;
        paperUrl = newsData.getPaper();
    }

    protected void fillFromTopic(TopicData topicData) {
        // Topic shares, like club shares, set shareItemId to 0 and leave the poster fields alone.
        shareUrl = topicData.getShareUrl();
        shareTitle = topicData.getTitle();
        shareSummary = topicData.getContent();
        shareImage = topicData.getIcon();
        shareItemId = 0;
    }

    public void setUserId(UserData userData) {
        userId = userData.getUid();
    }

    public void fillFromUser(UserData userData) {
        // Builds the profile link from the user's uid and records userId for the user poster
        // methods.
        shareUrl = "https://www.share.example/personal.html?appId=1&type=14&uid="+userData.getUid();
        shareTitle = "示例应用";
        shareSummary = String.format(getString(2131887475), userData.getName());
        shareImage = userData.getIcon();
        userId = userData.getUid();
    }

    public void copyShareLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies shareUrl as plain text and confirms with a toast.
        clipboard.setText(shareUrl);
        showToastRes(2131887334);

    }

    public void shareAsText() {
        // Opens the system chooser with the title as subject and a body formatted from the title
        // and url.
        final Intent mailSendIntent = new Intent(Intent.ACTION_SEND);
        mailSendIntent.setType("text/plain");
        mailSendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        mailSendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(2131887335), shareTitle, shareUrl));
        startActivity(Intent.createChooser(mailSendIntent, null));
    }

    public void onShareClosed() {
    }

    public void sharePoster() {
        showPosterDialog();
    }

    public void shareLinkToQq() {
        // The link share sends image url, title, target url and summary in the default QQ share
        // type.
        if (!isSsoSupported()) {
            showToastRes(2131887337);
            return;
        }
        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,shareImage);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareSummary );
        shareToQq(params);
    }

    public void shareImageToQq() {
        if (!isSsoSupported()) {
            showToastRes(2131887337);
            return;
        }
        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        // Shares a local copy of the cached poster image, made on the calling thread.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, saveSharePoster());
        shareToQq(params);
    }

    public void shareLocalImageToQq() {
        if (!isSsoSupported()) {
            showToastRes(2131887337);
            return;
        }
        // The poster copy runs off the calling thread, and the QQ share is started from that
        // background thread.
        new Thread(){
            public void run() {
                super.run();

                final Bundle params = new Bundle();
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                String photoPath = saveUserPoster();

                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, photoPath);
                shareToQq(params);

            }
        }.start();
    }

    public void shareViaSystem() {
        // Sends an SMS body formatted from the title and url through SystemUtils.
        SystemUtils.sendSms(this, null, String.format(getString(2131887345), shareTitle, shareUrl));
    }

    public void showUserPoster() {
        showPosterUserDialog();
    }

    public IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            TipDialog.make(BaseShareAppCompatActivity.this, 2131232219, 2131887330, 0).show();
        }

        @Override
        public void onComplete(Object response) {
            // After a completed QQ share, a logged-in user's shareUrl is reported to the server
            // with the response going to handler; a logged-out user only sees a tip.
            if(UserSession.isLoggedIn()){
                OkmApplication.getApiRequester().shareNews(UserSession.getUserInfo().getUserCookie(), shareUrl, handler);
            }else{
                TipDialog.make(BaseShareAppCompatActivity.this, 2131232220, 2131887333, 0).show();
            }
        }

        @Override
        public void onError(UiError e) {
            TipDialog.make(BaseShareAppCompatActivity.this, 2131232219, 2131887336, 0).show();
        }

        @Override
        public void onWarning(int p1) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful QQ share result is passed to the Tencent SDK for qqShareListener;
        // super always runs afterwards.
        if (requestCode == Constants.REQUEST_QQ_SHARE && resultCode == RESULT_OK) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void shareWebpageToWechat(final int shareTo) {
        if(!OkmApplication.getWxApi().isWXAppInstalled()){
            showToastRes(2131887339);
            return ;
        }
        // loadImageSync blocks while it fetches the image, so the WeChat request is built on a new
        // thread.
        new Thread() {
            public void run() {
                super.run();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // Titles over 64 characters are cut to the first 64, so an 80-character title
                // loses its last 16; a null title passes through unchanged.
                msg.title = shareTitle!=null&&shareTitle.length()>64?shareTitle.substring(0, 64):shareTitle;
                msg.description = shareSummary;
                Bitmap bmp = null;
                // A blank shareImage falls back to the app icon; otherwise the loaded bitmap is
                // copied, so the recycle at the end acts on the copy and not on the bitmap the
                // loader returned.
                if(TextHelper.isBlank(shareImage))
                    bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                else {
                    Bitmap loaded = ImageLoader.getInstance().loadImageSync(shareImage);
                    bmp = loaded != null ? loaded.copy(Bitmap.Config.ARGB_8888, true) : null;
                }
                // A null bitmap leaves thumbData unset and the webpage is still sent.
                if(bmp!=null) msg.thumbData = compressThumbnail(bmp);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webShare";
                req.message = msg;
                req.scene = shareTo;
                OkmApplication.getWxApi().sendReq(req);
                // Registers this activity with WXEntryActivity after the request is sent.
                WXEntryActivity.setCurrentActivity(BaseShareAppCompatActivity.this);
                if(bmp!=null) bmp.recycle();
            }
        }.start();

    }

    public void shareImageToWechat(final int shareTo) {
        if(!OkmApplication.getWxApi().isWXAppInstalled()){
            showToastRes(2131887339);
            return ;
        }
        new Thread() {
            public void run() {
                super.run();
                Bitmap bmp = null;
                // The image key matches saveSharePoster: paperUrl alone for kind 3, paperUrl plus
                // imageIndex otherwise.
                if(shareKind== 3) {
                    bmp = ImageLoader.getInstance().loadImageSync(paperUrl);
                }
                else {
                    bmp = ImageLoader.getInstance().loadImageSync(paperUrl+imageIndex);
                }
                WXImageObject imgObj = new WXImageObject(bmp);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                if(bmp!=null) {
                    msg.thumbData = compressThumbnail(bmp);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webShare";
                req.message = msg;
                req.scene = shareTo;
                OkmApplication.getWxApi().sendReq(req);
                WXEntryActivity.setCurrentActivity(BaseShareAppCompatActivity.this);
                if(bmp!=null) bmp.recycle();

            }
        }.start();
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class handles the message first; the codes below only add result tips, and null
        // results produce nothing.
        super.dispatchMessage(msg);
        switch (msg.what){
            case 32775:
                showBaseResultMessage((BaseBean)msg.obj);
                break;
            case 32776:
                showBaseResultMessage(null);
                break;
            case 8406:
                showBaseResult((BaseBean)msg.obj);
                break;
            case 8407:
                showBaseResult(null);
                break;
        }
    }

    public void shareUserPosterToWechat(final int shareTo) {
        if(!OkmApplication.getWxApi().isWXAppInstalled()){
            showToastRes(2131887339);
            return ;
        }
        new Thread() {
            public void run() {
                super.run();
                // The key uses the raw millisecond time, so each call asks for a key that is new
                // to the cache, unlike the 100-second bucket in saveUserPoster.
                Bitmap bmp =  ImageLoader.getInstance().loadImageSync("https://inner.share.example/poster/user/uid/"+userId+"/"+System.currentTimeMillis());
                WXImageObject imgObj = new WXImageObject(bmp);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                if(bmp!=null) msg.thumbData = compressThumbnail(bmp);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webShare";
                req.message = msg;
                req.scene = shareTo;
                OkmApplication.getWxApi().sendReq(req);
                WXEntryActivity.setCurrentActivity(BaseShareAppCompatActivity.this);
                if(bmp!=null) bmp.recycle();
            }
        }.start();
    }

    protected void showMoreDialog(int modeForward) {
        // Created once with the first modeForward; later calls reuse it even if they pass a
        // different mode.
        if(moreDialog==null) moreDialog=new MoreDialog(this, handler, modeForward);
        moreDialog.show();
        // Runs after show so the favorite and reward marks match collected and followed.
        refreshMoreMenu();
    }

    protected void showMyReleaseDialog(boolean locationCompleted,boolean needUserInfo, boolean spotOnly) {
        // The dialog is reused, and its options are reset before each show.
        if(myReleaseDialog==null) myReleaseDialog=new MyReleaseDialog(this, handler);
        myReleaseDialog.setOptions(locationCompleted, needUserInfo, spotOnly);
        myReleaseDialog.show();
    }

    protected void showReportAdDialog() {
        if(reportAdDialog==null) reportAdDialog=new ReportAdDialog(this, handler);
        reportAdDialog.show();

    }

    protected void showReportNewsDialog() {
        if(reportNewsDialog==null) reportNewsDialog=new ReportNewsDialog(this, handler);
        reportNewsDialog.show();
    }

    public void showShareDialog() {
        if(shareDialog==null) shareDialog = new ShareDialog(this);
        // The header uses the current item; the share key is set only for poster kinds 1 and 2, so
        // a kind 3 share leaves the earlier key in place.
        shareDialog.setHeader(shareItemId, forwardImage, forwardTitle);
        shareDialog.setRewardCount(false, 0);
        if(shareKind!=3) shareDialog.setShareKey(paperUrl);
        shareDialog.setClubOptionsVisible(false, false);
        shareDialog.show();
    }
    public void showUserShareDialog(boolean me) {
        if(shareDialog==null) shareDialog = new ShareDialog(this);
        // User shares clear the header and pass userId and the me flag to the reward row.
        shareDialog.setHeader(0, null, null);
        shareDialog.setRewardCount(me, userId);
        shareDialog.setClubOptionsVisible(false, false);
        shareDialog.show();
    }

    public void showShareDialogWithFlags(boolean showClub,boolean showOption) {
        if(shareDialog==null) shareDialog = new ShareDialog(this);
        shareDialog.setHeader(shareItemId, forwardImage, forwardTitle);
        shareDialog.setRewardCount(false, 0);
        if(shareKind!=3) shareDialog.setShareKey(paperUrl);
        shareDialog.setClubOptionsVisible(showClub, showOption);
        shareDialog.show();
    }

    protected void showPosterDialog() {
        // Kinds 1 and 2 use the news poster dialog, which is built with the kind in force at its
        // first creation; kind 3 loads a single poster, and any other kind, 0 included, shows
        // nothing.
        if(shareKind==1 || shareKind==2){
            if(posterNewsDialog==null) posterNewsDialog =new SharePosterNewsDialog(this, shareKind);
            posterNewsDialog.setUrlPrefix(paperUrl);
            posterNewsDialog.show();

        } else if(shareKind==3){
            if(posterDialog==null) {
                posterDialog=new SharePosterDialog(this);
            }
            posterDialog.loadPoster(paperUrl);
            posterDialog.show();
        }

    }

}
