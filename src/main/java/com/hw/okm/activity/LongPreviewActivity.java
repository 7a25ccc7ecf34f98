/*
 * Previews a multi-block article as server-rendered HTML and publishes it as a post. initListeners
 * gives each block's media a URL and serializes the list once into dataJson. initData then
 * requests the template list and a first preview, both answered through messageHandler. The
 * template and order dialogs post messages 101 and 102 to the same handler, which updates
 * templateType or orderType and fetches a fresh preview. publish either broadcasts everything to
 * the post service when a block has a local photo, or posts directly and lets handlePublishResult
 * open MainActivity with a SpotData for the new post.
 */
package com.hw.okm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.OkmApplication;
import com.hw.okm.base.BaseShareActivity;
import com.hw.okm.bean.LongData;
import com.hw.okm.bean.LongPreviewData;
import com.hw.okm.bean.LongTemplateBean;
import com.hw.okm.bean.PostBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotDelayDataEntity;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.dialog.LongOrderDialog;
import com.hw.okm.dialog.LongTemplateDialog;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.service.SpotPostService;
import com.hw.okm.utils.LocationUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 作用：文章预览，发帖
 */
public class LongPreviewActivity extends BaseShareActivity implements View.OnClickListener {

    private String title; // 标题
    private List<LongData> dataList; // 文章内容
    private String dataJson; // 文章内容json
    private int templateType; // 模板类型
    /**
     * Shared list instance handed to LongTemplateDialog; handleTemplates refills it in place, and
     * message 101 uses msg.arg1 as an index into it.
     */
    private List<Integer> templateIds; // 模板列表
    /**
     * A value of 0 picks one of the two order labels in handleAppMessage and any other value picks
     * the other; the int is sent as is to the preview and post APIs.
     */
    private int orderType; // 排版方式
    /**
     * feedId and draftId come from the launch bundle; a draftId above 0 makes a successful direct
     * post delete the local draft.
     */
    private long feedId; // 动态id
    private int draftId; // 草稿id

    private FrameLayout customViewContainer;
    private WebView webView; // 预览webview

    private LinearLayout templateLayout; // 模板
    private LongTemplateDialog templateDialog;

    private LinearLayout orderLayout; // 排版方式
    private TextView orderText;
    private LongOrderDialog orderDialog;

    private LinearLayout locationLayout; // 地址
    /**
     * Read once from LocationUtils in initListeners; the location row treats both values being 0
     * as no location.
     */
    private double longitude2, latitude2;
    private String address2;
    /**
     * Seconds since the epoch, set at the start of publish and reused for the SpotData built after
     * a direct post.
     */
    private int createTime;

    /**
     * The list is cast to Serializable for the bundle, so it must be a serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static Intent newIntent(Context context, String title, List<LongData> data, int templateType, int orderType, long feedId, int draftId) {
        Intent intent = new Intent(context, LongPreviewActivity.class);
        Bundle data2 = new Bundle();
        data2.putString("title", title); // 动态标题
        data2.putSerializable("data", (Serializable) data);
        data2.putInt("templateType", templateType);
        data2.putInt("orderType", orderType);
        data2.putLong("feedId", feedId);
        data2.putInt("draftId", draftId);
        intent.putExtras(data2);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentView(2131558487);
    }

    @Override
    public void handleAppMessage(Message msg) {
        switch (msg.what) {
            // Each request has a success code carrying its bean in obj and a failure code that
            // passes null: 8374/8375 for templates, 8376/8377 for the preview, 8230/8231 for
            // publishing.
            case 8374:
                handleTemplates((LongTemplateBean) msg.obj);
                break;
            case 8375:
                handleTemplates(null);
                break;
            case 8376:
                showPreview((LongPreviewData) msg.obj);
                break;
            case 8377:
                showPreview(null);
                break;

            case 8230:
                handlePublishResult((PostBean) msg.obj);
                break;
            case 8231:
                handlePublishResult(null);
                break;

            case 101:
                // templateIds is only null before initListeners has run; a selection arriving then
                // is ignored.
                if (templateIds == null) {
                    return;
                }
                // arg1 indexes templateIds; for example, arg1 1 with templateIds [3, 7, 9] sets
                // templateType to 7.
                templateType = templateIds.get(msg.arg1);
                requestPreviewData();
                break;
            case 102:
                // The order dialog reports its choice in arg1; the label is updated and a new
                // preview is requested with the new order.
                orderType = msg.arg1;
                if (orderType == 0) {
                    orderText.setText("\u5b57\u4e0a\u56fe\u4e0b");
                } else {
                    orderText.setText("\u5b57\u4e0b\u56fe\u4e0a");
                }
                requestPreviewData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_right:
                publish();
                break;
            case R.id.layout_template: // 模板
                showTemplateDialog();
                break;
            case R.id.layout_order: // 排版方式
                showOrderDialog();
                break;
            case R.id.layout_location: // 添加地址
                // Exact 0/0 coordinates are treated as no location, so a toast is shown instead.
                if (latitude2 == 0 && longitude2 == 0) {
                    showToastResId(2131887393);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current title, the session user's name, dataJson and the current template and
     * order; the rendered HTML returns as message 8376, and a failure as 8377.
     */
    private void requestPreviewData() {
        // 请求预览
        OkmApplication.getApiRequester().previewLongText(UserSession.getUserInfo().getUserCookie(),
                title, UserSession.getUserInfo().getData().getName(), dataJson, templateType, orderType, messageHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView(webView);
    }

    private void showTemplateDialog() {
        if (templateDialog == null) {
            // Created lazily with the shared templateIds list and the templateType current at
            // first open; selections come back to messageHandler as message 101.
            templateDialog = new LongTemplateDialog(this, templateIds, templateType, messageHandler);
        }
        templateDialog.show();
    }

    private void showOrderDialog() {
        if (orderDialog == null) {
            // Also created once; its choice comes back as message 102.
            orderDialog = new LongOrderDialog(this, orderType, messageHandler);
        }
        orderDialog.show();

    }

    private void handlePublishResult(PostBean result) {
        // On a failed publish the progress indicator is dismissed and the publish button, disabled
        // in publish, is enabled again so the user can retry.
        if (result == null) {
            showToastMessage("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            dismissProgress();
            if (rightText != null) {
                rightText.setEnabled(true);
            }
        } else {
            if ("A00000".equals(result.getError())) {
                // 删除草稿
                if (draftId > 0) {
                    OkmApplication.getLocalDataDao().deleteDraft(this, draftId);
                }

                showToastResId(2131887398);

                SpotData spotData = new SpotData();
                // The server returns the new feed id as a string; Long.parseLong throws
                // NumberFormatException if it is not numeric.
                spotData.setFeedId(Long.parseLong(result.getData().getFeedId()));
                spotData.setAddr(address2);
                spotData.setContent(title);
                spotData.setCreateTime(createTime);
                spotData.setLat(latitude2);
                spotData.setLng(longitude2);
                spotData.setFeedType(6);
                ArrayList<SpotPicData> imgs = new ArrayList<SpotPicData>();
                for (LongData data : dataList) {
                    if (data.getVideo() != null) {
                        String url = data.getVideo().getCoverUrl();
                        // The same URL fills every URL slot of SpotPicData, with a fixed "100*100"
                        // size tag.
                        imgs.add(new SpotPicData(url, "[\"100*100\"]", url, url));
                        spotData.setImgs(imgs);
                    } else {
                        String path = data.getPhotoPath();
                        if (!TextHelper.isBlank(path)) {
                            String url = "file://" + path;
                            imgs.add(new SpotPicData(url, "[\"100*100\"]", url, url));
                            spotData.setImgs(imgs);
                        }
                    }

                    // desc takes the first block content found while desc is still blank; for
                    // example, contents "", "Hello", "World" give "Hello".
                    if (TextHelper.isBlank(spotData.getDesc())) {
                        spotData.setDesc(data.getContent());
                    }
                }
                spotData.setUser(UserSession.getUserData());

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isRelease", true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SpotData", spotData);
                intent.putExtras(bundle);
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // above it; the SpotData travels under the "SpotData" key next to isRelease true.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
                dismissProgress();
                if (rightText != null) {
                    rightText.setEnabled(true);
                }
            }
        }
    }

    private void handleTemplates(LongTemplateBean result) {
        if (result == null) {
            showToastMessage("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else {
            if ("A00000".equals(result.getError())) {
                // An empty or missing template list keeps the previous ids; a non-empty one
                // replaces them and refreshes the dialog if it has already been created.
                if (result.getData() != null && result.getData().size() > 0) {
                    templateIds.clear();
                    templateIds.addAll(result.getData());
                    if (templateDialog != null) {
                        templateDialog.refreshTemplates();
                    }
                }
            } else {
                showToastMessage(ErrorMessages.getErrorMessage(result.getError(), result.getMsg()));
            }
        }
    }

    private void showPreview(LongPreviewData giftData) {
        if (giftData == null) {
            showToastMessage("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else {
            if ("A00000".equals(giftData.getError())) {
                if (!TextHelper.isBlank(giftData.getData())) {
                    // The HTML string is loaded directly with no base URL; blank data leaves the
                    // current page unchanged.
                    webView.loadDataWithBaseURL(null, giftData.getData(), "text/html", "UTF-8", null);
                }
            } else {
                showToastMessage(ErrorMessages.getErrorMessage(giftData.getError(), giftData.getMsg()));
            }
        }
    }

    /**
     * True when any block has a non-blank local photo path; publish uses this to choose between
     * its two routes.
     */
    private boolean hasLocalPhotos() {
        for (LongData data : dataList) {
            String path = data.getPhotoPath();
            if (!TextHelper.isBlank(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any block has a video; only then does the direct publish build image arrays.
     */
    private boolean hasVideos() {
        for (LongData data : dataList) {
            if (data.getVideo() != null) {
                return true;
            }
        }
        return false;
    }

    private void publish() {
        // Disabled first so repeated taps cannot send the post twice; the failure paths in
        // handlePublishResult re-enable it.
        rightText.setEnabled(false);
        createTime = (int) (System.currentTimeMillis() / 1000);
        // With local photos, the upload and post go through the broadcast, and this screen moves
        // straight on to MainActivity without waiting for a result.
        if (hasLocalPhotos()) { // 使用后台服务上传图片和发帖
            // 后台服务发帖
            Intent service = new Intent();
            // The action is set together with this app's package, so only receivers inside the app
            // get the SpotDelayDataEntity.
            service.setAction("com.hw.okm.service.SpotPostService");
            service.setPackage(getPackageName());
            service.putExtra("SpotPostActivity.entity",
                    new SpotDelayDataEntity(title, dataList, templateType,
                            orderType, address2, longitude2, latitude2, createTime, 6, feedId, draftId)
            );
            sendBroadcast(service);

            SpotData spotData = new SpotData();
            spotData.setAddr(address2);
            spotData.setContent(title);
            spotData.setCreateTime(createTime);
            spotData.setLat(latitude2);
            spotData.setLng(longitude2);
            spotData.setFeedType(6);
            // Unlike the direct-post path, this SpotData also carries the blocks, template, order,
            // feedId and draftId.
            spotData.setLongDatas(dataList);
            spotData.setTemplate(templateType);
            spotData.setTextOrder(orderType);
            spotData.setFeedId(feedId);
            spotData.setDraftId(draftId);
            ArrayList<SpotPicData> imgs = new ArrayList<SpotPicData>();
            for (LongData data : dataList) {
                if (data.getVideo() != null) {
                    String url = data.getVideo().getCoverUrl();
                    imgs.add(new SpotPicData(url, "[\"100*100\"]", url, url));
                    spotData.setImgs(imgs);
                } else {
                    String path = data.getPhotoPath();
                    if (!TextHelper.isBlank(path)) {
                        String url = "file://" + path;
                        imgs.add(new SpotPicData(url, "[\"100*100\"]", url, url));
                        spotData.setImgs(imgs);
                    }
                }

                if (TextHelper.isBlank(spotData.getDesc())) {
                    spotData.setDesc(data.getContent());
                }
            }
            spotData.setUser(UserSession.getUserData());

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isRelease", true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SpotData", spotData);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }

        // 没有本地资源的
        StringBuilder imgPath = new StringBuilder();
        StringBuilder imgSize = new StringBuilder();

        // When no block has a video, both strings stay empty and are sent that way.
        if (hasVideos()) {
            // Produces JSON-style arrays; for example, a video cover "a" and a photo URL "b" give
            // ["a","b"] and ["100*100","100*100"].
            imgPath.append("[");
            imgSize.append("[");

            for (LongData data : dataList) {
                if (data.getVideo() != null) {
                    String url = data.getVideo().getCoverUrl();
                    imgPath.append("\"" + url + "\",");
                    imgSize.append("\"100*100\",");
                } else {
                    String url = data.getPhotoUrl();
                    if (!TextHelper.isBlank(url)) {
                        imgPath.append("\"" + url + "\",");
                        imgSize.append("\"100*100\",");
                    }
                }
            }

            // Removes the trailing comma; hasVideos guarantees at least one entry, so this never
            // deletes the opening bracket.
            imgPath.deleteCharAt(imgPath.length() - 1);
            imgSize.deleteCharAt(imgSize.length() - 1);
            imgPath.append("]");
            imgSize.append("]");
        }

        // The post's reply comes back as 8230 or 8231 and is handled by handlePublishResult.
        String b64 = null;
        try {
            // The article JSON is encoded as UTF-8 bytes and then as Base64 with NO_WRAP, so the
            // result contains no line breaks.
            b64 = new String(Base64.encode(dataJson.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 发布
        OkmApplication.getApiRequester().postFeedWithTemplate(UserSession.getUserInfo().getUserCookie(), title, longitude2, latitude2, address2, imgPath.toString(), imgSize.toString(),
                6, b64, templateType, orderType, feedId, messageHandler);
    }

    private void startPostService() {
        // Started explicitly while the screen is being built, before any publish broadcast is
        // sent.
        Intent intent = new Intent(getApplicationContext(), SpotPostService.class);
        startService(intent);
    }

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);
        rightText.setOnClickListener(this);

        templateLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        // Handles fullscreen video from the preview page and the page's location permission
        // prompts.
        webView.setWebChromeClient(new WebChromeClient() {

            private View customView;
            private CustomViewCallback customViewCallback;

            /**
             * 全屏播放配置
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one fullscreen view is kept; a second request is refused by reporting it
                // hidden straight away.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                customViewContainer.addView(customView);
                customViewContainer.setVisibility(View.VISIBLE);
                // While the fullscreen view is shown, the container sits above the preview and the
                // status bar is black.
                customViewContainer.bringToFront();

                ImmersionBar.with(LongPreviewActivity.this).statusBarColor(com.bytedance.volc.vod.scenekit.R.color.black).autoDarkModeEnable(true).fitsSystemWindows(true).init();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Nothing to undo when no fullscreen view is showing.
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                customViewContainer.removeView(customView);
                customView = null;
                customViewContainer.setVisibility(View.GONE);
                // Exceptions from the page's callback are swallowed, so the status bar is still
                // restored below.
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception ignored) {
                }

                ImmersionBar.with(LongPreviewActivity.this).statusBarColor(R.color.white).autoDarkModeEnable(true).fitsSystemWindows(true).init();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(LongPreviewActivity.this)
                        .setMessage(origin + " \u8bf7\u6c42\u83b7\u53d6\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f")
                        .setPositiveButton("\u5141\u8bb8", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The second argument grants or denies access; the third, false,
                                // means the choice is not remembered for later requests.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("\u62d2\u7edd", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog counts as a refusal, so the page always
                                // gets an answer.
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // The replies to these requests use webView, templateIds and dataJson, which must already
        // be set up.
        OkmApplication.getApiRequester().getLongTemplate(messageHandler);
        requestPreviewData();

    }

    @Override
    public void initListeners() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            title = data.getString("title");

            dataList = (List<LongData>) data.getSerializable("data");
            for (LongData dta : dataList) {
                if (dta.getVideo() != null && TextHelper.isBlank(dta.getVideo().getVideoUrl())) {
                    dta.getVideo().setVideoUrl("file://" + dta.getVideo().getOutputPath());
                } else if (!TextHelper.isBlank(dta.getPhotoUrl())) {

                } else if (!TextHelper.isBlank(dta.getPhotoPath())) {
                    dta.setPhotoUrl("file://" + dta.getPhotoPath());
                }
            }

            // Only fields marked with Gson's @Expose annotation go into dataJson.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            dataJson = gson.toJson(dataList);

            templateType = data.getInt("templateType");
            orderType = data.getInt("orderType");
            feedId = data.getLong("feedId");
            draftId = data.getInt("draftId");
        }

        longitude2 = LocationUtils.getLongitude();
        latitude2 = LocationUtils.getLatitude();
        templateIds = new ArrayList<Integer>();
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("\u9884\u89c8");
        rightText.setText("\u53d1\u5e03");

        customViewContainer = findViewById(R.id.layout_fullscreen);
        webView = (WebView) findViewById(R.id.wv_preview);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_long_preview_address);
        TextView textView = (TextView) findViewById(2131364979);
        templateLayout = (LinearLayout) findViewById(R.id.layout_template);
        orderLayout = (LinearLayout) findViewById(R.id.layout_order);
        orderText = (TextView) findViewById(R.id.tv_order);
        locationLayout = (LinearLayout) findViewById(R.id.layout_location);

        initWebView(webView);
        startPostService();

    }

}
