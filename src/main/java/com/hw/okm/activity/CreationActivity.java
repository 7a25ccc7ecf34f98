/*
 * Drives the creator centre screen: it binds its views, requests creation data for the signed-in
 * user and fills the page from the result that comes back through messageHandler. renderCreation
 * fills the level progress, the grouped task list, three stat counters with change arrows, two ad
 * images and three lists, and it refills the same list objects the adapters were built with. Task
 * taps come back as message 101 and are routed to other screens. Recording and import are started
 * only through permissionCallback6, after a camera or storage permission request made by messages
 * 902 and 903.
 */
package com.hw.okm.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.R;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.hw.okm.OkmApplication;
import com.hw.okm.adapter.CreationCollegeAdapter;
import com.hw.okm.adapter.PrivilegeGridAdapter;
import com.hw.okm.adapter.PrivilegeListAdapter;
import com.hw.okm.adapter.CreationTaskAdapter;
import com.hw.okm.base.BaseActivity;
import com.hw.okm.base.BaseShareNewsActivity;
import com.hw.okm.bean.CreationBean;
import com.hw.okm.bean.CreationData;
import com.hw.okm.bean.CreationPrivilegeData;
import com.hw.okm.bean.CreationTaskBean;
import com.hw.okm.bean.CreationTaskData;
import com.hw.okm.bean.NewsData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.player.AudioPlayer;
import com.hw.okm.player.PlaybackState;
import com.hw.okm.utils.ImageViewUtil;
import com.hw.okm.utils.GlideImageUtils;
import com.hw.okm.utils.UserSession;
import com.hw.okm.utils.PermissionUtils;
import com.hw.view.view.DragFloatActionButton;
import com.hw.view.view.NoScrollGridView;
import com.hw.view.view.NoScrollListView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 创作中心
 */

public class CreationActivity extends BaseActivity implements View.OnClickListener, UnifiedInterstitialADListener {

    /** 悬浮发布按钮 */
    private DragFloatActionButton floatButton;
    /**
     * Bound to the title bar's right-hand text; a tap opens CreationWhatActivity.
     */
    private TextView creationWhatEntry;
    /** 头像 */
    private ImageView avatarView;
    /** 用户v */
    private ImageView vipBadgeView;
    /**
     * Filled from the user's widget image, or hidden through ImageViewUtil.loadImageOrGone when
     * there is none.
     */
    private ImageView widgetBadgeView;
    /** 创作标题 */
    private TextView titleView;
    private ProgressBar progressBar;
    /** 创作值 */
    private TextView pointView;
    /** 升下一级提示 */
    private TextView nextLevelView;
    /** 升级布局 */
    private LinearLayout upgradeLayout;
    private TextView vipLevelText;
    private TextView remainPointsText;
    /**
     * Looked up by a raw numeric id; onClick handles that same number together with
     * collapseLayout, so both collapse the task list.
     */
    private LinearLayout expandLayout;
    /** 任务提示 */
    private TextView taskTipView;
    /** 顶级提示 */
    private LinearLayout maxLevelLayout;
    private TextView maxLevelText;
    private TextView vipUpgradeButton;

    /**
     * Shows taskList, which mixes group header entries with task entries; see renderCreation.
     */
    private NoScrollListView taskListView;
    private CreationTaskAdapter taskAdapter;
    private List<CreationTaskData> taskList;

    /**
     * collapseLayout and collapseButton swap visibility: one is shown while the list is limited to
     * 4 entries and the other while the limit is 0.
     */
    private LinearLayout collapseLayout;
    private ImageView collapseButton;

    /** 数据统计 */
    private LinearLayout feedLayout;
    private TextView feedCountView;
    private ImageView feedChangeArrow;
    private TextView feedChangeView;
    private TextView prettyCountView;
    private ImageView prettyChangeArrow;
    private TextView prettyChangeView;
    private TextView fansCountView;
    private ImageView fansChangeArrow;
    private TextView fansChangeView;

    /** 创作广告 */
    private ImageView adImageOne;
    private ImageView adImageTwo;
    /**
     * Stays null until a response carries at least two ads, and the ad click handlers check for
     * that null.
     */
    private List<NewsData> adList;

    private LinearLayout rightsLayout;
    private NoScrollGridView rightsGrid;
    private PrivilegeListAdapter rightsAdapter;
    private List<CreationPrivilegeData> rightsList;

    private LinearLayout collegeLayout;
    private RecyclerView collegeRecycler;
    private CreationCollegeAdapter collegeAdapter;
    private List<NewsData> collegeList;

    private NoScrollGridView contentGrid;
    private PrivilegeGridAdapter contentAdapter;
    private List<CreationPrivilegeData> contentList;


    /** 存储、相机权限 */
    public PermissionUtils.PermissionCallback permissionCallback6 = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionResult(int permission) {
            // The request codes match those used in requestCameraPermissions (100, which leads to
            // recording) and requestStoragePermission3 (124, which leads to import). Any other
            // code is ignored.
            switch (permission) {
                case 100:
                    startRecord();
                    break;
                case 124:
                    startImport();
                    break;
            }
        }
    };

    /**
     * Called for message 903, meaning a task with release type 3; the callback then runs
     * startImport.
     */
    private void requestStoragePermission3() {
        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                124, permissionCallback6);
    }


    /**
     * 页面数据
     */
    private void renderCreation(CreationBean creationBean) {
        // Message 8465 passes null here, so the user sees a "no network, try later" toast and the
        // page keeps whatever it showed before.
        if (creationBean == null) {
            showToastMessage("当前无网络，请稍后再试");
            return;
        }

        // "A00000" is the only success code; any other code shows the server message through
        // ErrorMessages. A success with null data changes nothing.
        if ("A00000".equals(creationBean.getError())) {
            if (creationBean.getData() != null) {
                CreationData data = creationBean.getData();

                titleView.setText(data.getCreationTitle());
                // Integer percent, truncated: 30 points of 120 gives 30*100/120 = 25, and 50 of
                // 120 gives 41.
                int progress = data.getCreationPoint() * 100 / data.getCreationNextPoint();
                progressBar.setProgress(progress);
                pointView.setText("创作值 " + data.getCreationPoint() + "/" + data.getCreationNextPoint());
                nextLevelView.setText(data.getCreationNext());
                // Below the next threshold, the upgrade block is shown and the top-level block
                // hidden. At or above it, the reverse.
                if (data.getCreationPoint() < data.getCreationNextPoint()) {
                    upgradeLayout.setVisibility(View.VISIBLE);
                    maxLevelLayout.setVisibility(View.GONE);

                    // The colour of the next-level text depends on the VIP tier: tier 0, tier 1,
                    // and every other value get three different colour resources.
                    switch (UserSession.getUserData().getVip()) {
                        case 0:
                            vipLevelText.setTextColor(getResources().getColor(2131099880));
                            break;
                        case 1:
                            vipLevelText.setTextColor(getResources().getColor(2131099881));
                            break;
                        default:
                            vipLevelText.setTextColor(getResources().getColor(2131099882));
                            break;
                    }
                    vipLevelText.setText(data.getCreationNext());

                    // Points still needed, for example 120 - 30 = 90, turned into a String by
                    // concatenating an empty string.
                    remainPointsText.setText((data.getCreationNextPoint() - data.getCreationPoint()) + "");
                    taskTipView.setText(data.getTaskTip());
                } else {
                    upgradeLayout.setVisibility(View.GONE);
                    maxLevelLayout.setVisibility(View.VISIBLE);
                    maxLevelText.setText(data.getCreationNext());
                }

                // Flattens the groups. Each group adds one header entry built from its name and
                // then all of its tasks, so two groups of three tasks give eight entries.
                taskList.clear();
                for (CreationTaskBean taskBean : data.getCreationTaskList()) {
                    taskList.add(new CreationTaskData(taskBean.getTaskName()));
                    taskList.addAll(taskBean.getCreationTask());
                }
                // Each refresh resets the limit to 4, whatever collapse state the user had chosen.
                taskAdapter.setLimit(4);
                taskAdapter.notifyDataSetChanged();


                feedCountView.setText(data.getFeedCount());
                // The three counters use the same rule. A change of 0 hides the arrow and shows "
                // --". Otherwise the sign chooses one of two arrow images and only the magnitude
                // is shown, so -7 displays "7" with the second arrow.
                if (data.getFeedCountInc() == 0) {
                    feedChangeArrow.setVisibility(View.GONE);
                    feedChangeView.setText(" --");
                } else {
                    feedChangeArrow.setVisibility(View.VISIBLE);
                    if (data.getFeedCountInc() > 0) {
                        feedChangeArrow.setImageResource(2131231191);
                    } else {
                        feedChangeArrow.setImageResource(2131231190);
                    }
                    feedChangeView.setText(Math.abs(data.getFeedCountInc()) + "");
                }

                prettyCountView.setText(data.getPrettyCount());
                if (data.getPrettyCountInc() == 0) {
                    prettyChangeArrow.setVisibility(View.GONE);
                    prettyChangeView.setText(" --");
                } else {
                    prettyChangeArrow.setVisibility(View.VISIBLE);
                    if (data.getPrettyCountInc() > 0) {
                        prettyChangeArrow.setImageResource(2131231191);
                    } else {
                        prettyChangeArrow.setImageResource(2131231190);
                    }
                    prettyChangeView.setText(Math.abs(data.getPrettyCountInc()) + "");
                }

                fansCountView.setText(data.getFansCount());
                if (data.getFansCountInc() == 0) {
                    fansChangeArrow.setVisibility(View.GONE);
                    fansChangeView.setText(" --");
                } else {
                    fansChangeArrow.setVisibility(View.VISIBLE);
                    if (data.getFansCountInc() > 0) {
                        fansChangeArrow.setImageResource(2131231191);
                    } else {
                        fansChangeArrow.setImageResource(2131231190);
                    }
                    fansChangeView.setText(Math.abs(data.getFansCountInc()) + "");
                }

                // Both ad images load only when there are two or more ads; the extra ones are
                // ignored. With fewer, adList and the images keep their earlier state.
                if (data.getAd() != null && data.getAd().size() > 1) {
                    adList = data.getAd();
                    GlideImageUtils.loadRoundedImageWithRadius(this, adList.get(0).getIcon(), adImageOne, 5);
                    GlideImageUtils.loadRoundedImageWithRadius(this, adList.get(1).getIcon(), adImageTwo, 5);
                }

                // These lists are cleared and refilled, never reassigned, so the references handed
                // to the adapters in initBehavior stay the same.
                rightsList.clear();
                rightsList.addAll(data.getRights());
                rightsAdapter.notifyDataSetChanged();

                collegeList.clear();
                collegeList.addAll(data.getCollege());
                collegeAdapter.notifyDataSetChanged();

                contentList.clear();
                contentList.addAll(data.getContents());
                // Collects each item's getFrom value into an array with one slot per item, in list
                // order, for the content adapter.
                if (contentList != null && contentList.size() > 0) {
                    int[] counts = new int[contentList.size()];
                    for (int i = 0; i < contentList.size(); i++) {
                        counts[i] = contentList.get(i).getFrom();
                    }
                    contentAdapter.setCounts(counts);
                }
                contentAdapter.notifyDataSetChanged();
            }
        } else {
            showToastMessage(ErrorMessages.getErrorMessage(creationBean.getError(), creationBean.getMsg()));
        }
    }


    /**
     * Opens the media import screen with fixed settings. It is reached only through permission
     * request code 124.
     */
    private void startImport() {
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
     * Opens the recorder with clips limited to 3,000 ms to 60,000 ms (1 minute). It is reached
     * only through permission request code 100.
     */
    private void startRecord() {
        AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(1 * 60 * 1000)
                .setMinDuration(3 * 1000)
                .setVideoQuality(VideoQuality.SSD)
                .setGop(5)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .build();
        AlivcSvideoRecordActivity.startRecord(this, recordParam);
    }

    private void releaseRecorder() {
        // A state of 0 means there is no active player, so nothing is released.
        if (PlaybackState.getState() != 0) {
            AudioPlayer audioTrack = PlaybackState.getPlayer();
            // The state is reset before release so that any code reading PlaybackState no longer
            // sees this player as active.
            PlaybackState.setState(0);
            audioTrack.release();
        }
    }

    @Override
    public void initContentView() {
        setContentView(2131558460);
    }

    @Override
    public void handleAppMessage(Message msg) {
        super.handleAppMessage(msg);
        // 8464 carries a CreationBean in obj and 8465 carries nothing. 101 carries the tapped
        // CreationTaskData. 902 and 903 are posted by this class itself.
        switch (msg.what) {
            case 8464:
                renderCreation((CreationBean) msg.obj);
                break;
            case 8465:
                renderCreation(null);
                break;
            case 101: {
                CreationTaskData taskData = (CreationTaskData) msg.obj;
                // Action types 1 to 7 each open a different destination; any other value is
                // ignored.
                switch (taskData.getActionType()) {
                    case 1: {
                        // Release types 2 and 3 go through messageHandler instead of starting
                        // activities directly, so recording or import begins only after the
                        // permission flow. Types outside 1 to 6 do nothing.
                        if (taskData.getReleaseType() == 1) {
                            startActivity(SpotPostActivity.createFeedIntent(this, 1));
                        } else if (taskData.getReleaseType() == 2) {
                            messageHandler.sendEmptyMessage(902);
                        } else if (taskData.getReleaseType() == 3) {
                            messageHandler.sendEmptyMessage(903);
                        } else if (taskData.getReleaseType() == 4) {
                            startActivity(TopicSearchActivity.createIntent(this));
                        } else if (taskData.getReleaseType() == 5) {
                            startActivity(LongActivity.createIntent(this));
                        } else if (taskData.getReleaseType() == 6) {
                            startActivity(SpotPostActivity.createFeedIntent(this, 3));
                        }
                    }
                    break;
                    case 2: {
                        startActivity(new Intent(this, MyReleaseActivity.class));
                    }
                    break;
                    case 3: {
                        startActivity(UserActivity.newIntent(this, taskData.getUid()));
                    }
                    break;
                    case 4: {
                        // Records 2 as the auth source before verification starts; onResume sets
                        // it back to 0 when this screen returns.
                        AuthStatusActivity.setAuthSource(2);
                        startIdentifyVerify();
                    }
                    break;
                    case 5: {
                        startActivity(WebActivity.getUrlIntent(this, taskData.getLink()));
                    }
                    break;
                    case 6: {
                        startActivity(FollowActivity.newIntent(this));
                    }
                    break;
                    case 7: {
                        startActivity(BaseShareNewsActivity.createIntentByLongId(this, taskData.getNewsId(), taskData.getNewsType()));
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case 902:
                requestCameraPermissions();
                break;
            case 903: {
                // The storage request is sent before any active audio player is released.
                requestStoragePermission3();
                releaseRecorder();
            }
            break;
            default:
                break;
        }
    }


    /**
     * Asks for camera, microphone and storage write together under code 100. permissionCallback6
     * starts recording for that code.
     */
    public void requestCameraPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(CreationActivity.this, permissions, 100, permissionCallback6);
    }

    @Override
    public void onClick(View view) {
        // Most branches that open another screen also log a named analytics event after starting
        // it.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, CreationWhatActivity.class));
                MobclickAgent.onEvent(this, "A0702");
                break;
            case R.id.tv_creation_upgrade: {
                // VIP tier 0 goes to AuthActivity; any other tier opens the VIP upgrade web page.
                if (UserSession.getUserData().getVip() == 0) {
                    startActivity(new Intent(this, AuthActivity.class));
                } else {
                    startActivity(WebActivity.getUrlIntent(this, "https://inner.appsite.example/Upgradevip/index"));
                }
            }
            break;
            case R.id.ll_creation_collapse:
            // This numeric id is the one used to look up expandLayout, so tapping either view
            // hides the collapse area and sets the task limit to 0.
            case 2131363376:
                collapseLayout.setVisibility(View.GONE);
                collapseButton.setVisibility(View.VISIBLE);
                taskAdapter.setLimit(0);
                taskAdapter.notifyDataSetChanged();
                break;
            // Brings back the limit of 4 that renderCreation applies.
            case R.id.iv_creation_collapse:
                collapseLayout.setVisibility(View.VISIBLE);
                collapseButton.setVisibility(View.GONE);
                taskAdapter.setLimit(4);
                taskAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_creation_feed:
                startActivity(WebActivity.getUrlIntent(this, "http://www.appsite.example/app/dataAssistant.html"));
                MobclickAgent.onEvent(this, "A0703");
                break;
            case R.id.iv_creation_ad_one: {
                // Does nothing until renderCreation has set adList with at least two entries.
                if (adList == null) {
                    break;
                }
                NewsData adData = adList.get(0);
                int type = adData.getNewsType();
                startActivity(BaseShareNewsActivity.createIntentByLongId(this, adData.getNewsId(), type));
                MobclickAgent.onEvent(this, "A0704");
            }
            break;
            case R.id.iv_creation_ad_two: {
                // A non-null adList always holds at least two entries, so index 1 exists here.
                if (adList == null) {
                    break;
                }
                NewsData adData = adList.get(1);
                int type = adData.getNewsType();
                startActivity(BaseShareNewsActivity.createIntentByLongId(this, adData.getNewsId(), type));
                MobclickAgent.onEvent(this, "A0704");
            }
            break;
            case R.id.ll_creation_rights: {
                // The user's current VIP tier is added to the rights page address as a query
                // parameter.
                startActivity(WebActivity.getUrlIntent(this, "http://www.appsite.example/app/creatorRights.html?vip=" + UserSession.getUserData().getVip()));
                MobclickAgent.onEvent(this, "A0705");
            }
            break;
            case R.id.ll_creation_college:
                startActivity(WebActivity.getUrlIntent(this, "https://www.appsite.example/app/subject.html?id=26"));
                MobclickAgent.onEvent(this, "A0707");
                break;
            case R.id.iv_float_add:
                openReleasePage();
                MobclickAgent.onEvent(this, "A0708");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionUtils with the shared callback, which is how codes 100 and
        // 124 reach startRecord and startImport.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults, permissionCallback6);
    }


    /**
     * Interstitial callbacks are left empty, except onRenderSuccess.
     */
    @Override
    public void onADReceive() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError error) {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onRenderSuccess() {
        // The ad is shown only if it exists and is still valid once rendering finishes.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onRenderFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the auth source set by task action 4, so later screens do not treat a return here
        // as part of that flow.
        AuthStatusActivity.setAuthSource(0);
    }

    @Override
    public void initData() {
        // Click listeners are set first. The data request then sends its result to messageHandler,
        // and the interstitial loads with this activity as its listener.
        titleBarLayout.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        creationWhatEntry.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        vipUpgradeButton.setOnClickListener(this);
        collapseLayout.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        feedLayout.setOnClickListener(this);
        adImageOne.setOnClickListener(this);
        adImageTwo.setOnClickListener(this);
        rightsLayout.setOnClickListener(this);
        collegeLayout.setOnClickListener(this);
        floatButton.setOnClickListener(this);

        OkmApplication.getApiRequester().getCreation(UserSession.getUserInfo().getUserCookie(), messageHandler);
        loadInterstitialAd(this);
    }

    @Override
    public void initListeners() {
        // These list objects are passed to the adapters in initBehavior and refilled in
        // renderCreation.
        taskList = new ArrayList<>();
        rightsList = new ArrayList<>();
        collegeList = new ArrayList<>();
        contentList = new ArrayList<>();
    }

    @Override
    public void initBehavior() {
        // initTitleBar sets up the inherited title bar fields (titleText, leftIcon,
        // titleBarLayout) used here and in initData.
        initTitleBar(0);
        titleText.setText("创作中心");

        creationWhatEntry = findViewById(R.id.tv_right);
        avatarView = findViewById(R.id.iv_creation_avatar);
        vipBadgeView = findViewById(R.id.iv_creation_vip);
        widgetBadgeView = findViewById(R.id.iv_creation_widget);
        titleView = findViewById(R.id.tv_creation_title);
        progressBar = findViewById(R.id.pb_creation);
        pointView = findViewById(R.id.tv_creation_point);
        nextLevelView = findViewById(R.id.tv_creation_next_level);
        upgradeLayout = findViewById(R.id.ll_creation_upgrade);
        vipLevelText = findViewById(R.id.tv_creation_vip);
        remainPointsText = findViewById(R.id.tv_creation_remain_points);
        expandLayout = findViewById(2131363376);
        taskTipView = findViewById(R.id.tv_creation_task_tip);
        maxLevelLayout = findViewById(R.id.ll_creation_highest);
        maxLevelText = findViewById(R.id.tv_creation_highest);
        vipUpgradeButton = findViewById(R.id.tv_creation_upgrade);

        taskListView = findViewById(R.id.lv_creation_task);
        // The adapter gets messageHandler, which is how task taps arrive as message 101.
        taskAdapter = new CreationTaskAdapter(this, taskList, messageHandler);
        taskListView.setAdapter(taskAdapter);

        collapseLayout = findViewById(R.id.ll_creation_collapse);
        collapseButton = findViewById(R.id.iv_creation_collapse);

        feedLayout = findViewById(R.id.ll_creation_feed);
        feedCountView = findViewById(R.id.tv_creation_feed_count);
        feedChangeArrow = findViewById(R.id.iv_creation_feed_change);
        feedChangeView = findViewById(R.id.tv_creation_feed_change);
        prettyCountView = findViewById(R.id.tv_creation_pretty_count);
        prettyChangeArrow = findViewById(R.id.iv_creation_pretty_change);
        prettyChangeView = findViewById(R.id.tv_creation_pretty_change);
        fansCountView = findViewById(R.id.tv_creation_fans_count);
        fansChangeArrow = findViewById(R.id.iv_creation_fans_change);
        fansChangeView = findViewById(R.id.tv_creation_fans_change);

        adImageOne = findViewById(R.id.iv_creation_ad_one);
        adImageTwo = findViewById(R.id.iv_creation_ad_two);

        rightsLayout = findViewById(R.id.ll_creation_rights);
        rightsGrid = findViewById(R.id.gv_creation_rights);
        rightsAdapter = new PrivilegeListAdapter(this, rightsList);
        rightsGrid.setAdapter(rightsAdapter);

        collegeLayout = findViewById(R.id.ll_creation_college);
        collegeRecycler = findViewById(R.id.rv_creation_college);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The college list scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        collegeRecycler.setLayoutManager(layoutManager);
        collegeAdapter = new CreationCollegeAdapter(this, collegeList);
        collegeRecycler.setAdapter(collegeAdapter);

        contentGrid = findViewById(R.id.gv_creation_content);
        contentAdapter = new PrivilegeGridAdapter(this, contentList);
        contentGrid.setAdapter(contentAdapter);

        floatButton = findViewById(R.id.iv_float_add);

        // The header images come from the cached user session, not from the creation response.
        GlideImageUtils.loadUrlImageWithOptions(this,
                UserSession.getUserInfo().getData().getIcon(),
                avatarView);
        ImageViewUtil.setLevelIcon(this, UserSession.getUserData().getVip(), vipBadgeView);
        ImageViewUtil.loadImageOrGone(this,
                UserSession.getUserData().getWidget(),
                widgetBadgeView);
    }


}
