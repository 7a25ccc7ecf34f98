/*
 * Builds and sends share content for a feed post to the clipboard, the system share sheet, SMS, QQ
 * and WeChat, and opens the share, poster and forward screens. fillShareData must run first: it
 * fills the share text, image URL, forward header, news id and type, and paper name that the other
 * share methods read, while setPageIndex picks the page used by the image shares. QQ outcomes
 * arrive in qqListener, directly or through onActivityResult, and a completed share is reported to
 * the server. Server replies come back through the handler into handleMessage2, which shows a tip
 * dialog or an error toast. WeChat shares load the image and send the request on a background
 * thread.
 */
package com.hw.okm.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;

import com.hw.okm.OkmApplication;
import com.hw.okm.activity.ForwardActivity;
import com.hw.okm.bean.BaseBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.dialog.ShareDialog;
import com.hw.okm.dialog.SharePosterNewsDialog;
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

/**
 * Subclasses share through the fields below; shareUrl, shareTitle, shareSummary and shareImageUrl
 * are protected, so they can also be set directly instead of through fillShareData.
 */
public abstract class BaseShareFragmentActivity extends BaseFragmentActivity {

    protected String shareUrl;
    protected String shareTitle;
    protected String shareSummary;
    protected String shareImageUrl;
    private String forwardImage;
    private String forwardTitle;
    private String forwardContent;
    private ShareDialog shareDialog;
    private SharePosterNewsDialog posterDialog;
    /**
     * Stays 0 until fillShareData sets it to 2, so before that call the poster dialog never opens;
     * the share dialog gets a share key for any mode other than 3.
     */
    private int shareMode;

    private String paperName;
    private int pageIndex;
    /**
     * Zero until fillShareData runs; reportShare and forwardNews do nothing while it is zero.
     */
    private long newsId;
    private int newsType;

    /**
     * Encodes the bitmap as PNG and, while the result exceeds 32768 bytes, decodes again with a
     * sample size one larger and re-encodes. For example, a 400 KB first pass moves to
     * inSampleSize 2, which halves width and height and roughly quarters the pixel count, then
     * goes on to 3, 4 and so on until the bytes fit; the result becomes the WeChat message
     * thumbnail.
     */
    private byte[] toThumbData(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        BitmapFactory.Options options = new BitmapFactory.Options();
        ByteArrayInputStream inputStream = null;
        Bitmap bmp = null;
        byte[] bytes = null;

        byte[] thumbData = null;

        bytes = BitmapUtil.bitmapToPngBytes(bitmap, true);
        int sampleSize = 1;
        // Downsample until the thumbnail is at most 32 KB
        while (bytes.length > 32768) {
            sampleSize++;
            inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            options.inSampleSize = sampleSize;
            bmp = BitmapFactory.decodeStream(inputStream, null, options);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            bytes = BitmapUtil.bitmapToPngBytes(bmp, true);
        }
        thumbData = bytes;

        // Closing is best effort; a failure is only printed and the thumbnail bytes are still
        // returned.
        try {
            byteArrayOutputStream.close();
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thumbData;
    }

    /**
     * Copies the cached page image, whose cache path is built from paperName followed by pageIndex
     * (paper "A" and page 3 give "A3"), to a cache file named share_poster.png, and returns that
     * file's absolute path for a QQ local-image share.
     */
    private String savePosterImage() {
        String originalPath = ImageUtils.buildCacheFilePath(this, paperName + pageIndex);
        File shareFile = FileUtils.getCacheFile(this, "share_poster.png");
        FileUtils.copyFile(new File(originalPath), shareFile);
        return shareFile.getAbsolutePath();
    }

    /**
     * Handles reply codes 8406 and 8407: a null bean returns without feedback, the code A00000
     * shows a tip dialog, and any other code becomes a toast built by ErrorMessages from the error
     * code and the server message.
     */
    private void handleShareResult(BaseBean bean) {
        if (bean == null) {
            return;
        }
        if ("A00000".equals(bean.getError())) {
            TipDialog.make(this, 2131232220, 2131886965, 0).show();
        } else {
            showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
        }
    }

    /**
     * Handles reply codes 32775 and 32776: on A00000 it shows a fixed tip when the server message
     * is blank and a tip carrying that message otherwise, while a null bean or any other code
     * shows nothing.
     */
    private void handleSimpleResult(BaseBean bean) {
        if (bean == null) {
            return;
        }
        if ("A00000".equals(bean.getError())) {
            if (TextHelper.isBlank(bean.getMsg())) {
                TipDialog.make(this, 2131232220, 2131887333, 0).show();
            } else {
                TipDialog.make(this, bean.getMsg(), 2131232399, 2131887428, 0).show();
            }
        }
    }

    private void shareToQQ2(Bundle params) {
        OkmApplication.getTencent().shareToQQ(this, params, qqListener);
    }

    /**
     * Receives QQ share outcomes; cancel and error each show a tip dialog, and completion reports
     * the share only for a logged-in user.
     */
    public IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            TipDialog.make(BaseShareFragmentActivity.this, 2131232219, 2131887330, 0).show();
        }

        @Override
        public void onComplete(Object response) {
            if (UserSession.isLoggedIn()) {
                // shareUrl is read when this callback fires, not when the share started, and the
                // server reply goes to handler.
                OkmApplication.getApiRequester().shareNews(UserSession.getUserInfo().getUserCookie(), shareUrl, handler);
            } else {
                TipDialog.make(BaseShareFragmentActivity.this, 2131232220, 2131887333, 0).show();
            }
        }

        @Override
        public void onError(UiError uiError) {
            TipDialog.make(BaseShareFragmentActivity.this, 2131232219, 2131887336, 0).show();
        }

        @Override
        public void onWarning(int i) {

        }
    };

    @Override
    public void handleMessage2(Message msg) {
        // Dispatches server replies; the second code of each pair passes null, so the chosen
        // handler returns without feedback.
        if (msg.what == 32775) {
            handleSimpleResult((BaseBean) msg.obj);
        } else if (msg.what == 32776) {
            handleSimpleResult(null);
        } else if (msg.what == 8406) {
            handleShareResult((BaseBean) msg.obj);
        } else if (msg.what == 8407) {
            handleShareResult(null);
        }
    }

    /**
     * Posts the shared item as a topic feed with the current longitude and latitude, using the
     * newsType and newsId set by fillShareData; it returns early while newsId is 0, for example
     * before fillShareData has run.
     */
    public void reportShare() {
        if (newsId == 0) {
            return;
        }
        OkmApplication.getApiRequester().postTopicFeed(UserSession.getUserInfo().getUserCookie(), null, LocationUtils.getLongitude(), LocationUtils.getLatitude(), null, newsType, newsId, handler);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void forwardNews() {
        if (newsId == 0) {
            return;
        }
        // Opens the forward screen with the item and the header text prepared by fillShareData,
        // then applies a custom enter and exit transition.
        Intent intent = ForwardActivity.newIntent(this, newsType, newsId, forwardImage, forwardTitle, forwardContent);
        startActivity(intent);
        overridePendingTransition(2130772048, 2130772047);
    }

    public boolean isSsoLoginSupported() {
        return OkmApplication.getTencent().isSupportSSOLogin(this);
    }

    public void fillShareData(SpotData spotData) {
        // A non-blank H5 URL wins over the share URL; the title falls back to the formatted
        // summary of user name and month-day when the content is blank.
        if (TextHelper.isBlank(spotData.getH5Url())) {
            shareUrl = spotData.getShareUrl();
        } else {
            shareUrl = spotData.getH5Url();
        }

        shareSummary = String.format(getString(2131887346),
                spotData.getUser().getName(), DateUtils.formatMonthDay(spotData.getCreateTime()));
        if (TextHelper.isBlank(spotData.getContent())) {
            shareTitle = shareSummary;
        } else {
            shareTitle = spotData.getContent();
        }

        // Image order: video cover first, then the first picture if it is non-null, else null,
        // which makes the WeChat web share use the app icon.
        if (spotData.getVideo() != null) {
            shareImageUrl = spotData.getVideo().getCoverUrl();
        } else if (spotData.getImgs() != null && spotData.getImgs().size() > 0 &&
                spotData.getImgs().get(0) != null) {
            shareImageUrl = spotData.getImgs().get(0).getUrl();
        } else {
            shareImageUrl = null;
        }

        // A forwarded item shares the inner item's id, and its type is mapped so that inner type 4
        // or 11 gives 12 and any other type, such as 2, gives 11; a plain post uses its own feed
        // id with type 12.
        if (spotData.getForward() != null) {
            newsId = spotData.getForward().getNewsId();
            if (spotData.getForward().getNewsType() != 4
                    && spotData.getForward().getNewsType() != 11) {
                newsType = 11;
            } else {
                newsType = 12;
            }
            forwardImage = spotData.getForward().getImage();
            forwardTitle = spotData.getForward().getTitle();
            // Forward text follows the "//@name content" pattern, with null content written as an
            // empty string, so a user U and content "hello" give "//@U hello".
            forwardContent = "//@" + spotData.getUser().getName() + " "
                    + (spotData.getContent() == null ? "" : spotData.getContent());
        } else {
            newsId = spotData.getFeedId();
            newsType = 12;
            forwardImage = shareImageUrl;
            forwardTitle = shareTitle;
            forwardContent = null;
        }

        shareMode = 2;
        paperName = spotData.getPaper();
    }

    /**
     * Must be called before the image shares, because savePosterImage and shareImageToWeChat both
     * build their image key from paperName and this index.
     */
    public void setPageIndex(int index) {
        pageIndex = index;
    }

    public void copyLink() {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(shareUrl);
        showToast(2131887334);
    }

    public void shareByIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(2131887335), shareTitle, shareUrl));

        // A null chooser title leaves the system's default heading.
        startActivity(Intent.createChooser(intent, null));
    }

    public void sharePoster() {
        showPosterDialog();
    }

    /**
     * Sends a link share (req_type 1) to QQ with title, summary, image URL and target URL; without
     * SSO support only a toast is shown.
     */
    public void shareToQQFriend() {
        if (isSsoLoginSupported()) {
            Bundle params = new Bundle();
            params.putString("appName", getResources().getString(R.string.app_name));
            params.putInt("req_type", 1);
            params.putString("imageUrl", shareImageUrl);
            params.putString("title", shareTitle);
            params.putString("targetUrl", shareUrl);
            params.putString("summary", shareSummary);
            shareToQQ2(params);
        } else {
            showToast(2131887337);
        }
    }

    public void shareImageToQQ() {
        if (isSsoLoginSupported()) {
            Bundle params = new Bundle();
            params.putString("appName", getResources().getString(R.string.app_name));
            // req_type 5 sends a local image only, so no link or text fields are added.
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", savePosterImage());
            shareToQQ2(params);
        } else {
            showToast(2131887337);
        }
    }

    public void shareToSms() {
        SystemUtils.sendSms(this, null, String.format(getString(2131887345), shareTitle, shareUrl));
    }

    /**
     * Shares a web page to WeChat for the given scene, which is passed straight through as
     * req.scene; the image load and PNG shrinking run on a new thread because loadImageSync
     * blocks.
     */
    public void shareWebToWeChat(final int where) {
        if (!OkmApplication.getWxApi().isWXAppInstalled()) {
            showToast(2131887339);
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();

                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                // WeChat titles are cut to their first 64 characters; a null title passes through
                // unchanged.
                if (shareTitle != null && shareTitle.length() > 64) {
                    msg.title = shareTitle.substring(0, 64);
                } else {
                    msg.title = shareTitle;
                }
                msg.description = shareSummary;

                Bitmap bmp = null;
                if (TextHelper.isBlank(shareImageUrl)) {
                    bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                } else {
                    bmp = ImageLoader.getInstance().loadImageSync(shareImageUrl);
                }
                if (bmp != null) {
                    msg.thumbData = toThumbData(bmp);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webShare";
                req.message = msg;
                req.scene = where;
                OkmApplication.getWxApi().sendReq(req);
                WXEntryActivity.setCurrentActivity(BaseShareFragmentActivity.this);

                // The bitmap is recycled only after its thumbnail bytes exist and the request has
                // been sent.
                if (bmp != null) {
                    bmp.recycle();
                }
            }
        }.start();
    }

    /**
     * Shares the page image itself to WeChat, loaded synchronously through ImageLoader with
     * paperName plus pageIndex as the image key, along with a shrunk PNG copy as the thumbnail.
     */
    public void shareImageToWeChat(final int where) {
        if (!OkmApplication.getWxApi().isWXAppInstalled()) {
            showToast(2131887339);
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bmp = ImageLoader.getInstance().loadImageSync(paperName + pageIndex);
                WXImageObject imageObject = new WXImageObject(bmp);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;

                if (bmp != null) {
                    msg.thumbData = toThumbData(bmp);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webShare";
                req.message = msg;
                req.scene = where;
                OkmApplication.getWxApi().sendReq(req);
                WXEntryActivity.setCurrentActivity(BaseShareFragmentActivity.this);

                if (bmp != null) {
                    bmp.recycle();
                }
            }
        }.start();
    }

    /**
     * Reuses one dialog instance across calls but refreshes its header on each call, so it shows
     * the latest fillShareData values.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setHeader(newsId, forwardImage, forwardTitle);
        if (shareMode != 3) {
            shareDialog.setShareKey(paperName);
        }
        shareDialog.show();
    }

    /**
     * Acts only for share modes 1 and 2 and does nothing otherwise; the dialog is created once
     * with the mode current at that time, and later calls only update its URL prefix.
     */
    protected void showPosterDialog() {
        if (shareMode == 1 || shareMode == 2) {
            if (posterDialog == null) {
                posterDialog = new SharePosterNewsDialog(this, shareMode);
            }
            posterDialog.setUrlPrefix(paperName);
            posterDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 10103 and RESULT_OK (-1) go to the Tencent SDK, which
        // then calls qqListener; the superclass still receives every result.
        if (requestCode == 10103 && resultCode == -1) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
