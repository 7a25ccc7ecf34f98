/*
 * Runs the editor screen for a long post: a title plus an ordered, drag-sortable list of LongData
 * items (text, photos or one video), opened fresh, from a saved draft or from BpData. Menu taps
 * arrive as handler messages that set currentIndex and the editing flag. The chosen editor screen
 * is then launched, and onActivityResult inserts or replaces the item at that index. A video goes
 * through a crop round trip, local compose, thumbnail fetch, token request and upload, which fills
 * the placeholder item. The uploading flag locks dragging, menus and preview until the upload
 * succeeds or onComposeFailed clears it.
 */
package com.hw.okm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.editor.crop.MediaActivity;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.editor.publish.RefreshVodVideoUploadAuth;
import com.aliyun.svideo.editor.publish.VodVideoUploadAuth;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.LongAdapter;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.BpData;
import com.hw.okm.bean.LongData;
import com.hw.okm.bean.SpotVideoData;
import com.hw.okm.bean.VideoStreamMeta;
import com.hw.okm.bean.VideoTokenBean;
import com.hw.okm.cache.CacheManager;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.LongMenuPopup;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.view.dslv.DragSortListView;
import com.hw.view.dslv.DragSortController;
import com.ss.bduploader.BDVideoInfo;
import com.ss.bduploader.BDVideoUploader;
import com.ss.bduploader.BDVideoUploaderListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * 长帖编辑页面
 */
public class LongActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Two header views (title and cover) sit above the adapter rows.
     */
    private DragSortListView listView;
    private LongAdapter adapter;
    private EditText titleEdit;
    private DragSortController dragController;
    /**
     * Backs the adapter and is edited in place by drag, remove, activity results and the video
     * pipeline.
     */
    private List<LongData> longDatas;

    private int mode = 1; // 1：选择图片 2：选择视频

    /**
     * Greater than zero only when opened from a draft; exiting with save then replaces that draft
     * instead of adding a new one.
     */
    private int draftId;
    /**
     * True when the pending picker or editor result should replace the item at currentIndex rather
     * than insert a new one; cleared on any non-OK result.
     */
    private boolean editing;

    /**
     * Set while a video is being composed or uploaded; blocks preview, menu actions and drag
     * sorting.
     */
    private boolean uploading;
    /**
     * Set when the user saves a draft mid-upload and the unfinished video item is removed, so
     * later compose or upload callbacks leave longDatas alone.
     */
    private boolean discarded;

    private CustomDialog exitDialog;

    private String title;
    private ImageView coverView;

    private BpData bpData;
    /**
     * Sent to the preview screen; only read from extras when BpData is present.
     */
    private long feedId;

    /**
     * Output file of the compose step and the source file for every upload path.
     */
    private String videoPath;
    private String content;
    private AliyunVodCompose uploadCompose;
    private String coverUrl;
    /**
     * Shared position used by the menu, activity results, compose and all upload callbacks; cover
     * taps set 0 and row menus set the row index plus one, so new items go after the tapped row.
     */
    private int currentIndex;
    /**
     * Filled from the create-upload response and reused when the video upload token must be
     * refreshed.
     */
    private String videoId;
    private String thumbnailPath;
    private AliyunIThumbnailFetcher thumbnailFetcher;
    private AliyunIVodCompose composeTask;

    /**
     * Created lazily on first showMenu and reused.
     */
    private LongMenuPopup menuPopup;

    private boolean canPublish() {
        // Preview needs a non-blank title, at least one item and no video in flight.
        return !TextHelper.isBlank(title) && longDatas.size() > 0 && !uploading;
    }
    /**
     * 创建长帖编辑页面的Intent
     *
     * @param context 当前的上下文Context对象
     * @return 返回构建好的Intent对象
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LongActivity.class);
    }

    /**
     * Opens the editor prefilled from BpData; initListeners decodes its Base64 content JSON into
     * items and reads feedId only in this case.
     */
    public static Intent createBpIntent(Context context, String title, BpData bpData, long feedId) {
        Intent intent = new Intent(context, LongActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("bpData", bpData);
        bundle.putLong("feedId", feedId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Opens the editor on draft items; a positive draftId makes a later save replace that draft.
     */
    public static Intent createLongDataIntent(Context context, String title, List<LongData> longDatas, int draftId) {
        Intent intent = new Intent(context, LongActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("longDatas", (Serializable) longDatas);
        bundle.putInt("draftId", draftId);
        intent.putExtras(bundle);
        return intent;
    }

    private boolean hasLongDatas() {
        return longDatas != null && longDatas.size() > 0;
    }

    private boolean hasTitle() {
        return !TextHelper.isBlank(title);
    }

    /**
     * Driven by title edits and list changes; the right title-bar button launches preview.
     */
    private void updateSubmitButton() {
        if (canPublish()) {
            rightText.setEnabled(true);
        } else {
            rightText.setEnabled(false);
        }
    }

    /**
     * Stores mode 2 so the permission callback starts video cropping, and parks the title and list
     * in preferences and cache because onNewIntent restores them when the crop screen returns.
     */
    private void saveDraft() {
        this.mode = 2;
        PermissionUtils.requestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", 124, permissionCallback12);

        if (!TextHelper.isBlank(title)) {
            // A blank title is not written, so onNewIntent may read back whatever value was stored
            // earlier or none.
            OkmApplication.getPreferences().putString("sp_long_post_video_title", title);
        }
        CacheManager.getInstance(this).put("cache_long_post_video_content", longDatas, true, true, -1L);
    }

    /**
     * Mode 1 makes the permission callback open the photo chooser.
     */
    private void requestStoragePermission() {
        mode = 1;
        PermissionUtils.requestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", 124, permissionCallback12);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_gift_long);
        // Removed again in onDestroy, so the value holds only while this screen exists.
        OkmApplication.getPreferences().putInt("sp_video_upload_type", 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback12);
    }

    /**
     * Shared by the direct request and the system permission result; request code 124 is the only
     * one handled.
     */
    private PermissionUtils.PermissionCallback permissionCallback12 = requestCode -> {
        if (requestCode == 124) {
            if (mode == 1) {
                // Replacing an existing photo passes an extra 1 to the chooser; inserting uses the
                // default chooser intent.
                if (editing) {
                    startActivityForResult(PhotoChooseActivity.createIntent(this, null, 1), 1002);
                } else {
                    startActivityForResult(PhotoChooseActivity.createIntent(this, null), 1002);
                }
            } else if (mode == 2) {
                startVideoCrop();
            }
        }
    };

    /**
     * 创建拖拽控制器
     *
     * @param dslv 拖拽列表
     * @return 拖拽控制器
     */
    public DragSortController createDragController(DragSortListView dslv) {
        // Dragging starts from the drag_handle view and tapping drag_item removes the row; both
        // sorting and removal are on.
        DragSortController dragController = new DragSortController(dslv);
        dragController.setDragHandleId(R.id.drag_handle);
        dragController.setClickRemoveId(R.id.drag_item);
        dragController.setRemoveEnabled(true);
        dragController.setSortEnabled(true);
        dragController.setDragInitMode(0);
        dragController.setRemoveMode(0);
        return dragController;
    }

    /**
     * Moves one item by removing it and reinserting at the target, e.g. [A,B,C] with from 0 and to
     * 2 becomes [B,C] then [B,C,A].
     */
    private DragSortListView.j_2 dropListener = (from, to) -> {
        if (from != to) {
            LongData item = longDatas.get(from);
            longDatas.remove(from);
            longDatas.add(to, item);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Emptying the list disables preview directly; a non-empty list leaves the button state as it
     * was.
     */
    private DragSortListView.o removeListener = which -> {
        longDatas.remove(which);
        adapter.notifyDataSetChanged();

        if (longDatas.size() == 0) {
            rightText.setEnabled(false);
        }
    };

    @Override
    public void initData() {
        titleBarLayout.setOnClickListener(this);
        rightText.setOnClickListener(this);

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so a title of only spaces counts as blank for canPublish and the preview
                // check.
                title = s.toString().trim();
                updateSubmitButton();
            }
        });

        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menus stay closed during an upload because currentIndex must keep pointing at
                // the uploading video item.
                if (uploading) {
                    showToastMessage("视频正在上传中，请稍候");
                    return;
                }
                // Index 0 makes the next inserted item go before all existing items.
                currentIndex = 0;
                showMenu(view, currentIndex);
            }
        });

        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_title_bar) {
            handleExit();
        } else if (id == R.id.tv_right) {
            // The button may be enabled only via canPublish, but this check keeps preview from
            // opening with a blank title.
            if (TextHelper.isBlank(title)) {
                showToastMessage("标题不能为空");
                return;
            }
            // BpData supplies its template and text order; otherwise template 1 and text order 0
            // are sent.
            if (bpData != null) {
                // Request code 1007; an OK result from preview is passed back to the caller and
                // this screen finishes.
                startActivityForResult(LongPreviewActivity.newIntent(this, title, longDatas, bpData.getTemplate(), bpData.getTextOrder(), feedId, draftId), 1007);
            } else {
                startActivityForResult(LongPreviewActivity.newIntent(this, title, longDatas, 1, 0, feedId, draftId), 1007);
            }
        }
    }

    @Override
    public void handleAppMessage(Message msg) {
        if (msg.what == 101) {
            if (uploading) {
                showToastMessage("视频正在上传中，请稍候");
                return;
            }
            // Message 101 comes from a row menu tap; arg1 is the row, so new items land right
            // after it, e.g. row 2 gives index 3.
            currentIndex = msg.arg1 + 1;
            View view = (View) msg.obj;
            showMenu(view, currentIndex);
        } else if (msg.what == 102) {
            // Messages 102, 103 and 104 add a photo set, a text block or a video at currentIndex.
            requestStoragePermission();
        } else if (msg.what == 103) {
            startActivityForResult(LongEditActivity.newIntent(this, null), 1006);
        } else if (msg.what == 104) {
            saveDraft();
        } else if (msg.what == 105) {
            // Messages 105 and 106 edit the existing item at arg1, so editing is set to make the
            // result replace it.
            currentIndex = msg.arg1;
            editing = true;
            requestStoragePermission();
        } else if (msg.what == 106) {
            currentIndex = msg.arg1;
            content = (String) msg.obj;
            editing = true;
            startActivityForResult(LongEditActivity.newIntent(this, content), 1006);
        } else if (msg.what == 24600) {
            uploadVideo((VideoTokenBean) msg.obj);
        } else if (msg.what == 24600) {
            uploadVideo(null);
        }
    }

    private void showMenu(View view, int currentIndex) {
        if (menuPopup == null) {
            menuPopup = new LongMenuPopup(this, messageHandler);
        }
        menuPopup.setPosition(currentIndex);

        // Measured unspecified first so the popup width is known before it is shown.
        menuPopup.getPopupView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = menuPopup.getPopupView().getMeasuredWidth();
        int[] res = new int[2];
        view.getLocationOnScreen(res);
        // Centres the popup horizontally under the anchor and lifts it 10dp; e.g. an anchor at
        // x=100 with width 200 and a popup 120 wide gives x = 100 + 100 - 60 = 140.
        menuPopup.showAtLocation(view, Gravity.NO_GRAVITY,
                res[0] + view.getWidth() / 2 - width / 2, res[1] + view.getHeight() - DensityUtils.dpToPx(this, 10.0F));
    }

    private void handleExit() {
        // With no title and no items, nothing is worth saving, so no dialog is shown.
        if (!hasTitle() && !hasLongDatas()) {
            finish();
            return;
        }

        // The dialog and its listeners are built once and reused on later back presses.
        if (exitDialog == null) {
            exitDialog = new CustomDialog(this);
            exitDialog.setTitle("是否保存草稿?");
            exitDialog.setLeftButton("不保存", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    finish();
                }
            });
            exitDialog.setRightButton("保存草稿", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // 上传中的视频还没有地址，不存入草稿
                    if (uploading) {
                        // Removes only the first video item with a blank video URL, then sets
                        // discarded so upload callbacks stop writing through currentIndex.
                        for (LongData longData : longDatas) {
                            if (longData.getVideo() != null && TextHelper.isBlank(longData.getVideo().getVideoUrl())) {
                                longDatas.remove(longData);
                                discarded = true;
                                break;
                            }
                        }
                    }

                    if (draftId > 0) {
                        // Draft type 6 is used for both new and replaced drafts.
                        OkmApplication.getLocalDataDao().replaceDraftWithLongData(LongActivity.this, title, 6, longDatas, draftId);
                    } else {
                        OkmApplication.getLocalDataDao().saveDraftWithLongData(LongActivity.this, title, 6, longDatas);
                    }
                    finish();
                }
            });
        }
        exitDialog.show();
    }

    private void fetchUploadAuth() {
        // The reply goes to messageHandler, which hands the token bean to uploadVideo.
        OkmApplication.getApiRequester().getSecurityToken(UserSession.getUserInfo().getUserCookie(), messageHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any cancelled screen resets editing, so the next picker or editor result inserts instead
        // of replacing.
        if (resultCode != RESULT_OK) {
            editing = false;
            return;
        }

        if (requestCode == 1006) {
            // A result from the text editor sets the content of the item at currentIndex or
            // inserts a new text-only item there.
            content = data.getStringExtra("content");
            if (editing) {
                longDatas.get(currentIndex).setContent(content);
                editing = false;
            } else {
                longDatas.add(currentIndex, new LongData((String) null, content));
            }

            adapter.notifyDataSetChanged();
            updateSubmitButton();
        } else if (requestCode == 1002) {
            Bundle bun = data.getExtras();
            if (bun != null) {
                // In insert mode all selected photos go in at currentIndex in order, e.g. index 2
                // with three photos fills positions 2, 3 and 4.
                List<PhotoModel> photoList = (ArrayList<PhotoModel>) bun.getSerializable("key_jump_album");
                if (photoList != null && photoList.size() > 0) {
                    if (editing) {
                        editing = false;
                        // Replacing keeps only the first chosen photo and clears the item's photo
                        // URL, so it is treated as a local image again.
                        longDatas.get(currentIndex).setPhotoPath(photoList.get(0).getPath());
                        longDatas.get(currentIndex).setPhotoUrl(null);
                    } else {
                        List<LongData> items = new ArrayList<>();
                        for (PhotoModel photoModel : photoList) {
                            items.add(new LongData(photoModel.getPath(), null));
                        }
                        longDatas.addAll(currentIndex, items);
                    }
                }
                adapter.notifyDataSetChanged();
                updateSubmitButton();
            }
        } else if (requestCode == 1007) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    /**
     * Used when the video upload token expires; a negative result from refreshWithUploadAuth is
     * only logged.
     */
    private void refreshUploadAuth(String vid) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("videoId", vid);
        HttpRequest.get("https://alivc-demo.aliyuncs.com/demo/refreshVideoUploadAuth?", requestParams, new StringHttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                RefreshVodVideoUploadAuth rs = RefreshVodVideoUploadAuth.getReVideoTokenInfo(s);
                if (rs != null && uploadCompose != null) {
                    if (uploadCompose.refreshWithUploadAuth(rs.getUploadAuth()) < 0) {
                        LogUtils.logInfo("AliYunLog", "上传参数错误 video path : " + videoPath);
                    }
                } else {
                    LogUtils.logError("AliYunLog", "Get video upload auth info failed");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the upload-type flag set in initContentView.
        OkmApplication.getPreferences().remove("sp_video_upload_type");
        // Releases the thumbnail fetcher and both compose instances if they still exist; callbacks
        // check these fields for null.
        if (thumbnailFetcher != null) {
            thumbnailFetcher.release();
            thumbnailFetcher = null;
        }
        if (composeTask != null) {
            composeTask.release();
            composeTask = null;
        }
        if (uploadCompose != null) {
            uploadCompose.release();
            uploadCompose = null;
        }
    }

    @Override
    public void initListeners() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            bpData = (BpData) bundle.getSerializable("bpData");

            if (bpData != null) {
                feedId = bundle.getLong("feedId");
                // Only fields marked with Expose are read from the decoded JSON.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String json = null;
                try {
                    // The content JSON is stored Base64 encoded with no line wrapping; it is
                    // decoded to bytes and read as UTF-8 text.
                    json = new String(Base64.decode(bpData.getContentJson().getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!TextHelper.isBlank(json)) {
                    // Copied into an ArrayList because the list from Arrays.asList has a fixed
                    // size, while this screen adds and removes items.
                    longDatas = new ArrayList<>(Arrays.asList(gson.fromJson(json, LongData[].class)));
                }
            } else {
                longDatas = (List<LongData>) bundle.getSerializable("longDatas");
                draftId = bundle.getInt("draftId");
            }
        }

        // Opened with no extras, or with blank BpData content, the list starts empty.
        if (longDatas == null) {
            longDatas = new ArrayList<>();
        }
    }

    @Override
    public void initBehavior() {
        initTitleBar(1);
        titleText.setText("编辑");
        rightText.setText("预览");

        listView = findViewById(R.id.listView);
        dragController = createDragController(listView);
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDragEnabled(true);

        // Title and cover rows are list headers, so they scroll with the items.
        View view = LayoutInflater.from(this).inflate(R.layout.item_long_title, null);
        titleEdit = view.findViewById(R.id.et_title);
        listView.addHeaderView(view);

        View coverView = LayoutInflater.from(this).inflate(R.layout.item_long_cover, null);
        this.coverView = coverView.findViewById(R.id.iv_cover);
        listView.addHeaderView(coverView);

        // The adapter gets the handler so row taps arrive as messages 101 to 106.
        adapter = new LongAdapter(this, longDatas, messageHandler);
        listView.setAdapter(adapter);

        if (!TextHelper.isBlank(title)) {
            titleEdit.setText(title);
            titleEdit.setSelection(title.length());
        }

        updateSubmitButton();
    }

    private void startVideoCrop() {
        // Opens the crop screen with no recording step: 30 fps, GOP 5, hardware H264, FILL crop
        // mode, a minimum video length of 2000 and a minimum crop length of 3000.
        AliyunSnapVideoParam recodeParam = new AliyunSnapVideoParam.Builder().
                setFrameRate(30).
                setGop(5).
                setFilterList(null).
                setVideoQuality(VideoQuality.SSD).
                setVideoCodec(VideoCodecs.H264_HARDWARE).
                setResolutionMode(3).
                setRatioMode(2).
                setCropMode(VideoDisplayMode.FILL).
                setNeedRecord(false).
                setMinVideoDuration(2000).
                setMaxVideoDuration(60000000).
                setMinCropDuration(3000).
                setSortMode(0).
                build();

        MediaActivity.startCrop(this, recodeParam);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The crop screen returns here with the project config path; other new intents are
        // ignored.
        if (intent.hasExtra("project_json_path")) {
            String path = intent.getStringExtra("project_json_path");

            // Restores the title and list saved by saveDraft before the crop screen opened.
            title = OkmApplication.getPreferences().getString("sp_long_post_video_title");
            if (!TextHelper.isBlank(title)) {
                titleEdit.setText(title);
                titleEdit.setSelection(title.length());
            }

            longDatas = (List<LongData>) CacheManager.getInstance(this).get("cache_long_post_video_content");
            fetchThumbnail(path);

            // The output name is a timestamp followed by -compose.mp4, kept in the app file
            // directory from Constants.getFile.
            String outputDir = DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis()) + "-compose.mp4";
            videoPath = Constants.getFile(this, outputDir).toString();
            LogUtils.logInfo("aliyunShortVideo", "compose outputPath=" + videoPath);
            // Set before composing so canPublish is false and menu taps are refused until an
            // upload success path or onComposeFailed clears it.
            uploading = true;
            dragController.setLocked(true);
            updateSubmitButton();

            // A placeholder item holding only the local path is inserted at currentIndex; the
            // thumbnail, compose and upload callbacks later fill it or clear its video.
            SpotVideoData video = new SpotVideoData(videoPath);
            LongData longData = new LongData(video, null);
            longDatas.add(currentIndex, longData);
            adapter.notifyDataSetChanged();

            composeTask = ComposeFactory.INSTANCE.getAliyunVodCompose();
            composeTask.init(getApplicationContext());
            // A non-zero return from compose means it did not start, so the failure path runs at
            // once.
            if (composeTask.compose(path, videoPath, new AliyunIComposeCallBack() {
                @Override
                public void onComposeCompleted() {
                    // Adds the composed file to the media store so other apps can see it.
                    MediaScannerConnection.scanFile(getApplicationContext(),
                            new String[]{videoPath},
                            new String[]{"video/mp4"},
                            null);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The compose task is no longer needed once its output exists.
                            if (composeTask != null) {
                                composeTask.release();
                                composeTask = null;
                            }

                            // A new compose instance is prepared for the upload callbacks before
                            // the token request starts.
                            uploadCompose = ComposeFactory.INSTANCE.getAliyunVodCompose();
                            uploadCompose.init(LongActivity.this);
                            fetchUploadAuth();
                        }
                    });
                }

                @Override
                public void onComposeError(int i) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onComposeFailed();
                        }
                    });
                }

                @Override
                public void onComposeProgress(int i) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }) != 0) {
                onComposeFailed();
            }

            // The parked title and list are cleared once the compose has been started.
            OkmApplication.getPreferences().remove("sp_long_post_video_title");
            CacheManager.getInstance(this).remove("cache_long_post_video_content");
        }
    }

    /**
     * Grabs the first frame of the project for the placeholder item, sized from the project's
     * output dimensions.
     */
    private void fetchThumbnail(String path) {
        thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        thumbnailFetcher.fromConfigJson(path);

        // 读取工程配置中的输出尺寸，失败时使用默认尺寸
        int width = 450;
        int height;

        try {
            FileInputStream inputStream = new FileInputStream(path);
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            String json = EncodingUtils.getString(bytes, "UTF-8");
            inputStream.close();

            JSONObject jsonObject = new JSONObject(json);
            // Width is set before height is parsed, so if mOutputHeight is missing the parsed
            // width stays and height falls back to 800.
            width = Integer.parseInt(jsonObject.get("mOutputWidth").toString());
            height = Integer.parseInt(jsonObject.get("mOutputHeight").toString());
        } catch (Exception e) {
            e.printStackTrace();
            height = 800;
        }

        thumbnailFetcher.setParameters(width, height, AliyunIThumbnailFetcher.CropMode.Mediate,
                VideoDisplayMode.SCALE, 1);
        // Only the frame at time 0 is requested.
        thumbnailFetcher.requestThumbnailImage(new long[]{0}, thumbnailCallback);
    }

    private final AliyunIThumbnailFetcher.OnThumbnailCompletion thumbnailCallback
            = new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
        @Override
        public void onThumbnailReady(Bitmap bitmap, long pts) {
            // Each thumbnail gets a timestamped JPEG at quality 100 in the app file directory.
            File file = Constants.getFile(LongActivity.this, System.currentTimeMillis() + "thumbnail.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }

            thumbnailPath = file.toString();
            // Assumes currentIndex still points at the video placeholder; menus are blocked while
            // uploading, so it does not move.
            longDatas.get(currentIndex).getVideo().setThumbnail(thumbnailPath);
            adapter.notifyDataSetChanged();

            LogUtils.logInfo("aliyunShortVideo", "thumbnail=" + thumbnailPath);

            if (thumbnailFetcher != null) {
                thumbnailFetcher.release();
                thumbnailFetcher = null;
            }
        }

        @Override
        public void onError(int errorCode) {

        }
    };

    private final AliyunIVodCompose.AliyunIVodUploadCallBack uploadCallback
            = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadSucceed() {
            // The compose tracks which stage finished: an image stage is followed by creating the
            // video upload; any other state means the video itself is done.
            if (uploadCompose != null && uploadCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                createUploadVideo();
            } else {
                LogUtils.logInfo("aliyunShortVideo", "upload imageUrl:" + coverUrl + ",videoId:" + videoId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadCompose != null) {
                            uploadCompose.release();
                            uploadCompose = null;
                        }

                        // After a mid-upload draft save the item is gone, so only the native
                        // compose is released.
                        if (discarded) {
                            return;
                        }

                        longDatas.get(currentIndex).getVideo().setCoverUrl(coverUrl);
                        longDatas.get(currentIndex).getVideo().setVideoId(videoId);
                        adapter.notifyDataSetChanged();

                        uploading = false;
                        dragController.setLocked(false);
                        updateSubmitButton();
                    }
                });
            }
        }

        @Override
        public void onUploadFailed(String code, String message) {
            LogUtils.logError("AliYunLog", "onUploadFailed, errorCode:" + code + ", msg:" + message);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onComposeFailed();
                }
            });
        }

        @Override
        public void onUploadProgress(long uploadedSize, long totalSize) {

        }

        @Override
        public void onUploadTokenExpired() {
            // Image uploads get a new token from the security token request; video uploads refresh
            // by videoId.
            if (uploadCompose == null) return;

            //根据当前的图片或视频上传状态，决定重新获取ImageUploadAuth或VideoUploadAuth。
            if (uploadCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                fetchUploadAuth();
            } else if (uploadCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                refreshUploadAuth(videoId);
            }
        }

        @Override
        public void onUploadRetry(String code, String message) {

        }

        @Override
        public void onUploadRetryResume() {

        }
    };

    private void createUploadVideo() {
        RequestParams requestParams = new RequestParams();
        // The upload title is the current time in milliseconds and the file name is the full local
        // path.
        requestParams.addFormDataPart("title", System.currentTimeMillis());
        requestParams.addFormDataPart("fileName", videoPath);
        HttpRequest.get("https://api.vod-app.example/app/ajax/createUploadVideo.action", requestParams, new StringHttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                LogUtils.logError("AliYunLog", "Get video upload auth failed, errorCode:" + errorCode + ", msg:" + msg);
                onComposeFailed();
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                VodVideoUploadAuth vt = VodVideoUploadAuth.getVideoTokenInfo(s);
                if (vt != null && uploadCompose != null) {
                    // videoId is kept for a later token refresh and for the item once upload
                    // succeeds.
                    videoId = vt.getVideoId();
                    // A negative return means the upload did not start; it is only logged.
                    if (uploadCompose.uploadVideoWithVod(videoPath, vt.getUploadAddress(), vt.getUploadAuth(), uploadCallback) < 0) {
                        LogUtils.logInfo("AliYunLog", "上传参数错误 video path : " + videoPath);
                    }
                } else {
                    LogUtils.logError("AliYunLog", "Get video upload auth info failed");
                }
            }
        });
    }

    private void uploadVideo(VideoTokenBean bean) {
        // Without token data nothing uploads, but the placeholder stays and uploading stays set.
        if (bean == null || bean.getData() == null) {
            showToastMessage("视频上传失败，请重试");
            return;
        }

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // The object key is yyyyMMdd/uid/random UUID plus the local file extension, e.g.
            // yyyyMMdd/uid/uuid.mp4.
            String filePath = format.format(new Date()) + "/" + UserSession.getUserInfo().getUid() + "/" + UUID.randomUUID().toString();
            String fileType = videoPath.substring(videoPath.lastIndexOf("."));
            String fileName = filePath + fileType;
            LogUtils.logInfo("uploadVideo", "fileName=" + fileName);

            BDVideoUploader bdVideoUploader = new BDVideoUploader();
            bdVideoUploader.setEnableLogCallBack(true);
            bdVideoUploader.setListener(new BDVideoUploaderListener() {
                // Counts restarts after error notifications for this uploader only.
                int count = 0;

                @Override
                public void onLog(int i, int i1, String s) {
                    LogUtils.logInfo("uploadVideo", "onLog i=" + i + ",i1=" + i1 + ",s=" + s);
                }

                @Override
                public String getStringFromExtern(int i) {
                    return null;
                }

                @Override
                public int videoUploadCheckNetState(int i, int i1) {
                    LogUtils.logInfo("uploadVideo", "videoUploadCheckNetState i=" + i + ",i1=" + i1);
                    return 0;
                }

                @Override
                public void onNotify(int i, long l, BDVideoInfo bdVideoInfo) {
                    LogUtils.logInfo("uploadVideo", "onNotify i=" + i + ",l=" + l + ",bdVideoInfo=" + bdVideoInfo.toString() + ",bdVideoInfo.mVideoId=" + bdVideoInfo.mVideoId);
                    // Notify codes 0 and 50 are both handled as completion; the media info JSON
                    // gives width, height and duration.
                    if (i == 0 || i == 50) {
                        LogUtils.logInfo("uploadVideo", "mVideoMediaInfo=" + bdVideoInfo.mVideoMediaInfo);

                        // 先关闭uploader
                        bdVideoUploader.close();

                        Gson gson = new Gson();
                        JsonObject jsonObject = new JsonParser().parse(bdVideoInfo.mVideoMediaInfo).getAsJsonObject();
                        VideoStreamMeta videoStreamMeta = gson.fromJson(jsonObject.get("VideoStreamMeta"), VideoStreamMeta.class);

                        String videoId = bdVideoInfo.mVideoId;
                        // Cover and video URLs are built from the same key with a -1 suffix, the
                        // video keeping the local extension.
                        String coverUrl = "https://media.vod-app.example/" + filePath + "-1.jpg";
                        String coverSize = videoStreamMeta.getWidth() + "*" + videoStreamMeta.getHeight();
                        String videoUrl = "https://media.vod-app.example/" + filePath + "-1" + videoPath.substring(videoPath.lastIndexOf("."));
                        // Duration arrives as a decimal string and is cut to whole units, e.g.
                        // "12.8" gives 12.
                        int duration = (int) Float.parseFloat(videoStreamMeta.getDuration());
                        LogUtils.logInfo("uploadVideo", "coverUrl=" + coverUrl + ",coverSize=" + coverSize + ",videoUrl=" + videoUrl + ",duration=" + duration);

                        // A draft save during upload removed the item, so nothing is written back.
                        if (discarded) {
                            return;
                        }

                        longDatas.get(currentIndex).getVideo().setCoverUrl(coverUrl);
                        longDatas.get(currentIndex).getVideo().setVideoUrl(videoUrl);
                        adapter.notifyDataSetChanged();

                        uploading = false;
                        dragController.setLocked(false);
                        updateSubmitButton();
                    } else if (i == 2) {
                        LogUtils.logInfo("uploadVideo", "count=" + count);
                        // 上传出错时最多重试3次
                        if (count > 2) {
                            bdVideoUploader.close();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onComposeFailed();
                                }
                            });
                        } else {
                            bdVideoUploader.start();
                            count++;
                        }
                    }
                }

                @Override
                public void onUploadVideoStage(int i, long l) {
                    LogUtils.logInfo("uploadVideo", "onUploadVideoStage i=" + i + ",l=" + l);
                }
            });

            LogUtils.logInfo("uploadVideo", "outputPath=" + videoPath);
            // Temporary credentials from the token bean are used for this one upload.
            bdVideoUploader.setPathName(videoPath);
            bdVideoUploader.setTopAccessKey(bean.getData().getAccessKeyId());
            bdVideoUploader.setTopSecretKey(bean.getData().getSecretAccessKey());
            bdVideoUploader.setTopSessionToken(bean.getData().getSessionToken());
            bdVideoUploader.setSpaceName("YOUR_VOD_SPACE_NAME");
            bdVideoUploader.setFileName(fileName);
            bdVideoUploader.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while setting up the uploader only shows a toast; the placeholder and
            // uploading state stay.
            showToastMessage("视频上传失败，请重试");
        }
    }

    private void onComposeFailed() {
        if (discarded) {
            return;
        }
        // Keeps the item at currentIndex but drops its video, then unlocks dragging and recomputes
        // the preview button.
        longDatas.get(currentIndex).setVideo(null);
        adapter.notifyDataSetChanged();

        showToastMessage("视频合成失败，请重试");
        uploading = false;
        dragController.setLocked(false);
        updateSubmitButton();
    }

}
