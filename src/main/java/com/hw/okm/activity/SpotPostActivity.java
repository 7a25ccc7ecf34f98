/*
 * Runs the screen for writing and sending a short post. A post has text with emoji, mentions and a
 * topic, plus at most one kind of attachment: photos, a video composed from an editing project, or
 * a vote. The same screen also edits an existing post's text and photos. initListeners turns the
 * launch intent into fields, initBehavior builds the views from them, and initData wires the
 * listeners; after that, mediaMode and the has* checks decide what the toolbar allows and whether
 * send is enabled. Sending goes through publish, and asynchronous results come back as message
 * codes in handleAppMessage and as request codes in onActivityResult.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.R;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.google.gson.Gson;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.FaceVpAdapter;
import com.hw.okm.adapter.ImageGridAdapter2;
import com.hw.okm.adapter.SpotPostTopicAdapter;
import com.hw.okm.album.PhotoModel;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.bean.PostBean;
import com.hw.okm.bean.SpotData;
import com.hw.okm.bean.SpotDelayDataEntity;
import com.hw.okm.bean.SpotImgPack;
import com.hw.okm.bean.SpotPicData;
import com.hw.okm.bean.SpotPostVoteData;
import com.hw.okm.bean.SpotPostVoteItem;
import com.hw.okm.bean.SpotVideoData;
import com.hw.okm.bean.TopicData;
import com.hw.okm.bean.VoteData;
import com.hw.okm.bean.VoteItemData;
import com.hw.okm.dialog.CustomDialog;
import com.hw.okm.dialog.DeclarationDialog;
import com.hw.okm.dialog.SpotPostDialog;
import com.hw.okm.drag.DragImgGrid;
import com.hw.okm.drag.DragImgGridAdapter;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.service.SpotPostService;
import com.hw.okm.utils.ImageUtils;
import com.hw.okm.utils.CommentTextHelper;
import com.hw.okm.utils.DensityUtils;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.LogUtils;
import com.hw.okm.utils.PermissionUtils;
import com.hw.okm.utils.TextHelper;
import com.hw.okm.utils.UserSession;
import com.hw.okm.video.qiniu.VideoPlayActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class SpotPostActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DragImgGridAdapter.OnRemoveListener {
    /**
     * Output size of the composed video. It stays 450 by 800 unless initThumbnailFetcher reads
     * other values from the project config. initBehavior switches the video box to a landscape
     * size when the width is larger than the height.
     */
    private int outputWidth = 450;
    private int outputHeight = 800;
    private TextView progressText;
    /**
     * File the composed mp4 is written to. The same path is put into the service broadcast and
     * handed to the playback screen when the video box is tapped.
     */
    private String composeOutputPath;
    /**
     * JPEG cover saved from the first video frame. The video broadcast and the draft saved by
     * confirmExit both use it, and resetMediaMode clears it.
     */
    private String thumbnailPath;
    private EditText contentEdit;
    private TextView wordCountText;
    private DragImgGrid imageGrid;
    private RelativeLayout videoContainer;
    /**
     * Set to true only by onComposeCompleted and cleared by resetMediaMode. hasVideo returns this
     * flag, so a video counts for send, drafts and playback only after composing has finished.
     */
    private boolean composed;
    /**
     * Location text. In this class it is assigned only from editSpotData; in other launches it
     * stays null and is passed along unchanged.
     */
    private String addr;
    private View videoLoadingView;
    private LinearLayout emojiLayout;
    private RelativeLayout menuLayout;
    private ImageView emojiIcon, photoIcon, mentionIcon, voteIcon, menuToggleIcon, topicIcon, resetIcon, pageDot1, pageDot2;
    private List<View> faceViews;
    private LinearLayout voteLayout;
    private TextView resetText, voteTitleText, voteOption1Text, voteOption2Text, voteOption3Text, voteOption4Text, voteDurationText;
    private RecyclerView topicRecycler;
    private TextView topicHintText;
    private LinearLayout adLayout;
    private EditText adTitleEdit;
    /**
     * True while a topic picker opened from the toolbar icon is open. onActivityResult uses it to
     * tell that case apart from a picker opened by typing '#', where the typed '#' has to be
     * removed from the text.
     */
    private boolean topicPending;
    /**
     * Same role as topicPending, for the mention picker and a typed '@'.
     */
    private boolean mentionPending;
    /**
     * Non-null only in edit mode. When set, publish, updatePublishButton, the back button, the
     * add-photo cell and the vote and topic icons follow their edit rules.
     */
    private SpotData editSpotData;
    private SpotPostDialog menuDialog;
    private CustomDialog exitDialog;
    /**
     * Created only in edit mode. publish refills it with the local paths to upload before each
     * send.
     */
    private List<String> imageIds;
    private DragImgGridAdapter imageAdapter;
    private FaceVpAdapter faceAdapter;
    private String projectJsonPath;
    private AliyunIThumbnailFetcher thumbnailFetcher;
    /**
     * Selects what the shared storage request 124 leads to once granted. 1 opens the photo
     * chooser, 2 calls openVideoImport, and 3 calls openVideoCrop.
     */
    private int permissionAction = 1;
    /**
     * Set from the intent, from a picker result or from the topic strip. A non-blank topicId makes
     * a finished post open the topic detail screen, unless the screen was opened from topic or
     * club detail.
     */
    private String topicId, topicTitle;
    /**
     * Post type. Values with their own handling here are -1 (reopened after the video tools), 1, 3
     * (ad, where the title must pass isPhoneValid), 4 (topic) and 10.
     */
    private int feedType;
    /**
     * 0 means there is no draft, which is the getIntExtra default. A value above 0 makes saving
     * replace that draft and makes a successful post delete it.
     */
    private int draftId;
    /**
     * Non-null exactly while a vote is attached; hasVote checks only this field.
     */
    private SpotPostVoteData voteData;
    /**
     * The same list object is given to imageAdapter in initBehavior, which is why it is cleared
     * and refilled in place rather than replaced. Paths starting with http are already uploaded;
     * any other path is a local file.
     */
    private List<PhotoModel> photos;
    private DeclarationDialog declarationDialog;
    private ViewPager facePager;
    private LinearLayout declarationLayout;
    /**
     * Where the screen was opened from. After sending, these decide which screen opens next.
     */
    private boolean fromTopicDetail, fromClubDetail;
    /**
     * Send time in whole seconds since the epoch, set by publish and copied into the preview
     * entity and the service payload.
     */
    private int createTime;
    /**
     * Optional topics shown as a horizontal strip. Message 220 picks one of them by the index in
     * msg.arg1.
     */
    private List<TopicData> topics;
    /**
     * selfDeclaration and its detail come from DeclarationDialog through message 824, and publish
     * refuses to send while selfDeclaration is blank. content follows the edit box on every
     * change. adTitle is read from the ad title box at send time.
     */
    private String selfDeclaration, selfDeclarationDetail, content, adTitle;
    private double lat, lng;
    /**
     * 0 none, 1 photos, 2 video, 3 vote. The photo and vote icons read it to refuse mixing
     * attachment types.
     */
    private int mediaMode;
    /**
     * Released either when composing completes or in onDestroy, whichever comes first. Setting it
     * to null makes the other path skip a second release.
     */
    private AliyunIVodCompose compose;
    private SpotPostTopicAdapter topicAdapter;
    private ImageView videoCover;
    private PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            // Code 100 is the camera, audio and storage request from requestRecordPermission. Code
            // 124 is the storage request shared by three entry points, so permissionAction, set
            // just before each of them, picks what runs next.
            switch (requestCode) {
                case 100:
                    openVideoRecord();
                    break;
                case 124:
                    // 权限允许后继续执行对应的选择动作
                    if (permissionAction == 1) {
                        // Request 1002 comes back to onActivityResult, which replaces the photo
                        // list with the chooser's result. The current photos are passed in so the
                        // chooser starts from them.
                        startActivityForResult(PhotoChooseActivity.createIntent(SpotPostActivity.this, photos), 1002);
                    } else if (permissionAction == 2) {
                        openVideoImport();
                    } else if (permissionAction == 3) {
                        openVideoCrop();
                    }
                    break;
            }
        }
    };

    /**
     * Each factory sets the extras read in initListeners. Keys with no matching extra fall back there
     * to 0, null or false.
     */
    public static Intent createFeedIntent(Context context, int feedType) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        return intent;
    }

    public static Intent createContentIntent(Context context, int feedType, String content) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        intent.putExtra("content", content);
        return intent;
    }

    public static Intent createTopicIntent(Context context, int feedType, String topicId, String topicTitle) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicTitle);
        return intent;
    }

    public static Intent createTopicProjectIntent(Context context, int feedType, String topicId, String topicTitle, String projectJsonPath) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicTitle);
        intent.putExtra("project_json_path", projectJsonPath);
        return intent;
    }

    public static Intent createTopicContentIntent(Context context, int feedType, String topicId, String topicTitle, String content, int draftId) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicTitle);
        intent.putExtra("content", content);
        intent.putExtra("draftId", draftId);
        return intent;
    }

    public static Intent createDraftIntent(Context context, int feedType, String topicId, String topicTitle, String projectJsonPath, int draftId, String content) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicTitle);
        intent.putExtra("project_json_path", projectJsonPath);
        intent.putExtra("draftId", draftId);
        intent.putExtra("content", content);
        return intent;
    }

    public static Intent createPhotoIntent(Context context, int feedType, String topicId, String topicTitle, List<PhotoModel> photos, int draftId, String content) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicTitle);
        Bundle b = new Bundle();
        b.putSerializable("selectPhoto", (ArrayList<PhotoModel>) photos);
        intent.putExtras(b);
        intent.putExtra("draftId", draftId);
        intent.putExtra("content", content);
        return intent;
    }

    public static Intent createTopicListIntent(Context context, int feedType, String topicId, String topicTitle, List<TopicData> topics, boolean isClubDetail) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicTitle);
        Bundle b = new Bundle();
        b.putSerializable("topicDatas", (ArrayList<TopicData>) topics);
        intent.putExtras(b);
        intent.putExtra("isClubDetail", isClubDetail);
        return intent;
    }

    public static Intent createTopicDetailIntent(Context context, int feedType, String topicId, String topicTitle, boolean isTopicDetail) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        intent.putExtra("feedType", feedType);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicTitle);
        intent.putExtra("isTopicDetail", isTopicDetail);
        return intent;
    }

    /**
     * No feedType is sent. initListeners takes it from editSpotData instead.
     */
    public static Intent createEditIntent(Context context, SpotData editSpotData) {
        Intent intent = new Intent(context, SpotPostActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("editSpotData", editSpotData);
        intent.putExtras(bundle);
        return intent;
    }

    private void hideMenu() {
        menuLayout.setVisibility(View.GONE);
    }

    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is built once and reused. Its four buttons lead to the photo chooser, camera
     * recording, video import and video crop, each through its own permission request; every
     * button dismisses the dialog first.
     */
    private void showMediaChoiceDialog() {
        if (menuDialog == null) {
            menuDialog = new SpotPostDialog(SpotPostActivity.this);
            menuDialog.setPrimaryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    requestStoragePermission();
                }
            });
            menuDialog.setSecondaryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    requestRecordPermission();
                }
            });
            menuDialog.setTertiaryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    requestVideoImportPermission();
                }
            });
            menuDialog.setQuaternaryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    requestVideoCropPermission();
                }
            });
        }
        menuDialog.show();
    }

    /**
     * Blank input passes. Any other input must be exactly 11 characters long: for example 11
     * characters return true, while 10 show a toast and return false. publish applies this to the
     * ad title of type 3 posts.
     */
    private boolean isPhoneValid(String phone) {
        if (!TextHelper.isBlank(phone)) {
            if (phone.length() == 11) {
                return true;
            } else {
                showToastMessage("\u624b\u673a\u53f7\u7801\u957f\u5ea6\u6709\u8bef");
                return false;
            }
        }
        return true;
    }

    private boolean hasProjectJson() {
        return !TextHelper.isBlank(projectJsonPath);
    }

    private boolean hasVideo() {
        return composed;
    }

    private boolean hasVote() {
        return voteData != null;
    }

    private boolean hasPhotos() {
        return photos != null && photos.size() > 0;
    }

    private boolean hasContent() {
        return !TextHelper.isBlank(content);
    }

    /**
     * Shows text buttons instead of the back icon. The left and right texts get their click
     * handling in initData, where right sends through publish.
     */
    private void showCancelButtons() {
        // 显示文字按钮
        initTitleBar(1);
        leftIcon.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText("\u53d6\u6d88");
        rightText.setText("\u53d1\u9001");
    }

    /**
     * With no text, no photos and no composed video there is nothing to lose, so the screen closes
     * without asking. A vote alone does not count here.
     */
    private void confirmExit() {
        if (!hasContent() && !hasPhotos() && !hasVideo()) {
            finish();
            return;
        }
        // Built on first use and kept; later calls only show it again. The left button discards
        // the post, the right one saves a draft; both close the screen.
        if (exitDialog == null) {
            exitDialog = new CustomDialog(this);
            exitDialog.setTitle("\u662f\u5426\u4fdd\u5b58\u8349\u7a3f?");
            exitDialog.setLeftButton("\u4e0d\u4fdd\u5b58", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    finish();
                }
            });
            exitDialog.setRightButton("\u4fdd\u5b58\u8349\u7a3f", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // A draft opened from the drafts list has draftId above 0 and is overwritten
                    // in place. Otherwise a new draft row is saved.
                    if (draftId > 0) {
                        // A composed video is stored by its cover and project file. Any other post
                        // is stored with its photo list, which may be empty.
                        if (hasVideo()) {
                            OkmApplication.getLocalDataDao().replaceDraft(SpotPostActivity.this, content, feedType, topicId, topicTitle, thumbnailPath, projectJsonPath, draftId);
                        } else {
                            OkmApplication.getLocalDataDao().replaceDraftWithPhotos(SpotPostActivity.this, content, feedType, topicId, topicTitle, photos, draftId);
                        }
                    } else {
                        if (hasVideo()) {
                            OkmApplication.getLocalDataDao().saveDraft(SpotPostActivity.this, content, feedType, topicId, topicTitle, thumbnailPath, projectJsonPath);
                        } else {
                            OkmApplication.getLocalDataDao().saveDraftWithPhotos(SpotPostActivity.this, content, feedType, topicId, topicTitle, photos);
                        }
                    }
                    finish();
                }
            });
        }
        exitDialog.show();
    }

    /**
     * A path that does not start with http is treated as a local file that still needs uploading.
     * For example, a list of one http URL and one camera path returns true.
     */
    private boolean hasLocalImages() {
        for (PhotoModel photoModel : photos) {
            if (!photoModel.getPath().startsWith("http")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the edited list with the post's original images by count, then URL by URL at the
     * same index. Reordering photos in the drag grid therefore counts as a change even if the set
     * of photos is the same.
     */
    private boolean isImagesChanged() {
        if (editSpotData.getImgs().size() != photos.size()) {
            return true;
        } else {
            for (int i = 0; i < editSpotData.getImgs().size(); i++) {
                SpotPicData spotPicData = editSpotData.getImgs().get(i);
                if (!spotPicData.getUrl().equals(photos.get(i).getPath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Send is enabled or disabled on every text change, media change and declaration pick.
     */
    private void updatePublishButton() {
        if (editSpotData != null) {
            // In edit mode, send stays off while the text, image order, address and declaration
            // all match the original. An unchosen declaration counts as unchanged. initListeners
            // replaced a blank content and address with "", so both equals calls here have a
            // non-null receiver.
            if (editSpotData.getContent().equals(content) && !isImagesChanged() && editSpotData.getAddr().equals(addr) && (selfDeclaration == null || selfDeclaration.equals(editSpotData.getSelfDeclaration()))) {
                rightText.setEnabled(false);
            } else {
                // A changed edited post still needs text or at least one photo; a post with
                // neither is not sent.
                if (hasContent() || hasPhotos()) {
                    rightText.setEnabled(true);
                } else {
                    rightText.setEnabled(false);
                }
            }
        } else {
            // A new post can go out with any one of text, photos, a composed video or a vote.
            if (hasContent() || hasPhotos() || hasVideo() || hasVote()) {
                rightText.setEnabled(true);
            } else {
                rightText.setEnabled(false);
            }
        }
    }

    /**
     * Started on launch and after each photo pick; the service's work is outside this class.
     */
    private void startUploadService() {
        Intent intent = new Intent(getApplicationContext(), SpotPostService.class);
        startService(intent);
    }

    /**
     * Sets permissionAction to 1 so that a granted request 124 opens the photo chooser.
     */
    private void requestStoragePermission() {
        permissionAction = 1;
        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback);
    }

    /**
     * Before leaving for the video tools, this stores the post type, content, topic and origin in
     * preferences. initListeners restores and removes them when the screen is reopened with
     * project_json_path and feedType -1.
     */
    private void requestVideoImportPermission() {
        permissionAction = 2;
        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback);
        OkmApplication.getPreferences().putInt("sp_spot_post_video_feed_type", feedType);
        if (!TextHelper.isBlank(content)) {
            OkmApplication.getPreferences().putString("sp_spot_post_video_content", content);
        }
        if (!TextHelper.isBlank(topicId) && !TextHelper.isBlank(topicTitle)) {
            OkmApplication.getPreferences().putString("sp_spot_post_video_topic_id", topicId);
            OkmApplication.getPreferences().putString("sp_spot_post_video_topic_title", topicTitle);
        }
        OkmApplication.getPreferences().putBoolean("sp_spot_post_video_topic_is_topic_detail", fromTopicDetail);
    }

    /**
     * Stores the same state as requestVideoImportPermission, but permissionAction 3 leads to the
     * crop screen.
     */
    private void requestVideoCropPermission() {
        permissionAction = 3;
        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 124, permissionCallback);
        OkmApplication.getPreferences().putInt("sp_spot_post_video_feed_type", feedType);
        if (!TextHelper.isBlank(content)) {
            OkmApplication.getPreferences().putString("sp_spot_post_video_content", content);
        }
        if (!TextHelper.isBlank(topicId) && !TextHelper.isBlank(topicTitle)) {
            OkmApplication.getPreferences().putString("sp_spot_post_video_topic_id", topicId);
            OkmApplication.getPreferences().putString("sp_spot_post_video_topic_title", topicTitle);
        }
        OkmApplication.getPreferences().putBoolean("sp_spot_post_video_topic_is_topic_detail", fromTopicDetail);
    }

    /**
     * Uses its own request code 100 with three permissions, so permissionAction is left as it was.
     * It stores the same post state in preferences as the import and crop paths.
     */
    private void requestRecordPermission() {
        String permissions[] = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(this, permissions, 100, permissionCallback);
        OkmApplication.getPreferences().putInt("sp_spot_post_video_feed_type", feedType);
        if (!TextHelper.isBlank(content)) {
            OkmApplication.getPreferences().putString("sp_spot_post_video_content", content);
        }
        if (!TextHelper.isBlank(topicId) && !TextHelper.isBlank(topicTitle)) {
            OkmApplication.getPreferences().putString("sp_spot_post_video_topic_id", topicId);
            OkmApplication.getPreferences().putString("sp_spot_post_video_topic_title", topicTitle);
        }
        OkmApplication.getPreferences().putBoolean("sp_spot_post_video_topic_is_topic_detail", fromTopicDetail);
    }

    /**
     * Called when an image upload in edit mode fails. It re-enables send, which publish had
     * disabled, so the user can try again.
     */
    private void showSubmitFailed() {
        dismissProgress();
        showToastMessage("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        rightText.setEnabled(true);
    }

    /**
     * Handles the reply to postFeed, postVoteFeed and postImageFeed. Only the edit, vote and
     * text-only branches of publish wait for this; video and photo posts navigate away directly in
     * publish.
     */
    private void onPostResult(PostBean postBean) {
        // Message 8231 arrives here as null and is shown as a connection problem, with send
        // enabled again.
        if (postBean == null) {
            showToastMessage("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            dismissProgress();
            rightText.setEnabled(true);
            return;
        }
        // "A00000" is the only reply code handled as success. Any other code is turned into a
        // message by ErrorMessages from the code and the server text.
        if ("A00000".equals(postBean.getError())) {
            // A post sent from a draft removes that draft once the server has accepted it.
            if (draftId > 0) {
                OkmApplication.getLocalDataDao().deleteDraft(this, draftId);
            }
            showToastResId(R.string.release_submit_succeed);
            // An edited post reports RESULT_OK to the screen that opened it and closes. A new post
            // instead builds a local copy to show at once.
            if (editSpotData != null) {
                setResult(RESULT_OK);
                finish();
            } else {
                SpotData entity = new SpotData();
                // The server returns the new feed id as a string; it is parsed to a long for the
                // local entity.
                entity.setFeedId(Long.parseLong(postBean.getData().getFeedId()));
                entity.setAddr(addr);
                entity.setContent(content);
                entity.setCreateTime(createTime);
                entity.setLat(lat);
                entity.setLng(lng);
                entity.setFeedType(feedType);
                entity.setUser(UserSession.getUserData());
                if (feedType == 4) {
                    TopicData topicData = new TopicData();
                    topicData.setTopicId(topicId);
                    topicData.setTitle(topicTitle);
                    entity.setTopic(topicData);
                }
                if (hasVote()) {
                    String title = voteData.getTitle();
                    // The vote length is stored in days and sent in seconds: 3 days * 24 * 60 * 60
                    // = 259200.
                    long durationDay = voteData.getDurationDay() * 24 * 60 * 60;
                    List<VoteItemData> itemDatas = new ArrayList<>();
                    List<SpotPostVoteItem> items = voteData.getSpotPostVoteItems();
                    for (SpotPostVoteItem item : items) {
                        itemDatas.add(new VoteItemData(item.getItemId(), item.getItemTitle(), 0, false));
                    }
                    // The local vote starts now and ends now plus the duration, both in seconds;
                    // for example a start of 1000 and 3 days gives an end of 260200. Each option
                    // starts with a count of 0 and is not chosen by the poster.
                    VoteData myVoteData = new VoteData(title, durationDay, System.currentTimeMillis() / 1000, System.currentTimeMillis() / 1000 + durationDay, 2, 0, itemDatas);
                    entity.setVote(myVoteData);
                }
                Intent intent;
                // Same order as the end of publish: topic detail origin, then club detail origin,
                // then a post with a topic, and finally the main screen.
                if (fromTopicDetail) {
                    intent = new Intent(SpotPostActivity.this, TopicDetailActivity.class);
                } else if (fromClubDetail) {
                    intent = new Intent(SpotPostActivity.this, ClubDetailActivity.class);
                } else {
                    // A post with a topic opens that topic's detail screen with the new entity and
                    // closes this screen, so the extras below are skipped.
                    if (!TextHelper.isBlank(topicId)) {
                        startActivity(TopicDetailActivity.createSpotIntent(SpotPostActivity.this, topicId, entity));
                        finish();
                        return;
                    } else {
                        intent = new Intent(SpotPostActivity.this, MainActivity.class);
                    }
                }
                intent.putExtra("isRelease", true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SpotData", entity);
                intent.putExtras(bundle);
                intent.putExtra("hasVideo", hasVideo());
                // CLEAR_TOP brings an existing copy of the target screen to the front and closes
                // the screens above it, including this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(postBean.getError(), postBean.getMsg()));
            dismissProgress();
            rightText.setEnabled(true);
        }
    }

    /**
     * Each reply covers one image. The matching local path is replaced by its uploaded URL, and
     * once no local path is left the post itself is sent. For example, with three new photos
     * uploadSpot runs after the third success, and a failure at any point stops the send.
     */
    private void onImageUploaded(SpotImgPack spotImgPack) {
        if (spotImgPack != null && "200".equals(spotImgPack.getError()) && spotImgPack.getData() != null) {
            for (PhotoModel photoModel : photos) {
                if (photoModel.getPath().equals(spotImgPack.getData().getImgLocalPath())) {
                    photoModel.setPath(spotImgPack.getData().getUrl());
                    break;
                }
            }
            // A successful reply whose local path matches no photo changes nothing, and the post
            // waits for the remaining local paths.
            if (!hasLocalImages()) uploadSpot();
        } else {
            showSubmitFailed();
        }
    }

    /**
     * Builds two JSON-style string arrays in photo order, one of URLs and one of sizes. For
     * example, the photos a and b with sizes 1*2 and 3*4 give ["a","b"] and ["1*2","3*4"]; no
     * photos give "[]". It passes editSpotData's feed id, which is set only in edit mode.
     */
    private void uploadSpot() {
        StringBuilder sizeBuilder = new StringBuilder();
        StringBuilder urlBuilder = new StringBuilder();
        sizeBuilder.append("[");
        urlBuilder.append("[");
        for (int i = 0; i < photos.size(); i++) {
            PhotoModel photoModel = photos.get(i);
            if (i == photos.size() - 1) {
                urlBuilder.append("\"" + photoModel.getPath() + "\"");
                sizeBuilder.append("\"" + photoModel.getSize() + "\"");
            } else {
                urlBuilder.append("\"" + photoModel.getPath() + "\",");
                sizeBuilder.append("\"" + photoModel.getSize() + "\",");
            }
        }
        sizeBuilder.append("]");
        urlBuilder.append("]");
        // The server's reply comes back as message 8230 or 8231 and is handled by onPostResult.
        OkmApplication.getApiRequester().postFeed(UserSession.getUserInfo().getUserCookie(), content, lng, lat, addr, selfDeclaration, selfDeclarationDetail, urlBuilder.toString(), sizeBuilder.toString(), adTitle, editSpotData.getFeedId(), messageHandler);
    }

    /**
     * Rules checked before anything is sent: a declaration must be chosen, and for ad posts the
     * title must be blank or exactly 11 characters. After that, the branch taken is edit first,
     * then video, vote, text only and photos.
     */
    private void publish() {
        if (TextHelper.isBlank(selfDeclaration)) {
            showToastMessage("\u8bf7\u9009\u62e9\u53d1\u6587\u52a9\u624b\u81ea\u4e3b\u58f0\u660e");
            return;
        }
        if (feedType == 3) {
            adTitle = adTitleEdit.getText().toString();
            if (!isPhoneValid(adTitle)) {
                return;
            }
        }
        // Send is disabled during the request; showSubmitFailed and onPostResult turn it back on
        // after a failure.
        rightText.setEnabled(false);
        createTime = (int) (System.currentTimeMillis() / 1000);
        // An edited post uploads only its new local photos first; paths that are already http URLs
        // are sent as they are.
        if (editSpotData != null) {
            // imageIds is refilled on each send with the local paths sent to uploadPhotos. Replies
            // come back as 24594 or 24595.
            if (hasLocalImages()) {
                imageIds.clear();
                for (PhotoModel photoModel : photos) {
                    if (!photoModel.getPath().startsWith("http")) {
                        imageIds.add(photoModel.getPath());
                    }
                }
                showProgress2("\u6b63\u5728\u4e0a\u4f20");
                OkmApplication.getApiRequester().uploadPhotos(this, UserSession.getUserInfo().getUserCookie(), imageIds, messageHandler);
            } else {
                uploadSpot();
            }
            return;
        }
        SpotVideoData videoData = null;
        List<SpotPicData> imgs = null;
        if (hasVideo()) {
            Intent intent = new Intent();
            intent.setAction("com.hw.okm.service.SpotPostService");
            intent.setPackage(getPackageName());
            intent.putExtra("SpotPostActivity.entity", new SpotDelayDataEntity(projectJsonPath, thumbnailPath, composeOutputPath, content, addr, selfDeclaration, selfDeclarationDetail, lng, lat, createTime, topicId, topicTitle, feedType, adTitle, draftId));
            sendBroadcast(intent);
            videoData = new SpotVideoData();
            videoData.setCoverUrl("file://" + thumbnailPath);
        } else if (hasVote()) {
            String title = voteData.getTitle();
            String items = new Gson().toJson(voteData.getSpotPostVoteItems());
            long duration = voteData.getDurationDay() * 24 * 60 * 60;
            OkmApplication.getApiRequester().postVoteFeed(UserSession.getUserInfo().getUserCookie(), content, lng, lat, addr, selfDeclaration, selfDeclarationDetail, title, 2, items, duration, topicId, feedType, adTitle, messageHandler);
            return;
        } else if (!hasPhotos()) {
            OkmApplication.getApiRequester().postImageFeed(UserSession.getUserInfo().getUserCookie(), content, lng, lat, addr, selfDeclaration, selfDeclarationDetail, null, null, topicId, feedType, adTitle, messageHandler);
            return;
        } else {
            Intent intent = new Intent();
            intent.setAction("com.hw.okm.service.SpotPostService");
            intent.setPackage(getPackageName());
            intent.putExtra("SpotPostActivity.entity", new SpotDelayDataEntity(photos, content, addr, selfDeclaration, selfDeclarationDetail, lng, lat, createTime, topicId, topicTitle, feedType, adTitle, draftId));
            sendBroadcast(intent);
            imgs = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                String url = "file://" + photos.get(i).getPath();
                String size;
                BitmapFactory.Options options = ImageUtils.getBitmapOptions(photos.get(i).getPath());
                // The size is read from the file's bitmap bounds as width*height; for example, a
                // 1080 by 1920 photo gives "1080*1920".
                size = options.outWidth + "*" + options.outHeight;
                imgs.add(new SpotPicData(url, size, url, url));
            }
        }
        SpotData entity = new SpotData();
        entity.setAddr(addr);
        entity.setSelfDeclaration(selfDeclaration);
        entity.setContent(content);
        entity.setCreateTime(createTime);
        entity.setLat(lat);
        entity.setLng(lng);
        entity.setFeedType(feedType);
        entity.setDraftId(draftId);
        // Only the video and photo branches reach this point, and imgs is non-null whenever
        // videoData is null, so the size check is safe.
        if (videoData != null) {
            entity.setVideo(videoData);
        } else if (imgs.size() > 0) {
            entity.setImgs(imgs);
        }
        entity.setUser(UserSession.getUserData());
        if (feedType == 4) {
            TopicData topicData = new TopicData();
            topicData.setTopicId(topicId);
            topicData.setTitle(topicTitle);
            entity.setTopic(topicData);
        }
        // The preview goes to the same screens as after a server reply in onPostResult. For video
        // and photo posts, this screen does not wait for the upload to finish.
        Intent intent;
        if (fromTopicDetail) {
            intent = new Intent(SpotPostActivity.this, TopicDetailActivity.class);
        } else if (fromClubDetail) {
            intent = new Intent(SpotPostActivity.this, ClubDetailActivity.class);
        } else {
            if (!TextHelper.isBlank(topicId)) {
                startActivity(TopicDetailActivity.createSpotIntent(SpotPostActivity.this, topicId, entity));
                finish();
                return;
            } else {
                intent = new Intent(SpotPostActivity.this, MainActivity.class);
            }
        }

        intent.putExtra("isRelease", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SpotData", entity);
        // The hasVideo extra is only ever added as true here. onPostResult always adds it, with
        // the value of hasVideo.
        if (hasVideo()) {
            intent.putExtra("hasVideo", true);
        }
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands every permission result to PermissionUtils, which calls permissionCallback with
        // the request code.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Recording limits are given in milliseconds: 60 * 1000 = 60000 at most and 3 * 1000 = 3000 at
     * least. The resolution, ratio, quality, GOP and codec settings use the same values as import
     * and crop.
     */
    private void openVideoRecord() {
        AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(60 * 1000)
                .setMinDuration(3 * 1000)
                .setVideoQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        AlivcSvideoRecordActivity.startRecord(this, recordParam);
    }

    /**
     * Opens the SDK's import screen with fill scaling, 30 frames per second and no tail animation.
     */
    private void openVideoImport() {
        AlivcEditInputParam inputParam = new AlivcEditInputParam.Builder()
                .setRatio(2)
                .setScaleMode(VideoDisplayMode.FILL)
                .setVideoQuality(VideoQuality.SSD)
                .setResolutionMode(3)
                .setHasTailAnimation(false)
                .setFrameRate(30)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        MediaActivity.startImport(this, inputParam);
    }

    /**
     * Duration limits for crop: the shortest video is 2 * 1000 = 2000, the longest is 60 * 1000 *
     * 1000 = 60000000, and the shortest cut is 3 * 1000 = 3000, in the SDK's units.
     */
    private void openVideoCrop() {
        AliyunSnapVideoParam cropParam = new AliyunSnapVideoParam.Builder()
                .setFrameRate(30)
                .setGop(5)
                .setFilterList(null)
                .setVideoQuality(VideoQuality.SSD)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .setResolutionMode(3)
                .setRatioMode(2)
                .setCropMode(VideoDisplayMode.FILL)
                .setNeedRecord(false)
                .setMinVideoDuration(2 * 1000)
                .setMaxVideoDuration(60 * 1000 * 1000)
                .setMinCropDuration(3 * 1000)
                .setSortMode(0)
                .build();
        com.aliyun.svideo.editor.crop.MediaActivity.startCrop(this, cropParam);
    }

    /**
     * Drops the video and the vote and shows the photo grid again. The photo list itself is not
     * cleared here, so photos already in it remain. The vote icon is restored only outside edit
     * mode, because edit mode keeps it disabled.
     */
    private void resetMediaMode() {
        mediaMode = 0;
        imageGrid.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        voteLayout.setVisibility(View.GONE);
        thumbnailPath = null;
        projectJsonPath = null;
        composed = false;
        voteData = null;
        photoIcon.setImageResource(R.drawable.spot_post_photo_selector);
        if (editSpotData == null) {
            voteIcon.setImageResource(R.drawable.spot_post_vote_selector);
        }
    }

    /**
     * The photo grid is already visible in mode 0, so only the mode and the vote icon change.
     */
    private void showPhotoMode() {
        mediaMode = 1;
        voteIcon.setImageResource(R.drawable.spot_post_vote_disable);
    }

    /**
     * Choosing video removes any photos and disables both the photo and the vote icons.
     */
    private void showVideoMode() {
        mediaMode = 2;
        imageGrid.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        photos.clear();
        photoIcon.setImageResource(R.drawable.spot_post_photo_disable);
        voteIcon.setImageResource(R.drawable.spot_post_vote_disable);
    }

    /**
     * Expects two to four options. Options 1 and 2 are always filled, and rows 3 and 4 are shown
     * or hidden by the option count; with any other count those two rows keep their previous
     * state.
     */
    private void showVoteMode() {
        mediaMode = 3;
        imageGrid.setVisibility(View.GONE);
        voteLayout.setVisibility(View.VISIBLE);
        voteTitleText.setText(voteData.getTitle());
        voteOption1Text.setText(voteData.getSpotPostVoteItems().get(0).getItemTitle());
        voteOption2Text.setText(voteData.getSpotPostVoteItems().get(1).getItemTitle());
        if (voteData.getSpotPostVoteItems().size() == 2) {
            voteOption3Text.setVisibility(View.GONE);
            voteOption4Text.setVisibility(View.GONE);
        } else if (voteData.getSpotPostVoteItems().size() == 3) {
            voteOption3Text.setVisibility(View.VISIBLE);
            voteOption4Text.setVisibility(View.GONE);
            voteOption3Text.setText(voteData.getSpotPostVoteItems().get(2).getItemTitle());
        } else if (voteData.getSpotPostVoteItems().size() == 4) {
            voteOption3Text.setVisibility(View.VISIBLE);
            voteOption4Text.setVisibility(View.VISIBLE);
            voteOption3Text.setText(voteData.getSpotPostVoteItems().get(2).getItemTitle());
            voteOption4Text.setText(voteData.getSpotPostVoteItems().get(3).getItemTitle());
        }
        TextHelper.setVoteDuration(voteDurationText, voteData.getDurationDay());
        photoIcon.setImageResource(R.drawable.spot_post_photo_disable);
    }

    /**
     * The dialog is created once with messageHandler, so each choice comes back as message 824.
     * Each time it opens, it starts from the current choice.
     */
    public void showDeclarationDialog() {
        if (declarationDialog == null) {
            declarationDialog = new DeclarationDialog(this, messageHandler);
        }
        declarationDialog.setSelection(selfDeclaration, selfDeclarationDetail);
        declarationDialog.show();
    }

    /**
     * Builds one emoji page of seven columns. type 1 is the first page and any other type the
     * second.
     */
    private GridView createFaceGridView(final int type) {
        GridView gridView = new GridView(SpotPostActivity.this);
        final ImageGridAdapter2 adapter = new ImageGridAdapter2(SpotPostActivity.this, type);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell of each page is the delete key. It sends a DEL key press, so the
                // edit box removes text the way a keyboard delete would.
                if (position == adapter.getCount() - 1) {
                    // delete emoji
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    contentEdit.dispatchKeyEvent(event);
                } else {
                    // Turns a cell position into an emoji index: the first page maps position p to
                    // p + 1, so the first cell gives 1. The second page starts at 21, so its first
                    // cell gives 0 + 21 = 21.
                    if (type == 1) {
                        CommentTextHelper.insertMentionOrEmoji(SpotPostActivity.this, contentEdit, position + 1, null);
                    } else {
                        CommentTextHelper.insertMentionOrEmoji(SpotPostActivity.this, contentEdit, position + 21, null);
                    }
                }
            }
        });
        gridView.setNumColumns(7);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        int space = DensityUtils.dpToPx(this, 10);
        gridView.setHorizontalSpacing(space);
        gridView.setVerticalSpacing(space);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setCacheColorHint(0);
        int padding = DensityUtils.dpToPx(this, 15);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return gridView;
    }

    /**
     * Sets up a fetcher for the project's first frame. It also reads the project's output size so
     * that the cover and the layout match the video.
     */
    private void initThumbnailFetcher(String configJson) {
        thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        thumbnailFetcher.fromConfigJson(configJson);
        try {
            FileInputStream fis = new FileInputStream(configJson);
            // Reads the whole config file at once, sized by available(), and decodes it as UTF-8
            // before parsing it as JSON.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            String stream = EncodingUtils.getString(buffer, "UTF-8");
            fis.close();
            JSONObject jsonObject = new JSONObject(stream);
            outputWidth = Integer.parseInt(jsonObject.get("mOutputWidth").toString());
            outputHeight = Integer.parseInt(jsonObject.get("mOutputHeight").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks for a cover at the project's output size, cropped from the middle, with one frame
        // per request.
        thumbnailFetcher.setParameters(outputWidth, outputHeight, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, 1);
        // Requests the frame at time 0 only, so thumbnailCallback is expected to run once for each
        // fetcher.
        thumbnailFetcher.requestThumbnailImage(new long[]{0}, thumbnailCallback);
    }


    /**
     * Saves the frame as the cover JPEG at quality 100, shows it in the video box and then
     * releases the fetcher. An error only does nothing.
     */
    private final AliyunIThumbnailFetcher.OnThumbnailCompletion thumbnailCallback = new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
        @Override
        public void onThumbnailReady(final Bitmap bmp, long time) {
            // bmp 为此次返回的缩略图
            File thumPath = Constants.getFile(SpotPostActivity.this, System.currentTimeMillis() + "thumbnail.jpg");
            // save thumbnail
            // Each cover file name carries a millisecond prefix, so repeated covers do not
            // overwrite each other.
            try (FileOutputStream out = new FileOutputStream(thumPath)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            thumbnailPath = thumPath.toString();
            GlideImageUtils.loadImage(SpotPostActivity.this, thumbnailPath, videoCover);
            LogUtils.logInfo("aliyunShortVideo", "thumbnail=" + thumbnailPath);
            // Setting the field to null after release keeps onDestroy from releasing the same
            // fetcher a second time.
            if (thumbnailFetcher != null) {
                thumbnailFetcher.release();
                thumbnailFetcher = null;
            }
        }

        /**
         * 缩略图返回失败
         * @param errorCode 错误码
         */
        @Override
        public void onError(int errorCode) {
        }
    };

    /**
     * Called by imageAdapter when a photo is removed. Removing the last photo goes back to mode 0,
     * so video and vote can be chosen again.
     */
    @Override
    public void onPhotoRemoved(PhotoModel photoModel) {
        if (photos != null) {
            photos.remove(photoModel);
            updatePublishButton();
            imageAdapter.notifyDataSetChanged();
            if (photos.size() == 0) {
                resetMediaMode();
            }
        }
    }

    /**
     * Request codes handled here are 502 topic, 503 mention, 1027 vote, and 1002 or 500 for the
     * photo list. 501 is ignored, and a cancelled or empty result only clears the pending flag of
     * the mention or topic picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 501 and any cancelled or empty result skip all of the handling below.
        if (data != null && resultCode == RESULT_OK && requestCode != 501) {
            if (requestCode == 502) {
                // 带话题框跳入发送页面，类型转换为话题
                feedType = 4;
                // The chosen topic replaces any earlier one, and the post type becomes 4 even if
                // the returned id or title is blank.
                topicId = data.getStringExtra("TopicData.topicId");
                topicTitle = data.getStringExtra("TopicData.title");
                if (!TextHelper.isBlank(topicId) && !TextHelper.isBlank(topicTitle)) {
                    // A picker opened from the icon leaves the text as it is. A picker opened by
                    // typing '#' deletes the '#' just before the cursor, so "hi#" becomes "hi"
                    // before the topic is set.
                    if (topicPending) {
                        topicPending = false;
                    } else {
                        int index = contentEdit.getSelectionStart();
                        Editable editable = contentEdit.getText();
                        if (editable.charAt(index - 1) == '#') {
                            contentEdit.getText().delete(index - 1, index);
                        }
                    }
                    contentEdit.setHint(String.format(getString(R.string.spot_post_topic_hint), topicTitle));
                    titleText.setText("#" + topicTitle + "#");
                }
            } else if (requestCode == 503) {
                String name = data.getStringExtra("UserData.name");
                if (!TextHelper.isBlank(name)) {
                    if (mentionPending) {
                        mentionPending = false;
                    } else {
                        int index = contentEdit.getSelectionStart();
                        Editable editable = contentEdit.getText();
                        if (editable.charAt(index - 1) == '@') {
                            contentEdit.getText().delete(index - 1, index);
                        }
                    }
                    // A name is inserted at the cursor; -1 marks this as a mention rather than an
                    // emoji index.
                    CommentTextHelper.insertMentionOrEmoji(SpotPostActivity.this, contentEdit, -1, name);
                }
            } else if (requestCode == 1027) {
                // The vote screen returns the whole vote, which replaces any earlier one;
                // showVoteMode then fills the vote card.
                voteData = (SpotPostVoteData) data.getSerializableExtra("spotPostVoteData");
                showVoteMode();
                updatePublishButton();
            } else {
                // 1002 is the photo chooser and 500 the preview screen. Both return the full list
                // under "key_jump_album", which replaces the current photos in place.
                if (requestCode == 1002 || requestCode == 500) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        photos.clear();
                        photos.addAll((ArrayList<PhotoModel>) bundle.getSerializable("key_jump_album"));
                        imageAdapter.notifyDataSetChanged();
                        // 启动上传服务
                        startUploadService();
                        showPhotoMode();
                    }
                }
                // Runs for every other handled request code, so send is checked again even when no
                // photo list came back.
                updatePublishButton();
            }
        } else if (requestCode == 503) {
            mentionPending = false;
        } else if (requestCode == 502) {
            topicPending = false;
        }
    }

    /**
     * Receives results that the declaration dialog, the API requester and the topic strip adapter
     * post to messageHandler, keyed by msg.what.
     */
    @Override
    public void handleAppMessage(Message msg) {
        switch (msg.what) {
            // 发文助手自主声明
            case 824:
                // The declaration arrives as "main&detail". "X&Y" gives X and Y and the hint
                // "X,Y". "X" gives X and an empty detail. "X&" also gives an empty detail, because
                // split drops trailing empty parts.
                String[] declarationArray = ((String) msg.obj).split("&");
                selfDeclaration = declarationArray[0];
                if (declarationArray.length == 1) {
                    selfDeclarationDetail = "";
                } else {
                    selfDeclarationDetail = ((String) msg.obj).split("&")[1];
                }
                if (TextHelper.isBlank(selfDeclarationDetail)) {
                    topicHintText.setText(selfDeclaration);
                } else {
                    topicHintText.setText(selfDeclaration + "," + selfDeclarationDetail);
                }
                updatePublishButton();
                break;
            // 图片上传结果
            case 24594:
                // Success reply for one uploaded image; onImageUploaded checks its code again.
                onImageUploaded((SpotImgPack) msg.obj);
                break;
            // Failure reply for an image upload, passed on as null so that send is enabled again.
            case 24595:
                onImageUploaded(null);
                break;
            // 发布结果
            case 8230:
                // 8230 carries the server reply and 8231 marks a request that got no reply; both
                // end in onPostResult.
                onPostResult((PostBean) msg.obj);
                break;
            case 8231:
                onPostResult(null);
                break;
            // 选择话题
            case 220:
                // Picks a topic from the strip. Unlike request 502 it does not change feedType,
                // and it does not edit the text.
                int position = msg.arg1;
                TopicData selectTopic = topics.get(position);
                topicId = selectTopic.getTopicId();
                topicTitle = selectTopic.getTitle();
                contentEdit.setHint(String.format(getString(R.string.spot_post_topic_hint), topicTitle));
                titleText.setText("#" + topicTitle + "#");
                break;
        }
    }

    /**
     * Runs first (BaseActivity calls initListeners, initBehavior, then initData). Reads the launch
     * intent into fields. Edit mode takes everything from editSpotData. Other
     * launches read the extras set by the create*Intent factories.
     */
    @Override
    public void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            // Edit launches carry only editSpotData, so every other field comes from it, not from
            // the other extras.
            if (intent.hasExtra("editSpotData")) {
                Bundle bundle = intent.getExtras();
                editSpotData = (SpotData) bundle.getSerializable("editSpotData");
                if (editSpotData != null) {
                    // Blank content and address are stored as "" so that updatePublishButton's
                    // equals calls never see null and "" counts as unchanged.
                    if (TextHelper.isBlank(editSpotData.getContent())) {
                        editSpotData.setContent("");
                    }
                    content = editSpotData.getContent();
                    if (TextHelper.isBlank(editSpotData.getAddr())) {
                        editSpotData.setAddr("");
                    }
                    addr = editSpotData.getAddr();
                    feedType = editSpotData.getFeedType();
                    if (editSpotData.getTopic() != null) {
                        topicTitle = editSpotData.getTopic().getTitle();
                    }
                    // Existing images become photo entries holding their http URLs. A post with no
                    // images gets an empty list, so isImagesChanged compares sizes without null
                    // checks.
                    photos = new ArrayList<>();
                    if (editSpotData.getImgs() != null && editSpotData.getImgs().size() > 0) {
                        for (SpotPicData spotPicData : editSpotData.getImgs()) {
                            photos.add(new PhotoModel(spotPicData.getUrl(), spotPicData.getSize()));
                        }
                    } else {
                        editSpotData.setImgs(new ArrayList<SpotPicData>());
                    }
                    imageIds = new ArrayList<>();
                }
            } else {
                // Extras that were not sent fall back to 0 or null. feedType 0 falls into no
                // branch of initBehavior's title and hint setup.
                feedType = intent.getIntExtra("feedType", 0);
                topicId = intent.getStringExtra("topicId");
                topicTitle = intent.getStringExtra("topicTitle");
                draftId = intent.getIntExtra("draftId", 0);
                content = intent.getStringExtra("content");
                // 包含视频工程文件时合成视频
                if (intent.hasExtra("project_json_path")) {
                    // Views are looked up here, so the layout must already be set when this runs.
                    projectJsonPath = intent.getStringExtra("project_json_path");
                    videoLoadingView = findViewById(R.id.fl_video_loading);
                    videoLoadingView.setVisibility(View.VISIBLE);
                    progressText = (TextView) findViewById(R.id.tv_progress);
                    // The config is parsed here, before the cover arrives, so outputWidth and
                    // outputHeight are already set when initBehavior sizes the video box.
                    initThumbnailFetcher(projectJsonPath);

                    // The output file is named after the current date and time with a
                    // "-compose.mp4" suffix, inside the app's Constants folder.
                    composeOutputPath = Constants.getFile(this, DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis()) + "-compose.mp4").toString();
                    LogUtils.logInfo("aliyunShortVideo", "compose outputPath=" + composeOutputPath);
                    // While composing, the progress bar replaces the send area; onComposeCompleted
                    // swaps them back.
                    findViewById(R.id.progress).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_publish).setVisibility(View.GONE);

                    compose = ComposeFactory.INSTANCE.getAliyunVodCompose();
                    compose.init(getApplicationContext());
                    // compose starts the work and returns a status code at once; the callbacks
                    // report completion, error and progress later. Each callback moves its view
                    // changes to the UI thread.
                    int ret = compose.compose(projectJsonPath, composeOutputPath,
                            new AliyunIComposeCallBack() {
                                @Override
                                public void onComposeCompleted() {
                                    // The finished file is passed to the media scanner as
                                    // video/mp4.
                                    MediaScannerConnection.scanFile(getApplicationContext(),
                                            new String[]{composeOutputPath}, new String[]{"video/mp4"},
                                            null);
                                    // The flag is set before the UI update is posted, so hasVideo
                                    // already returns true when updatePublishButton runs.
                                    composed = true;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (compose != null) {
                                                compose.release();
                                                compose = null;
                                            }
                                            findViewById(R.id.progress).setVisibility(View.GONE);
                                            findViewById(R.id.ll_publish).setVisibility(View.VISIBLE);
                                            updatePublishButton();
                                            videoLoadingView.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                public void onComposeError(final int errorCode) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToastMessage("\u89c6\u9891\u5408\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                                            // A failed compose drops the video state and hides the
                                            // loading cover, leaving the screen with no media.
                                            resetMediaMode();
                                            updatePublishButton();
                                            videoLoadingView.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                public void onComposeProgress(final int progress) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressText.setText(progress + "%");
                                        }
                                    });
                                }
                            });
                    // A non-zero return from compose is only reported with a toast here.
                    if (ret != 0) {
                        showToastMessage("\u89c6\u9891\u5408\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    }
                    // feedType -1 marks a return from the video tools. The post type, text, topic
                    // and origin are restored from the preferences written before leaving, and
                    // then those keys are removed so they are used only once.
                    if (feedType == -1) {
                        feedType = OkmApplication.getPreferences().getInt("sp_spot_post_video_feed_type");
                        content = OkmApplication.getPreferences().getString("sp_spot_post_video_content");
                        topicId = OkmApplication.getPreferences().getString("sp_spot_post_video_topic_id");
                        topicTitle = OkmApplication.getPreferences().getString("sp_spot_post_video_topic_title");
                        fromTopicDetail = OkmApplication.getPreferences().getBoolean("sp_spot_post_video_topic_is_topic_detail");
                        // A stored type of 0 is turned into 1, so a restored post always gets a
                        // title and hint in initBehavior.
                        if (feedType == 0) {
                            feedType = 1;
                        }
                        OkmApplication.getPreferences().remove("sp_spot_post_video_feed_type");
                        OkmApplication.getPreferences().remove("sp_spot_post_video_content");
                        OkmApplication.getPreferences().remove("sp_spot_post_video_topic_id");
                        OkmApplication.getPreferences().remove("sp_spot_post_video_topic_title");
                        OkmApplication.getPreferences().remove("sp_spot_post_video_topic_is_topic_detail");
                    }
                } else {
                    // A launch without a project may bring preselected photos and a topic strip.
                    // The origin flags default to false.
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        photos = (List<PhotoModel>) bundle.getSerializable("selectPhoto");
                    }
                    topics = (List<TopicData>) bundle.getSerializable("topicDatas");
                    fromTopicDetail = intent.getBooleanExtra("isTopicDetail", false);
                    fromClubDetail = intent.getBooleanExtra("isClubDetail", false);
                }
                // Runs for every launch except edit mode.
                startUploadService();
                // Later code uses the list without null checks, so it is always set to a list
                // here.
                if (photos == null) {
                    photos = new ArrayList<>();
                }
            }
        }
    }

    /**
     * Sets up views after initListeners. Title and hint depend on feedType: 1, 3, 4 or 10.
     */
    @Override
    public void initBehavior() {
        showCancelButtons();
        contentEdit = (EditText) findViewById(R.id.et_content);
        wordCountText = (TextView) findViewById(R.id.tv_word_count);
        if (feedType == 1) {
            contentEdit.setHint(R.string.spot_post_idle_hint);
            titleText.setText("\u53d1\u8eab\u8fb9");
        } else if (feedType == 3) {
            contentEdit.setHint(R.string.spot_post_ad_hint);
            titleText.setText("\u5c0f\u5e7f\u544a");
            adLayout = (LinearLayout) findViewById(R.id.ll_ad);
            adTitleEdit = (EditText) findViewById(R.id.et_title);
            adLayout.setVisibility(View.VISIBLE);
        } else if (feedType == 4) {
            // 话题
            contentEdit.setHint(String.format(getString(R.string.spot_post_topic_hint), topicTitle));
            titleText.setText("#" + topicTitle + "#");
        } else if (feedType == 10) {
            contentEdit.setHint(R.string.spot_post_help_hint);
            titleText.setText("\u4e07\u80fd\u6c42\u52a9");
        }
        // Text is limited to 1000 characters, the same limit the counter in initData shows.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        if (!TextHelper.isBlank(content)) {
            contentEdit.setText(content);
            // Passing -1 with no name re-renders the text that is already there rather than
            // inserting anything.
            CommentTextHelper.insertMentionOrEmoji(SpotPostActivity.this, contentEdit, -1, null);
            wordCountText.setText(content.length() + "/1000");
        }
        emojiLayout = (LinearLayout) findViewById(R.id.emoji_layout);
        TextView declarationText = (TextView) findViewById(R.id.tv_topic_hint);
        declarationLayout = (LinearLayout) findViewById(R.id.ll_topic);
        topicHintText = (TextView) findViewById(R.id.tv_topic_text);
        topicRecycler = (RecyclerView) findViewById(R.id.recycler_topic);
        // With topics to choose from, the strip takes the place of the declaration hint text.
        if (topics != null && topics.size() > 0) {
            topicHintText.setVisibility(View.GONE);
            topicRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicRecycler.setLayoutManager(layoutManager);
            topicAdapter = new SpotPostTopicAdapter(this, topics, messageHandler);
            topicRecycler.setAdapter(topicAdapter);
        } else {
            topicHintText.setVisibility(View.VISIBLE);
            topicRecycler.setVisibility(View.GONE);
        }
        imageGrid = (DragImgGrid) findViewById(R.id.gv_images);
        // The adapter is given the photos list itself, so changes made to it elsewhere show up
        // after notifyDataSetChanged.
        imageAdapter = new DragImgGridAdapter(this, photos);
        imageGrid.setAdapter(imageAdapter);
        videoContainer = (RelativeLayout) findViewById(R.id.rl_video_container);
        // For example, a config of 800 by 450 is wider than tall, so the box becomes 260 by 147
        // dp.
        if (outputWidth > outputHeight) {
            // 横向视频，尺寸调整
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            params.width = DensityUtils.dpToPx(this, 260);
            params.height = DensityUtils.dpToPx(this, 147);
            videoContainer.setLayoutParams(params);
        }
        videoCover = (ImageView) findViewById(R.id.iv_video_cover);
        resetIcon = (ImageView) findViewById(R.id.iv_reset);
        voteLayout = (LinearLayout) findViewById(R.id.ll_vote);
        voteTitleText = (TextView) findViewById(R.id.tv_vote_title);
        voteOption1Text = (TextView) findViewById(R.id.tv_option1);
        voteOption2Text = (TextView) findViewById(R.id.tv_option2);
        voteOption3Text = (TextView) findViewById(R.id.tv_option3);
        voteOption4Text = (TextView) findViewById(R.id.tv_option4);
        voteDurationText = (TextView) findViewById(R.id.tv_durationDay);
        resetText = (TextView) findViewById(R.id.tv_reset);
        emojiIcon = (ImageView) findViewById(R.id.iv_ic_emoji);
        photoIcon = (ImageView) findViewById(R.id.iv_ic_photo);
        mentionIcon = (ImageView) findViewById(R.id.iv_ic_mention);
        voteIcon = (ImageView) findViewById(R.id.iv_ic_vote);
        menuToggleIcon = (ImageView) findViewById(R.id.iv_ic_menu_toggle);
        topicIcon = (ImageView) findViewById(R.id.iv_ic_topic);
        menuLayout = (RelativeLayout) findViewById(R.id.rl_menu_bar);
        facePager = (ViewPager) findViewById(R.id.vp_emoji);
        faceViews = new ArrayList<>(2);
        faceViews.add(createFaceGridView(1));
        faceViews.add(createFaceGridView(2));
        faceAdapter = new FaceVpAdapter(faceViews);
        facePager.setAdapter(faceAdapter);
        // The page dots are looked up after this listener is set. The listener reads them only
        // when a page is selected later.
        facePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pageDot1.setImageResource(R.drawable.emoji_page_dot_focused);
                    pageDot2.setImageResource(R.drawable.emoji_page_dot);
                } else {
                    pageDot1.setImageResource(R.drawable.emoji_page_dot);
                    pageDot2.setImageResource(R.drawable.emoji_page_dot_focused);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pageDot1 = (ImageView) findViewById(R.id.iv_ic_page_dot_1);
        pageDot2 = (ImageView) findViewById(R.id.iv_ic_page_dot_2);

        // A project path means video mode, which also clears any photos.
        if (hasProjectJson()) {
            showVideoMode();
        } else {
            resetMediaMode();
        }
        updatePublishButton();
        // Edit mode cannot add a vote or change the topic, so both icons are greyed out and
        // disabled.
        if (editSpotData != null) {
            voteIcon.setImageResource(R.drawable.spot_post_vote_disable);
            topicIcon.setImageResource(R.drawable.spot_post_topic_disable);
            voteIcon.setEnabled(false);
            topicIcon.setEnabled(false);
        }
    }

    public void loadData() {
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_spot_post);
    }

    @Override
    public void initData() {
        // leftText and rightText come from BaseActivity. Their clicks are handled in onClick as
        // cancel and send.
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        // The loading cover exists only when a video is being composed. Tapping it shows a wait
        // toast instead of reaching the views underneath.
        if (videoLoadingView != null) {
            videoLoadingView.setOnClickListener(this);
        }
        // 监听内容变化
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting one ']' whose matching '[' sits four characters earlier removes the
                // whole token. For example, deleting the ']' of "hi[ab1]ok" leaves "hiok". The text
                // after the token is kept.
                if (start < s.length() && s.charAt(start) == ']' && start >= 4 && s.charAt(start - 4) == '[' && count == 1) {
                    contentEdit.setText(TextUtils.concat(s.subSequence(0, start - 4), s.subSequence(start + 1, s.length())));
                    contentEdit.setSelection(start - 4);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only post types 1 and 4 open pickers while typing. A single typed '@' opens the
                // mention picker and a single '#' the topic picker; pasted text with several
                // characters does not.
                if (feedType == 1 || feedType == 4) {
                    if (s.length() > 0 && start < s.length() && count == 1) {
                        if (s.charAt(start) == '@') {
                            startActivityForResult(RelationFollowActivity.newIntent(SpotPostActivity.this, 0L, 1), 503);
                        } else if (s.charAt(start) == '#') {
                            startActivityForResult(TopicActivity.newIntent(SpotPostActivity.this, 1), 502);
                        }
                    }
                }
                wordCountText.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // content always mirrors the box, and hasContent and the drafts read it.
                content = s.toString();
                updatePublishButton();
            }
        });
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text hides the menu bar. Returning false lets the edit box handle
                // the touch as usual.
                hideMenu();
                return false;
            }
        });
        emojiLayout.setOnClickListener(this);
        imageGrid.setOnItemClickListener(this);
        imageAdapter.setOnRemoveListener(this);
        videoContainer.setOnClickListener(this);
        resetIcon.setOnClickListener(this);
        voteLayout.setOnClickListener(this);
        resetText.setOnClickListener(this);
        // Runs on every layout pass. It compares the visible window with the full root height to
        // tell whether the keyboard is open.
        findViewById(R.id.scroll_view).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                SpotPostActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = SpotPostActivity.this.getWindow().getDecorView().getRootView().getHeight();
                // For example, a root height of 2000 with a visible bottom of 1200 gives 800, so
                // the keyboard icon is shown; 0 means nothing covers the bottom.
                int heightDifference = screenHeight - r.bottom;
                // 根据软键盘是否弹出切换图标
                if (heightDifference == 0) {
                    emojiIcon.setImageResource(R.drawable.spot_post_emoji_selector);
                } else {
                    emojiIcon.setImageResource(R.drawable.spot_post_emoji_keyboard);
                }
            }
        });
        emojiIcon.setOnClickListener(this);
        photoIcon.setOnClickListener(this);
        mentionIcon.setOnClickListener(this);
        voteIcon.setOnClickListener(this);
        menuToggleIcon.setOnClickListener(this);
        topicIcon.setOnClickListener(this);
        declarationLayout.setOnClickListener(this);

        // Any audio playing elsewhere is stopped and released when this screen opens.
        if (PlaybackState.getState() != 0) {
            AudioPlayer player = PlaybackState.getPlayer();
            PlaybackState.setState(0);
            player.release();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
            case R.id.iv_reset:
                resetMediaMode();
                updatePublishButton();
                break;
            // 左右按钮
            case R.id.tv_left:
                // An edited post closes without the draft prompt, because drafts apply only to new
                // posts.
                if (editSpotData != null) {
                    finish();
                    return;
                }
                confirmExit();
                break;
            case R.id.tv_right:
                publish();
                break;
            // 动态编辑部分
            case R.id.rl_video_container:
                // Before composing finishes there is no file to play, so the tap is ignored.
                if (!composed) {
                    return;
                }
                startActivity(VideoPlayActivity.createIntent(this, composeOutputPath));
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                break;
            case R.id.fl_video_loading:
                showToastMessage("\u89c6\u9891\u6b63\u5728\u5408\u6210\u4e2d\uff0c\u8bf7\u7a0d\u540e");
                break;
            case R.id.ll_vote:
                startActivityForResult(SpotPostVoteActivity.createIntent(this, 0, voteData), 1027);
                break;
            // 输入框上方菜单按钮
            case R.id.iv_ic_menu_toggle:
                if (menuLayout.getVisibility() == View.GONE) {
                    showMenu();
                    hideSoftInput();
                } else {
                    hideMenu();
                    showSoftInput();
                }
                break;
            case R.id.iv_ic_emoji:
                hideMenu();
                showSoftInput();
                break;
            case R.id.iv_ic_photo:
                // The photo icon refuses while a video or vote is attached. A toast tells the user
                // to remove it first.
                if (mediaMode == 2) {
                    showToastMessage("\u79fb\u9664\u89c6\u9891\u540e\u624d\u80fd\u6dfb\u52a0\u56fe\u7247");
                    return;
                } else if (mediaMode == 3) {
                    showToastMessage("\u79fb\u9664\u6295\u7968\u540e\u624d\u80fd\u6dfb\u52a0\u56fe\u7247");
                    return;
                }
                requestStoragePermission();
                break;
            case R.id.iv_ic_vote:
                // The vote icon likewise refuses while photos or a video are attached.
                if (mediaMode == 1) {
                    showToastMessage("\u79fb\u9664\u56fe\u7247\u540e\u624d\u80fd\u6dfb\u52a0\u6295\u7968");
                    return;
                } else if (mediaMode == 2) {
                    showToastMessage("\u79fb\u9664\u89c6\u9891\u540e\u624d\u80fd\u6dfb\u52a0\u6295\u7968");
                    return;
                }
                startActivityForResult(SpotPostVoteActivity.createIntent(this, 0, voteData), 1027);
                MobclickAgent.onEvent(this, "B0203");
                break;
            case R.id.iv_ic_mention:
                hideMenu();
                startActivityForResult(RelationFollowActivity.newIntent(SpotPostActivity.this, 0L, 1), 503);
                // The flag is set right after the picker starts, so its result knows the text has
                // no typed '@' to delete.
                mentionPending = true;
                break;
            case R.id.iv_ic_topic:
                hideMenu();
                startActivityForResult(TopicActivity.newIntent(SpotPostActivity.this, 1), 502);
                topicPending = true;
                break;
            case R.id.ll_topic:
                showDeclarationDialog();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell after the last photo is the add cell. A new post with no photos yet offers all
        // four media choices; otherwise it goes straight to adding photos.
        if (position == photos.size()) {
            hideMenu();
            if (editSpotData != null) {
                requestStoragePermission();
            } else if (photos.size() == 0) {
                showMediaChoiceDialog();
            } else {
                requestStoragePermission();
            }
        } else {
            // Tapping a photo opens the preview screen. Its result, request 500, replaces the
            // list, so deletions made there apply here.
            startActivityForResult(PhotoPreviewActivity.createIntent(this, photos, position), 500);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel text in a new post. In edit mode it still asks about drafts
        // whenever there is text, photos or a video.
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        // Both SDK objects are released here if they have not already been released, and each is
        // set to null afterwards.
        super.onDestroy();
        if (thumbnailFetcher != null) {
            thumbnailFetcher.release();
            thumbnailFetcher = null;
        }
        if (compose != null) {
            compose.release();
            compose = null;
        }
    }
}
